/*
 * Builds the model behind a car-search banner that explains why few or no results are shown, with
 * one tappable chip for each active filter. All chips are built once, when the object is
 * constructed, by reading the given CarFilterData. The title, subtitle and clear-all visibility
 * are then derived from the chip count and the visible result count. Tapping a chip resets the
 * filter it came from, records a tracking event, and passes the same filterData to the apply
 * callback. Clear-all records its own event and calls the clear callback. The chips are shown in a
 * wrapping Flexbox layout, with optional dividers.
 */
package com.pelratra.android.elvavo.results.list.car

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.AppResources.AppPluralResources
import com.pelratra.android.AppResources.DrawableResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.results.list.common.NoOrLowResultsFilterItem
import com.pelratra.android.elvavo.results.list.common.NoOrLowResultsModel
import resources.ContextColors
import app.functions.Action1
import app.functions.Action2
import com.pelratra.android.search.cars.filter.CarsLabelGenerator
import listitems.CarsListItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent
import explore.search.FilterTracking
import explore.search.FilterTracking.FilterKind

/**
 * The constructor arguments are only read while the properties initialize, and none is kept as a
 * field. The callbacks live on only inside the click lambdas that capture them. filterData may be
 * null, which yields no chips.
 */
class CarNoResultsExplanation(
    visibleResultsCount: Int,
    filterData: CarFilterData?,
    currencyCode: String?,
    clearFiltersAction: Action1<Context>,
    applyFiltersAction: Action2<Context, CarFilterData>,
    context: Context,
) : NoOrLowResultsModel, KoinComponent, CarsListItem {

    /**
     * This is a Koin lazy delegate, resolved on first access. That first access happens while
     * items is being initialized, inside the label lambdas for the price, bags and passengers
     * chips. It must stay declared above items, because Kotlin runs initializers in declaration
     * order, and the delegate would not exist yet when those lambdas run.
     */
    private val labelGenerator: CarsLabelGenerator by inject()

    /**
     * This is declared before the title, subtitle and clear-all properties, because each of their
     * initializers reads items.size. Chip order follows the order of the calls in
     * generateFilterItems.
     */
    override val items: List<AdapterItem> = generateFilterItems(
        filterData = filterData,
        currencyCode = currencyCode,
        applyFiltersAction = applyFiltersAction,
        context = context,
    )

    override val recyclerViewItemDecorations: List<FlexboxItemDecoration> = run {
        val dividerDrawable =
            ContextColors.getDrawable(context, DrawableResources.elvavo_results_listitem_no_or_low_filter_separator)

        // If the separator drawable cannot be resolved, no decoration is added and the chips are
        // drawn without dividers.
        if (dividerDrawable != null) {
            FlexboxItemDecoration(context).apply {
                // Both orientation flags are combined, so dividers are drawn between chips on the
                // same line and also between wrapped lines.
                val allDirections = FlexboxItemDecoration.HORIZONTAL or FlexboxItemDecoration.VERTICAL
                setOrientation(allDirections)
                setDrawable(dividerDrawable)
            }.let(::listOf)
        } else {
            emptyList()
        }
    }

    /**
     * Branches are tested in order, so a zero count always wins. For example, count 0 gives the
     * zero string whatever the chips are. Count 3 with one chip gives the one-filter plural for 3.
     * Count 3 with no chips gives null. Count 3 with four chips gives the general plural for 3.
     */
    override val explanationTitleText: String? = when {
        visibleResultsCount == 0 -> {
            context.getString(StringResources.CARS_NO_OR_LOW_RESULTS_ZERO)
        }

        items.size == 1 -> {
            // The count is passed twice, once to choose the plural form and once as the format
            // argument substituted into the text.
            context.resources.getQuantityString(
                AppPluralResources.CARS_NO_OR_LOW_RESULTS_COUNT_ONE_FILTER,
                visibleResultsCount,
                visibleResultsCount,
            )
        }

        items.isEmpty() -> {
            null
        }

        else -> {
            context.resources.getQuantityString(
                AppPluralResources.CARS_NO_OR_LOW_RESULTS_COUNT,
                visibleResultsCount,
                visibleResultsCount,
            )
        }
    }

    /**
     * This depends only on the number of chips, not on the result count. More than one chip gives
     * the general advice, exactly one gives the one-filter advice, and none gives null.
     */
    override val explanationSubtitleText: String? = when {
        items.size > 1 -> {
            context.getString(StringResources.CARS_NO_OR_LOW_RESULTS_ADVICE)
        }

        items.isNotEmpty() -> {
            context.getString(StringResources.CARS_NO_OR_LOW_RESULTS_ADVICE_ONE_FILTER_NO_RESULTS)
        }

        else -> {
            null
        }
    }

    /**
     * The tracking service is looked up when the click happens. The clear action receives the
     * clicked view's context, not the one passed to the constructor.
     */
    override val onClearAllButtonClick: View.OnClickListener = View.OnClickListener {
        KoinJavaComponent.get<FilterTracking>(FilterTracking::class.java).trackNoOrLowResultsCarsClearAll()
        clearFiltersAction.call(it.context)
    }

    /**
     * The button is shown only with two or more chips. With zero or one chip it is GONE.
     */
    override val clearAllButtonVisibility: Int = when {
        items.size > 1 -> {
            View.VISIBLE
        }

        else -> {
            View.GONE
        }
    }

    /**
     * Each call returns a new FlexboxLayoutManager, set up with fixed integer values for
     * direction, wrap and justification.
     */
    override fun getRecyclerViewLayoutManager(context: Context): RecyclerView.LayoutManager =
        FlexboxLayoutManager(context).apply {
            setFlexDirection(0)
            setFlexWrap(1)
            setJustifyContent(2)
        }

    /**
     * A missing option list is treated as empty, and inactive options are dropped. Each remaining
     * option becomes its own chip, so three active agencies produce three chips. When labelResId
     * is given, the option label is formatted into that string resource.
     */
    private fun decomposeOptionFilterList(
        filterData: CarFilterData,
        extractionFunction: (filterData: CarFilterData) -> List<OptionFilter>?,
        applyFiltersAction: Action2<Context, CarFilterData>,
        context: Context,
        filterName: FilterKind,
        @StringRes labelResId: Int? = null,
    ): List<AdapterItem> = extractionFunction(filterData).orEmpty()
        .filter(OptionFilter::isActive)
        .mapNotNull { optionFilter ->
            mapOptionFilter(
                optionFilter = optionFilter,
                filterData = filterData,
                applyFiltersAction = applyFiltersAction,
                context = context,
                labelResId = labelResId,
                filterName = filterName,
            )
        }

    private fun generateFilterItems(
        filterData: CarFilterData?,
        currencyCode: String?,
        applyFiltersAction: Action2<Context, CarFilterData>,
        context: Context,
    ): List<AdapterItem> {
        // With no filter data there are no chips. The title is then null unless the count is 0,
        // the subtitle is null, and clear-all is hidden.
        if (filterData == null) {
            return emptyList()
        }

        // Option-list sources can each add any number of chips. The price, bags, passengers and
        // category sources each add at most one, because a null result is skipped by ?.let(::add).
        return buildList {
            // Non-airport pick up
            addAll(
                decomposeOptionFilterList(
                    filterData = filterData, extractionFunction = CarFilterData::pickUpNonAirport,
                    applyFiltersAction = applyFiltersAction, context = context, filterName = FilterKind.LOCATION,
                    labelResId = StringResources.NO_OR_LOW_CARS_FILTER_NEGATIVE_PICKUP,
                ),
            )
            // Airport pick up
            addAll(
                decomposeOptionFilterList(
                    filterData = filterData, extractionFunction = CarFilterData::pickUpAirport,
                    applyFiltersAction = applyFiltersAction, context = context, filterName = FilterKind.LOCATION,
                    labelResId = StringResources.NO_OR_LOW_CARS_FILTER_NEGATIVE_PICKUP,
                ),
            )

            // Non-airport drop off
            addAll(
                decomposeOptionFilterList(
                    filterData = filterData, extractionFunction = CarFilterData::dropOffNonAirport,
                    applyFiltersAction = applyFiltersAction, context = context, filterName = FilterKind.LOCATION,
                    labelResId = StringResources.NO_OR_LOW_CARS_FILTER_NEGATIVE_DROPOFF,
                ),
            )

            // Airport drop off
            addAll(
                decomposeOptionFilterList(
                    filterData = filterData, extractionFunction = CarFilterData::dropOffAirport,
                    applyFiltersAction = applyFiltersAction, context = context, filterName = FilterKind.LOCATION,
                    labelResId = StringResources.NO_OR_LOW_CARS_FILTER_NEGATIVE_DROPOFF,
                ),
            )

            // Rental agencies
            addAll(
                decomposeOptionFilterList(
                    filterData = filterData, extractionFunction = CarFilterData::agency,
                    applyFiltersAction = applyFiltersAction, context = context, filterName = FilterKind.AGENCY,
                    labelResId = StringResources.NO_OR_LOW_CARS_FILTER_NEGATIVE,
                ),
            )

            // Car types
            addAll(
                decomposeOptionFilterList(
                    filterData = filterData, extractionFunction = CarFilterData::carClass,
                    applyFiltersAction = applyFiltersAction, context = context, filterName = FilterKind.TYPE,
                ),
            )

            // Eco-friendly options
            addAll(
                decomposeOptionFilterList(
                    filterData = filterData, extractionFunction = CarFilterData::ecoFriendly,
                    applyFiltersAction = applyFiltersAction, context = context, filterName = FilterKind.ECO_FRIENDLY,
                ),
            )

            // Options
            addAll(
                decomposeOptionFilterList(
                    filterData = filterData, extractionFunction = CarFilterData::features,
                    applyFiltersAction = applyFiltersAction, context = context, filterName = FilterKind.OPTIONS,
                ),
            )

            // Policies
            addAll(
                decomposeOptionFilterList(
                    filterData = filterData, extractionFunction = CarFilterData::policies,
                    applyFiltersAction = applyFiltersAction, context = context, filterName = FilterKind.POLICIES,
                ),
            )

            // Price
            mapPriceFilter(
                filterData = filterData,
                applyFiltersAction = applyFiltersAction,
                currencyCode = currencyCode,
                context = context,
            )?.let(::add)

            // Bags
            mapBagsFilter(
                filterData = filterData,
                applyFiltersAction = applyFiltersAction,
                context = context,
            )?.let(::add)

            // Passengers
            mapPassengersFilter(
                filterData = filterData,
                applyFiltersAction = applyFiltersAction,
                context = context,
            )?.let(::add)

            // Providers
            addAll(
                decomposeOptionFilterList(
                    filterData = filterData, extractionFunction = CarFilterData::sites,
                    applyFiltersAction = applyFiltersAction, context = context, filterName = FilterKind.PROVIDER,
                ),
            )

            // Surcharges
            mapCategoryFilter(
                filterData = filterData,
                extractionFunction = CarFilterData::youngDriverFee,
                applyFiltersAction = applyFiltersAction,
                context = context,
                filterName = FilterKind.KNOWN_FEES,
            )?.let(::add)

            // Senior surcharges
            mapCategoryFilter(
                filterData = filterData,
                extractionFunction = CarFilterData::seniorDriverFee,
                applyFiltersAction = applyFiltersAction,
                context = context,
                filterName = FilterKind.KNOWN_FEES,
            )?.let(::add)

            // One-way fee
            mapCategoryFilter(
                filterData = filterData,
                extractionFunction = CarFilterData::oneWayFee,
                applyFiltersAction = applyFiltersAction,
                context = context,
                filterName = FilterKind.KNOWN_FEES,
            )?.let(::add)

            // After hours fee
            mapCategoryFilter(
                filterData = filterData,
                extractionFunction = CarFilterData::afterHoursFee,
                applyFiltersAction = applyFiltersAction,
                context = context,
                filterName = FilterKind.KNOWN_FEES,
            )?.let(::add)

            // Car sharing
            mapCategoryFilter(
                filterData = filterData,
                extractionFunction = CarFilterData::carSharing,
                applyFiltersAction = applyFiltersAction,
                context = context,
                filterName = FilterKind.CAR_SHARING,
            )?.let(::add)
        }
    }

    /**
     * Delegates to mapRangeFilter with the bags extractor, taking the chip text from the injected
     * label generator.
     */
    private fun mapBagsFilter(
        filterData: CarFilterData,
        applyFiltersAction: Action2<Context, CarFilterData>,
        context: Context,
    ): AdapterItem? = mapRangeFilter(
        filterData = filterData,
        extractionFunction = CarFilterData::bags,
        applyFiltersAction = applyFiltersAction,
        labelFunction = {
            labelGenerator.generateLabelForCarsBags(context, it)
        },
        filterName = FilterKind.BAGS,
    )

    /**
     * Returns null when the extracted filter is missing or inactive, so the caller adds nothing.
     * None of the calls in this class pass labelResId, so these chips show the filter's own label.
     */
    private fun mapCategoryFilter(
        filterData: CarFilterData,
        extractionFunction: (filterData: CarFilterData) -> CategoryFilter?,
        applyFiltersAction: Action2<Context, CarFilterData>,
        context: Context,
        filterName: FilterKind,
        @StringRes labelResId: Int? = null,
    ): AdapterItem? {
        val filter = extractionFunction(filterData)
        // On click, the extracted filter is reset, the reset is tracked under filterName, and then
        // the same filterData instance is handed to applyFiltersAction, in that order.
        return filter?.takeIf(CategoryFilter::isActive)?.let { activeFilter ->
            NoOrLowResultsFilterItem(
                blockText = labelResId?.let { context.getString(it, activeFilter.label) } ?: activeFilter.label,
                onBlockClick = {
                    activeFilter.reset()
                    trackIndividualFilterReset(filterName)
                    applyFiltersAction.call(it, filterData)
                },
            )
        }
    }

    /**
     * Unlike the category and range mappers, this one has no active check and always builds an
     * item. It relies on decomposeOptionFilterList having already filtered out inactive options.
     */
    private fun mapOptionFilter(
        optionFilter: OptionFilter,
        filterData: CarFilterData,
        applyFiltersAction: Action2<Context, CarFilterData>,
        context: Context,
        @StringRes labelResId: Int?,
        filterName: FilterKind,
    ): AdapterItem? = NoOrLowResultsFilterItem(
        blockText = labelResId?.let { context.getString(it, optionFilter.label) } ?: optionFilter.label,
        onBlockClick = {
            optionFilter.reset()
            trackIndividualFilterReset(filterName)
            applyFiltersAction.call(it, filterData)
        },
    )

    /**
     * Delegates to mapRangeFilter with the passengers extractor, taking the chip text from the
     * injected label generator.
     */
    private fun mapPassengersFilter(
        filterData: CarFilterData,
        applyFiltersAction: Action2<Context, CarFilterData>,
        context: Context,
    ): AdapterItem? = mapRangeFilter(
        filterData = filterData,
        extractionFunction = CarFilterData::passengers,
        applyFiltersAction = applyFiltersAction,
        labelFunction = {
            labelGenerator.generateLabelForCarsPassengers(context, it)
        },
        filterName = FilterKind.PASSENGERS,
    )

    /**
     * The label function casts to PriceRangeFilter, so the prices filter must be that subtype. The
     * cast only runs for an active filter, because mapRangeFilter calls the label function after
     * its isActive check.
     */
    private fun mapPriceFilter(
        filterData: CarFilterData,
        applyFiltersAction: Action2<Context, CarFilterData>,
        currencyCode: String?,
        context: Context,
    ): AdapterItem? = mapRangeFilter(
        filterData = filterData,
        extractionFunction = CarFilterData::prices,
        applyFiltersAction = applyFiltersAction,
        labelFunction = {
            labelGenerator.generateLabelForPrice(context, it as PriceRangeFilter, currencyCode)
        },
        filterName = FilterKind.PRICE,
    )

    /**
     * Returns null for a missing or inactive range filter. The label function is called only for
     * an active one.
     */
    private fun mapRangeFilter(
        filterData: CarFilterData,
        extractionFunction: (filterData: CarFilterData) -> RangeFilter?,
        applyFiltersAction: Action2<Context, CarFilterData>,
        labelFunction: (filter: RangeFilter) -> String?,
        filterName: FilterKind,
    ): AdapterItem? {
        val filter = extractionFunction(filterData)
        return filter?.takeIf(RangeFilter::isActive)?.let { activeFilter ->
            NoOrLowResultsFilterItem(
                blockText = labelFunction(activeFilter).orEmpty(),
                onBlockClick = {
                    activeFilter.reset()
                    trackIndividualFilterReset(filterName)
                    applyFiltersAction.call(it, filterData)
                },
            )
        }
    }

    companion object {
        /**
         * This lives in the companion object and holds no instance state. It fetches the tracking
         * service from Koin on each call, which happens at click time from every chip's click
         * handler.
         */
        private fun trackIndividualFilterReset(filter: FilterKind) {
            KoinJavaComponent.get<FilterTracking>(FilterTracking::class.java)
                .trackNoOrLowResultsIndividualCarsFilterReset(filter)
        }
    }
}
