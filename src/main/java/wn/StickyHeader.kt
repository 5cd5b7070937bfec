package wn

/**
 * An adapter item that sticks to the top (or start) of the list while its section scrolls.
 */
interface StickyHeader {
    /** Whether the header is drawn raised above the list while it sticks. */
    fun getElevateHeader(): Boolean
}
