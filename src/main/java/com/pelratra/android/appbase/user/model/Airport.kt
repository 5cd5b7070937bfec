package com.pelratra.android.appbase.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A secondary (or suggested secondary) airport in the signed-in user's preferences.
 */
@Parcelize
data class Airport(
    val airportCode: String,
    val displayName: String?,
) : Parcelable
