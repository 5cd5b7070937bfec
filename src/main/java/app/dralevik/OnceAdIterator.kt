package app.dralevik

/**
 * An iterator with reduced functionality that only iterates once over the collection
 */
internal class OnceAdIterator<out T : Any>(
    ads: List<T>,
) : Iterator<T> {

    /**
     * A null iterator marks the end, so hasNext is false as soon as the last element has been
     * returned. An empty list never yields anything.
     */
    private var adIterator: Iterator<T>? = if (ads.isEmpty()) null else ads.toList().iterator()

    override fun hasNext(): Boolean {
        return adIterator != null
    }

    /**
     * Throws IllegalStateException once exhausted.
     */
    override fun next(): T {
        val iterator = adIterator
            ?: throw IllegalStateException("No element for this iterator available. Check first hasNext before calling next.")
        val next = iterator.next()
        if (!iterator.hasNext()) {
            // the end is reached, cripple the iterator
            adIterator = null
        }
        return next
    }
}
