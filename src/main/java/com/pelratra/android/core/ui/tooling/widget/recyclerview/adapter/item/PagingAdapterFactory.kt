/*
 * Builds a PagingListAdapter from a configuration block, either at once or lazily on first access,
 * and throws IllegalStateException when no view holder factory was registered.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

fun <T : Any> lazyPagingDataAdapter(block: LazyPagingBuilder<T>.() -> Unit): Lazy<PagingListAdapter<T>> =
    lazy { pagingDataAdapter(block) }

fun <T : Any> pagingDataAdapter(block: LazyPagingBuilder<T>.() -> Unit): PagingListAdapter<T> {
    val builder = LazyPagingBuilder<T>()
    builder.block()

    check(builder.builders.isNotEmpty()) { "no view holder factories added" }
    return PagingListAdapter(builder)
}
