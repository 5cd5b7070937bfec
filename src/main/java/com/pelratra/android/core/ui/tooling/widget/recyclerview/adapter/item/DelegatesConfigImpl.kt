/*
 * Mutable DelegatesConfig, like DefaultDataConfigImpl but without default data. Blocks passed to
 * withClassViewHolder and withDelegates run on fresh builders whose view type listener, builders
 * and delegates are then copied into this config.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import androidx.recyclerview.widget.DiffUtil
import com.pelratra.android.core.ui.tooling.widget.recyclerview.AdapterDelegate

class DelegatesConfigImpl<T : Any> : DelegatesConfig<T> {
    override var diffCallback: DiffUtil.ItemCallback<T> = DefaultDiffCallback()

    override var onClickListener: ItemClickListener<T>? = null

    override var onViewTypeListener: ViewTypeListener? = null
        set(value) {
            // Assigning after a non-null listener is stored throws IllegalArgumentException, so
            // only one of withClassViewHolder or withDelegates may supply a listener.
            require(field == null) { "has already set builders for view types" }

            field = value
        }

    override val builders = mutableMapOf<Int, ViewHolderBuilder<T>>()

    override val delegates = mutableListOf<AdapterDelegate<out Any, out ItemViewHolder<T>>>()

    override fun defaultViewHolder(builder: ViewHolderBuilder<T>) {
        // view type 0 is used when no delegate handles the item
        builders[0] = builder
    }

    override fun onClick(onClick: T.() -> Unit) {
        onClickListener = ItemClickListener { value, _ -> onClick(value) }
    }

    override fun withClassViewHolder(config: ClassViewHolderBuilder<T>.() -> Unit) {
        val builder = ClassViewHolderBuilder<T>().apply(config)

        onViewTypeListener = builder.onViewType

        // Entries with an existing view type key are overwritten by the newly merged builder.
        builders.putAll(builder.builders)
    }

    override fun withDelegates(config: DelegatesBuilder<T>.() -> Unit) {
        val builder = DelegatesBuilder<T>().apply(config)

        onViewTypeListener = builder.onViewType

        builders.putAll(builder.builders)
        // Delegates append in call order, and bindAdapterDelegate and ViewTypeResolver take the
        // first match, so earlier delegates win.
        delegates.addAll(builder.delegates)
    }
}
