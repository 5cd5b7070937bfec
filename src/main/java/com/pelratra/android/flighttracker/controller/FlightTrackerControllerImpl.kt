/*
 * Keeps a local store of tracked flights up to date and exposes each operation to callers as an
 * RxJava type built from coroutines. Flight statuses come from the flight status service or, for
 * departure dates it does not support, from the OAG lookup. Each result is tagged with a trip id,
 * written through the DAO and registered for push notifications. Trip updates read the stored
 * trackers, fetch only segments that are missing or expired, save the results and then run cleanup
 * to delete stale rows. Every delete path removes the rows first and then deregisters their
 * encoded ids, and deregistration failures are only logged.
 */
package com.pelratra.android.flighttracker.controller

import app.datetime.DateTimeUtils
import app.datetime.TimeFormatter
import app.flightstatus.FlightStatusRequestBuilder
import app.network2.NetworkInfoProvider
import app.trips.display.TimezoneIndependentTimes
import android.content.Context
import com.pelratra.android.R
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.newflighttracker.FlightTrackerApi
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.database.room.daos.FlightTrackerDao
import com.pelratra.android.trips.model.responses.OagLookupResponse
import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import com.pelratra.android.trips.network.requests.FlightStatusesRequest
import com.pelratra.android.trips.summaries.adapters.items.FlightTrackerItem
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryBaseItem
import com.pelratra.core.coroutines.suspendRunCatching
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.PrintWriter
import java.io.StringWriter
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.rx3.awaitLast
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxMaybe
import kotlinx.coroutines.rx3.rxSingle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import trips.flighttracker.notification.FlightTrackerNotificationRequest
import trips.flighttracker.notification.toNotificationModel
import tracking.FlightTrackerUpdateSource
import tracking.StatusTracker

/**
 * The constructor is private, so instances come from newInstance. The DAO, preferences, network
 * provider and both services are resolved lazily through Koin on first use.
 */
class FlightTrackerControllerImpl private constructor(private val context: Context) : FlightTrackerController, KoinComponent {
    companion object {

        /**
         * These background images are cycled by list position when adapter items are built, so the
         * fourth flight reuses the first image.
         */
        private val flightBgResIds = listOf(R.drawable.sky1, R.drawable.sky2, R.drawable.sky3)

        @JvmStatic
        fun newInstance(context: Context): FlightTrackerControllerImpl {
            return FlightTrackerControllerImpl(context)
        }

        /**
         * This is the total number of status calls, not the number of extra retries: three
         * failures in a row end the loop with an empty result.
         */
        private const val RETRY_COUNT = 3L
    }

    internal val dao: FlightTrackerDao by inject()
    private val coreSettings: ReadablePreferences by inject()
    private val networkStateManager: NetworkInfoProvider by inject()
    internal val flightTrackerService: FlightTrackerApi by inject()
    private val oagFlightService: OagLookupApi by inject()

    /**
     * This public variant passes the raw lookup response through as a one-item stream, without the
     * success check or trip tagging done by the suspend overload below.
     */
    override fun getOAGFlights(airlineCode: String, flightNumber: String, departureDate: Long): Observable<OagLookupResponse> {
        return rxSingle { oagFlightService.getFlights(airlineCode, flightNumber, departureDate) }.toObservable()
    }

    /**
     * When the response is not marked successful, or carries no results, this returns an empty
     * list. Otherwise it writes tripId into every result object in place and returns them.
     */
    private suspend fun getOAGFlights(airlineCode: String, flightNumber: String, departureDate: Long, tripId: String): List<FlightTrackerResponse> {

        val oagLookupResponse: OagLookupResponse? = oagFlightService.getFlights(airlineCode, flightNumber, departureDate)
            .takeIf { it.isSuccess }

        return oagLookupResponse?.results
            ?.map { oagResult -> oagResult.apply { this.tripId = tripId } }
            ?: listOf()
    }

