package pricecheckmodel

import com.pelratra.android.appbase.iris.model.IrisPrice
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import java.time.LocalDate

/**
 * What an uploaded picture led to: a flight search to poll, or an error screen that opens the
 * flight form with what was read.
 */
sealed interface PriceCheckResult {

    data class Polling(
        val searchId: String,
        val price: IrisPrice?,
        val searchRequest: StreamingFlightSearchRequest,
    ) : PriceCheckResult

    data class Error(
        val title: String? = null,
        val subtitle: String? = null,
        val flightSearchContext: FlightSearchFormContext,
        val initialDepartureDate: LocalDate? = null,
        val initialReturnDate: LocalDate? = null,
    ) : PriceCheckResult
}
