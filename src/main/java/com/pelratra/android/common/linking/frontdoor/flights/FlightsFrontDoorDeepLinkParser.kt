/*
 * Recognizes flight front-door deep links and turns their query string into flight search form
 * parameters. A link is recognized only when it carries at least one known flight query parameter
 * and its first path segments match one of two configured flight prefixes. Parsing gives airport
 * and date handling to LocationParamParser, looks up the cabin class in FlightsCabinClassQuery,
 * and keeps passenger type counts only when the settings flag allows them. The result is wrapped
 * in a FlightsFrontDoorDeepLinkAction along with the raw filter tags.
 */
package com.pelratra.android.common.linking.frontdoor.flights

import android.net.Uri
import app.search.location2.LocationParamParser
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatchingAny
import com.pelratra.android.search.flight.data.model.CabinType

/**
 * appSettings supplies the PTC flag, buildConfigHelper supplies the path prefixes used for
 * recognition, and parametersParser converts raw airport and date strings.
 */
internal class FlightsFrontDoorDeepLinkParser(
    private val appSettings: ApplicationSettings,
    private val buildConfigHelper: AppConfiguration,
    private val parametersParser: LocationParamParser,
) : RecognizableDeepLinkParser<FlightsFrontDoorDeepLinkAction> {

    companion object {
        /**
         * Read as a plain string and passed on unparsed in the action.
         */
        private const val FILTER_TAGS = "tags"
        /**
         * The match is exact and case-sensitive, so "ow" sets isOneWay to true, while "OW", any
         * other value or a missing flight type all give false.
         */
        private const val FLIGHT_TYPE_ONEWAY = "ow"

        private val DEPARTURE_DATE = FlightsQueryParam.DEPARTURE_DATE.paramName
        private val RETURN_DATE = FlightsQueryParam.RETURN_DATE.paramName
        private val DEPARTURE_DAYS_FROM_TODAY = FlightsQueryParam.DEPARTURE_DAYS_FROM_TODAY.paramName
        private val LENGTH_OF_STAY = FlightsQueryParam.LENGTH_OF_STAY.paramName
        private val ORIGIN_IATA = FlightsQueryParam.ORIGIN_IATA.paramName
        private val DESTINATION_IATA = FlightsQueryParam.DESTINATION_IATA.paramName
        private val ADULTS_COUNT = FlightsQueryParam.ADULTS_COUNT.paramName
        private val CHILDREN_COUNT = FlightsQueryParam.CHILDREN_COUNT.paramName
        private val YOUTHS_COUNT = FlightsQueryParam.YOUTHS_COUNT.paramName
        private val SENIORS_COUNT = FlightsQueryParam.SENIORS_COUNT.paramName
        private val STUDENTS_COUNT = FlightsQueryParam.STUDENTS_COUNT.paramName
        private val LAP_INFANTS_COUNT = FlightsQueryParam.LAP_INFANTS_COUNT.paramName
        private val SEAT_INFANTS_COUNT = FlightsQueryParam.SEAT_INFANTS_COUNT.paramName
        private val CABIN_CLASS = FlightsQueryParam.CABIN_CLASS.paramName
        private val FLIGHT_TYPE = FlightsQueryParam.FLIGHT_TYPE.paramName
    }

    /**
     * A null or blank value gives null. Otherwise the value must equal some entry's queryValue
     * exactly, and an unknown value also gives null rather than an error.
     */
    private fun parseCabinClass(cabinClass: String?): CabinType? {
        return if (cabinClass.isNullOrBlank()) {
            null
        } else {
            FlightsCabinClassQuery.entries.firstOrNull { it.queryValue == cabinClass }?.toFlightCabinClass()
        }
    }

    /**
     * Each field is read on its own, so a missing or malformed parameter only leaves that field
     * null and never fails the whole parse.
     */
    private fun parseParameters(uri: Uri): FlightsSearchFormUrlParameters {
        val origin = uri.getQueryParameter(ORIGIN_IATA)?.let(parametersParser::parseFlightAirportParams)
        val destination = uri.getQueryParameter(DESTINATION_IATA)?.let(parametersParser::parseFlightAirportParams)
        // toLongOrNull turns "3" into 3, while "3d" or "" become null.
        val departureDaysFromToday = uri.getQueryParameter(DEPARTURE_DAYS_FROM_TODAY)?.toLongOrNull()
        val lengthOfStay = uri.getQueryParameter(LENGTH_OF_STAY)?.toLongOrNull()

        // Explicit dates and the relative offset plus length of stay are all handed over together,
        // and parseDates decides the resulting departure and return pair.
        val (departureDate, returnDate) = parametersParser.parseDates(
            startDateStr = uri.getQueryParameter(DEPARTURE_DATE),
            endDateStr = uri.getQueryParameter(RETURN_DATE),
            startDateFromToday = departureDaysFromToday,
            lengthOfStay = lengthOfStay,
        )

        val cabinType = parseCabinClass(uri.getQueryParameter(CABIN_CLASS))

        // A non-numeric count such as "two" becomes null before the PTC check. A valid "2" still
        // becomes null when PTC is not allowed.
        val adultsCount = uri.getQueryParameter(ADULTS_COUNT)?.toIntOrNull().parsePtcParam()
        val studentsCount = uri.getQueryParameter(STUDENTS_COUNT)?.toIntOrNull().parsePtcParam()
        val youthsCount = uri.getQueryParameter(YOUTHS_COUNT)?.toIntOrNull().parsePtcParam()
        val seniorsCount = uri.getQueryParameter(SENIORS_COUNT)?.toIntOrNull().parsePtcParam()
        val childrenCount = uri.getQueryParameter(CHILDREN_COUNT)?.toIntOrNull().parsePtcParam()
        val lapInfantCount = uri.getQueryParameter(LAP_INFANTS_COUNT)?.toIntOrNull().parsePtcParam()
        val seatInfantsCount = uri.getQueryParameter(SEAT_INFANTS_COUNT)?.toIntOrNull().parsePtcParam()

        val isOneway = uri.getQueryParameter(FLIGHT_TYPE) == FLIGHT_TYPE_ONEWAY

        return FlightsSearchFormUrlParameters(
            departureDate = departureDate,
            returnDate = returnDate,
            origin = origin,
            destination = destination,
            adultsCount = adultsCount,
            childrenCount = childrenCount,
            youthsCount = youthsCount,
            seniorsCount = seniorsCount,
            studentsCount = studentsCount,
            lapInfantsCount = lapInfantCount,
            seatInfantsCount = seatInfantsCount,
            cabinClass = cabinType,
            isOneWay = isOneway,
        )
    }

    /**
     * Returns the receiver unchanged when PTC is allowed and null otherwise. The flag is read
     * again on every call.
     */
    private fun Int?.parsePtcParam(): Int? {
        // Passenger type counts are only kept when PTC is allowed
        return takeIf { appSettings.isPtcAllowed }
    }

    /**
     * The && short-circuits, so the path prefixes are checked only when at least one flight query
     * parameter is present.
     */
    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        return FlightsQueryParam.hasAnyCustomParameter(uri.queryParameterNames) &&
                uri.firstSegmentsMatchingAny(buildConfigHelper.deepLinkFlightPrefix, buildConfigHelper.deepLinkMomondoFlightFDPrefix)
    }

    /**
     * Assumes isRecognizedDeepLink has already returned true and does not check again. filterTags
     * is null when the parameter is absent.
     */
    override suspend fun parseRecognizedDeepLink(uri: Uri): FlightsFrontDoorDeepLinkAction {
        return FlightsFrontDoorDeepLinkAction(
            parameters = parseParameters(uri),
            filterTags = uri.getQueryParameter(FILTER_TAGS)
        )
    }
}
