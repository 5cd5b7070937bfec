package com.pelratra.android.core.server

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The company site a login through the company's own login page came back from: its host, and
 * the country it is for.
 */
@Parcelize
data class ExternalAuthServerInfo(
    val host: String,
    val countryCode: String,
    val countryName: String,
) : Parcelable
