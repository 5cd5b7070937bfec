/*
 * Builds a back stack of intents for check-in deep links: the main activity, then trip summaries,
 * then trip details when the URI carries the needed segments. The handles method accepts URIs with
 * exactly five path segments, any of which is the check-in literal. The constructIntent method
 * reads the trip id, event id and flight info segments by fixed zero-based index. It then passes
 * the flight info through parseFlightInfo, which gives optional scroll info for trip details.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.TripSummariesIntentFactory
import com.pelratra.android.trips.details.TripDetailsIntentScrollInfo
import com.pelratra.android.elvavo.params.FrontDoorHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Handles check-in deeplinks with five path segments. It will build a path of 3 activities:
 * 1. Main
 * 2. Trip Summaries
 * 3. Trip details.
 * Passes the parsed flight info, if any, on to the trip details.
 */
class TripCheckInDeeplinkHandler(
    val context: Context,
    private val tripSummariesIntentFactory: TripSummariesIntentFactory,
    private val tripDetailsIntentBuilder: TripDetailsIntentBuilder
) : DeepLinkHandler(context) {

    /**
     * The check-in literal may sit at any position, so /trips/T1/checkin/42/info matches, and so
     * does /checkin/T1/x/42/info.
     */
    override fun handles(uri: Uri?): Boolean {
        return uri != null &&
                uri.pathSegments != null &&
                uri.pathSegments.size == DEEPLINK_PATH_SEGMENTS_COUNT &&
                uri.pathSegments.any { it == PATH_CHECK_IN }
    }

    override fun constructIntent(uri: Uri?): Array<Intent> {
        val builder = TaskStackBuilder.create(applicationContext)
        val main = Intent(applicationContext, FrontDoorHelper.mainActivityClass)
        val tripSummaries = tripSummariesIntentFactory.buildIntent(applicationContext)

        builder.addNextIntent(main)
        builder.addNextIntent(tripSummaries)

        if (uri != null) {
            val pathSegments = uri.pathSegments

            // This checks again because constructIntent can be called with a URI that handles
            // would reject. In that case the stack ends at trip summaries.
            if (pathSegments != null && pathSegments.size == DEEPLINK_PATH_SEGMENTS_COUNT) {
                val tripId = uri.pathSegments[TRIP_ID_POSITION]
                // A non-numeric event id, such as "abc", falls back to 0.
                val eventId = uri.pathSegments[EVENT_ID_POSITION].toIntOrNull() ?: 0
                val deepLinkFlightInfo = uri.pathSegments[FLIGHT_INFO_POSITION]
                // This is null when the segment has no flight pattern or its date is invalid. Trip
                // details still opens, just without scroll info.
                val flightInfo: TripDetailsIntentScrollInfo? = parseFlightInfo(deepLinkFlightInfo)

                builder.addNextIntent(
                    tripDetailsIntentBuilder.newIntent(
                        applicationContext,
                        tripId,
                        isOpenedFromDeepLink = true,
                        eventIdToScroll = eventId,
                        scrollInfo = flightInfo
                    )
                )
            }
        }

        // The intents come back in the order they were added, so the result holds two or three
        // intents.
        return builder.intents
    }

    private fun parseFlightInfo(deepLinkFlightInfo: String): TripDetailsIntentScrollInfo? {
        // The find method searches anywhere in the segment, so text before or after the pattern is
        // ignored. For example, "xJFK-LHR-yyyyMMdd-BA-117" still yields JFK, LHR, the date, BA and
        // 117.
        val matcher = FLIGHT_INFO_REGEX.find(deepLinkFlightInfo)

        if (matcher != null) {
            val departureAirportCode = matcher.groupValues[FLIGHT_INFO_GROUP_DEPARTURE_AIRPORT]
            val arrivalAirportCode = matcher.groupValues[FLIGHT_INFO_GROUP_ARRIVAL_AIRPORT]
            val departureDateString = matcher.groupValues[FLIGHT_INFO_GROUP_DEPARTURE_DATE]
            val airlineCode = matcher.groupValues[FLIGHT_INFO_GROUP_AIRLINE_CODE]
            val carrierNumber = matcher.groupValues[FLIGHT_INFO_GROUP_CARRIER_NUMBER]

            try {
                // Eight digits can still be an invalid date, for example with month 13. The parse
                // then throws, and the method returns null.
                val departureDate = LocalDate.parse(departureDateString, DEPARTURE_DATE_PARSER)
                return TripDetailsIntentScrollInfo(
                    deeplinkDepartureAirportCode = departureAirportCode,
                    deeplinkArrivalAirportCode = arrivalAirportCode,
                    deeplinkDepartureDate = departureDate,
                    deeplinkAirlineCode = airlineCode,
                    deeplinkCarrierNumber = carrierNumber,
                )
            } catch (e: DateTimeParseException) {
                return null
            }
        }

        return null
    }

    companion object {

        internal const val PATH_CHECK_IN = "checkin"
        /**
         * These indexes are zero-based into pathSegments. Index 0, and index 2 where check-in
         * usually sits, are never read.
         */
        internal const val TRIP_ID_POSITION = 1
        internal const val EVENT_ID_POSITION = 3
        internal const val DEEPLINK_PATH_SEGMENTS_COUNT = 5
        internal const val FLIGHT_INFO_POSITION = 4

        /**
         * The groups, in order, are departure airport, arrival airport, an eight-digit date,
         * airline code and carrier number. They are separated by hyphens and match the constants
         * below.
         */
        private val FLIGHT_INFO_REGEX = Regex("([A-Z]{3})-([A-Z]{3})-([0-9]{8})-([A-Z|0-9]+)-([0-9]+)")
        private const val FLIGHT_INFO_GROUP_DEPARTURE_AIRPORT = 1
        private const val FLIGHT_INFO_GROUP_ARRIVAL_AIRPORT = 2
        private const val FLIGHT_INFO_GROUP_DEPARTURE_DATE = 3
        private const val FLIGHT_INFO_GROUP_AIRLINE_CODE = 4
        private const val FLIGHT_INFO_GROUP_CARRIER_NUMBER = 5
        private val DEPARTURE_DATE_PARSER = DateTimeFormatter.ofPattern("yyyyMMdd")
    }
}
