/*
 * Runs the shopping cart screen on top of SaveToTripsViewModel, using the active trip's id and
 * details that the base class holds. Cart changes go through CartRepository on the io scheduler,
 * and the results come back on main as snackbars, single events or SaveToTripsAction values. When
 * price update state arrives, loadItems sorts the trip's cart events, maps them with shared click
 * callbacks and puts an alert and a header above them. populateExtraContent builds a search
 * shortcut card and sends it into extraContent through shortcutCardLiveData. onActiveTripUpdated
 * must run before checkout, because it stores the checkout path and enables the button.
 */
package com.pelratra.android.trips.savetotrips.saveditems

import dispatch.ActionDispatcher
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ixmetra.card.SearchShortcutCard
import cartitems.UnbookedItemsHeader
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.UrlResolver
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorSearchFormContext
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.pricealerts.JobLiveData
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.model.SavedTypes as SavedItemTypes
import com.pelratra.android.trips.model.SavedType
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TripType
import com.pelratra.android.trips.network.TripsApi
import com.pelratra.android.trips.network.job.PriceUpdateState
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import com.pelratra.android.trips.savetotrips.DrawerCartAlertItem as MultipleFlightTrainAlertItem
import com.pelratra.android.trips.savetotrips.SaveToTripsAction
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel
import com.pelratra.android.trips.savetotrips.SavedItemActions
import com.pelratra.android.trips.savetotrips.SavedToTripCommand
import com.pelratra.android.trips.savetotrips.SearchInfo
import com.pelratra.android.trips.savetotrips.mappers.CartItemsMapper
import com.pelratra.android.trips.savetotrips.repository.CartRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.time.format.DateTimeFormatter
import schedulers.SchedulersProvider
import requests.SearchRequestParams
import requests.SearchRequestRepository
import explore.search.CartTracker
import explore.search.LannenexTracker2

/**
 * View model for the shopping cart.
 * It is used to display items stored in shopping cart as well as controls for cart use such as emptying the cart and checking out.
 */

