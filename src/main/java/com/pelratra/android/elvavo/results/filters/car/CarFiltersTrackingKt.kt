/*
 * Extension on the car filters activity that reports which filters a fragment changed. A
 * navigation fragment can send several events, one for each changed category. An option filter
 * fragment sends a single filter-changed event with its tracking label, and any other fragment, or
 * null, sends nothing.
 */
@file:JvmName("CarFiltersTrackingKt")

package com.pelratra.android.elvavo.results.filters.car

import androidx.fragment.app.Fragment
import com.pelratra.android.elvavo.results.filters.TrackableFilter as FilterLogger
import com.pelratra.android.elvavo.results.filters.flight.FlightsOptionFilterFragment as OptionFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.FlightsOptionFilterFragment
import app.search.tracking.FilterEventTracker

fun StreamingCarFiltersActivity.trackCarFilterFragment(fragment: Fragment?, tracker: FilterEventTracker) {
    when (fragment) {
        is CarFiltersNavigationFragment -> {
            if (fragment.didCarClassChange()) {
                tracker.trackCarEvent("car-type-filter-changed")

            }
            if (fragment.didEcoFriendlyChange()) {
                tracker.trackCarEvent("car-ecofriendly-filter-changed")
            }

            if (fragment.didPriceFilterChange()) {
                tracker.trackCarEvent("price-filter-changed")
            }

            if (fragment.didCapacityFilterChange()) {
                tracker.trackCarEvent("capacity-filter-changed")
            }
        }
        is OptionFilterFragment -> {
            if (fragment.didFilterChange()) {
                // The cast requires the fragment to also implement the filter logger interface,
                // which supplies its label.
                tracker.trackCarEvent("filter-changed", (fragment as FilterLogger).trackingLabel)
            }
        }
        is FlightsOptionFilterFragment -> {
            if (fragment.didFilterChange()) {
                tracker.trackCarEvent("filter-changed", (fragment as FilterLogger).trackingLabel)
            }
        }
    }
}
