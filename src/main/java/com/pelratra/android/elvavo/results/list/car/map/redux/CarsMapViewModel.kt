/*
 * Turns two inputs into LiveData that the map screen observes: the bottom sheet state and the list
 * data for a selected pin. From them it derives the hidden flag, the list header, the list items
 * and the pull line elevation. updateBottomSheetState and updateListData are the entry points, and
 * ScrollListener adds a third input: whether the list has left its top. Mediators recompute from
 * whichever source changed, and mapping list data into items also records an analytics snapshot.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import tracking.cars.CarTrackingDataBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelratra.android.R
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.viewmodel.ViewModelLiveData
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.elvavo.results.list.car.map.CarMapItem
import listitems.CarsListItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.tracking.snapshot.ResultsSnapshotTracker

internal class CarsMapViewModel(private val context: Context) : KoinComponent {
    companion object {
        /**
         * A negative direction makes canScrollVertically ask whether the list can still scroll
         * toward its top.
         */
        private const val SCROLL_UP = -1
    }

    val lannenexResultsSnapshotTracker: ResultsSnapshotTracker by inject()
    val priceFormatter: PriceFormatter by inject()

    private val bottomSheetState = MutableLiveData<Int>()
    private val listData = MutableLiveData<CarsListData>()

    /**
     * A null state, before any update, maps to false, so the sheet is not treated as hidden.
     */
    val hidden: LiveData<Boolean> = bottomSheetState.map { state: Int? ->
        state == BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Each source passes only the value that changed, and the other value comes from the default
     * arguments of generateListHeader.
     */
    val listItemHeader = MediatorLiveData<CarMapListHeader>().apply {
        addSource(listData) { data: CarsListData? ->
            generateListHeader(pin = data?.pin)
        }
        addSource(bottomSheetState) { state: Int? ->
            generateListHeader(state = state ?: BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    /**
     * LiveData.map runs only while listItems is observed, so a snapshot is tracked once for each
     * list data change seen by an active observer.
     */
    val listItems: LiveData<List<CarsListItem>> = listData.map { data: CarsListData? -> mapItems(data) }

    val recyclerViewScrollListeners = ScrollListener()

    private val listScrolled: MutableLiveData<Boolean> = ViewModelLiveData()

    val pullLineElevation: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(bottomSheetState) { state: Int? ->
            updatePullLineElevation(state = state)
        }

        addSource(listScrolled) { isListScrolled: Boolean? ->
            updatePullLineElevation(isListScrolled = isListScrolled)
        }
    }

    private fun generateListHeader(
        pin: CarMapItem? = listData.value?.pin,
        state: Int = bottomSheetState.value ?: BottomSheetBehavior.STATE_HIDDEN
    ) {
        // Keeps distinct agency names in first-seen order, so two results from one agency count as
        // one.
        val agencies = pin?.results?.map { it.agency.name }?.toSet()?.toList() ?: emptyList()
        val size = pin?.results?.size ?: 0
        // Example: a pin with three results from two agencies on a collapsed sheet gives the
        // multiple agencies text and the collapsed offers text with 3; on an expanded sheet it
        // gives the plural offers text with 3.
        val agenciesText = when {
            agencies.isEmpty() -> ""
            agencies.size == 1 -> agencies.first().orEmpty()
            else -> context.getString(R.string.CARS_MAP_REDUX_MULTIPLE_AGENCIES)
        }
        val offersText = when {
            size == 0 -> ""
            state == BottomSheetBehavior.STATE_COLLAPSED && size > 1 -> {
                context.getString(R.string.CARS_MAP_REDUX_OFFERS_COLLAPSED_MULTIPLE, size)
            }
            else -> context.resources.getQuantityString(R.plurals.CARS_MAP_REDUX_NUMBER_OF_OFFERS, size, size)
        }
        val address = if (size == 0) "" else pin?.results?.first()?.agency?.pickupLocation?.address ?: ""
        // An empty address hides the address view; this happens when there are no results or no
        // pickup address.
        val addressVisibility = if (address == "") View.GONE else View.VISIBLE
        listItemHeader.value = CarMapListHeader(agenciesText, offersText, address, addressVisibility)
    }

    private fun mapItems(listData: CarsListData?): List<CarsListItem> {
        // Tracking runs only for non-null data, and null data yields an empty list.
        listData?.also { trackLannenexSnapshot(it) }
        return listData?.pin?.results ?: emptyList()
    }

    private fun trackLannenexSnapshot(listData: CarsListData) {
        val results = listData.pin.results
        val searchState = listData.searchState
        // No snapshot is tracked when the search state is null or when the builder returns null.
        val trackingDataForCarsMapView = searchState?.let {
            with(CarTrackingDataBuilder) { it.getTrackingDataForCarsMapView(results, priceFormatter) }
        }
        trackingDataForCarsMapView?.let {
            lannenexResultsSnapshotTracker.trackResultsSnapshot(it.results, it.ads, it.availableFilters, it.sort,
                    it.filtersApplied, "results-mapview", Vertical.CARS)
        }
    }

    // The pull line is elevated only while the sheet is expanded and the list is scrolled away from the top.
    private fun updatePullLineElevation(
        state: Int? = bottomSheetState.value, isListScrolled: Boolean? = listScrolled.value
    ) {
        (pullLineElevation as MutableLiveData<Int>).value =
            when {
                // A null scroll flag, before the first scroll event, counts as not scrolled and
                // gives an elevation of 0.
                state == BottomSheetBehavior.STATE_EXPANDED && isListScrolled == true -> context.resources.getDimensionPixelSize(
                    R.dimen.cars_map_redux_pull_line_elevation
                )
                else -> 0
            }
    }

    /**
     * Sets the value synchronously, so it must be called on the main thread.
     */
    fun updateBottomSheetState(state: Int) {
        bottomSheetState.value = state
    }

    fun updateListData(data: CarsListData?) {
        // postValue may be called from any thread, and the value reaches observers later on the
        // main thread. If several posts arrive close together, only the last one is delivered.
        listData.postValue(data)
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // True once the list has moved away from its top, and the elevation mediator reacts to
            // each change.
            listScrolled.value = recyclerView.canScrollVertically(CarsMapViewModel.SCROLL_UP)
        }
    }
}
