/*
 * Cycles through the given ads in order without end, restarting after the last ad; hasNext is
 * false only for an empty list.
 */
package app.dralevik

internal class RepeatingAdIterator<out T : Any>(
    ads: List<T>,
) : Iterator<T> {

    /**
     * Copied once, so every restart iterates the same list.
     */
    private val adsList = ads.toList()
    private var adIterator: Iterator<T>? = if (ads.isEmpty()) null else adsList.iterator()

    override fun hasNext(): Boolean {
        return adIterator != null
    }

    override fun next(): T {
        val iterator = adIterator
            ?: throw IllegalStateException("No element for this iterator available. Check first hasNext before calling next.")
        val next = iterator.next()
        if (!iterator.hasNext()) {
            // the end is reached, restart the iterator
            adIterator = adsList.iterator()
        }
        return next
    }
}
