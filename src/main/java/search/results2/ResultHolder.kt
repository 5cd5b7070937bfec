package search.results2

/**
 * This interface is used to access the search result value.
 */
interface ResultHolder {
    /**
     * @return the search result
     */
    val result: SearchResultItem
}
