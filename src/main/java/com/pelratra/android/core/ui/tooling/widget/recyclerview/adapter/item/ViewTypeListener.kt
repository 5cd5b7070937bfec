package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

/**
 * Gives the view type of an item; 0 selects the default view holder.
 */
fun interface ViewTypeListener {
    fun getViewType(value: Any?): Int
}
