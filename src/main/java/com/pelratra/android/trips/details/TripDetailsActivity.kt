package com.pelratra.android.trips.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import app.pricealerts.bridge.PriceAlertRequestFactory
import com.pelratra.android.R
import com.pelratra.android.directory.DirectoryModelLiveData
import com.pelratra.android.directory.model.DirectoryAirline
import com.pelratra.android.placesearch.PlaceSearchActivity
import com.pelratra.android.pricealerts.PriceAlertListLiveData
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.elvavo.params.CarSearchIntentHelper
import com.pelratra.android.elvavo.params.FlightSearchParams
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.trips.controllers.TripsController
import com.pelratra.android.trips.details.fragments.TripDetailsNetworkFragment
import com.pelratra.android.trips.details.viewmodels.TripDetailsViewModel
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxBottomSheet
import com.pelratra.android.trips.share.fragments.TripShareRequestAccessDialog
import com.pelratra.android.trips.share.viewmodels.TripShareRequestAccessDialogViewModel
import com.pelratra.android.trips.events.TripsEventTypeListActivity
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.preferences.PreferencesApi
import com.pelratra.android.trips.summaries.TripSummariesController
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper
import com.pelratra.android.trips.views.TripsShortcutListener
import androidx.appcompat.app.AlertDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import schedulers.SchedulersProvider
import tracking.FlightTrackerUpdateSource
import com.pelratra.android.trips.TripsOverrideBackActivity
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.network.TripsApi
import com.pelratra.android.trips.network.job.PriceAlertPriceUpdateJobBootstrap
import com.pelratra.android.trips.notes.TripCreateNoteActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import checkin.AssistedCheckInListener
import com.pelratra.android.trips.checkin.activities.AssistedCheckInActivity
import com.pelratra.android.trips.checkin.activities.AssistedCheckInEnterMissingInfoActivity
import com.pelratra.android.trips.checkin.controllers.AssistedCheckInController
import com.pelratra.android.trips.details.items.timeline.TimelineItem2
import com.pelratra.android.trips.models.checkin.AssistedCheckInErrors

/**
 * The screen of one trip. Its intent carries the trip id and what the caller wants scrolled to,
 * started or refreshed once the trip is shown.
 */
open class TripDetailsActivity : TripsOverrideBackActivity(), TripsShortcutListener, AssistedCheckInListener {

    private val subscriptions = CompositeDisposable()
    private val priceAlerts: PriceAlertListLiveData by inject()
    private val priceAlertRequestFactory: PriceAlertRequestFactory by inject()
    private val airlineDirectory: DirectoryModelLiveData by inject()
    private val tripsController: TripsController by inject()
    private val tripsDetailsController: TripsDetailsController by inject()
    private val preferencesApi: PreferencesApi by inject()
    private val tripSummariesController: TripSummariesController by inject()
    private val schedulersProvider: SchedulersProvider by inject()
    private val tripsApi: TripsApi by inject()
    private val viewModel: TripDetailsViewModel by viewModel()
    private val assistedCheckInController: AssistedCheckInController by inject()
    /** What a flight's check-in lacks, as its templates' fetch found it; null when nothing is known missing. */
    private var checkInErrors: AssistedCheckInErrors? = null
    /** The access request sheet's view model, which the sheet shares through this activity. */
    private val requestAccessViewModel: TripShareRequestAccessDialogViewModel by viewModel()

    /** The trip shown now; null until the first load answers. */
    private var tripDetailsWrapper: TripDetailsWrapper? = null

    private val detailsFragment: TripDetailsFragment?
        get() = supportFragmentManager.findFragmentByTag(TAG_DETAILS_FRAGMENT) as TripDetailsFragment?
    private val networkFragment: TripDetailsNetworkFragment?
        get() = supportFragmentManager.findFragmentByTag(TripDetailsNetworkFragment.TAG) as TripDetailsNetworkFragment?

    val tripId: String
        get() = intent.getStringExtra(KEY_TRIP_ID).orEmpty()
    val tripHash: String?
        get() = intent.getStringExtra(KEY_TRIP_HASH)
    val isOpenedFromDeepLink: Boolean
        get() = intent.getBooleanExtra(KEY_OPENED_FROM_DEEP_LINK, false)
    val isOpenedFromCheckInNotification: Boolean
        get() = intent.getBooleanExtra(KEY_OPENED_FROM_CHECK_IN_NOTIFICATION, false)
    val isForceRefreshTrip: Boolean
        get() = intent.getBooleanExtra(KEY_FORCE_REFRESH_TRIP, false)
    val isForceOpenTripShareDialog: Boolean
        get() = intent.getBooleanExtra(KEY_FORCE_OPEN_TRIP_SHARE_DIALOG, false)

