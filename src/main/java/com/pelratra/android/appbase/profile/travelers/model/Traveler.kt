package com.pelratra.android.appbase.profile.travelers.model

import android.os.Parcelable
import app.traveler.FallbackGender
import app.traveler.Gender
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * A traveler of the signed-in account, as the travelers service keeps it. An empty [travelerId]
 * marks a traveler not created yet. Phone numbers are kept as a calling code and the national
 * number, both as digits.
 */
@Parcelize
data class Traveler(
    val travelerId: String = "",
    val title: String? = null,
    val firstName: String = "",
    val middleName: String? = null,
    val lastName: String = "",
    val suffix: String? = null,
    val nickname: String? = null,
    val emailAddress: String = "",
    val phoneCountryCode: String = "",
    val phoneCountryCodeISO: String? = null,
    val phoneNumber: String = "",
    val workPhoneCountryCode: String? = null,
    val workPhoneNumber: String? = null,
    val workPhoneExtension: String? = null,
    val streetAddress1: String? = null,
    val streetAddress2: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val state: String? = null,
    val countryCode: String? = null,
    val isPrimaryTraveler: Boolean? = null,
    val gender: Gender? = null,
    val fallbackGender: FallbackGender? = null,
    val dateOfBirth: LocalDate? = null,
    val tsaRedress: String? = null,
    val knownTravelerNumber: String? = null,
    val loyaltyPrograms: List<TravelerLoyaltyProgram> = emptyList(),
) : Parcelable {

    /** The copy the older traveler form makes: the fields it edits, the rest kept. */
    fun copyForLegacy(
        firstName: String,
        middleName: String?,
        lastName: String,
        emailAddress: String,
        phoneCountryCode: String,
        phoneNumber: String,
        isPrimaryTraveler: Boolean?,
        gender: Gender?,
        fallbackGender: FallbackGender?,
        dateOfBirth: LocalDate?,
        loyaltyPrograms: List<TravelerLoyaltyProgram>,
    ) = copy(
        firstName = firstName,
        middleName = middleName,
        lastName = lastName,
        emailAddress = emailAddress,
        phoneCountryCode = phoneCountryCode,
        phoneNumber = phoneNumber,
        isPrimaryTraveler = isPrimaryTraveler,
        gender = gender,
        fallbackGender = fallbackGender,
        dateOfBirth = dateOfBirth,
        loyaltyPrograms = loyaltyPrograms.toList(),
    )

    companion object {
        /** The date the travelers service gives in place of a birth date it keeps hidden. */
        val DATE_OF_BIRTH_MASK: LocalDate = LocalDate.of(1900, 1, 1)
    }
}
