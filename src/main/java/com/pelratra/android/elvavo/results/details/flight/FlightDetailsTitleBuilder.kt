/*
 * Builds the flight-details title from the first and last segments of a result's first and last
 * legs. buildToolbarTitle writes the four location fields, then calls buildTitleFromResult, which
 * picks a string template by trip type and by whether the return leg mirrors the outbound leg. The
 * location fields are shared mutable state, so a title built without buildToolbarTitle uses the
 * constructor values, and each buildToolbarTitle call overwrites those values.
 */
package com.pelratra.android.elvavo.results.details.flight

import androidx.annotation.StringRes
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.search.flight.data.model.FlightSearchType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultSegment
import com.pelratra.android.elvavo.model.flight.getDestinationLocationDetail
import com.pelratra.android.elvavo.model.flight.getOriginLocationDetail

class FlightDetailsTitleBuilder @JvmOverloads constructor(
    private var outboundOrigin: String? = null,
    private var outboundDestination: String? = null,
    private var returningOrigin: String? = null,
    private var returningDestination: String? = null,
    private var request: StreamingFlightSearchRequest,
    private var i18NUtils: I18NUtils,
) {

    /**
     * Only TRAIN and BUS give true, and any other station type leads to an airport code being
     * shown.
     */
    private fun isBusOrTrainStation(type: String?) = FlightSearchType.fromApiKey(type).let { searchType ->
        searchType == FlightSearchType.TRAIN || searchType == FlightSearchType.BUS
    }

    private fun StreamingFlightSearchRequest.TripType.isOneWay() = this == StreamingFlightSearchRequest.TripType.ONEWAY

    /**
     * This member extension takes precedence over the standard last() inside this class, and it
     * throws IndexOutOfBoundsException on an empty list.
     */
    private fun List<MergedFlightSearchResultSegment>.last() = get(size - 1)

    /**
     * Builds the title from the current origins and destinations.
     * A round trip that does not return to its origin uses [stringId].
     */
    fun buildTitleFromResult(@StringRes stringId: Int): String {
        val isMultiCity = request.tripType == StreamingFlightSearchRequest.TripType.MULTICITY

        // Only round trips reach this branch, while one-way and multi-city trips share the
        // two-location title.
        return if (!request.tripType.isOneWay() && !isMultiCity) {
            // Example: JFK→LHR out and LHR→JFK back match, giving a title with only JFK and LHR. A
            // return of LHR→CDG would instead put all four values into stringId.
            if (outboundDestination == returningOrigin && returningDestination == outboundOrigin) {
                // Only 2 locations to show: the return leg is the outbound leg flipped
                i18NUtils.getString(
                    AppResources.StringResources.FLIGHT_SEARCH_RESULTS_TITLE,
                    outboundOrigin, outboundDestination)
            } else {
                i18NUtils.getString(stringId, outboundOrigin, outboundDestination, returningOrigin, returningDestination)
            }
        } else {
            // Shows the outbound origin and the returning destination. For a one-leg result both
            // come from the same leg, so the title reads from origin to final destination.
            i18NUtils.getString(AppResources.StringResources.FLIGHT_SEARCH_RESULTS_TITLE, outboundOrigin, returningDestination)
        }
    }

    fun buildToolbarTitle(result: MergedFlightSearchResult): String {
        // first() throws on a result with no legs, and with a single leg, outboundLeg and
        // returningLeg are the same leg.
        val outboundLeg = result.legs.first()

        val outboundSegments = outboundLeg.segments

        val returningLeg = result.legs.last()
        val returningSegments = returningLeg.segments

        // Bus or train stations show the location's display name, while airports show the airport
        // code.
        val isOutboundOriginBusOrTrain = isBusOrTrainStation(outboundSegments.first().stationType)
        val isOutboundDestinationBusOrTrain = isBusOrTrainStation(outboundSegments.last().stationType)
        val isReturningOriginBusOrTrain = isBusOrTrainStation(returningSegments.first().stationType)
        val isReturningDestinationBusOrTrain = isBusOrTrainStation(returningSegments.last().stationType)

        outboundOrigin = if (isOutboundOriginBusOrTrain) {
            outboundSegments.first().getOriginLocationDetail().displayName
        } else {
            outboundSegments.first().originAirportCode
        }
        outboundDestination = if (isOutboundDestinationBusOrTrain) {
            outboundSegments.last().getDestinationLocationDetail().displayName
        } else {
            outboundSegments.last().destinationAirportCode
        }

        returningOrigin = if (isReturningOriginBusOrTrain) {
            returningSegments.first().getOriginLocationDetail().displayName
        } else {
            returningSegments.first().originAirportCode
        }
        returningDestination = if (isReturningDestinationBusOrTrain) {
            returningSegments.last().getDestinationLocationDetail().displayName
        } else {
            returningSegments.last().destinationAirportCode
        }
        // Round trips that return to different airports use the four-location template.
        val title = buildTitleFromResult(AppResources.StringResources.FLIGHT_SEARCH_RESULT_DETAILS_TITLE_ROUND_TRIP_DIFFERENT_AIRPORTS)
        return title
    }
}