    /** -1 (NO_TARGET) where the intent names no event, leg or segment. */
    val eventIdToScroll: Int
        get() = intent.getIntExtra(KEY_EVENT_ID_TO_SCROLL, NO_TARGET)
    val legNumberToScroll: Int
        get() = intent.getIntExtra(KEY_LEG_NUMBER_TO_SCROLL, NO_TARGET)
    val segmentNumberToScroll: Int
        get() = intent.getIntExtra(KEY_SEGMENT_NUMBER_TO_SCROLL, NO_TARGET)
    val eventIdToStart: Int
        get() = intent.getIntExtra(KEY_EVENT_ID_TO_START, NO_TARGET)
    val scrollInfo: TripDetailsIntentScrollInfo?
        get() = IntentCompat.getParcelableExtra(intent, KEY_SCROLL_INFO, TripDetailsIntentScrollInfo::class.java)
    val tripSummaryItem: Parcelable?
        get() = IntentCompat.getParcelableExtra(intent, KEY_TRIP_SUMMARY_ITEM, Parcelable::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trip_detail_activity)
        viewModel.initializeTrip(
            tripId, tripHash, isOpenedFromCheckInNotification, isOpenedFromDeepLink,
            eventIdToScroll, legNumberToScroll, segmentNumberToScroll, eventIdToStart, scrollInfo,
        )
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.tripDetailsFragmentContainer, TripDetailsFragment(), TAG_DETAILS_FRAGMENT)
                .add(TripDetailsNetworkFragment(), TripDetailsNetworkFragment.TAG)
                .commitNow()
        }
        viewModel.action.observe(this) { it.execute(this, detailsFragment) }
        viewModel.flightSearchRequestCommand.observe(this) { startActivity(FlightSearchParams.getFlightSearchFormIntent(this, it)) }
        viewModel.carSearchRequestCommand.observe(this) { startActivity(CarSearchIntentHelper.getCarSearchFormIntent(this, it)) }
    }

    /** The details fragment has its views once the screen has started: the trip loads into them. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        refreshTripDetails(isForceRefreshTrip, false)
    }

    /**
     * Loads the trip (from the service when forced, else as stored) and hands it to the timeline;
     * a failure shows the trip error.
     */
    fun refreshTripDetails(isForceRefresh: Boolean, skipPriceUpdate: Boolean) {
        detailsFragment?.showTripLoading()
        addSubscription(
            tripsController.getTripDetailsViewModel(tripId, tripHash, isForceRefresh, this)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ wrapper ->
                    if (!wrapper.tripDetails.hasAnyPermission()) {
                        // Another user's trip that this user may not see (the service gives no
                        // permission, e.g. opened from its link): the sheet asks its owner for access.
                        detailsFragment?.hideLoading()
                        viewModel.isReceivedAccessPermissionError = true
                        requestAccessViewModel.setTripId(tripId)
                        TripShareRequestAccessDialog.show(supportFragmentManager)
                        return@subscribe
                    }
                    tripDetailsWrapper = wrapper
                    title = wrapper.tripDetails.tripName
                    detailsFragment?.setTripDetails(
                        wrapper, skipPriceUpdate, viewModel.eventIdToScroll,
                        viewModel.eventLegNumToScroll, viewModel.eventSegNumToScroll, null,
                    )
                }, { throwable ->
                    detailsFragment?.hideLoading()
                    onObservableError(throwable)
                })
        )
    }

    /** Pull to refresh: the trip's tracked flights are asked for again. */
    fun updateTripTrackedFlights() {
        networkFragment?.updateTripTrackedFlights(tripId, tripHash, true, FlightTrackerUpdateSource.TRIP_EVENT_REFRESH)
    }

    /** The tracked flights changed: the stored trip is shown again, without a new price update. */
    fun onTripTrackedFlightsUpdated() {
        refreshTripDetails(false, true)
    }

    /** The picture of the signed-in user's share of the trip shown; empty while unknown. */
    fun getProfilePicture(): String =
        tripDetailsWrapper?.tripDetails?.tripShares?.firstOrNull { it.isCurrentUser }?.avatarUrl.orEmpty()

    /** Whether to show the trip notifications tooltip (TripNotificationsTooltipView); when to show it is told nowhere yet. */
    @Suppress("UNUSED_PARAMETER")
    fun tryToShowTripNotificationsTooltip(tripDetails: TripDetails) = Unit

    /** The timeline is shown: its saved items' prices are updated unless the caller skips it. */
    fun startPriceUpdate(shouldUpdate: Boolean) {
        if (shouldUpdate) PriceAlertPriceUpdateJobBootstrap.updatePrices(tripId, false)
    }

    fun onConnectInboxPressed() {
        TripsConnectYourInboxBottomSheet.show(supportFragmentManager)
    }

    /** A swiped-away note is deleted; when that fails, it goes back where it stood. */
    fun onDeleteTripNote(note: TripNote, position: Int) {
        val noteId = note.encodedNoteId ?: return
        addSubscription(
            tripsDetailsController.deleteTripNote(tripId, noteId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({}, { throwable ->
                    detailsFragment?.setNoteAtPosition(note, position)
                    onObservableError(throwable)
                })
        )
    }

    /** Turns this trip's notifications the other way, then shows the trip with the new setting. */
    fun onEnableDisableNotificationsOptionPressed() {
        val isEnabled = tripDetailsWrapper?.tripDetails?.userNotificationPreferences?.isNotificationsEnabled ?: false
        addSubscription(
            preferencesApi.updateTripNotificationsSetting(tripId, !isEnabled, this)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ refreshTripDetails(false, true) }, { onObservableError(it) })
        )
    }

    /**
     * Lists the user's other editable trips; the one picked takes this trip's events (the service
     * merges this trip into it), and the screen moves on to it.
     */
    fun onMergeTripPressed() {
        addSubscription(
            tripSummariesController.getEditableSummariesExceptTripWith(tripId)
                .firstOrError()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ trips ->
                    AlertDialog.Builder(this)
                        .setItems(trips.map { it.tripName.orEmpty() }.toTypedArray()) { _, which -> mergeInto(trips[which].encodedTripId) }
                        .setNegativeButton(R.string.PREFERNCES_SCREEN_BUTTON_LABEL_CANCEL, null)
                        .show()
                }, { onObservableError(it) })
        )
    }

    private fun mergeInto(targetTripId: String) {
        addSubscription(
            tripsDetailsController.mergeTrip(tripId, targetTripId, this)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    startActivity(newIntent(this, targetTripId, isForceRefreshTrip = true))
                    finish()
                }, { onObservableError(it) })
        )
    }

    fun onMarkAsBookedDone(response: TripDetailsResponse) {
        refreshTripDetails(false, false)
    }

    fun onMarkAsBookedFailed(message: String) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.OK, null).show()
    }

    override fun onFlightsShortcutClicked() {
        tripDetailsWrapper?.let { viewModel.onShortcutClicked(it.tripDetails, SearchVertical.FLIGHTS) }
    }

    override fun onHotelsShortcutClicked() {
        tripDetailsWrapper?.let { viewModel.onShortcutClicked(it.tripDetails, SearchVertical.HOTELS) }
    }

    override fun onCarsShortcutClicked() {
        tripDetailsWrapper?.let { viewModel.onShortcutClicked(it.tripDetails, SearchVertical.CARS) }
    }

    override fun onAddEventShortcutClicked() {
        val trip = tripDetailsWrapper?.tripDetails ?: return
        TripsEventTypeListActivity.startActivityForResult(this, trip.encodedTripId, trip.startTimestamp, trip.endTimestamp)
    }

    /** The price alert that watches this saved event, among the alerts the app holds now. */
    fun getAlertFor(eventDetails: EventDetails): PriceAlert? =
        priceAlertRequestFactory.getAlertFor(eventDetails, priceAlerts.value.orEmpty())

    /** The directory's airline of this code (its name and contacts), or null while it is not known. */
    fun getAirline(airlineCode: String?): DirectoryAirline? =
        airlineDirectory.value?.airlines?.firstOrNull { it.airlineCode == airlineCode }

    /** A saved item's "mark as booked": asks for its confirmation number (signed in), else for sign-in. */
    fun showMarkAsBookedDialog(eventDetails: EventDetails) {
        viewModel.showMarkAsBookedDialog(eventDetails.tripEventId)
    }

    /** A saved item's "move to another trip": asks for the new trip's name and moves the item there. */
    fun onMoveWatchedEventToAnotherTripPressed(eventDetails: EventDetails) {
        val name = EditText(this)
        AlertDialog.Builder(this)
            .setTitle(R.string.TRIPS_MOVE_EVENT_CREATE_NEW_TRIP_TITLE)
            .setView(name)
            .setPositiveButton(R.string.OK) { _, _ -> viewModel.onMoveWatchedEventToNewTripPressed(name.text.toString(), eventDetails) }
            .setNegativeButton(R.string.PREFERNCES_SCREEN_BUTTON_LABEL_CANCEL, null)
            .show()
    }

    /** Asks before the saved items are dropped from the trip; the trip is shown again without them. */
    fun showDeleteWatchedEventsConfirmationDialog(events: List<EventDetails>) {
        AlertDialog.Builder(this)
            .setTitle(R.string.TRIPS_DELETE_EVENT_WARNING_TITLE)
            .setMessage(R.string.TRIPS_DELETE_EVENT_WARNING)
            .setPositiveButton(R.string.TRIPS_EDITING_BUTTON_DELETE) { _, _ ->
                addSubscription(
                    tripsApi.deleteSavedItems(tripId, ArrayList(events.map { it.tripEventId }))
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe({ refreshTripDetails(false, false) }, { onObservableError(it) })
                )
            }
            .setNegativeButton(R.string.PREFERNCES_SCREEN_BUTTON_LABEL_CANCEL, null)
            .show()
    }

    /** The traveller asked for fresh prices of the trip's saved items: queued past the cache. */
    fun onUpdatePricePressed() {
        PriceAlertPriceUpdateJobBootstrap.updatePrices(tripId, true)
    }

    /** Drops the subscriptions the screen holds, e.g. before the trip is loaded again. */
    fun clearSubscriptions() {
        subscriptions.clear()
    }

    override fun addSubscription(subscription: Disposable) {
        subscriptions.add(subscription)
    }

    /** A failed trip request: the waiting dialog goes and the error is shown. */
    fun onObservableError(throwable: Throwable) {
        hideProgressDialog()
        if (networkStateManager.isDeviceOnline) showUnexpectedErrorDialog() else showNoInternetDialog()
    }

    /** Opens the note screen (a new note or one to edit) that a note row built; a saved note reloads the trip. */
    fun goToCreateNoteActivity(intent: Intent) {
        startActivityForResult(intent, 0)
    }

    /**
     * The new-note row's place pin: opens the place search; the place picked there starts a new
     * note on this trip with it (see [onActivityResult]). The search is not centred on a point.
     */
    fun goToNotePlaceSearchActivity() {
        startActivityForResult(
            PlaceSearchActivity.createIntent(this, 0.0, 0.0),
            getIntResource(R.integer.REQUEST_FIND_PLACE_ACTIVITY)
        )
    }

    /** A timeline flight card shows check-in: its leg's check-in forms are fetched; a failure keeps what is missing. */
    override fun fetchCheckInTemplates(tripId: String, tripEventId: Int, legNum: Int) {
        addSubscription(
            assistedCheckInController.fetchAndSaveCheckInTemplates(tripId, tripEventId.toLong(), legNum)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({}, { checkInErrors = assistedCheckInController.extractCheckInError(it) })
        )
    }

    /** A timeline flight card's check-in, as on the flight's details: what it lacks is asked for first. */
    override fun onCheckInButtonPressed(timelineItem: TimelineItem2, legNum: Int, segNum: Int) {
        doIfOnline {
            val errors = checkInErrors
            if (errors == null) {
                startActivity(AssistedCheckInActivity.newIntent(this, timelineItem, legNum, segNum))
            } else {
                startActivityForResult(
                    AssistedCheckInEnterMissingInfoActivity.newIntent(this, timelineItem, legNum, segNum, errors),
                    getIntResource(R.integer.REQUEST_ENTER_MISSING_CHECK_IN_INFO)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == getIntResource(R.integer.REQUEST_ENTER_MISSING_CHECK_IN_INFO)) {
            // The missing info screen closed: the trip is shown again, which fetches its check-in forms anew.
            checkInErrors = null
            refreshTripDetails(false, true)
        } else if (requestCode == getIntResource(R.integer.REQUEST_FIND_PLACE_ACTIVITY) && resultCode == Activity.RESULT_OK && data != null) {
            goToCreateNoteActivity(TripCreateNoteActivity.getIntentBasedOnPlaceSearchResult(this, data, "", "", tripId))
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // The trip's edit, add event or note screen (all opened with request code 0) changed the trip: shown as stored.
            refreshTripDetails(false, true)
        }
    }

    /** Scrolls the trip's list to the note card (e.g. after it collapses). */
    fun focusNoteView(view: View) {
        val list = view.parent as? RecyclerView ?: return
        val position = list.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION) {
            list.smoothScrollToPosition(position)
        }
    }

    override fun onDestroy() {
        subscriptions.dispose()
        super.onDestroy()
    }

    companion object {
        const val NO_TARGET = -1
        private const val TAG_DETAILS_FRAGMENT = "TripDetailsFragment"
        const val KEY_TRIP_ID = "TripDetailsActivity.KEY_TRIP_ID"
        const val KEY_TRIP_HASH = "TripDetailsActivity.KEY_TRIP_HASH"
        const val KEY_OPENED_FROM_DEEP_LINK = "TripDetailsActivity.KEY_OPENED_FROM_DEEP_LINK"
        const val KEY_EVENT_ID_TO_SCROLL = "TripDetailsActivity.KEY_EVENT_ID_TO_SCROLL"
        const val KEY_LEG_NUMBER_TO_SCROLL = "TripDetailsActivity.KEY_LEG_NUMBER_TO_SCROLL"
        const val KEY_SEGMENT_NUMBER_TO_SCROLL = "TripDetailsActivity.KEY_SEGMENT_NUMBER_TO_SCROLL"
        const val KEY_SCROLL_INFO = "TripDetailsActivity.KEY_SCROLL_INFO"
        const val KEY_FORCE_REFRESH_TRIP = "TripDetailsActivity.KEY_FORCE_REFRESH_TRIP"
        const val KEY_EVENT_ID_TO_START = "TripDetailsActivity.KEY_EVENT_ID_TO_START"
        const val KEY_TRIP_SUMMARY_ITEM = "TripDetailsActivity.KEY_TRIP_SUMMARY_ITEM"
        const val KEY_OPENED_FROM_CHECK_IN_NOTIFICATION = "TripDetailsActivity.KEY_OPENED_FROM_CHECK_IN_NOTIFICATION"
        const val KEY_FORCE_OPEN_TRIP_SHARE_DIALOG = "TripDetailsActivity.KEY_FORCE_OPEN_TRIP_SHARE_DIALOG"

        /** Unset optional values stay out of the intent, so the screen reads its defaults. */
        @JvmStatic
        @JvmOverloads
        fun newIntent(
            ctx: Context,
            tripId: String,
            tripHash: String? = null,
            isOpenedFromDeepLink: Boolean = false,
            eventIdToScroll: Int? = null,
            legNumberToScroll: Int? = null,
            segmentNumberToScroll: Int? = null,
            scrollInfo: TripDetailsIntentScrollInfo? = null,
            isForceRefreshTrip: Boolean = false,
            eventIdToStart: Int? = null,
            tripSummaryItem: Parcelable? = null,
            isOpenedFromCheckInNotification: Boolean = false,
            isForceOpenTripShareDialog: Boolean = false,
            isClearTop: Boolean = false,
        ): Intent = Intent(ctx, TripDetailsActivity::class.java).apply {
            putExtra(KEY_TRIP_ID, tripId)
            tripHash?.let { putExtra(KEY_TRIP_HASH, it) }
            putExtra(KEY_OPENED_FROM_DEEP_LINK, isOpenedFromDeepLink)
            eventIdToScroll?.let { putExtra(KEY_EVENT_ID_TO_SCROLL, it) }
            legNumberToScroll?.let { putExtra(KEY_LEG_NUMBER_TO_SCROLL, it) }
            segmentNumberToScroll?.let { putExtra(KEY_SEGMENT_NUMBER_TO_SCROLL, it) }
            scrollInfo?.let { putExtra(KEY_SCROLL_INFO, it) }
            putExtra(KEY_FORCE_REFRESH_TRIP, isForceRefreshTrip)
            eventIdToStart?.let { putExtra(KEY_EVENT_ID_TO_START, it) }
            tripSummaryItem?.let { putExtra(KEY_TRIP_SUMMARY_ITEM, it) }
            putExtra(KEY_OPENED_FROM_CHECK_IN_NOTIFICATION, isOpenedFromCheckInNotification)
            putExtra(KEY_FORCE_OPEN_TRIP_SHARE_DIALOG, isForceOpenTripShareDialog)
            if (isClearTop) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }
}
