/*
 * Builds, once at construction, the content of the flight no-or-low-results panel: one removable
 * item per active filter category, plus a heading, an advice line and the clear-all button state.
 * The heading, advice line and button state follow from how many items were made and how many
 * results are visible. Each item's click handler changes the filter data the view model holds at
 * click time, reports the single reset through the tracker from the service locator, and passes
 * that data to applyFiltersAction. Some categories are judged active from the constructor's
 * filterData and others from helper objects built on the view model, so both should describe the
 * same search.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.JustifyContent
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.AppResources
import explore.search.FilterTracking as LannenexFilterChangesTracker
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.flight.data.model.SearchParametersBase
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.results.filters.flight.airlines.AirlinesFilter
import com.pelratra.android.elvavo.results.filters.flight.airports.AirportsFilterViewModel
import com.pelratra.android.elvavo.results.filters.flight.cabin.CabinFilter
import com.pelratra.android.elvavo.results.filters.flight.equipment.EquipmentFilterViewModel
import com.pelratra.android.elvavo.results.filters.FilterCounter
import com.pelratra.android.elvavo.results.filters.flight.sites.BookingSitesFilterViewModel
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterStatus
import com.pelratra.android.elvavo.results.filters.flight.transportationtype.TransportationTypeFilterSummary
import com.pelratra.android.elvavo.results.list.common.NoOrLowResultsFilterItem
import com.pelratra.android.elvavo.results.list.common.NoOrLowResultsModel
import resources.ContextColors
import locator.ServiceLocator

/**
 * Lists the active flight filters when a search has no or few results, each of which can be reset on its own.
 */
