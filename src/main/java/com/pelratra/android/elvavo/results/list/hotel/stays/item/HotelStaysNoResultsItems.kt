/*
 * Builds the "no or low results" card for stay search results: from the current HotelFilterData it
 * makes one removable chip per active filter, then derives the title, subtitle and clear-all
 * visibility from the chip count and the visible result count. Clicking a chip clones the current
 * filter data through the supplied function, resets only that filter on the clone, records a
 * tracking event and hands the clone to applyFiltersAction. The original filterData is only read,
 * to build labels. The chips are laid out by a wrapping, centered Flexbox layout manager with
 * drawable separators. Property order matters, because items must exist before the text properties
 * that read its size.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.StayResultItem
import com.pelratra.android.search.hotels.service.StaysLabelGenerator
import com.pelratra.android.elvavo.results.list.common.NoOrLowResultsFilterItem
import com.pelratra.android.elvavo.results.list.common.NoOrLowResultsModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent
import search.results2.SearchResultItem
import explore.search.FilterTracking

/**
 * Constructor parameters are used during initialization. Afterwards only context (held by the lazy
 * decorations) and clearFiltersAction (held by the clear-all listener) stay referenced. Chip
 * clicks use the clicked view's context instead.
 */
class HotelStaysNoResultsItems(visibleResultsCount: Int,
                               filterData: HotelFilterData?,
                               currencyCode: String?,
                               isStarsProhibited: Boolean,
                               clearFiltersAction: (Context) -> Unit,
                               applyFiltersAction: (Context, HotelFilterData?) -> Unit,
                               cloneCurrentFilterDataFunction: () -> HotelFilterData?,
                               context: Context) : SearchResultItem, NoOrLowResultsModel, KoinComponent, StayResultItem {

    /**
     * The by-inject delegate is declared before items on purpose. Building items calls label
     * generator methods during construction, and a delegate declared later would not yet be
     * initialized then.
     */
    private val labelGenerator by inject<StaysLabelGenerator>()

    /**
     * Computed once at construction. A null filterData yields an empty list, which makes the title
     * and subtitle null unless zero results are visible, and hides clear-all.
     */
    override val items = generateFilterItems(filterData, currencyCode, isStarsProhibited, applyFiltersAction, cloneCurrentFilterDataFunction, context)

    /**
     * Built on first access. If the separator drawable cannot be loaded, no decorations are
     * returned and chips are drawn without dividers.
     */
    override val recyclerViewItemDecorations by lazy {
        AppCompatResources.getDrawable(context, R.drawable.elvavo_results_listitem_no_or_low_filter_separator)?.let { divider ->
            listOf(FlexboxItemDecoration(context).apply {
                // BOTH draws the divider between items in a row and between wrapped rows.
                setOrientation(FlexboxItemDecoration.BOTH)
                setDrawable(divider)
            })
        } ?: emptyList()
    }

    /**
     * Branch order decides the text. Zero visible results always give the zero message, whatever
     * the chip count. With 3 results and one chip, the one-filter plural is formatted with
     * quantity 3. With results but no chips, there is no title. With several chips, the general
     * plural is used.
     */
    override val explanationTitleText = when {
        visibleResultsCount == 0 -> context.getString(R.string.STAYS_NO_OR_LOW_RESULTS_ZERO)
        items.size == 1 -> context.resources.getQuantityString(R.plurals.HOTELS_NO_OR_LOW_RESULTS_COUNT_ONE_FILTER,
        visibleResultsCount, visibleResultsCount)
        items.isEmpty() -> null
        else -> context.resources.getQuantityString(R.plurals.HOTELS_NO_OR_LOW_RESULTS_COUNT,
        visibleResultsCount, visibleResultsCount)
    }

    /**
     * Depends only on the chip count, never on the result count. Two or more chips give the
     * general advice, exactly one gives the one-filter advice, and none gives null.
     */
    override val explanationSubtitleText = when {
        items.size > 1 -> context.getString(R.string.HOTELS_NO_OR_LOW_RESULTS_ADVICE)
        items.isNotEmpty() -> context.getString(R.string.HOTELS_NO_OR_LOW_RESULTS_ADVICE_ONE_FILTER_NO_RESULTS)
        else -> null
    }

    /**
     * Tracking is recorded before clearFiltersAction runs, and the action gets the clicked view's
     * context rather than the constructor context.
     */
    override val onClearAllButtonClick = View.OnClickListener {
        KoinJavaComponent.get<FilterTracking>(FilterTracking::class.java).trackNoOrLowResultsStaysClearAll()
        clearFiltersAction(it.context)
    }

    /**
     * Clear-all is shown only when there are at least two chips. With one chip or none it is GONE.
     */
    override val clearAllButtonVisibility = when {
        items.size > 1 -> View.VISIBLE
        else -> View.GONE
    }

    /**
     * Turns one list-valued filter group into chips. The extraction function is kept so each chip
     * can find the same group again on a cloned filter data.
     */
    private fun decomposeOptionFilterList(filterData: HotelFilterData,
                                          extractionFunction: (HotelFilterData) -> List<OptionFilter>?,
                                          applyFiltersAction: (Context, HotelFilterData?) -> Unit,
                                          cloneCurrentFilterDataFunction: () -> HotelFilterData?,
                                          context: Context,
                                          filterName: FilterTracking.FilterEventType,
                                          @StringRes labelResId: Int? = null): List<AdapterItem> {
        // A null group counts as empty. Only active options become chips, in the list's order.
        return (extractionFunction(filterData) ?: emptyList())
            .filter { OptionFilter.isActive(it) }
            .mapNotNull {
                // The option itself is passed so that its value, not its position, identifies it
                // on the clone.
                mapOptionFilter(it, extractionFunction, applyFiltersAction, cloneCurrentFilterDataFunction, context, labelResId, filterName)
            }
    }

    private fun generateFilterItems(filterData: HotelFilterData?,
                                    currencyCode: String?,
                                    isStarsProhibited: Boolean,
                                    applyFiltersAction: (Context, HotelFilterData?) -> Unit,
                                    cloneCurrentFilterDataFunction: () -> HotelFilterData?,
                                    context: Context): List<AdapterItem> {
        // Without filter data there are no chips to offer.
        if (filterData == null) {
            return emptyList()
        }
        // The order of additions is the on-screen chip order: stars, reviews, price, hotel names,
        // the option groups, the category flags, then location.
        return mutableListOf<AdapterItem>().apply {
            // Each nullable mapper adds at most one chip. Null means the filter is absent or not
            // in effect.
            mapRangedStarsFilter(filterData, applyFiltersAction, isStarsProhibited, cloneCurrentFilterDataFunction, context)?.run { add(this) }
            mapRangedReviewsFilter(filterData, applyFiltersAction, cloneCurrentFilterDataFunction, context)?.run { add(this) }
            mapPriceFilter(filterData, applyFiltersAction, currencyCode, cloneCurrentFilterDataFunction, context)?.run { add(this) }
            // Every entry in the names filter becomes its own chip.
            addAll(mapNamesFilter(filterData, applyFiltersAction, cloneCurrentFilterDataFunction, context))
            // Each option group can add any number of chips, one per active option, tagged with
            // that group's tracking type.
            decomposeOptionFilterList(filterData, HotelFilterData::getAmenities, applyFiltersAction, cloneCurrentFilterDataFunction, context, FilterTracking.FilterEventType.AMENITIES).run { addAll(this) }
            decomposeOptionFilterList(filterData, HotelFilterData::getAmbience, applyFiltersAction, cloneCurrentFilterDataFunction, context, FilterTracking.FilterEventType.STYLE).run { addAll(this) }
            decomposeOptionFilterList(filterData, HotelFilterData::getNeighborhoods, applyFiltersAction, cloneCurrentFilterDataFunction, context, FilterTracking.FilterEventType.NEIGHBORHOOD).run { addAll(this) }
            decomposeOptionFilterList(filterData, HotelFilterData::getCities, applyFiltersAction, cloneCurrentFilterDataFunction, context, FilterTracking.FilterEventType.CITIES).run { addAll(this) }
            // Only property types use a label format resource, which wraps the option label.
            decomposeOptionFilterList(filterData, HotelFilterData::getPropertyTypes, applyFiltersAction, cloneCurrentFilterDataFunction, context, FilterTracking.FilterEventType.PROPERTY_TYPE, R.string.NO_OR_LOW_PROPERTY_TYPE_FILTER_V2).run { addAll(this) }
            decomposeOptionFilterList(filterData, HotelFilterData::getSites, applyFiltersAction, cloneCurrentFilterDataFunction, context, FilterTracking.FilterEventType.PROVIDER).run { addAll(this) }
            decomposeOptionFilterList(filterData, HotelFilterData::getFreebies, applyFiltersAction, cloneCurrentFilterDataFunction, context, FilterTracking.FilterEventType.FREEBIES).run { addAll(this) }
            // The four category flags each give at most one chip. No price, deals only and no
            // photos are tracked as OTHER, and only-hotels-in-city is tracked as LOCATION.
            mapCategoryFilter(filterData, HotelFilterData::getNoPrice, applyFiltersAction, cloneCurrentFilterDataFunction, context, FilterTracking.FilterEventType.OTHER)?.run { add(this) }
            mapCategoryFilter(filterData, HotelFilterData::getDealsOnly, applyFiltersAction, cloneCurrentFilterDataFunction, context, FilterTracking.FilterEventType.OTHER)?.run { add(this) }
            mapCategoryFilter(filterData, HotelFilterData::getNoPhotos, applyFiltersAction, cloneCurrentFilterDataFunction, context, FilterTracking.FilterEventType.OTHER)?.run { add(this) }
            mapCategoryFilter(filterData, HotelFilterData::getOnlyHotelsInCity, applyFiltersAction, cloneCurrentFilterDataFunction, context, FilterTracking.FilterEventType.LOCATION)?.run { add(this) }
            mapLocationFilter(filterData, applyFiltersAction, cloneCurrentFilterDataFunction, context)?.run { add(this) }
        }
    }

    /**
     * Used for single on/off style filters. Returns null when the extracted filter is missing or
     * CategoryFilter.isActive rejects it.
     */
    private fun mapCategoryFilter(filterData: HotelFilterData,
                                  extractionFunction: (HotelFilterData) -> CategoryFilter?,
                                  applyFiltersAction: (Context, HotelFilterData?) -> Unit,
                                  cloneCurrentFilterDataFunction: () -> HotelFilterData?,
                                  context: Context,
                                  filterName: FilterTracking.FilterEventType,
                                  @StringRes labelResId: Int? = null): AdapterItem? {
        return extractionFunction(filterData)
            ?.takeIf { CategoryFilter.isActive(it) }
            ?.run {
                // With a format resource, the filter's label is inserted as its argument. Without
                // one, the raw label is used, and a null label ends up as an empty string.
                val itemLabel = labelResId?.run { context.getString(this, label) } ?: label
                // Resets the filter on a copy of the current filter data and applies that copy
                NoOrLowResultsFilterItem(itemLabel.orEmpty()) { ctx ->
                    cloneCurrentFilterDataFunction()
                        ?.run {
                            // Re-extracting from the clone keeps the reset off the data used to
                            // build this card. If the clone or its filter is null, the click does
                            // nothing: no tracking and no apply.
                            extractionFunction(this)
                                ?.let {
                                    it.reset()
                                    trackIndividualFilterReset(filterName)
                                    applyFiltersAction(ctx, this)
                                }
                        }
                }
            }
    }

    /**
     * Location is a range filter, and its chip label comes from the label generator rather than
     * from the filter itself.
     */
    private fun mapLocationFilter(filterData: HotelFilterData,
                                  applyFiltersAction: (Context, HotelFilterData?) -> Unit,
                                  cloneCurrentFilterDataFunction: () -> HotelFilterData?,
                                  context: Context): AdapterItem? {
        // A location that is null or inactive gives no chip.
        return filterData.location
            ?.takeIf { RangeFilter.isActive(it) }
            ?.run {
                val itemLabel = labelGenerator.generateLabelForStaysLocation(context, this)
                NoOrLowResultsFilterItem(itemLabel.orEmpty()) { ctx ->
                    cloneCurrentFilterDataFunction()
                        ?.run {
                            // The clone's own location is reset, so the range is cleared entirely
                            // on the applied copy.
                            location
                                ?.let {
                                    it.reset()
                                    trackIndividualFilterReset(FilterTracking.FilterEventType.LOCATION)
                                    applyFiltersAction(ctx, this)
                                }
                        }
                }
            }
    }

    /**
     * Unlike the other mappers, this one does not check for activity. Every listed name yields a
     * chip.
     */
    private fun mapNamesFilter(filterData: HotelFilterData,
                               applyFiltersAction: (Context, HotelFilterData?) -> Unit,
                               cloneCurrentFilterDataFunction: () -> HotelFilterData?,
                               context: Context,
                               @StringRes labelResId: Int? = null): List<AdapterItem> {
        return filterData.names
            .names
            .map {
                // labelResId is never passed by generateFilterItems, so the raw name label is used
                // there.
                val itemLabel = labelResId?.run { context.getString(this, it.label) } ?: it.label
                // Captured so that the click can find the matching entry on the clone by label. If
                // several names share a label, only the first match is removed.
                val label = it.label
                NoOrLowResultsFilterItem(itemLabel.orEmpty()) { ctx ->
                    cloneCurrentFilterDataFunction()
                        ?.run {
                            // If the clone has no names filter, or no entry with that label, the
                            // click neither tracks nor applies.
                            names
                                ?.let { nameFilter ->
                                    nameFilter.names
                                        ?.firstOrNull { name -> name.label == label }
                                        ?.let { name ->
                                            nameFilter.removeName(name)
                                            trackIndividualFilterReset(FilterTracking.FilterEventType.HOTEL_NAME)
                                            applyFiltersAction(ctx, this)
                                        }
                                }
                        }
                }
            }
    }

    private fun mapOptionFilter(optionFilter: OptionFilter,
                                extractionFunction: (HotelFilterData) -> List<OptionFilter>?,
                                applyFiltersAction: (Context, HotelFilterData?) -> Unit,
                                cloneCurrentFilterDataFunction: () -> HotelFilterData?,
                                context: Context,
                                @StringRes labelResId: Int?,
                                filterName: FilterTracking.FilterEventType): AdapterItem {
        // Unlike the other mappers, a null label is not replaced with an empty string here.
        val label = labelResId?.run { context.getString(this, optionFilter.label) } ?: optionFilter.label
        return NoOrLowResultsFilterItem(label) { ctx ->
            cloneCurrentFilterDataFunction()
                ?.run {
                    // Matches on value within the same group of the clone. If the option is no
                    // longer there, nothing is reset or applied.
                    extractionFunction(this)
                        ?.firstOrNull { it.value == optionFilter.value }
                        ?.let {
                            it.reset()
                            trackIndividualFilterReset(filterName)
                            applyFiltersAction(ctx, this)
                        }
                }
        }
    }

    /**
     * The price chip label is generated from the range and the currency code, which may be null.
     */
    private fun mapPriceFilter(filterData: HotelFilterData,
                               applyFiltersAction: (Context, HotelFilterData?) -> Unit,
                               currencyCode: String?,
                               cloneCurrentFilterDataFunction: () -> HotelFilterData?,
                               context: Context): AdapterItem? {
        // Absent or inactive price ranges give no chip.
        return filterData.prices
            ?.takeIf { RangeFilter.isActive(it) }
            ?.run {
                val itemLabel = labelGenerator.generateLabelForPrice(context, this, currencyCode)
                NoOrLowResultsFilterItem(itemLabel.orEmpty()) { ctx ->
                    cloneCurrentFilterDataFunction()
                        ?.run {
                            prices
                                ?.let {
                                    it.reset()
                                    trackIndividualFilterReset(FilterTracking.FilterEventType.PRICE)
                                    applyFiltersAction(ctx, this)
                                }
                        }
                }
            }
    }

    /**
     * Reviews form a list of range options shown as one chip. The group must have an active
     * option, and at least one option must also be selected.
     */
    private fun mapRangedReviewsFilter(filterData: HotelFilterData,
                                       applyFiltersAction: (Context, HotelFilterData?) -> Unit,
                                       cloneCurrentFilterDataFunction: () -> HotelFilterData?,
                                       context: Context): AdapterItem? {
        return filterData.rangedReviews
            ?.takeIf { it.any(OptionFilter::isActive) }
            ?.run {
                // An active group with nothing selected produces no chip, which the caller skips.
                if (any(OptionFilter::isSelected)) {
                    val itemLabel = labelGenerator.generateLabelForStaysReviews(context, this)
                    NoOrLowResultsFilterItem(itemLabel.orEmpty()) { ctx ->
                        cloneCurrentFilterDataFunction()
                            ?.run {
                                rangedReviews
                                    ?.let {
                                        // Resets every option in the clone's reviews list, so one
                                        // click removes the whole reviews range.
                                        OptionFilter.resetAll(it)
                                        trackIndividualFilterReset(FilterTracking.FilterEventType.REVIEWS)
                                        applyFiltersAction(ctx, this)
                                    }
                            }
                    }
                } else {
                    null
                }
            }
    }

    /**
     * Same shape as reviews. isStarsProhibited only affects how the label generator words the
     * chip.
     */
    private fun mapRangedStarsFilter(filterData: HotelFilterData,
                                     applyFiltersAction: (Context, HotelFilterData?) -> Unit,
                                     isStarsProhibited: Boolean,
                                     cloneCurrentFilterDataFunction: () -> HotelFilterData?,
                                     context: Context): AdapterItem? {
        return filterData.rangedStars
            ?.takeIf { it.any(OptionFilter::isActive) }
            ?.run {
                if (any(OptionFilter::isSelected)) {
                    val itemLabel = labelGenerator.generateLabelForStaysStars(context, isStarsProhibited, this)
                    NoOrLowResultsFilterItem(itemLabel.orEmpty()) { ctx ->
                        cloneCurrentFilterDataFunction()
                            ?.run {
                                rangedStars
                                    ?.let {
                                        // All star options are reset together on the clone, not
                                        // just the selected ones.
                                        OptionFilter.resetAll(it)
                                        trackIndividualFilterReset(FilterTracking.FilterEventType.STARS)
                                        applyFiltersAction(ctx, this)
                                    }
                            }
                    }
                } else {
                    null
                }
            }
    }

    /**
     * Chips flow left to right, wrap onto new rows when a row is full, and each row is centered.
     */
    override fun getRecyclerViewLayoutManager(context: Context): RecyclerView.LayoutManager = FlexboxLayoutManager(context).apply {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.CENTER
    }

    companion object {

        /**
         * Resolves FilterTracking from the global Koin container on every call. The chip click
         * lambdas call it after the reset and before the filters are applied.
         */
        private fun trackIndividualFilterReset(filter: FilterTracking.FilterEventType) {
            KoinJavaComponent.get<FilterTracking>(FilterTracking::class.java).trackNoOrLowResultsIndividualStaysFilterReset(filter)
        }

    }

}
