/*
 * Turns a price check response into two inputs for flight search: a form context that pre-fills
 * origin and destination, and a streaming search request that starts a search directly. Both read
 * the outbound leg of the response's query and convert each airport through one private mapper, so
 * city id, code, display name and time zone are carried over the same way. Missing data is handled
 * differently in each: the form context falls back to the user's home airport or to None, while
 * the request becomes null.
 */
package com.pelratra.android.pricecheck

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.user.model.business.HomeAirport
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormLegs as LegsBuilders
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams.FlightSearchAirportParamsBuilder
import search.results2.PageSource
import pricecheckmodel.PriceCheckAirport
import pricecheckmodel.PriceCheckResponse

/**
 * The branch depends on which airports are known. Origin known and destination missing gives
 * FrontDoor with the origin. Both known gives FillForm. Origin missing ignores any destination and
 * uses the home airport if one is given, otherwise None.
 */
fun PriceCheckResponse.toFlightFormContext(currentHomeAirport: HomeAirport?): FlightSearchFormContext {
    val originAirport = priceCheckSearchQuery?.outboundLeg?.origin?.toFlightSearchAirportParams()
    val destinationAirport = priceCheckSearchQuery?.outboundLeg?.destination?.toFlightSearchAirportParams()
    return when {
        // The home airport has only a code and a name, so the name is used for both the display
        // name and the form primary text, and no city id or time zone is set.
        originAirport == null -> {
            if (currentHomeAirport != null) FlightSearchFormContext.FrontDoor(
                false,
                FlightSearchAirportParamsBuilder()
                    .setAirportCode(currentHomeAirport.code)
                    .setDisplayName(currentHomeAirport.name)
                    .setSearchFormPrimary(currentHomeAirport.name)
                    .build()
            ) else FlightSearchFormContext.None
        }
        destinationAirport == null -> {
            FlightSearchFormContext.FrontDoor(
                false,
                originAirport
            )
        }
        else -> {
            FlightSearchFormContext.FillForm(
                originAirport,
                destinationAirport,
            )
        }
    }
}

/**
 * The airport code becomes the search form primary text, and the city display name becomes the
 * display name.
 */
private fun PriceCheckAirport.toFlightSearchAirportParams(): FlightSearchAirportParams {
    return FlightSearchAirportParamsBuilder()
        .setCityId(this.cityId)
        .setAirportCode(this.code)
        .setDisplayName(this.cityDisplayName)
        .setTimeZoneId(this.timeZone)
        .setSearchFormPrimary(this.code)
        .build()
}

/**
 * Returns null unless origin, destination and departure date are all present, so a return date
 * alone never produces a request. For example, origin and destination known, departure set and
 * return null gives one leg from ExactLegsBuilder. Each date is fixed with EXACT, so no flexible
 * range is searched.
 */
fun PriceCheckResponse.toStreamingFlightSearchRequest(): StreamingFlightSearchRequest? {
    val outboundLeg = this.priceCheckSearchQuery?.outboundLeg
    val departureDate = this.priceCheckSearchQuery?.departureDate
    val returnDate = this.priceCheckSearchQuery?.returnDate

    val fromAirport = outboundLeg?.origin?.toFlightSearchAirportParams()
    val toAirport = outboundLeg?.destination?.toFlightSearchAirportParams()
    return if (fromAirport != null && toAirport != null && departureDate != null) {
        /**
         * Builds a list of legs using either one-way or round-trip from/to/dates.
         * There's no partial round-trip case in this method, so a round-trip requires
         * both a departure date and a return date.
         */
        val listLegs = if (returnDate != null) {
            // round trip
            LegsBuilders.FlexibleLegsBuilder(
                fromAirport,
                toAirport,
                departureDate,
                returnDate,
                DatePickerFlexibleDateOption.EXACT,
                DatePickerFlexibleDateOption.EXACT
            )
        } else {
            // oneway
            LegsBuilders.ExactLegsBuilder(
                fromAirport,
                toAirport,
                departureDate,
                DatePickerFlexibleDateOption.EXACT,
            )
        }.buildLegs()

        /**
         * Creates a new StreamingFlightSearchRequest to search flights for the given list of legs.
         * We will add one adult passenger in economy class to the request.
         * And source of this will be FRONT_DOOR
         */
        StreamingFlightSearchRequest(
            PTCParams.singleAdult(),
            CabinType.ECONOMY,
            listLegs,
            PageSource.FRONT_DOOR
        )
    } else {
        // Reached when the query lacks either airport or the departure date.
        null
    }
}
