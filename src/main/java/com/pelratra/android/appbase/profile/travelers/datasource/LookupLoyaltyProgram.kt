package com.pelratra.android.appbase.profile.travelers.datasource

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A loyalty program a traveler can join, from the lookup list: its name and its code. */
@Parcelize
data class LookupLoyaltyProgram(
    val name: String?,
    val providerCode: String,
    val logoPath: String? = null,
) : Parcelable
