package search.filter.selection

/**
 * The configuration of one search filter (its offered values and what is chosen), as kept in
 * SearchFilterConfigurationsState; each product's FilterConfig is one.
 */
interface FilterConfiguration
