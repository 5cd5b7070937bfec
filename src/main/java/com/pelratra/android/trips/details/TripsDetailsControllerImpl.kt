/*
 * Implements TripsDetailsController on top of a local trip database, a Retrofit service and
 * several repositories. TripDao holds trip details and TripsSummaryRoomDao holds summaries, and
 * suspend calls are bridged to RxJava through rxSingle, rxMaybe and rxCompletable. Reads are
 * cache-first: getTripDetails emits the stored trip and calls refreshTripDetails only when none is
 * stored, and the flight helpers build on getTripDetails. Network writes pass each response
 * through the not-logged-in handler, then update the detail cache, replace all summaries and stamp
 * the trips-last-updated preference, in that order. Business approval data is merged into event
 * details in place by BusinessApprovalMerger.
 */
package com.pelratra.android.trips.details

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.k4b.network.model.TripBusinessDetailsResponse
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitLeg
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.models.summaries.TripSummary
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import java.math.BigDecimal
import res.TripStringResources
import android.content.Context
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.Optional2
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.trips.TripNotesDownloader
import com.pelratra.android.trips.boardingpass.BoardingPassRepository
import com.pelratra.android.trips.checkin.AssistedCheckInLocalNotificationReceiver
import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.common.TripsException
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsPreferences2
import com.pelratra.android.trips.controllers.BookingReceiptController
import com.pelratra.android.trips.database.TripDao
import com.pelratra.android.trips.database.room.daos.TripsSummaryRoomDao
import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.models.details.TripNoteLink
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import com.pelratra.android.trips.repository.DataSourcePolicy
import com.pelratra.android.trips.repository.TripsSummaryRepository
import com.pelratra.android.trips.util.TripEventHelper
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxMaybe
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext
import tracking.TrackingManager
import business.BusinessRepository
import app.settings.ApplicationSettings
import tripsapi.TripsDetailsRetrofitService

/**
 * Keeps no mutable state of its own; every method delegates to the injected DAOs, service and
 * repositories. The nested BusinessApprovalMerger reads context through this instance to build its
 * policy labels.
 */
