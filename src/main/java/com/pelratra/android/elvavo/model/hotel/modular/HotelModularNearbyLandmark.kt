package com.pelratra.android.elvavo.model.hotel.modular

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A landmark near a stay, with its distance (and travel minutes) from the stay.
 */
@Parcelize
data class HotelModularNearbyLandmark(
    val id: String? = null,
    val distanceFromHotel: Double? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val localizedName: String? = null,
    val distanceUnit: String? = null,
    val localizedDistanceFromHotel: String? = null,
    val durationMinutes: Int? = null,
) : Parcelable
