package com.pelratra.android.appbase.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An airline in the signed-in user's preferences (preferred, avoided or suggested).
 */
@Parcelize
data class Airline(
    val airlineId: String,
    val logoUrl: String?,
    val displayName: String?,
) : Parcelable {
    val airlineLogo: String? get() = logoUrl
    val airlineName: String? get() = displayName
}
