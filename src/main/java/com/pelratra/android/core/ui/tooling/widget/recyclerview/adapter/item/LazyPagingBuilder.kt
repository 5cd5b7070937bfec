package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

/**
 * Typed builder implementation that consumes a range of possible configuration options for preparing
 * a [PagingListAdapter] instance.
 */
class LazyPagingBuilder<T : Any> : DefaultDataConfig<T> by DefaultDataConfigImpl()
