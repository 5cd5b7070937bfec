package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

/**
 * An adapter that hands out the item shown at a position.
 */
interface ItemProvider<T> {

    /**
     * The item at [position], or null where the adapter has none to give (a placeholder or an
     * out-of-range position, depending on the adapter).
     */
    fun getItemBy(position: Int): T?

    /** How many positions the adapter holds (the RecyclerView adapter's own count). */
    fun getItemCount(): Int
}