class CartViewModel(
    private val cartRepository: CartRepository,
    private val cartTracker: CartTracker,
    private val requestRepository: SearchRequestRepository,
    private val urlUtils: UrlResolver,
    application: Application,
    tripsDetailsController: TripsDetailsController,
    saveForLaterController: TripsApi,
    priceAlertPriceUpdateLiveData: JobLiveData,
    schedulersProvider: SchedulersProvider,
    appConfig: AppFeatureConfig,
    currencyRepository: CurrencyRepository,
    lannenexTracker: LannenexTracker2,
    loginController: LoginController,
    itemsMapper: CartItemsMapper,
    currentVertical: SearchVertical,
    loginChallengeLauncher: LoginChallengeLauncher,
    lockedDownApprovalHelper: LockedDownApprovalHelper,
) : SaveToTripsViewModel(
    application = application,
    saveForLaterController = saveForLaterController,
    tripsDetailsController = tripsDetailsController,
    priceAlertPriceUpdateLiveData = priceAlertPriceUpdateLiveData,
    schedulersProvider = schedulersProvider,
    currencyRepository = currencyRepository,
    lannenexTracker = lannenexTracker,
    appConfig = appConfig,
    loginController = loginController,
    itemsMapper = itemsMapper,
    currentVertical = currentVertical,
    loginChallengeLauncher = loginChallengeLauncher,
    lockedDownApprovalHelper = lockedDownApprovalHelper
) {
    /**
     * Kept apart from autoDispose so populateExtraContent can cancel an earlier shortcut load
     * before it starts a new one; onCleared disposes it.
     */
    private var shortCutContentDisposable: Disposable? = null
    /**
     * Copied from the active trip in onActiveTripUpdated. While it is null or empty, the checkout
     * button stays disabled and proceedWithCheckout only records the click.
     */
    private var checkoutPath: String? = null

    /**
     * Carries the wrapped trip after a successful add; its summary lists are always empty (see
     * TripSummariesMapper).
     */
    val onItemAddedToCartEvent = SingleLiveEvent<TripSummariesAndDetailsResponse>()
    /**
     * Called once for each failed add, after the error snackbar has been posted.
     */
    val onItemFailedToAddToCartEvent = SingleLiveEvent<Unit>()
    /**
     * Set only during locked-down approval: true when every cart item is unapproved, false when
     * only some are.
     */
    val showBookedItemWarningDialog = SingleLiveEvent<Boolean>()
    /**
     * True only when a checkout path exists and the multiple flight or train alert does not apply.
     */
    val checkoutButtonEnabled = MutableLiveData<Boolean>()
    var selectedBookingId: String? = null

    // Only the trip id (third) and event id (fourth) are used to remove the item.
    private val deleteCartItem: (String?, String?, String?, Int?, Int?) -> Unit =
        { _, _, tripId, eventId, _ -> deleteCartItem(tripId, eventId) }

    /**
     * Callbacks attached to the saved items shown in the cart.
     */
    private val interactionBundle: SavedItemActions.SavedItemInteractions = createInteractions()

    /**
     * Each card pushed here replaces the shortcut card in extraContent through the source added in
     * init.
     */
    private val shortcutCardLiveData = MutableLiveData<AdapterItem>()

    /**
     * Other searches start expanded. In the merge, orEmpty covers a null extraContent, and
     * filterNot keeps a single shortcut card: for example, [A, oldCard] becomes [A, newCard].
     */
    init {
        isOtherSearchesExpanded.value = true
        // Replaces any previous shortcut card in the extra content with the latest one.
        extraContent.addSource(shortcutCardLiveData) { shortcutCard ->
            extraContent.value = extraContent.value.orEmpty().filterNot { it is SearchShortcutCard } + listOf(shortcutCard)
        }
    }

    /**
     * Returns silently when the trip id is null or empty or the event id is null. Otherwise it
     * removes the event and shows a snackbar. The snackbar uses the current tripName value and
     * falls back to the name the repository returns. Failures are only logged.
     */
    private fun deleteCartItem(tripId: String?, eventId: Int?) {
        if (tripId.isNullOrEmpty() || eventId == null) {
            return
        }
        // Tracking happens before the request, so the removal is counted even when it fails.
        lannenexTracker.trackRemoveItemFromDrawer(tripId)
        autoDispose(
            cartRepository.removeItemFromCart(tripId, eventId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { tripName ->
                        snackbarMessageCommand.postValue(
                            SnackbarMessage(
                                getItemRemovedMessage(
                                    currentVertical,
                                    tripName = this.tripName.value ?: tripName
                                )
                            )
                        )
                    },
                    RxErrorHandlers.rx3LogExceptions()
                )
        )
    }

    /**
     * Creates the callbacks that [CartItemsMapper] attaches to each mapped cart item.
     */
    private fun createInteractions() =
        SavedItemActions.SavedItemInteractions(
            flightItemInteractionBundle = SavedItemActions.FlightSavedItemActions(
                removeGroupAction = removeExpiredItems,
                onSavedItemClicked = ::onFlightItemClicked,
                onSearchResultClicked = ::onFlightItemClicked,
                onSavedBadgeClicked = deleteCartItem
            ),
            hotelItemInteractionBundle = SavedItemActions.HotelSavedItemActions(
                removeGroupAction = removeExpiredItems,
                onSavedItemClicked = { request, result -> onHotelItemClicked(result, request) },
                onSavedBadgeClicked = deleteCartItem
            ),
            carItemInteractionBundle = SavedItemActions.CarSavedItemActions(
                removeGroupAction = removeExpiredItems,
                onSavedBadgeClicked = deleteCartItem
            ),
            trainDispatcher = object : ActionDispatcher<SavedToTripCommand.Train> {
                override fun dispatch(action: SavedToTripCommand.Train) {
                    dispatchTrainCommand(action)
                }
            },
            transferDispatcher = object : ActionDispatcher<SavedToTripCommand.SymeTor> {
                override fun dispatch(action: SavedToTripCommand.SymeTor) {
                    dispatchSymeTorCommand(action)
                }
            }
        )

    /**
     * Routes ground transportation commands. A clicked result opens with its result id and a
     * clicked search opens without one. Deletes go through the same guarded deleteCartItem. An
     * expired item's single id is wrapped in a list for removeExpiredItems.
     */
    private fun dispatchSymeTorCommand(command: SavedToTripCommand.SymeTor) {
        when (command) {
            is SavedToTripCommand.SymeTor.ResultClicked -> {
                onSymeTorItemClicked(command.request, command.resultId)
            }
            is SavedToTripCommand.SymeTor.SearchClicked -> {
                onSymeTorItemClicked(command.request)
            }
            is SavedToTripCommand.SymeTor.DeleteItem -> {
                deleteCartItem(command.tripId, command.eventId)
            }

            is SavedToTripCommand.SymeTor.ExpiredItemRemoved -> {
                removeExpiredItems(listOf(command.tripEventId))
            }
        }
    }

    /**
     * Routes train commands through the flight click handlers. Any Train command not matched here
     * throws UnsupportedOperationException, so each new command type that can reach the cart needs
     * its own branch.
     */
    private fun dispatchTrainCommand(command: SavedToTripCommand.Train) {
        when (command) {
            is SavedToTripCommand.Train.ResultClicked -> {
                onFlightItemClicked(command.request, command.resultId)
            }
            is SavedToTripCommand.Train.DeleteItem -> {
                deleteCartItem(command.tripId, command.eventId)
            }

            is SavedToTripCommand.Train.ExpiredItemRemoved -> {
                removeExpiredItems(listOf(command.tripEventId))
            }

            is SavedToTripCommand.Train.ResultWithBagsFeeClicked -> {
                // This variant passes the bags fee flag and the whole result instead of a result
                // id.
                onFlightItemClicked(command.request, command.bagsFeeEnabled, command.result)
            }

            else -> {
                throw UnsupportedOperationException("this feature is not implemented yet")
            }
        }
    }

    /**
     * Sorts events by creation date in ascending order. compareValues puts a null createDate
     * before any value, so undated items come first.
     */
    private class CreateDateComparator : Comparator<EventDetails> {
        override fun compare(o1: EventDetails, o2: EventDetails): Int {
            return compareValues(o1.createDate, o2.createDate)
        }
    }

    /**
     * Adds a booking option to the active trip's cart. An empty trip id becomes null, for example
     * "" is passed as null. On success it shows a message for the current vertical, using the trip
     * name or an empty string, and then fires onItemAddedToCartEvent. On failure it shows an error
     * snackbar and fires onItemFailedToAddToCartEvent.
     */
    fun addItemToCart(
        searchId: String,
        resultId: String,
        bookingOptionId: String,
        additionalBookingOptionId: String?
    ) {
        val tripId = activeTripId?.takeIf { it.isNotEmpty() }
        cartTracker.trackAddItemToCart()
        autoDispose(
            cartRepository.addItemToCart(
                searchId = searchId,
                resultId = resultId,
                bookingOptionId = bookingOptionId,
                additionalBookingOptionId = additionalBookingOptionId,
                tripId = tripId
            )
                .map(TripSummariesMapper)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { addedItem ->
                        val tripName = addedItem.trip?.tripName.orEmpty()

                        // postValue delivers the snackbar later on the main thread, while the
                        // event below is set at once, so observers of the event run before
                        // observers of the snackbar.
                        snackbarMessageCommand.postValue(
                            SnackbarMessage(getItemAddedMessage(currentVertical, tripName))
                        )

                        onItemAddedToCartEvent.value = addedItem
                    },
                    RxErrorHandlers.rx3LogExceptions {
                        snackbarMessageCommand.postValue(
                            SnackbarMessage(context.getString(AppResources.StringResources.SHOPPING_CART_ADD_ITEM_ERROR_MESSAGE))
                        )
                        onItemFailedToAddToCartEvent.call()
                    }
                )
        )
    }

    /**
     * Flights, hotels and cars get their own text and every other vertical gets the generic saved
     * message; the trip name is the format argument.
     */
    private fun getItemAddedMessage(vertical: SearchVertical, tripName: String) =
        context.getString(
            when (vertical) {
                SearchVertical.FLIGHTS -> PriceAlertMessage.SAVED_FLIGHT_RESULT
                SearchVertical.HOTELS -> PriceAlertMessage.SAVED_PROPERTY_RESULT
                SearchVertical.CARS -> PriceAlertMessage.SAVED_CAR_RESULT
                else -> PriceAlertMessage.SAVED_ITEM_RESULT
            }.message, tripName
        )

    /**
     * This when has no else and is used as a value, so these five verticals are all of
     * SearchVertical's values. Adding a vertical means adding a branch here. Packages and ground
     * transportation share the generic remove text.
     */
    private fun getItemRemovedMessage(vertical: SearchVertical, tripName: String) =
        context.getString(
            when (vertical) {
                SearchVertical.FLIGHTS -> PriceAlertMessage.REMOVE_FLIGHT_SUCCESS
                SearchVertical.HOTELS -> PriceAlertMessage.REMOVE_PROPERTY_SUCCESS
                SearchVertical.CARS -> PriceAlertMessage.REMOVE_CAR_SUCCESS
                SearchVertical.PACKAGES,
                SearchVertical.GROUND_TRANSPORTATION,
                -> PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON
            }.message, tripName
        )

    /**
     * Moves the active trip's cart items into the target trip. With no active trip it logs and
     * stops. On success it emits MoveCartItemsSuccessful with the returned trip's encoded id. If
     * the response has no trip, nothing is emitted.
     */
    fun moveItemsToTrip(tripId: String, tripName: String) {
        val activeTripId = activeTripId
        if (activeTripId == null) {
            Logger.error(message = "activeTripId is null")
            return
        }
        autoDispose(
            cartRepository.moveItems(activeTripId, tripId, tripName)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { tripDetailsResponse ->
                        tripDetailsResponse.trip?.let {
                            saveToTripsActionEvent.value = SaveToTripsAction.MoveCartItemsSuccessful(it.encodedTripId)
                        }
                    },
                    RxErrorHandlers.rx3LogExceptions()
                )
        )
    }

    /**
     * Builds the cart list: it sorts the events by creation date, decides on the alert, maps them
     * with the shared interactions, and then adds the optional alert and the header before the
     * items. If mapping gives nothing, the result is empty, with no header or alert. Example:
     * three mapped items and no alert give [header(3), i1, i2, i3].
     */
    private fun loadItems(
        tripDetails: TripDetails,
        priceUpdateTripState: TripState?
    ): List<AdapterItem> {
        val tripId = activeTripId ?: run {
            Logger.error(message = "activeTripId is null")
            return emptyList()
        }
        val sortedSavedItems = getCartCheckoutItems(tripDetails)
            .sortedWith(CreateDateComparator())
        val shouldShowMultipleFlightAlert =
            shouldShowMultipleFlightTrainAlert(sortedSavedItems)

        // Passes the price state only when it is complete. A partial or missing state becomes
        // null, so no partial prices are mapped.
        val savedItemsUpdateState = priceUpdateTripState.takeIf { it?.isComplete() == true }

        val list = itemsMapper.mapSavedItems(
            activeTripId = tripId,
            priceUpdateState = savedItemsUpdateState,
            savedItems = sortedSavedItems,
            interactionBundle = interactionBundle,
            searchVertical = null
        )
        if (list.isNotEmpty()) {
            // The alert item is built in every case; the takeIf below drops it unless the alert
            // applies. The multiple flights flag decides which text it uses.
            val flightMultipleItemAlert = MultipleFlightTrainAlertItem(
                isSplitTicketingEnabled = appConfig.Feature_K4B_Split_Ticketing(),
                alert = SpannableTextUtils.makeSubstringBold(
                    getString(
                        if (appConfig.Feature_Enable_Multiple_Flights_and_Trains()) {
                            AppResources.StringResources.CART_ALERT_MULTIPLE_FLIGHT_ITEMS_SPLIT_TICKETING
                        } else {
                            AppResources.StringResources.CART_ALERT_MULTIPLE_FLIGHT_ITEMS
                        }
                    )
                )
            )

            // The title is formatted with the number of mapped adapter items. Its menu actions go
            // through onMenuItemClicked.
            val moveAllItems = UnbookedItemsHeader(
                getString(AppResources.StringResources.SHOPPING_CART_UNBOOKED_ITEMS_GROUP_TITLE, list.size),
                ::onMenuItemClicked,
                decoration = ItemDecoration(
                    paddingBottom = getDimensionPixelSize(AppResources.DimenResources.gap_base)
                )
            )

            return listOfNotNull<AdapterItem>(
                flightMultipleItemAlert.takeIf { shouldShowMultipleFlightAlert },
                moveAllItems,
            ) + list
        }
        return emptyList()
    }

    /**
     * With the multiple flights flag on, it counts transit items by trip type. It returns true for
     * more than 6 one-way trips, more than 1 multi-city trip or more than 1 round trip: 6 one-way
     * plus 1 round trip gives false, and 2 round trips give true. With the flag off, any two
     * flight or train items give true. A true result also disables checkout.
     */
    private fun shouldShowMultipleFlightTrainAlert(savedItems: List<EventDetails>) =
        if (appConfig.Feature_Enable_Multiple_Flights_and_Trains()) {
            val transitItems = savedItems.filterIsInstance<TransitDetails>()
            val oneWayCount = transitItems.count { it.tripType == TripType.ONE_WAY }
            val multiCityCount = transitItems.count { it.tripType == TripType.MULTI_CITY }
            val roundTripCount = transitItems.count { it.tripType == TripType.ROUND_TRIP }
            oneWayCount > ONE_WAY_MAX_COUNT ||
                multiCityCount > ROUND_TRIP_MULTI_CITY_MAX_COUNT ||
                roundTripCount > ROUND_TRIP_MULTI_CITY_MAX_COUNT
        } else {
            savedItems.count {
                SavedItemTypes.getSavedType(it) is SavedType.Flight ||
                    SavedItemTypes.getSavedType(it) is SavedType.Train
            } > 1
        }

    /**
     * Looks up the active trip's state in the price update and rebuilds the list. With no active
     * trip or no trip details it returns empty. searchInfo is not used.
     */
    override fun onWatchlistPriceUpdateStateReceived(
        priceUpdateState: PriceUpdateState?,
        tripDetails: TripDetails?,
        searchInfo: SearchInfo?
    ): List<AdapterItem> {
        val tripId = activeTripId ?: run {
            Logger.error(message = "activeTripId is null")
            return emptyList()
        }
        val tripState = priceUpdateState?.getTripState(tripId)
        return loadItems(tripDetails ?: return emptyList(), tripState)
    }

    /**
     * The cart adds no items from search updates.
     */
    override fun onSearchUpdated(
        searchInfo: SearchInfo?,
        savedResponse: GetSavedResponse?
    ): List<AdapterItem> {
        return emptyList()
    }

    /**
     * Skips when there is no active trip id and disposes any earlier load. It then fetches the
     * trip details and drops responses without a trip. It builds a shortcut card and keeps it only
     * if it shows a car, flight or stay shortcut, then sets it on main.
     */
    override fun populateExtraContent() {
        val idMessage: String? = activeTripId
        if (idMessage.isNullOrEmpty()) {
            return
        }
        shortCutContentDisposable?.dispose()

        shortCutContentDisposable = tripsDetailsController
            .getTripDetails(idMessage)
            .filter(HasTripFilter)
            .flatMapSingle { tripDetailsResponse ->
                getSearchShortcut(
                    tripDetails = tripDetailsResponse.trip,
                    savedItems = tripDetailsResponse.trip.eventDetails.orEmpty()
                )
            }
            .filter(ShortcutVisibilityFilter)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { shortcutCardLiveData.value = it },
                RxErrorHandlers.rx3LogExceptions()
            )
    }

    /**
     * The shortcut subscription is not registered with autoDispose, so it is disposed here before
     * the base cleanup runs.
     */
    override fun onCleared() {
        shortCutContentDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Builds the search request parameters from the trip and its saved events, and maps the
     * resolved search forms into a card. Each shortcut flag is true when its form context is
     * present. Transportation also needs the split ticketing flag. The action for every shortcut
     * is searchShortcutClicked.
     */
    private fun getSearchShortcut(
        tripDetails: TripDetails,
        savedItems: List<EventDetails>
    ): Single<SearchShortcutCard> {
        val searchRequestParams: SearchRequestParams =
            requestRepository.createSearchRequestParams(tripDetails, savedItems)
        return requestRepository.getSearchRequestsFrom(searchRequestParams).map {
            // The date pattern comes from a string resource, and a formatter is created on each
            // emission.
            val dateFormatter: DateTimeFormatter =
                DateTimeFormatter.ofPattern(getString(AppResources.StringResources.FLIGHTSEARCH_DATE_FORMAT))
            val formattedOutboundDate = dateFormatter.format(searchRequestParams.startDate)
            val dateText =
                if (searchRequestParams.startDate.isEqual(searchRequestParams.endDate) &&
                    appConfig.Feature_K4B_Split_Ticketing()
                ) {
                    // Used only when the start and end dates are equal and split ticketing is on.
                    // With the flag off, equal dates still use the two-date title, so the same
                    // date appears twice.
                    context.getString(
                        AppResources.StringResources.SHOPPING_CART_SHORTCUT_CARD_TITLE_SINGLE_DATE,
                        formattedOutboundDate
                    )
                } else {
                    val formattedReturnDate = dateFormatter.format(searchRequestParams.endDate)
                    context.getString(
                        AppResources.StringResources.SHOPPING_CART_SHORTCUT_CARD_TITLE,
                        formattedOutboundDate,
                        formattedReturnDate
                    )
                }
            val flightParams = it.flightSearchFormContext
            val flight = flightParams != null
            val stay = it.staysSearchFormContext != null
            val cars = it.carSearchFormContext != null
            val transportations =
                it.symeTorSearchFormContext != null && appConfig.Feature_K4B_Split_Ticketing()

            SearchShortcutCard(
                dateText = dateText,
                shouldShowFlightShortcut = flight,
                shouldShowStayShortcut = stay,
                shouldShowCarShortcut = cars,
                shouldShowTransportationShortcut = transportations,
                flightSearchFormParams = it.flightSearchFormContext,
                stayFormParams = it.staysSearchFormContext,
                carFormParams = it.carSearchFormContext,
                groundTransportationFormParams = it.symeTorSearchFormContext,
                action = searchShortcutClicked
            )
        }
    }

    /**
     * Posts the shortcut action that matches the runtime type of the form context. Any other type
     * is ignored.
     */
    private val searchShortcutClicked: (params: Any) -> Unit =
        { params ->
            when (params) {
                is FlightSearchFormContext -> {
                    saveToTripsActionEvent.postValue(SaveToTripsAction.OnFlightShortcutClicked(params))
                }

                is StaysSearchFormContext -> {
                    saveToTripsActionEvent.postValue(SaveToTripsAction.OnStayShortcutClicked(params))
                }

                is CarSearchFormContext -> {
                    saveToTripsActionEvent.postValue(SaveToTripsAction.OnCarShortcutClicked(params))
                }

                is SymeTorSearchFormContext -> {
                    saveToTripsActionEvent.postValue(SaveToTripsAction.OnSymeTorShortcutClicked(params))
                }
            }
        }

    /**
     * During locked-down approval, it collects items whose approval state is set and is not
     * APPROVED; items with no state are ignored. If any are found, it shows the warning dialog and
     * stops, so checkout then needs an explicit proceedWithCheckout call. Example: 1 pending out
     * of 3 gives false, and 3 out of 3 gives true.
     */
    fun onCheckoutButtonClicked() {
        if (lockedDownApprovalHelper.isLockedDownApproval()) {
            val cartItems = cartItems.value?.filter {
                it.approvalInfo?.approvalState != null && it.approvalInfo?.approvalState != TripApprovalDetails.ApprovalState.APPROVED
            }.orEmpty()

            if (cartItems.isNotEmpty()) {
                // this.cartItems is the view model property; the local list with the same name
                // shadows it.
                showBookedItemWarningDialog.value = cartItems.size == this.cartItems.value?.size
                return
            }
        }
        proceedWithCheckout()
    }

    /**
     * Records the click even when there is no checkout path, in which case nothing else happens.
     * Otherwise it resolves the full URL off the main thread and emits CheckoutAction. A failure
     * shows the checkout error snackbar.
     */
    fun proceedWithCheckout() {
        cartTracker.trackCheckoutButtonClicked()
        checkoutPath?.let { checkoutPath ->
            autoDispose(
                urlUtils.generateCompleteURL(checkoutPath)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                        { checkoutUrl ->
                            saveToTripsActionEvent.value = SaveToTripsAction.CheckoutAction(
                                checkoutUrl = checkoutUrl,
                                clearTopOnWebCartTrigger = false
                            )
                        },
                        RxErrorHandlers.rx3LogExceptions {
                            snackbarMessageCommand.value =
                                SnackbarMessage(context.getString(AppResources.StringResources.SHOPPING_CART_CHECKOUT_ACTION_ERROR))
                        }
                    )
            )
        }
    }

    /**
     * The base class updates first. The stored path and the alert check then set the button: a
     * path with no alert gives true, and a null path gives false.
     */
    override fun onActiveTripUpdated(tripDetails: TripDetails) {
        super.onActiveTripUpdated(tripDetails)

        checkoutPath = tripDetails.cartCheckoutPath

        val shouldShowMultipleFlightAlert =
            shouldShowMultipleFlightTrainAlert(getCartCheckoutItems(tripDetails))
        checkoutButtonEnabled.value =
            checkoutPath.isNullOrEmpty().not() && shouldShowMultipleFlightAlert.not()
    }

    /**
     * Returns true for the two menu ids it handles and false for any other, which leaves that id
     * unhandled.
     */
    private fun onMenuItemClicked(menuItemId: Int): Boolean {
        return when (menuItemId) {
            AppResources.IdResources.deleteAllItems -> {
                onRemoveAllItemsClicked()
                true
            }
            AppResources.IdResources.moveToAnotherTrip -> {
                onMoveUnbookedToNewTripClicked()
                true
            }
            else -> false
        }
    }

    fun onChangeTripClicked() {
        saveToTripsActionEvent.value = SaveToTripsAction.ChangeCartActiveTripAction
    }

    private fun onMoveUnbookedToNewTripClicked() {
        cartTracker.trackMoveToAnotherTripClicked()
        saveToTripsActionEvent.value = SaveToTripsAction.MoveCartItemsToTripAction
    }

    /**
     * Needs an active trip. It removes every cart item and ignores the result, with no snackbar,
     * and only logs errors.
     */
    private fun onRemoveAllItemsClicked() {
        val tripId = activeTripId
        if (tripId == null) {
            Logger.error(message = "activeTripId is null")
            return
        }
        cartTracker.trackRemoveAllItemsClicked()

        autoDispose(
            cartRepository.removeItemsFromCart(tripId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
        )
    }

    /**
     * Wraps the trip returned after adding an item to the cart into a
     * [TripSummariesAndDetailsResponse] without summaries.
     */
    private object TripSummariesMapper :
        Function<TripDetails, TripSummariesAndDetailsResponse> {
        /**
         * The trip goes in as the third argument, with an empty list before it in each of the
         * first two places.
         */
        override fun apply(t: TripDetails): TripSummariesAndDetailsResponse {
            return TripSummariesAndDetailsResponse(
                emptyList(),
                emptyList(),
                t
            )
        }
    }

    /**
     * Passes only responses that contain a trip.
     */
    private object HasTripFilter : Predicate<TripDetailsResponse> {
        override fun test(t: TripDetailsResponse) = t.trip != null
    }

    /**
     * Passes only shortcut cards that show a car, flight or stay shortcut.
     */
    private object ShortcutVisibilityFilter :
        Predicate<SearchShortcutCard> {
        /**
         * A card with only the transportation shortcut fails this test, so it never reaches
         * extraContent.
         */
        override fun test(t: SearchShortcutCard) =
            t.shouldShowCarShortcut || t.shouldShowFlightShortcut || t.shouldShowStayShortcut
    }

    /**
     * Both limits are compared with strict greater-than, so up to 6 one-way trips and 1 round trip
     * or multi-city trip are allowed without the alert.
     */
    companion object {
        private const val ONE_WAY_MAX_COUNT = 6
        private const val ROUND_TRIP_MULTI_CITY_MAX_COUNT = 1
    }
}
