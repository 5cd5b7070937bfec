package com.pelratra.android.trips.summaries.adapters.items

/**
 * A section header of the trips list (current, upcoming, past trips) with no action.
 */
data class TripSimpleHeaderItem(
    val title: String,
    val isActionVisible: Boolean,
) : TripSummaryBaseItem() {

    override fun getItemId(): String = "TripSimpleHeaderItem" + title
}
