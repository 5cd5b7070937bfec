package com.pelratra.android.elvavo.results.filters.car

import android.view.View
import com.pelratra.android.elvavo.results.filters.OptionFilterFragment

abstract class CarsOptionFilterFragment : OptionFilterFragment() {

    abstract override fun getTrackingLabel(): String

    /**
     * Car option filters always show the horizontal filter layout when one is given.
     */
    override fun setupHorizontalFilters(layoutFilterHorizontal: View?) {
        layoutFilterHorizontal?.visibility = View.VISIBLE
    }
}