    /**
     * Any tracker whose departure and arrival airport codes match a flight segment of the trip
     * takes the trip's encoded id. Trackers with no match keep their current tripId. All trackers
     * are saved, matched or not.
     */
    private suspend fun cacheTripTrackerFlights(trip: TripDetails, flightTrackers: List<FlightTrackerResponse>) {
        val flightSegmentsFromTheTrip = TripEventUtils.getFlightSegmentsFromTheTrip(trip)

        flightSegmentsFromTheTrip.forEach {
            flightTrackers.forEach { flightTracker ->

                // Associate tripId with this flight.
                if (it.departureAirportCode == flightTracker.departureAirportCode &&
                    it.arrivalAirportCode == flightTracker.arrivalAirportCode) {

                    flightTracker.tripId = trip.encodedTripId
                }
            }
        }
        // Cache them.
        dao.updateFlights(flightTrackers)
    }

    /**
     * An empty input returns at once, without a network call. This keeps an empty query map from
     * ever reaching the status service.
     */
    private suspend fun createObservableForFlightsSupportedByFlightStats(flightTrackers: List<FlightTrackerResponse>): List<FlightTrackerResponse> {

        if (flightTrackers.isEmpty()) {
            return emptyList()
        }

        val flightStatusesQueryMap = FlightStatusesRequest.create(flightTrackers).toQueryMap()

        // Fetch a new list of flights.
        var result: List<FlightTrackerResponse>? = null
        var attempt = 0
        var shouldRetry = true
        // The first successful call stops the loop, and each failure is logged and leaves result
        // null. For example, a failure followed by a success makes two calls and returns the
        // second list.
        while (shouldRetry && attempt < RETRY_COUNT) {
            result = suspendRunCatching { flightTrackerService.getFlightsStatus(flightStatusesQueryMap) }
                .onFailure {
                    Logger.error(null, "Error fetching flight status", it)
                }
                .onSuccess {
                    shouldRetry = false
                }
                .getOrNull()

            attempt++
        }
        return result ?: emptyList()
    }

    /**
     * Flights are looked up one at a time, in input order, and the per-flight lists are flattened
     * into one list. A null airline code, flight number or tripId throws NullPointerException,
     * which fails the whole update.
     */
    private suspend fun createObservableForOtherFlights(flightTrackers: List<FlightTrackerResponse>): List<FlightTrackerResponse> {

        val flightTrackerResponses = mutableListOf<List<FlightTrackerResponse>>()

        flightTrackers.forEach { flightTracker ->

            // Retrieve the flight from OAG flights service.
            val airlineCode = flightTracker.airlineCode!!
            val flightNumber = flightTracker.flightNumber!!
            val departureDate = localDateToEpochTimestamp(flightTracker.scheduledDepartureGateLocalDate)
            val tripId = flightTracker.tripId!!
            flightTrackerResponses.add(getOAGFlights(airlineCode, flightNumber, departureDate, tripId))
        }
        val tripFlightTrackers: List<FlightTrackerResponse> = flightTrackerResponses.flatten()
        return tripFlightTrackers
    }

    /**
     * An empty id list skips the call entirely. A service failure is logged and swallowed, so the
     * delete operations that call this still complete normally.
     */
    internal suspend fun deregisterFlightTrackersForNotification(trackerIds: List<String>) {
        if (trackerIds.isEmpty()) {
            return
        }

        suspendRunCatching {
            flightTrackerService.deregisterFlightTrackerNotification(coreSettings.deviceId, trackerIds)
        }
            .onFailure {
                Logger.error(null, "Error deregistering flight tracker for notification", it)
            }
    }

    /**
     * The date is pinned to 12:00 UTC. The result is therefore days since the epoch × 86,400,000 +
     * 43,200,000 milliseconds.
     */
    private fun localDateToEpochTimestamp(date: LocalDate): Long {
        val zonedDateTime = ZonedDateTime.of(date, LocalTime.NOON, ZoneOffset.UTC)
        return zonedDateTime.toInstant().toEpochMilli()
    }

