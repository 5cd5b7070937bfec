/*
 * Backs the trip details screen. It loads one trip by id and optional share hash, and records
 * ownership, name and scroll targets. It turns user actions into Rx chains whose results reach the
 * screen as one-shot SingleLiveEvent commands; those actions are search shortcuts, deleting the
 * trip, moving a watched event, adding a shared trip and copying the forwarding email.
 * initializeTrip should run first, because tripId and tripHash, which later actions and tracking
 * read, stay empty or null until then. Most request failures go through handleError, which chooses
 * between an offline dialog, a TripsException message and a generic error.
 */
package com.pelratra.android.trips.details.viewmodels

import action.Action
import android.app.Application
import clipboard.ClipboardHelper
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.ui.tooling.view.SnackbarDuration
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.service.LannenexSessionState
import com.pelratra.android.flighttracker.controller.FlightTrackerController
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.trips.common.TripsException
import com.pelratra.android.trips.controllers.tripsearchrequest.TripSearchFormContextFactory
import com.pelratra.android.trips.details.AirlineFilterAccessor
import com.pelratra.android.trips.details.ConfirmationNumberPromptDialogAction
import com.pelratra.android.trips.details.TripDetailsAction
import com.pelratra.android.trips.details.TripDetailsIntentScrollInfo
import com.pelratra.android.trips.details.TripDetailsRemoveTimelineAction
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.details.data.TripDirectoryAirline
import com.pelratra.android.trips.details.ui.contactairline.ShowContactAirlineDialogAction
import com.pelratra.android.trips.events.editing.TripEventEditService
import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.share.controllers.TripShareController
import com.pelratra.android.trips.summaries.TripSummariesController
import tripdetails.tracking.TripScreenTracker
import app.settings.ApplicationSettings
import schedulers.SchedulersProvider

