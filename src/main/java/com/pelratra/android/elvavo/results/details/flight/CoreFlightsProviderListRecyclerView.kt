/*
 * A flight provider list that supplies a flight-specific display adapter to its parent class and
 * reports tab selections to an optional TabClickListener. After the parent applies a selection, by
 * position or by id, the adapter's selected tab name is read and passed on with the index when one
 * is known.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.content.Context
import android.util.AttributeSet
import com.pelratra.android.elvavo.results.details.common.ProviderListDisplayAdapter

class CoreFlightsProviderListRecyclerView : FlightsProviderListRecyclerView {

    /**
     * Optional: while it is null, selection changes are applied but not reported.
     */
    private var clickListener: TabClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Factory hook called by the parent class; adapterSwitches is passed through unchanged.
     */
    override fun createAdapter(adapterSwitches: Int): ProviderListDisplayAdapter {
        return FlightProvidersListDisplayAdapter(adapterSwitches)
    }

    fun setFlightProvidersListTabClickedListener(listener: TabClickListener?) {
        clickListener = listener
    }

    override fun setProviderDisplaysIndex(providerDisplaysIndex: Int) {
        // The parent updates the adapter first, so the tab name read next already reflects the new
        // selection.
        super.setProviderDisplaysIndex(providerDisplaysIndex)
        val selectedProviderDisplay = providerListDisplayAdapter.getSelectedTabName()
        // The listener is called only when the adapter reports a selected tab name and a listener
        // is set.
        if (selectedProviderDisplay != null && clickListener != null) {
            clickListener!!.onTabClickedListener(selectedProviderDisplay, providerDisplaysIndex)
        }
    }

    override fun setProviderDisplaysIndexById(indexId: String?) {
        super.setProviderDisplaysIndexById(indexId)
        val selectedProviderDisplay = providerListDisplayAdapter.getSelectedTabName()
        if (selectedProviderDisplay != null && clickListener != null) {
            // A selection by id carries no position, so the index is reported as null.
            clickListener!!.onTabClickedListener(selectedProviderDisplay, null)
        }
    }
}
