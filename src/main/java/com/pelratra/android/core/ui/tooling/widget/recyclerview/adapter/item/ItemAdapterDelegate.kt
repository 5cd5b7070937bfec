package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import android.view.ViewGroup
import java.util.NoSuchElementException

/**
 * Adapter delegate implementation that operates on a collection of a specific item type as well as
 * providing a view holder implementation for each item.
 */
class ItemAdapterDelegate<T : Any>(private val config: AdapterItemConfig<T>) {

    /**
     * Determines the view type of a given item.
     */
    fun getItemViewType(item: T?): Int {
        // Without a view type listener every item gets type 0. That is also the fallback builder
        // key below.
        return config.onViewTypeListener?.getViewType(item) ?: 0
    }

    /**
     * Binds the view holder with the presented data model.
     */
    fun onBindViewHolder(holder: ItemViewHolder<T>, item: T?, itemCount: Int) {
        when (config) {
            is DelegatesConfig<T> -> config.delegates.bindAdapterDelegate(item, holder, itemCount)
            is DefaultDataConfig<T> -> config.delegates.bindItemDelegates(
                item, holder, itemCount, config.defaultItemData
            )
        }
    }

    /**
     * Creates the view holder associated with the given view type.
     */
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> {
        // An unknown view type falls back to the builder under key 0. It throws only when neither
        // builder exists.
        val builder =
            config.builders[viewType] ?: config.builders[0]
                ?: throw NoSuchElementException("builder for view type '$viewType' not available")

        return builder.create(parent).also { holder ->
            config.onClickListener?.let { onClickListener: ItemClickListener<T> ->
                // Add a click listener if supplied to the adapter.
                holder.itemView.setOnClickListener {
                    // The item is read at click time, so a recycled holder reports its current
                    // item. Clicks on a holder with no item are ignored.
                    holder.item?.let { item: T -> onClickListener.click(item, holder) }
                }
            }
        }
    }
}
