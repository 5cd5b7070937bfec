/*
 * Moves an item to the front of a copy of the list.
 */
package app.extensions

fun <T> List<T>.moveToFront(item: T): List<T> {
    return ArrayList(this).apply {
        // Only the first match is removed. An absent item is still inserted, so the list grows.
        remove(item)
        add(0, item)
    }
}
