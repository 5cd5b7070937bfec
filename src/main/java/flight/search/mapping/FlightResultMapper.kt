/*
 * Converts a raw flight poll response into the generic model for the given search parameters, and
 * offers clearCache to reset any cache an implementation holds.
 */
package flight.search.mapping

import com.pelratra.android.search.flight.data.model.FlightSearchParameters
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import iris.flight.poll.IrisFlightPollResponse

interface FlightResultMapper {

    fun mapToResult(response: IrisFlightPollResponse, searchParameters: FlightSearchParameters): GenericFlightPollResponse

    fun clearCache()
}
