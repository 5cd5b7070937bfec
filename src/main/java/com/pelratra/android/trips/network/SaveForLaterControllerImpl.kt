/*
 * Wraps the trip save-for-later and saved-results REST services in Rx Singles and Observables, and
 * keeps the local trip store in step with what they return. Save and delete calls run inside
 * rxSingle: each calls a suspend service method and passes the answer through the not-logged-in
 * handler (one save overload skips this step). For successful responses it then refreshes the
 * stored trip summaries and saves any trip details, which schedules check-in notifications and
 * stamps the last-updated time. Price updates start a server-side update, then poll it through a
 * self-feeding subject until no searches remain or a poll reports failure. The class also holds
 * price alert state in a live data object.
 */
package com.pelratra.android.trips.network

import analytics.AnalyticsEvent
import android.content.Context
import com.pelratra.android.pricealerts.NonNullJobLiveData
import com.pelratra.android.pricealerts.PriceAlertStateHolder
import com.pelratra.android.preferences.DateFormats
import com.pelratra.android.elvavo.results.details.common.SavedResultResponse
import com.pelratra.android.trips.checkin.AssistedCheckInLocalNotificationReceiver
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsPreferences2 as TripsPreferences
import com.pelratra.android.trips.database.TripDao
import com.pelratra.android.trips.database.room.daos.TripsSummaryRoomDao
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.model.ProductType
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.model.responses.PriceUpdateResponse
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.network.job.PriceUpdateState
import com.pelratra.android.trips.network.requests.PollRequest as PriceUpdatePollRequest
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext
import savedresults.TripsSavedResultsRetrofitService as TripsSavedResultsService

/**
 * Every Single built with rxSingle here is cold: the service call and database writes run again
 * for each subscription, so a caller that subscribes twice repeats the request.
 */
