/*
 * Defines polling for flight results: one search's parameters in, a Single emitting the generic
 * poll response out.
 */
package flight.search.mapping

import com.pelratra.android.search.flight.data.model.FlightSearchParameters
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import io.reactivex.rxjava3.core.Single

interface FlightPoller {

    fun poll(searchParameters: FlightSearchParameters): Single<GenericFlightPollResponse>
}
