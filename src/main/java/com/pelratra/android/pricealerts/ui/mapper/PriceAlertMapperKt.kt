/*
 * Provides extension functions that turn the Iris flight alert models and their fares into details
 * UI models. The exact-dates mapping copies the alert's traveler counts into a FlightPTC. The
 * lowest-fares and top-cities mappings use a default FlightPTC and convert the cached fares
 * through Fare.toUiModel. Each flight mapping sets its nonstop flag from the stops filter's
 * include list with a case-insensitive match. Helpers also split a FlightTimeWindow into departure
 * and arrival ranges and check whether a fare can start a search.
 */
package com.pelratra.android.pricealerts.ui.mapper

import com.pelratra.android.pricealerts.model.Fare
import com.pelratra.android.pricealerts.model.FlightExactAlert
import com.pelratra.android.pricealerts.model.FlightAlert
import com.pelratra.android.pricealerts.model.FlightTimeWindow
import com.pelratra.android.pricealerts.model.StopPreference
import com.pelratra.android.pricealerts.model.TimeRange
import com.pelratra.android.pricealerts.ui.model.FlightPTC
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsLowestFaresPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsTopCitiesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisFareUiModel
import java.time.format.DateTimeFormatter

private val formatter = DateTimeFormatter.ofPattern("yyyyMM")

/**
 * A fare can start a search only when both the destination city and the destination code are
 * non-null. No other fields are checked.
 */
fun IrisFareUiModel.isValidForSearchRequest(): Boolean {
    return destinationAirportCity != null && destinationAirportCode != null
}

fun FlightExactAlert.toFlightsExactDatesPriceAlertDetailsUiModel(): FlightsExactDatesPriceAlertDetailsUiModel {
    // A null at any step of the chain (no filters, no stops filter or no include list) gives
    // false. Because the match ignores case, "NonStop" also counts.
    val isNonStopOnly = filters
            ?.stopsIrisFlightAlertStopsFilter
            ?.include
            ?.any { it.equals("nonstop", true) } ?: false

    // The counts are positional: adult, student, senior, youth, child, seat infant, lap infant.
    val ptcUiModel = FlightPTC(
            travelersAdult, travelersStudent, travelersSenior, travelersYouth,
            travelersChild, travelersSeatInfant, travelersLapInfant
    )
    // Airport names go into the *City fields and city names into the *CityOnly fields. The date
    // flex values fill the RalviLor fields.
    return FlightsExactDatesPriceAlertDetailsUiModel(
            originAirportCity = originAirportName,
            originAirportCityOnly = originCityName,
            originAirportCode = originAirportCode,
            destinationAirportCity = destinationAirportName,
            destinationAirportCityOnly = destinationCityName,
            destinationAirportCode = destinationAirportCode,
            departureDate = departDate,
            returnDate = returnDate,
            cabinClass = cabinClass,
            resultId = resultId,
            departureRalviLor = departDateFlex,
            returnRalviLor = returnDateFlex,
            flightPTC = ptcUiModel,
            nonstopOnly = isNonStopOnly)
}

fun FlightAlert.toFlightsLowestFaresPriceAlertDetailsUiModel(): FlightsLowestFaresPriceAlertDetailsUiModel {
    // Uses the same null-safe, case-insensitive rule as the exact-dates mapping, but compares
    // against StopPreference.NON_STOP.value.
    val isDirectOnly = filters
            ?.stopsIrisFlightAlertStopsFilter
            ?.include
            ?.any { it.equals(StopPreference.NON_STOP.value, true) } ?: false

    val monthName = month?.let { String.format(it, formatter) }
    // No traveler counts are read from the alert, so the UI model gets FlightPTC's default values.
    val ptcUiModel = FlightPTC()
    // A missing cachedPriceInfo or fares list becomes an empty list, never null. When fares are
    // present, their order is kept.
    val fareUiModels = cachedPriceInfo?.fares?.map { it.toUiModel() }
            ?: emptyList()

    return FlightsLowestFaresPriceAlertDetailsUiModel(
            originAirportCity = originAirportName,
            originAirportCityOnly = originCityName,
            originAirportCode = originAirportCode,
            flightPTC = ptcUiModel,
            destinationAirportCity = destinationAirportName,
            destinationAirportCityOnly = destinationCityName,
            destinationAirportCode = destinationAirportCode,
            timeFrameKey = monthName,
            nonstopOnly = isDirectOnly,
            fares = fareUiModels)
}

/**
 * Builds the same values as the lowest-fares mapping, but the result has no destination airport
 * fields.
 */
fun FlightAlert.toFlightsTopCitiesPriceAlertDetailsUiModel(): FlightsTopCitiesPriceAlertDetailsUiModel {
    val isDirectOnly = filters
            ?.stopsIrisFlightAlertStopsFilter
            ?.include
            ?.any { it.equals(StopPreference.NON_STOP.value, true) } ?: false

    val monthName = month?.let { String.format(it, formatter) }
    val ptcUiModel = FlightPTC()
    val fareUiModels = cachedPriceInfo?.fares?.map { it.toUiModel() }
            ?: emptyList()

    // The alert's region fills the destination, standing in for a single destination airport.
    return FlightsTopCitiesPriceAlertDetailsUiModel(
            originAirportCode = originAirportCode,
            originAirportCity = originAirportName,
            originAirportCityOnly = originCityName,
            flightPTC = ptcUiModel,
            timeFrameKey = monthName,
            nonstopOnly = isDirectOnly,
            destination = region,
            fares = fareUiModels)
}

/**
 * The first range is the departure takeoff window and the second is the arrival landing window.
 * Each null bound becomes 0, so a min of null with a max of 720 gives TimeRange(0, 720).
 */
fun FlightTimeWindow.toTimeRange(): Pair<TimeRange, TimeRange> {
    return Pair(
            TimeRange(departureTakeoffTimeMin ?: 0, departureTakeoffTimeMax ?: 0),
            TimeRange(arrivalLandingTimeMin ?: 0, arrivalLandingTimeMax ?: 0))
}

/**
 * Copies every field with named arguments and no conversion, so a new field on either side needs
 * its own line here.
 */
fun Fare.toUiModel(): IrisFareUiModel {
    return IrisFareUiModel(
            code = code,
            airlineLogoPath = airlineLogoPath,
            airlineName = airlineName,
            nonstopPrice = nonstopPrice,
            oneStopPrice = oneStopPrice,
            multipleStopsPrice = multipleStopsPrice,
            price = price,
            priceFormatted = priceFormatted,
            destinationAirportCode = destinationAirportCode,
            destinationAirportCity = destinationAirportCity,
            departureDate = departureDate,
            returnDate = returnDate,
            fareFound = fareFound,
            lowPriceFormatted = lowPriceFormatted,
            hotelName = hotelName,
            hotelStars = hotelStars,
            lowBasePrice = lowBasePrice,
            lowBasePriceFormatted = lowBasePriceFormatted
    )
}