    /**
     * Failures here are not caught. In saveFlight and updateFlight the row is already saved when a
     * registration error fails the stream.
     */
    private suspend fun registerFlightTrackerForNotification(tracker: FlightTrackerResponse) {
        val trackerNotificationRequest = FlightTrackerNotificationRequest(
            coreSettings.deviceId,
            listOf(tracker.toNotificationModel())
        )
        flightTrackerService.registerFlightTrackersNotification(trackerNotificationRequest)
    }

    /**
     * Flights are ordered by scheduled local departure date, then airline code, then flight
     * number. Flights on the same day and airline therefore sort by number.
     */
    private fun sortManuallyTrackedFlights(manuallyTrackedFlights: List<FlightTrackerResponse>): List<FlightTrackerResponse> {
        // Sort the flights by date
        return manuallyTrackedFlights.sortedWith(
            compareBy<FlightTrackerResponse> { it.scheduledDepartureGateLocalDate }
                .thenBy { it.airlineCode }
                .thenBy { it.flightNumber }
        )
    }

    /**
     * Marketing airline code + Marketing carrier number + departure airport code + local departure date.
     */
    private fun TransitTravelSegment.trackedFlightId(): String {
        // The timestamp is parsed in the departure place's own time zone, so the formatted date is
        // the local departure date and not a UTC date.
        val eventDepartureEpochMillis = DateTimeUtils.parseZonedDateTime(
            departureTimestamp,
            TimeFormatter.getTimeZoneId(departurePlace.timeZoneIdForArithmetic)
        )
        val localDepartureDateTime = eventDepartureEpochMillis.format(TimezoneIndependentTimes.getServerDateFormat())
        return "$marketingAirlineCode-$marketingCarrierNumber-$departureAirportCode-$localDepartureDateTime"
    }

    /**
     * Copies the trip id of the matching saved flight onto each fetched flight.
     */
    private fun updateTripIdValueForTripsTrackedFlights(
        fetchedFlights: List<FlightTrackerResponse>,
        savedTrackedFlights: List<FlightTrackerResponse>
    ) {
        // Fetched and saved flights are matched by equal encoded strings, and the first match
        // wins. A fetched flight with no saved counterpart keeps whatever tripId it arrived with.
        fetchedFlights.forEach { flightTrackerResponse ->
            for (tripTrackedFlight in savedTrackedFlights) {
                if (flightTrackerResponse.generateEncodedString() == tripTrackedFlight.generateEncodedString()) {
                    flightTrackerResponse.tripId = tripTrackedFlight.tripId
                    break
                }
            }
        }
    }

    /**
     * A stored trip flight is discarded when it matches no current flight segment of the trip, or
     * when its dates are outside the valid range.
     */
    override fun cleanupTripTrackedFlights(trip: TripDetails): Completable {
        val flightSegmentsFromTheTrip = TripEventUtils.getFlightSegmentsFromTheTrip(trip, false)
        // Captured here so that failures inside the coroutine can report the caller's stack.
        val caller = RuntimeException("Trace")
        return rxCompletable {
            val storedTripFlights: List<FlightTrackerResponse> = dao.getTripTrackedFlights(trip.encodedTripId)
            // If the filter throws, the error is logged together with the stack captured at call
            // time. getOrDefault then marks every stored flight of the trip for deletion.
            val discardableFlights: List<FlightTrackerResponse> = runCatching {
                storedTripFlights.filter { persistedTrackedFlight ->
                    flightSegmentsFromTheTrip!!.none { TimezoneIndependentTimes.isSameFlight(persistedTrackedFlight, it) } ||
                        TimezoneIndependentTimes.isFlightOutOfValidRange(persistedTrackedFlight)
                }
            }.onFailure { throwable ->
                val stringWriter = StringWriter()
                caller.printStackTrace(PrintWriter(stringWriter))
                Logger.errorWithExtras(null, null, throwable) { addExtra("CALLER_STACK", stringWriter.toString()) }
            }.getOrDefault(storedTripFlights)

            // Flights are deleted one after another. Each deleteFlight also deregisters that
            // flight's notifications, and awaitLast waits for its single true.
            discardableFlights.forEach { flight -> deleteFlight(flight).awaitLast() }
        }
    }

