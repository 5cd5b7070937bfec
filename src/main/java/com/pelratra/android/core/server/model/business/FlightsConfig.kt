package com.pelratra.android.core.server.model.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The flight settings of the selected server.
 */
@Parcelize
data class FlightsConfig(
    val ptcRanges: Map<String, FlightsPTCRange> = emptyMap(),
    val isBFCEnabled: Boolean = false,
    val isCabinBagFeesEnabled: Boolean = false,
    val transportationTypes: Map<String, String> = emptyMap(),
) : Parcelable
