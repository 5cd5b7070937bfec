/*
 * Item callback for DiffUtil that hands identity, content and payload checks to the old item when
 * it is a DiffableItem, and otherwise uses equals with no payload.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.ui.diff.DiffableItem

class DefaultDiffCallback<T> : DiffUtil.ItemCallback<T>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any) =
        if (oldItem is DiffableItem) {
            oldItem.isContentTheSame(newItem)
        } else {
            oldItem == newItem
        }

    /**
     * Without DiffableItem, identity also uses equals, so a changed item counts as a removal plus
     * an insertion, not an update.
     */
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any) =
        if (oldItem is DiffableItem) {
            oldItem.isItemTheSame(newItem)
        } else {
            oldItem == newItem
        }

    override fun getChangePayload(oldItem: T & Any, newItem: T & Any): Any? =
        if (oldItem is DiffableItem) {
            oldItem.getChangePayload(newItem)
        } else {
            null
        }
}