    /**
     * The result is true only when getFlight emits a row. An empty Maybe from the DAO gives false.
     */
    override fun containsManuallyTrackedFlight(flightTrackerId: String): Single<Boolean> {
        return rxSingle {
            getFlight(flightTrackerId)
                .asFlow()
                .firstOrNull() != null
        }
    }

    /**
     * The background is chosen as index % 3 after sorting. Positions 0, 1, 2 and 3 get sky1, sky2,
     * sky3 and sky1 again.
     */
    override fun createTripsFlightsTrackersAdapterItems(): Observable<List<TripSummaryBaseItem>> {
        return rxSingle<List<TripSummaryBaseItem>> {
            val trackedFlights = dao.getManuallyTrackedFlights()
            sortManuallyTrackedFlights(trackedFlights).mapIndexed { index, flightTrackerResponse ->
                val resId = flightBgResIds[index % flightBgResIds.size]
                FlightTrackerItem(
                    context,
                    flightTrackerResponse,
                    resId
                )
            }
        }.toObservable()
    }

    override fun deleteAll(): Completable {
        return rxCompletable {
            dao.deleteAll()
        }
    }

    /**
     * The local row is removed before deregistration. Because deregistration failures are
     * swallowed, true is emitted whenever the database delete succeeds.
     */
    override fun deleteFlight(flightTracker: FlightTrackerResponse): Observable<Boolean> {
        return rxCompletable {
            dao.deleteFlight(flightTracker)
            deregisterFlightTrackersForNotification(listOf(flightTracker.generateEncodedString()))
        }
            .andThen(Observable.just(true))
    }

    /**
     * The trackers are read before the delete so that their encoded ids are still available for
     * deregistration.
     */
    override fun deleteTripTrackedFlights(tripId: String): Observable<Boolean> {
        return rxCompletable {
            val tripFlightTrackers = dao.getTripTrackedFlights(tripId)
            dao.deleteTripTrackedFlights(tripId)
            deregisterFlightTrackersForNotification(tripFlightTrackers.map { it.generateEncodedString() })
        }
            .andThen(Observable.just(true))
    }

    /**
     * This covers every trip-linked tracker in one pass. Rows are removed first, then all their
     * ids are deregistered in a single request.
     */
    override fun deleteTripsTrackedFlights(): Completable {
        return rxCompletable {
            val tripFlightTrackers = dao.getTripsTrackedFlights()
            dao.deleteTripsTrackedFlights()
            deregisterFlightTrackersForNotification(tripFlightTrackers.map { it.generateEncodedString() })
        }
    }

    /**
     * This emits true even when the service call fails, because the helper only logs the failure.
     */
    override fun deregisterFlightTrackerForNotification(trackerId: String): Single<Boolean> {
        return rxCompletable {
            deregisterFlightTrackersForNotification(listOf(trackerId))
        }
            .andThen(Single.just(true))
    }

    /**
     * Only active or scheduled flights are kept. The earliest by the manual sort order supplies
     * its encoded string, and an empty string is emitted when none remain.
     */
    override fun findManuallyTrackedFlightWithDepartureWithinADay(): Observable<String> {
        return rxSingle {
            dao.getManuallyTrackedFlights()
                .filter { it.isActiveOrScheduled }
                .let { sortManuallyTrackedFlights(it).firstOrNull()?.generateEncodedString() }
                ?: ""
        }.toObservable()
    }

    override fun getAllTrackedFlights(): Single<List<FlightTrackerResponse>> {
        return rxSingle {
            dao.getAllTrackedFlights()
        }
    }

    /**
     * When the DAO returns null the Maybe is empty, so the Observable completes without emitting.
     */
    override fun getFlight(id: String): Observable<FlightTrackerResponse> {
        return rxMaybe {
            dao.getFlightClearingOutdated(id)
        }
            .toObservable()
    }

