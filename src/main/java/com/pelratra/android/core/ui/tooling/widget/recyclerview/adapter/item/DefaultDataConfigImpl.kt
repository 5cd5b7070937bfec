/*
 * Mutable DefaultDataConfig filled through builder-style calls. Fallback builders go under view
 * type 0; withClassViewHolder and withDelegates run a block on a fresh builder and merge its
 * listener, builders and delegates here; onClick wraps a receiver lambda, dropping the listener's
 * second argument.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import androidx.recyclerview.widget.DiffUtil
import com.pelratra.android.core.ui.tooling.widget.recyclerview.LayoutDelegate

class DefaultDataConfigImpl<T : Any> : DefaultDataConfig<T> {

    /**
     * Reading it before the two-argument defaultViewHolder runs throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var defaultItemData: T

    override var diffCallback: DiffUtil.ItemCallback<T> = DefaultDiffCallback()

    override var onClickListener: ItemClickListener<T>? = null

    override var onViewTypeListener: ViewTypeListener? = null
        set(value) {
            // Once a non-null listener is stored, any later assignment, even null, throws
            // IllegalArgumentException.
            require(field == null) { "has already set builders for view types" }

            field = value
        }

    override val builders = mutableMapOf<Int, ViewHolderBuilder<T>>()

    override val delegates = mutableListOf<LayoutDelegate<out T>>()

    override fun defaultViewHolder(builder: ViewHolderBuilder<T>) {
        // view type 0 is used when no delegate handles the item
        builders[0] = builder
    }

    override fun defaultViewHolder(builder: ViewHolderBuilder<T>, defaultData: T) {
        builders[0] = builder

        defaultItemData = defaultData
    }

    override fun onClick(onClick: T.() -> Unit) {
        onClickListener = ItemClickListener { value, _ -> onClick(value) }
    }

    override fun withClassViewHolder(config: ClassViewHolderBuilder<T>.() -> Unit) {
        val builder = ClassViewHolderBuilder<T>().apply(config)

        onViewTypeListener = builder.onViewType

        // putAll overwrites matching view types, so a later builder for type 0 replaces the
        // default one.
        builders.putAll(builder.builders)
    }

    override fun withDelegates(config: DefaultDataDelegatesBuilder<T>.() -> Unit) {
        val builder = DefaultDataDelegatesBuilder<T>().apply(config)

        onViewTypeListener = builder.onViewType

        builders.putAll(builder.builders)
        delegates.addAll(builder.delegates)
    }
}
