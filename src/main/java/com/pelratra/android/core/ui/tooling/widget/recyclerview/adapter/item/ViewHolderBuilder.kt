package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import android.view.ViewGroup

/**
 * Creates the view holder of one view type in the given parent.
 */
fun interface ViewHolderBuilder<T> {
    fun create(parent: ViewGroup): ItemViewHolder<T>
}
