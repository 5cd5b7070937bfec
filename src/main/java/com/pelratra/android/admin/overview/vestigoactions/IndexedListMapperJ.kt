/*
 * Looks up the item at an index and returns the mapper's result.
 */
package com.pelratra.android.admin.overview.vestigoactions

private class IndexedListMapperJ<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(index: Int): R {
        return mapper(items[index])
    }
}
