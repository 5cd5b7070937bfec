/*
 * Reports the policies filter's selected-count text, active state and visibility by delegating to
 * a `CabinFilterProxy`. That proxy is built from the filter data's policy type setting and its
 * policy options.
 */
package com.pelratra.android.elvavo.results.filters.car.policies

import android.content.res.Resources
import com.pelratra.android.elvavo.results.filters.CabinFilterProxy
import com.pelratra.android.elvavo.results.filters.car.CarFilterBase
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider

class CarPoliciesFilterSummary(provider: CarFilterStateProvider, private val resources: Resources) : CarFilterBase(provider) {
    /**
     * The proxy is created once, at construction, so a summary reflects the state at that moment.
     * Callers create a new summary to see later toggles.
     */
    private val proxy: CabinFilterProxy = CabinFilterProxy(filterData?.settings?.policies?.type, filterData?.policies)

    /**
     * A null count text from the proxy becomes an empty string.
     */
    override fun getSelectedCountText(): String = proxy.getSelectedCountText(resources).orEmpty()

    override fun isActive(): Boolean = proxy.isActive()

    override fun isVisible(): Boolean = proxy.isVisible()
}
