package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

/**
 * Typed builder implementation that consumes a range of possible configuration options for preparing
 * a [ItemListAdapter] instance.
 */
class ListAdapterBuilder<T : Any> : DelegatesConfig<T> by DelegatesConfigImpl() {

    /**
     * Read once when ItemListAdapter is constructed to decide stable IDs, so it has to be set in
     * the builder first.
     */
    internal var onItemIdListener: ItemIdProvider<T>? = null
    /**
     * Called with true when the current list is empty.
     */
    internal var onListChanged: ((Boolean) -> Unit)? = null

    /**
     * Implementation to identify each item in the collection yielding a unique ID. This allows the
     * adapter data to be generated with corresponding stable ID.
     */
    fun onItemId(onItemId: ItemIdProvider<T>) {
        onItemIdListener = onItemId
    }

    /**
     * Observes changes in the underlying data list handing out whether the updated list is empty.
     */
    fun onListChanged(change: (Boolean) -> Unit) {
        onListChanged = change
    }
}
