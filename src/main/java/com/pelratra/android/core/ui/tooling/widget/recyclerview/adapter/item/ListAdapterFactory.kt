package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

/**
 * The adapter, and so the check in [listItemAdapter], is only built on first access.
 */
fun <T : Any> lazyListAdapter(block: ListAdapterBuilder<T>.() -> Unit): Lazy<ItemListAdapter<T>> =
    lazy { listItemAdapter(block) }

/**
 * Builds an [ItemListAdapter] from the configuration in [block]; it must add at least one view
 * holder factory.
 */
fun <T : Any> listItemAdapter(block: ListAdapterBuilder<T>.() -> Unit): ItemListAdapter<T> {
    val builder = ListAdapterBuilder<T>()
    builder.block()
    check(builder.builders.isNotEmpty()) { "no view holder factories added" }
    return ItemListAdapter(builder)
}
