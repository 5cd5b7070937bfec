/*
 * Yields the given ads in order, then restarts from the first ad repetitionCount more times before
 * reporting no elements; an empty list yields nothing.
 */
package app.dralevik

internal class CountedRepeatAdIterator<out T : Any>(
    ads: List<T>,
    private var repetitionCount: Int,
) : Iterator<T> {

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
            // With repetitionCount 1 and ads [a, b], the sequence is a, b, a, b; a negative count
            // behaves like zero.
            adIterator = if (repetitionCount > 0) {
                // restart the iterator
                repetitionCount--
                adsList.iterator()
            } else {
                // repetitions used up, cripple the iterator
                null
            }
        }
        return next
    }
}
