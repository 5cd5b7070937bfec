/*
 * Builds the price alert screen's list, in which price alerts and saved events become adapter
 * items, and handles toggling, deleting, renewing and reloading them. A feature flag picks one of
 * two paths: the older one uses `PriceAlert` models and Rx streams on `PriceAlertListRepository`,
 * and the V2 one uses `IrisPriceAlertUiModel` and coroutines on `IrisPriceAlertsRepository`. Both
 * paths rebuild the list through `processAlerts`, which the repository calls through
 * `priceAlertSavedEventsMapping`, and then write it to `liveData.priceAlerts`. The `init` block
 * must run before any item is built, because it installs this class's click, toggle and delete
 * callbacks on both item factories. The public `priceAlerts` follows `liveData.listItems`, cut to
 * a collapsed length unless the user chose to view all.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import analytics.AnalyticsEvent
import android.app.Application
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.pricealerts.actions.PriceAlertAddAction
import app.pricealerts.bridge.PriceAlertErrorType
import app.pricealerts.bridge.PriceAlertRequestFactory
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers.rx3LogExceptions
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.pricealerts.NonNullJobLiveData
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.CarsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2 as PriceAlertHolder
import com.pelratra.android.pricealerts.model.PriceAlertResult
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListViewModel as PriceAlertListViewModelLiveData
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem2 as SavedEventItem
import com.pelratra.android.pricealerts.newpricealerts.repository.PriceAlertListRepository
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.ui.model.CarsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsLowestFaresPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsTopCitiesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.pricealerts.ui.model.StaysExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.elvavo.results.list.car.CarSearchPerformanceTracker
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.android.elvavo.results.list.hotel.CyviTixPerformanceTracker
import com.pelratra.android.trips.models.base.SortableItem as PriceAlertSortable
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.network.TripsApi
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import schedulers.SchedulersProvider
import explore.search.LannenexPriceAlertTracker
import java.util.UUID

/**
 * Delete actions remove the item from the list before the request ends. A failed request reloads
 * the whole list to bring the item back.
 */
