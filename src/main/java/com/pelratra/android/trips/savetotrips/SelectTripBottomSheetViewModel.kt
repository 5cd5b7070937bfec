/*
 * Runs a bottom sheet where the user picks a trip to save a search result into, to move a saved
 * item to, or to make the cart's active trip, and keeps a saved-items bar model in step with the
 * active trip. The active encoded trip id lives in activeTripIdFlow, with activeTripName beside
 * it, and a collector started in init recounts saved events whenever that id changes.
 * onActiveTripSelected merges resultsId and savedResponse and derives the active trip either from
 * the active cart or from the latest saved entry among the shown results. Public entry points set
 * currentSelectTripActionType and call showBottomSheet, which fills items from remote trip
 * summaries. A row click then goes through onTripSelected or onCreateTripSelected, which emit
 * result events or move the trip event between trips.
 */
package com.pelratra.android.trips.savetotrips

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ixmetra.card.SavedItemsBarModel
import imagecorners.CornerRadiusTransformation as ImageTransformationFactory
import com.squareup.picasso.Transformation
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.R as AppBaseR
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.viewmodel.ViewModelLiveData
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.saveForLaterProductType
import com.pelratra.android.trips.controllers.TripsController
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.events.editing.TripEventEditService
import com.pelratra.android.trips.model.ProductType
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.CreatedType
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.repository.DataSourcePolicy
import com.pelratra.android.trips.repository.TripTimeline
import com.pelratra.android.trips.repository.TripsSummaryRepository
import com.pelratra.android.trips.savetotrips.repository.CartRepository
import com.pelratra.android.trips.util.TripDateFormatter
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import com.pelratra.core.coroutines.suspendRunCatching
import explore.search.LannenexTracker2 as LannenexTracker
import io.reactivex.rxjava3.core.Observable
import java.time.LocalDate
import seasonal.TripsSeasonalUrlUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirstOrNull
import kotlinx.coroutines.withContext

/**
 * Session state lives in plain fields that are read and written from viewModelScope coroutines on
 * the main dispatcher. reset() clears the trip, result and list state between uses.
 */
