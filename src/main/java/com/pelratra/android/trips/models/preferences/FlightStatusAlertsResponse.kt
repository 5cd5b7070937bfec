package com.pelratra.android.trips.models.preferences

import com.google.gson.annotations.SerializedName
import com.pelratra.android.trips.models.base.TripsResponse

/** The phones of the account that get flight status texts. */
class FlightStatusAlertsResponse(
    @SerializedName("alertPhoneNumbers") val alertPhoneNumbers: List<AlertPhoneNumber> = emptyList(),
) : TripsResponse()
