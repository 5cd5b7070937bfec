/*
 * Coordinates assisted check-in for flight events: it serves check-in templates from a local
 * preferences cache or the check-in API, builds check-in params and notification text from a
 * flight leg, and sends the traveler, reference, flight and confirmation fixes that an
 * AssistedCheckInErrors value asks for. Suspend code is exposed as Rx types through rxSingle and
 * rxCompletable, and cache and event-detail reads are moved to the io dispatcher.
 * fetchAndSaveCheckInTemplates fills or clears the cache entry that getCheckInTemplates reads
 * first. extractCheckInError turns an HTTP 400 body into the AssistedCheckInErrors type that
 * updateMissingCheckInInfo takes.
 */
package com.pelratra.android.trips.checkin.controllers

import travelers.TravelersRetrofitService
import checkin.CheckInAnalytics
import checkin.CheckInApiService
import android.content.Context
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.core.net.client.ClientUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.events.editing.TripEventEditService
import com.pelratra.android.trips.models.AccountTraveler
import com.pelratra.android.trips.models.base.TripsResponse
import com.pelratra.android.trips.models.checkin.AssistedCheckInErrors
import com.pelratra.android.trips.models.checkin.AssistedCheckInParams
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitLeg
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.util.EventRequestMap
import com.pelratra.android.trips.util.TripsPreferencesCache
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirstOrNull
import kotlinx.coroutines.rx3.awaitSingleOrNull
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import trips.api.TripEventEditRequest

/**
 * Keeps no mutable state of its own; every result comes from the injected services or from
 * TripsPreferencesCache.
 */
