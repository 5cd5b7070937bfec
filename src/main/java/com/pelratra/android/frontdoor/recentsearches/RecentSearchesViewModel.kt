/*
 * Front door unit that shows recent searches for the selected vertical. update() loads the history
 * off the main thread, turns every search into a list item wired to itemClickListener, and stores
 * the result in items. onVerticalSelected sets currentVertical, and the mediator combines both
 * into the capped list that the layout binds. Clicks are tracked and then turned into a search
 * request, posted on the command event for the item's type. The unit is visible only while the
 * filtered list has content.
 */
package com.pelratra.android.frontdoor.recentsearches

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lorrazo.content.GridItemDecoration
import app.feed.DynamicUnitData
import com.pelratra.android.AppResources
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch
import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.lorrazo.viewmodels.UnitViewModel2
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.asLannenexVertical
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import home.models.HomeSection
import io.reactivex.rxjava3.disposables.Disposable
import recentsearch.tracking.RecentSearchTracker
import recentsearches.FlightSummaryViewModel
import recentsearches.toRecentSearchItem
import schedulers.SchedulersProvider

internal class RecentSearchesViewModel(
    application: Application,
    private val repository: RecentSearchesRepository,
    private val schedulers: SchedulersProvider,
    private val recentSearchesTracker: RecentSearchTracker,
    private val lannenexCheddarFrontDoorTracker: FrontDoorTracker,
) : BaseViewModel(application), UnitViewModel2 {

    // 56 is the data binding variable id of the bound view model
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            layout = AppResources.LayoutIds.front_door_recent_searches,
            bindingVariableId = 56,
        )

    /**
     * Always built from the flights section, whichever vertical is showing.
     */
    override val data: DynamicUnitData = DynamicUnitData.fromClientFeature(HomeSection.RECENT_SEARCHES_FLIGHTS)

    /**
     * Section names that all count as this same unit when the adapter compares items.
     */
    private val eligibleUnitId = listOf(
        HomeSection.RECENT_SEARCHES_FLIGHTS,
        HomeSection.RECENT_SEARCHES_HOTELS,
        HomeSection.RECENT_SEARCHES_CARS,
        HomeSection.RECENT_SEARCHES_PACKAGES
    )
        .map { it.name }
        .toSet()

    /**
     * Needs a selected vertical, because it is read with !!. The index is the item's position in
     * the whole history list, not in the filtered one. Search types other than flights, hotels and
     * cars are tracked but post no request. postValue lets the click arrive from any thread.
     */
    private val itemClickListener = { recentSearch: AccountHistorySearchBase, index: Int ->
        logInCaseOfDivergence(recentSearch, currentVertical.value!!)
        currentVertical.value?.let {
            lannenexCheddarFrontDoorTracker.trackRecentSearchClickAction(it.asLannenexVertical, index, recentSearch.searchId)
        }
        when (recentSearch) {
            is AccountHistoryFlightSearch -> {
                recentSearchesTracker.onRecentFlightSearchClicked()
                val searchRequest = recentSearch.buildFlightSearchRequest()
                recentFlightSearchItemClickedCommand.postValue(searchRequest)
            }
            is AccountHistoryHotelSearch -> {
                recentSearchesTracker.onRecentHotelSearchClicked()
                val searchRequest = recentSearch.buildStaysSearchRequest(null)
                recentHotelSearchItemClickedCommand.postValue(searchRequest)
            }
            is AccountHistoryCarSearch -> {
                recentSearchesTracker.onRecentCarSearchClicked()
                val searchRequest = recentSearch.buildCarSearchRequest()
                recentCarSearchItemClickedCommand.postValue(searchRequest)
            }
        }
    }

    private val listItemPadding: Int get() = context.resources.getDimensionPixelSize(AppResources.DimenResources.gap_zero)
    /**
     * A false portrait_only marks a tablet. Both constants are 2, so the cap is 2 on either kind
     * of device.
     */
    private val numResults: Int
        get() {
            val isTablet = !context.resources.getBoolean(AppResources.BoolIds.portrait_only)
            return if (isTablet) {
                NUM_RESULTS_TABLET
            } else {
                NUM_RESULTS_PHONE
            }
        }

    private fun setupListDecorations(): List<RecyclerView.ItemDecoration> = mutableListOf<RecyclerView.ItemDecoration>().apply {
        add(
            ItemDecoration(
                firstItemPaddingTop = listItemPadding,
                paddingBottom = context.resources.getDimensionPixelSize(AppResources.DimenResources.gap_base)
            )
        )
    }

    /**
     * Holds only the latest history load, so a new update() or onCleared() can cancel it.
     */
    private var historyDisposable: Disposable? = null

    /**
     * All loaded items across every vertical; currentVertical stays null until onVerticalSelected
     * is first called.
     */
    private val items = MutableLiveData<List<FlightSummaryViewModel>>(emptyList())
    private val currentVertical = MutableLiveData<SearchVertical?>(null)

    /**
     * Recomputes from whichever source changed plus the other source's current value, so the load
     * and the selection can arrive in either order.
     */
    private val currentVerticalItems = MediatorLiveData<List<AdapterItem>>()
        .apply {
            addSource(items) { items ->
                updateCurrentVerticalItems(items, currentVertical.value)
            }
            addSource(currentVertical) {
                updateCurrentVerticalItems(items.value, it)
            }
        }

    /**
     * Built once, at construction, from the current resources.
     */
    val listDecorations = MutableLiveData(setupListDecorations())

    private val recentFlightSearchItemClickedCommand = SingleLiveEvent<StreamingFlightSearchRequest>()
    private val recentHotelSearchItemClickedCommand = SingleLiveEvent<StaysSearchRequest>()
    private val recentCarSearchItemClickedCommand = SingleLiveEvent<StreamingCarSearchRequest>()
    val recentSearchSeeAllCommand = SingleLiveEvent<Unit>()

    /**
     * False for a null or empty filtered list, which hides the unit.
     */
    val viewModelVisibility = currentVerticalItems.map { it?.isNotEmpty() == true }

    /**
     * Mirrors viewModelVisibility, so See all shows exactly when the unit does.
     */
    val seeAllVisibility = viewModelVisibility.map {
        it
    }

    /**
     * Tracks when a clicked search's type differs from the vertical on screen and reports the
     * selected vertical's tracking name. Matching types and other search types log nothing.
     */
    private fun logInCaseOfDivergence(item: AccountHistorySearchBase, selectedVertical: SearchVertical) {
        if (item is AccountHistoryFlightSearch && selectedVertical != SearchVertical.FLIGHTS) {
            recentSearchesTracker.onRecentFlightSearchInteractionDivergence(selectedVertical.asLannenexVertical.trackingName)
        } else if (item is AccountHistoryHotelSearch && selectedVertical != SearchVertical.HOTELS) {
            recentSearchesTracker.onRecentHotelSearchInteractionDivergence(selectedVertical.asLannenexVertical.trackingName)
        } else if (item is AccountHistoryCarSearch && selectedVertical != SearchVertical.CARS) {
            recentSearchesTracker.onRecentCarSearchInteractionDivergence(selectedVertical.asLannenexVertical.trackingName)
        }
    }

    /**
     * Content equality uses the same check as identity, so two eligible units always compare equal
     * on both.
     */
    override fun isContentTheSame(other: Any): Boolean = isItemTheSame(other)

    override fun isItemTheSame(other: Any): Boolean = other is UnitViewModel2 && eligibleUnitId.contains(other.data.unitId)

    /**
     * Reads the same column-count resource as layoutManager(), so the spacing matches the grid it
     * decorates.
     */
    fun gridDecoration() = listOf(
        GridItemDecoration(
            0,
            context.resources.getDimensionPixelSize(AppResources.DimenResources.cheddar_carousel_item_gap),
            context.resources.getInteger(AppResources.IntegerIds.cheddar_recent_searches_column_count)
        )
    )

    fun layoutManager() = GridLayoutManager(context, context.resources.getInteger(AppResources.IntegerIds.cheddar_recent_searches_column_count))

    fun getCurrentVerticalItems() = currentVerticalItems

    fun getRecentFlightSearchItemClickedCommand() = recentFlightSearchItemClickedCommand

    fun getRecentHotelSearchItemClickedCommand() = recentHotelSearchItemClickedCommand

    fun getRecentCarSearchItemClickedCommand() = recentCarSearchItemClickedCommand

    fun onSeeAllClicked() {
        recentSearchSeeAllCommand.call()
    }

    /**
     * postValue delivers on the main thread later, and the mediator then filters items again.
     */
    fun onVerticalSelected(vertical: SearchVertical) {
        currentVertical.postValue(vertical)
    }

    /**
     * Example: items F1, H1, F2, F3 with FLIGHTS selected and a cap of 2 give F1, F2; null items
     * give an empty list. Setting value directly requires the main thread, where the mediator
     * sources call this.
     */
    private fun updateCurrentVerticalItems(items: List<FlightSummaryViewModel>?, currentVertical: SearchVertical?) {
        currentVerticalItems.value =
            items?.filter { it.vertical == currentVertical }?.take(numResults) ?: emptyList()
    }

    /**
     * Does nothing while offline, which leaves earlier items in place. A running load is disposed
     * first, so a slower earlier result cannot overwrite a newer one. Loading and mapping are
     * subscribed on the io scheduler, and the result is set on main.
     */
    fun update() {
        if (isDeviceOnline) {
            historyDisposable?.dispose()
            historyDisposable = repository.getSearchHistory(AGE_LIMIT_FOR_SEARCHES)
                .map { items ->
                    items.mapIndexed { index, recentSearch ->
                        recentSearch.toRecentSearchItem(getApplication<Application>(), itemClickListener, index)
                    }
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { result: List<FlightSummaryViewModel> ->
                        items.value = result
                    },
                    RxErrorHandlers.rx3LogExceptions {
                        // A failed load is logged and clears the list, which hides the unit.
                        items.value = emptyList()
                    })
        }
    }

    /**
     * Stops an unfinished load from writing items after the view model is cleared.
     */
    override fun onCleared() {
        historyDisposable?.dispose()
        super.onCleared()
    }

    companion object {
        private const val NUM_RESULTS_PHONE = 2
        private const val NUM_RESULTS_TABLET = 2
        /**
         * Passed to the repository as maxAgeInDays by update().
         */
        private const val AGE_LIMIT_FOR_SEARCHES = 30
    }
}
