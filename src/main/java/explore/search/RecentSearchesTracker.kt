package explore.search

/**
 * The RecentSearches tracker the tracking module binds; no screen in the tree calls it yet.
 */
interface RecentSearchesTracker
