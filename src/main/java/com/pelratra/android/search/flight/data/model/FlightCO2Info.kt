package com.pelratra.android.search.flight.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A result's carbon emission: how it compares with the route's typical emission, the difference
 * in percent and the amount.
 */
@Parcelize
data class FlightCO2Info(
    val co2Status: ReviewSentiment?,
    val co2Percent: Int?,
    val amount: Int?,
) : Parcelable
