/*
 * Builds the sort option rows and the chip summary text for the horizontal flight filter bar from
 * the base filter state (flightSearch, flightSort). updateFilterItems lists the visible sort types
 * in sortIndex order, prices each one and checks the current sort. A click posts the new sort and
 * logs it to both trackers. Cancelling posts the initial sort back and fires the close command,
 * which the bottom sheet observes to dismiss itself.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sort

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.search.tracking.FilterEventTracker
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.flight.data.model.SortType as FlightSort
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel
import explore.search.LannenexSearchTracker

class HorizontalFilterSortViewModel(
    private val app: Application,
    private val lannenexSearchTracker: LannenexSearchTracker,
    private val applicationSettings: ApplicationSettings,
    private val tracker: FilterEventTracker
) : FlightHorizontalFilterViewModel(app) {

    /**
     * Computed at construction, when flightSort may still be null, and refreshed by
     * updateFilterItems.
     */
    override val filterText = MutableLiveData(getSortText())

    val sortItems = MutableLiveData<List<AdapterItem>>()

    /**
     * Sorting has no separate cleared state here; reverting is done by onFilterCancelled.
     */
    override fun resetFilters() {}

    override val onFilterCancelled = View.OnClickListener {
        // reset to initial filter option
        onSortChanged.postValue(initialSort)
        // postValue delivers on the main thread later, so the revert may arrive after the close
        // has been requested.
        closeDialogCommand.call()
    }

    /**
     * If flightSort is null, the format argument passed is null.
     */
    private fun getSortText() = app.getString(R.string.filters_current_sort_title, flightSort?.let { app.getString(it.sortName) })

    internal fun onSortItemClicked(sort: FlightSort) {
        onSortChanged.postValue(sort)
        trackSortChanged(flightSearch?.searchId, sort)
    }

    private fun trackSortChanged(searchId: String?, sort: FlightSort) {
        lannenexSearchTracker.trackFlightsResultsPageSortingChangeEvent(searchId, sort.lannenexEventObject, sort.lannenexEventValue)
        tracker.trackFlightEvent("sort-changed", sort.trackingLabel)
    }

    /**
     * False when flightSearch is null, because both sides are then null.
     */
    override fun isFilterActive() = flightSearch?.sort != flightSearch?.defaultSort

    override fun updateFilterItems() {
        val sorts: List<FlightSort> = FlightSort.values()
            .filter { it.isVisible && (it != FlightSort.LESS_CO2 || applicationSettings.isCO2FilterEnabled) }
            .sortedBy { it.sortIndex }
        val sortItems = sorts.map { sort ->
            val price = flightSearch?.getPriceForFilteredCheapestResultForSort(app, sort)
            // With flightSort null no row is checked.
            val checked = flightSort != null && flightSort == sort
            val label = app.getString(sort.sortName)
            // Every row is built enabled.
            HorizontalFilterSortItem(sort, price, true, checked, this::onSortItemClicked, label)
        }
        // setValue, so this must run on the main thread.
        this.sortItems.value = sortItems
        filterText.value = getSortText()
    }

    override fun updateFilterVisibility() {
        // Either value being null yields false, hiding the chip.
        this.isVisible.value = flightSort?.isVisible == true && flightSearch?.isFirstPhaseComplete == true
    }
}
