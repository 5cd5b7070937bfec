/*
 * Turns a FlightSearchParameters into a StreamingFlightSearchRequest tagged with the front-door
 * page source. The extension toSearchRequest drives the work: passengers go through toPtcParams,
 * the cabin class through toFlightCabinClass, and each leg through toRequestLeg, which calls
 * toAirportParams for its origin and destination. Missing inputs fall back to defaults: one adult,
 * economy, an empty leg list and zero bags. The helpers keep no state between calls, so they can
 * be called in any order.
 */
package search.requestmapper

import app.syrivia.FlightSearchParameters
import app.syrivia.FlightSearchParameters.FlightLeg
import app.syrivia.StationType
import app.search.location.AirportsSearchLocation
import app.search.location.CabinClass
import app.search.location.NearbyAirportsSearchLocation
import app.search.location.PassengerType
import app.search.location.RegionSearchLocation
import app.search.location.SearchLocation
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.common.models.RalviLorKey
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.flight.data.model.ptc.PTCParams.Companion.builder
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import search.results2.PageSource

/**
 * The concrete location type decides which fields get set, and a display name passed in by the
 * caller wins over the code. A location of any other SearchLocation subtype reaches build() with
 * no fields set.
 */
private fun toAirportParams(
    searchLocation: SearchLocation,
    displayName: String?,
    locationType: String?,
    cityName: String?,
): FlightSearchAirportParams = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
    .apply {
        when (searchLocation) {
            is AirportsSearchLocation -> {
                // Only the first code of a multi-airport location is used, so the list must not be
                // empty, since first() throws on an empty list.
                val locationName = searchLocation.airportCodes.first()
                setDisplayName(displayName ?: locationName)
                setSearchFormPrimary(locationName)
                setAirportCode(locationName)
                // Only this branch passes on location type and city name; the nearby-airport and
                // region branches drop them.
                setLocationType(locationType)
                setCityName(cityName)
            }

            is NearbyAirportsSearchLocation -> {
                setDisplayName(displayName ?: searchLocation.airportCode)
                setSearchFormPrimary(searchLocation.airportCode)
                setAirportCode(searchLocation.airportCode)
            }

            is RegionSearchLocation -> {
                setDisplayName(displayName ?: searchLocation.regionCode)
                setSearchFormPrimary(searchLocation.regionCode)
                // Free regions and regular regions are sent under different ids
                if (searchLocation.regionType == "freeRegion") {
                    setFreeRegionId(searchLocation.regionCode)
                } else {
                    setRegionId(searchLocation.regionCode)
                }
            }
        }
    }.build()

/**
 * Both null and any class not listed here map to economy.
 */
private fun toFlightCabinClass(cabinClass: CabinClass?): CabinType = when (cabinClass) {
    null -> CabinType.ECONOMY
    CabinClass.FIRST -> CabinType.FIRST
    CabinClass.BUSINESS -> CabinType.BUSINESS
    CabinClass.PREMIUM_ECONOMY -> CabinType.PREMIUM_ECONOMY
    else -> CabinType.ECONOMY
}

/**
 * A null list gives one adult. Otherwise each type is counted, so [ADULT, ADULT, CHILD] gives 2
 * adults, 1 child and zero for the rest, and an empty list gives all zeros. A single adult is
 * passed to buildSafe as its fallback value.
 */
private fun toPtcParams(passengers: List<PassengerType>?): AbstractPTCParams {
    if (passengers == null) return PTCParams.singleAdult()
    return builder()
        .setAdultsCount(passengers.count { it == PassengerType.ADULT })
        .setStudentsCount(passengers.count { it == PassengerType.STUDENT })
        .setSeniorsCount(passengers.count { it == PassengerType.SENIOR })
        .setYouthsCount(passengers.count { it == PassengerType.YOUTH })
        .setChildrenCount(passengers.count { it == PassengerType.CHILD })
        .setSeatInfantsCount(passengers.count { it == PassengerType.SEAT_INFANT })
        .setLapInfantsCount(passengers.count { it == PassengerType.LAP_INFANT })
        .buildSafe(PTCParams.singleAdult())
}

private fun toRequestLeg(flightLeg: FlightLeg): StreamingFlightSearchRequestLeg {
    // Station type keys are converted here so toAirportParams receives the mapped value. Missing
    // info or a missing key leaves the type null.
    val originStationType = flightLeg.originInfo?.stationType?.let { StationType.getStationTypeFromApiKey(it) }
    val destStationType = flightLeg.destinationInfo?.stationType?.let { StationType.getStationTypeFromApiKey(it) }
    // A missing origin or destination is passed on as null, and a null flexMode hands
    // fromRalviLorKey a null key.
    return StreamingFlightSearchRequestLeg.Builder()
        .setOrigin(
            flightLeg.origin?.let {
                toAirportParams(
                    it,
                    flightLeg.originInfo?.localizedName,
                    originStationType,
                    flightLeg.originInfo?.localizedCityName,
                )
            }
        )
        .setDestination(
            flightLeg.destination?.let {
                toAirportParams(
                    it,
                    flightLeg.destinationInfo?.localizedName,
                    destStationType,
                    flightLeg.destinationInfo?.localizedCityName,
                )
            }
        )
        .setDepartureDate(flightLeg.departureDate)
        .setDepartureFlex(DatePickerFlexibleDateOption.fromRalviLorKey(flightLeg.flexMode?.let { RalviLorKey.fromApiKey(it) }))
        .build()
}

/**
 * A null legs list yields a request with no legs rather than failing.
 */
internal fun FlightSearchParameters.toSearchRequest(): StreamingFlightSearchRequest {
    return StreamingFlightSearchRequest(
        toPtcParams(passengers),
        toFlightCabinClass(cabinClass),
        legs.orEmpty().map { toRequestLeg(it) },
        PageSource.FRONT_DOOR
    ).apply {
        // Null bag counts are treated as zero. Carry-on bags only set a yes/no fee flag, so 1 or 2
        // bags both turn it on and 0 turns it off.
        checkedBagsCount = this@toSearchRequest.checkedBags ?: 0
        setIncludeCarryOnFee((this@toSearchRequest.carryOnBags ?: 0) > 0)
    }
}
