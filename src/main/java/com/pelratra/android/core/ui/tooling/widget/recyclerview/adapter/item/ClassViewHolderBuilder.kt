package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import com.pelratra.android.core.ui.tooling.widget.recyclerview.LayoutDelegate
import kotlin.reflect.KClass

class ClassViewHolderBuilder<T : Any> {

    internal val builders = mutableMapOf<Int, ViewHolderBuilder<T>>()
    internal val onViewType: ViewTypeListener = DefaultViewTypeListener()

    /**
     * Adds a new view holder factory by the given class
     */
    fun addBuilder(viewType: KClass<out T>, builder: ViewHolderBuilder<T>) {
        // Keyed by class hash to match DefaultViewTypeListener. Only the exact runtime class
        // matches, so subclasses need their own entry.
        builders[viewType.java.hashCode()] = builder
    }

    /**
     * Adds a new view holder factory by the given class
     */
    fun addDelegate(viewType: KClass<out T>, delegate: LayoutDelegate<out T>) {
        viewType.java.hashCode().also { viewTypeHash ->
            builders[viewTypeHash] = ViewHolderBuilder {
                // Unchecked cast: the delegate has to create an ItemViewHolder of T.
                delegate.onCreateViewHolder(it) as ItemViewHolder<T>
            }
        }
    }
}
