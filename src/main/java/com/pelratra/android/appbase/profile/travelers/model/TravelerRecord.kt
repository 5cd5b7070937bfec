package com.pelratra.android.appbase.profile.travelers.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A traveler with what the profile keeps beside it: for the primary traveler, the passports,
 * seat, meal, car and hotel preferences and the emergency contact. [passportIds] and
 * [emergencyContactIds] are the ids seen when the record was loaded, so that a save can delete
 * the ones that are gone.
 */
@Parcelize
data class TravelerRecord(
    val traveler: Traveler,
    val passports: List<Passport> = emptyList(),
    val seatType: String? = null,
    val mealType: String? = null,
    val carType: String? = null,
    val hotelAmenities: List<String> = emptyList(),
    val emergencyContact: EmergencyContact? = null,
    val passportIds: Set<String> = emptySet(),
    val emergencyContactIds: Set<String> = emptySet(),
) : Parcelable {

    /** The record with another traveler, for the older traveler form. */
    fun copyForLegacy(traveler: Traveler) = copy(traveler = traveler)
}
