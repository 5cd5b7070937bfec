/*
 * Configuration for an item adapter: how items are diffed, an optional click listener, view holder
 * builders keyed by view type and an optional view type listener.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import androidx.recyclerview.widget.DiffUtil

interface AdapterItemConfig<T : Any> {

    var diffCallback: DiffUtil.ItemCallback<T>

    var onClickListener: ItemClickListener<T>?

    val onViewTypeListener: ViewTypeListener?

    val builders: Map<Int, ViewHolderBuilder<T>>

    fun defaultViewHolder(builder: ViewHolderBuilder<T>)

    fun withClassViewHolder(config: ClassViewHolderBuilder<T>.() -> Unit)

    fun onClick(onClick: T.() -> Unit)
}
