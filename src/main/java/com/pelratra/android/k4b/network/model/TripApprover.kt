package com.pelratra.android.k4b.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A colleague who can approve the user's business trips. */
@Parcelize
data class TripApprover(
    @SerializedName("encodedUid") val encodedUid: String,
    @SerializedName("email") val email: String,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("profilePictureUrl") val profilePictureUrl: String? = null,
) : Parcelable {

    /** The first letters of the first and last names, else of the email address. */
    val initials: String
        get() = listOfNotNull(firstName, lastName).mapNotNull { it.trim().firstOrNull() }.joinToString("").uppercase()
            .ifEmpty { email.firstOrNull()?.uppercase().orEmpty() }
}
