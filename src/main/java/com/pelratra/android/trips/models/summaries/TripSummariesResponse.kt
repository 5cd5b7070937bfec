package com.pelratra.android.trips.models.summaries

import com.google.gson.annotations.SerializedName
import com.pelratra.android.trips.models.base.TripsResponse

/** The trips service's answer for the trips list: the user's upcoming and past trips and the list's messages. */
class TripSummariesResponse(
    @SerializedName("upcomingSummaries") val upcomingSummaries: List<TripSummary>? = null,
    @SerializedName("pastSummaries") val pastSummaries: List<TripSummary>? = null,
    @SerializedName("displayMessages") val displayMessages: List<TripsGeneralDisplayMessage>? = null,
) : TripsResponse() {

    /** Upcoming summaries first, then past ones; never null. */
    fun getAllSummaries(): List<TripSummary> = upcomingSummaries.orEmpty() + pastSummaries.orEmpty()
}
