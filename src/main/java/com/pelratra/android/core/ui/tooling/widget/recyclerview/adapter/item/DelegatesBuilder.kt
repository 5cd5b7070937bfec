package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import com.pelratra.android.core.ui.tooling.widget.recyclerview.AdapterDelegate

class DelegatesBuilder<T : Any> {

    internal val builders = mutableMapOf<Int, ViewHolderBuilder<T>>()
    internal val delegates = mutableListOf<AdapterDelegate<*, out ItemViewHolder<T>>>()
    internal val onViewType = ViewTypeResolver(this)

    /**
     * Adds all given list of delegates
     *
     * @see addDelegate
     */
    fun addAllDelegates(values: List<AdapterDelegate<T, ItemViewHolder<T>>>) {
        // Stops at the first duplicate layout; delegates added before it are kept.
        values.forEach { addDelegate(it) }
    }

    /**
     * Adds a new delegate which will bind items with the associated view type identified by
     * [AdapterDelegate.layoutId]
     *
     * @param value adapter delegate used to bind view and items
     */
    fun addDelegate(value: AdapterDelegate<*, out ItemViewHolder<T>>) {
        // Layout IDs double as view type keys. A repeated ID is rejected before anything is
        // mutated, so both collections stay unchanged.
        require(!builders.containsKey(value.layoutId)) { "builder for view type '${value.layoutId}' already added" }

        delegates += value
        builders[value.layoutId] = ViewHolderBuilder {
            value.onCreateViewHolder(it)
        }
    }
}
