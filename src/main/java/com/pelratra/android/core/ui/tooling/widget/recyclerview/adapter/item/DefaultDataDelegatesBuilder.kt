package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import com.pelratra.android.core.ui.tooling.widget.recyclerview.LayoutDelegate

class DefaultDataDelegatesBuilder<T : Any> {

    internal val builders = mutableMapOf<Int, ViewHolderBuilder<T>>()
    internal val delegates = mutableListOf<LayoutDelegate<out T>>()
    internal val onViewType = DefaultItemViewTypeResolver(this)

    /**
     * Adds all given list of delegates
     *
     * @see addDelegate
     */
    fun addAllDelegates(values: List<LayoutDelegate<out T>>) {
        // Stops at the first duplicate; earlier delegates stay registered.
        values.forEach { addDelegate(it) }
    }

    /**
     * Adds a new delegate which will bind items with the associated view type identified by
     * [LayoutDelegate.layoutId]
     *
     * @param value adapter delegate used to bind view and items
     */
    fun addDelegate(value: LayoutDelegate<out T>) {
        // Layout IDs double as view type keys. Duplicates throw before either collection changes.
        require(!builders.containsKey(value.layoutId)) { "builder for view type '${value.layoutId}' already added" }

        delegates += value
        builders[value.layoutId] = ViewHolderBuilder {
            // Unchecked cast: the delegate has to produce an ItemViewHolder of T.
            value.onCreateViewHolder(it) as ItemViewHolder<T>
        }
    }
}
