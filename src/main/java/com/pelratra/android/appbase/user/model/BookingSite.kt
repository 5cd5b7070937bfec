package com.pelratra.android.appbase.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A booking site (provider) in the signed-in user's preferences; travels between the booking
 * site screens as a parcel.
 */
@Parcelize
data class BookingSite(
    val id: String,
    val name: String,
) : Parcelable