@Suppress("TooManyFunctions")
class SelectTripBottomSheetViewModel(
    application: Application,
    private val applicationSettings: ApplicationSettings,
    private val tripsController: TripsController,
    internal val tripsDetailsController: TripsDetailsController,
    private val tripsSummariesRepository: TripsSummaryRepository,
    internal val tripsEventEditRepository: TripEventEditService,
    private val appConfig: AppFeatureConfig,
    private val lannenexTracker: LannenexTracker,
    private val cartRepository: CartRepository,
    private val tripsSeasonalUrlUtils: TripsSeasonalUrlUtils,
    internal val coroutineDispatchers: CoroutineDispatchers,
) : BaseViewModel(application) {

    /**
     * Position of the result being saved. It is copied into each SelectTripResult and sent through
     * onSelectTripCancelledAction when the sheet is closed, and it stays null when the caller
     * passes none.
     */
    private var currentResultPosition: Int? = null

    /**
     * Set by checkAndSetActiveTripId from the local upcoming summaries. When it is true,
     * calculateTripIdAndName keeps the current active trip if none of the shown results has a
     * saved entry.
     */
    private var isActiveTripValid = false
    /**
     * Holds the active trip from the moment the user asks to change it. With a non-empty
     * previousTripName and SAVE_TO_TRIPS_MOVE_ITEM, a trip click moves the event out of this trip
     * instead of saving. Close, dismiss and a move to a new trip set it to "", and reset sets it
     * to null.
     */
    internal var previousTripId: String? = null
    private var previousTripName: String? = null

    /**
     * Rows of the sheet: a loading row first, then either a retry row or the optional create-trip
     * row followed by the listable trips.
     */
    val items = MutableLiveData<List<AdapterItem>>()

    /**
     * Latest shown result ids and dates from onSearchResultUpdated; one of the two sources of
     * onActiveTripSelected.
     */
    private val resultsId = MutableLiveData<ResultsData?>()
    /**
     * Starts as an empty response, and reset() restores that, so
     * calculateSelectedTripIdForPersonalMode sees an empty list rather than null in those states.
     */
    val savedResponse: MutableLiveData<GetSavedResponse> = ViewModelLiveData(GetSavedResponse.createEmptyResponse())

    /**
     * Carries currentResultPosition when the user closes the sheet, so the receiver knows which
     * result was not saved.
     */
    val onSelectTripCancelledAction = SingleLiveEvent<Int?>()

    /**
     * A single decoration that adds bottom padding under list items.
     */
    val listDecorations = listOf(
        ItemDecoration(paddingBottom = context.resources.getDimensionPixelSize(R.dimen.gap_xx_large))
    )
    val closeAction = SingleLiveEvent<Unit>()
    val openSavedEventsDrawer = SingleLiveEvent<Unit>()
    val openTripDetails = SingleLiveEvent<TripDetails>()
    val showBottomSheetAction = SingleLiveEvent<Unit>()
    val onTripSelectedAction = SingleLiveEvent<SelectTripResult>()
    val onActiveTripChanged = SingleLiveEvent<SelectTripResult>()
    /**
     * Pair of encoded trip id and trip name, starting as EMPTY_ACTIVE_TRIP. Each change of
     * resultsId or savedResponse recomputes it in a launched coroutine, so the new value can
     * arrive after the setter that triggered it has returned.
     */
    val onActiveTripSelected = MediatorLiveData<Pair<String, String>>().also {
        it.value = EMPTY_ACTIVE_TRIP
        it.addSource(resultsId) { calculateSelectedTripId(it, savedResponse.value) }
        it.addSource(savedResponse) { calculateSelectedTripId(resultsId.value, it) }
    }

    /**
     * Result ids saved in this session, kept in insertion order without duplicates. Plain saves in
     * onTripSelected add to it, unsaves remove from it, and clearTripIdAndName and reset empty it;
     * shouldShowChangeAction reads its size.
     */
    private val resultIdsStack = linkedSetOf<String>()

    /**
     * Search and result being saved, set in onSaveResultClicked and copied into every
     * SelectTripResult. currentResultId is also the key used to find the trip event to move.
     */
    private var currentSearchId = ""
    private var currentResultId = ""
    internal var activeTripName: String = ""
    /**
     * In this class, only the active-cart lookup sets this.
     */
    var fullActiveTripId: String? = ""
    /**
     * Only source of the active encoded trip id; "" means no active trip. A StateFlow drops equal
     * values, so setting the same id again does not rerun the saved count in init.
     */
    internal val activeTripIdFlow = MutableStateFlow("")
    val activeTripId: String
        get() = activeTripIdFlow.value

    /**
     * Must be set before a non-empty trip id is published or a trip id is calculated, because the
     * saved count and calculateTripIdAndName read it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentVertical: SearchVertical
    var pageType: String = "unknown"

    /**
     * Decides what a trip click does, which title is shown and whether the create row appears.
     * Each entry point sets it before showBottomSheet, and onTripSelected sets it back to
     * SAVE_TO_TRIPS_TRIP_SELECTED.
     */
    private var currentSelectTripActionType: SaveToTripsActionType = SaveToTripsActionType.SAVE_TO_TRIPS_TRIP_SELECTED

    /**
     * One lambda instance, passed into every SavedItemsBarModel built by createActiveTripModel.
     */
    private val openSavedEventsDrawerAction = { openSavedEventsDrawer.call() }

    /**
     * Built during construction, so it depends on activeTripIdFlow, activeTripName and
     * openSavedEventsDrawerAction being declared above it.
     */
    val onSavedItemsCountChanged = MutableLiveData(createActiveTripModel(0))
    /**
     * Destination with everything from the first comma removed; it is the base of the suggested
     * new trip name.
     */
    private var destinationName = ""
    /**
     * Trip dates in epoch days, defaulting to today. setSearchParamsForTrip makes a missing end
     * fall back to the start.
     */
    private var startTimestamp = LocalDate.now().toEpochDay()
    private var endTimestamp: Long? = LocalDate.now().toEpochDay()
    val savedErrorAction = SingleLiveEvent<Unit>()

    init {
        // keeps the saved items bar in sync with the active trip
        viewModelScope.launch(handleException()) {
            // flatMapLatest cancels the details lookup for an older id when a newer id arrives, so
            // a slow request cannot overwrite the count for the current trip.
            activeTripIdFlow
                .flatMapLatest { tripId ->
                    flow {
                        // An empty id means no active trip, so no request is made and the count
                        // becomes 0.
                        val tripDetails = if (tripId.isEmpty()) {
                            null
                        } else {
                            tripsDetailsController.getTripDetailsByTripId(tripId).awaitOrNull()
                        }
                        // Counts events that are saved and match the vertical, or that were
                        // created by the cart when the cart is on. A failed lookup or missing trip
                        // or event list gives 0. For example, 3 saved hotel events and 1 saved
                        // flight with HOTELS gives 3.
                        emit(
                            tripDetails?.trip?.eventDetails?.count { details ->
                                details.isSavedEvent && isSavedEventForVertical(currentVertical, details)
                            } ?: 0
                        )
                    }
                }
                .collectLatest { savedEntriesCount ->
                    onSavedItemsCountChanged.value = createActiveTripModel(savedEntriesCount)
                }
        }
    }

    /**
     * Waits for the first item on the io dispatcher. A stream that completes empty gives null from
     * awaitFirstOrNull, and an error is caught by suspendRunCatching, so callers also get null for
     * failures.
     */
    private suspend fun <T : Any> Observable<T>.awaitOrNull(): T? = suspendRunCatching {
        withContext(coroutineDispatchers.io + handleException()) { this@awaitOrNull.awaitFirstOrNull() }
    }.getOrNull()

    /**
     * Each source change launches its own coroutine. With isPwCCartEnabled both arguments are
     * ignored and the active cart decides the trip.
     */
    private fun calculateSelectedTripId(currentSelectedResultsData: ResultsData?, savedResponse: GetSavedResponse?) {
        viewModelScope.launch {
            if (applicationSettings.isPwCCartEnabled) {
                calculateSelectedTripIdFoCart()
            } else {
                calculateSelectedTripIdForPersonalMode(currentSelectedResultsData, savedResponse)
            }
        }
    }

    /**
     * Returns early once onActiveTripSelected holds a non-empty id and name, so the cart is only
     * queried while no trip is set. A cart with a null name stores "" as its name, so the next
     * source change queries again.
     */
    private suspend fun calculateSelectedTripIdFoCart() {
        if (!isNullOrEmpty(onActiveTripSelected.value)) {
            return
        }
        // A failed request and a missing cart both end up in the run branch, which publishes
        // EMPTY_ACTIVE_TRIP.
        val cartTrip = cartRepository.findActiveCart().awaitOrNull()
        cartTrip?.let {
            activeTripIdFlow.update { _ -> it.encodedTripId }
            fullActiveTripId = it.fullTripId
            activeTripName = it.tripName ?: ""
            onActiveTripSelected.value = Pair(it.encodedTripId, it.tripName ?: "")
        } ?: run { onActiveTripSelected.value = EMPTY_ACTIVE_TRIP }
    }

    /**
     * Leaves everything unchanged when there are no shown results or no saved entries. It clears
     * the trip when none of the shown results is saved, and otherwise calculates the id and name.
     */
    private suspend fun calculateSelectedTripIdForPersonalMode(currentSelectedResultsData: ResultsData?, savedResponse: GetSavedResponse?) {
        if (currentSelectedResultsData == null || currentSelectedResultsData.resultIds.isEmpty()) {
            return
        }

        if (savedResponse == null || savedResponse.saved.isEmpty()) {
            return
        }

        val savedResults = savedResponse.saved
        // For example, results [a, b] with saved entries for b and c give 1 and continue, while
        // saved entries only for c give 0 and clear the trip.
        val result = savedResults
            .count {
                currentSelectedResultsData.resultIds.contains(it.resultId)
            }

        if (result <= 0) {
            setTripToEmpty()
            return
        }

        // A failure, such as the hotel saved-items request failing, is logged and clears the trip
        // instead of leaving the previous one in place.
        suspendRunCatching {
            calculateTripIdAndName(currentSelectedResultsData, savedResponse)
        }.onSuccess { tripIdAndName ->
            activeTripIdFlow.update { tripIdAndName.first }
            activeTripName = tripIdAndName.second
            onActiveTripSelected.value = Pair(tripIdAndName.first, tripIdAndName.second)
        }.onFailure {
            Logger.error(null, null, it)
            setTripToEmpty()
        }
    }

    /**
     * Picks the trip of the most recently saved entry among the shown results. For hotels it
     * fetches saved items for the results' date range instead of using savedResponse. For example,
     * result a saved at time 10 in T1 and at time 20 in T2 gives T2.
     */
    private suspend fun calculateTripIdAndName(currentSelectedResultsData: ResultsData?, savedResponse: GetSavedResponse?): Pair<String, String> {
        if (currentSelectedResultsData == null || currentSelectedResultsData.resultIds.isEmpty()) {
            return EMPTY_ACTIVE_TRIP
        }

        val savedResponseList = if (currentVertical.saveForLaterProductType != ProductType.HOTEL) {
            (savedResponse ?: GetSavedResponse.createEmptyResponse()).saved
        } else {
            withContext(coroutineDispatchers.io) {
                tripsController.getHotelSavedItems(currentSelectedResultsData.from, currentSelectedResultsData.to).await()
            }
        }

        val latestSavedResult = savedResponseList.filter { currentSelectedResultsData.resultIds.contains(it.resultId) }.maxByOrNull { it.timeSaved }

        // With no matching entry, an active trip already validated by checkAndSetActiveTripId is
        // kept instead of being cleared.
        if (latestSavedResult == null && isActiveTripValid) {
            return Pair(activeTripIdFlow.value, activeTripName)
        }

        // apply writes the flow and the name before returning, so the caller's later update
        // repeats the same values.
        latestSavedResult?.apply {
            activeTripIdFlow.update { encodedTripId }
            activeTripName = tripName
            return Pair(activeTripIdFlow.value, activeTripName)
        }

        return EMPTY_ACTIVE_TRIP
    }

    /**
     * Unlike setTripToEmpty, this also empties resultIdsStack and zeroes the bar, but it leaves
     * onActiveTripSelected unchanged.
     */
    private fun clearTripIdAndName() {
        activeTripIdFlow.update { "" }
        activeTripName = ""
        resultIdsStack.clear()
        onSavedItemsCountChanged.value = createActiveTripModel(0)
    }

    /**
     * Snapshots the current id and name. The details button shows only with the cart on and a
     * non-empty name. The details lambda reads activeTripId when clicked, not when the model is
     * built.
     */
    internal fun createActiveTripModel(savedEntriesCount: Int): SavedItemsBarModel {
        val labelText = context.getString(
            R.string.SHOPPING_CART_BOTTOM_BAR_ITEM_COUNT_LABEL,
            savedEntriesCount
        )

        val isDetailsButtonVisible = applicationSettings.isPwCCartEnabled && activeTripName.isNotEmpty()
        val isNeedScrollToCart = appConfig.Feature_Cart_Button_Bar_Opens_Cart()
        return SavedItemsBarModel(
            activeTripIdFlow.value,
            activeTripName,
            savedEntriesCount,
            labelText,
            isDetailsButtonVisible,
            openSavedEventsDrawerAction,
            { openTripDetails() },
            isNeedScrollToCart
        )
    }

    /**
     * Create-trip row with an empty trip id and URL and a plus placeholder. Its corner radius is
     * read in pixels, and a click ignores the row arguments and passes the suggested name.
     */
    private fun getCreateTripModel(suggestedTripName: String): TripModel {
        val imageRadius = context.resources.getDimension(R.dimen.frontdoor_cheddar_recent_searches_image_radius)
        return TripModel(
            title = context.getString(
                R.string.SAVE_TO_TRIPS_CREATE_TRIP,
                suggestedTripName
            ),
            thumbnailUrl = "",
            tripId = "",
            thumbnailPlaceHolder = R.drawable.ic_plus_black_bg_gray,
            transformation = ImageTransformationFactory.createWithPixels(0, imageRadius),
            isDividerHidden = true,
            clickAction = { _, _ -> onCreateTripSelected(suggestedTripName) }
        )
    }

    /**
     * Adds one to the highest number already used after the base name. If the base is "Trip to X"
     * and trips "Trip to X" and "Trip to X 3" exist, the suffixes are 0 and 3 and the result is
     * "Trip to X 4". With no match, the base is returned as is.
     */
    internal fun getSuggestedTripName(tripSummaries: List<TripSummary>): String {
        val emptyTripName = context.getString(R.string.TRIPS_EDITING_TRIP_NAME_AUTOFILL, destinationName)
        val matchedTripNames = tripSummaries.map { it.tripName }.filter { it.startsWith(emptyTripName) }

        return if (matchedTripNames.isEmpty()) {
            emptyTripName
        } else {
            val lastSuffix = matchedTripNames.maxOf { tripName ->
                if (tripName.length == emptyTripName.length) {
                    0
                } else {
                    // number that follows the suggested name, e.g. " 2"
                    val suffix = tripName.substring(emptyTripName.length)
                    // A suffix that the regex does not match in full, such as "o" from "Trip to
                    // Xo", counts as 0. Whitespace alone gives an empty group, and toIntOrNull
                    // turns that into 0.
                    TRIP_NAME_COUNT_REGEX.matchEntire(suffix)?.groupValues?.lastOrNull()?.toIntOrNull() ?: 0
                }
            }
            "$emptyTripName ${lastSuffix + 1}"
        }
    }

    /**
     * Returns -1 when the details are missing or failed, or when no event carries currentResultId.
     */
    private suspend fun getTripEventId(previousTripId: String): Int {
        val tripDetailsResponse = tripsDetailsController.getTripDetailsByTripId(previousTripId).awaitOrNull()
        val tripEventId = tripDetailsResponse?.trip?.eventDetails?.firstOrNull { it.resultId == currentResultId }?.tripEventId
        return tripEventId ?: -1
    }

    /**
     * A null list gives false; otherwise the active id must belong to an upcoming summary.
     */
    private fun hasValidUpcomingTrip(tripSummaries: List<TripSummary?>?) =
            (tripSummaries ?: emptyList()).any { it?.isUpcoming == true && it.encodedTripId == activeTripIdFlow.value }

    private fun isChangingActiveTrip() = currentSelectTripActionType == SaveToTripsActionType.CART_UPDATE_ACTIVE_TRIP
    private fun isMovingCartItems() = currentSelectTripActionType == SaveToTripsActionType.CART_MOVE_TRIPS

    /**
     * True when either half is empty, so a cart trip without a name still counts as unset.
     */
    private fun isNullOrEmpty(pair: Pair<String, String>?) = pair == null || pair.first.isEmpty() || pair.second.isEmpty()

    /**
     * With the cart on, the vertical is ignored and only cart-created events count. Otherwise the
     * event type must match the vertical, and PACKAGES or GROUND_TRANSPORTATION throw
     * IllegalStateException through error().
     */
    internal fun isSavedEventForVertical(vertical: SearchVertical, eventDetail: EventDetails): Boolean {
        if (applicationSettings.isPwCCartEnabled) {
            return eventDetail.createdType == CreatedType.CART
        } else {
            return when (vertical) {
                SearchVertical.FLIGHTS -> eventDetail is TransitDetails
                SearchVertical.HOTELS -> eventDetail is HotelDetails
                SearchVertical.CARS -> eventDetail is CarRentalDetails
                SearchVertical.PACKAGES -> error("Packages vertical is not supported in Save to Trips feature")
                SearchVertical.GROUND_TRANSPORTATION -> error("Ground Transportation vertical is not supported in Save to Trips feature")
            }
        }
    }

    /**
     * The action type is captured before launching because onTripSelected resets
     * currentSelectTripActionType right after calling this, and the result must carry the type
     * that was in effect at the click.
     */
    private fun moveEvent(tripId: String) {
        val actionType = currentSelectTripActionType
        viewModelScope.launch {
            // tripId is the trip the item is moved out of; the event is found there by
            // currentResultId.
            val tripEventId = tripsDetailsController.getTripDetailsByTripId(tripId)
                .awaitOrNull()?.trip?.eventDetails?.firstOrNull { it.resultId == currentResultId }?.tripEventId ?: -1

            if (tripEventId == -1) {
                Logger.errorWithExtras(null, "No event available that matches current resultId") {
                    addExtra("tripId", tripId)
                    addExtra("resultId", currentResultId)
                }
                return@launch
            }

            val result = suspendRunCatching {
                moveEventIo(tripId, tripEventId)
            }

            result.onSuccess {
                if (closeAction.hasActiveObservers()) {
                    closeAction.call()
                }
                // By now activeTripIdFlow already holds the destination trip chosen in
                // onTripSelected.
                onActiveTripChanged.value = SelectTripResult(currentSearchId, currentResultId, currentResultPosition, activeTripIdFlow.value, activeTripName, actionType)
            }
            result.onFailure {
                Logger.errorWithExtras(null, "unable to move trip event", it) {
                    addExtra("tripId", tripId)
                    addExtra("tripEventId", tripEventId)
                    addExtra("activeTripId", activeTripIdFlow.value)
                }
            }
        }
    }

    /**
     * Finds the event in the previous trip, loads remote summaries and calls the two-argument
     * overload on io. On success it adopts the new trip, closes and publishes onActiveTripChanged;
     * failures are only logged.
     */
    private fun moveEventToNewTrip(previousTripId: String) {
        viewModelScope.launch {
            val tripEventId = getTripEventId(previousTripId)
            if (tripEventId == -1) {
                Logger.errorWithExtras(null, "No event available that matches current resultId") {
                    addExtra("tripId", this@SelectTripBottomSheetViewModel.previousTripId)
                    addExtra("resultId", currentResultId)
                }
                return@launch
            }

            val allSummaries = tripsSummariesRepository.getTripsSummaries(DataSourcePolicy.Remote)

            val result = if (allSummaries.isSuccess) {
                runCatching {
                    withContext(coroutineDispatchers.io) {
                        moveEventToNewTrip(tripEventId, allSummaries.getOrThrow())
                    }
                }
            } else {
                // exceptionOrNull is non-null here because the summaries result has failed, so
                // both failure paths share the logging below.
                Result.failure(allSummaries.exceptionOrNull()!!)
            }

            if (result.isSuccess) {
                onEventMovedSuccessfully(result.getOrThrow())
                if (closeAction.hasActiveObservers()) {
                    closeAction.call()
                }
                onActiveTripChanged.value = SelectTripResult(currentSearchId, currentResultId, currentResultPosition, activeTripIdFlow.value, activeTripName, currentSelectTripActionType)
            }

            result.onFailure {
                Logger.errorWithExtras(null, "unable to move trip event", it) {
                    addExtra("tripId", this@SelectTripBottomSheetViewModel.previousTripId)
                    addExtra("tripEventId", tripEventId)
                }
            }
        }
    }

    private fun onCreateTripSelected(suggestedTripName: String) {
        lannenexTracker.trackCreateNewTripClicked()
        // Copied into locals so the null and empty checks smart-cast the mutable properties.
        val previousTripId = this.previousTripId
        val previousTripName = this.previousTripName
        if (currentSelectTripActionType == SaveToTripsActionType.SAVE_TO_TRIPS_MOVE_ITEM && !previousTripId.isNullOrEmpty() && !previousTripName.isNullOrEmpty()) {
            moveEventToNewTrip(previousTripId)
        } else {
            lannenexTracker.trackAddToTripClicked(null)
            // A null tripId with the suggested name tells the receiver to create a new trip. The
            // bar is set to a count of 1 without a details lookup.
            onTripSelectedAction.value = SelectTripResult(currentSearchId, currentResultId, currentResultPosition, null, suggestedTripName, currentSelectTripActionType)
            onSavedItemsCountChanged.value = createActiveTripModel(1)
        }
        // Unlike the other paths, this closes without checking for closeAction observers.
        closeAction.call()
    }

    /**
     * Clears the previous trip fields so a later close does not restore the old trip. A null name
     * in the response keeps the current name, and the saved count is rebuilt from the new trip's
     * details as in the init collector.
     */
    private fun onEventMovedSuccessfully(tripEventMoveResponse: TripEventMoveResponse) {
        previousTripId = ""
        previousTripName = ""

        activeTripIdFlow.update { tripEventMoveResponse.newTrip.trip.encodedTripId }
        activeTripName = tripEventMoveResponse.newTrip.trip.tripName ?: activeTripName
        lannenexTracker.trackAddToTripClicked(activeTripIdFlow.value)
        viewModelScope.launch {
            tripsDetailsController.getTripDetailsByTripId(tripEventMoveResponse.newTrip.trip.encodedTripId).awaitOrNull()?.let { tripDetail ->
                val savedEntriesCount = tripDetail.trip.eventDetails?.filter { details ->
                    details.isSavedEvent && isSavedEventForVertical(currentVertical, details)
                }?.size ?: 0
                onSavedItemsCountChanged.value = createActiveTripModel(savedEntriesCount)
            }
        }
    }

    /**
     * Sets the active trip first, so moveEvent and every emitted result carry the chosen id. The
     * branches then change the active trip, move the item, or save to the chosen trip, and the
     * action type is reset at the end.
     */
    private fun onTripSelected(tripId: String, tripName: String) {
        val previousTripId = this.previousTripId

        activeTripIdFlow.update { tripId }
        activeTripName = tripName
        lannenexTracker.trackAddToTripClicked(tripId)

        if (isChangingActiveTrip()) {
            if (closeAction.hasActiveObservers()) {
                closeAction.call()
            }
            onActiveTripChanged.value = SelectTripResult(currentSearchId, currentResultId, currentResultPosition, tripId, activeTripName, currentSelectTripActionType)
        } else {
            val previousTripName = this.previousTripName

            if (currentSelectTripActionType == SaveToTripsActionType.SAVE_TO_TRIPS_MOVE_ITEM && !previousTripId.isNullOrEmpty() && !previousTripName.isNullOrEmpty()) {
                moveEvent(previousTripId)
            } else {
                if (closeAction.hasActiveObservers()) {
                    closeAction.call()
                }
                // Recorded so shouldShowChangeAction can count the results saved in this session.
                resultIdsStack.add(currentResultId)
                onTripSelectedAction.value = SelectTripResult(currentSearchId, currentResultId, currentResultPosition, tripId, tripName, currentSelectTripActionType)
            }
        }
        currentSelectTripActionType = SaveToTripsActionType.SAVE_TO_TRIPS_TRIP_SELECTED
    }

    /**
     * Does nothing without an active trip, and logs when the details cannot be fetched.
     */
    private fun openTripDetails() {
        val tripId = activeTripId
        if (tripId.isNotEmpty()) {
            viewModelScope.launch {
                tripsDetailsController.getTripDetailsByTripId(tripId).awaitOrNull()?.let {
                    openTripDetails.value = it.trip
                } ?: Logger.errorWithExtras(null, "details not found for trip") { addExtra(TRIP_ID_KEY, activeTripIdFlow.value) }
            }
        }
    }

    /**
     * Leaves resultIdsStack and the bar model unchanged; compare clearTripIdAndName.
     */
    private fun setTripToEmpty() {
        val emptyTrip = EMPTY_ACTIVE_TRIP
        activeTripIdFlow.update { emptyTrip.first }
        activeTripName = emptyTrip.second
        onActiveTripSelected.value = EMPTY_ACTIVE_TRIP
    }

    /**
     * Only upcoming trips are listed, and with the cart on only business trips; a null summary
     * gives false.
     */
    private fun shouldListTrip(tripSummary: TripSummary?): Boolean {
        return tripSummary?.isUpcoming == true && (!applicationSettings.isPwCCartEnabled || tripSummary.isBusiness)
    }

    /**
     * Shows the loading row first. A retry reuses the open sheet, so showBottomSheetAction fires
     * only on the first attempt. The suggested name comes from all summaries, including trips that
     * are not listed.
     */
    private fun showBottomSheet(isRetrying: Boolean) {
        items.value = listOf(SelectTripLoadingItem(R.string.SAVE_TO_TRIPS_LOADING_TRIPS, AppBaseR.color.loadingLayoutDefaultTextColor))
        if (!isRetrying) {
            showBottomSheetAction.call()
        }
        viewModelScope.launch {
            val allSummaries = tripsSummariesRepository.getTripsSummaries(DataSourcePolicy.Remote)

            if (allSummaries.isSuccess) {
                val tripsData = allSummaries.getOrThrow()
                val suggestedTripName = getSuggestedTripName(tripsData)
                val tripModels = tripsData.filter { shouldListTrip(it) }.map { toTripModel(it) }
                val createTripModel = if (currentSelectTripActionType != SaveToTripsActionType.CART_UPDATE_ACTIVE_TRIP) {
                    getCreateTripModel(suggestedTripName)
                } else {
                    null
                }
                lannenexTracker.trackSelectQuameLorShown(tripModels.size)
                items.value = listOfNotNull(createTripModel).plus(tripModels)
            }

            allSummaries.onFailure {
                Logger.error(null, null, it)
                // The retry row calls back with isRetrying true, which restarts loading without
                // emitting the show event again.
                items.value = listOf(RetryItem { showBottomSheet(true) })
            }
        }
    }

    /**
     * A null name becomes "", and a null seasonal URL becomes "". The click passes the row's trip
     * id and displayed title, so onTripSelected receives the title as the trip name.
     */
    private fun toTripModel(tripSummary: TripSummary): TripModel {
        val imageSize = context.resources.getDimensionPixelSize(R.dimen.frontdoor_cheddar_recent_searches_image_size)
        return TripModel(
            title = tripSummary.tripName ?: "",
            thumbnailUrl = tripsSeasonalUrlUtils.getSeasonalImageUrl(
                tripSummary.fullTripId,
                tripSummary.destinationImageUrl,
                tripSummary.destinationImagePath,
                imageSize,
                imageSize
            ).orEmpty(),
            subTitle = TripDateFormatter.tripDates(tripSummary.startTimestamp, tripSummary.endTimestamp),
            tripId = tripSummary.encodedTripId,
            transformation = ImageTransformationFactory.createWithDP(0, CARD_RADIUS_IN_DP),
            clickAction = { tripId, tripName -> onTripSelected(tripId, tripName) }
        )
    }

    /**
     * An empty id clears the trip. Otherwise local upcoming summaries are checked: a match sets
     * the id, no match only marks isActiveTripValid false, and a failed lookup clears the trip.
     * The name is not touched.
     */
    fun checkAndSetActiveTripId(tripId: String?) {
        if (tripId.isNullOrEmpty()) {
            clearTripIdAndName()
            return
        }

        viewModelScope.launch {
            val tripExists = tripsSummariesRepository.getTripsSummaries(DataSourcePolicy.Local, TripTimeline.Upcoming)
                .map { tripSummaries -> tripSummaries.any { summary -> summary.encodedTripId == tripId } }
            tripExists.getOrNull()?.let {
                isActiveTripValid = it
                if (it) {
                    activeTripIdFlow.update { tripId }
                }
            }
            if (tripExists.isFailure) {
                clearTripIdAndName()
            }
        }
    }

    /**
     * Stores the current trip as previous so that a trip click moves the item and a close restores
     * it. Clearing the id makes the init collector publish a count of 0.
     */
    fun onChangeActiveTripClicked() {
        currentSelectTripActionType = SaveToTripsActionType.SAVE_TO_TRIPS_MOVE_ITEM
        previousTripId = activeTripIdFlow.value
        previousTripName = activeTripName
        activeTripIdFlow.update { "" }
        activeTripName = ""
        lannenexTracker.trackChangeTripInSnackbarClicked()
        showBottomSheet(isRetrying = false)
    }

    /**
     * Restores the previous id and name only when they are non-empty, then clears both.
     */
    fun onCloseClicked() {
        previousTripId?.takeIf { it.isNotEmpty() }?.let { tripId -> activeTripIdFlow.update { tripId } }
        previousTripName?.takeIf { it.isNotEmpty() }?.let { activeTripName = it }
        previousTripId = ""
        previousTripName = ""
        lannenexTracker.trackSelectQuameLorClosedByUser()
        onSelectTripCancelledAction.value = currentResultPosition
        closeAction.call()
    }

    /**
     * Clears the previous trip without restoring it, so after a change request the active trip
     * stays empty.
     */
    fun onDialogDismissed() {
        previousTripId = ""
        previousTripName = ""
    }

    /**
     * A null result id is ignored. If the active trip is an upcoming local trip, the result is
     * saved to it straight away without the sheet; otherwise, or when the lookup fails, the sheet
     * is shown.
     */
    fun onSaveResultClicked(searchId: String, resultId: String?, resultPosition: Int?) {
        if (resultId == null) return
        currentSearchId = searchId
        currentResultId = resultId
        currentResultPosition = resultPosition

        viewModelScope.launch {
            val allSummaries = tripsSummariesRepository.getTripsSummaries(DataSourcePolicy.Local)
            val hasValidUpcomingTrip = allSummaries.map { hasValidUpcomingTrip(it) }
            hasValidUpcomingTrip
                .getOrNull()
                ?.let {
                    if (it) {
                        currentSelectTripActionType = SaveToTripsActionType.SAVE_TO_TRIPS_TRIP_SELECTED
                        onTripSelected(activeTripIdFlow.value, activeTripName)
                    } else {
                        showBottomSheet(isRetrying = false)
                    }
                }
            hasValidUpcomingTrip.onFailure {
                Logger.error(null, null, it)
                showBottomSheet(isRetrying = false)
            }
        }
    }

    fun onSearchResultUpdated(resultIds: List<String>, from: LocalDate, to: LocalDate?) {
        // Setting this value makes onActiveTripSelected recalculate.
        resultsId.value = ResultsData(resultIds, from, to)
    }

    fun onTripNameClicked() {
        lannenexTracker.trackTripNameInSnackbarClicked()
    }

    /**
     * Removing the id lowers the count that shouldShowChangeAction reads.
     */
    fun onUnSaveResultClicked(resultId: String?) {
        if (resultId == null) return
        resultIdsStack.remove(resultId)
        lannenexTracker.trackRemoveItemCardClicked(resultId)
    }

    /**
     * Search and result ids, result position, action type, isActiveTripValid and fullActiveTripId
     * are left as they are.
     */
    fun reset() {
        items.value = emptyList()
        destinationName = ""
        startTimestamp = LocalDate.now().toEpochDay()
        endTimestamp = LocalDate.now().toEpochDay()
        previousTripName = null
        previousTripId = null
        activeTripName = ""
        activeTripIdFlow.update { "" }
        resultIdsStack.clear()
        resultsId.value = null
        onActiveTripSelected.value = EMPTY_ACTIVE_TRIP
        savedResponse.value = GetSavedResponse.createEmptyResponse()
        onSavedItemsCountChanged.value = createActiveTripModel(0)
    }

    fun setSearchParamsForTrip(destinationName: String, startTimestamp: Long, endTimestamp: Long?) {
        // Drops everything from the first comma, so "Paris, France" becomes "Paris".
        this.destinationName = destinationName.replace(",.*\$".toRegex(), "")
        this.startTimestamp = startTimestamp
        this.endTimestamp = endTimestamp ?: startTimestamp
    }

    fun onChangeCartActiveTrip() {
        currentSelectTripActionType = SaveToTripsActionType.CART_UPDATE_ACTIVE_TRIP
        showBottomSheet(isRetrying = false)
    }

    fun onMoveCartItemsToTrip() {
        currentSelectTripActionType = SaveToTripsActionType.CART_MOVE_TRIPS
        showBottomSheet(isRetrying = false)
    }

    /**
     * The change-active-trip and move-cart-items titles take priority over the default title.
     */
    fun getTitle(): String {
        val resId = when {
            isChangingActiveTrip() -> R.string.SAVE_TO_TRIPS_SELECT_TRIP_DIALOG_CHANGE_TO_TITLE
            isMovingCartItems() -> R.string.SAVE_TO_TRIPS_SELECT_TRIP_DIALOG_MOVE_ITEMS_TO_TITLE
            else -> R.string.SAVE_TO_TRIPS_SELECT_TRIP_DIALOG_TITLE
        }
        return context.getString(resId)
    }

    fun shouldShowChangeAction(): Boolean {
        // True when the feature flag is on, or when at most one result was saved in this session.
        return appConfig.Feature_Save_To_Trips_Change_Action() || resultIdsStack.size <= 1
    }

    /**
     * from and to are the date range used for the hotel saved-items lookup.
     */
    data class ResultsData(val resultIds: List<String>, val from: LocalDate, val to: LocalDate?)

    data class SelectTripLoadingItem(val labelText: Int, val labelColor: Int) : AdapterItem {
        override val bindingGenerator: AdapterItem.BindingGenerator
            get() = AdapterItem.BindingGenerator(R.layout.save_to_trips_select_trip_loading_items, 27)
    }

    class RetryItem(private val retryAction: () -> Unit) : AdapterItem {
        override val bindingGenerator: AdapterItem.BindingGenerator
            get() = AdapterItem.BindingGenerator(R.layout.save_to_trips_select_trip_error_loading_items, 27)

        fun onRetryClicked() = retryAction()
    }

    /**
     * List row for a trip or the create action; onItemClicked passes the row's tripId and title to
     * clickAction.
     */
    data class TripModel(
        val title: String,
        val subTitle: String? = null,
        val thumbnailUrl: String,
        val tripId: String,
        val thumbnailPlaceHolder: Int = R.drawable.placeholder,
        val transformation: Transformation,
        val isDividerHidden: Boolean = false,
        val clickAction: (tripId: String, tripName: String) -> Unit
    ) : AdapterItem {
        /**
         * Computed once when the row is built.
         */
        val isSubtitleAvailable = !subTitle.isNullOrEmpty()
        override val bindingGenerator: AdapterItem.BindingGenerator
            get() = AdapterItem.BindingGenerator(R.layout.save_to_trips_select_trip_dialog_item, 27)

        fun onItemClicked() = clickAction(tripId, title)
    }

    /**
     * A null tripId means a new trip should be created with tripName.
     */
    data class SelectTripResult(val searchId: String, val resultId: String, val resultPosition: Int?, val tripId: String?, val tripName: String, val actionType: SaveToTripsActionType)

    companion object {
        /**
         * ("", "") means no active trip; isNullOrEmpty treats it as unset.
         */
        private val EMPTY_ACTIVE_TRIP = Pair("", "")
        private const val CARD_RADIUS_IN_DP = 8
        private const val TRIP_ID_KEY = "tripId"
        private const val TRIP_EVENT_ID_KEY = "tripEventId"
        private const val RESULT_ID_KEY = "resultId"
        /**
         * Optional whitespace, then optional digits, always matched against the whole suffix with
         * matchEntire.
         */
        private val TRIP_NAME_COUNT_REGEX = "[\\s]*(\\d+)?".toRegex()
    }
}
