/*
 * Adapts a ListAdapter to the item configuration. View holder creation, binding and view-type
 * lookup all go through one ItemAdapterDelegate built from the same ListAdapterBuilder, while
 * diffing uses its diffCallback. Stable IDs are switched on only when an item ID provider was
 * configured. After each list swap, the optional onListChanged callback is told whether the new
 * list is empty.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.tryRecycle

/**
 * List adapter implementation that manages a collection of a specific item type. The list adapter wraps
 * a default item adapter delegate to redirect all calls to well known callbacks.
 */
class ItemListAdapter<T : Any>(private val config: ListAdapterBuilder<T>) :
    ListAdapter<T, ItemViewHolder<T>>(config.diffCallback),
    ItemProvider<T> {

    private val defaultItemAdapterDelegate = ItemAdapterDelegate(config)

    init {
        setHasStableIds(config.onItemIdListener != null)
    }

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        defaultItemAdapterDelegate.onBindViewHolder(holder, getItem(position), itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        defaultItemAdapterDelegate.onCreateViewHolder(parent, viewType)

    override fun onViewRecycled(holder: ItemViewHolder<T>) {
        holder.tryRecycle()
    }

    override fun getItemBy(position: Int) = getItem(position)

    override fun getItemId(position: Int): Long {
        val item: T = getItem(position)
        // Returns NO_ID when no provider is set, which matches stable IDs being disabled in init.
        return config.onItemIdListener?.getItemId(item!!) ?: RecyclerView.NO_ID
    }

    override fun getItemViewType(position: Int) =
        defaultItemAdapterDelegate.getItemViewType(getItemBy(position))

    override fun onCurrentListChanged(previousList: MutableList<T>, currentList: MutableList<T>) {
        super.onCurrentListChanged(previousList, currentList)
        // Runs after the new list is committed, so the emptiness flag describes what is now shown.
        config.onListChanged?.invoke(currentList.isEmpty())
    }
}
