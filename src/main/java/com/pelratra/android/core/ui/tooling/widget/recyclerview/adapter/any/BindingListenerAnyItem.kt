package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

import android.view.View

/**
 * itemPosition is the adapter position in a RecyclerView and the list index in AnyPagerAdapter.
 */
interface BindingListenerAnyItem : AdapterItem {
    override val bindingGenerator: AdapterItem.BindingGenerator

    /**
     * Called when the item has been bound to its view.
     */
    fun onBound(itemView: View, itemPosition: Int)
}
