/*
 * Wraps the eco-friendly settings type and option list in a CabinFilterProxy and delegates
 * visibility, active state and selected-count text to it. The proxy is built once from the data
 * present at construction, which is why callers create a new instance whenever they need the
 * current state.
 */
package com.pelratra.android.elvavo.results.filters.car.eco

import android.content.res.Resources
import com.pelratra.android.elvavo.results.filters.CabinFilterProxy
import com.pelratra.android.elvavo.results.filters.car.CarFilterBase
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider

class CarEcoFriendlyFilterState(host: CarFilterStateProvider?, private val resources: Resources) : CarFilterBase(host) {

    private val proxy = CabinFilterProxy(
        filterData?.settings?.ecoFriendly?.type,
        filterData?.ecoFriendly
    )

    override fun isVisible(): Boolean {
        return proxy.isVisible()
    }

    override fun isActive(): Boolean {
        return proxy.isActive()
    }

    override fun getSelectedCountText(): String {
        // A null count text from the proxy becomes an empty string.
        return proxy.getSelectedCountText(resources).orEmpty()
    }
}
