/*
 * Extends the item adapter configuration with a default data item, set together with the view type
 * 0 builder, and a list of layout delegates.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import com.pelratra.android.core.ui.tooling.widget.recyclerview.LayoutDelegate

interface DefaultDataConfig<T : Any> : AdapterItemConfig<T> {

    val defaultItemData: T

    val delegates: List<LayoutDelegate<out T>>

    fun defaultViewHolder(builder: ViewHolderBuilder<T>, defaultData: T)

    fun withDelegates(config: DefaultDataDelegatesBuilder<T>.() -> Unit)
}
