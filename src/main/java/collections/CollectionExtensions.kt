@file:JvmName("CollectionExtensions")

package collections

/**
 * Groups the items by the key that [keySelector] gives each one, keeping their order within a
 * group; a key that no item gives has no entry.
 */
fun <T, K> groupBy(items: Iterable<T>, keySelector: (T) -> K): Map<K, List<T>> =
    items.groupBy(keySelector)
