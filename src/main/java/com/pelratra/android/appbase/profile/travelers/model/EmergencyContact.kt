package com.pelratra.android.appbase.profile.travelers.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The primary traveler's emergency contact; [id] is null until the service has stored it. */
@Parcelize
data class EmergencyContact(
    val id: String? = null,
    val name: String,
    val relationship: String,
    val phoneNumber: String,
) : Parcelable
