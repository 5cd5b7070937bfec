package com.pelratra.android.elvavo.results.filters.car

import android.view.View
import com.pelratra.android.elvavo.results.filters.flight.FlightsOptionFilterFragment as OptionFilterFragment

abstract class CarsOptionFilterFragment : OptionFilterFragment() {

    abstract override fun getTrackingLabel(): String

    /**
     * Sets the host's title to this filter's name; called each time the screen shows.
     */
    protected abstract fun setTitle()

    override fun onResume() {
        super.onResume()
        setTitle()
    }

    /**
     * Car option filters always show the horizontal filter layout when one is given.
     */
    override fun setupHorizontalFilters(layoutFilterHorizontal: View?) {
        layoutFilterHorizontal?.visibility = View.VISIBLE
    }
}
