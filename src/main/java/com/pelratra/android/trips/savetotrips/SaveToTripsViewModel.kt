/*
 * Abstract view model for a save-to-trips drawer that merges an active trip's details, search
 * results, saved items, price-alert updates and subclass-supplied extra content into one adapter
 * list, content. checkAndSetTripId starts a stream of trip details for one id; each emission
 * updates trip name, dates, cart items and remaining days on the main thread, then posts the trip
 * to tripDetailsLiveData and calls populateExtraContent on the io scheduler. Each change to any of
 * the six mediator sources rebuilds content through updateContent, which asks subclasses for the
 * watchlist and search items. User actions leave through SingleLiveEvent fields that the UI
 * observes, and the click handlers that need a trip log an error and return while activeTripId is
 * null.
 */
package com.pelratra.android.trips.savetotrips

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import app.ixmetra.card.ExpandableTitleViewModel
import app.datetime.DateComparisons
import schedulers.SchedulersProvider
import styling.TextStyles as HeaderSpans
import app.ui.diff.ItemDiffCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.toolkit.text.setSpannableInDelimiter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DiffBuilder
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.JobLiveData
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.CreatedType as EventCreatedType
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.network.TripsApi
import com.pelratra.android.trips.network.job.PriceUpdateState
import com.pelratra.android.trips.savetotrips.mappers.SavedItemsMapper
import com.pelratra.android.trips.util.TripDateFormatter
import explore.search.DrawerState as QuameLorState
import explore.search.LannenexTracker2
import io.reactivex.rxjava3.disposables.Disposable
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.rx3.asFlowable

