package explore.search

/**
 * The SavedSearch tracker the tracking module binds; no screen in the tree calls it yet.
 */
interface SavedSearchTracker
