/*
 * Applies the mapper to the list item found at the given index.
 */
package com.pelratra.android.admin.overview.vestigoactions

private class IndexedListMapperO<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(index: Int): R {
        return mapper(items[index])
    }
}
