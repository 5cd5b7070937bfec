package search.results2

/**
 * Defines an object that can be assigned an index value
 */
interface IndexedItem {
    /**
     * @return the Index value, can be null if there is no index.
     * @see #setIndex(Integer)
     */
    var index: Int?
}
