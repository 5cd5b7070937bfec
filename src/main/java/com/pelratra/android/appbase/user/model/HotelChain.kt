package com.pelratra.android.appbase.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A hotel chain in the signed-in user's preferences (preferred, avoided or suggested).
 */
@Parcelize
data class HotelChain(
    val id: String,
    val name: String,
) : Parcelable
