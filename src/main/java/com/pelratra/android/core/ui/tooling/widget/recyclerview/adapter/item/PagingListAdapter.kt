/*
 * Paging counterpart of ItemListAdapter. View holder creation, binding and view types all go
 * through one ItemAdapterDelegate built from the LazyPagingBuilder, and recycled holders are
 * passed to tryRecycle.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.tryRecycle

class PagingListAdapter<T : Any>(config: LazyPagingBuilder<T>) :
    PagingDataAdapter<T, ItemViewHolder<T>>(config.diffCallback),
    ItemProvider<T> {

    private val defaultItemAdapterDelegate = ItemAdapterDelegate(config)

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        defaultItemAdapterDelegate.onBindViewHolder(holder, getItemBy(position), itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        defaultItemAdapterDelegate.onCreateViewHolder(parent, viewType)

    override fun onViewRecycled(holder: ItemViewHolder<T>) {
        holder.tryRecycle()
    }

    /**
     * Positions outside 0 until itemCount give null instead of an exception; for example, with
     * itemCount 3, position 3 yields null.
     */
    override fun getItemBy(position: Int) = position.takeIf {
        it in 0 until itemCount
    }?.let { getItem(it) }

    override fun getItemViewType(position: Int) =
        defaultItemAdapterDelegate.getItemViewType(getItemBy(position))
}
