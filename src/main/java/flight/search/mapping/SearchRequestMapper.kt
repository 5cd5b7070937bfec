/*
 * Defines turning flight search parameters into the poll request body that the flight poll
 * endpoint accepts.
 */
package flight.search.mapping

import com.pelratra.android.search.flight.data.model.FlightSearchParameters
import iris.flight.poll.IrisFlightPollRequest as FlightPollRequest

interface SearchRequestMapper {

    fun mapToSearchRequest(searchParameters: FlightSearchParameters): FlightPollRequest
}