internal class SaveForLaterControllerImpl(
    private val context: Context,
    private val priceUpdateStateLiveData: NonNullJobLiveData,
    private val tripSummaryRoomDao: TripsSummaryRoomDao,
    private val tripsNotLoggedInHandler: TripsNotLoggedInHandler,
    private val tripDetailsDatabaseDelegate: TripDao,
    private val tripsPreferences: TripsPreferences,
    private val saveForLaterRetrofitService: TripsSaveForLaterService,
    private val tripsSavedResultsRetrofitService: TripsSavedResultsService,
    private val tripsDetailsController: TripsDetailsController,
    private val dispatchers: CoroutineDispatchers,
): TripsApi, PriceAlertStateHolder {

    /// Price Alert ///

    override fun getCurrentStateData(): PriceUpdateState =
        priceUpdateStateLiveData.value ?: PriceUpdateState()

    override fun newStateData(priceAlertPriceUpdateState: PriceUpdateState) {
        // postValue hands the value over later rather than at once, so a read through
        // getCurrentStateData right after this call may still see the previous state.
        priceUpdateStateLiveData.postValue(priceAlertPriceUpdateState)
    }

    override fun save(
        tripId: String?,
        searchType: String?,
        searchId: String?,
        resultId: String?,
    ): Single<TripSummariesAndDetailsResponse> = rxSingle {
        // The arguments go to the service in a different order from this method's parameters. The
        // raw response is stored without going through the not-logged-in handler.
        val response = saveForLaterRetrofitService.save(searchId, resultId, tripId, searchType)
        saveUpdatedTripsSummariesList(response)
        response
    }

    /**
     * Given a [LocalDate], returns its String representation, ready to be consumed by the Save for Later API.
     */
    private fun formatDateForApi(dropOffDate: LocalDate): String {
        // All dates sent to the API go through this single shared formatter, so start and end
        // dates use the same pattern.
        return DateFormats.YEAR_MONTH_DAY.format(dropOffDate)
    }

    /**
     * Returns an observable that polls the price update API, one second after each answer, while the
     * current poll request still has running searches. A failed poll completes the loop.
     */
    private fun getPriceUpdatePollLoopObservable(
        encodedTripId: String,
        initialSearchIds: Map<String, List<String>>
    ): Observable<PriceUpdateResponse> {
        // The subject is seeded with a request for every initial search, so subscribing sends the
        // first poll at once. Each later request is pushed in from doOnNext below, which turns the
        // chain into a loop.
        val searchRequests = BehaviorSubject.createDefault(PriceUpdatePollRequest(initialSearchIds)) // Holds the next poll request
        return searchRequests
                .takeWhile(UpcomingSearchPredicate) // WHILE: has searches to return results for
                .flatMapSingle {
                    // A new request only enters the subject after the previous response arrives,
                    // so polls never overlap. The delay holds each response for one second before
                    // it reaches doOnNext, which spaces the polls. A poll error ends the
                    // observable with that error.
                    saveForLaterRetrofitService.poll(encodedTripId, it)
                            .flatMap { tripsNotLoggedInHandler.handleNotLoggedInError(it) }
                            .delay(1, TimeUnit.SECONDS) // wait a second before the next poll
                }
                .doOnNext { response ->
                    if (response.isSuccess) {
                        // The next request keeps the full initial search-to-result map and adds
                        // the searches the server still reports as running. Emitting it runs
                        // takeWhile again; once a request has no searches, the loop ends.
                        searchRequests.onNext(PriceUpdatePollRequest(initialSearchIds, response.runningSearches))
                    } else {
                        // A response that is not a success completes the subject instead of
                        // raising an error, so subscribers see normal completion.
                        searchRequests.onComplete()
                    }
                }
    }

    /**
     * A simple predicate that matches the existence of poll SearchIds that should be requested
     */
    private object UpcomingSearchPredicate : Predicate<PriceUpdatePollRequest> {
        /**
         * This is evaluated for the seeded first request too, so if the start response yields no
         * searches, no poll is sent.
         */
        override fun test(pollRequest: PriceUpdatePollRequest): Boolean {
            return pollRequest.hasSearches()
        }
    }

    /// Trip Summaries ///

    override fun deleteEvent(tripId: String?, eventId: String?): Single<TripSummariesAndDetailsResponse> = rxSingle {
        val response = saveForLaterRetrofitService.deleteEvent(tripId, eventId)
        // Only the handler's result is stored, and only when it reports success.
        val handledResponse = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(response)
        saveUpdatedTripsSummariesList(handledResponse)
        handledResponse
    }

    override fun deleteEvent(eventId: String): Single<TripSummariesAndDetailsResponse> = rxSingle {
        // This overload sends no trip id, but otherwise follows the same handle-then-store path as
        // the one above.
        val response = saveForLaterRetrofitService.deleteEvent(eventId)
        val handledResponse = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(response)
        saveUpdatedTripsSummariesList(handledResponse)
        handledResponse
    }

    override fun save(eventId: String?, tripId: String?): Single<TripSummariesAndDetailsResponse> = rxSingle {
        val response = saveForLaterRetrofitService.save(eventId, tripId)
        val handledResponse = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(response)
        saveUpdatedTripsSummariesList(handledResponse)
        handledResponse
    }

    override fun priceUpdate(encodedTripId: String): Observable<PriceUpdateResponse> {
        // A failure here or in the not-logged-in handler ends the observable before any poll.
        // Otherwise the start response's search-to-result map seeds the poll loop.
        return saveForLaterRetrofitService.startUpdate(encodedTripId)
                .flatMap { tripsNotLoggedInHandler.handleNotLoggedInError(it) }
                .flatMapObservable { response ->
                    val initSearchRequests = response.searchIdsToResultIds
                    getPriceUpdatePollLoopObservable(encodedTripId, initSearchRequests)
                }
    }

    /// Trip Details ///

    override fun getSavedItemsForProduct(product: ProductType, startDate: LocalDate?, endDate: LocalDate?): Single<GetSavedResponse> = rxSingle {
        // A null date stays null and is passed to the service as such.
        val formattedStartDate = startDate?.let { formatDateForApi(it) }
        val formattedEndDate = endDate?.let { formatDateForApi(it) }
        val response = tripsSavedResultsRetrofitService.getSaved(product, formattedStartDate, formattedEndDate)
        // Saved items are returned as the handler gives them and are not written to the local
        // store.
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(response)
    }

    override fun deleteSavedItems(tripId: String, eventIds: ArrayList<Int>): Single<TripSummariesAndDetailsResponse> {
        return rxSingle {
            // The event is tracked before the request, so it is counted even when the delete
            // fails.
            AnalyticsEvent.SAVE_FOR_LATER.trackEvent("delete-saved-group")
            val response = saveForLaterRetrofitService.deleteEvents(tripId, eventIds)
            val handledResponse = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(response)
            saveUpdatedTripsSummariesList(handledResponse)
            handledResponse
        }
    }

    override fun isResultSaved(searchType: String?, resultId: String?): Single<SavedResultResponse> = rxSingle {
        // Neither the not-logged-in handler nor the local store is involved; the service answer is
        // returned directly.
        saveForLaterRetrofitService.isResultSaved(searchType, resultId)
    }

    override fun markAsBooked(tripId: String?, eventId: String?, bookingId: String?) = rxSingle {
        val response = saveForLaterRetrofitService.markAsBooked(tripId, eventId, bookingId)
        // The response already holds the updated details, so no new fetch is made.
        val tripDetailsResponse = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(response)
        // Details are saved directly rather than through saveUpdatedTripsSummariesList, so the
        // summaries list is not refreshed and no isSuccess check applies.
        tripDetailsDatabaseDelegate.saveTrip(tripDetailsResponse)
        onNewTripDetailsSave(tripDetailsResponse)
        tripDetailsResponse
    }

    override fun findAlertsThatHaveUpcomingTripsEvent(alertIds: Set<String>): Single<Set<String>> = rxSingle {
        val tripDetailsList = tripsDetailsController.getAllUpcomingTripsDetails()
                .await()
        // The filtering runs on the default dispatcher. For example, alertIds {a1, a2} and events
        // with alert ids a1, null, a3, a1 give {a1}.
        return@rxSingle withContext(dispatchers.default) {
            tripDetailsList
                    // Transform the upcoming trip details to the events whose price alert is one of the given alerts.
                    .flatMap { tripDetails -> tripDetails.eventDetails ?: emptyList() }
                    .filter { it.alertId != null && alertIds.contains(it.alertId) }
                    .map { it.alertId.orEmpty() }
                    .toSet()
        }
    }

    /// Utils ///

    /**
     * Stores the trip summaries and, when present, the trip details of a successful response.
     */
    private suspend fun saveUpdatedTripsSummariesList(responseFromApi: TripSummariesAndDetailsResponse) {
        // An unsuccessful response skips both the summaries refresh and the details save.
        if (!responseFromApi.isSuccess) return

        // Refresh the stored list of trip summaries.
        tripSummaryRoomDao.refreshAllTrips(responseFromApi.allTripsSummaries)

        // The response does not always contain trip details.
        responseFromApi.tripDetailsResponse?.let {
            tripDetailsDatabaseDelegate.saveTrip(it)
            // Notifications and the timestamp follow each details save, matching markAsBooked.
            onNewTripDetailsSave(it)
        }
    }


    /**
     * Schedules the check-in related notifications of the trip and updates the trips' last updated timestamp.
     */
    private suspend fun onNewTripDetailsSave(tripDetailsResponse: TripDetailsResponse) {
        // Scheduling runs on the caller's coroutine context; only the preference write below is
        // moved to the io dispatcher.
        AssistedCheckInLocalNotificationReceiver.scheduleTripCheckInNotifications(tripDetailsResponse, context)
        withContext(dispatchers.io) {
            tripsPreferences.setTripsLastUpdatedTimestamp(System.currentTimeMillis())
        }
    }
}