class AssistedCheckInController(
    private val context: Context,
    private val dispatchers: CoroutineDispatchers,
    private val checkInApiService: CheckInApiService,
    private val tripDetailsController: TripsDetailsController,
    private val tripEventController: TripEventEditService,
    private val travelersRetrofitService: TravelersRetrofitService
) {

    /**
     * Get the available templates for an initiated Assisted Check in event. They are read from the local cache
     * and fetched from the API layer when none are saved.
     */
    fun getCheckInTemplates(
        tripId: String,
        eventId: Long,
        legNum: Int
    ): Single<List<String>> =
        rxSingle {
            // The preferences read runs on the io dispatcher so it stays off the thread that
            // collects the Single.
            val cachedTemplates =
                withContext(context = dispatchers.io) {
                    TripsPreferencesCache.readCheckInSnippet(tripId, eventId)
                }
            // The API is called only when no snippet is saved for this trip and event; the cache
            // key has no leg number, so a saved snippet is returned for any legNum.
            val response = cachedTemplates ?: checkInApiService.fetchCheckInTemplates(eventId, legNum)
            response.templates
        }

    /**
     * Fetches the templates from the supplied legNumber, if available, they are stored locally to perform future
     * requests for the same event. If there's an error during the request, the saved check-in snippet is deleted
     * and the error is rethrown.
     */
    fun fetchAndSaveCheckInTemplates(
        tripId: String,
        eventId: Long,
        legNum: Int
    ): Completable {
        // The Completable completes when this block returns and errors when getOrThrow rethrows
        // the fetch failure.
        return rxCompletable {
            // The failure is caught here so the cache cleanup below can run before it is rethrown.
            suspendRunCatching {
                checkInApiService.fetchCheckInTemplates(eventId, legNum)
            }
                .onSuccess { response ->
                    withContext(dispatchers.io) {
                        // Saved under tripId and eventId only, which is the key
                        // getCheckInTemplates reads.
                        TripsPreferencesCache.saveCheckInSnippet(tripId, eventId, response)
                    }
                }.onFailure {
                    withContext(dispatchers.io) {
                        // Clearing the entry on failure makes the next getCheckInTemplates call go
                        // to the API rather than return an older snippet.
                        TripsPreferencesCache.deleteSavedCheckInSnippet(tripId, eventId)
                    }
                }.getOrThrow()
        }
    }

    /**
     *  Collects the needed data to generate checkin params using the flight event details.
     */
    fun generateCheckInParams(
        tripId: String,
        flightEvent: TransitDetails,
        legNum: Int
    ): AssistedCheckInParams {
        // legNum must be a valid index into legs, or this throws.
        val leg = flightEvent.legs[legNum]
        // firstSegment may be null, in which case the airline code becomes an empty string.
        val firstSegment = leg.firstSegment
        return AssistedCheckInParams.Builder()
            .tripId(tripId)
            .eventId(flightEvent.tripEventId)
            .legNum(legNum)
            .destinationName(tripDetailsController.getFlightLegDestinationName(leg))
            .airlineCode(firstSegment?.marketingAirlineCode.orEmpty())
            .isCheckInAvailableViaApp(leg.checkinUrl.isNullOrEmpty().not())
            .build()
    }

    /**
     * Generates the notification text from the flight destination name and, when check-in is
     * available through the app, the brand name.
     */
    fun generateNotificationMessage(params: AssistedCheckInParams): String {
        // The variant with the brand name is chosen only when the leg had a non-empty checkinUrl
        // when the params were built.
        return if (params.isCheckInAvailableViaApp) {
            context.getString(
                StringResources.CHECK_IN_NOTIFICATION_MESSAGE_VIA,
                params.destinationName,
                context.getString(StringResources.BRAND_NAME)
            )
        } else {
            context.getString(StringResources.CHECK_IN_NOTIFICATION_MESSAGE, params.destinationName)
        }
    }

    /**
     * Method that will be used to update the missing information in a Checkin Event
     */

    fun updateMissingCheckInInfo(
        tripId: String,
        eventId: Long,
        legNum: Int,
        segNum: Int,
        firstName: String?,
        middleName: String?,
        lastName: String?,
        emailAddress: String?,
        referenceNumber: String?,
        flightNumber: String?,
        confirmationNumber: String?,
        errors: AssistedCheckInErrors
    ): Completable = rxCompletable {
        // fetch the corresponding trip event.
        val event = withContext(dispatchers.io) {
            // Null when the source finishes without an event; only the flight and confirmation
            // step requires it, and that step throws on null.
            tripDetailsController.getTripEventDetails(tripId, eventId).awaitSingleOrNull()
        }
        // create or update the traveler information.
        if (errors.hasTravelerNoFoundError()) {
            // Creating and updating are exclusive: a traveler-not-found error creates a new
            // profile, and the update path is used only without it.
            createTravelerProfile(firstName, middleName, lastName, emailAddress)
        } else if (errors.hasTravelerOrEmailError()) {
            // The leg number is passed to the profile lookup only when the event's isWhisky is
            // true; otherwise null is sent.
            val flightEventLegNum = if (event?.isWhisky == true) legNum else null
            updateTravelerProfile(eventId, flightEventLegNum, firstName, middleName, lastName, emailAddress, errors)
        }

        // An empty string means no failure so far; each edit step returns the server's error
        // message or an empty string.
        var failureMessage = ""
        if (errors.hasReferenceNumberError()) {
            failureMessage = updateReferenceNumber(eventId, referenceNumber)
        }
        if (errors.hasFlightNumberError() || errors.hasConfirmationNumberError()) {
            // ifEmpty keeps the reference-number message when this edit succeeds; if both edits
            // fail, this edit's message replaces it.
            failureMessage = updateFlightAndConfirmationNumber(
                requireNotNull(event), legNum, segNum, flightNumber, confirmationNumber
            ).ifEmpty { failureMessage }
        }
        // A non-empty message throws IllegalStateException, which the Completable reports as its
        // error; exceptions from the profile steps stop the later edits.
        check(failureMessage.isEmpty()) {
            failureMessage
        }
    }

    /**
     * The new profile carries only the four supplied fields, each of which may be null.
     */
    private suspend fun createTravelerProfile(
        firstName: String?,
        middleName: String?,
        lastName: String?,
        emailAddress: String?
    ) {
        val travelerProfile = AccountTraveler.AccountTravelerBuilder()
            .setFirstName(firstName)
            .setMiddleName(middleName)
            .setLastName(lastName)
            .setEmailAddress(emailAddress)
            .build()
        // Unlike updateTravelerProfile, no profile-submitted analytics event is sent here.
        travelersRetrofitService.update(travelerProfile)
    }

    private suspend fun updateFlightAndConfirmationNumber(
        event: EventDetails,
        legNum: Int,
        segNum: Int,
        flightNumber: String?,
        confirmationNumber: String?
    ): String {
        // The passed event is edited in place; a null or empty value keeps the value the event
        // already had.
        if (!confirmationNumber.isNullOrEmpty()) {
            event.confirmationNumber = confirmationNumber
        }

        // The event must be TransitDetails, the segment must be TransitTravelSegment, and both
        // indexes must be in range, or a cast or index exception is thrown.
        val segment = (event as TransitDetails).legs[legNum].segments[segNum] as TransitTravelSegment
        if (!flightNumber.isNullOrEmpty()) {
            segment.marketingCarrierNumber = flightNumber
        }
        // The map is built from the event after the edits above have been applied to it.
        val eventRequestMap = tripEventController
            .createEditEventRequestMap(event, legNum, segNum)
            .apply {
                // The event id is written into the map so the edit request names the event.
                put("tripEventId", event.tripEventId)
            }
        val request = TripEventEditRequest(
            "flightSegment",
            eventRequestMap
        )
        // Waits for editEventAndCache on the io dispatcher; an error from it propagates instead of
        // becoming a message.
        val response: TripsResponse = withContext(dispatchers.io) {
            tripEventController.editEventAndCache(request).await()
        }
        // A failed response with no errorMessage yields an empty string, which
        // updateMissingCheckInInfo treats as success.
        return if (!response.isSuccess) {
            response.errorMessage ?: ""
        } else ""
    }

    private suspend fun updateReferenceNumber(
        eventId: Long,
        referenceNumber: String?
    ): String {
        // referenceNumber goes into the map as given, null included.
        val eventRequestMap = EventRequestMap().apply {
            put("tripEventId", eventId)
            put("referenceNumber", referenceNumber)
        }
        // Sent as a "bookingDetail" edit, unlike the "flightSegment" edit used for flight and
        // confirmation numbers.
        val request =
            TripEventEditRequest("bookingDetail", eventRequestMap)
        val response = withContext(dispatchers.io) {
            tripEventController.editEventAndCache(request).await()
        }

        return if (!response.isSuccess) response.errorMessage ?: "" else ""
    }

    private suspend fun updateTravelerProfile(
        eventId: Long,
        flightEventLegNum: Int?,
        firstName: String?,
        middleName: String?,
        lastName: String?,
        emailAddress: String?,
        errors: AssistedCheckInErrors
    ) {
        // The current profile is loaded first so that only the fields flagged in errors are
        // overwritten and the others are sent back unchanged.
        val existingTravelerProfile = checkInApiService.getCheckInProfile(eventId, flightEventLegNum)
        val travelerProfile = existingTravelerProfile
            .builder()
            .apply {
                // A null name here replaces the stored one, because the value is set whenever its
                // error flag is present.
                if (errors.hasFirstNameMissingError()) setFirstName(firstName)
                if (errors.hasMiddleNameMissingError()) setMiddleName(middleName)
                if (errors.hasLastNameMissingError()) setLastName(lastName)
                if (errors.hasEmailAddressError() || errors.hasTravelerNoFoundError()) setEmailAddress(emailAddress)
            }.build()
        travelersRetrofitService.update(travelerProfile)
        // Reached only when the profile update returned without throwing.
        CheckInAnalytics.onUserProfileSubmitted()
    }

    /**
     * Loads the flight leg and builds the screen title from the departure and arrival
     * airport codes of the requested segment.
     */
    fun getSegmentAirportsFormattedString(
        tripId: String,
        eventId: Int,
        legIndex: Int,
        segmentIndex: Int
    ): Single<String> = rxSingle {
        // Null when no leg is emitted, for example when the trip, event or leg index has no stored
        // leg.
        val flightEvent: TransitLeg? =
            withContext(dispatchers.io) {
                tripDetailsController.getFlightLegDetails(tripId, eventId.toLong(), legIndex).awaitFirstOrNull()
            }
        // A missing leg gives an empty title instead of an error.
        return@rxSingle if (flightEvent == null) {
            ""
        } else {
            // segmentIndex must be in range and the segment must be a TransitTravelSegment, or
            // this throws.
            val segment = flightEvent.segments[segmentIndex] as TransitTravelSegment
            context.getString(
                StringResources.ASSISTED_CHECK_IN_SCREEN_TITLE,
                segment.departureAirportCode,
                segment.arrivalAirportCode
            )
        }
    }

    /**
     * Returns null for anything that is not an HttpException with status 400, when there is no
     * error response, or when the body cannot be read or parsed.
     */
    fun extractCheckInError(throwable: Throwable): AssistedCheckInErrors? {
        val exception = (throwable as? HttpException)
            ?.takeIf { it.code() == CHECK_IN_ERROR_STATUS }
        val response = exception?.response()
        return try {
            // Body extraction and parsing are inside the try, so their exceptions are logged and
            // turned into null instead of reaching the caller.
            val rawBody = response?.let { ClientUtils.extractRawBody(it) }
            rawBody?.let { AssistedCheckInErrors.fromString(it) }
        } catch (e: Exception) {
            Logger.error(message = "Failed to extract check-in error", throwable = e)
            null
        }
    }

    companion object {
        /**
         * HTTP 400, the only status whose body is parsed as check-in errors.
         */
        private const val CHECK_IN_ERROR_STATUS = 400
    }
}