    /**
     * This is a continuing stream of the DAO's count flow. distinctUntilChanged drops repeated
     * equal counts before conversion to an Observable.
     */
    override fun getTrackedFlightsCount(): Observable<Int> {
        return dao.getTrackedFlightsCount().distinctUntilChanged()
            .asObservable()
    }

    override fun getTripTrackedFlightsFromLocalDatabase(tripId: String): Observable<List<FlightTrackerResponse>> {
        return rxSingle {
            dao.getTripTrackedFlights(tripId)
        }
            .toObservable()
    }

    /**
     * When offline, this emits the cached row instead, which may be an empty stream if the flight
     * is not stored.
     */
    override fun refreshFlightStatus(flight: FlightTrackerResponse, requestSource: FlightTrackerUpdateSource): Observable<FlightTrackerResponse> {
        return if (networkStateManager.isDeviceOnline) {
            updateFlight(flight, requestSource)
        } else {
            getFlight(flight.encodedString)
        }
    }

    override fun saveFlight(flightTracker: FlightTrackerResponse): Observable<FlightTrackerResponse> {
        return rxSingle {
            dao.saveFlightAndGet(flightTracker).also {
                registerFlightTrackerForNotification(it)
            }
        }.toObservable()
    }

    /**
     * Only the first status returned is used, and an empty response fails with
     * NoSuchElementException. The original tripId is copied so the refreshed row stays linked to
     * the same trip.
     */
    override fun updateFlight(flight: FlightTrackerResponse, requestSource: FlightTrackerUpdateSource): Observable<FlightTrackerResponse> {
        return rxSingle {
            StatusTracker.trackStatusRequested(requestSource)
            val response = flightTrackerService.getFlightsStatus(FlightStatusesRequest.create(listOf(flight)).toQueryMap()).first()
            response.tripId = flight.tripId
            dao.saveFlightAndGet(response).also {
                // Register the new flight for flight notifications.
                registerFlightTrackerForNotification(it)
            }
        }.toObservable()
    }

    /**
     * With updateAll false, only flights whose cache has expired are refreshed. Each flight is
     * routed by whether its departure date is supported by flightstats, and only supported flights
     * record a status request.
     */
    override fun updateManuallyTrackedFlights(updateAll: Boolean, requestSource: FlightTrackerUpdateSource): Observable<List<FlightTrackerResponse>> {
        return rxSingle<List<FlightTrackerResponse>> {
            val storedFlights = dao.getManuallyTrackedFlights().filter { flightTracker ->
                updateAll || flightTracker.cacheHasExpired()
            }
            val flightsWithFlightstatsSupport = mutableListOf<FlightTrackerResponse>()
            val flightsWithoutSupport = mutableListOf<FlightTrackerResponse>()

            storedFlights.forEach { flightTracker ->
                val flightSupportedByFlightStats = TimezoneIndependentTimes.isSupportedByFlightstats(flightTracker.departureDateServerFormatted)

                if (flightSupportedByFlightStats) {
                    flightsWithFlightstatsSupport.add(flightTracker)
                    StatusTracker.trackStatusRequested(requestSource)
                } else {
                    flightsWithoutSupport.add(flightTracker)
                }
            }

            val flightsSupportedByFlightStats = createObservableForFlightsSupportedByFlightStats(flightsWithFlightstatsSupport)
            val oAGFlights = createObservableForOtherFlights(flightsWithoutSupport)

            // Flightstats results come first, then OAG results. tripId values are then restored
            // from the stored rows by encoded string before saving.
            val manuallyTrackedFlights = flightsSupportedByFlightStats + oAGFlights
            manuallyTrackedFlights.forEach {
                /** Setting the property trip id. */
                updateTripIdValueForTripsTrackedFlights(manuallyTrackedFlights, storedFlights)
            }

            dao.saveFlightsAndGet(manuallyTrackedFlights).toMutableList()
        }.toObservable()
    }

