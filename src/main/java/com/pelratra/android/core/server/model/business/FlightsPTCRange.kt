package com.pelratra.android.core.server.model.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The server's settings for one passenger type: its label and description, the age range as
 * lower and upper bound (either may be unset), and the default value.
 */
@Parcelize
data class FlightsPTCRange(
    val label: String = "",
    val description: String = "",
    val range: Pair<Int?, Int?> = null to null,
    val defaultValue: String? = null,
) : Parcelable
