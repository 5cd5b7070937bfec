package com.pelratra.android.common.data.explore

import android.os.Parcelable
import com.pelratra.android.core.map.LatLng
import explore.DatesMode
import explore.DestinationCodeType
import explore.DurationValue
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

/**
 * What a caller asks the explore screen to show: origin, destination, dates and filters. Null
 * fields leave the explore query's current value in place.
 */
@Parcelize
data class ExploreRequest @JvmOverloads constructor(
    val flightDuration: Int? = null,
    val budget: Int? = null,
    val firstDate: LocalDate? = null,
    val lastDate: LocalDate? = null,
    val isNonStop: Boolean = false,
    val airportCode: String? = null,
    val destinationId: String? = null,
    val destinationCodeType: DestinationCodeType? = null,
    val destinationRegion: LatLng? = null,
    val datesMode: DatesMode? = null,
    val stops: DurationValue = DurationValue.ANY,
    val useStaticResult: Boolean = false,
    val tripDurationDays: Int? = null,
    val tripDurationDaysMin: Int? = null,
    val typeOfTrip: String? = null,
    val isCovidMode: Boolean = false,
) : Parcelable
