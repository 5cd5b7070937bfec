/*
 * Callback contract for reporting whether an airport list is expanded.
 */
package com.pelratra.android.trips.summaries.views

internal interface AirportListExpansionListener {
    fun updateAirportListExpandedState(expanded: Boolean)
}