@Suppress("TooManyFunctions")
abstract class SaveToTripsViewModel(
    application: Application,
    private val saveForLaterController: TripsApi,
    protected val tripsDetailsController: TripsDetailsController,
    protected val priceAlertPriceUpdateLiveData: JobLiveData,
    protected val schedulersProvider: SchedulersProvider,
    protected val currencyRepository: CurrencyRepository,
    protected val lannenexTracker: LannenexTracker2,
    protected val appConfig: AppFeatureConfig,
    protected val loginController: LoginController,
    protected val itemsMapper: SavedItemsMapper,
    protected val currentVertical: SearchVertical,
    protected val loginChallengeLauncher: LoginChallengeLauncher,
    protected val lockedDownApprovalHelper: LockedDownApprovalHelper,
) : BaseViewModel(application) {

    /**
     * Shared with the adapter so list updates are diffed with ItemDiffCallback.
     */
    val diffBuilder: DiffBuilder = DiffBuilder(::ItemDiffCallback)

    val saveToTripsActionEvent = SingleLiveEvent<SaveToTripsAction?>()

    val handleCtaAction = SingleLiveEvent<Unit>()

    /**
     * Set only by checkAndSetTripId with a non-empty id and cleared by reset; null means no active
     * trip.
     */
    protected var activeTripId: String? = null

    /**
     * Tracks the removal first, then picks which delete event to emit. A search and result id pair
     * wins over a trip and event id pair. For example, searchId "s", resultId "" and tripId "t",
     * eventId 5 falls to the second branch and emits Triple("t", 5, position). If neither pair is
     * complete, only the tracking call happens.
     */
    protected val deleteSavedEvent: (String?, String?, String?, Int?, Int?) -> Unit = { searchId, resultId, tripId, eventId, position ->
        lannenexTracker.trackRemoveItemFromDrawer(tripId)
        when {
            !searchId.isNullOrEmpty() && !resultId.isNullOrEmpty() -> deleteSavedEventWithSearchAndResultIdAction.value = Triple(searchId, resultId, position)
            !tripId.isNullOrEmpty() && eventId != null -> deleteSavedEventWithTripAndEventIdAction.value = Triple(tripId, eventId, position)
        }
    }

    /**
     * Starts collapsed. It is toggled from the header built in createOtherSearchSection, and while
     * false updateContent keeps only the first watchlist item.
     */
    protected open val isOtherSearchesExpanded = MutableLiveData(false)

    /**
     * Exposes removeExpiredItems as a function value, so it can be handed to items as a callback.
     */
    protected val removeExpiredItems: Function1<List<Int>, Unit> = { this.removeExpiredItems(it) }

    val tripName = MutableLiveData<String?>()

    val tripDates = MutableLiveData<String?>()

    /**
     * Hidden while the trip name is null or empty, which includes after reset sets it to "".
     */
    val ctaButtonVisible: LiveData<Boolean> = tripName.map { tripName -> !tripName.isNullOrEmpty() }

    val closeAction = SingleLiveEvent<Unit>()

    val manageTripAction = SingleLiveEvent<TripDetails>()

    val learnMoreAboutTripsAction = SingleLiveEvent<Unit>()

    val showSavedItemsBottomSheetDialog = SingleLiveEvent<Unit>()

    val deleteSavedEventWithSearchAndResultIdAction = SingleLiveEvent<Triple<String, String, Int?>>()

    val deleteSavedEventWithTripAndEventIdAction = SingleLiveEvent<Triple<String, Int?, Int?>>()

    val expiredGroupRemoved = SingleLiveEvent<Unit>()

    val searchResultBundle: MutableLiveData<SearchInfo> = MutableLiveData()

    val savedResponse: MutableLiveData<GetSavedResponse> = MutableLiveData()

    /**
     * Filled by subclasses, normally from populateExtraContent, and always appended at the end of
     * content.
     */
    protected val extraContent = MediatorLiveData<List<AdapterItem>>()

    protected val tripDetailsLiveData = MutableLiveData<TripDetails?>()

    val cartItems = MutableLiveData<List<EventDetails>?>()

    protected var currentStartDate: LocalDate = LocalDate.now()

    protected var currentEndDate: LocalDate? = null

    protected var searchId: String = ""

    protected var currencyCode: String = ""

    /**
     * Holds the single trip-details stream. It is replaced on each new trip id and disposed in
     * onCleared, separately from the autoDispose subscriptions.
     */
    private var disposable: Disposable? = null

    protected var isRoundTrip: Boolean = false

    val content: LiveData<List<AdapterItem>> =
        MediatorLiveData<List<AdapterItem>>().apply {

            // It starts with the empty-drawer item, so getQuameLorState reports EMPTY_DRAWER or
            // EMPTY_TRIP until a source emits.
            this.value = createEmptyDrawerModel()
            // Each source passes only its own new value; updateContent reads every other input
            // from the current value of its LiveData through its default parameters.
            addSource(tripDetailsLiveData) {
                this.value = updateContent(tripDetails = it)
            }
            addSource(searchResultBundle) {
                this.value = updateContent(searchResultBundle = it)
            }
            addSource(priceAlertPriceUpdateLiveData) {
                this.value = updateContent(priceAlertPriceUpdateTripState = it)
            }
            addSource(savedResponse) {
                this.value = updateContent(savedResponse = it)
            }
            addSource(extraContent) {
                this.value = updateContent(extraContent = it)
            }
            addSource(isOtherSearchesExpanded) {
                this.value = updateContent(otherSearchesExpanded = it)
            }
        }

    /**
     * Recomputed on each content change. It is true whenever the first item is not an
     * EmptyDrawerItem, which includes the empty list that reset sets.
     */
    val isHeaderDividerVisible: LiveData<Boolean> =
        content.map {
            getQuameLorState() == QuameLorState.ACTIVE_TRIP
        }

    var savedEventsCount = 0

    /**
     * Computed once at construction, so a later sign-in does not change it. Only
     * hideFreemiumSavingContainerInCart sets it to false afterwards.
     */
    var isFreemiumInfoContainerVisible: Boolean = appConfig.Feature_Freemium_Saving() && !loginController.isUserSignedIn

    var remainingDays: Int = 0

    /**
     * Supplies the watchlist section. When other searches are collapsed, updateContent keeps only
     * the first item of the returned list.
     */
    protected abstract fun onWatchlistPriceUpdateStateReceived(
        priceUpdateState: PriceUpdateState?,
        tripDetails: TripDetails?,
        searchInfo: SearchInfo?,
    ): List<AdapterItem>

    /**
     * Its items are placed before the watchlist items in content.
     */
    protected abstract fun onSearchUpdated(searchInfo: SearchInfo?, savedResponse: GetSavedResponse?): List<AdapterItem>

    /**
     * This variant has only a result id, so the bags-fee flag and the result are sent as null.
     */
    protected fun onFlightItemClicked(request: StreamingFlightSearchRequest, resultId: String) {
        val tripId = activeTripId

        if (tripId == null) {
            Logger.error(null, "activeTripId is null")
            return
        }

        saveToTripsActionEvent.value = SaveToTripsAction.FlightItemClickedAction(
            request,
            null,
            null,
            resultId,
            tripId,
        )
    }

    /**
     * This variant carries the full merged result and takes the result id from it.
     */
    protected fun onFlightItemClicked(
        request: StreamingFlightSearchRequest,
        bagsFeeEnabled: Boolean,
        result: MergedFlightSearchResult,
    ) {
        val tripId = activeTripId

        if (tripId == null) {
            Logger.error(null, "activeTripId is null")
            return
        }

        saveToTripsActionEvent.value = SaveToTripsAction.FlightItemClickedAction(
            request,
            bagsFeeEnabled,
            result,
            result.resultId,
            tripId,
        )
    }

    protected fun onHotelItemClicked(result: HotelSearchResult2, request: StaysSearchRequest) {
        val tripId = activeTripId

        if (tripId == null) {
            Logger.error(null, "activeTripId is null")
            return
        }

        saveToTripsActionEvent.value = SaveToTripsAction.HotelClickedData(result, request, tripId)
    }

    /**
     * Unlike the flight and hotel handlers, this needs no active trip. The request's resultId is
     * replaced only when a non-empty one is given.
     */
    protected fun onSymeTorItemClicked(symeTorRequest: SymeTorSearchRequest, resultId: String? = null) {
        val request =
            if(resultId != null && resultId.isNotEmpty()) {
                symeTorRequest.copy(resultId = resultId)
            } else {
                symeTorRequest
            }
            saveToTripsActionEvent.value = SaveToTripsAction.SymeTorItemClickedData(request)
    }

    /**
     * The text reflects tripName at the time of building. The learn-more callback tracks the
     * current drawer state, closes the drawer and then emits learnMoreAboutTripsAction.
     */
    private fun createEmptyDrawerModel(): List<AdapterItem> {
        val text = if (tripName.value.isNullOrEmpty()) {
            context.getString(R.string.SAVE_TO_TRIPS_NO_ACTIVE_TRIP)
        } else {
            context.getString(R.string.SAVE_TO_TRIPS_ACTIVE_TRIP, tripName.value)
        }

        return listOf(
            EmptyDrawerItem(text, activeTripId.isNullOrEmpty()) {
                lannenexTracker
                    .trackLearnMoreClicked(
                        getQuameLorState()
                    )
                closeAction.call()
                learnMoreAboutTripsAction.call()
            },
        )
    }

    /**
     * EMPTY_DRAWER or EMPTY_TRIP is returned only when the first item is an EmptyDrawerItem, split
     * by whether a trip id is set. Null or empty content reports ACTIVE_TRIP.
     */
    private fun getQuameLorState(): QuameLorState {
        if (!content.value.isNullOrEmpty()) {
            if (content.value!!.first() is EmptyDrawerItem) {
                return if (activeTripId.isNullOrEmpty()) {
                    QuameLorState.EMPTY_DRAWER
                } else {
                    QuameLorState.EMPTY_TRIP
                }
            }
        }
        return QuameLorState.ACTIVE_TRIP
    }

    /**
     * Builds content as search items, then watchlist items, then extra content. For example,
     * watchlist [A, B, C] collapsed, search [S] and extra [E] give [S, A, E], and expanding gives
     * [S, A, B, C, E]. The empty-drawer item is never added here.
     */
    private fun updateContent(
        priceAlertPriceUpdateTripState: PriceUpdateState? = priceAlertPriceUpdateLiveData.value,
        tripDetails: TripDetails? = tripDetailsLiveData.value,
        savedResponse: GetSavedResponse? = this.savedResponse.value,
        searchResultBundle: SearchInfo? = this.searchResultBundle.value,
        extraContent: List<AdapterItem> = this.extraContent.value ?: emptyList(),
        otherSearchesExpanded: Boolean = this.isOtherSearchesExpanded.value ?: false,
    ) =
        onWatchlistPriceUpdateStateReceived(
            priceAlertPriceUpdateTripState,
            tripDetails,
            searchResultBundle,
        ).let {
            // when collapsed, only the first item of the section is shown
            if (otherSearchesExpanded) it else listOfNotNull(it.firstOrNull())
        }.let {
            onSearchUpdated(searchResultBundle, savedResponse) + it
        } + extraContent

    /**
     * Deletes the given ids for the active trip on the io scheduler; ArrayList makes a copy of the
     * list. Success emits expiredGroupRemoved on the main thread, and failure is logged and shows
     * the unexpected-error dialog.
     */
    protected fun removeExpiredItems(results: List<Int>) {
        lannenexTracker.trackRemoveExpiredItemFromDrawer(activeTripId)

        saveForLaterController.deleteSavedItems(
            activeTripId,
            ArrayList(results),
        )
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { expiredGroupRemoved.call() },
                RxErrorHandlers.rx3LogExceptions {
                    showUnexpectedErrorDialogCommand.call()
                },
            )
            .autoDispose()
    }

    /**
     * Disposes the previous stream first, so only one trip is observed at a time. concatMapSingle
     * runs the business-detail fetches one after another in emission order. The first doOnNext
     * runs on the main thread because it sets LiveData values directly; a response without a trip
     * resets state and closes the drawer. After switching back to io, postValue is required, and
     * populateExtraContent runs there. ignoreElements leaves only errors to handle, and they are
     * logged. A null or empty id just disposes and resets.
     */
    fun checkAndSetTripId(tripId: String?) {
        if (!tripId.isNullOrEmpty()) {
            activeTripId = tripId
            disposable?.dispose()
            disposable =
                tripsDetailsController.getTripDetailsFlow(tripId)
                    .asFlowable()
                    .concatMapSingle {
                        tripsDetailsController.fetchTripBusinessDetailIfNeeded(it)
                    }
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .doOnNext {
                        it.trip?.let { tripDetails ->
                            onActiveTripUpdated(tripDetails)
                            remainingDays(tripDetails)
                        } ?: run {
                            reset()
                            closeAction.call()
                        }
                    }
                    .observeOn(schedulersProvider.io())
                    .doOnNext {
                        tripDetailsLiveData.postValue(it.trip)
                    }
                    .doOnNext {
                        populateExtraContent()
                    }
                    .ignoreElements()
                    .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
        } else {
            disposable?.dispose()
            reset()
        }
    }

    /**
     * No-op by default. When overridden, it runs on the io scheduler after every trip update.
     */
    protected open fun populateExtraContent() {}

    /**
     * Sets LiveData values directly, so it must run on the main thread.
     */
    fun reset() {
        activeTripId = null
        currentStartDate = LocalDate.now()
        currentEndDate = null
        currencyCode = ""
        searchId = ""
        tripName.value = ""
        tripDates.value = ""
        // Clearing the trip can make the mediator rebuild content from this source, so the
        // explicit empty list below must come after it to be the final value.
        tripDetailsLiveData.value = null
        // content is set to an empty list rather than the empty-drawer model, so
        // getQuameLorState reports ACTIVE_TRIP afterwards. The cast holds because content is
        // created as a MediatorLiveData.
        @Suppress("UNCHECKED_CAST")
        (content as MutableLiveData<List<AdapterItem>>).value = emptyList()
    }

    /**
     * Runs on the main thread for each trip emission. A same-day trip is shown as a single weekday
     * date only while the split-ticketing feature is on; otherwise the start-to-end range is
     * shown.
     */
    protected open fun onActiveTripUpdated(tripDetails: TripDetails) {
        tripName.value = tripDetails.tripName
        tripDates.value = if (DateComparisons.sameDay(tripDetails.startTimestamp, tripDetails.endTimestamp) && appConfig.Feature_K4B_Split_Ticketing())
            TripDateFormatter.weekdayMonthDayWithComma(tripDetails.startTimestamp)
        else TripDateFormatter.tripDates(
            tripDetails.startTimestamp,
            tripDetails.endTimestamp,
        )
        cartItems.value = getCartCheckoutItems(tripDetails)
    }

    /**
     * A null trip or missing events gives an empty list. Only saved, unbooked events that were
     * created from the cart are kept.
     */
    protected fun getCartCheckoutItems(tripDetails: TripDetails?) =
        (tripDetails?.eventDetails ?: emptyList()).filter { it.isSavedAndNotBooked() && it.createdType == EventCreatedType.CART }

    /**
     * Counts whole days since the trip's modification time in the system zone and subtracts them
     * from LIMIT_DAYS. For example, a trip modified 2 days and 5 hours ago gives 7 - 2 = 5. The
     * value goes below zero once more than seven whole days have passed.
     */
    private fun remainingDays(tripDetails: TripDetails) {
        val tripCreatedAt = LocalDateTime.ofInstant(Instant.ofEpochMilli(tripDetails.modificationTimestamp), ZoneId.systemDefault())
        val remainingDay = (LIMIT_DAYS - ChronoUnit.DAYS.between(tripCreatedAt, LocalDateTime.now())).toInt()
        remainingDays = remainingDay
    }

    /**
     * Signed-out users with freemium saving enabled get the sign-in label; every other user gets
     * the manage-trip label.
     */
    fun setCtaText(context: Context): CharSequence {
        if (!loginController.isUserSignedIn && appConfig.Feature_Freemium_Saving()) {
            return context.getString(R.string.SIGN_IN_SCREEN_LABEL_SIGN_IN)
        }
        return context.getString(R.string.SAVE_TO_TRIPS_MANAGE_TRIP)
    }

    /**
     * The title embeds the item count for the current vertical. The header starts from the current
     * expanded value, and toggling it posts the new value, which makes content rebuild.
     */
    protected fun createOtherSearchSection(itemsCount: Int): ExpandableTitleViewModel {
        val title = when (currentVertical) {
            SearchVertical.FLIGHTS -> context.getString(R.string.SAVE_TO_TRIPS_OTHER_FLIGHT_SEARCHES, itemsCount)
            SearchVertical.HOTELS -> context.getString(R.string.SAVE_TO_TRIPS_OTHER_STAYS_SEARCHES, itemsCount)
            SearchVertical.CARS -> context.getString(R.string.SAVE_TO_TRIPS_OTHER_CAR_SEARCHES, itemsCount)
            SearchVertical.PACKAGES -> TODO()
            SearchVertical.GROUND_TRANSPORTATION -> TODO()
        }
        return ExpandableTitleViewModel(
            title,
            ItemDecoration(
                paddingBottom = context.resources.getDimensionPixelSize(R.dimen.gap_base),
            ),
            isOtherSearchesExpanded.value ?: false,
        ) {
            isOtherSearchesExpanded.postValue(it)
        }
    }

    /**
     * remainingDays both selects the plural form and fills its placeholder. The delimited part of
     * the text is then styled with the emphasis span.
     */
    fun freemiumInfoDialogWarningMessage(context: Context): CharSequence {
        return context.resources.getQuantityString(
            R.plurals.FREEMIUM_SAVED_TRIPS_DIALOG_MESSAGE,
            remainingDays,
            remainingDays,
        ).setSpannableInDelimiter(HeaderSpans.bodyMediumEmphasis(context))
    }

    /**
     * Returns one decoration: a large top gap on the first item, a base gap below each item and an
     * extra-large gap after the last item.
     */
    fun getItemDecorations(): List<RecyclerView.ItemDecoration> {
        val largeGap = context.resources.getDimensionPixelSize(R.dimen.gap_large)
        val baseGap = context.resources.getDimensionPixelSize(R.dimen.gap_base)
        val lastItemGap = context.resources.getDimensionPixelSize(R.dimen.gap_xxxx_large)
        return listOf(
            ItemDecoration(
                paddingBottom = baseGap,
                firstItemPaddingTop = largeGap,
                lastItemPaddingBottom = lastItemGap,
            ),
        )
    }

    /**
     * Signed-in users get fresh trip details once, and manageTripAction then carries the trip,
     * which may be null. Signed-out users get the login challenge, and the given fragment is
     * dismissed; the cast requires it to be a BottomSheetDialogFragment. With no fragment, nothing
     * happens for signed-out users.
     */
    fun onCtaClicked(fragment: Fragment? = null) {
        if (activeTripId == null) {
            Logger.error(null, "activeTripId is null")
            return
        }

        if (loginController.isUserSignedIn) {
            lannenexTracker.trackManageTripClicked(activeTripId)
            val tripId = requireNotNull(activeTripId)
            tripsDetailsController
                .getTripDetails(tripId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ manageTripAction.value = it.trip }, RxErrorHandlers.rx3LogExceptions())
                .autoDispose()
        } else {
            fragment?.let {
                loginChallengeLauncher.launchLoginChallenge(
                    it,
                    LoginChallengeType.TRIPS,
                    LannenexLoginPayloadEventInvoker.SAVING,
                )
                (it as BottomSheetDialogFragment).dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Reports the drawer state that getQuameLorState derives from the current content.
     */
    open fun onLoadTripSavedItems() {
        lannenexTracker.trackQuameLorShown(getQuameLorState(), activeTripId)
    }

    fun onSavedEventsButtonClicked() {
        lannenexTracker.trackSavedButtonClicked(savedEventsCount, activeTripId)
        showSavedItemsBottomSheetDialog.call()
    }

    fun onCloseClicked() {
        lannenexTracker.trackQuameLorClosedByUser()
        closeAction.call()
    }

    fun handleCtaClicked() {
        handleCtaAction.call()
    }

    fun hideFreemiumSavingContainerInCart() {
        isFreemiumInfoContainerVisible = false
    }

    /**
     * Disposes the trip stream, which is not covered by autoDispose.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    /**
     * Adapter item shown when there is nothing to list. The learn-more click is forwarded to the
     * callback supplied by createEmptyDrawerModel.
     */
    class EmptyDrawerItem(
        val title: String,
        val isActiveTripUnavailable: Boolean,
        private val learnMoreClicked: () -> Unit,
    ) : AnyItem {
        override val bindingGenerator: AnyItem.BindingGenerator
            get() = AnyItem.BindingGenerator(R.layout.save_to_trips_empty_saved_item_dialog, 27)

        fun onLearnMoreClicked() = learnMoreClicked()
    }

    companion object {
        /**
         * Length of the day window that remainingDays counts down from.
         */
        const val LIMIT_DAYS = 7
    }
}
