/*
 * Fetches flight price predictions from the API for the current calendar selection on the IO
 * dispatcher. The constructor rejects search parameters without origin or destination.
 * getPredictions chooses between a fixed departure date and a trip duration, calls the API and
 * awaits its reactive result. It then maps a successful response to domain predictions.
 */
package com.pelratra.android.datepicker.price.flight

import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.endDate
import com.pelratra.android.common.calendar.domain.isSingleSelection
import com.pelratra.android.common.calendar.domain.startDate
import com.pelratra.android.datepicker.SearchParameters
import com.pelratra.android.datepicker.price.PricePredictionsRepository
import com.pelratra.android.datepicker.requireDestinationAirport
import com.pelratra.android.datepicker.requireOriginAirport
import com.pelratra.core.coroutines.CoroutineDispatchers
import dates.ActiveDateEndpoint
import ralvilor.requireValue
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import pricepredictions.PricePredictions
import java.time.LocalDate
import java.time.temporal.ChronoUnit

internal class FlightPricePredictionsRepository(
    private val searchParams: SearchParameters.Flight,
    private val apiService: FlightPredictionsApiService,
    private val dispatchers: CoroutineDispatchers
) : PricePredictionsRepository {

    /**
     * require throws IllegalArgumentException, so creating the repository fails at construction
     * for an incomplete search.
     */
    init {
        require(searchParams.origin != null) {
            "Origin must not be null"
        }
        require(searchParams.destination != null) {
            "Destination must not be null"
        }
    }

    override suspend fun getPredictions(date: CalendarDate): PricePredictions = withContext(dispatchers.io) {
        val isOneWay = date.isSingleSelection

        val startDate: LocalDate?
        val tripDuration: Int?

        // With the return date active, predictions are requested for a fixed departure date;
        // otherwise they are requested for the current trip duration.
        when {
            // One-way searches also take this branch, but their start date is dropped before the
            // call below.
            isOneWay || (date is CalendarDate.Range && date.activeType == ActiveDateEndpoint.END) -> {
                startDate = date.startDate.requireValue()
                tripDuration = null
            }
            else -> {
                startDate = null
                // For example, departing the 1st and returning the 8th requests a trip duration of
                // 7 days.
                tripDuration = date.startDate.requireValue()
                    .until(date.endDate.requireValue(), ChronoUnit.DAYS)
                    .toInt()
            }
        }

        // A one-way request sends neither a trip duration nor a start date; a round trip sends
        // exactly one of the two, as chosen above.
        val response = apiService.getPredictions(
            origin = searchParams.requireOriginAirport(),
            destination = searchParams.requireDestinationAirport(),
            oneWay = isOneWay,
            nonStopOnly = searchParams.isNonStopOnly,
            tripDuration = if (isOneWay) null else tripDuration,
            startDate = startDate?.formatForBackEnd()?.takeUnless { isOneWay }
        ).await()

        // A response not marked successful, or one carrying an error, becomes an
        // IllegalStateException that includes the response's string form.
        response
            .takeIf { it.isSuccess && it.error == null }
            ?.toDomain()
            ?: error("Unsuccessful response from the API: $response")
    }
}
