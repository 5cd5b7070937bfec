package com.pelratra.android.trips.models.preferences

import com.google.gson.annotations.SerializedName
import com.pelratra.android.trips.models.base.TripsResponse

/** The travel service's answer to the trips preferences overview calls: the account's trips settings. */
class PreferencesOverviewResponse(
    @SerializedName("overview") val overview: PreferencesOverview = PreferencesOverview(),
) : TripsResponse()
