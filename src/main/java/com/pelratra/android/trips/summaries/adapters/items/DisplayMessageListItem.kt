package com.pelratra.android.trips.summaries.adapters.items

import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage

/**
 * Two or more general display messages, shown together as one row of stacked banners.
 */
data class DisplayMessageListItem(val messages: List<TripsGeneralDisplayMessage>) : TripSummaryBaseItem() {

    override fun getItemId(): String = "DisplayMessageListItem"
}
