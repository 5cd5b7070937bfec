/*
 * Base for the fare-family adapters: it diffs BrandedFaresItem lists, tracks the current tab
 * position and holds the fare-selection callback that subclasses invoke.
 */
package com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.DefaultDiffCallback
import com.pelratra.android.elvavo.model.flight.FareFamily

abstract class BaseBrandedFaresAdapter<VH : RecyclerView.ViewHolder?> : ListAdapter<BrandedFaresItem, VH>(DefaultDiffCallback<BrandedFaresItem>()) {
    /**
     * Changing it from 0 to 2 rebinds positions 0 and 2 so both holders redraw; an unchanged value
     * notifies nothing, and a null side is skipped.
     */
    var currentTabPosition: Int? = null
        set(value) {
            val previousTabPosition = currentTabPosition
            field = value
            if (previousTabPosition != value) {
                if (previousTabPosition != null) {
                    notifyItemChanged(previousTabPosition)
                }
                if (value != null) {
                    notifyItemChanged(value)
                }
            }
        }
    /**
     * When null, select taps in the subclasses do nothing.
     */
    protected var itemClickedListener: ((FareFamily) -> Unit)? = null
    fun setFlightFaresItemClickedListener(listener: ((FareFamily) -> Unit)?) {
        itemClickedListener = listener
    }
}