class NoOrLowResultsFilters(
    visibleResultsCount: Int,
    filterData: FlightFilterData?,
    viewModel: FlightSearchResultsViewModel,
    clearFiltersAction: (Context) -> Unit,
    applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit,
    context: Context,
) : NoOrLowResultsModel, SearchParametersBase {

    /**
     * Built in the init block, in the fixed category order of generateFilterItems, and empty when
     * the constructor got no filter data.
     */
    override val items: List<AdapterItem>
    /**
     * Holds one decoration when the separator drawable resolves and none otherwise, so a missing
     * drawable only drops the separators.
     */
    override val recyclerViewItemDecorations: List<FlexboxItemDecoration>
    override val onClearAllButtonClick: View.OnClickListener
    /**
     * Visible only at two or more items: Stops plus Price gives VISIBLE, while a lone Price item
     * gives GONE.
     */
    override val clearAllButtonVisibility: Int
    /**
     * A zero-results message wins whenever visibleResultsCount is 0, even with no items; otherwise
     * the title is null when no filter is active.
     */
    override val explanationTitleText: String?
    override val explanationSubtitleText: String?

    init {
        // Items must be built first, because the button visibility, title and subtitle below all
        // branch on items.size.
        items = generateFilterItems(filterData, viewModel, applyFiltersAction, context)
        // getDrawable may return null, and the Elvis fallback then yields an empty list instead of
        // failing.
        recyclerViewItemDecorations = ContextColors.getDrawable(
            context,
            AppResources.drawable.elvavo_results_listitem_no_or_low_filter_separator,
        )?.let {
            listOf(
                FlexboxItemDecoration(context).apply {
                    // BOTH draws separators both between items in a row and between wrapped rows.
                    setOrientation(FlexboxItemDecoration.BOTH)
                    setDrawable(it)
                }
            )
        } ?: emptyList()
        // The action receives the context of the tapped view, not the constructor's context.
        onClearAllButtonClick = View.OnClickListener {
            // Tracking is reported before clearFiltersAction runs, so the event is already sent if
            // clearing then throws.
            ServiceLocator.get(LannenexFilterChangesTracker::class.java)
                .trackNoOrLowResultsFlightsClearAll()
            clearFiltersAction(it.context)
        }
        clearAllButtonVisibility = if (items.size > 1) View.VISIBLE else View.GONE
        // Worked cases: 0 results gives the ZERO string, 4 results with one item gives the
        // one-filter plural for 4, and 4 results with three items gives the general plural for 4.
        explanationTitleText = if (visibleResultsCount == 0) {
            context.getString(AppResources.string.FLIGHTS_NO_OR_LOW_RESULTS_ZERO)
        } else if (items.size == 1) {
            // visibleResultsCount is passed twice: once to pick the plural form and once as the
            // format argument.
            context.resources.getQuantityString(
                AppResources.plurals.FLIGHTS_NO_OR_LOW_RESULTS_COUNT_ONE_FILTER,
                visibleResultsCount,
                visibleResultsCount,
            )
        } else if (items.isEmpty()) {
            // Reached only when results are visible but no filter is active, so the panel has no
            // heading.
            null
        } else {
            context.resources.getQuantityString(
                AppResources.plurals.FLIGHTS_NO_OR_LOW_RESULTS_COUNT,
                visibleResultsCount,
                visibleResultsCount,
            )
        }
        // Mirrors the title: general advice for several items, single-filter advice for exactly
        // one, and nothing when no filter is active.
        explanationSubtitleText = if (items.size > 1) {
            context.getString(AppResources.string.FLIGHTS_NO_OR_LOW_RESULTS_ADVICE)
        } else if (items.isNotEmpty()) {
            context.getString(AppResources.string.FLIGHTS_NO_OR_LOW_RESULTS_ADVICE_ONE_FILTER_NO_RESULTS)
        } else {
            null
        }
    }

    /**
     * Activity is decided by AirlinesFilter built on the view model; the run receiver is not used
     * inside, only the outer viewModel and context.
     */
    private fun generateAirlinesItem(viewModel: FlightSearchResultsViewModel, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? =
        AirlinesFilter(viewModel, context).takeIf { it.isActive() }?.run {
            NoOrLowResultsFilterItem(context.getString(AppResources.string.filters_airlines_title)) {
                // Resets act on viewModel.filterData read when the item is tapped, not on the
                // filterData this object was built with; if that is null the tap does nothing, not
                // even tracking.
                viewModel.filterData?.apply {
                    // The reset comes before tracking and re-applying, so applyFiltersAction
                    // receives data without the airline constraint.
                    resetAirlines()
                    trackIndividualFilterReset(LannenexFilterChangesTracker.FilterType.AIRLINES)
                    // Both flags are false here, while the cabin and booking-sites resets set one
                    // of them to true, so copy the flags per category when adding one.
                    applyFiltersAction(it, this, false, false)
                }
            }
        }

    /**
     * Same pattern as airlines, with activity decided by AirportsFilterViewModel.
     */
    private fun generateAirportsItem(viewModel: FlightSearchResultsViewModel, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? =
        AirportsFilterViewModel(viewModel, context).takeIf { it.isActive() }?.run {
            NoOrLowResultsFilterItem(context.getString(AppResources.string.filters_airports_title)) {
                viewModel.filterData?.apply {
                    resetAirports()
                    trackIndividualFilterReset(LannenexFilterChangesTracker.FilterType.AIRPORTS)
                    applyFiltersAction(it, this, false, false)
                }
            }
        }

    private fun generateBookingSitesItem(viewModel: FlightSearchResultsViewModel, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? =
        BookingSitesFilterViewModel(viewModel, context).takeIf { it.isActive() }?.run {
            NoOrLowResultsFilterItem(context.getString(AppResources.string.FILTERS_BOOKING_SITES_TITLE)) {
                viewModel.filterData?.apply {
                    resetSites()
                    trackIndividualFilterReset(LannenexFilterChangesTracker.FilterType.PROVIDER)
                    // Unlike the other categories, this reset passes true as the fourth argument.
                    applyFiltersAction(it, this, false, true)
                }
            }
        }

    private fun generateCabinItem(viewModel: FlightSearchResultsViewModel, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? =
        CabinFilter(viewModel, context).takeIf { it.isActive() }?.run {
            NoOrLowResultsFilterItem(context.getString(AppResources.string.FILTERS_CABIN_TITLE)) {
                viewModel.filterData?.apply {
                    resetCabins()
                    trackIndividualFilterReset(LannenexFilterChangesTracker.FilterType.CABIN)
                    // The cabin reset is the only one passing true as the third argument.
                    applyFiltersAction(it, this, true, false)
                }
            }
        }

    private fun generateDurationItem(viewModel: FlightSearchResultsViewModel, filterData: FlightFilterData, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? =
        if (RangeFilter.isAnyActive(filterData.layover) || RangeFilter.isAnyActive(filterData.legLength)) {
            NoOrLowResultsFilterItem(context.getString(AppResources.string.filters_duration_title)) {
                viewModel.filterData?.apply {
                    resetDuration()
                    trackIndividualFilterReset(LannenexFilterChangesTracker.FilterType.DURATION)
                    applyFiltersAction(it, this, false, false)
                }
            }
        } else {
            null
        }

    /**
     * Activity is decided by EquipmentFilterViewModel, and the reset is tracked under the AIRCRAFT
     * type.
     */
    private fun generateEquipmentItem(viewModel: FlightSearchResultsViewModel, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? =
        EquipmentFilterViewModel(viewModel, context).takeIf { it.isActive() }?.run {
            NoOrLowResultsFilterItem(context.getString(AppResources.string.FILTERS_EQUIPMENT_TITLE)) {
                viewModel.filterData?.apply {
                    resetEquipment()
                    trackIndividualFilterReset(LannenexFilterChangesTracker.FilterType.AIRCRAFT)
                    applyFiltersAction(it, this, false, false)
                }
            }
        }

    /**
     * An empty list for null filterData sends the title and subtitle down their empty branches.
     */
    private fun generateFilterItems(
        filterData: FlightFilterData?,
        viewModel: FlightSearchResultsViewModel,
        applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit,
        context: Context,
    ): List<AdapterItem> =
        if (filterData == null) {
            emptyList()
        } else {
            // The call order here is the display order of the items; a generator returns null for
            // an inactive category, and that entry is skipped.
            mutableListOf<AdapterItem>().apply {
                generateStopsItem(viewModel, applyFiltersAction, context)?.let { this += it }
                generateTimesItem(viewModel, filterData, applyFiltersAction, context)?.let { this += it }
                generateFlexDatesItem(viewModel, filterData, applyFiltersAction, context)?.let { this += it }
                generateAirlinesItem(viewModel, applyFiltersAction, context)?.let { this += it }
                generateAirportsItem(viewModel, applyFiltersAction, context)?.let { this += it }
                generateDurationItem(viewModel, filterData, applyFiltersAction, context)?.let { this += it }
                generateCabinItem(viewModel, applyFiltersAction, context)?.let { this += it }
                generateQualityItem(viewModel, filterData, applyFiltersAction, context)?.let { this += it }
                generateBookingSitesItem(viewModel, applyFiltersAction, context)?.let { this += it }
                generatePriceItem(viewModel, filterData, applyFiltersAction, context)?.let { this += it }
                generateEquipmentItem(viewModel, applyFiltersAction, context)?.let { this += it }
                generateTransportationTypeItem(viewModel, applyFiltersAction, context)?.let { this += it }
            }
        }

    private fun generateFlexDatesItem(viewModel: FlightSearchResultsViewModel, filterData: FlightFilterData, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? =
        if (filterData.flexPrices == null || FilterCounter(listOf(filterData.flexDepart, filterData.flexReturn)).activeCount <= 0) {
            null
        } else {
            NoOrLowResultsFilterItem(context.getString(AppResources.string.FILTERS_FLEX_DATES_TITLE_SENTENCE_CASE)) {
                viewModel.filterData?.apply {
                    resetFlexDates()
                    trackIndividualFilterReset(LannenexFilterChangesTracker.FilterType.FLEX_DATE)
                    applyFiltersAction(it, this, false, false)
                }
            }
        }

    private fun generatePriceItem(viewModel: FlightSearchResultsViewModel, filterData: FlightFilterData, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? =
        if (RangeFilter.isActive(filterData.prices)) {
            NoOrLowResultsFilterItem(context.getString(AppResources.string.filters_price_title)) {
                viewModel.filterData?.apply {
                    resetPrices()
                    trackIndividualFilterReset(LannenexFilterChangesTracker.FilterType.PRICE)
                    applyFiltersAction(it, this, false, false)
                }
            }
        } else {
            null
        }

    private fun generateQualityItem(viewModel: FlightSearchResultsViewModel, filterData: FlightFilterData, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? =
        if (CategoryFilter.isActive(filterData.codeShare) ||
            CategoryFilter.isActive(filterData.badItin) ||
            CategoryFilter.isActive(filterData.hackFares) ||
            CategoryFilter.isActive(filterData.redEye) ||
            CategoryFilter.isActive(filterData.wifi)
        ) {
            NoOrLowResultsFilterItem(context.getString(AppResources.string.filters_quality_title)) {
                viewModel.filterData?.apply {
                    resetQuality()
                    trackIndividualFilterReset(LannenexFilterChangesTracker.FilterType.QUALITY)
                    applyFiltersAction(it, this, false, false)
                }
            }
        } else {
            null
        }

    private fun generateStopsItem(viewModel: FlightSearchResultsViewModel, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? =
        StopsFilterStatus(viewModel).run {
            if (isRangedStopsByLegActive() || isRangedStopsActive()) {
                NoOrLowResultsFilterItem(context.getString(AppResources.string.filters_stops_title)) {
                    viewModel.filterData?.apply {
                        resetAllRangedStops()
                        trackIndividualFilterReset(LannenexFilterChangesTracker.FilterType.STOPS)
                        applyFiltersAction(it, this, false, false)
                    }
                }
            } else {
                null
            }
        }

    private fun generateTimesItem(viewModel: FlightSearchResultsViewModel, filterData: FlightFilterData, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? =
        if (RangeFilter.isAnyActive(filterData.departures) || RangeFilter.isAnyActive(filterData.arrivals)) {
            NoOrLowResultsFilterItem(context.getString(AppResources.string.filters_times_title)) {
                viewModel.filterData?.apply {
                    resetTimes()
                    trackIndividualFilterReset(LannenexFilterChangesTracker.FilterType.TIMES)
                    applyFiltersAction(it, this, false, false)
                }
            }
        } else {
            null
        }

    private fun generateTransportationTypeItem(viewModel: FlightSearchResultsViewModel, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? =
        TransportationTypeFilterSummary(viewModel, context).takeIf { it.isActive() }?.run {
            NoOrLowResultsFilterItem(context.getString(AppResources.string.TRANSPORTATION_TYPE_TITLE)) { ctx ->
                viewModel.filterData?.apply {
                    resetTransportTypes()
                    trackIndividualFilterReset(LannenexFilterChangesTracker.FilterType.TRANSPORT_TYPE)
                    applyFiltersAction(ctx, this, false, false)
                }
            }
        }

    // Flexbox options for laying out the filter items.
    override fun getRecyclerViewLayoutManager(context: Context): RecyclerView.LayoutManager =
        FlexboxLayoutManager(context).apply {
            // Items flow left to right and wrap onto new lines when a row is full, with each row
            // centred.
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }

    companion object {

        /**
         * Looks the tracker up from the service locator on every reset; being in the companion, it
         * uses no instance state and every click lambda can call it.
         */
        private fun trackIndividualFilterReset(filter: LannenexFilterChangesTracker.FilterType) {
            ServiceLocator.get(LannenexFilterChangesTracker::class.java)
                .trackNoOrLowResultsIndividualFlightsFilterReset(filter)
        }
    }
}
