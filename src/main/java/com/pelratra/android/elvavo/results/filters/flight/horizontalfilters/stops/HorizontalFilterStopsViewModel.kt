/*
 * Drives the stops filter in the horizontal filter bar, building one StopFilterItem per entry of
 * flightFilterData.rangedStops with its price and enabled flag. Tapping an item selects the
 * matching stops type across the range filters and clears the per-leg filters. When a range item
 * is checked, its type is copied onto every leg. isLastStopsSelectionByLeg records whether the
 * last choice was made per leg; while it is true, range items show as unchecked and the more
 * button shows a selected label. For trips that are not one-way, a more/less toggle expands the
 * per-leg options.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType
import app.search.tracking.FilterEventTracker

class HorizontalFilterStopsViewModel(
    app: Application,
    private val tracker: FilterEventTracker,
) : FlightHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData(app.getString(R.string.filters_stops_title))

    val stopExposedItems = MutableLiveData<List<AdapterItem?>>()

    val stopExpandedVisible = MutableLiveData(false)

    override val onFilterCancelled: View.OnClickListener =
        View.OnClickListener {
            // Resets the range filters, then each leg's list against the initial list at the same
            // index; a leg with no initial entry is reset against null.
            resetFiltersToInitialState(initialFilterData?.rangedStops, flightFilterData?.rangedStops)

            flightFilterData?.rangedStopsByLeg?.forEachIndexed { index, label ->
                val initialfilterData = initialFilterData?.rangedStopsByLeg?.getOrNull(index)
                resetFiltersToInitialState(initialfilterData, label)
            }
        }

    val moreOrLessText = MutableLiveData(R.string.FILTERS_ADVANCED_OPTION)

    val moreOrLessVisible = MutableLiveData(false)

    val onMoreOrLessClicked =
        View.OnClickListener {
            // A null value counts as collapsed, so the first tap expands the options.
            stopExpandedVisible.value = stopExpandedVisible.value == false
            updateMoreOrLessButtonText()
        }

    /**
     * If flightFilterData is null, the comparison with false fails and the item shows as
     * unchecked.
     */
    private fun isRangeFilterChecked(filter: OptionFilter) =
        filter.isSelected && flightFilterData?.isLastStopsSelectionByLeg == false

    fun onStopFilterClicked(filter: OptionFilter) {
        val type = StopsFilterType.fromFilter(filter)
        tracker.trackFlightEvent("exposed-stops-button-tapped")
        // Each range filter's selection is set to whether it matches the tapped type, so
        // non-matching filters are cleared.
        flightFilterData?.rangedStops?.forEach { it.setSelectedOverrideDisabled(StopsFilterType.matchesFilter(type, it)) }
        // Clears the per-leg choices and the flag so that the range selection becomes the one in
        // effect.
        resetRangedStopsByLeg()
        updateMoreOrLessButtonText()
        onFiltersUpdated()
        onFilterChanged.call()
    }

    private fun resetRangedStops() {
        flightFilterData?.resetRangedStops()
    }

    private fun resetRangedStopsByLeg() {
        flightFilterData?.resetRangedStopsByLeg()
        flightFilterData?.isLastStopsSelectionByLeg = false
    }

    private fun updateFilterPrices() {
        // A filter with no price maps to null, which keeps each entry at the same index as its
        // filter in rangedStops.
        prices.value = flightFilterData?.rangedStops?.map { filter ->
            filter.price?.toInt()?.let { price ->
                getFormattedPrice(price)
            }
        }
    }

    private fun updateFilterStatus() {
        filterStatus.value = flightFilterData?.rangedStops?.map { it?.isEnabled ?: false }
    }

    private fun updateMoreButtonVisibility() {
        // A missing request gives a null trip type, which is not ONEWAY, so the button is shown.
        moreOrLessVisible.value = (flightSearch?.request?.tripType) != StreamingFlightSearchRequest.TripType.ONEWAY
    }

    private fun updateMoreOrLessButtonText() {
        val t = stopExpandedVisible.value == true
        // For example, when collapsed with a per-leg selection the text is the selected label;
        // when expanded it is always the less label.
        moreOrLessText.value =
            when {
                !t && flightFilterData?.isLastStopsSelectionByLeg == true -> R.string.FILTERS_ADVANCED_OPTION_SELECTED
                !t -> R.string.FILTERS_ADVANCED_OPTION
                else -> R.string.HOTEL_DETAILS_LESS_BUTTON
            }
    }

    private fun updateSelectionForRangedStopsByLeg(rangedStop: OptionFilter) {
        flightFilterData?.rangedStopsByLeg?.forEach { filters ->
            filters.forEach {
                it.setSelectedOverrideDisabled(
                    StopsFilterType.matchesFilter(StopsFilterType.fromFilter(rangedStop), it))
            }
        }
    }

    /**
     * Active if any non-null range filter is active, or if the last selection was made per leg.
     */
    override fun isFilterActive(): Boolean {
        val list = flightFilterData?.rangedStops
        if (!list.isNullOrEmpty()) {
            for (item in list) {
                if (item != null && item.isActive) {
                    return true
                }
            }
        }

        return flightFilterData?.isLastStopsSelectionByLeg == true
    }

    override fun resetFilters() {
        resetRangedStops()
        resetRangedStopsByLeg()
        onFiltersUpdated()
        updateMoreOrLessButtonText()
        onFilterChanged.call()
    }

    /**
     * Prices and status are refreshed before the items are built; each item takes getPrice and
     * isEnabled at its own index in rangedStops.
     */
    override fun updateFilterItems() {
        updateFilterPrices()
        updateFilterStatus()
        updateMoreButtonVisibility()
        stopExposedItems.value =
            flightFilterData?.rangedStops?.mapIndexed { index, filter ->
                filter?.let { stops ->
                    if (isRangeFilterChecked(stops)) updateSelectionForRangedStopsByLeg(stops)
                    StopFilterItem(
                        stops,
                        getPrice(index),
                        isEnabled(index),
                        isRangeFilterChecked(stops),
                        ::onStopFilterClicked
                    )
                }
            }
        // Tells the bottom sheet to refresh its child fragment.
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        // The filter is shown only when at least one range option is enabled.
        isVisible.value = OptionFilter.isAnyEnabled(flightFilterData?.rangedStops)
    }
}
