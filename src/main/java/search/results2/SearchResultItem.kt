package search.results2

/**
 * One row of a search's result list: a result, an ad, a banner, a header or a footer. A list of
 * these is what the results screens show and the collators build.
 */
interface SearchResultItem
