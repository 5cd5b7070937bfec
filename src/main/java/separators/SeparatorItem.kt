package separators

import search.results2.SearchResultItem

/**
 * The divider the results list shows between two results.
 */
object SeparatorItem : SearchResultItem
