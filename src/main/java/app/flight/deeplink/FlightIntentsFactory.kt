/*
 * Declares how other code gets intents for the flight search form, the flight search results and
 * the flight tracker screens. FlightSearchDeepLinkHandler and FlightSeoDeepLinkHandler build their
 * launches through it.
 */
package app.flight.deeplink

import android.content.Context
import android.content.Intent
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import java.time.LocalDate

interface FlightIntentsFactory {
    fun newIntentToFrontDoorFlightSearchForm(context: Context): Intent
    fun newIntentToFrontDoorFlightSearchFormWithError(context: Context, request: StreamingFlightSearchRequest, errorMessage: String): Intent
    fun newIntentToFrontDoorFlightSearchFormWithError(context: Context, errorMessage: String): Intent
    /**
     * resultId defaults to null when the link named no result.
     */
    fun newIntentToFlightSearch(context: Context, request: StreamingFlightSearchRequest, resultId: String? = null): Intent
    /**
     * Origin may be left out, but destination is required.
     */
    fun newIntentToFrontDoorFlightSearchFormOriginDestination(
        context: Context,
        origin: FlightSearchAirportParams? = null,
        destination: FlightSearchAirportParams
    ): Intent
    fun newIntentToFlightTrackerSchedule(context: Context): Intent
    fun newIntentToFlightTrackerSearchByFlight(context: Context, airlineCode: String, flightNumber: String, departureDate: LocalDate): Intent
    fun newIntentToFlightTrackerSearchBySchedule(context: Context, airportCode: String): Intent
}
