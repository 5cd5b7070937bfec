package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import androidx.recyclerview.widget.RecyclerView

/**
 * Told when the row of an item is clicked, with the item and the holder showing it.
 */
fun interface ItemClickListener<T> {
    fun click(item: T, holder: RecyclerView.ViewHolder)
}
