package searchfilters

/**
 * The filter state of a search, as the search's filter screens and trackers hold it; each kind of
 * search has its own members.
 */
interface SearchFilterData
