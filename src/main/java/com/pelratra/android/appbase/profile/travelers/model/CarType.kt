package com.pelratra.android.appbase.profile.travelers.model

/** A rental car type a traveler can prefer: the code stored in the profile and its description. */
data class CarType(
    val carType: String,
    val description: String,
)
