/*
 * Loads the arrivals or departures board for an airport and widens the search until enough flights
 * come back. One search step takes the current UTC time, shifts it by the jitter's hour adjustment
 * and formats it, then calls the chosen API with that text and the jitter minutes. rxFlightsSearch
 * chains up to three such steps, moving to MEDIUM and then LARGE while the results stay below
 * MINIMUM_RESULT_COUNT.
 */
package com.pelratra.android.newflighttracker.schedule

import com.pelratra.android.newflighttracker.FlightTrackerApi
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import io.reactivex.rxjava3.core.Single
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Search call taking airport code, date-time text and jitter minutes.
 */
private typealias SearchApi = (String, String, Int) -> Single<List<FlightTrackerResponse>>

internal class FlightScheduleLoader(private val flightTrackerService: FlightTrackerApi) {

    // A later step's list replaces the earlier one rather than adding to it, and the LARGE result
    // is returned whatever its size. Example: SMALL gives 4 flights and MEDIUM gives 12, so the 12
    // pass the second check unchanged. An error from any call ends the chain.
    private fun rxFlightsSearch(
        airportCode: String,
        searchApi: SearchApi,
        searchWindow: ScheduleJitter = ScheduleJitter.SMALL // start with the close search and expand if needed
    ): Single<List<FlightTrackerResponse>> = rxFlightsSearchInternal(airportCode, searchApi, searchWindow)
        .flatMap { flights ->
            if (flights.size < MINIMUM_RESULT_COUNT) {
                rxFlightsSearchInternal(airportCode, searchApi, ScheduleJitter.MEDIUM)
            } else {
                Single.just(flights)
            }
        }
        .flatMap { flights ->
            if (flights.size < MINIMUM_RESULT_COUNT) {
                rxFlightsSearchInternal(airportCode, searchApi, ScheduleJitter.LARGE)
            } else {
                Single.just(flights)
            }
        }

    private fun rxFlightsSearchInternal(
        airportCode: String,
        searchApi: SearchApi,
        searchWindow: ScheduleJitter
    ): Single<List<FlightTrackerResponse>> {

        // The current time is read again on every step, so each retry uses a fresh time.
        val dateTimeText = hoursInFuture(searchWindow.hourAdjustment)
        return searchApi(airportCode, dateTimeText, searchWindow.jitterMinutes)
    }

    private fun hoursInFuture(hours: Int): String =
        ZonedDateTime.now(ZoneOffset.UTC).plusHours(hours.toLong()).format(DATE_TIME_FORMATTER)

    fun loadAirportArrivalsSchedule(airportCode: String): Single<List<FlightTrackerResponse>> =
        rxFlightsSearch(airportCode, flightTrackerService::getArrivals)

    fun loadAirportDeparturesSchedule(airportCode: String): Single<List<FlightTrackerResponse>> =
        rxFlightsSearch(airportCode, flightTrackerService::getDepartures)

    companion object {

        /**
         * Time accuracy available for search.
         */
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd-HH:mm")

        /**
         * Desired result size. If the loaded result is below this expand the time/space search window
         * by increasing the jitter.
         */
        private const val MINIMUM_RESULT_COUNT = 10
    }
}
