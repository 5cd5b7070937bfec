package com.pelratra.android.search.flight.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import search.results2.SearchResultItem
import kotlin.math.roundToInt

/**
 * The carbon emission banner of a flight search: the average emission of its flights and the
 * factors the partner's estimate rests on. A row of the results list; passed to the bottom sheet
 * as a Parcelable.
 */
@Parcelize
data class CarbonEmissionBanner(
    val averageCarbonEmissionGrams: Int,
    val partnerName: String?,
    val partnerUrl: String?,
    val carbonEmissionFactors: List<CarbonEmissionFactors>,
) : Parcelable, SearchResultItem {

    /** The average emission in whole kilograms, as the banner text shows it. */
    val averageCarbonEmission: Int
        get() = (averageCarbonEmissionGrams / 1000.0).roundToInt()
}

@Parcelize
data class CarbonEmissionFactors(
    val localizedLabel: String?,
    val localizedText: String?,
) : Parcelable
