/*
 * Shows the sort and filter buttons above flight results; each button logs its tap through
 * HotelTracker and opens its own activity. Whenever search state changes, the owner calls update
 * with a FiltersHost, and update refreshes the sort icon, the stops label and badge, the times
 * badge and the more-filters badge in that order. Nothing is cached: every refresh reads from the
 * host and looks the child views up again by id, so the layout inflated in init must contain all
 * five ids.
 */
package com.pelratra.android.elvavo.results.filters.flight.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.cf.flightsearch.R
import com.pelratra.android.ResourceIds
import com.pelratra.android.elvavo.results.filters.flight.FiltersHost
import com.pelratra.android.elvavo.results.filters.flight.MoreFilterCounts
import com.pelratra.android.elvavo.results.filters.flight.StreamingPelnoMexActivity
import com.pelratra.android.elvavo.results.filters.flight.StreamingFlightSortingActivity
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilter
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterState
import com.pelratra.android.elvavo.results.filters.flight.stops.StreamingFlightStopsFiltersActivity
import com.pelratra.android.elvavo.results.filters.flight.times.StreamingFlightTimesFiltersActivity
import com.pelratra.android.elvavo.results.filters.flight.times.TimesFilterState
import com.pelratra.android.search.flight.data.model.SortType as FlightSort
import com.pelratra.android.tracking.HotelTracker

/**
 * Horizontal sort and filter buttons for flight results.
 */
class FlightHorizontalFiltersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates into this LinearLayout itself, so the ids looked up here and in the update
        // methods resolve among this view's children.
        View.inflate(context, R.layout.flight_horizontal_filters_view, this)
        // Each listener logs the tap first and then launches the screen through startActivity
        // below.
        findViewById<ImageView>(ResourceIds.ViewIds.sortButton).setOnClickListener {
            HotelTracker.trackFlightHorizontalFiltersSortTapped()
            startActivity(StreamingFlightSortingActivity::class.java)
        }
        findViewById<HorizontalFilterButton>(ResourceIds.ViewIds.stopsFilter).setOnClickListener {
            HotelTracker.trackFlightHorizontalFiltersStopsTapped()
            startActivity(StreamingFlightStopsFiltersActivity::class.java)
        }
        findViewById<HorizontalFilterButton>(ResourceIds.ViewIds.timesFilter).setOnClickListener {
            HotelTracker.trackFlightHorizontalFiltersTimesTapped()
            startActivity(StreamingFlightTimesFiltersActivity::class.java)
        }
        findViewById<HorizontalFilterButton>(ResourceIds.ViewIds.moreFilters).setOnClickListener {
            HotelTracker.trackFlightHorizontalFiltersMoreTapped()
            startActivity(StreamingPelnoMexActivity::class.java)
        }
    }

    /**
     * Can be called repeatedly, because each step overwrites the icon, text, badge and selected
     * state it owns.
     */
    fun update(filtersHost: FiltersHost<*>) {
        updateSortButton(filtersHost)
        updateStopsFilter(filtersHost)
        updateTimesFilter(filtersHost)
        updateMoreFilters(filtersHost)
    }

    private fun updateSortButton(filtersHost: FiltersHost<*>) {
        val sortButton = findViewById<ImageView>(ResourceIds.ViewIds.sortButton)
        val searchState = filtersHost.searchState
        // A null search state or unchanged sorting shows the plain sort icon unselected. Otherwise
        // the icon reflects the chosen sort: CHEAPEST, for example, gives the cheapest-selected
        // drawable and marks the button selected.
        if (searchState != null && searchState.sortingWasChanged()) {

            // A changed sorting with a null sort throws IllegalArgumentException, and so does
            // EARLIEST_ARRIVAL, which has no icon here; either one aborts the whole update call.
            val res = when (searchState.sort ?: throw IllegalArgumentException("null sort when updating sort button")) {
                FlightSort.RECOMMENDED -> R.drawable.ic_flight_sorting_best_selected
                FlightSort.CHEAPEST -> R.drawable.ic_flight_sorting_cheapest_selected
                FlightSort.SHORTEST -> R.drawable.ic_flight_sorting_quickest_selected
                FlightSort.EARLIEST_DEPARTURE -> R.drawable.ic_flight_sorting_earliest_selected
                FlightSort.EARLIEST_ARRIVAL -> throw IllegalArgumentException("only supported for MM in SBL")
            }

            sortButton.setImageResource(res)
            sortButton.isSelected = true
        } else {
            sortButton.setImageResource(R.drawable.ic_sort)
            sortButton.isSelected = false
        }
    }

    private fun updateStopsFilter(filtersHost: FiltersHost<*>) {
        val state = StopsFilterState(filtersHost)
        // Either ranged stops or ranged stops by leg being active is enough to treat the stops
        // button as active.
        val isStopsFilterActive = state.isRangedStopsActive || state.isRangedStopsByLegActive

        if (isStopsFilterActive) {
            val filter = state.mostGenericSelectedFilter
            if (filter != null) {
                // The badge shows 1 only for ONE_STOP; any other selected filter hides the badge
                // and relies on the label alone.
                findViewById<HorizontalFilterButton>(ResourceIds.ViewIds.stopsFilter).setBadgeValue(if (filter === StopsFilter.ONE_STOP) 1 else 0)
                findViewById<HorizontalFilterButton>(ResourceIds.ViewIds.stopsFilter).setText(filter.getLabelStringResId())
            } else {
                findViewById<HorizontalFilterButton>(ResourceIds.ViewIds.stopsFilter).setBadgeValue(0)
                findViewById<HorizontalFilterButton>(ResourceIds.ViewIds.stopsFilter).setText(StopsFilter.ANY.getLabelStringResId())
            }

            // Must come after setBadgeValue, which sets isSelected from the count; with a badge
            // value of 0 the button would otherwise end up unselected while a stops filter is
            // active.
            findViewById<HorizontalFilterButton>(ResourceIds.ViewIds.stopsFilter).isSelected = true
        } else {
            // setBadgeValue(0) also clears the selected state, so this branch needs no separate
            // isSelected = false.
            findViewById<HorizontalFilterButton>(ResourceIds.ViewIds.stopsFilter).setBadgeValue(0)
            findViewById<HorizontalFilterButton>(ResourceIds.ViewIds.stopsFilter).setText(StopsFilter.ANY.getLabelStringResId())

        }
    }

    private fun updateTimesFilter(filtersHost: FiltersHost<*>) {
        // A count of 2, for example, shows "2" and selects the button, while 0 hides the badge and
        // deselects it.
        findViewById<HorizontalFilterButton>(ResourceIds.ViewIds.timesFilter).setBadgeValue(TimesFilterState(filtersHost).activeFiltersCount)
    }

    private fun updateMoreFilters(filtersHost: FiltersHost<*>) {
        findViewById<HorizontalFilterButton>(ResourceIds.ViewIds.moreFilters).setBadgeValue(MoreFilterCounts.getActiveFiltersCount(filtersHost, false))
    }

    private fun startActivity(cls: Class<*>) {
        // A plain intent with no extras or flags, launched from this view's own context.
        context.startActivity(Intent(context, cls))
    }
}
