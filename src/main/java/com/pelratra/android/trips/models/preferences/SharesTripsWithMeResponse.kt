package com.pelratra.android.trips.models.preferences

import com.google.gson.annotations.SerializedName
import com.pelratra.android.trips.models.base.TripsResponse

/** The addresses of the accounts that share their new trips with this one. */
class SharesTripsWithMeResponse(
    @SerializedName("emailAddresses") val emailAddresses: List<String>? = null,
) : TripsResponse()
