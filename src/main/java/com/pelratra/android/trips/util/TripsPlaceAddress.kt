package com.pelratra.android.trips.util

import android.os.Parcelable
import com.pelratra.android.trips.models.details.events.Place
import kotlinx.parcelize.Parcelize

/**
 * What the taxi view shows of an event's place: its name in the traveller's language and, where
 * it differs, the name the place goes by locally; the address the same way; its phone number and
 * the name of the agency (a car rental's) at the place.
 */
@Parcelize
data class TripsPlaceAddress(
    val clientLocalizedName: String?,
    val localizedName: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val phoneNumber: String?,
    val agencyName: String?,
) : Parcelable {

    constructor(place: Place, agencyName: String?) : this(
        clientLocalizedName = place.clientLocalizedName,
        localizedName = place.name.takeIf { it != place.clientLocalizedName },
        addressLine1 = place.clientLocalizedRawAddress,
        addressLine2 = place.rawAddress.takeIf { it != place.clientLocalizedRawAddress },
        phoneNumber = place.phoneNumber,
        agencyName = agencyName,
    )
}