internal class TripsDetailsControllerImpl(
    private val context: Context,
    private val tripsSummaryRoomDao: TripsSummaryRoomDao,
    private val tripDetailsDbDelegate: TripDao,
    private val bookingReceiptsController: BookingReceiptController,
    private val loginController: LoginController,
    private val trackingManager: TrackingManager,
    private val notesRepository: TripNotesDownloader,
    private val businessRepository: BusinessRepository,
    private val priceAlertsRepository: PriceAlertsRepository,
    private val appConfig: AppFeatureConfig,
    private val applicationSettings: ApplicationSettings,
    private val tripsSummariesController: TripsSummaryRepository,
    private val lockedDownApprovalHelper: LockedDownApprovalHelper,
    private val boardingPassController: BoardingPassRepository,
    private val tripsNotLoggedInHandler: TripsNotLoggedInHandler,
    private val tripsPreferences: TripsPreferences2,
    private val tripsDetailsRetrofitService: TripsDetailsRetrofitService,
    private val dispatchers: CoroutineDispatchers,
) : TripsDetailsController {

    private fun isNotWishlist(tripSummary: TripSummary): Boolean {
        return !tripSummary.isWishlist
    }

    /**
     * An upcoming trip counts as outdated when no details are cached for it or the cached
     * modification timestamp differs from the summary's. Example: summary 200 and cached 150 give
     * true, equal timestamps give false, and a trip that is not upcoming gives false even with
     * nothing cached. Each call suspends on one database read.
     */
    private suspend fun isUpcomingTripOutdated(tripSummary: TripSummary): Boolean {
        val localCachedTrip = tripDetailsDbDelegate.getTrip(tripSummary.encodedTripId)

        val cachedTrip = localCachedTrip?.trip

        return (tripSummary.isUpcoming && (cachedTrip == null || cachedTrip.modificationTimestamp != tripSummary.modificationTimestamp))
    }

    /**
     * Keeps the cached upcoming trips that have at least one event that is not a saved event, not
     * canceled, and for which TripEventHelper.isUserWithinEventTimeFrameOfEvent returns true.
     * Trips with a null event list are dropped.
     */
    override fun findTripsWithEventsWithinTimeFrame(): Single<List<TripDetails>> {
        return rxSingle {
            val allUpcomingTripsSingle = tripDetailsDbDelegate.getAllUpcomingTripsSingle()
            allUpcomingTripsSingle.filter {
                val eventDetails = it.eventDetails.orEmpty()
                eventDetails.any { event ->
                    event.isNotSavedEvent &&
                            !event.isCanceled &&
                            TripEventHelper.isUserWithinEventTimeFrameOfEvent(event)
                }
            }
        }
    }

    /**
     * Reads only the database; no network refresh happens here.
     */
    override fun getAllUpcomingTripsDetails(): Single<List<TripDetails>> {
        return rxSingle {
            tripDetailsDbDelegate.getAllUpcomingTripsSingle()
        }
    }

    override fun getFlightLegCheckInUrl(tripId: String, tripEventId: Long, legNum: Int): Single<String> {
        // The check-in URL is the leg's. With no matching event the result is "". An
        // out-of-range legNum makes the Single fail instead of falling back.
        return getFlightLegDetails(tripId, tripEventId, legNum)
            .map { leg -> leg.checkinUrl.orEmpty() }
            .single("")
    }

    /**
     * Uses the arrival place of the leg's last segment, so a leg with several segments reports its
     * final stop. The city is parsed from rawAddress when one is present; otherwise the place name
     * is returned as is.
     */
    override fun getFlightLegDestinationName(leg: TransitLeg): String {
        return with(leg.lastSegment.arrivalPlace) {
            val rawAddress = this.rawAddress
            if (rawAddress != null) {
                TripEventUtils.getFlightCityName(rawAddress)
            } else {
                name
            }
        }
    }

    /**
     * Loads the trip cache-first, then emits the leg at legNum for each transit event whose id
     * equals tripEventId. A non-transit event with that id is dropped by ofType. An index outside
     * legs fails the stream with IndexOutOfBoundsException.
     */
    override fun getFlightLegDetails(tripId: String, tripEventId: Long, legNum: Int): Observable<TransitLeg> {
        return getTripDetails(tripId)
            .flatMap { Observable.fromIterable(it.trip.eventDetails.orEmpty()) }
            .filter { event -> event.tripEventId.toLong() == tripEventId }
            .ofType(TransitDetails::class.java)
            .map { event -> event.legs[legNum] }
    }

    /**
     * Returns "" when no leg matches, when segNum is not below the segment count, or when the
     * segment is not a TransitTravelSegment. Example: a leg with 2 segments and segNum 2 is
     * filtered out, so the default "" is emitted. single("") errors if more than one leg is
     * emitted.
     */
    override fun getFlightSegmentAirlineName(tripId: String, tripEventId: Long, legNum: Int, segNum: Int): Single<String> {
        return getFlightLegDetails(tripId, tripEventId, legNum)
            .filter { leg -> leg.segments.size > segNum }
            .map { leg -> leg.segments[segNum] }
            .map { segment ->
                (segment as? TransitTravelSegment)?.marketingCarrierName.orEmpty()
            }
            .single("")
    }

    /**
     * Returns null when the list is empty or when every trip has the old id.
     */
    override fun getNewTripDetailsAfterEventMoved(moveResponse: TripEventMoveResponse, oldTripId: String?): TripDetails? {
        return moveResponse.trips.firstOrNull { !it.encodedTripId.equals(oldTripId) }
    }

    /**
     * Fetches Open Graph data for the url and converts it with toTripNoteLink, passing index
     * through.
     */
    override fun getOpenGraphDataForNotes(url: String, index: Int): Single<TripNoteLink> {
        return rxSingle {
            val response = tripsDetailsRetrofitService.getOpenGraphData(url)

            response.toTripNoteLink(index)
        }
    }

    /**
     * Wishlists are removed before the outdated check, so they cost no database read. The
     * remaining summaries are checked one at a time, and their encoded ids are kept in list order.
     */
    override fun getOutdatedUpcomingTripsIds(tripSummaries: List<TripSummary>): Single<List<String>> {
        return rxSingle {
            tripSummaries
                .filter { isNotWishlist(it) }
                .filter { isUpcomingTripOutdated(it) }
                .map { it.encodedTripId }
        }
    }

    /**
     * Uses the controller's own context and no trip hash.
     */
    override fun getTripDetails(tripId: String): Observable<TripDetailsResponse> {
        return getTripDetails(tripId, null, context)
    }

    /**
     * Optional2 wraps the nullable database result because rxSingle cannot emit null. A stored
     * trip is emitted once; otherwise refreshTripDetails runs with the same hash and context and
     * emits the network copy.
     */
    override fun getTripDetails(tripId: String, tripHash: String?, activityContext: Context?): Observable<TripDetailsResponse> {
        return rxSingle {
            Optional2<TripDetailsResponse>(tripDetailsDbDelegate.getTrip(tripId))
        }
            .flatMapObservable { wrapper ->
                if (wrapper.isPresent()) {
                    Observable.just(wrapper.get())
                } else {
                    refreshTripDetails(tripId, tripHash, activityContext)
                }
            }
    }

    /**
     * Database only, run on the IO dispatcher; the Maybe completes empty when the trip is not
     * cached.
     */
    override fun getTripDetailsByTripId(tripId: String): Maybe<TripDetailsResponse> {
        return rxMaybe(dispatchers.io) {
            tripDetailsDbDelegate.getTrip(tripId)
        }
    }

    /**
     * Delegates straight to the DAO, with no network fallback.
     */
    override fun getTripDetailsFlow(tripId: String): Flow<TripDetailsResponse> {
        return tripDetailsDbDelegate.getTripDetailsFlow(tripId)
    }

    /**
     * Uses the same cache-first load as getTripDetails. singleElement completes empty when no
     * event matches and errors when several events share the id.
     */
    override fun getTripEventDetails(tripId: String, eventId: Long): Maybe<EventDetails> {
        return getTripDetails(tripId)
            .flatMap { tripDetailsResponse: TripDetailsResponse -> Observable.fromIterable(tripDetailsResponse.trip.eventDetails.orEmpty()) }
            .filter { eventDetails: EventDetails -> eventDetails.tripEventId.toLong() == eventId }
            .singleElement()
    }

    /**
     * Emits every transit event of the given response in list order; event times are not checked.
     */
    override fun getTripUpcomingFlights(trip: TripDetailsResponse): Observable<TransitDetails> {
        return Observable.fromIterable(trip.trip.eventDetails.orEmpty())
            .filter { event -> event is TransitDetails }
            .ofType(TransitDetails::class.java)
    }

    /**
     * A signed-in user hides the trip on the server, replaces all summaries, drops the cached
     * details and gets back the server's isSuccess. A signed-out user only loses the local summary
     * row and always gets true.
     */
    override fun hideSharedTrip(tripId: String): Single<Boolean> {
        return rxSingle {
            val currentUser = loginController.currentUser
            if (currentUser != null && currentUser.isSignedIn) {
                val tripSummariesAndDetailsResponse =
                    tripsDetailsRetrofitService.hideSharedTrip(tripId).let { response ->
                        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(response)
                    }

                val allTripsFetchResponse = getOrFetchAllSummaries(tripSummariesAndDetailsResponse)

                tripDetailsDbDelegate.deleteTrip(tripId)

                tripsPreferences.setTripsLastUpdatedTimestamp(System.currentTimeMillis())
                tripsSummaryRoomDao.refreshAllTrips(allTripsFetchResponse)

                tripSummariesAndDetailsResponse.isSuccess
            } else {
                // Removes only the summary row; any cached details for the trip stay in place.
                deleteSharedTripFromDisk(tripId)
                true
            }
        }
    }

    /**
     * The summary deletion runs on the caller's context, while the timestamp write is moved to the
     * IO dispatcher.
     */
    private suspend fun deleteSharedTripFromDisk(tripId: String) {
        tripsSummaryRoomDao.deleteTrip(tripId)
        withContext(dispatchers.io) {
            tripsPreferences.setTripsLastUpdatedTimestamp(System.currentTimeMillis())
        }
    }

    // Falls back to the summaries of the response when the remote fetch fails.
    private suspend fun getOrFetchAllSummaries(response: TripSummariesAndDetailsResponse): List<TripSummary> {
        // With the wishlist feature off, the response's own summaries are used and no remote fetch
        // is made. With it on, summaries are fetched with DataSourcePolicy.Remote.
        if (!appConfig.Feature_Trips_Wishlist()) {
            return response.allTripsSummaries
        }
        return tripsSummariesController.getTripsSummaries(DataSourcePolicy.Remote).getOrElse { error ->
            Logger.error(null, null, error)
            response.allTripsSummaries
        }
    }

    /**
     * Runs the cache check on the IO dispatcher.
     */
    override fun isTripCached(tripId: String): Single<Boolean> {
        return rxSingle(dispatchers.io) {
            return@rxSingle tripDetailsDbDelegate.isTripCached(tripId)
        }
    }

    /**
     * tripShares must be non-null, or the !! throws. An empty list counts as true, and any share
     * with a null or empty encodedUid makes the result false. Example: shares with uids "a" and ""
     * give false.
     */
    override fun isTripSharesHaveEncodedUids(tripDetails: TripDetails): Boolean {
        val tripShares = tripDetails.tripShares!!
        if (tripShares.isEmpty()) {
            return true
        }
        for (tripShare in tripShares) {
            val encodedUid = tripShare.encodedUid
            if (encodedUid.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * On a failed merge the handled response is returned and nothing local changes. On success,
     * the old trip's details are deleted, the merged details are saved and get check-in
     * notifications, and all summaries are replaced.
     */
    override fun mergeTrip(oldTripId: String, newTripId: String, activityContext: Context): Single<TripSummariesAndDetailsResponse> {
        return rxSingle {
            val response = tripsDetailsRetrofitService.mergeTrip(oldTripId, newTripId)
            val tripSummariesAndDetailsResponse = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(response)

            // Success is read from the raw service response, but the value returned is the one
            // produced by the not-logged-in handler.
            if (!response.isSuccess) {
                tripSummariesAndDetailsResponse
            } else {
                // A successful response without trip details throws IllegalArgumentException. The
                // Single then fails after the merge call has already succeeded.
                val tripDetailsResponse = requireNotNull(response.tripDetailsResponse)
                tripDetailsDbDelegate.deleteTrip(oldTripId)
                tripDetailsDbDelegate.saveTrip(tripDetailsResponse)
                onNewTripDetailsSaved(tripDetailsResponse, activityContext)

                tripsSummaryRoomDao.refreshAllTrips(response.allTripsSummaries)
                tripsPreferences.setTripsLastUpdatedTimestamp(System.currentTimeMillis())

                tripSummariesAndDetailsResponse
            }
        }
    }

    override fun refreshTripDetails(tripId: String, activityContext: Context?): Observable<TripDetailsResponse> {
        return refreshTripDetails(tripId, null, activityContext)
    }

    /**
     * The hash is sent as the "h" parameter only when it is non-empty; null and "" send an empty
     * map.
     */
    override fun refreshTripDetails(tripId: String, tripHash: String?, activityContext: Context?): Observable<TripDetailsResponse> {
        val params: MutableMap<String, String> = mutableMapOf()
        if (!tripHash.isNullOrEmpty()) {
            params["h"] = tripHash
        }
        return rxSingle {
            // The call is wrapped so that a TRIP_NOT_FOUND error can clear local state before it
            // is rethrown.
            val result = suspendRunCatching {
                tripsDetailsRetrofitService.refreshTripDetails(tripId, params).let { response ->
                    tripsNotLoggedInHandler.suspendHandleNotLoggedInError(response)
                }
            }

            // a trip that no longer exists on the server is removed locally
            val error = result.exceptionOrNull()
            // The cached details are deleted and the timestamp is bumped. getOrThrow below still
            // rethrows the error, so callers see the failure.
            if (error is TripsException && error.errorCode == "TRIP_NOT_FOUND") {
                tripDetailsDbDelegate.deleteTrip(tripId)
                tripsPreferences.setTripsLastUpdatedTimestamp(System.currentTimeMillis())
            }

            val tripDetailsResponse = result.getOrThrow()

            // Everything after this step, including the save and the returned value, uses the
            // object produced by the notes download.
            val notesDownloadedTripDetails = notesRepository.downloadTripNotes(tripDetailsResponse).await()

            // The Single's result is not used. fetchTripBusinessDetailIfNeeded writes the business
            // detail and approval info into the object it is given, so notesDownloadedTripDetails
            // carries them when it is saved below. An error in that call fails the whole refresh.
            fetchTripBusinessDetailIfNeeded(notesDownloadedTripDetails).await()

            // A trip without any permission is still returned but is neither cached nor given
            // check-in notifications.
            if (notesDownloadedTripDetails.trip.hasAnyPermission()) {
                tripDetailsDbDelegate.saveTrip(notesDownloadedTripDetails)
                onNewTripDetailsSaved(notesDownloadedTripDetails, activityContext)
            }
            // These side effects run on every successful refresh, whether or not the trip was
            // cached.
            updateUserHasForwardedEmailsFlag(notesDownloadedTripDetails)
            priceAlertsRepository.fetchPriceAlerts(null)
            boardingPassController.processBoardingPass(notesDownloadedTripDetails)
            // Receipts are requested once per event id, and only for events with a non-empty
            // booking detail that are not saved events.
            if (notesDownloadedTripDetails.trip.eventDetails.orEmpty().isNotEmpty()) {
                notesDownloadedTripDetails.trip.eventDetails.orEmpty()
                    .filter { !TripEventUtils.isEmpty(it.bookingDetail) && !it.isSavedEvent }
                    .forEach { bookingReceiptsController.downloadBookingReceipts(it.tripEventId) }
            }
            notesDownloadedTripDetails
        }.toObservable()
    }


    /**
     * Every save through this helper schedules assisted check-in notifications with the given
     * context, which may be null, and stamps the last-updated time on the IO dispatcher.
     */
    private suspend fun onNewTripDetailsSaved(
        tripDetailsResponse: TripDetailsResponse,
        context: Context?,
    ) {
        AssistedCheckInLocalNotificationReceiver.scheduleTripCheckInNotifications(tripDetailsResponse, context)
        withContext(dispatchers.io) {
            tripsPreferences.setTripsLastUpdatedTimestamp(System.currentTimeMillis())
        }
    }

    /**
     * Sends an "event-created" action under GA_EVENT_CATEGORY, using the label it is given.
     */
    private fun trackEventCreated(label: String) {
        trackingManager.trackGAEvent(GA_EVENT_CATEGORY, "event-created", label)
    }

    private fun trackEventUpdated(label: String) {
        trackingManager.trackGAEvent(GA_EVENT_CATEGORY, "event-updated", label)
    }

    private fun trackTripCreated(label: String) {
        trackingManager.trackGAEvent(GA_EVENT_CATEGORY, "trip-created", label)
    }

    /**
     * A new trip sends one trip-created action labelled with the first event's createdType. It
     * then sends one event-created action for each event created or modified by the current user.
     * A null or empty event list sends nothing.
     */
    private fun trackTripDetailCreatedSilentNotification(networkResponse: TripDetailsResponse) {
        val events = networkResponse.trip.eventDetails
        if (events.isNullOrEmpty()) {
            return
        }
        trackTripCreated(events.first().createdType.label)
        events.forEach { eventDetails ->
            if (eventDetails.isCreatedOrModifiedByCurrentUser) {
                trackEventCreated(eventDetails.createdType.label)
            }
        }
    }

    /**
     * Runs only when the network copy is strictly newer; equal timestamps send nothing. For each
     * event by the current user, a cached event with the same id and an older modifiedDate sends
     * event-updated, and a missing cached event sends event-created. Example: cached modifiedDate
     * 100 and network 150 for the same id give event-updated.
     */
    private fun trackTripDetailUpdatedSilentNotification(networkResponse: TripDetailsResponse, cachedResponse: TripDetailsResponse) {
        if (networkResponse.trip.modificationTimestamp <= cachedResponse.trip.modificationTimestamp) {
            return
        }
        val events = networkResponse.trip.eventDetails
        val cachedEvents = cachedResponse.trip.eventDetails.orEmpty()
        if (events.isNullOrEmpty()) {
            return
        }
        // Indexes cached events by id; when ids repeat, the last event wins.
        val cachedEventsMap = cachedEvents.associateBy({ it.tripEventId }, { it })
        events.forEach { event ->
            if (event.isCreatedOrModifiedByCurrentUser) {
                // The let block returns Unit even when no update is tracked, so the elvis branch
                // runs only when the id is absent from the cache.
                cachedEventsMap[event.tripEventId]?.let { cachedEvent ->
                    if (event.modifiedDate > cachedEvent.modifiedDate) {
                        trackEventUpdated(event.createdType.label)
                    }
                } ?: trackEventCreated(event.createdType.label)
            }
        }
    }

    /**
     * Applies only to trips the user owns. The first event with isWhisky and a non-empty
     * receiptAction sets the flag to true and stops the search. The flag is never cleared here.
     */
    private suspend fun updateUserHasForwardedEmailsFlag(tripDetailsResponse: TripDetailsResponse) {
        if (tripDetailsResponse.trip.permissions?.isOwner == true) {
            val eventDetails = tripDetailsResponse.trip.eventDetails
            if (!eventDetails.isNullOrEmpty()) {
                for (event in eventDetails) {
                    if (event.isWhisky && !event.bookingDetail?.receiptAction.isNullOrEmpty()) {
                        withContext(dispatchers.io) {
                            tripsPreferences.setUserHasForwardedEmail(true)
                        }
                        return
                    }
                }
                return
            }
        }
    }

    /**
     * Caches the note returned by the server, not the note passed in.
     */
    override fun createNewTripNote(tripId: String, newNote: TripNote): Single<TripNote> {
        return rxSingle {
            val createdNote = tripsDetailsRetrofitService.createTripNote(tripId, newNote)
            tripDetailsDbDelegate.saveTripNote(createdNote)

            createdNote
        }
    }

    /**
     * Clears every cached trip detail on the IO dispatcher; the summaries DAO is not touched.
     */
    override fun deleteAllTripDetails(): Completable {
        return rxCompletable(dispatchers.io) {
            tripDetailsDbDelegate.deleteAll()
        }
    }

    /**
     * Local cleanup runs whenever the handler returns a response, without checking isSuccess. The
     * steps run in this order: resolve summaries, drop cached details, refresh price alerts, stamp
     * the time, then replace all summaries.
     */
    override fun deleteTrip(tripId: String): Single<TripSummariesAndDetailsResponse> {
        val params: Map<String, String> = mapOf("encodedTripId" to tripId)
        return rxSingle {
            tripsDetailsRetrofitService.deleteTrip(params).let { response ->
                tripsNotLoggedInHandler.suspendHandleNotLoggedInError(response)
            }
                .also { response ->
                    val allTripsFetchResponse = getOrFetchAllSummaries(response)

                    tripDetailsDbDelegate.deleteTrip(tripId)

                    priceAlertsRepository.fetchPriceAlerts(null)
                    tripsPreferences.setTripsLastUpdatedTimestamp(System.currentTimeMillis())
                    tripsSummaryRoomDao.refreshAllTrips(allTripsFetchResponse)
                }
        }
    }

    /**
     * Deletes only the cached details, on the IO dispatcher.
     */
    override fun deleteTripDetailsByTripId(tripId: String): Completable {
        return rxCompletable(dispatchers.io) {
            tripDetailsDbDelegate.deleteTrip(tripId)
        }
    }

    /**
     * Removes the summary row and then the cached details, with no server call.
     */
    override fun deleteTripLocally(tripId: String): Completable {
        return rxCompletable {
            tripsSummaryRoomDao.deleteTrip(tripId)
            tripDetailsDbDelegate.deleteTrip(tripId)
        }
    }

    /**
     * The server delete runs first; if it throws, the local note is kept.
     */
    override fun deleteTripNote(tripId: String, tripNoteId: String): Completable {
        return rxCompletable {
            tripsDetailsRetrofitService.deleteTripNote(tripId, tripNoteId)

            tripDetailsDbDelegate.deleteTripNote(tripNoteId)
        }
    }

    /**
     * Summaries are resolved before requireNotNull, so a response without details still fails the
     * Single, but only after that fetch. After the check, the details are saved with
     * notifications, price alerts are refreshed and all summaries are replaced.
     */
    override fun editTrip(params: Map<String, String>, activityContext: Context?): Single<TripSummariesAndDetailsResponse> {
        return rxSingle {
            val tripSummariesAndDetailsResponse = tripsDetailsRetrofitService.editTrip(params).let { response ->
                tripsNotLoggedInHandler.suspendHandleNotLoggedInError(response)
            }

            val allTripsFetchResponse = getOrFetchAllSummaries(tripSummariesAndDetailsResponse)

            val tripDetailsResponse = requireNotNull(tripSummariesAndDetailsResponse.tripDetailsResponse)
            tripDetailsDbDelegate.saveTrip(tripDetailsResponse)
            onNewTripDetailsSaved(tripDetailsResponse, activityContext)
            priceAlertsRepository.fetchPriceAlerts(null)

            tripsSummaryRoomDao.refreshAllTrips(allTripsFetchResponse)

            tripSummariesAndDetailsResponse
        }
    }

    override fun editTripNote(tripId: String, noteId: String, editedNote: TripNote): Single<TripNote> {
        return rxSingle {
            val updatedNote = tripsDetailsRetrofitService.editTripNote(tripId, noteId, editedNote)

            tripDetailsDbDelegate.saveTripNote(updatedNote)

            updatedNote
        }
    }

    /**
     * Returns only a trip the user owns, or null when there is none.
     */
    private fun extractOnlyOwnerTrip(trips: List<TripDetails>): TripDetails? {
        return trips.firstOrNull { it.permissions?.isOwner == true }
    }

    /**
     * Falls back to the first trip when none is owned; returns null only for an empty list.
     */
    private fun extractOwnerTripIfPossible(trips: List<TripDetails>): TripDetails? {
        return trips.firstOrNull { it.permissions?.isOwner == true } ?: trips.firstOrNull()
    }

    /**
     * Example: trips [shared A, owned B] give B's id in both modes. [shared A] gives A's id when
     * showing all trips and "" otherwise.
     */
    override fun extractTripDetailId(trips: List<TripDetails>, isShowingAllTrips: Boolean): String {
        val tripSource: TripDetails? = if (isShowingAllTrips) extractOwnerTripIfPossible(trips) else extractOnlyOwnerTrip(trips)

        return tripSource?.encodedTripId ?: ""
    }

    /**
     * The fetch runs only in business mode with locked-down approval, or when the K4B prepaid
     * hotels flag is on. Otherwise, or when there is no fullTripId, the same object is emitted
     * unchanged. The fetched detail is stored on the trip in place and then merged into its
     * events.
     */
    override fun fetchTripBusinessDetailIfNeeded(tripDetails: TripDetailsResponse): Single<TripDetailsResponse> {
        return if ((applicationSettings.isBusinessTripMode && lockedDownApprovalHelper.isLockedDownApproval()) || appConfig.Feature_K4B_Prepaid_Hotels()) {
            val fullTripId = tripDetails.trip.fullTripId ?: return Single.just(tripDetails)
            businessRepository.fetchTripBusinessDetail(fullTripId)
                .map { businessDetail ->
                    tripDetails.apply { trip.businessTripDetail = businessDetail }
                }
                .map { BusinessApprovalMerger(it, this).apply(it.trip.businessTripDetail!!) }
        } else {
            Single.just(tripDetails)
        }
    }

    /**
     * Completes empty when the DAO finds no trip for the id.
     */
    override fun findTripIdBySearchResultId(resultId: String): Maybe<String> {
        return rxMaybe {
            tripDetailsDbDelegate.findTripIdBySearchResultId(resultId)
        }
    }

    /**
     * Only saves: no notifications are scheduled and the last-updated timestamp is not touched.
     */
    override fun saveTrip(tripDetailsResponse: TripDetailsResponse): Completable {
        return rxCompletable(dispatchers.io) {
            tripDetailsDbDelegate.saveTrip(tripDetailsResponse)
        }
    }

    /**
     * Returns networkResponse unchanged in every case. Only a success response clears the
     * silent-notification marker and sends tracking: creation tracking when there is no cached
     * copy, update tracking otherwise.
     */
    override fun trackTripDetailSilentNotification(
        cachedResponse: TripDetailsResponse?,
        networkResponse: TripDetailsResponse?,
    ): TripDetailsResponse? {
        if (networkResponse != null && networkResponse.isSuccess) {
            tripsPreferences.removeTripsUpdatedFromSilentNotification(networkResponse.trip.encodedTripId)
            if (cachedResponse == null) {
                trackTripDetailCreatedSilentNotification(networkResponse)
                return networkResponse
            }
            trackTripDetailUpdatedSilentNotification(networkResponse, cachedResponse)
        }
        return networkResponse
    }


    companion object {
        /**
         * Category passed with every tracking action from this class.
         */
        private const val GA_EVENT_CATEGORY = "trips"
    }

    /**
     * Flattens the [EventDetails] of a trip into individual [EventDetails] emissions.
     */
    private object EventDetailsFlattener : Function<TripDetailsResponse, ObservableSource<out EventDetails>> {
        /**
         * Emits nothing for a trip whose event list is null.
         */
        override fun apply(tripDetails: TripDetailsResponse): ObservableSource<out EventDetails> = Observable.fromIterable(tripDetails.trip.eventDetails.orEmpty())
    }

    private object EventDetailsFlatMapper : Function<TripDetailsResponse, ObservableSource<out EventDetails>> {
        /**
         * Maps a trip exactly as EventDetailsFlattener does.
         */
        override fun apply(tripDetails: TripDetailsResponse): ObservableSource<out EventDetails> = Observable.fromIterable(tripDetails.trip.eventDetails.orEmpty())
    }

    /**
     * Tests [EventDetails] emitted by the previous step, whether the [EventDetails.getTripEventId] matches the id that was used when constructing the filter.
     */
    private class TripEventIdFilter(
        private val tripEventId: Long,
    ) : Predicate<EventDetails> {
        /**
         * Compares after converting tripEventId with toLong.
         */
        override fun test(eventDetails: EventDetails): Boolean = eventDetails.tripEventId.toLong() == tripEventId
    }

    private object TransitDetailsFilter : Predicate<EventDetails> {
        /**
         * True only for transit events.
         */
        override fun test(eventDetails: EventDetails): Boolean = eventDetails is TransitDetails
    }

    private class TransitEventIdFilter(
        private val tripEventId: Long,
    ) : Predicate<EventDetails> {
        /**
         * Makes the same comparison as TripEventIdFilter.
         */
        override fun test(transitDetails: EventDetails): Boolean = transitDetails.tripEventId.toLong() == tripEventId
    }

    private class TransitLegAtIndex(
        private val index: Int,
    ) : Function<TransitDetails, TransitLeg> {
        /**
         * Throws IndexOutOfBoundsException for an index outside legs.
         */
        override fun apply(transitDetails: TransitDetails): TransitLeg = transitDetails.legs[index]
    }

    private class TransitTravelSegmentFilter(
        private val index: Int,
    ) : Predicate<TransitLeg> {
        /**
         * Also throws for an index outside segments instead of returning false.
         */
        override fun test(event: TransitLeg): Boolean = event.segments[index] is TransitTravelSegment
    }

    private class TransitTravelSegmentAtIndex(
        private val index: Int,
    ) : Function<TransitLeg, TransitTravelSegment> {
        /**
         * Casts without checking the type, so it relies on TransitTravelSegmentFilter having
         * passed first.
         */
        override fun apply(event: TransitLeg): TransitTravelSegment = event.segments[index] as TransitTravelSegment
    }

    /**
     * Copies the approval and travel policy info of the business details onto the matching trip events.
     */
    private class BusinessApprovalMerger(
        private val response: TripDetailsResponse,
        private val controller: TripsDetailsControllerImpl,
    ) : Function<TripBusinessDetailsResponse, TripDetailsResponse> {
        /**
         * Works on the response given to the constructor, and returns it mutated; with no business
         * infos or no events it is returned untouched. Business infos without approval info and
         * events without a search result context are skipped.
         */
        override fun apply(businessDetails: TripBusinessDetailsResponse): TripDetailsResponse {
            val businessInfos = businessDetails.businessEventsInfo.orEmpty()
            val eventDetails = response.trip.eventDetails.orEmpty()
            if (businessInfos.isNotEmpty() && eventDetails.isNotEmpty()) {
                businessInfos.forEach { businessInfo ->
                    val approvalInfo = businessInfo.approvalInfo ?: return@forEach
                    val bookingOptionId = approvalInfo.bookingOptionId
                    eventDetails.forEach { details ->
                        val searchResultContext = details.searchResultContext ?: return@forEach
                        val resultId = details.resultId
                        val searchBookingOptionId = searchResultContext.bookingOptionId
                        val state = approvalInfo.approvalStatus
                        val travelPolicyInfo = businessInfo.travelPolicyInfo
                        val policyResultId = travelPolicyInfo?.resultId
                        // An event matches when its booking option id equals the approval's, or
                        // when its resultId equals the travel policy's resultId. Each matching
                        // event's approvalInfo is replaced, so a later business info can overwrite
                        // an earlier one.
                        if (bookingOptionId == searchBookingOptionId || resultId == policyResultId) {
                            val price = approvalInfo.price?.price
                            val tripPriceValue = price?.let { BigDecimal.valueOf(it.toDouble()) }
                            val policyReasonsSummary = travelPolicyInfo?.policyReasonsSummary.orEmpty()
                            val isInPolicy = travelPolicyInfo?.inPolicy == true
                            val isRequiresApproval = travelPolicyInfo?.isApprovalRequired == true
                            val isDisabledPolicy = travelPolicyInfo?.isDisabledPolicy == true
                            details.approvalInfo = ApprovalInfo2(
                                state,
                                policyReasonsSummary,
                                tripPriceValue,
                                TravelPolicy(
                                    isInPolicy,
                                    controller.context.getString(
                                        if (isInPolicy) TripStringResources.IN_POLICY_LABEL else TripStringResources.OUT_OF_POLICY_LABEL,
                                    ),
                                    policyReasonsSummary,
                                    isRequiresApproval,
                                ),
                                CompanyRestriction(
                                    isDisabledPolicy, policyReasonsSummary,
                                ),
                            )
                        }
                    }
                }
                // Assigns the same list back; its elements were already updated in place.
                response.trip.eventDetails = eventDetails
            }
            return response
        }
    }

    private object CheckinUrlMapper : Function<TransitLeg, String> {
        /**
         * Maps a leg to its checkinUrl with no empty-string fallback.
         */
        override fun apply(it: TransitLeg): String = it.checkinUrl
    }

    private object MarketingCarrierNameMapper : Function<TransitTravelSegment, String> {
        /**
         * Maps a segment to its marketingCarrierName.
         */
        override fun apply(it: TransitTravelSegment): String = it.marketingCarrierName
    }

    /**
     * Loads the trip from the network and passes the response through the not-logged-in error handling.
     */
    private suspend fun refreshTripDetailsCoroutine(
        controller: TripsDetailsControllerImpl,
        tripId: String,
        params: Map<String, String>,
    ): TripDetailsResponse = controller.tripsDetailsRetrofitService.getTrip(tripId, params).let {
        // Uses the service's getTrip call rather than refreshTripDetails, with the given params.
        controller.tripsNotLoggedInHandler.suspendHandleNotLoggedInError(it)
    }

    private suspend fun outdatedUpcomingTripsIdsCoroutine(
        controller: TripsDetailsControllerImpl,
        trips: List<TripSummary>,
    ): List<String> = trips
        .filter {
            // Checks whether the trip is outdated before checking the wishlist flag, so unlike
            // getOutdatedUpcomingTripsIds it also reads the database for wishlist summaries; the
            // ids returned are the same.
            controller.isUpcomingTripOutdated(it) && controller.isNotWishlist(it)
        }
        .map { it.encodedTripId }
}
