package results

import search.results2.IndexedItem

/**
 * A search result that holds its position in the result list.
 */
interface IndexedResult : IndexedItem
