/*
 * Links the car policies filter section to the hosting activity, which supplies the filter data,
 * price formatting and change notifications. `updateUi` decides whether the section is shown and
 * passes the policy options and callbacks to `CarPoliciesFilterLayout`. When a checkbox is
 * toggled, the layout calls back into `onFilterStateChanged`. That method refreshes the reset
 * button, marks the change as user-made and notifies the host. A new `CarPoliciesFilterSummary` is
 * built on each call so that the active state is read fresh.
 */
package com.pelratra.android.elvavo.results.filters.car.policies

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.results.filters.BaseFilterController
import com.pelratra.android.elvavo.results.filters.car.CarFiltersNavigationFragment
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost as StreamingCarFilterHost
import org.koin.core.component.KoinComponent

class CarPoliciesFilterController(activity: FragmentActivity?, private val navigationFragment: CarFiltersNavigationFragment,
                                  private val carPoliciesFilterLayout: CarPoliciesFilterLayout) : BaseFilterController(activity), KoinComponent {

    /**
     * The cast fails at runtime if the activity is not a `StreamingCarFilterHost`, so this
     * controller only works inside such a host.
     */
    private val filterHost: StreamingCarFilterHost
        get() = activity as StreamingCarFilterHost

    private fun getFormattedPrice(price: Int): String {
        return filterHost.getFormattedPrice(price)
    }

    private fun resetPoliciesFilterState() {
        navigationFragment.resetPoliciesFilterState()
    }

    override fun isFilterVisible(): Boolean =
        filterHost.getFilterData() != null && OptionFilter.isAnyEnabled(filterHost.getFilterData()!!.policies)

    /**
     * The filter data must be non-null here; callers check `isFilterVisible` first. Null policies
     * become an empty list.
     */
    override fun getFilterOptions(): List<OptionFilter> = filterHost.getFilterData()!!.policies ?: emptyList()

    override fun onFilterStateChanged() {
        if (isFilterVisible()) {
            val filterSummary = CarPoliciesFilterSummary(filterHost, activity.resources)

            carPoliciesFilterLayout.updateResetButton(filterSummary.isActive(), ::resetPoliciesFilterState)
        }
        // The source is recorded before the host is notified, so the host sees this change as
        // coming from the user.
        filterHost.getFilterData()?.lastChangeSource = FilterSource.USER
        activity.invalidateOptionsMenu()
        filterHost.onFilterStateChanged()
    }

    fun updateUi() {
        if (isFilterVisible()) {
            carPoliciesFilterLayout.setVisibility(View.VISIBLE)
            val filterSummary = CarPoliciesFilterSummary(filterHost, activity.resources)
            carPoliciesFilterLayout.updateUi(getFilterOptions(), filterSummary.isActive(), { getFormattedPrice(it) }, ::onFilterStateChanged, ::resetPoliciesFilterState)
        } else {
            carPoliciesFilterLayout.setVisibility(View.GONE)
        }
    }
}