class TripDetailsViewModel(
    private val app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val tripsEventEditRepository: TripEventEditService,
    private val tripsSummariesController: TripSummariesController,
    private val tripsDetailsController: TripsDetailsController,
    private val tripShareController: TripShareController,
    private val tripSearchRequestController: TripSearchFormContextFactory,
    private val flightTrackerController: FlightTrackerController,
    private val loginController: LoginController,
    private val i18NUtils: I18NUtils,
    private val lannenexActivityMonitor: LannenexSessionState,
    private val lannenexTripsTracker: TripScreenTracker,
    private val applicationSettings: ApplicationSettings,
) : BaseViewModel(app) {

    /**
     * One-shot commands the screen observes; they are filled with setValue, value or postValue
     * depending on the call site.
     */
    val showTripsMovingMessageCommand = SingleLiveEvent<Unit>()
    val showTripNameIsRequiredMessageCommand = SingleLiveEvent<Unit>()
    val showTripsErrorDialogCommand = SingleLiveEvent<String>()
    val hideProgressDialogCommand = SingleLiveEvent<Unit>()
    val openTripDetailsActivityCommand = SingleLiveEvent<TripDetails>()
    val launchLoginSignupActivityCommand = SingleLiveEvent<Unit>()
    val handleTripsErrorCommand = SingleLiveEvent<Throwable>()
    val flightSearchRequestCommand = SingleLiveEvent<FlightSearchFormContext>()
    val cyviTixRequestCommand = SingleLiveEvent<StaysSearchFormContext>()
    val carSearchRequestCommand = SingleLiveEvent<CarSearchFormContext>()
    /**
     * Holds the share hash, the trip id and the nullable trip name, in the same order as the
     * parameters of addSharedTripToUserTrips.
     */
    val gateAddTripShareCommand = SingleLiveEvent<Triple<String, String, String?>>()

    /**
     * Empty until initializeTrip sets it; onWatchedEventMoved and trackScreenViewIfNeeded read it.
     */
    var tripId: String = ""
    /**
     * Set from the loaded trip only when its name is non-null, so a response without a name keeps
     * the previous value.
     */
    var tripName: String? = null
    var tripHash: String? = null
    var isTripOwner = false
    /**
     * A value of -1 means no scroll target; fillScroll can replace the leg and segment positions
     * after the trip loads.
     */
    var eventIdToScroll: Int = -1
    var eventLegNumToScroll: Int = -1
    var eventSegNumToScroll: Int = -1
    var eventIdToStart: Int = -1
    var shouldOpenTripShareDialog = false
    var isOpenedFromCheckInNotification = false
    var isReceivedAccessPermissionError = false
    var isOpenedFromDeepLink = false
    /**
     * Set to true when deleteTrip starts, and reset to false on both success and error.
     */
    var isTripDeletionInProgress = false
    var isRequestInProgress = false

    /**
     * Carries dialog actions such as contact airline, the confirmation number prompt and
     * save-to-trips actions from the timeline.
     */
    val action = SingleLiveEvent<Action>()
    val message = SingleLiveEvent<SnackbarMessage>()
    /**
     * Receives TripDetailsRemoveTimelineAction when the add-shared-trip timeline entry should be
     * removed.
     */
    val childAction = SingleLiveEvent<AirlineFilterAccessor>()

    private fun contactAirline(airline: TripDirectoryAirline) {
        action.setValue(ShowContactAirlineDialogAction(airline))
    }

    // Stores the leg and segment positions of the transit event segment that matches the scroll info
    private fun TripDetailsResponse.fillScroll(eventId: Int, scrollInfo: TripDetailsIntentScrollInfo) {
        // Only the first transit event whose tripEventId matches is searched; if none matches, the
        // leg and segment positions keep the values given to initializeTrip.
        val transitDetails = trip.eventDetails.orEmpty().filterIsInstance<TransitDetails>()
        val transitDetailsForEvent = transitDetails.firstOrNull { it.tripEventId == eventId }
        // Legs are checked in order, and the first leg holding a matching segment wins; the return
        // leaves fillScroll entirely.
        transitDetailsForEvent?.legs?.forEachIndexed { legIndex, leg ->
            val transitTravelSegments = leg.segments.filterIsInstance<TransitTravelSegment>()
            val segmentIndex = transitTravelSegments
                .indexOfFirst {
                    // A segment matches only when all five deep-link fields are equal: departure
                    // and arrival codes, airline code, carrier number and departure date.
                    it.departureAirportCode == scrollInfo.deeplinkDepartureAirportCode &&
                        it.arrivalAirportCode == scrollInfo.deeplinkArrivalAirportCode &&
                        it.marketingAirlineCode == scrollInfo.deeplinkAirlineCode &&
                        it.marketingCarrierNumber == scrollInfo.deeplinkCarrierNumber &&
                        it.departureDate == scrollInfo.deeplinkDepartureDate
                }
                .takeUnless { it == -1 }
            // takeUnless turns the -1 from indexOfFirst into null, so a leg with no match lets the
            // loop continue.
            if (segmentIndex != null) {
                eventLegNumToScroll = legIndex
                eventSegNumToScroll = segmentIndex
                return
            }
        }
    }

    /**
     * The car, flight and stay helpers share one pattern: they build a search form context from
     * the trip, deliver it on the main scheduler to their command, and only log failures without
     * telling the user.
     */
    private fun findCars(tripDetails: TripDetails) {
        autoDispose(
            tripSearchRequestController.createCarsSearchFormContext(tripDetails)
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { carSearchRequestCommand.setValue(it) },
                    RxErrorHandlers.rx3LogExceptions(),
                )
        )
    }

    private fun findFlights(tripDetails: TripDetails) {
        autoDispose(
            tripSearchRequestController.createFlightsSearchFormContext(tripDetails)
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { flightSearchRequestCommand.setValue(it) },
                    RxErrorHandlers.rx3LogExceptions(),
                )
        )
    }

    /**
     * Stay search results go to cyviTixRequestCommand.
     */
    private fun findStays(tripDetails: TripDetails) {
        autoDispose(
            tripSearchRequestController.createStaysSearchFormContext(tripDetails)
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { cyviTixRequestCommand.setValue(it) },
                    RxErrorHandlers.rx3LogExceptions(),
                )
        )
    }

    private fun handleError(throwable: Throwable) {
        // The offline check comes first, so even a TripsException raised while the device is
        // offline shows only the no-internet dialog.
        when {
            deviceIsOffline() -> showNoInternetDialogCommand.call()
            throwable is TripsException -> {
                // The exception's display message uses TRIPS_UNEXPECTED_ERROR as the fallback
                // resource; if the result is still null, no dialog is shown.
                throwable.getDisplayMessage(
                    context,
                    AppResources.StringResources.TRIPS_UNEXPECTED_ERROR
                )?.let {
                    showTripsErrorDialogCommand.postValue(it)
                }
            }

            else -> {
                showUnexpectedErrorDialogCommand.call()
                Logger.error(throwable = throwable)
            }
        }
    }

    private fun onAddSharedTripToUserTripsClick() {
        // The properties are copied into locals because a mutable property cannot be smart-cast,
        // so the null check on tripHash only holds for a local.
        val shareTripHash = tripHash
        val currentTripId = tripId
        val currentTripName = tripName
        when {
            shareTripHash == null -> {
                // A missing hash only logs an error with the trip id and name as extras; the
                // screen receives no event.
                Logger.errorWithExtras(
                    message = "tripHash is null when execute this action",
                ) {
                    addExtra("tripId", currentTripId)
                    addExtra("tripName", currentTripName)
                }
            }
            else -> {
                gateAddTripShareCommand.value = Triple(shareTripHash, currentTripId, currentTripName)
            }
        }
    }

    private fun onWatchedEventMoved(moveResponse: TripEventMoveResponse) {
        when {
            // When the old trip was deleted, the screen opens the trip the event moved into.
            moveResponse.isOldTripDeleted -> openTripDetailsActivityCommand.postValue(moveResponse.newTrip.trip)
            else -> {
                // Otherwise the controller picks the new trip from the response and the current
                // tripId; if it returns null, the first trip in the response is used, and first()
                // throws if that list is empty.
                openTripDetailsActivityCommand.postValue(
                    tripsDetailsController.getNewTripDetailsAfterEventMoved(moveResponse, tripId)
                        ?: moveResponse.trips.first()
                )
            }
        }
    }

    private fun removeAddSharedTripToTrips() {
        // Same timeline removal that addSharedTripToUserTrips sends before it starts its request.
        childAction.value = TripDetailsRemoveTimelineAction
    }

    /**
     * Signed-out users are sent to login instead. Otherwise the timeline entry is removed first,
     * whatever the outcome. Then the chain adds the trip, refreshes the summaries and refreshes
     * this trip's details, one after another. Any failure stops the chain and reaches handleError.
     */
    fun addSharedTripToUserTrips(safeTripHash: String, safeTripId: String, safeTripName: String?) {
        when {
            !loginController.isUserSignedIn -> launchLoginSignupActivityCommand.call()
            else -> {
                childAction.value = TripDetailsRemoveTimelineAction
                addSubscription(
                    tripShareController.addToTrips(safeTripId, safeTripHash)
                        .subscribeOn(schedulersProvider.io())
                        .andThen(tripsSummariesController.refreshTripsSummaries().ignoreElement())
                        .andThen(
                            tripsDetailsController.refreshTripDetails(safeTripId, context)
                                .ignoreElements()
                        )
                        .observeOn(schedulersProvider.main())
                        .subscribe(
                            {
                                // show confirmation message
                                val message = safeTripName?.let {
                                    // A known trip name is placed in the confirmation text;
                                    // without one, the generic added-to-trips string is used.
                                    context.getString(AppResources.StringResources.SHARED_TRIP_ADDED_TO_YOUR_TRIPS, it)
                                } ?: context.getString(AppResources.StringResources.TRIP_ADDED_TO_YOUR_TRIPS)
                                snackbarMessageCommand.value = SnackbarMessage(message)
                            },
                            { handleError(it) }
                        )
                )
            }
        }
    }

    fun buildEmptyStateMessage(): CharSequence {
        // Places the configured trips email address into the localized string and converts its
        // HTML into styled text.
        return StringUtils.fromHtml(i18NUtils.getString(AppResources.StringResources.TRIPS_FORWARD_BOOKING_EMAIL_MESSAGE, applicationSettings.tripsEmailAddress))
    }

    fun copyTripEmailToClipboard() {
        // Uses the same address shown by buildEmptyStateMessage, then confirms with a short
        // snackbar naming it.
        val email = applicationSettings.tripsEmailAddress
        ClipboardHelper.pushToClipboard(app, email)
        val message = i18NUtils.getString(AppResources.StringResources.TRIPS_MESSAGE_COPIED, email)
        snackbarMessageCommand.value = SnackbarMessage(message, SnackbarDuration.DURATION_SHORT)
    }

    fun deleteTrip(encodedTripId: String) {
        isTripDeletionInProgress = true
        // Tracked flights are deleted only after the trip deletion succeeds, and the result values
        // of both steps are discarded. Success closes the screen; an error hides the progress
        // dialog and goes through handleError.
        autoDispose(
            tripsDetailsController.deleteTrip(encodedTripId)
                .subscribeOn(schedulersProvider.io())
                .ignoreElement()
                .andThen(flightTrackerController.deleteTripTrackedFlights(encodedTripId))
                .ignoreElements()
                .observeOn(schedulersProvider.main())
                .subscribe(
                    {
                        isTripDeletionInProgress = false
                        finishActivityCommand.call()
                    },
                    {
                        isTripDeletionInProgress = false
                        hideProgressDialogCommand.call()
                        handleError(it)
                    }
                )
        )
    }

    fun dispatchTimeline(command: TripDetailsAction) {
        // EmptyActionFirst starts the add-shared-trip flow, and EmptyActionSecond only removes the
        // timeline entry.
        when (command) {
            TripDetailsAction.EmptyActionFirst -> onAddSharedTripToUserTripsClick()
            TripDetailsAction.EmptyActionSecond -> removeAddSharedTripToTrips()
            is TripDetailsAction.ExecuteSaveToTripsAction -> action.setValue(command.action)
            is TripDetailsAction.ShowSaveToTripActionMessage -> message.setValue(command.message)
            is TripDetailsAction.OpenContactAirlineDialog -> contactAirline(command.airline)
        }
    }

    fun initializeTrip(
        tripId: String,
        tripHash: String?,
        isOpenedFromCheckInNotification: Boolean,
        isOpenedFromDeepLink: Boolean,
        eventIdToScroll: Int,
        eventLegNumToScroll: Int,
        eventSegNumToScroll: Int,
        eventIdToStart: Int,
        scrollInfo: TripDetailsIntentScrollInfo?,
    ) {
        // The fields are stored before the request starts, so they are set even if loading fails.
        this.tripId = tripId
        this.tripHash = tripHash
        this.isOpenedFromCheckInNotification = isOpenedFromCheckInNotification
        this.isOpenedFromDeepLink = isOpenedFromDeepLink
        this.eventIdToScroll = eventIdToScroll
        this.eventLegNumToScroll = eventLegNumToScroll
        this.eventSegNumToScroll = eventSegNumToScroll
        this.eventIdToStart = eventIdToStart
        // doOnNext runs on the main scheduler before the subscriber, so scroll positions are
        // filled before ownership and name update, and this repeats on each emission. Load errors
        // are logged and posted to handleTripsErrorCommand rather than going through handleError.
        autoDispose(
            tripsDetailsController.getTripDetails(tripId, tripHash, context)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doOnNext { response -> scrollInfo?.let { response.fillScroll(eventIdToScroll, it) } }
                .subscribe(
                    {
                        this.isTripOwner = it.trip.isOwner()
                        it.trip.tripName?.let { name -> this.tripName = name }
                    },
                    RxErrorHandlers.rx3LogExceptions { handleTripsErrorCommand.postValue(it) }
                )
        )
    }

    fun onMoveWatchedEventToNewTripPressed(newTripName: String, event: EventDetails) {
        // A name that is empty or only whitespace shows the name-required message and sends no
        // request.
        if (newTripName.isNotBlank()) {
            // The moving message shows on subscription, and doFinally hides the progress dialog
            // after success, error or disposal. A success opens the resulting trip through
            // onWatchedEventMoved.
            addSubscription(
                tripsEventEditRepository
                    .moveTripEvent(
                        eventId = event.tripEventId,
                        newTripName = newTripName,
                    )
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .doOnSubscribe { showTripsMovingMessageCommand.call() }
                    .doFinally { hideProgressDialogCommand.call() }
                    .subscribe({ onWatchedEventMoved(it) }, { handleError(it) })
            )
        } else {
            showTripNameIsRequiredMessageCommand.call()
        }
    }

    fun onShortcutClicked(
        tripDetails: TripDetails,
        vertical: SearchVertical,
    ) {
        when (vertical) {
            SearchVertical.FLIGHTS -> findFlights(tripDetails)
            SearchVertical.HOTELS -> findStays(tripDetails)
            SearchVertical.CARS -> findCars(tripDetails)
            // These verticals throw synchronously to the caller instead of emitting a command.
            SearchVertical.PACKAGES, SearchVertical.GROUND_TRANSPORTATION ->
                throw UnsupportedOperationException("Unsupported vertical: $vertical")
        }
    }

    fun trackScreenViewIfNeeded(activityName: String?) {
        val lastPausedActivity = lannenexActivityMonitor.lastPausedActivity
        // Tracking is skipped only when both names are non-null and equal; if either one is null,
        // the screen view is tracked.
        if (activityName != null && lastPausedActivity != null && activityName == lastPausedActivity) {
            return
        }
        // Sends the current tripId, which is empty if initializeTrip has not run.
        lannenexTripsTracker.trackTripDetailsScreenView(tripId)
    }

    fun showMarkAsBookedDialog(eventId: Int) {
        when {
            // Signed-in users get the confirmation number prompt for this event id; others are
            // sent to login.
            loginController.isUserSignedIn -> action.value = ConfirmationNumberPromptDialogAction(eventId)
            else -> launchLoginSignupActivityCommand.call()
        }
    }
}
