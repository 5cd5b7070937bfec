package com.pelratra.android.core.server.model.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A country's telephone calling code, and whether it is the one SMS numbers default to.
 */
@Parcelize
data class CountryCallingCode(
    val countryName: String = "",
    val countryCode: String = "",
    val callingCode: String = "",
    val isSMSDefault: Boolean = false,
) : Parcelable