class PriceAlertListViewModel(
    app: Application,
    private val priceAlertListRepository: PriceAlertListRepository,
    private val saveForLaterController: TripsApi,
    private val schedulersProvider: SchedulersProvider,
    private val priceAlertUtils: PriceAlertRequestFactory,
    private val priceUpdateLiveData: NonNullJobLiveData,
    private val priceAlertViewModelFactory: PriceAlertViewModelFactory,
    private val savedEventViewModelFactory: SavedEventMapper,
    private val lannenexPriceAlertTracker: LannenexPriceAlertTracker,
    val liveData: PriceAlertListViewModelLiveData,
    private val lannenexActivityInfo: LannenexActivityInfo,
    private val flightSearchPerformanceTracker: FlightSearchPerformanceTracker,
    private val cyviTixPerformanceTracker: CyviTixPerformanceTracker,
    private val carSearchPerformanceTracker: CarSearchPerformanceTracker,
    private val appConfig: AppFeatureConfig,
    private val priceAlertsV2Repository: IrisPriceAlertsRepository,
    private val dispatchers: CoroutineDispatchers,
) : ObservableViewModel(app) {

    /**
     * Shared by alert items and saved event items. The cast depends on the flag, so a holder of
     * the other model type throws ClassCastException.
     */
    private val priceAlertSwitchAction: (PriceAlertHolder, Boolean) -> Unit = { priceAlertHolder, checkedState ->
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            priceAlertHolder as IrisPriceAlertUiModel
            // A rebind that sets the switch to the state the alert already has makes no request,
            // so only a real change by the user reaches the server.
            if (checkedState != priceAlertHolder.isActive()) {
                updatePriceAlertStatusV2(priceAlertHolder, checkedState)
            }
        } else {
            priceAlertHolder as PriceAlert
            if (checkedState != priceAlertHolder.isActive) {
                updatePriceAlertStatus(priceAlertHolder, checkedState)
            }
        }
    }
    /**
     * `isExpired` is nullable, and null counts as not expired, so such an alert opens normally.
     */
    private val priceAlertForegroundClickAction: (BasePriceAlertItem<*, *>) -> Unit = { priceAlertViewModel ->
        if (priceAlertViewModel.isExpired == true) {
            liveData.showExpiredDialog.postValue(priceAlertViewModel.alert)
        } else {
            liveData.showAlertAction.postValue(priceAlertViewModel.openAction)
        }
    }
    /**
     * Saved events have no expired dialog and always open their action.
     */
    private val savedEventForegroundClickAction: (SavedEventItem<*>) -> Unit = {
        liveData.showAlertAction.postValue(it.openAction)
    }
    /**
     * One shared instance each, because `removeEventMatching` finds the create item by identity
     * (`===`).
     */
    private val createPriceAlertViewModel = CreatePriceAlertItem {
        liveData.showAlertAction.postValue(it)
    }
    private val emptyPriceAlertViewModel = EmptyPriceAlertItem {
        liveData.showAlertAction.postValue(it)
    }

    val refreshLayoutRefreshingStatus = MediatorLiveData<Boolean>()
    val priceAlerts = MediatorLiveData<List<AdapterItem>>()

    /**
     * Passed to every repository call that returns a fresh list. The repository supplies the
     * alerts and saved events, and this turns them into adapter items.
     */
    private val priceAlertSavedEventsMapping: (alerts: List<PriceAlertHolder>, eventWrappers: List<SavedEventWrapper<EventDetails>>) -> List<AdapterItem> =
        { priceAlertHolders: List<PriceAlertHolder>, savedWrappers: List<SavedEventWrapper<EventDetails>> ->
            processAlerts(priceAlertHolders, savedWrappers)
        }

    init {
        // The pull-to-refresh spinner simply mirrors the price polling state.
        refreshLayoutRefreshingStatus.addSource(priceUpdateLiveData) { priceUpdateState ->
            refreshLayoutRefreshingStatus.postValue(priceUpdateState.isUpdating)
        }
        // Set synchronously so observers never see null before the first list arrives.
        priceAlerts.value = emptyList()
        // Each new list is cut to the collapsed length (or gets the view-all item) before it
        // reaches observers.
        priceAlerts.addSource(liveData.listItems) { priceAlerts.postValue(limitListIfNeeded(it)) }

        // The factories hold these callbacks, so items they build later report back into this view
        // model.
        savedEventViewModelFactory.viewTripAction = { liveData.showAlertAction.postValue(it) }
        savedEventViewModelFactory.toggleAlertAction = priceAlertSwitchAction
        savedEventViewModelFactory.foregroundClickAction = savedEventForegroundClickAction
        savedEventViewModelFactory.deleteButtonClicked = { onDeleteSavedEvent(it) }
        savedEventViewModelFactory.cancelButtonClicked = { onCancelDeleteSavedEvent(it) }

        priceAlertViewModelFactory.switchAction = priceAlertSwitchAction
        priceAlertViewModelFactory.foregroundClick = priceAlertForegroundClickAction
        priceAlertViewModelFactory.deleteButtonClicked = { onDeletePriceAlert(it) }
        priceAlertViewModelFactory.cancelButtonClicked = { onCancelDeletePriceAlert(it) }
    }

    /**
     * Alerts with any other details type are dropped from the list and never get an item.
     */
    private fun isPriceAlertSupported(priceAlert: PriceAlert) =
        priceAlert.details is FlightsExactDatesPriceAlertDetails ||
            priceAlert.details is FlightsLowestFaresPriceAlertDetails ||
            priceAlert.details is FlightsTopCitiesPriceAlertDetails ||
            priceAlert.details is HotelsExactDatesPriceAlertDetails ||
            priceAlert.details is CarsExactDatesPriceAlertDetails

    private fun isPriceAlertSupported(priceAlert: IrisPriceAlertUiModel) =
        priceAlert.details is FlightsExactDatesPriceAlertDetailsUiModel ||
            priceAlert.details is FlightsLowestFaresPriceAlertDetailsUiModel ||
            priceAlert.details is FlightsTopCitiesPriceAlertDetailsUiModel ||
            priceAlert.details is StaysExactDatesPriceAlertDetailsUiModel ||
            priceAlert.details is CarsExactDatesPriceAlertDetailsUiModel

    /**
     * Only holders of the model type that matches the flag are searched. Returns null when no
     * alert matches the event.
     */
    private fun getAlertForSavedEvent(eventDetails: EventDetails, priceAlertHolders: List<PriceAlertHolder>): PriceAlertHolder? {
        return if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            val priceAlertsV2 = priceAlertHolders.filterIsInstance<IrisPriceAlertUiModel>()
            priceAlertUtils.getIrisAlertFor(eventDetails, priceAlertsV2)
        } else {
            val priceAlerts = priceAlertHolders.filterIsInstance<PriceAlert>()
            priceAlertUtils.getAlertFor(eventDetails, priceAlerts)
        }
    }

    private fun getEventWrapperViewModels(
        eventWrappers: List<SavedEventWrapper<EventDetails>>,
        priceAlertHolders: List<PriceAlertHolder>,
    ) =
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            val priceAlerts = priceAlertHolders.filterIsInstance<IrisPriceAlertUiModel>()
            mapEventWrappersToViewModelsV2(eventWrappers, priceAlerts)
        } else {
            val priceAlerts = priceAlertHolders.filterIsInstance<PriceAlert>()
            mapEventWrappersToViewModels(eventWrappers, priceAlerts)
        }

    /**
     * Every successful load or update ends here, which also hides the loading view.
     */
    private fun handleListUpdated(newItems: List<AdapterItem>) {
        liveData.loadingViewVisibility.postValue(View.GONE)
        liveData.priceAlerts.postValue(newItems)
    }

    /**
     * `checkedState` is the state the user asked for: true means a resume failed (UNPAUSE), and
     * false means a pause failed (PAUSE).
     */
    private fun handlePriceAlertError(throwable: Throwable, checkedState: Boolean) {
        postPriceAlertErrorTypeFromThrowable(throwable, if (checkedState) PriceAlertErrorType.UNPAUSE else PriceAlertErrorType.PAUSE)
    }

    /**
     * Lists below COLLAPSED_LIST_MAX_COUNT pass unchanged. For example, 3 items stay 3 items,
     * while 6 items become the first 4 plus a view-more item when collapsed, or all 6 plus a
     * view-less item when expanded.
     */
    private fun limitListIfNeeded(list: List<AdapterItem>): List<AdapterItem> {
        if (list.size < COLLAPSED_LIST_MAX_COUNT) {
            return list
        }

        // `showAllAlerts` must already hold a value here, or the `!!` throws.
        val isViewAllEnabled = liveData.showAllAlerts.getValue()!!
        return if (isViewAllEnabled) {
            // The item's callback gets its current expanded flag and posts the opposite, which
            // toggles the mode and makes this method run again.
            val viewMoreItem = PriceAlertViewMoreItem(app, true) {
                liveData.showAllAlerts.postValue(!it)
            }
            list + listOf(viewMoreItem)
        } else {
            // A list of exactly 4 also gets the view-more item, although nothing is hidden.
            list.subList(0, COLLAPSED_LIST_MAX_COUNT).toMutableList() +
                PriceAlertViewMoreItem(app, false) {
                    liveData.showAllAlerts.postValue(!it)
                }
        }
    }

    /**
     * Expired saved events are dropped here, so they never show even when an alert matches them.
     */
    private fun mapEventWrappersToViewModels(
        eventWrappers: List<SavedEventWrapper<EventDetails>>,
        priceAlerts: List<PriceAlert>,
    ) = eventWrappers.filterNot(SavedEventWrapper<EventDetails>::isExpired)
        .map { savedEventWrapper -> savedEventViewModelFactory.mapSavedEventToViewModel(savedEventWrapper, priceAlerts) }

    private fun mapEventWrappersToViewModelsV2(
        eventWrappers: List<SavedEventWrapper<EventDetails>>,
        priceAlertsV2: List<IrisPriceAlertUiModel>,
    ) = eventWrappers.filterNot(SavedEventWrapper<EventDetails>::isExpired)
        .map { savedEventWrapper -> savedEventViewModelFactory.mapSavedEventToViewModelV2(savedEventWrapper, priceAlertsV2) }

    private fun mapPriceAlertsHoldersToViewModels(priceAlertHolders: List<PriceAlertHolder>): List<AdapterItem> =
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            val priceAlerts = priceAlertHolders.filterIsInstance<IrisPriceAlertUiModel>()
            mapPriceAlertsToViewModelsV2(priceAlerts)
        } else {
            val priceAlerts = priceAlertHolders.filterIsInstance<PriceAlert>()
            mapPriceAlertsToViewModels(priceAlerts)
        }

    /**
     * Items get the three tracking callbacks so that a search started from an item is reported
     * with SearchOrigin.USER.
     */
    private fun mapPriceAlertsToViewModels(priceAlerts: List<PriceAlert>) = priceAlerts.filter { isPriceAlertSupported(it) }
        .map { priceAlert ->
            priceAlertViewModelFactory.createViewModel(
                priceAlert = priceAlert,
                onFlightSearchInitiated = this::trackFlightSearchInitiated,
                onCyviTixInitiated = this::trackCyviTixInitiated,
                onCarSearchInitiated = this::trackCarSearchInitiated,
            )
        }
        .toMutableList()

    private fun mapPriceAlertsToViewModelsV2(priceAlerts: List<IrisPriceAlertUiModel>) = priceAlerts.filter { isPriceAlertSupported(it) }
        .map { priceAlert ->
            priceAlertViewModelFactory.createViewModel(
                priceAlert = priceAlert,
                onFlightSearchInitiated = this::trackFlightSearchInitiated,
                onCyviTixInitiated = this::trackCyviTixInitiated,
                onCarSearchInitiated = this::trackCarSearchInitiated,
            )
        }
        .toMutableList()

    /**
     * Undoes a swipe: the item is marked unswiped and the view is told to slide its foreground
     * back.
     */
    private fun onCancelDeletePriceAlert(priceAlertViewModel: BasePriceAlertItem<*, *>) {
        priceAlertViewModel.isSwiped = false
        liveData.slideForegroundInEvent.postValue(priceAlertViewModel)
    }

    private fun onCancelDeleteSavedEvent(savedEventViewModel: SavedEventItem<*>) {
        savedEventViewModel.isSwiped = false
        liveData.slideForegroundInEvent.postValue(savedEventViewModel)
    }

    /**
     * The old path deletes through Rx, and its success value is not used, because the item was
     * already removed in `doOnSubscribe`.
     */
    private fun onDeletePriceAlert(priceAlertHolder: PriceAlertHolder) {
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            onDeletePriceAlertV2(priceAlertHolder.id)
        } else {
            val priceAlert = priceAlertHolder as PriceAlert
            autoDispose(
                priceAlertListRepository.deletePriceAlert(priceAlert, priceAlertSavedEventsMapping)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .doOnSubscribe {
                        // The optimistic removal runs at subscription time, before the delete
                        // request completes.
                        removeEventMatching {
                            it is BasePriceAlertItem<*, *> && it.alertId == priceAlert.id
                        }
                    }
                    .subscribe(
                        {},
                        rx3LogExceptions {
                            // On failure the list is reloaded from the server to restore the
                            // removed item.
                            postPriceAlertErrorTypeFromThrowable(it, PriceAlertErrorType.DELETE)
                            loadPriceAlerts()
                        },
                    ),
            )
        }
    }

    /**
     * The item is removed at once. Only the repository calls move to the io dispatcher, and list
     * changes happen back on the main dispatcher.
     */
    private fun onDeletePriceAlertV2(priceAlertId: String) {
        viewModelScope.launch {
            removeEventMatching {
                it is BasePriceAlertItem<*, *> && it.alertId == priceAlertId
            }
            // `removePriceAlert` returns a result type and does not throw, so failures come as
            // `PriceAlertResult.Failure`.
            when (val result = withContext(dispatchers.io) { priceAlertsV2Repository.removePriceAlert(priceAlertId) }) {
                is PriceAlertResult.Success -> {
                    // A call can succeed while the server still reports that the alert was not
                    // removed. In that case the list is reloaded to show the server's state.
                    if (result.data.success) {
                        // The loaded list replaces the current one. After reloading, the item is
                        // removed again by the id the server returned.
                        withContext(dispatchers.io) {
                            // A failed reload gives null, and then nothing more happens, so the
                            // list keeps its optimistic removal.
                            runCatching { priceAlertListRepository.loadPriceAlertsAndSavedEvents(priceAlertSavedEventsMapping).blockingGet() }.getOrNull()
                        }?.also { items ->
                            withContext(dispatchers.main) {
                                // The value is set synchronously first, so the
                                // `removeEventMatching` that follows filters the reloaded list.
                                liveData.priceAlerts.value = items
                                removeEventMatching {
                                    it is BasePriceAlertItem<*, *> && it.alertId == result.data.alertId
                                }
                            }
                        }
                    } else {
                        loadPriceAlerts()
                    }
                }
                is PriceAlertResult.Failure -> {
                    // Same recovery as the old path: show a delete error, then reload to restore
                    // the item.
                    postPriceAlertErrorTypeFromThrowable(result.exception, PriceAlertErrorType.DELETE)
                    loadPriceAlerts()
                }
            }
        }
    }

    /**
     * Saved events are deleted by their numeric id, sent as a string, with the same optimistic
     * removal and reload on error as alert deletion.
     */
    private fun onDeleteSavedEvent(id: Int) {
        // The analytics event is sent before the request, so it counts attempts, not successful
        // deletes.
        AnalyticsEvent.SAVE_FOR_LATER.trackEvent("delete-item")
        autoDispose(
            saveForLaterController.deleteEvent(id.toString())
                .doOnSubscribe {
                    // The item is matched by saved event id, not by alert id.
                    removeEventMatching {
                        it is SavedEventItem<*> && it.id == id
                    }
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    {},
                    rx3LogExceptions {
                        postPriceAlertErrorTypeFromThrowable(it, PriceAlertErrorType.DELETE)
                        loadPriceAlerts()
                    },
                ),
        )
    }

    /**
     * Rebuilds the current list with one alert replaced, without reloading from the server. The
     * current value must be non-null.
     */
    private fun onPriceAlertUpdated(priceAlert: PriceAlertHolder): List<AdapterItem> {
        val itemsList = liveData.priceAlerts.getValue()!!.toMutableList()
        // The alert may show as its own item or inside a saved event item, so both kinds are
        // matched by alert id and the first match wins.
        val index = itemsList.indexOfFirst {
            when (it) {
                is BasePriceAlertItem<*, *> -> it.alertId == priceAlert.id
                is SavedEventItem<*> -> priceAlert.id == it.alertId
                else -> false
            }
        }
        // An alert that is not in the list (index -1) leaves the list unchanged.
        if (index >= 0) {
            // The casts to `PriceAlert` mean only the old path can use this method.
            itemsList[index] =
                when (val alertItem = itemsList[index]) {
                    is BasePriceAlertItem<*, *> -> alertItem.updateAlert(priceAlert as PriceAlert)
                    is SavedEventItem<*> -> alertItem.updateAlert(priceAlert as PriceAlert)
                    else -> alertItem
                }
        }
        return itemsList
    }

    /**
     * The offline flag and the throwable decide the error type, and `defaultErrorType` is used
     * when they say nothing more specific.
     */
    private fun postPriceAlertErrorTypeFromThrowable(throwable: Throwable, defaultErrorType: PriceAlertErrorType) {
        val errorType = PriceAlertErrorType.fromThrowable(
            deviceIsOffline(),
            throwable,
            defaultErrorType,
        )
        // Offline and invalid login show dialogs, and every other type shows an error item whose
        // retry reloads the list.
        when (errorType) {
            PriceAlertErrorType.OFFLINE -> showNoInternetDialogCommand.call()
            PriceAlertErrorType.INVALID_LOGIN -> showUnexpectedErrorDialogCommand.call()
            else -> liveData.showErrorItem.postValue(PriceAlertErrorItem(app, errorType!!) { loadPriceAlerts() })
        }
    }

    /**
     * The order of steps matters: alerts attached to a saved event must leave the standalone list
     * before items are built, or they would show twice.
     */
    private fun processAlerts(priceAlerts: List<PriceAlertHolder>, eventWrappers: List<SavedEventWrapper<EventDetails>>): List<AdapterItem> {
        // With no alerts and no saved events, the screen shows only the empty item, with no create
        // item.
        if (priceAlerts.isEmpty() && eventWrappers.isEmpty()) {
            return listOf(emptyPriceAlertViewModel)
        }
        val priceAlertsList = priceAlerts.toMutableList()
        val associatedAlerts = mutableListOf<PriceAlertHolder>()
        // For example, with alerts A, B and C and one saved event matching B, the list gets items
        // for A and C, then an event item carrying B.
        eventWrappers.filterNot(SavedEventWrapper<EventDetails>::isExpired).forEach {
            val eventDetails = it.event
            // The match is searched in the full input list, and `remove` takes out the first equal
            // holder.
            getAlertForSavedEvent(eventDetails, priceAlerts)?.let { priceAlert ->
                priceAlertsList.remove(priceAlert)
                associatedAlerts.add(priceAlert)
            }
        }
        // Unsupported alerts are dropped here, so the list can end up empty even when the input
        // was not.
        val priceAlertViewModels = mapPriceAlertsHoldersToViewModels(priceAlertsList)
        val eventViewModels = getEventWrapperViewModels(eventWrappers, associatedAlerts)
        val allItems = eventViewModels + priceAlertViewModels
        // Each item must be a `SortableItem`, or the cast throws. Items are sorted newest first,
        // and the create item is added last. An empty result becomes the empty item.
        return allItems.sortedByDescending { (it as PriceAlertSortable).sortableCreationInstant }.takeIf { it.isNotEmpty() }
            ?.let { it + createPriceAlertViewModel }
            ?: listOf(emptyPriceAlertViewModel)
    }

    /**
     * Posts the current list minus every item the predicate matches. A null list counts as empty.
     */
    private fun removeEventMatching(
        predicate: (AdapterItem) -> Boolean,
    ) {
        val filteredItems = (liveData.priceAlerts.value ?: listOf())
            .filterNot(predicate)
            .toMutableList()
        // Only the "create alert" item is left, so show the empty state instead
        if (filteredItems.size == 1 && filteredItems.last() === createPriceAlertViewModel) {
            filteredItems.clear()
            filteredItems.add(emptyPriceAlertViewModel)
        }
        liveData.priceAlerts.postValue(filteredItems)
    }

    /**
     * Called after each successful load, update or renew.
     */
    private fun startPricePolling() {
        priceAlertListRepository.startPricePolling()
    }

    /**
     * The three tracking methods start a coroutine whose errors go to `handleException()`, so a
     * tracking failure never reaches the caller.
     */
    private fun trackCarSearchInitiated(uuid: UUID) =
        viewModelScope.launch(handleException()) {
            carSearchPerformanceTracker.trackSearchInitiated(uuid, SearchOrigin.USER)
        }

    private fun trackFlightSearchInitiated(uuid: UUID) =
        viewModelScope.launch(handleException()) {
            flightSearchPerformanceTracker.trackSearchInitiated(
                trackingSearchId = uuid,
                action = SearchOrigin.USER,
            )
        }

    private fun trackCyviTixInitiated(uuid: UUID) =
        viewModelScope.launch(handleException()) {
            cyviTixPerformanceTracker.trackSearchInitiated(uuid, SearchOrigin.USER)
        }

    /**
     * The old path edits the alert and patches it into the current list, with no full reload.
     */
    private fun updatePriceAlertStatus(priceAlert: PriceAlert, checkedState: Boolean) {
        autoDispose(
            priceAlertListRepository.editPriceAlert(priceAlert, checkedState)
                .map {
                    // The toggle is tracked only after the edit succeeds, inside `map` on the io
                    // scheduler.
                    lannenexPriceAlertTracker.trackPriceAlertToggled(lannenexActivityInfo, checkedState)
                    onPriceAlertUpdated(it)
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    {
                        handleListUpdated(it)
                        // Polling restarts after the list is posted, so prices are fetched for the
                        // changed alert.
                        startPricePolling()
                    },
                    rx3LogExceptions {
                        liveData.loadingViewVisibility.postValue(View.GONE)
                        postPriceAlertErrorTypeFromThrowable(it, if (checkedState) PriceAlertErrorType.UNPAUSE else PriceAlertErrorType.PAUSE)
                    },
                ),
        )
    }

    /**
     * The loading view is set with `value`, so this must be called on the main thread.
     */
    private fun updatePriceAlertStatusV2(priceAlert: IrisPriceAlertUiModel, checkedState: Boolean) {
        liveData.loadingViewVisibility.value = View.VISIBLE
        viewModelScope.launch {
            try {
                // `checkedState` true resumes the alert and false pauses it. Both are called by
                // id.
                when (val result = if (checkedState) priceAlertsV2Repository.resumePriceAlert(priceAlert.id) else priceAlertsV2Repository.pausePriceAlert(priceAlert.id)) {
                    is PriceAlertResult.Success -> {
                        // A success reloads the whole list. `loadPriceAlerts` posts VISIBLE, and
                        // that post lands after the `finally` sets GONE, so the loading view stays
                        // until the reload ends.
                        withContext(dispatchers.main) { loadPriceAlerts() }
                    }
                    is PriceAlertResult.Failure -> {
                        // Failures are logged and then mapped to a PAUSE or UNPAUSE error.
                        Logger.error(message = "Price alert could not be resumed or paused", throwable = result.exception)
                        handlePriceAlertError(result.exception, checkedState)
                    }
                }
            } finally {
                // Runs on success, failure, exception and cancellation, so the loading view always
                // ends hidden.
                liveData.loadingViewVisibility.value = View.GONE
            }
        }
    }

    /**
     * Builds a fixed list from given old-model data with no network. Unlike `processAlerts`,
     * expired events can still claim an alert, no empty state is shown, and the create item is
     * always appended.
     */
    fun displayScreenshotTestPriceAlerts(priceAlerts: ArrayList<PriceAlert>, savedWrappers: ArrayList<SavedEventWrapper<EventDetails>>) {
        val priceAlertsList = ArrayList<PriceAlert>()
        priceAlertsList.addAll(priceAlerts)
        val associatedAlerts = ArrayList<PriceAlert>()
        savedWrappers.forEach {
            val eventDetails = it.event
            // Matching searches the given `priceAlerts`, and claimed alerts are removed from the
            // copy, so the input lists stay unchanged.
            priceAlertUtils.getAlertFor(eventDetails, priceAlerts)?.let { priceAlert ->
                priceAlertsList.remove(priceAlert)
                associatedAlerts.add(priceAlert)
            }
        }
        val priceAlertViewModels = mapPriceAlertsToViewModels(priceAlertsList)
        val eventViewModels = mapEventWrappersToViewModels(savedWrappers.toList(), associatedAlerts)
        val allItems = eventViewModels + priceAlertViewModels
        val newItems = allItems.sortedByDescending { (it as PriceAlertSortable).sortableCreationInstant }
        handleListUpdated(newItems + listOf(createPriceAlertViewModel))
    }

    /**
     * Shows the loading view, then loads alerts and saved events together and turns them into
     * items through `processAlerts`.
     */
    fun loadPriceAlerts() {
        liveData.loadingViewVisibility.postValue(View.VISIBLE)
        autoDispose(
            priceAlertListRepository.loadPriceAlertsAndSavedEvents(priceAlertSavedEventsMapping)
                .doOnSuccess {
                    // Polling starts once a load succeeds, before the list is posted.
                    startPricePolling()
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    {
                        handleListUpdated(it)
                    },
                    rx3LogExceptions {
                        liveData.loadingViewVisibility.postValue(View.GONE)
                        // A failed load hides the loading view and shows a FETCH error, whose
                        // retry calls this method again.
                        postPriceAlertErrorTypeFromThrowable(it, PriceAlertErrorType.FETCH)
                    },
                ),
        )
    }

    /**
     * Opens the create flow through the same action channel that item clicks use.
     */
    fun onCreateAlertClicked() {
        liveData.showAlertAction.postValue(PriceAlertAddAction())
    }

    fun onRefreshPulled() {
        loadPriceAlerts()
    }

    /**
     * The repository renews the alert and returns a remapped list. A failure shows a RENEW error
     * and leaves the list unchanged.
     */
    fun renewAlert(alert: PriceAlert) {
        autoDispose(
            priceAlertListRepository.renewPriceAlert(alert, priceAlertSavedEventsMapping)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    {
                        handleListUpdated(it)
                        startPricePolling()
                    },
                    rx3LogExceptions {
                        postPriceAlertErrorTypeFromThrowable(it, PriceAlertErrorType.RENEW)
                    },
                ),
        )
    }
    companion object {
        /**
         * Lists with at least this many items are collapsed to this many, with a view-more item
         * added.
         */
        const val COLLAPSED_LIST_MAX_COUNT = 4
    }
}
