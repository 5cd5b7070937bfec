package com.pelratra.android.appbase.profile.travelers.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A loyalty program membership of a traveler: the program's [code] and the member [number]. */
@Parcelize
data class TravelerLoyaltyProgram(
    val name: String? = null,
    val number: String? = null,
    val code: String = "",
    val logoPath: String? = null,
) : Parcelable
