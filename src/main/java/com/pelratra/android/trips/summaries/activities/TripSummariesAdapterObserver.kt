/*
 * Collapses the adapter's per-range notifications into one callback and discards their positions
 * and counts.
 */
package com.pelratra.android.trips.summaries.activities

import androidx.recyclerview.widget.RecyclerView

/**
 * Reports every change of the trips list adapter's items through one call, [onDataChanged].
 */
abstract class TripSummariesAdapterObserver : RecyclerView.AdapterDataObserver() {

    /**
     * Implementations get no position or count, so they re-read the adapter.
     */
    abstract fun onDataChanged()

    override fun onChanged() = onDataChanged()

    /**
     * The payload variant is not overridden because the base class forwards it to this one.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onDataChanged()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onDataChanged()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onDataChanged()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onDataChanged()
}