    /**
     * The lock only covers building the Single. The body runs later on subscription, outside the
     * lock.
     */
    @Synchronized
    override fun updateTripTrackedFlights(
        trip: TripDetails,
        includeExisting: Boolean,
        requestSource: FlightTrackerUpdateSource
    ): Observable<List<FlightTrackerResponse>> {
        return rxSingle<List<FlightTrackerResponse>> {
            // Only non-expired trackers count as existing. With includeExisting false, segments
            // whose tracker has expired are fetched again.
            val tripFlightTrackers = dao.getTripTrackedFlights(trip.encodedTripId)
                .filter { tripFlightTracker -> !tripFlightTracker.cacheHasExpired() }

            val flightSegments = TripEventUtils.getFlightSegmentsFromTheTrip(trip)
                .run {
                    if (!includeExisting) {
                        filter { segment ->
                            tripFlightTrackers.none { TimezoneIndependentTimes.isSameFlight(it, segment) }
                        }
                    } else {
                        this
                    }
                }
            // When nothing needs fetching, this returns early without calling the service and
            // without running cleanup.
            if (flightSegments.isEmpty()) {
                return@rxSingle emptyList()
            }
            // One status request is recorded per segment being fetched.
            flightSegments.forEach { StatusTracker.trackStatusRequested(requestSource) }

            // Every response is tagged with this trip's encoded id before saving, whatever flight
            // it reports.
            val flightStatusRequests = FlightStatusRequestBuilder.buildFlightStatusRequests(flightSegments)
            val flightTrackerResponses: List<FlightTrackerResponse> =
                flightTrackerService.getFlightsStatus(FlightStatusesRequest(flightStatusRequests).toQueryMap())
            flightTrackerResponses.forEach {
                it.tripId = trip.encodedTripId
            }

            // Cache the new flights.
            val manuallyTrackedFlights = dao.saveFlightsAndGet(flightTrackerResponses)

            // Finally we remove any out of range stored flights.
            cleanupTripTrackedFlights(trip).await()

            // The returned list is the one saved before cleanup ran.
            manuallyTrackedFlights
        }.toObservable()
    }

    /**
     * Trips are updated one after another, each awaited in turn. If two trips share an encoded id,
     * the later result replaces the earlier entry in the map.
     */
    override fun updateTripsTrackedFlights(trips: List<TripDetails>): Single<Map<String, List<FlightTrackerResponse>>> {
        return rxSingle {
            trips.associate {
                val tripTrackedFlights = updateTripTrackedFlights(
                    trip = it,
                    includeExisting = false,
                    requestSource = FlightTrackerUpdateSource.ALL_TRIPS_UPCOMING_FLIGHTS_SYNC
                )
                it.encodedTripId to tripTrackedFlights.awaitFirst()
            }
        }
    }

    /**
     * Both updates are only assembled here and start when the Completable is subscribed. mergeWith
     * runs them together, and an error in either fails the result.
     */
    override fun updateTripsTrackedFlightsAfterEventWasMoved(response: TripEventMoveResponse, oldTripId: String): Completable {
        val updateNewTripFlights = updateTripTrackedFlights(response.newTrip.trip, false, FlightTrackerUpdateSource.TRIP_EVENT_MOVED)

        val updateOldTripFlights: Observable<List<FlightTrackerResponse>> = if (!response.isOldTripDeleted) {
            updateTripTrackedFlights(response.oldTrip.trip, false, FlightTrackerUpdateSource.TRIP_EVENT_MOVED)
        } else {
            // A deleted old trip has its rows removed directly through the DAO, without the
            // deregistration that deleteTripTrackedFlights performs.
            rxCompletable {
                dao.deleteTripTrackedFlights(oldTripId)
            }.andThen(Observable.just(emptyList<FlightTrackerResponse>()))
        }

        return updateNewTripFlights
            .mergeWith(updateOldTripFlights)
            .ignoreElements()
    }
}
