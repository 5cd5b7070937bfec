package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

/**
 * A base for adapters whose list changes in place. Each change method is expected to notify
 * RecyclerView itself.
 */
abstract class MutableAnyAdapter<T : AdapterItem> : BaseAnyAdapter<T>() {

    companion object {
        const val BUILDER = "builder"
    }

    abstract fun addItem(position: Int, item: T)

    abstract fun addItem(item: T)

    abstract fun addItems(items: Collection<T>)

    abstract fun getItems(): Collection<T>

    abstract fun moveItem(fromPosition: Int, toPosition: Int)

    abstract fun removeItem(position: Int)

    /**
     * Row items do not need to implement comparable, because the diff is run on the original instance.
     *
     * @param items -- the new collection of items to show
     */
    fun updateItems(items: Collection<T>) = updateItems(items, forceRefresh = false)

    /**
     * When forceRefresh is true, DefaultMutableAnyAdapter skips the diff and calls
     * notifyDataSetChanged.
     */
    abstract fun updateItems(newItems: Collection<T>, forceRefresh: Boolean)
}
