/*
 * Turns Iris hotel filter and sort data into the list of hotel results to show, and keeps each
 * sub-filter's user state in step with what the user picks. Both filtering and sorting work on
 * positions in hotelIdList: buckets hold result indices, sortMap holds index sequences, and the
 * final ID list comes from these. User picks arrive as FilterSelection records that are routed by
 * filterName, and the matching sub-filter is rebuilt as an immutable copy rather than changed in
 * place. mergeFilters moves user state from one filter payload onto another whose value steps may
 * differ, re-mapping range indices through the values they point to.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.FilterStateSource
import com.pelratra.android.search.filters.model.NameFilter
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import com.pelratra.android.search.hotels.filters.model.HotelDebugFilter
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.iris.v1.hotels.model.HotelSortOption
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon
import com.pelratra.android.smarty.model.SmartyResultDeserializer
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import analytics.FilterAction
import search.filters.evaluation.HotelResultsProcessor
import app.iris.filter.HotelFilterSet
import app.iris.filter.HotelValueSetFilterItem
import app.iris.filter.IrisHotelSearchFilterData
import app.iris.filter.IrisHotelSearchRangeFilter
import app.iris.filter.IrisHotelSearchValueSetFilter
import app.iris.filter.ItemType
import app.iris.filter.SetOperator
import app.iris.filter.VisibilityStrategy
import search.results2.SearchResultItem
import app.settings.ApplicationSettings

/**
 * Stateless apart from its two injected settings, so one instance can serve any number of
 * searches; applicationSettings is read only for the debug filter and appConfig only when choosing
 * the default sort.
 */
