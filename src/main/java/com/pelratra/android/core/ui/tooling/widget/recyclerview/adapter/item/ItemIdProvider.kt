package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

/**
 * Gives the stable id of an item.
 */
fun interface ItemIdProvider<T> {
    fun getItemId(item: T): Long
}
