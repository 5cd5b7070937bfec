package com.pelratra.android.trips.models.preferences

import com.google.gson.annotations.SerializedName
import com.pelratra.android.trips.models.base.TripsResponse

/** The account's new-trip shares, with its trips settings. */
class NewTripSharesResponse(
    @SerializedName("overview") val overview: PreferencesOverview = PreferencesOverview(),
    @SerializedName("newTripsShares") val newTripsShares: List<NewTripsShare>? = null,
) : TripsResponse()