class IrisHotelFilterApplier(
    private val applicationSettings: ApplicationSettings,
    private val appConfig: AppFeatureConfig,
) : HotelResultsProcessor {

    /**
     * Keys compared against FilterSelection.filterName to route a selection to one sub-filter; a
     * name not listed here is ignored when applying and reads as not selected when checking.
     */
    companion object {
        private const val FILTER_NAME_PRICE = "price"
        private const val FILTER_NAME_PROPERTY_TYPE = "type"
        private const val FILTER_NAME_AMENITY = "amenities"
        private const val FILTER_NAME_PROPERTY_NAME_OR_BRAND = "brands"
        private const val FILTER_NAME_PROPERTY_IN_MAIN_CITY = "cityOnly"
        private const val FILTER_NAME_CITY = "cities"
        private const val FILTER_NAME_NUMBER_OF_STARS = "stars"
        private const val FILTER_NAME_LOCATION = "distance"
        private const val FILTER_NAME_AMBIANCE = "ambiance"
        private const val FILTER_NAME_REVIEW_SCORE = "reviews"
        private const val FILTER_NAME_FREEBIES = "freebies"
        private const val FILTER_NAME_NEIGHBORHOOD = "neighborhood"
        private const val FILTER_NAME_OTHER = "other"
        private const val FILTER_NAME_BOOKING_SITE = "bookingSites"
    }

    /**
     * Returns positions into hotelIdList, not IDs; for example, for three hotels where only the
     * middle one passes every filter, the result is [1].
     */
    override fun applyFilters(hotelIdList: List<String>, filterData: HotelFilterSet?): List<Int> {
        // With no filter set every result passes, so all indices come back in their original
        // order.
        if (filterData == null) {
            return hotelIdList.indices.toList()
        }

        val indices = ArrayList<Int>(hotelIdList.size)
        for (i in hotelIdList.indices) {
            if (filterData.isIncluded(i)) {
                indices.add(i)
            }
        }
        return indices
    }

    /**
     * Selections are applied in entry order onto local copies, so a later entry sees the result of
     * an earlier one that targets the same sub-filter. isSelected and label belong to the whole
     * entry and are shared by each of its selections.
     */
    override fun applyFilterSelections(
        filter: IrisHotelSearchFilterData?,
        yourFilters: List<StreamingPollYourFiltersEntry>,
        isReset: Boolean,
        hotelIdList: List<String>,
    ): IrisHotelSearchFilterData? {
        // With no filter payload there is nothing to update, so the caller gets null back even
        // when selections were given.
        if (filter == null) return null
        // Each sub-filter starts as the incoming value and is replaced only when a selection
        // targets it; sub-filters that no selection names go into the result unchanged.
        var price = filter.price
        var distance = filter.distance
        var amenities = filter.amenities
        var ambiance = filter.ambiance
        var bookingSites = filter.bookingSites
        var stars = filter.stars
        var reviews = filter.reviews
        var hotelType = filter.hotelType
        var freebies = filter.freebies
        var neighborhood = filter.neighborhood
        var cities = filter.cities
        var cityOnly = filter.cityOnly
        var other = filter.other
        var hotelNames = filter.hotelNames
        var location = filter.location

        yourFilters.forEach { yourFilter ->
            val isSelect = yourFilter.isSelected
            val title = yourFilter.label
            yourFilter.filterSelections.forEach { selection ->
                when (selection.filterName) {
                    FILTER_NAME_PRICE ->
                        price = price.applyFilterSelection(selection, isSelect, isReset)

                    // A location selection updates both the distance range, which keeps the
                    // location name, and the lat/lon point, which keeps the coordinates, so the
                    // two stay in step.
                    FILTER_NAME_LOCATION -> {
                        distance = distance.applyFilterSelection(selection, isSelect, isReset)
                        location = location.applyFilterSelection(selection, isSelect, isReset)
                    }

                    FILTER_NAME_AMENITY ->
                        amenities = amenities.applyFilterSelection(selection, isSelect, isReset)

                    FILTER_NAME_AMBIANCE ->
                        ambiance = ambiance.applyFilterSelection(selection, isSelect, isReset)

                    FILTER_NAME_BOOKING_SITE ->
                        bookingSites = bookingSites.applyFilterSelection(selection, isSelect, isReset)

                    // Name and brand picks rebuild the hotelNames filter, and take their buckets
                    // from hotelIdList or from the payload's brands filter; the entry label
                    // becomes the display text of a newly added item.
                    FILTER_NAME_PROPERTY_NAME_OR_BRAND ->
                        hotelNames = hotelNames.applyNamesFilterSelection(
                            selection, isSelect, isReset, hotelIdList, filter.brands, title,
                        )

                    FILTER_NAME_CITY ->
                        cities = cities.applyFilterSelection(selection, isSelect, isReset)

                    FILTER_NAME_NUMBER_OF_STARS ->
                        stars = stars.applyRangedFilterSelection(selection, isSelect, isReset)

                    FILTER_NAME_REVIEW_SCORE ->
                        reviews = reviews.applyRangedFilterSelection(selection, isSelect, isReset)

                    FILTER_NAME_FREEBIES ->
                        freebies = freebies.applyFilterSelection(selection, isSelect, isReset)

                    FILTER_NAME_NEIGHBORHOOD ->
                        neighborhood = neighborhood.applyFilterSelection(selection, isSelect, isReset)

                    FILTER_NAME_PROPERTY_TYPE ->
                        hotelType = hotelType.applyFilterSelection(selection, isSelect, isReset)

                    FILTER_NAME_OTHER ->
                        other = other.applyFilterSelection(selection, isSelect, isReset)

                    // The main-city toggle takes no value from the selection, so every item in
                    // that filter is switched together.
                    FILTER_NAME_PROPERTY_IN_MAIN_CITY ->
                        cityOnly = cityOnly.applyCityOnlyFilterSelection(isSelect, isReset)
                }
            }
        }

        // badge, brands, internalBookingSites and lastChangeSource are not touched by any
        // selection and are passed through from the input payload.
        return IrisHotelSearchFilterData(
            price = price,
            distance = distance,
            amenities = amenities,
            ambiance = ambiance,
            badge = filter.badge,
            bookingSites = bookingSites,
            brands = filter.brands,
            stars = stars,
            reviews = reviews,
            hotelType = hotelType,
            freebies = freebies,
            neighborhood = neighborhood,
            cities = cities,
            cityOnly = cityOnly,
            internalBookingSites = filter.internalBookingSites,
            other = other,
            hotelNames = hotelNames,
            location = location,
            lastChangeSource = filter.lastChangeSource,
        )
    }

    override fun isFilterSelectionListSelected(
        filter: IrisHotelSearchFilterData?,
        selectionList: List<FilterSelection>,
    ): Boolean {
        // Every selection must read as active; an empty list gives true even when filter is null,
        // because all on an empty list is true.
        return selectionList.all { selection ->
            filter.isFilterSelectionSelected(selection)
        }
    }

    override fun applySorting(
        hotelIdList: List<String>,
        sortMap: Map<String, List<Int>>?,
        irisHotelSort: HotelSortOption?,
    ): List<String> {
        // A missing sort option, a missing map or a sort key absent from the map each leave
        // sequence null, and the original ID order is then returned.
        val sequence = if (irisHotelSort == null || sortMap == null) {
            null
        } else {
            sortMap[irisHotelSort.sortKey]
        }

        // Each index in the sort sequence is turned back into an ID; an index outside hotelIdList
        // is logged and dropped. For example, IDs [a, b, c] with sequence [2, 0, 5] give [c, a]
        // and one logged error.
        return sequence?.mapNotNull { index ->
            try {
                hotelIdList[index]
            } catch (e: Exception) {
                Logger.errorWithExtras(throwable = e) {
                    addExtra("hotelIdListSize", "${hotelIdList.size}")
                    addExtra("sort", irisHotelSort?.sortKey)
                }
                null
            }
        }
            ?: hotelIdList
    }

    /**
     * Keeps the order of sortedIds and drops any ID that is not in filteredIds; an ID that appears
     * twice in sortedIds is kept twice.
     */
    override fun combineFilteredAndSorted(filteredIds: Set<String>, sortedIds: List<String>): List<String> {
        return buildList {
            sortedIds.forEach { id ->
                if (filteredIds.contains(id)) {
                    add(id)
                }
            }
        }
    }

    /**
     * For each sort key, picks the first ID in that sort's order that is still visible after
     * filtering and has a usable price; a sort whose sequence yields no such ID gets no entry in
     * the map.
     */
    override fun findBestResultPerSort(
        hotelIdList: List<String>,
        sortMap: Map<String, List<Int>>?,
        filteredIds: Set<String>,
        allResultsMap: Map<String, HotelSearchResult2>,
        request: StaysSearchRequest?,
    ): Map<HotelSortOption, String> {
        // An explicit pinned ID takes priority; otherwise a stay-type location with a simple
        // location ID is treated as pinned through that ID. Without a request there is no pinned
        // result.
        val pinnedResultId = request?.pinnedResultId ?: (request?.location
            ?.takeIf { it.locationType == LocationType.STAY }?.locationID as? StaysSearchRequestLocationIDSimple)
            ?.id

        val bestResults = HashMap<HotelSortOption, String>()
        (sortMap ?: emptyMap()).forEach { (sort, resultsIndexes) ->
            resultsIndexes.firstNotNullOfOrNull { index ->
                val resultId = try {
                    hotelIdList[index]
                } catch (e: IndexOutOfBoundsException) {
                    Logger.errorWithExtras(throwable = e) {
                        addExtra("Hotel ID list size", "${hotelIdList.size}")
                        addExtra("index", "$index")
                        addExtra("sort", sort)
                    }
                    null
                }

                // The pinned result only counts as best for the recommended sort
                if (resultId == null || !filteredIds.contains(resultId) ||
                    (HotelSortOption.fromSortKey(sort) != HotelSortOption.FEATURED_DESCENDING && resultId == pinnedResultId)
                ) {
                    // Skipped here are bad indices, IDs hidden by filters, and the pinned result
                    // under any sort other than featured descending; this includes sort keys that
                    // fromSortKey does not recognise.
                    return@firstNotNullOfOrNull null
                }

                val result = allResultsMap[resultId]
                // The price for one unit of each generatePrice argument is checked, and a result
                // whose price is an info-only price is not allowed to be the best for a sort.
                val priceIsInfoPriceWithNoImpls = PriceComparisons.isInfoPrice(result?.generatePrice(1, 1))
                if (priceIsInfoPriceWithNoImpls) {
                    return@firstNotNullOfOrNull null
                }

                index
            }?.let { matchingIndex ->
                val sortOption = HotelSortOption.fromSortKey(sort)!!
                // A sort key is expected to map to a HotelSortOption here, because the not-null
                // assertion throws when a matching index is found for a key fromSortKey does not
                // know.
                bestResults[sortOption] = hotelIdList[matchingIndex]
            }
        }
        return bestResults
    }

    override fun applyHotelsDebugFilters(originalResultsMap: Map<String, SearchResultItem>): Map<String, SearchResultItem> {
        // When the stored preference names no debug filter, the map comes back as the same object,
        // unfiltered.
        val debugFilter = HotelDebugFilter.fromPreferencesName(applicationSettings.selectedDebugResultsFilter)
            ?: return originalResultsMap
        // Only HotelSearchResult2 values reach the debug filter; values of any other
        // SearchResultItem type are dropped from the output.
        val filteredList = debugFilter.filter(originalResultsMap.values.filterIsInstance(HotelSearchResult2::class.java))
        // The output is keyed by hotelId, not by the original map keys; if two results share a
        // hotelId, the later one wins.
        return filteredList.associateBy { it.hotelId }
    }

    override fun getDefaultSorting(request: StaysSearchRequest): HotelSortOption {
        // The feature flag forces the default sort. Otherwise only address, landmark, coordinates
        // and Google Place locations, which name a specific spot, get the location-specific
        // default.
        return if (appConfig.Feature_Stays_Always_Use_Recommended_Sort() ||
            request.location.locationType !in listOf(
                LocationType.ADDRESS, LocationType.LANDMARK, LocationType.COORDINATES, LocationType.GOOGLE_PLACE,
            )
        ) {
            HotelSortOption.DEFAULT_SORT_OPTION
        } else {
            HotelSortOption.SPECIFIC_LOCATION_DEFAULT_SORT_OPTION
        }
    }

    /**
     * A null base yields null; a null set of changes still runs the merge, which copies the base
     * but empties its hotelNames filter.
     */
    override fun mergeFilters(
        baseFilter: IrisHotelSearchFilterData?,
        changesToApply: IrisHotelSearchFilterData?,
        hotelIdList: List<String>,
    ): IrisHotelSearchFilterData? {
        return baseFilter?.applyFromOtherFilter(
            from = changesToApply,
            hotelIdList = hotelIdList,
        )
    }

    /**
     * Tells whether a single selection's effect is already present in the payload, so the caller
     * can show that selection as active; a null payload or an unknown filter name reads as not
     * selected.
     */
    private fun IrisHotelSearchFilterData?.isFilterSelectionSelected(
        selection: FilterSelection,
    ): Boolean {
        this ?: return false
        return when (selection.filterName) {
            FILTER_NAME_PROPERTY_TYPE ->
                hotelType.isFilterSelectionSelected(selection)

            FILTER_NAME_AMENITY ->
                amenities.isFilterSelectionSelected(selection)

            FILTER_NAME_AMBIANCE ->
                ambiance.isFilterSelectionSelected(selection)

            FILTER_NAME_BOOKING_SITE ->
                bookingSites.isFilterSelectionSelected(selection)

            FILTER_NAME_PROPERTY_NAME_OR_BRAND ->
                hotelNames.isFilterSelectionSelected(selection)

            FILTER_NAME_PRICE ->
                price.isFilterSelectionSelected(selection)

            // Location selections are checked against the distance range only; the lat/lon point
            // is not consulted.
            FILTER_NAME_LOCATION ->
                distance.isFilterSelectionSelected(selection)

            FILTER_NAME_CITY ->
                cities.isFilterSelectionSelected(selection)

            FILTER_NAME_NUMBER_OF_STARS ->
                stars.isFilterSelectionSelected(selection)

            FILTER_NAME_REVIEW_SCORE ->
                reviews.isFilterSelectionSelected(selection)

            FILTER_NAME_FREEBIES ->
                freebies.isFilterSelectionSelected(selection)

            FILTER_NAME_NEIGHBORHOOD ->
                neighborhood.isFilterSelectionSelected(selection)

            FILTER_NAME_OTHER ->
                other.isFilterSelectionSelected(selection)

            // The main-city toggle counts as selected when any of its items is selected, whatever
            // the selection's action or value.
            FILTER_NAME_PROPERTY_IN_MAIN_CITY ->
                cityOnly?.items.orEmpty().any { it.isSelected() }

            else -> false
        }
    }

    /**
     * Keeps this filter's structure (values, items, buckets) and takes user state from from. A
     * null from still goes through each merge step, which copies each sub-filter unchanged but
     * resets hotelNames to empty.
     */
    private fun IrisHotelSearchFilterData.applyFromOtherFilter(
        from: IrisHotelSearchFilterData?,
        hotelIdList: List<String>,
    ): IrisHotelSearchFilterData {
        // Range filters need index re-mapping because the same index can point to a different
        // value in each payload.
        val mergedDistance = distance.applyActiveRangeFilter(from?.distance)
        val mergedPrice = price.applyActiveRangeFilter(from?.price)
        val mergedAmenities = amenities.applyActiveValueSetFilter(from?.amenities)
        val mergedAmbiance = ambiance.applyActiveValueSetFilter(from?.ambiance)
        val mergedBookingSites = bookingSites.applyActiveValueSetFilter(from?.bookingSites)
        val mergedHotelType = hotelType.applyActiveValueSetFilter(from?.hotelType)
        val mergedNeighborhood = neighborhood.applyActiveValueSetFilter(from?.neighborhood)
        val mergedCities = cities.applyActiveValueSetFilter(from?.cities)
        // Stars and reviews are merged item by item as value sets, the same as amenities.
        val mergedStars = stars.applyActiveValueSetFilter(from?.stars)
        val mergedReviews = reviews.applyActiveValueSetFilter(from?.reviews)
        val mergedFreebies = freebies.applyActiveValueSetFilter(from?.freebies)
        val mergedCityOnly = cityOnly.applyActiveValueSetFilter(from?.cityOnly)
        val mergedOther = other.applyActiveValueSetFilter(from?.other)
        // hotelNames is rebuilt from the incoming picks using this payload's brands buckets and
        // hotelIdList, because the incoming buckets index a different result list.
        val mergedHotelNames = applyActiveHotelNames(from?.hotelNames, brands, hotelIdList)
        val mergedBrands = brands.applyActiveValueSetFilter(from?.brands)
        val mergedBadges = badge.applyActiveValueSetFilter(from?.badge)
        val mergedInternalBookingSites = internalBookingSites.applyActiveValueSetFilter(from?.internalBookingSites)
        // location is taken from from whenever from exists, even when from.location is null, which
        // clears the point.
        return IrisHotelSearchFilterData(
            price = mergedPrice,
            distance = mergedDistance,
            amenities = mergedAmenities,
            ambiance = mergedAmbiance,
            badge = mergedBadges,
            bookingSites = mergedBookingSites,
            brands = mergedBrands,
            stars = mergedStars,
            reviews = mergedReviews,
            hotelType = mergedHotelType,
            freebies = mergedFreebies,
            neighborhood = mergedNeighborhood,
            cities = mergedCities,
            cityOnly = mergedCityOnly,
            internalBookingSites = mergedInternalBookingSites,
            other = mergedOther,
            hotelNames = mergedHotelNames,
            location = if (from == null) location else from.location,
            lastChangeSource = from?.lastChangeSource ?: FilterSource.OTHER,
        )
    }

    /**
     * Sets every item to isSelect with USER source, or clears every item to the server default on
     * reset; a null filter or null item list stays null.
     */
    private fun IrisHotelSearchValueSetFilter?.applyCityOnlyFilterSelection(isSelect: Boolean, isReset: Boolean) =
        this?.copy(
            items = this.items?.map {
                it.copy(
                    userValue = if (isReset) null else isSelect,
                    selectionType = if (isReset) FilterStateSource.SERVER_DEFAULT else FilterStateSource.USER,
                )
            },
        )

    /**
     * For range bounds, maxValue and minValue are indices into values and fall back to the
     * defaults when they are out of range. For example, values [0, 50, 100, 200] with maxValue 2
     * point to 100, so a maximum selection of "150" reads as selected because 100 <= 150.
     */
    private fun IrisHotelSearchRangeFilter?.isFilterSelectionSelected(selection: FilterSelection): Boolean {
        val action = selection.action
        val selectedValue = selection.selectedValue
        val matchesSelectedLocationName = selection.point?.name

        return when (action) {
            // A location pick is active only when this filter's location name equals the name of
            // the selection's point.
            FilterAction.FILTER_SELECTED ->
                this != null && matchesSelectedLocationName != null && this.locationName == matchesSelectedLocationName
            // A non-numeric value, a missing filter or an empty values list all read as not
            // selected.
            FilterAction.MAXIMUM_CHANGED_IN_RANGE -> {
                val selectedIntValue = selectedValue?.toIntOrNull()
                if (this == null || selectedIntValue == null || this.values.isEmpty()) {
                    return false
                }
                val selectedMaxValueIndex = this.maxValue.takeIf { it in this.values.indices } ?: this.defaultMaxValue
                this.values[selectedMaxValueIndex] <= selectedIntValue
            }
            // Mirrors the maximum case: the current lower bound's value must be at or above the
            // selected number.
            FilterAction.MINIMUM_CHANGED_IN_RANGE -> {
                val selectedIntValue = selectedValue?.toIntOrNull()
                if (this == null || selectedIntValue == null || this.values.isEmpty()) {
                    return false
                }
                val selectedMinValueIndex = this.minValue.takeIf { it in this.values.indices } ?: this.defaultMinValue
                this.values[selectedMinValueIndex] >= selectedIntValue
            }
            else ->
                false
        }
    }

    /**
     * Items are matched by id against the selection's value. A null filter reads as not selected,
     * and so does any action other than the three handled.
     */
    private fun IrisHotelSearchValueSetFilter?.isFilterSelectionSelected(selection: FilterSelection): Boolean {
        this ?: return false
        val action = selection.action
        val selectedValue = selection.selectedValue

        return when (action) {
            // Select-only holds when the chosen item is the only selected one: the chosen item
            // must be selected and each other item unselected. An empty item list passes.
            FilterAction.SELECT_ONLY -> {
                this.items.orEmpty().all { matches ->
                    (matches.id == selectedValue) == matches.isSelected()
                }
            }
            FilterAction.FILTER_SELECTED -> {
                this.items.orEmpty().any { item ->
                    item.id == selectedValue && item.isSelected()
                }
            }
            // An unselect counts as done only when the item exists and is not selected; an id that
            // is absent from the items gives false.
            FilterAction.FILTER_UNSELECTED -> {
                this.items.orEmpty().any { item ->
                    item.id == selectedValue && !item.isSelected()
                }
            }
            else ->
                false
        }
    }

    /**
     * Copies this range's values and buckets, and takes locationName (when set), user bounds and
     * selection source from from. Bounds are mapped through values, so the two value lists may
     * differ.
     */
    private fun IrisHotelSearchRangeFilter?.applyActiveRangeFilter(
        from: IrisHotelSearchRangeFilter?,
    ): IrisHotelSearchRangeFilter? {
        this ?: return null
        // With nothing to merge, the result is a plain copy, so the caller never gets back the
        // same instance.
        from ?: return this.copy()
        return this.copy(
            locationName = from.locationName ?: this.locationName,
            minUserValue = this.mergeMinValue(from, from.minUserValue),
            maxUserValue = this.mergeMaxValue(from, from.maxUserValue),
            selectionType = from.selectionType,
        )
    }

    /**
     * Only item user state is merged; this filter's buckets, combination method and item order are
     * kept.
     */
    private fun IrisHotelSearchValueSetFilter?.applyActiveValueSetFilter(
        from: IrisHotelSearchValueSetFilter?,
    ): IrisHotelSearchValueSetFilter? {
        this ?: return null
        from ?: return this.copy()
        return this.copy(
            items = this.items.orEmpty().mergeValueSetItems(from.items.orEmpty()),
        )
    }

    /**
     * Items that exist only in otherItems are dropped, and items with no match keep their own user
     * state. Only userValue and selectionType are taken from a match.
     */
    private fun List<HotelValueSetFilterItem>.mergeValueSetItems(
        otherItems: List<HotelValueSetFilterItem>,
    ) = this.map { thisItem ->
        val match = otherItems.find { other -> thisItem.matches(other) }
        if (match == null) {
            thisItem.copy()
        } else {
            thisItem.copy(
                userValue = match.userValue,
                selectionType = match.selectionType,
            )
        }
    }

    /**
     * Items with an id match by id alone; an item without an id falls back to comparing display
     * values.
     */
    private fun HotelValueSetFilterItem.matches(item2: HotelValueSetFilterItem): Boolean {
        return if (id == null) {
            this.displayValue == item2.displayValue
        } else {
            this.id == item2.id
        }
    }

    // Maps the source's user index onto this filter's values through the value it points to.
    private fun IrisHotelSearchRangeFilter.mergeMaxValue(
        from: IrisHotelSearchRangeFilter,
        userMaxValueIndex: Int?,
    ): Int? {
        // A missing or out-of-range source index clears the bound rather than guessing.
        if (userMaxValueIndex == null || userMaxValueIndex > from.values.lastIndex || userMaxValueIndex < 0) {
            return null
        }
        val userValue = from.values[userMaxValueIndex]
        // The source's default maximum maps to this filter's default maximum. Any other value maps
        // to the first step at or above it, which widens rather than narrows. For example, source
        // values [0, 100, 200, 300] at index 1 give 100; this filter's values [0, 50, 150, 250]
        // then give index 2 (150). A value above every step gives the last index.
        val selectedMaxValueIndex: Int? = when (userMaxValueIndex) {
            from.defaultMaxValue -> defaultMaxValue
            else -> {
                values.indexOfFirst { it >= userValue }.takeIf { maxIndex ->
                    maxIndex >= 0
                } ?: values.lastIndex
            }
        }
        return selectedMaxValueIndex
    }

    /**
     * Mirror of mergeMaxValue for the lower bound, rounding down to the last step at or below the
     * source value.
     */
    private fun IrisHotelSearchRangeFilter.mergeMinValue(
        from: IrisHotelSearchRangeFilter,
        userMinValueIndex: Int?,
    ): Int? {
        if (userMinValueIndex == null || userMinValueIndex > from.values.lastIndex || userMinValueIndex < 0) {
            return null
        }
        val userValue = from.values[userMinValueIndex]

        // The source's default minimum maps to this filter's default minimum. Otherwise, for
        // example, source value 100 over values [0, 50, 150] gives index 1 (50); a value below
        // every step gives defaultMinValue.
        val selectedMinValueIndex: Int? = when (userMinValueIndex) {
            from.defaultMinValue -> defaultMinValue
            else -> {
                values.indexOfLast { it <= userValue }.takeIf { minIndex ->
                    minIndex >= 0
                } ?: defaultMinValue
            }
        }
        return selectedMinValueIndex
    }

    /**
     * Always returns a non-null union filter; with no active items it is empty, so it places no
     * limit on results.
     */
    private fun applyActiveHotelNames(
        active: IrisHotelSearchValueSetFilter?,
        brands: IrisHotelSearchValueSetFilter?,
        hotelIdList: List<String>,
    ): IrisHotelSearchValueSetFilter {
        val activeItems = active?.items
        if (activeItems.isNullOrEmpty()) {
            return IrisHotelSearchValueSetFilter(
                combinationMethod = SetOperator.UNION,
                items = emptyList(),
                buckets = emptyArray(),
            )
        }

        return applyActiveHotelNamesInternal(activeItems, hotelIdList, brands)
    }

    /**
     * Rebuilds each incoming name item as a fresh USER item whose selected state shows only
     * results in its bucket and whose unselected state shows none. A new bucket is computed for
     * each item against this hotelIdList.
     */
    private fun applyActiveHotelNamesInternal(
        activeItems: List<HotelValueSetFilterItem>,
        hotelIdList: List<String>,
        brands: IrisHotelSearchValueSetFilter?,
    ): IrisHotelSearchValueSetFilter {
        val copiedItems = activeItems.map {
            HotelValueSetFilterItem(
                it.displayValue,
                it.id,
                false,
                false,
                false,
                VisibilityStrategy.VISIBLE_IF_IN_BUCKET,
                VisibilityStrategy.NOT_VISIBLE,
                null,
                null,
                null,
                true,
                it.itemType,
                selectionType = FilterStateSource.USER,
            )
        }

        // Items and buckets are built from the same list in the same order, so bucket i always
        // belongs to item i, which the inclusion check needs.
        return IrisHotelSearchValueSetFilter(
            combinationMethod = SetOperator.UNION,
            items = copiedItems,
            buckets = copiedItems.map {
                // A hotel item's bucket is its single position in hotelIdList, or empty when that
                // hotel is not in the current results.
                if (it.itemType == ItemType.HOTEL) {
                    val indexOfHotel = hotelIdList.indexOf(it.id)
                    if (indexOfHotel < 0) {
                        intArrayOf()
                    } else {
                        intArrayOf(indexOfHotel)
                    }
                } else if (brands != null) {
                    // Brand items are looked up in the brands filter by their smarty key
                    val firstBrand = if (it.itemType == ItemType.BRAND) {
                        "${NameFilter.EntityType.BRAND.smartyTypeKey}-${it.id}"
                    } else {
                        "${NameFilter.EntityType.BRAND_GROUP.smartyTypeKey}-${it.id}"
                    }
                    val matchedIndex = brands.items?.indexOfFirst { brandItem ->
                        brandItem.id == firstBrand
                    } ?: -1

                    // A brand with no entry in the brands filter gets an empty bucket, as does a
                    // brand entry that has no bucket.
                    val bucket = if (matchedIndex < 0) intArrayOf() else brands.buckets?.get(matchedIndex)
                    bucket ?: intArrayOf()
                } else {
                    intArrayOf()
                }
            }.toTypedArray(),
        )
    }

    /**
     * Removes any existing item for the selected value and, on a select that is not a reset,
     * appends a fresh item for it at the end, so selecting again moves the item to the end. The
     * result is always a non-null union filter, whatever combination method this one had.
     */
    private fun IrisHotelSearchValueSetFilter?.applyNamesFilterSelection(
        selection: FilterSelection,
        isSelect: Boolean,
        isReset: Boolean,
        hotelIdList: List<String>,
        brands: IrisHotelSearchValueSetFilter?,
        title: String,
    ): IrisHotelSearchValueSetFilter {
        // A null filter is treated as empty, so the first name pick builds the filter from
        // scratch.
        val buckets: Array<IntArray> = this?.buckets ?: emptyArray()
        val items = this?.items ?: emptyList()
        val newBuckets = ArrayList<IntArray>()
        // Buckets are dropped in step with their items to keep the two lists aligned; this expects
        // buckets to be at least as long as items.
        val newItems = items.filterIndexed { index, item ->
            (item.id != selection.selectedValue).also {
                if (it) {
                    newBuckets.add(buckets[index])
                }
            }
        }

        // A deselect or a reset only removes the item, and adds nothing back.
        val updatedItems = if (isReset || !isSelect) {
            newItems
        } else {
            val selectedHotelId = selection.selectedValue.orEmpty()
            val itemType = selection.getItemType()

            val newHotelItem = HotelValueSetFilterItem(
                title,
                selectedHotelId,
                false,
                false,
                false,
                VisibilityStrategy.VISIBLE_IF_IN_BUCKET,
                VisibilityStrategy.NOT_VISIBLE,
                null,
                null,
                null,
                true,
                itemType,
            )

            // The new bucket is appended after the kept ones, matching the position of the new
            // item in updatedItems.
            newBuckets.add(generateNamesFilterBuckets(itemType, hotelIdList, selectedHotelId, brands))

            newItems + listOf(newHotelItem)
        }

        return IrisHotelSearchValueSetFilter(
            combinationMethod = SetOperator.UNION,
            items = updatedItems,
            buckets = newBuckets.toTypedArray(),
        )
    }

    /**
     * The type is inferred from the selected value's prefix, and anything without a brand or
     * brand-group prefix counts as a hotel.
     */
    private fun FilterSelection.getItemType(): ItemType {
        val selectedValue = selectedValue.orEmpty()
        return when {
            // The brand-group prefix is tested first, so a value that matches both prefixes is
            // classed as a brand group.
            selectedValue.startsWith("${SmartyResultDeserializer.LocationType.HOTEL_BRAND_GROUP.locationTypeApiKey}-") -> ItemType.BRAND_GROUP
            selectedValue.startsWith("${SmartyResultDeserializer.LocationType.HOTEL_BRAND.locationTypeApiKey}-") -> ItemType.BRAND
            else -> ItemType.HOTEL
        }
    }

    /**
     * A hotel pick's bucket is its index in hotelIdList. A brand or brand-group pick reuses the
     * bucket of the brands item whose id equals the full selected value, or is empty when there is
     * no such item.
     */
    private fun generateNamesFilterBuckets(
        selectionItemType: ItemType,
        hotelIdList: List<String>,
        selectedHotelId: String,
        brands: IrisHotelSearchValueSetFilter?,
    ) = when (selectionItemType) {
        ItemType.HOTEL -> {
            val indexOfSelectedItem = hotelIdList.indexOf(selectedHotelId)
            if (indexOfSelectedItem < 0) {
                intArrayOf()
            } else {
                intArrayOf(indexOfSelectedItem)
            }
        }
        else -> {
            val matchedIndex = brands?.items?.indexOfFirst { brand ->
                brand.id == selectedHotelId
            } ?: -1
            val newBucket = if (matchedIndex < 0) {
                intArrayOf()
            } else {
                brands?.buckets?.get(matchedIndex) ?: intArrayOf()
            }
            newBucket
        }
    }

    /**
     * Single-choice update for stars and reviews. On select, only the chosen item is true and
     * every other item is explicitly false; on deselect or reset, every item is cleared to the
     * server default. For example, items 3, 4 and 5 with "4" selected become false, true, false.
     */
    private fun IrisHotelSearchValueSetFilter?.applyRangedFilterSelection(
        selection: FilterSelection,
        isSelect: Boolean,
        isReset: Boolean,
    ) = this?.copy(
        items = this.items?.map {
            it.copy(
                userValue = if (isReset || !isSelect) null else it.id == selection.selectedValue,
                selectionType = if (isReset || !isSelect) FilterStateSource.SERVER_DEFAULT else FilterStateSource.USER,
            )
        },
    )

    /**
     * Multi-choice update: only the chosen item changes, except under select-only, where every
     * other item is set to false. A null filter or a null item list passes through as null.
     */
    private fun IrisHotelSearchValueSetFilter?.applyFilterSelection(
        selection: FilterSelection,
        isSelect: Boolean,
        isReset: Boolean,
    ) = this?.run {
        copy(
            items = items?.map {
                val matchesSelected = it.id == selection.selectedValue
                // Cases are checked in order. Reset clears only the chosen item. An unselect
                // action inverts isSelect, so an unselect entry with isSelect true stores false. A
                // plain select stores isSelect as it is.
                val userValue = when {
                    matchesSelected && isReset -> null
                    matchesSelected && selection.action == FilterAction.FILTER_UNSELECTED -> !isSelect
                    matchesSelected -> isSelect
                    // The select-only clearing of other items does not look at isReset.
                    !matchesSelected && selection.action == FilterAction.SELECT_ONLY
                        && isSelect -> false
                    else -> it.userValue
                }

                // Source follows the value: null means the server default, and any stored value is
                // marked USER, including values of items this selection did not touch.
                it.copy(
                    userValue = userValue,
                    selectionType = if (userValue == null) FilterStateSource.SERVER_DEFAULT else FilterStateSource.USER,
                )
            },
        )
    }

    /**
     * Updates a stepped range from a bound change, or updates the location name from a location
     * pick. An input that does not fit the action, or an action not handled here, leaves the
     * filter as it is.
     */
    private fun IrisHotelSearchRangeFilter?.applyFilterSelection(
        selection: FilterSelection,
        isSelect: Boolean,
        isReset: Boolean,
    ): IrisHotelSearchRangeFilter? {
        val selectedValueInt = selection.selectedValue?.toIntOrNull()
        val action = selection.action
        val selectionLocation = selection.point
        // A location pick needs a point and a bound change needs a numeric value; this check is
        // what ensures the point is non-null when the location name is set below.
        val invalidInput = when (action) {
            FilterAction.FILTER_SELECTED -> selectionLocation == null
            FilterAction.MAXIMUM_CHANGED_IN_RANGE, FilterAction.MINIMUM_CHANGED_IN_RANGE -> {
                selectedValueInt == null
            }
            else -> true
        }

        this ?: return null

        if (invalidInput) {
            return this
        }
        val selectedMax = action == FilterAction.MAXIMUM_CHANGED_IN_RANGE
        return if (selectedMax || action == FilterAction.MINIMUM_CHANGED_IN_RANGE) {
            // A reset clears only the bound that the action names and leaves the other bound as it
            // was.
            var newMinUserValue = if (isReset && !selectedMax) null else minUserValue
            var newMaxUserValue = if (isReset && selectedMax) null else maxUserValue
            if (!isReset) {
                if (selectedMax) {
                    // First index reaching the selected value, never below the range's minimum
                    val maxIndex = if (isSelect) {
                        values.indexOfFirst { it >= selectedValueInt!! }.takeIf {
                            it >= 0
                        } ?: values.lastIndex
                    } else {
                        values.lastIndex
                    }
                    newMaxUserValue = maxOf(maxIndex, minValue)
                } else {
                    // Last index not above the selected value, never beyond the range's maximum
                    val minIndex = if (isSelect) {
                        values.indexOfLast { it <= selectedValueInt!! }.takeIf {
                            it >= 0
                        } ?: 0
                    } else {
                        0
                    }
                    newMinUserValue = minOf(minIndex, maxValue)
                }
            }
            // The source is set to USER even when the change was a reset.
            copy(
                minUserValue = newMinUserValue,
                maxUserValue = newMaxUserValue,
                selectionType = FilterStateSource.USER,
            )
        } else {
            copy(
                locationName = if (isSelect && !isReset) {
                    selectionLocation!!.name
                } else {
                    null
                },
            )
        }
    }

    /**
     * Only a location pick changes the point: a select with a point sets it, with missing
     * coordinates becoming 0.0, while a deselect, a reset or a missing point clears it. Any other
     * action leaves the point as it was.
     */
    private fun IrisHotelSearchLatLon?.applyFilterSelection(
        selection: FilterSelection,
        isSelect: Boolean,
        isReset: Boolean,
    ) = when (selection.action) {
        FilterAction.FILTER_SELECTED -> {
            val point = selection.point
            if (isReset || !isSelect || point == null) {
                null
            } else {
                IrisHotelSearchLatLon(
                    name = point.name,
                    latitude = point.latitude ?: 0.0,
                    longitude = point.longitude ?: 0.0,
                )
            }
        }
        else -> this
    }

    /**
     * A result must pass every range filter and every value-set filter, and a null entry in either
     * list passes.
     */
    private fun HotelFilterSet.isIncluded(index: Int): Boolean {
        return rangeFilters.all { rangeFilter ->
            rangeFilter?.isIncluded(index) ?: true
        } && valueSetFilters.all { rangeFilter ->
            rangeFilter?.isIncluded(index) ?: true
        }
    }

    /**
     * Tells whether the result at index passes this value-set filter. A union passes when nothing
     * enabled is selected or when any enabled item shows the result. An intersection passes only
     * when no enabled item hides it. Any other combination method fails.
     */
    private fun IrisHotelSearchValueSetFilter.isIncluded(index: Int): Boolean {
        val itemList = items
        val buckets = buckets
        val valueSetFilter = this

        val combinationSetOperatorIsUnion = valueSetFilter.combinationMethod == SetOperator.UNION

        // Items and buckets must line up; otherwise only intersection filters let the result through
        if (itemList == null || buckets == null || itemList.size != buckets.size) {
            return valueSetFilter.combinationMethod == SetOperator.INTERSECTION
        }

        // Disabled items are ignored both when looking for selections and when testing buckets.
        val noSelections = itemList.none { item -> !item.isDisabled() && item.isSelected() }

        // With nothing selected, a union skips the bucket test, so every result passes. An
        // intersection always runs it, so unselected items' strategies still apply.
        var deepSearchResult = (combinationSetOperatorIsUnion && noSelections) || deepSearch(itemList, index, valueSetFilter)
        if (combinationSetOperatorIsUnion && deepSearchResult) {
            return true
        }
        // For example, with an intersection where item A (selected, shown if in bucket [2, 5]) is
        // the only enabled item, index 3 is hidden by A, so deepSearch is true and the result
        // fails.
        return valueSetFilter.combinationMethod == SetOperator.INTERSECTION && !deepSearchResult
    }

    // For a union, true when any enabled item includes the index; otherwise true when any enabled item excludes it.
    private fun deepSearch(
        itemList: List<HotelValueSetFilterItem>,
        index: Int,
        valueSetFilter: IrisHotelSearchValueSetFilter,
    ): Boolean {
        val isUnion = valueSetFilter.combinationMethod == SetOperator.UNION
        // isIncluded calls this only after checking that buckets is non-null and the same size as
        // items.
        val buckets = valueSetFilter.buckets!!
        itemList.forEachIndexed { i, item ->
            if (!item.isDisabled()) {
                val result = item.isIncluded(buckets[i], index)
                if (isUnion && result || !isUnion && !result) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The item's selected state chooses which visibility strategy applies to its bucket.
     */
    private fun HotelValueSetFilterItem.isIncluded(bucket: IntArray, index: Int): Boolean {
        val visibilityStrategy = if (isSelected()) {
            strategyWhenSelected
        } else {
            strategyWhenUnselected
        }

        return when (visibilityStrategy) {
            VisibilityStrategy.VISIBLE -> true
            VisibilityStrategy.NOT_VISIBLE -> false
            VisibilityStrategy.VISIBLE_IF_IN_BUCKET -> bucket.contains(index)
            VisibilityStrategy.VISIBLE_IF_NOT_IN_BUCKET -> !bucket.contains(index)
        }
    }

    /**
     * minValue and maxValue are read as a half-open span of bucket indices. A null bucket list, or
     * a span that covers every bucket, passes every result, including results that are in no
     * bucket.
     */
    private fun IrisHotelSearchRangeFilter.isIncluded(index: Int): Boolean {
        val buckets: Array<IntArray> = buckets ?: return true
        if (minValue <= 0 && maxValue >= buckets.size) {
            return true
        }

        // The span is clamped to existing buckets. For example, with 4 buckets, minValue 1 and
        // maxValue 3, only buckets 1 and 2 are searched; if the clamped start is past the end, the
        // result fails.
        val start = maxOf(minValue, 0)
        val end = minOf(maxValue - 1, buckets.size - 1)

        if (start <= end) {
            for (i in start..end) {
                if (index in buckets[i]) {
                    return true
                }
            }
        }
        return false
    }
}
