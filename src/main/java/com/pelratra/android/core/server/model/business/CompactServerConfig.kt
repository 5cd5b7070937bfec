package com.pelratra.android.core.server.model.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The part of a server's settings bundled with the app for every server, read before the full
 * configuration is loaded: which consent banner applies, and whether the country is in the EEA.
 */
@Parcelize
data class CompactServerConfig(
    val privacyBanner: ConsentRegion? = null,
    val isEEACountry: Boolean = false,
) : Parcelable
