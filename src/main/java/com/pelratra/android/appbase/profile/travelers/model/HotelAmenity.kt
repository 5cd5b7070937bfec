package com.pelratra.android.appbase.profile.travelers.model

/** A hotel amenity a traveler can prefer: the code stored in the profile and its description. */
data class HotelAmenity(
    val amenityType: String,
    val description: String,
)
