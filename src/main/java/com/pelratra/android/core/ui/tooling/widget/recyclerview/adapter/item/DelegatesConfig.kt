/*
 * Extends the item adapter configuration with adapter delegates, added through a DelegatesBuilder
 * block.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import com.pelratra.android.core.ui.tooling.widget.recyclerview.AdapterDelegate

interface DelegatesConfig<T : Any> : AdapterItemConfig<T> {

    val delegates: List<AdapterDelegate<out Any, out ItemViewHolder<T>>>

    fun withDelegates(config: DelegatesBuilder<T>.() -> Unit)
}
