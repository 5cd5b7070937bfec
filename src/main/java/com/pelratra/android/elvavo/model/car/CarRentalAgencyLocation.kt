package com.pelratra.android.elvavo.model.car

import android.os.Parcelable
import com.pelratra.android.common.car.search.model.business.CarAgencyLocation
import com.pelratra.android.common.car.search.model.business.CarAgencyOverallScore
import com.pelratra.android.core.map.LatLng
import kotlinx.parcelize.Parcelize

/**
 * A pick-up or drop-off place of the agency shown on a car's details. The location type is either
 * given or read from its API key (see getLocationType()).
 */
@Parcelize
data class CarRentalAgencyLocation(
    val airportCode: String?,
    val address: String?,
    val city: String?,
    val countryCode: String?,
    val coordinates: LatLng?,
    val terminalName: String?,
    val locationTypeKey: String? = null,
    val locationType: CarAgencyLocation.LocationType? = null,
    val overallScore: CarAgencyOverallScore? = null,
    val scoreBreakdown: HashMap<String, CarAgencyOverallScore?> = HashMap(),
) : Parcelable
