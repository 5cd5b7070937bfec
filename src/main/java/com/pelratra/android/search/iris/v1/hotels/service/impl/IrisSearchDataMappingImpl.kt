/*
 * Converts Iris hotel search responses and filter models into the app's hotel filter, sort and
 * result models, and converts edited filters back into Iris form. Results reach the state through
 * generateSearchData. It merges the response's filter data with the builder's active Iris filters,
 * then filters, sorts and maps results on the default dispatcher. It collates the visible list and
 * writes everything into the HotelSearchStateBuilder in one chain. changeSorting and the
 * filter-change methods later recompute visible results from what that builder already holds:
 * hotelIdList, sortMap, irisFilterData and allResults. They therefore assume generateSearchData
 * has filled it first.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import android.app.Application
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.error.extractIrisErrorResponse
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.NameFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.hotels.R
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter
import com.pelratra.android.search.hotels.filters.model.cancel
import com.pelratra.android.search.hotels.model.Amenity2
import com.pelratra.android.search.hotels.model.DateType
import com.pelratra.android.search.hotels.model.DebugFilterInfo
import com.pelratra.android.search.hotels.model.FeaturedAmenities
import com.pelratra.android.search.hotels.model.FreeCancellationOption
import com.pelratra.android.search.hotels.model.HotelPrices
import com.pelratra.android.search.hotels.model.HotelRanking
import com.pelratra.android.search.hotels.model.HotelResultItem
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.NoOrLowResultsStatus
import com.pelratra.android.search.hotels.model.PriceType
import com.pelratra.android.search.hotels.model.SearchState
import com.pelratra.android.search.hotels.model.SmartTag
import com.pelratra.android.search.hotels.model.SmartTagType as SmartTagIconType
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder
import com.pelratra.android.search.iris.v1.hotels.model.HotelSortOption
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelResult
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.search.iris.v1.hotels.model.cityCenter
import com.pelratra.android.search.iris.v1.hotels.model.hotelSearchStatus
import com.pelratra.android.search.iris.v1.hotels.model.isFirstPhaseComplete
import com.pelratra.android.search.iris.v1.hotels.model.isSearchComplete
import com.pelratra.android.search.iris.v1.hotels.model.isStarsProhibited
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.search.stays.common.toPriceOptionHotel
import com.pelratra.android.search.stays.common.toPriceOptionsHotels
import com.pelratra.android.elvavo.model.StreamingPollError
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.core.coroutines.CoroutineDispatchers
import hotel.badge.HotelResultBadgeCashBack as CashBackBadge
import hotel.badge.HotelResultBadgeCompanyRecommended as CompanyRecommendedBadge
import hotel.badge.CouponBadge
import hotel.badge.HotelResultBadgeDiscountCoupon as DiscountCouponBadge
import hotel.badge.FreeCancellationBadge
import hotel.badge.MemberRateBadge
import hotel.badge.MobileRateBadge
import hotel.badge.NaverBadge
import hotel.badge.UnknownBadge as NonRefundableBadge
import hotel.badge.PreferredBadge
import hotel.badge.PreviouslyBookedBadge
import hotel.badge.PrivateDealBadge
import hotel.badge.PromotedBadge
import hotel.badge.ProviderPointsBadge
import hotel.badge.SplitBookingBadge
import hotel.badge.TaxesIncludedBadge
import hotel.badge.UnderPriceBadge
import app.iris.filter.HotelQuickFilter
import app.iris.filter.HotelValueSetFilterItem
import app.iris.filter.IrisHotelSearchFilterData
import app.iris.filter.IrisHotelSearchRangeFilter
import app.iris.filter.IrisHotelSearchValueSetFilter
import app.iris.filter.ItemType
import app.iris.filter.SetOperator
import search.filters.evaluation.HotelResultsProcessor
import search.filters.evaluation.HotelSearchStateUpdater
import search.filters.evaluation.ResultsCollator
import irismodel.BadgeKey
import app.iris.dralevik.DisplayMessage
import app.iris.dralevik.HotelResult
import app.iris.dralevik.HotelResultDetail
import app.iris.dralevik.IrisFeaturedAmenitiesSection
import irismodel.IrisFreeCancellationOption
import irismodel.IrisPriceBreakdown
import irismodel.PersonalizedRanking
import app.iris.dralevik.PlaceLocationType
import irismodel.PriceProvider
import app.iris.dralevik.PriceTreatment
import irismodel.PriceTreatmentType
import irismodel.PriceTreatmentType.CASH_BACK_PERCENT
import irismodel.PriceTreatmentType.CASH_BACK_POINTS
import irismodel.PriceTreatmentType.CASH_BACK_PRICE
import irismodel.PriceTreatmentType.CASH_BACK_STRIKE_THROUGH_PRICE
import irismodel.PriceTreatmentType.PRICE_BEFORE_DISCOUNT
import irismodel.RankingType
import app.iris.dralevik.ResultBadge
import irismodel.SmartTagIcon
import irismodel.SmartTagSource
import irismodel.toSearchLocationType
import core.error.SearchErrorMapper
import core.status.FlowPhase
import search.results2.SearchResultItem

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Holds no per-search state of its own; everything that changes between calls lives in the
 * HotelSearchStateBuilder or HotelSearchData passed in, and the class keeps only its collaborators
 * and the two fixed sort maps.
 */
class IrisSearchDataMappingImpl(
    private val appConfig: AppFeatureConfig,
    internal val filterAndSortingEvaluator: HotelResultsProcessor,
    internal val collator: ResultsCollator,
    internal val applicationSettings: ApplicationSettings,
    private val application: Application,
    private val currencyRepository: CurrencyRepository,
    private val irisErrorMessageFactory: SearchErrorMapper,
    private val dispatchers: CoroutineDispatchers,
) : HotelSearchStateUpdater {

    /**
     * A null item maps to a null filter, so a missing quick filter simply leaves its slot in
     * HotelFilterData empty; the cheapest price is truncated to an Int, dropping any fractional
     * part.
     */
    private fun HotelValueSetFilterItem?.toV8CategoryFilter(): CategoryFilter? {
        if (this == null) {
            return null
        }
        // The constructor arguments are positional, so their order must match CategoryFilter's
        // parameter order; the disabled flag comes from the item's isDisabled().
        val filter = CategoryFilter(
            isDisabled(),
            displayValue,
            cheapestPrice?.toInt(),
            resultCount,
            valueFromServer,
            defaultValue
        )
        // Selection state is applied after construction, passing null for the third argument, so
        // user and stored values override whatever the constructor set up.
        filter.internalUserSelectionStateFiddle(userValue, storedValue, null, selectionType)
        return filter
    }

    /**
     * A null filter or null item list gives an empty list; an item without an id gets a positional
     * id such as "2;" for the third item, so ids stay distinct within one filter.
     */
    private fun IrisHotelSearchValueSetFilter?.toV8OptionFilterList(): List<OptionFilter> {
        return this?.items.orEmpty().mapIndexed { index, item ->
            val filter = OptionFilter(
                item.isDisabled(),
                item.id ?: "$index;",
                item.displayValue,
                item.cheapestPrice?.toInt(),
                item.valueFromServer,
                item.defaultValue,
                item.resultCount,
                item.imagePath
            )
            // Unlike the category variant this passes three arguments, with the item's selection
            // type last.
            filter.internalUserSelectionStateFiddle(item.userValue, item.storedValue, item.selectionType)
            filter
        }
    }

    /**
     * A null Iris range gives a null price filter; a missing average price becomes 0, and the user
     * and stored minimum and maximum are applied after construction with two null arguments in
     * between.
     */
    private fun IrisHotelSearchRangeFilter?.toV8PriceRangeFilter(): PriceRangeFilter? {
        return this?.let { filter ->
            PriceRangeFilter(
                false,
                filter.values,
                filter.minValueFromServer,
                filter.maxValueFromServer,
                filter.averagePrice?.toInt() ?: 0,
                filter.count
            ).apply {
                internalUserSelectionStateFiddle(
                    filter.minUserValue,
                    filter.maxUserValue,
                    filter.minStoredValue,
                    filter.maxStoredValue,
                    null,
                    null,
                    filter.selectionType
                )
            }
        }
    }

    /**
     * Returns null whenever the Iris data has no distance range, even when a location is present.
     * The label falls back in order: the distance's own location name, the Iris location name,
     * then the request coordinates as text, then "".
     */
    private fun IrisHotelSearchFilterData.toV8Location(requestLocationParams: StaysSearchRequestLocation?): HotelLocationFilter? {
        val irisLocation = this.location
        return this.distance?.let { distance ->

            val locationName = if (distance.locationName != null) {
                distance.locationName
            } else if (irisLocation?.name != null) {
                irisLocation.name
            } else {
                // For coordinate searches the request's locationID is cast to
                // StaysSearchRequestLocationIDLatLon, so that type is expected whenever
                // locationType is COORDINATES; the cast throws otherwise.
                if (requestLocationParams != null && requestLocationParams.locationType == LocationType.COORDINATES) {
                    ((requestLocationParams.locationID) as StaysSearchRequestLocationIDLatLon).coordinates.toString()
                } else {
                    ""
                }
            }

            HotelLocationFilter(
                false, distance.values, distance.minValueFromServer,
                distance.maxValueFromServer, distance.averagePrice?.toInt() ?: 0, locationName
            ).apply {
                // An active distance filter keeps the server's selected bounds; an inactive one is
                // reset so no stale bounds survive the conversion.
                if (distance.isActive) {
                    setSelectedMinimum(distance.minValue)
                    setSelectedMaximum(distance.maxValue)
                } else {
                    reset()
                }

                // Runs in both branches and after the bounds are set, passing possibly null name,
                // latitude and longitude straight through.
                setSelectedLocation(irisLocation?.name, irisLocation?.latitude, irisLocation?.longitude)
            }
        }
    }

    /**
     * A null hotelNames filter or item list yields an empty list, and items whose itemType is not
     * one of the three known types are dropped.
     */
    private fun IrisHotelSearchFilterData.toV8Names(): List<NameFilter> {
        return this.hotelNames?.items?.mapNotNull {
            val type = when (it.itemType) {
                ItemType.BRAND_GROUP -> NameFilter.EntityType.BRAND_GROUP
                ItemType.BRAND -> NameFilter.EntityType.BRAND
                ItemType.HOTEL -> NameFilter.EntityType.HOTEL
                else -> null
            }
            if (type == null) null else NameFilter(it.displayValue, it.id, type)
        }.orEmpty()
    }

    /**
     * Builds the app-side filter from Iris data, with positional arguments that must follow
     * HotelFilterData's order. The three quick filters are picked out of "other" by their
     * HotelQuickFilter key. Neighborhoods and cities become null rather than empty lists. Only the
     * first city-only item is used. Name filters are added after construction through addName.
     */
    internal fun IrisHotelSearchFilterData?.toV8FilterData(cityIds: List<String>, requestLocationParams: StaysSearchRequestLocation?): HotelFilterData? {
        if (this == null) {
            return null
        }
        val data = HotelFilterData(
            stars.toV8OptionFilterList(),
            price.toV8PriceRangeFilter(),
            amenities.toV8OptionFilterList(),
            reviews.toV8OptionFilterList(),
            ambiance.toV8OptionFilterList(),
            hotelType.toV8OptionFilterList(),
            bookingSites.toV8OptionFilterList(),
            freebies.toV8OptionFilterList(),
            other?.items?.firstOrNull { it.id == HotelQuickFilter.PROPERTIES_WITHOUT_PRICE.key }?.toV8CategoryFilter(),
            other?.items?.firstOrNull { it.id == HotelQuickFilter.GOOD_DEALS.key }?.toV8CategoryFilter(),
            other?.items?.firstOrNull { it.id == HotelQuickFilter.PROPERTIES_WITHOUT_PHOTOS.key }?.toV8CategoryFilter(),
            neighborhood.toV8OptionFilterList().takeIf { it.isNotEmpty() },
            cityIds,
            listOf(),
            cityOnly?.items?.firstOrNull().toV8CategoryFilter(),
            toV8Location(requestLocationParams),
            cities.toV8OptionFilterList().takeIf { it.isNotEmpty() }
        )
        // Copies the Iris change source; the private changeFilters overwrites it afterwards with
        // the source of the change that triggered the conversion.
        data.lastChangeSource = lastChangeSource
        for (nameFilter in toV8Names()) {
            data.names.addName(nameFilter)
        }
        return data
    }

    /**
     * The inverse of toV8OptionFilterList for one option: a null label becomes "", disabled is the
     * negation of isEnabled, and the five positional fields between the disabled flag and the user
     * selection are left null.
     */
    private fun toIrisHotelSearchValueSetFilterItem(filter: OptionFilter): HotelValueSetFilterItem {
        return HotelValueSetFilterItem(
            filter.label ?: "",
            filter.value,
            filter.isServerSelected,
            filter.isSelectedByDefault,
            !filter.isEnabled,
            null,
            null,
            null,
            null,
            null,
            filter.userSelectionState,
            storedValue = filter.storedSelectionState,
            selectionType = filter.selectionType
        )
    }

    /**
     * Same mapping as the option overload, but the value is supplied by the caller because a
     * category filter is identified by its quick-filter key rather than a value of its own.
     */
    private fun toIrisHotelSearchValueSetFilterItem(filter: CategoryFilter, value: String): HotelValueSetFilterItem {
        return HotelValueSetFilterItem(
            filter.label ?: "",
            value,
            filter.isServerSelected,
            filter.isSelectedByDefault,
            !filter.isEnabled,
            null,
            null,
            null,
            null,
            null,
            filter.userSelectionState,
            storedValue = filter.storedSelectionState,
            selectionType = filter.selectionType
        )
    }

    /**
     * Every converted option list is sent with the UNION set operator and a null third argument.
     */
    private fun toIrisHotelSearchValueSetFilter(filters: List<OptionFilter>): IrisHotelSearchValueSetFilter {
        return IrisHotelSearchValueSetFilter(
            SetOperator.UNION,
            filters.map { toIrisHotelSearchValueSetFilterItem(it) },
            null
        )
    }

    /**
     * City-only is always sent as a one-item UNION filter with an empty value, so it is present in
     * the Iris data even when not selected.
     */
    private fun toIrisCityOnly(filterData: HotelFilterData): IrisHotelSearchValueSetFilter {
        return IrisHotelSearchValueSetFilter(
            SetOperator.UNION,
            listOf(toIrisHotelSearchValueSetFilterItem(filterData.onlyHotelsInCity, "")),
            null
        )
    }

    /**
     * Rebuilds the "other" filter from whichever quick filters exist, in the order deals, no
     * photos, no price, each tagged with the key toV8FilterData looks up; with none present it is
     * an empty UNION filter.
     */
    private fun toIrisOther(filterData: HotelFilterData): IrisHotelSearchValueSetFilter {
        val items = mutableListOf<HotelValueSetFilterItem>()

        filterData.dealsOnly?.let {
            items.add(toIrisHotelSearchValueSetFilterItem(it, HotelQuickFilter.GOOD_DEALS.key))
        }
        filterData.noPhotos?.let {
            items.add(toIrisHotelSearchValueSetFilterItem(it, HotelQuickFilter.PROPERTIES_WITHOUT_PHOTOS.key))
        }
        filterData.noPrice?.let {
            items.add(toIrisHotelSearchValueSetFilterItem(it, HotelQuickFilter.PROPERTIES_WITHOUT_PRICE.key))
        }
        val other = IrisHotelSearchValueSetFilter(
            SetOperator.UNION,
            items,
            null
        )
        return other
    }

    /**
     * Used for both the price range and the distance filter; the per-value counts are sent as
     * zeros of the same length as values, and a selected location is attached only when the filter
     * is a HotelLocationFilter.
     */
    private fun toIrisPriceRangeFilter(filter: RangeFilter): IrisHotelSearchRangeFilter {
        return IrisHotelSearchRangeFilter(
            null,
            filter.serverSelectedMinimum,
            filter.serverSelectedMaximum,
            filter.values,
            IntArray(filter.values.size).apply { fill(0) },
            null,
            if (filter is HotelLocationFilter) filter.selectedLocation else null,
            filter.userSelectedMinimum,
            filter.userSelectedMaximum,
            filter.storedSelectedMinimum,
            filter.storedSelectedMaximum,
            selectionType = filter.selectionType
        )
    }

    /**
     * Name entries missing an id or label are dropped; an entry counts as server-selected when its
     * id appears among serverNames, and any entity type other than brand group or brand is sent as
     * HOTEL.
     */
    private fun toIrisHotelNames(filterData: HotelFilterData): IrisHotelSearchValueSetFilter {
        val selectedFilters = filterData.names.serverNames.mapNotNull { it.id }.toSet()
        return IrisHotelSearchValueSetFilter(
            SetOperator.UNION,
            filterData.names.names.filter { it.id != null && it.label != null }.map {
                val type = when (it.type) {
                    NameFilter.EntityType.BRAND_GROUP -> ItemType.BRAND_GROUP
                    NameFilter.EntityType.BRAND -> ItemType.BRAND
                    else -> ItemType.HOTEL
                }
                HotelValueSetFilterItem(
                    it.label,
                    it.id,
                    selectedFilters.contains(it.id),
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    true,
                    type
                )
            },
            null
        )
    }

    /**
     * Returns null unless both the selected latitude and longitude are set, which is what makes
     * the two non-null assertions below hold.
     */
    private fun toIrisLocation(filterData: HotelFilterData): IrisHotelSearchLatLon? {
        val location = filterData.location
            ?.takeIf { it.selectedLatitude != null && it.selectedLongitude != null }
            ?: return null
        return IrisHotelSearchLatLon(
            location.selectedLocation,
            location.selectedLatitude!!.toDouble(),
            location.selectedLongitude!!.toDouble()
        )
    }

    /**
     * Positional mapping into IrisHotelSearchFilterData; the slots passed as null are never sent
     * from this side, while city-only, other and hotel names are always non-null because their
     * builders never return null.
     */
    private fun toIrisFilterData(filterData: HotelFilterData): IrisHotelSearchFilterData {
        return IrisHotelSearchFilterData(
            filterData.prices?.let { toIrisPriceRangeFilter(it) },
            filterData.location?.let { toIrisPriceRangeFilter(it) },
            filterData.amenities?.let { toIrisHotelSearchValueSetFilter(it) },
            filterData.ambience?.let { toIrisHotelSearchValueSetFilter(it) },
            null,
            filterData.sites?.let { toIrisHotelSearchValueSetFilter(it) },
            null,
            filterData.rangedStars?.let { toIrisHotelSearchValueSetFilter(it) },
            filterData.rangedReviews?.let { toIrisHotelSearchValueSetFilter(it) },
            filterData.propertyTypes?.let { toIrisHotelSearchValueSetFilter(it) },
            filterData.freebies?.let { toIrisHotelSearchValueSetFilter(it) },
            filterData.neighborhoods?.let { toIrisHotelSearchValueSetFilter(it) },
            filterData.cities?.let { toIrisHotelSearchValueSetFilter(it) },
            toIrisCityOnly(filterData),
            null,
            toIrisOther(filterData),
            toIrisHotelNames(filterData),
            toIrisLocation(filterData),
            filterData.lastChangeSource
        )
    }

    /**
     * Throws IllegalArgumentException for any option outside the seven entries of
     * hotelSortToIrisMap.
     */
    override fun toHotelSort(irisHotelSort: HotelSortOption): SortType {
        return toV8HotelSort(irisHotelSort)
    }

    /**
     * Each app sort maps to a distinct Iris option, so the map can be inverted without losing
     * entries.
     */
    private val hotelSortToIrisMap = mapOf(
        SortType.FEATURED to HotelSortOption.FEATURED_DESCENDING,
        SortType.POINTS to HotelSortOption.POINTS_DESCENDING,
        SortType.STARS to HotelSortOption.STARS_DESCENDING,
        SortType.REVIEWS to HotelSortOption.RATING_DESCENDING,
        SortType.DEALS to HotelSortOption.DEALS_DESCENDING,
        SortType.CLOSEST to HotelSortOption.DISTANCE_ASCENDING,
        SortType.CHEAPEST to HotelSortOption.PRICE_ASCENDING
    )

    /**
     * Any sort type missing from the map falls back to HotelSortOption.DEFAULT_SORT_OPTION.
     */
    private fun toIrisHotelSort(sort: SortType): HotelSortOption {
        return hotelSortToIrisMap[sort] ?: HotelSortOption.DEFAULT_SORT_OPTION
    }

    /**
     * With a null or unmapped sort, landmark and neighborhood places or around-me searches default
     * to distance ascending, all others to featured. For example, a null sort with a LANDMARK
     * place gives DISTANCE_ASCENDING, which maps back to CLOSEST. Both fallbacks lie in the map,
     * so converting the result back never throws.
     */
    private fun toIrisHotelSort(sort: SortType?, responseLocationType: PlaceLocationType?, isAroundMe: Boolean): HotelSortOption {
        return hotelSortToIrisMap[sort] ?: if (responseLocationType == PlaceLocationType.LANDMARK ||
            responseLocationType == PlaceLocationType.NEIGHBORHOOD || isAroundMe
        ) HotelSortOption.DISTANCE_ASCENDING else
            HotelSortOption.FEATURED_DESCENDING
    }

    /**
     * Reverse of hotelSortToIrisMap with seven entries; Iris options not listed there have no app
     * sort.
     */
    private val irisSortToHotelSortMap = hotelSortToIrisMap.entries.associate { it.value to it.key }

    /**
     * The only source of exceptions among the sort conversions; callers that pass a value from
     * hotelSortToIrisMap or the two fallbacks above never reach the throw.
     */
    private fun toV8HotelSort(irisHotelSort: HotelSortOption): SortType {
        return irisSortToHotelSortMap[irisHotelSort] ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Returns the first treatment of the given type; later treatments of the same type are
     * ignored.
     */
    private fun List<PriceTreatment>.findByType(type: PriceTreatmentType): PriceTreatment? {
        return firstOrNull { it.type == type }
    }

    /**
     * Request location types that count as around-me when choosing the default sort in
     * generateSearchData.
     */
    private val locationTypesSet = setOf(
        LocationType.ADDRESS, LocationType.LANDMARK, LocationType.COORDINATES, LocationType.GOOGLE_PLACE
    )

    /**
     * Re-sorts and re-filters the results the builder already holds, without a new response. It
     * relies on hotelIdList, sortMap, irisFilterData, allResults and the draleVik fields set by
     * generateSearchData. The sort is stored first so later reads of builder.sort see the new
     * value.
     */
    override fun changeSorting(hotelSort: SortType, builder: HotelSearchStateBuilder) {
        builder.withSort(hotelSort)

        val irisHotelSort = toIrisHotelSort(hotelSort)
        val idList = builder.hotelIdList.orEmpty()

        // applySorting returns hotel ids in sorted order, while applyFilters below returns indexes
        // into idList, which is why only the filter output goes through mapIndexesToHotelIds.
        val sortedIds = filterAndSortingEvaluator.applySorting(idList, builder.sortMap, irisHotelSort)

        // Filtering runs over the full idList independently of the sort, so changing the sort
        // never changes which hotels pass the filters.
        val filteredIds = filterAndSortingEvaluator.applyFilters(idList, builder.irisFilterData)

        val unfilteredResults = mapIndexesToHotelIds(idList, filteredIds)

        // If two results share a hotelId, the later one wins in this map.
        val allResultsMap = builder.allResults.associateBy { it.hotelId }

        val resultsBeforeFilters = allResultsMap.keys

        // Visible ids are the sorted ids that passed the filters, limited to ids that actually
        // have a mapped result.
        val visibleIds = filterAndSortingEvaluator.combineFilteredAndSorted(unfilteredResults, sortedIds)
            .filter { it in resultsBeforeFilters }

        val allResultsSorted = sortedIds.mapNotNull { allResultsMap[it] }

        // Without a request, prices are generated for one room and one night.
        val roomCount = builder.request?.ptc?.roomCount ?: 1

        val dayCount = builder.request?.dates?.dayCount ?: 1

        val cheaperStats = mapCheaperResultsHiddenByFilters(builder.irisFilterData, sortedIds, visibleIds, allResultsMap)

        // Before the search finishes, this is true only if some sorted result has a price that is
        // not an info price; once finished it is always true.
        val isResultWithPriceOrSearchCompleted = if (builder.status != SearchState.SEARCH_FINISHED) {
            allResultsSorted.firstOrNull { !PriceComparisons.isInfoPrice(it.generatePrice(roomCount, dayCount)) } != null
        } else true

        // withVisibleResultsWithAds must come before withVisibleResultsCount, since the count
        // reads builder.visibleResultsWithAds. The no-or-low banner shows only when filters hide
        // something: with threshold 5, 3 visible of 40 sorted gives V2. 40 of 40 gives NOT_VISIBLE
        // even when 40 is below the threshold. Filters hide all results only when some sorted
        // result exists and none is visible.
        builder
            .withIsThereResultsWithPricesOrSearchComplete(isResultWithPriceOrSearchCompleted)
            .withIsFiltersHideAllResults(allResultsSorted.isNotEmpty() && visibleIds.isEmpty())
            .withNoOrLowResultsStatus(
                if (visibleIds.size < sortedIds.size && visibleIds.size <= applicationSettings.noOrLowResultsThreshold)
                    NoOrLowResultsStatus.V2 else NoOrLowResultsStatus.NOT_VISIBLE
            )
            .withVisibleResultsWithAds(
                collator.collate(
                    filterAndSortingEvaluator.applyHotelsDebugFilters(allResultsMap),
                    visibleIds, sortedIds, unfilteredResults, irisHotelSort, builder.draleVikConfig, builder.draleVikSortMap
                )
            )
            .withVisibleResultsCount(
                builder.visibleResultsWithAds.count { it is HotelSearchResult2 }
            )
            .withCheapestResultsPerSort(
                filterAndSortingEvaluator.findBestResultPerSort(
                    idList, builder.sortMap, unfilteredResults, allResultsMap, builder.request
                ).mapCheapestResultsBySort(allResultsMap)
            )
            .withCheaperResultsHiddenByFilters(cheaperStats.first)
            .withCheapestResultHiddenByFilters(cheaperStats.second)
    }

    /**
     * Keeps the order of hotelIdList, skips null ids and ids without a detail entry, and still
     * maps hotels whose result entry is missing, passing a null result to toHotelResult.
     */
    private fun mapAllResults(
        memberRateTitles: Map<String, String>,
        watchedHotelIds: Set<String>?,
        hotelIdList: List<String?>,
        resultMap: Map<String, HotelResult>,
        resultDetailMap: Map<String, HotelResultDetail>,
        filterData: HotelFilterData?
    ): List<HotelSearchResult2> = hotelIdList.mapNotNull { hotelId ->
        hotelId?.let { id ->
            val result = resultMap[id]
            val resultDetails = resultDetailMap[id]
            // A null saved set leaves every hotel UNDETERMINED; otherwise membership decides
            // WATCHED or NOT_WATCHED.
            val watchedState = watchedHotelIds?.contains(id)?.let { if (it) WatchState.WATCHED else WatchState.NOT_WATCHED }
                ?: WatchState.UNDETERMINED
            resultDetails?.let { toHotelResult(result, it, memberRateTitles, watchedState, filterData) }
        }
    }

    // Counts the results hidden by the filters that are cheaper than the cheapest visible one.
    private fun mapCheaperResultsHiddenByFilters(
        filterData: IrisHotelSearchFilterData?,
        sortedIds: List<String>,
        visibleIds: List<String>,
        allResultsMap: Map<String, HotelSearchResult2>
    ): Pair<Int, BigDecimal?> {
        // Returned when no filter is active, nothing is hidden, or no visible result has a price.
        val noHiddenResults = Pair<Int, BigDecimal?>(0, null)
        // A null filter data counts as inactive, and the check is skipped entirely when every
        // sorted id is visible.
        if ((filterData?.isActive ?: false) && visibleIds.size < sortedIds.size) {
            var cheapestVisiblePrice: BigDecimal? = null
            for (id in visibleIds) {
                // All prices are generated for one room and one night, so the comparison ignores
                // the search's room and night counts.
                val price = allResultsMap[id]?.generatePrice(ROOM_COUNT_FOR_INFO_PRICE_CHECKING, DAY_COUNT_FOR_INFO_PRICE_CHECKING)
                if (price != null && (cheapestVisiblePrice == null || price < cheapestVisiblePrice)) {
                    cheapestVisiblePrice = price
                }
            }
            // Example: visible prices 120 and 95 give a cheapest visible price of 95; hidden
            // prices 80, 90 and 150 then give a count of 2 and a cheapest hidden price of 80.
            if (cheapestVisiblePrice != null) {
                val visibleIdSet = visibleIds.toHashSet()
                var hiddenCount = 0
                var cheapestHiddenPrice: BigDecimal? = null
                for (id in sortedIds) {
                    if (!visibleIdSet.contains(id)) {
                        val price = allResultsMap[id]?.generatePrice(ROOM_COUNT_FOR_INFO_PRICE_CHECKING, DAY_COUNT_FOR_INFO_PRICE_CHECKING)
                        if (price != null && price < cheapestVisiblePrice) {
                            hiddenCount++
                            if (cheapestHiddenPrice == null || price < cheapestHiddenPrice) {
                                cheapestHiddenPrice = price
                            }
                        }
                    }
                }
                return hiddenCount to cheapestHiddenPrice
            }
        }
        return noHiddenResults
    }

    /**
     * Turns the per-sort best hotel ids into results keyed by app sort; hotel ids without a mapped
     * result are skipped, and a sort option outside hotelSortToIrisMap makes toV8HotelSort throw.
     */
    internal fun Map<HotelSortOption, String>.mapCheapestResultsBySort(
        allResultsMap: Map<String, HotelSearchResult2>
    ): Map<SortType, HotelSearchResult2> {
        val cheapestResults = HashMap<SortType, HotelSearchResult2>()
        for ((sort, hotelId) in this) {
            val result = allResultsMap[hotelId]
            if (result != null) {
                cheapestResults[toV8HotelSort(sort)] = result
            }
        }
        return cheapestResults
    }

    /**
     * Indexes outside hotelIdList are ignored and duplicate ids collapse, so the returned set has
     * no order and may be smaller than indexes.
     */
    private fun mapIndexesToHotelIds(hotelIdList: List<String>, indexes: List<Int>): Set<String> {
        val hotelIds = HashSet<String>(indexes.size)
        for (index in indexes) {
            val hotelId = hotelIdList.getOrNull(index)
            if (hotelId != null) {
                hotelIds.add(hotelId)
            }
        }
        return hotelIds
    }

    /**
     * Same rule as in changeSorting, but decided by the response's FlowPhase: any phase other than
     * Complete requires at least one result whose price is not an info price.
     */
    internal fun mapResultsWithPriceOrSearchComplete(
        response: IrisHotelSearchResponse,
        sortedResults: List<HotelSearchResult2>,
        roomCount: Int,
        dayCount: Int
    ): Boolean {
        if (response.status != FlowPhase.Complete) {
            return sortedResults.any { !PriceComparisons.isInfoPrice(it.generatePrice(roomCount, dayCount)) }
        }
        return true
    }

    /**
     * Replaces each hotel entry with its updated copy while keeping non-hotel items in place; a
     * hotel no longer in the map is dropped from the list.
     */
    private fun replaceVisibleResults(
        allResultsMap: Map<String, HotelSearchResult2>,
        visibleResultsWithAds: List<SearchResultItem>
    ): List<SearchResultItem> {
        return visibleResultsWithAds.mapNotNull {
            if (it is HotelSearchResult2) allResultsMap[it.hotelId] else it
        }
    }

    /**
     * Records the time only the first time the second phase is seen, so later polls in the same
     * phase do not move it.
     */
    private fun mapFirstPhaseFinishNanos(builder: HotelSearchStateBuilder, response: IrisHotelSearchResponse) {
        if ((builder.firstPhaseFinishNanos == null) && response.status == FlowPhase.SecondPhase) {
            builder.withFirstPhaseFinishNanos(System.nanoTime())
        }
    }

    /**
     * Likewise records completion only once, on the first Complete response.
     */
    private fun mapFinishNanos(builder: HotelSearchStateBuilder, response: IrisHotelSearchResponse) {
        if ((builder.finishNanos == null) && response.status == FlowPhase.Complete) {
            builder.withFinishNanos(System.nanoTime())
        }
    }

    /**
     * Null when the response carries no error; otherwise the error mapper builds the failure shown
     * to the user.
     */
    private val IrisHotelSearchResponse.streamingPollError: StreamingPollError?
        get() = this.error?.let { irisErrorMessageFactory.buildStreamingPollError(it) }

    /**
     * Only logs a mismatch, including a null session currency against a non-null response
     * currency; the response is used unchanged either way.
     */
    private fun checkCurrency(response: IrisHotelSearchResponse, sessionCurrencyCode: String?) {
        if (response.currencyCode != sessionCurrencyCode) {
            Logger.errorWithExtras("IrisStays", "The currency from the response doesn't match the session's currency") {
                addExtra("searchID", response.searchId)
                addExtra("sessionCurrency", sessionCurrencyCode)
                addExtra("responseCurrency", response.currencyCode)
            }
        }
    }

    /**
     * Offline failures always map to null; online ones map to an error only when an Iris error
     * response can be extracted from the throwable, otherwise null.
     */
    override fun mapThrowable(isOffline: Boolean, throwable: Throwable): StreamingPollError? {
        val irisErrorResponse = when (isOffline) {
            true -> null
            false -> throwable.extractIrisErrorResponse()
        }

        return if (!isOffline && irisErrorResponse != null) {
            irisErrorMessageFactory.buildStreamingPollError(irisErrorResponse)
        } else {
            null
        }
    }

    /**
     * Converts the user's new filter state to Iris form and merges it into the builder's current
     * Iris filters; a null new state is passed to mergeFilters as null.
     */
    override suspend fun changeFilters(newFilterState: HotelFilterData?, builder: HotelSearchStateBuilder) {
        changeFilters(builder, FilterSource.USER) { searchBuilder, hotelIdList ->
            filterAndSortingEvaluator.mergeFilters(
                searchBuilder.irisFilterData,
                newFilterState?.let { toIrisFilterData(it) },
                hotelIdList
            )
        }
    }

    /**
     * Runs the given filter change against the builder's hotel ids and converts the result back
     * into the app filter. It stamps the filter with the source of the change and stores both
     * forms. It then re-sorts only when the builder has a sort. The Iris filter data must be
     * stored before changeSorting, which reads builder.irisFilterData.
     */
    private suspend fun changeFilters(
        builder: HotelSearchStateBuilder,
        filterChangeSource: FilterSource,
        filterChange: (HotelSearchStateBuilder, List<String>) -> IrisHotelSearchFilterData?
    ): HotelSearchStateBuilder {
        return coroutineScope {
            val irisFilterData = filterChange(builder, builder.hotelIdList.orEmpty())
            val activeFilter = irisFilterData.toV8FilterData(builder.response?.cityIds.orEmpty(), builder.request?.location)
            activeFilter?.lastChangeSource = filterChangeSource
            builder.withIrisFilterData(irisFilterData).withActiveFilter(activeFilter)
            builder.sort?.let { changeSorting(it, builder) }
            builder
        }
    }

    /**
     * When the setting disallows display messages the list is always empty; otherwise null input
     * gives an empty list and empty messages are dropped.
     */
    internal fun List<DisplayMessage>?.toSearchDisplayMessages(): List<SearchDisplayMessage> {
        return when (applicationSettings.isDisplayMessagesFetchAllowed()) {
            true -> this.orEmpty().filter { it.isNotEmpty }.map {
                SearchDisplayMessage(
                    it.header,
                    it.text,
                    it.linkText,
                    it.linkUrl
                )
            }

            false -> listOf()
        }
    }

    /**
     * The sort map is looked up by the option's sortKey string; a missing points-descending list
     * or an empty one yields false.
     */
    internal fun hasResultsWithPoints(
        resultMap: Map<String, HotelResult>,
        hotelIdList: List<String>,
        response: IrisHotelSearchResponse
    ): Boolean {
        val idList = response.sortMap?.get(HotelSortOption.POINTS_DESCENDING.sortKey)

        // The entries of the sort map are indexes into hotelIdList, and only the first entry of the
        // points-descending list is checked. That index must lie within hotelIdList, because this
        // lookup is not bounds-checked.
        val index = idList?.firstOrNull() ?: return false

        val result = resultMap[hotelIdList[index]] ?: return false

        // True only when the top hotel in the points-descending order has a CASH_BACK_POINTS price
        // treatment; no treatments means false.
        return result.priceTreatment?.any { it.type == CASH_BACK_POINTS } ?: false
    }

    /**
     * Each flag is true when any badge has the matching key; the private-deal flag accepts both
     * the locked and unlocked keys.
     */
    private fun toDebugFilterInfo(badges: List<ResultBadge>): DebugFilterInfo {
        return DebugFilterInfo(
            badges.any { it.key == BadgeKey.HACKER_STAY },
            badges.any { it.key == BadgeKey.MOBILE_ONLY },
            badges.any { it.key == BadgeKey.PRIVATE_LOCKED || it.key == BadgeKey.PRIVATE_UNLOCKED },
            badges.any { it.key == BadgeKey.UNDERPRICED },
            badges.any { it.key == BadgeKey.MEMBER_RATE },
            badges.any { it.key == BadgeKey.INCLUDE_TAXES_AND_FEES })
    }

    /**
     * Null when the section or its amenity list is missing, so an empty section is distinguishable
     * only when amenities is an empty list.
     */
    private fun toFeaturedAmenities(source: IrisFeaturedAmenitiesSection?): FeaturedAmenities? {
        if (source == null) {
            return null
        }
        val amenities = source.amenities ?: return null
        return AmenitiesSummary(
            amenities = amenities.map { Amenity2(it.id, it.localizedTitle, it.localizedDescription, it.imageSrc) },
            showMore = source.showMore,
            displayCount = source.displayCount
        )
    }

    /**
     * Builds an IrisHotelResult from a detail entry and a possibly null result. Missing values
     * fall back to defaults: zero providers and stars, coordinates 0,0, distance 0.0 and an empty
     * local name. The strike-through price comes from the first badge that has one. Each cash-back
     * field comes from the first price treatment of its type.
     */
    private fun toHotelResult(
        result: HotelResult?,
        resultDetails: HotelResultDetail,
        memberRateTitles: Map<String, String>,
        watchState: WatchState,
        filterData: HotelFilterData?
    ): HotelSearchResult2 {
        return IrisHotelResult(
            resultDetails.hotelId,
            resultDetails.name,
            resultDetails.localName ?: "",
            resultDetails.coordinates?.let { LatLng(it.latitude, it.longitude) } ?: LatLng(0.0, 0.0),
            result?.providers ?: 0,
            resultDetails.starRating ?: 0,
            resultDetails.city,
            resultDetails.neighborhood,
            resultDetails.telephone,
            resultDetails.distance ?: 0.0,
            resultDetails.thumbnail,
            result?.cheapestProviderName,
            result?.cheapestProviderCode,
            result?.bookingUrl,
            result?.badges?.firstNotNullOfOrNull { it.strikeThroughPrice },
            resultDetails.userRating,
            resultDetails.noRatingMessage,
            resultDetails.personalizedRanking.toRanking(),
            resultDetails.trustYouBadges.orEmpty(),
            toDebugFilterInfo(result?.badges.orEmpty()),
            getBadges(result, memberRateTitles, filterData?.cancel?.isActive ?: false),
            result?.badges.orEmpty().toPriceType(),
            result?.price,
            resultDetails.priceHistoryHiLocal,
            resultDetails.shareUrl,
            resultDetails.rentalData?.localizedSleepsText,
            resultDetails.locationDescription,
            resultDetails.topAmenities?.mapNotNull { it.title } ?: listOf(),
            toFeaturedAmenities(resultDetails.featuredAmenities),
            result?.totalPrice,
            result?.badges?.toPropertyTypeText(),
            watchState,
            result?.cheapestProviderBookingId,
            result?.travelPolicy,
            result?.companyRestriction,
            result?.companyPreference,
            result?.approvalDetails,
            resultDetails.starsProhibited ?: false,
            resultDetails.propertyType,
            result?.priceTreatment?.find { it.type == CASH_BACK_POINTS }?.points,
            result?.priceTreatment?.find { it.type == CASH_BACK_PRICE }?.price,
            result?.priceTreatment?.find { it.type == CASH_BACK_PRICE }?.localizedPriceText,
            result?.priceTreatment?.find { it.type == CASH_BACK_PERCENT }?.savings,
            result?.priceTreatment?.find { it.type == CASH_BACK_STRIKE_THROUGH_PRICE }?.price,
            result?.priceTreatment?.find { it.type == PRICE_BEFORE_DISCOUNT }?.localizedPriceText,
            result?.isExplodedBookingOptions ?: false,
            result?.smartTags.toHotelResultSmartTag(),
            result?.irisHotelSearchResponsePrices?.toPriceBreakDown(),
            result?.universalLinkUrl,
            shareUrl2 = resultDetails.shareUrl,
            freeCancellationOption = if (result != null) {
                // A free-cancellation option is mapped only when the result exists; its badges use
                // the memberRateTitles passed in here.
                result.freeCancellationOption?.toHotelResultFreeCancellationOption(result, memberRateTitles)
            } else null
        )
    }

    /**
     * Precedence is hacker stay, then private locked, then private unlocked; a list with none of
     * these keys also gives DEAL.
     */
    private fun List<ResultBadge>.toPriceType(): PriceType {
        val isPV = this.any { it.key == BadgeKey.PRIVATE_LOCKED }
        val isPVUnlocked = this.any { it.key == BadgeKey.PRIVATE_UNLOCKED }
        val isHackerDeal = this.any { it.key == BadgeKey.HACKER_STAY }
        return when {
            isHackerDeal -> PriceType.DEAL
            isPV -> PriceType.PV
            isPVUnlocked -> PriceType.PV_UNLOCKED
            else -> PriceType.DEAL
        }
    }

    /**
     * The free-cancellation option's badges are appended only while the free-cancellation filter
     * is active, before mapping; badges that map to null are dropped. The final order is mapped
     * badges, then the non-refundable badge, then the company-recommended badge.
     */
    private fun getBadges(result: HotelResult?, memberRateTitles: Map<String, String>, isFreeCancellationFilterActive: Boolean): List<HotelResultItem> {
        val badges = result?.badges?.let {
            if (isFreeCancellationFilterActive) {
                it + result.freeCancellationOption?.badges.orEmpty()
            } else it
        }
        val resultBadges = badges?.mapNotNull { it.toHotelResultBadge(memberRateTitles, result?.priceTreatment) }.orEmpty().toMutableList()

        // False when the result or its badges are null, so the non-refundable badge is never added
        // for a hotel without badge data.
        val hasNoFreeCancellation = badges != null && badges.none { it.isFreeCancellation }

        // Business trips mark prepaid results that cannot be cancelled for free.
        if (applicationSettings.isBusinessTripMode && appConfig.Feature_K4B_Prepaid_Hotels() && hasNoFreeCancellation) {
            resultBadges.add(NonRefundableBadge)
        }

        // The company-recommended badge is added only when the company preference exists and marks
        // the hotel as recommended, using a localized title.
        result?.companyPreference?.let {
            if (it.isRecommended) {
                resultBadges += CompanyRecommendedBadge(application.getString(R.string.COMPANY_RECOMMENDED_BADGE))
            }
        }

        return resultBadges
    }

    /**
     * A badge without a key maps to null. The when has no else branch, so it has to cover every
     * BadgeKey value; a new key needs a branch here.
     */
    private fun ResultBadge.toHotelResultBadge(memberRateTitles: Map<String, String>, priceTreatment: List<PriceTreatment>?): HotelResultItem? {
        val type = this.key ?: return null

        return when (type) {
            BadgeKey.FREE_CANCELLATION -> FreeCancellationBadge
            BadgeKey.HACKER_STAY -> SplitBookingBadge
            BadgeKey.CASH_BACK -> CashBackBadge(title)
            BadgeKey.MOBILE_ONLY -> MobileRateBadge(this.savingsPercentage?.toDouble() ?: 0.0)
            BadgeKey.PRIVATE_LOCKED -> CouponBadge
            BadgeKey.PRIVATE_UNLOCKED -> PrivateDealBadge(strikeThroughPrice)
            BadgeKey.UNDERPRICED -> UnderPriceBadge(this.savingsPercentage?.toDouble() ?: 0.0)
            // Null unless the badge has an id, member rates are enabled in settings, and
            // memberRateTitles holds a title for that id.
            BadgeKey.MEMBER_RATE ->
                id?.let {
                    if (!applicationSettings.isHotelsMemberRatesEnabled()) null else it
                }?.let {
                    memberRateTitles[it]?.let {
                        MemberRateBadge(it)
                    }
                }
            BadgeKey.PREVIOUSLY_BOOKED -> PreviouslyBookedBadge
            // A provider-points badge without a title maps to null. When the first
            // cash-back-percent treatment comes from NAVER, a NaverBadge is built; otherwise a
            // ProviderPointsBadge is built from the same treatment fields.
            BadgeKey.PROVIDER_POINTS -> this.title?.let {
                if (priceTreatment?.find { it.type == CASH_BACK_PERCENT }?.provider == PriceProvider.NAVER) {
                    // priceTreatment is non-null here because its provider was just matched to
                    // NAVER, so the assertion cannot fail.
                    NaverBadge(title = it,
                        savings = priceTreatment!!.find { it.type == CASH_BACK_PERCENT }?.savings,
                        detailsUrl = priceTreatment.find { it.type == CASH_BACK_PRICE }?.detailsUrl,
                        providerLogoUrl = priceTreatment.find { it.type == CASH_BACK_PERCENT }?.providerLogo?.url?.url,
                        tooltipTitle = this.tooltipTitle,
                        tooltipText = this.tooltipText,
                        tooltipActionText = this.tooltipActionText)

                } else {
                    // Every lookup is null-safe, so a badge without price treatments still gets a
                    // ProviderPointsBadge with null savings, links and logo.
                    ProviderPointsBadge(title = it,
                        savings = priceTreatment?.find { it.type == CASH_BACK_PERCENT }?.savings,
                        detailsUrl = priceTreatment?.find { it.type == CASH_BACK_PRICE }?.detailsUrl,
                        providerLogoUrl = priceTreatment?.find { it.type == CASH_BACK_PERCENT }?.providerLogo?.url?.url,
                        tooltipTitle = this.tooltipTitle,
                        tooltipText = this.tooltipText,
                        tooltipActionText = this.tooltipActionText)
                }
            }
            // The details link prefers the cash-back-price treatment and falls back to the
            // price-before-discount one; the coupon code and discount texts all come from the
            // first price-before-discount treatment.
            BadgeKey.DISCOUNT_COUPON ->
                DiscountCouponBadge(
                    title = title,
                    savings = priceTreatment?.findByType(CASH_BACK_PERCENT)?.savings,
                    detailsUrl = priceTreatment?.findByType(CASH_BACK_PRICE)?.detailsUrl ?: priceTreatment?.findByType(PRICE_BEFORE_DISCOUNT)?.detailsUrl,
                    coupon = priceTreatment?.findByType(PRICE_BEFORE_DISCOUNT)?.discountCode,
                    discountText = priceTreatment?.findByType(PRICE_BEFORE_DISCOUNT)?.localizedDiscountText,
                    localizedPriceBeforeDiscount = priceTreatment?.findByType(PRICE_BEFORE_DISCOUNT)?.localizedPriceText,
                    localizedSavingsText = priceTreatment?.findByType(PRICE_BEFORE_DISCOUNT)?.localizedSavingsText,
                    tooltipTitle = this.tooltipTitle,
                    tooltipText = this.tooltipText,
                    tooltipActionText = this.tooltipActionText
                )
            BadgeKey.PREFERRED -> PreferredBadge(this.title)
            BadgeKey.PROMOTED -> PromotedBadge(this.title)
            // Property-type badges never become visual badges; their title reaches the result
            // through toPropertyTypeText instead.
            BadgeKey.PROPERTY_TYPE -> null
            BadgeKey.INCLUDE_TAXES_AND_FEES -> TaxesIncludedBadge
        }
    }

    /**
     * The option's badges are mapped with the owning result's price treatments, not with any of
     * the option's own.
     */
    private fun IrisFreeCancellationOption.toHotelResultFreeCancellationOption(result: HotelResult, memberRateTitles: Map<String, String>): FreeCancellationOption {
        return FreeCancellationOption(
            this.badges?.mapNotNull { it.toHotelResultBadge(memberRateTitles, result.priceTreatment) },
            this.bookingUrl,
            this.cheapestProviderCode,
            this.cheapestProviderName,
            this.price,
            this.totalPrice
        )
    }

    /**
     * A null source or an empty label gives no tag; only the COMMENT icon is kept, and any other
     * icon becomes DEFAULT.
     */
    private fun SmartTagSource?.toHotelResultSmartTag(): SmartTag? {
        return if (this != null && !this.label.isNullOrEmpty())
            SmartTag(this.label!!, if (this.icon == SmartTagIcon.COMMENT) SmartTagIconType.COMMENT else SmartTagIconType.DEFAULT)
        else null
    }

    /**
     * Takes the first property-type badge that has a non-blank title; none gives null.
     */
    private fun List<ResultBadge>.toPropertyTypeText(): String? {
        return this.find { it.key == BadgeKey.PROPERTY_TYPE && !it.title.isNullOrBlank() }?.title
    }

    /**
     * Null when there is no ranking or it has no type; the when lists all three ranking types, and
     * the date is passed through even when null.
     */
    private fun PersonalizedRanking?.toRanking(): HotelRanking? {
        if (this == null) {
            return null
        }
        val rankingType = type ?: return null
        return RankingSummary(
            type = when (rankingType) {
                RankingType.PREVIOUSLY_BOOKED -> DateType.PREVIOUSLY_BOOKED
                RankingType.PREVIOUSLY_CLICKED -> DateType.PREVIOUSLY_CLICKED
                RankingType.PREVIOUSLY_SAVED -> DateType.PREVIOUSLY_SAVED
            },
            date = date
        )
    }

    /**
     * Copies only the nightly and total price into a local HotelPrices implementation.
     */
    private fun IrisPriceBreakdown.toPriceBreakDown(): HotelPrices {
        return PriceSummary(nightlyPrice = nightlyPrice, totalPrice = totalPrice)
    }

    /**
     * Rebuilds the search data with new watch states. The copy always gets the search watch state
     * and saved response. Results are rewritten only when the first one is an IrisHotelResult, and
     * every result is then cast to that type. Non-Iris result lists come back with their results
     * unchanged.
     */
    override fun setWatchStates(currentSearchData: HotelSearchData, searchWatchState: WatchState, getSavedResponse: GetSavedResponse?): HotelSearchData {
        val builder = HotelSearchStateBuilder().apply {
            withSearchData(currentSearchData)
            withWatchState(searchWatchState)
            withGetSavedResponse(getSavedResponse)
        }

        // A null saved response, or one without a saved list, marks every result UNDETERMINED
        // rather than NOT_WATCHED.
        val savedResultsIds = getSavedResponse?.saved?.map { it.resultId }?.toSet()

        if (currentSearchData.allResults.isNotEmpty() && currentSearchData.allResults.first() is IrisHotelResult) {
            val updatedAllResults: MutableList<HotelSearchResult2> = mutableListOf()
            if (savedResultsIds == null) {
                updatedAllResults.addAll(currentSearchData.allResults.map { IrisHotelResult(it as IrisHotelResult, WatchState.UNDETERMINED) })
            } else {
                updatedAllResults.addAll(currentSearchData.allResults.map { IrisHotelResult(it as IrisHotelResult, if (savedResultsIds.contains(it.hotelId)) WatchState.WATCHED else WatchState.NOT_WATCHED) })
            }

            // The similar and visible lists are rebuilt from the updated results, so the same
            // hotel shows one watch state everywhere; similar results missing from the map are
            // dropped.
            val updatedAllResultsMap = updatedAllResults.associateBy { it.hotelId }
            val updatedSimilarResults = currentSearchData.resultsSimilarToNoOrLowRemaining.mapNotNull { updatedAllResultsMap[it.hotelId] }
            val updatedVisibleResultsWithAds: List<SearchResultItem> = replaceVisibleResults(updatedAllResultsMap, currentSearchData.visibleResultsWithAds)

            builder.apply {
                withAllResults(updatedAllResults)
                withResultsSimilarToNoOrLowRemaining(updatedSimilarResults)
                withVisibleResultsWithAds(updatedVisibleResultsWithAds)
                withGetSavedResponse(getSavedResponse)
            }
        }

        return builder.build()
    }

    /**
     * Similar results are stored only when the no-or-low banner is visible on a HotelSearchState;
     * in every other case the same instance is returned untouched.
     */
    override fun setNoOrLowSimilarResults(currentSearchData: HotelSearchData, similarResults: List<HotelSearchResult2>): HotelSearchData {
        return if (currentSearchData is HotelSearchState && currentSearchData.noOrLowResultsStatus != NoOrLowResultsStatus.NOT_VISIBLE) {
            HotelSearchStateBuilder().withSearchData(currentSearchData).withResultsSimilarToNoOrLowRemaining(similarResults).build()
        } else currentSearchData
    }

    /**
     * Without a location filter the request is returned as is; a location lacking either
     * coordinate is passed to withAttributes as null.
     */
    override fun mergeFilterDataIntoRequest(request: IrisHotelRequestAdapter, filterState: HotelFilterData?): IrisHotelRequestAdapter {
        if (filterState?.location == null) {
            return request
        }
        return request.withAttributes(filterState.location?.takeIf {
            it.selectedLatitude != null && it.selectedLongitude != null }?.run {
            IrisHotelSearchLatLon(selectedLocation, selectedLatitude!!.toDouble(), selectedLongitude!!.toDouble())
        })
    }

    /**
     * Reapplies the builder's active your-filters with the flag set to true and records the change
     * as coming from filter history.
     */
    override suspend fun resetYourFilters(builder: HotelSearchStateBuilder) {
        changeFilters(builder, FilterSource.FILTER_HISTORY) { searchBuilder, hotelIdList ->
            filterAndSortingEvaluator.applyFilterSelections(searchBuilder.irisFilterData, searchBuilder.activeYourFilters.orEmpty(), true, hotelIdList)
        }
    }

    /**
     * Applies the given your-filter entries with the flag set to false, also as a filter-history
     * change.
     */
    override suspend fun updateYourFilter(yourFilters: List<StreamingPollYourFiltersEntry>, builder: HotelSearchStateBuilder) {
        changeFilters(builder, FilterSource.FILTER_HISTORY) { searchBuilder, hotelIdList ->
            filterAndSortingEvaluator.applyFilterSelections(searchBuilder.irisFilterData, yourFilters, false, hotelIdList)
        }
    }

    /**
     * Maps one poll response into the builder. coroutineScope waits for every async child below,
     * and a failure in one cancels the others and is rethrown to the caller. Independent steps run
     * concurrently on the default dispatcher, and the builder is written in one chain at the end.
     */
    override suspend fun generateSearchData(
        response: IrisHotelSearchResponse,
        resultMap: Map<String, HotelResult>,
        resultDetailMap: Map<String, HotelResultDetail>,
        hotelIdList: List<String>,
        getSavedResponse: GetSavedResponse?,
        builder: HotelSearchStateBuilder
    ) {
        coroutineScope {
            // Timing is recorded before any mapping, so the first and final phase timestamps
            // reflect when the response arrived.
            mapFirstPhaseFinishNanos(builder, response)
            mapFinishNanos(builder, response)

            // The builder's sort wins; otherwise the place type and whether the request location
            // type is in locationTypesSet choose the default.
            val irisSort = toIrisHotelSort(
                builder.sort,
                response.placeType,
                builder.request?.location?.locationType in locationTypesSet
            )
            // A request must already be on the builder; the non-null assertion throws when it is
            // not.
            val request = builder.request!!

            // The builder's Iris filters are merged only while active, so inactive earlier
            // selections do not override the response's filter data.
            val irisFilterData = filterAndSortingEvaluator.mergeFilters(
                response.filterData,
                builder.irisFilterData?.takeIf { it.isActive },
                hotelIdList
            )

            // The app-side filter is needed both for the state and, through the free-cancellation
            // filter, for badge mapping in allResultsDeferred.
            val filterDataDeferred = async(dispatchers.default) {
                irisFilterData.toV8FilterData(response.cityIds.orEmpty(), request.location)
            }

            // Returns indexes into hotelIdList, converted to ids once awaited.
            val filteredIndexesDeferred = async(dispatchers.default) {
                filterAndSortingEvaluator.applyFilters(hotelIdList, irisFilterData)
            }

            // Waits on filterDataDeferred inside this task. Member-rate titles default to empty
            // strings, and the saved ids become null when there is no saved response.
            val allResultsDeferred = async(dispatchers.default) {
                mapAllResults(
                    response.memberRates?.mapValues { it.value.title.orEmpty() }.orEmpty(),
                    getSavedResponse?.saved?.map { it.resultId }?.toSet(),
                    hotelIdList,
                    resultMap,
                    resultDetailMap,
                    filterDataDeferred.await()
                )
            }

            // Sorting uses the response's own sort map, not the builder's stored one.
            val sortedIdsDeferred = async(dispatchers.default) {
                filterAndSortingEvaluator.applySorting(hotelIdList, response.sortMap, irisSort)
            }

            val displayMessagesDeferred = async(dispatchers.default) {
                response.displayMessages.toSearchDisplayMessages()
            }

            // These four must finish before visible ids, cheapest results and collation can start,
            // since all of those need filtered ids, sorted ids or the results map.
            val filterData = filterDataDeferred.await()
            val filteredHotelIds = mapIndexesToHotelIds(hotelIdList, filteredIndexesDeferred.await())
            val allResults = allResultsDeferred.await()
            val sortedIds = sortedIdsDeferred.await()

            // Later results with a repeated hotelId replace earlier ones in this map.
            val allResultsMap = allResults.associateBy { it.hotelId }

            // Visible ids are the sorted ids that passed the filters and have a mapped result,
            // matching the rule in changeSorting.
            val visibleIdsDeferred = async(dispatchers.default) {
                filterAndSortingEvaluator.combineFilteredAndSorted(filteredHotelIds, sortedIds)
                    .filter { it in allResultsMap.keys }
            }

            val activeYourFiltersDeferred = async(dispatchers.default) {
                filterAndSortingEvaluator.getActiveYourFilters(response.yourFilters, irisFilterData)
            }

            // Best results per sort are computed from the filtered ids, then keyed by app sort
            // type.
            val cheapestResultsDeferred = async(dispatchers.default) {
                filterAndSortingEvaluator.findBestResultPerSort(hotelIdList, response.sortMap, filteredHotelIds, allResultsMap, request)
                    .mapCheapestResultsBySort(allResultsMap)
            }

            // Reads only the raw result map, so it does not wait on any mapped results.
            val hasResultsWithPointsDeferred = async(dispatchers.default) {
                hasResultsWithPoints(resultMap, hotelIdList, response)
            }

            // Needed by collation and the hidden-results count, so it is awaited before either is
            // started.
            val visibleIds = visibleIdsDeferred.await()

            val sortedResults = sortedIds.mapNotNull { allResultsMap[it] }

            // A response without draleVik data keeps the values from the previous poll instead of
            // clearing them.
            val draleVikConfig = response.draleVikConfig ?: builder.draleVikConfig

            val draleVikSortMap = response.draleVikSortMap ?: builder.draleVikSortMap

            val visibleResultsWithAdsDeferred = async(dispatchers.default) {
                collator.collate(
                    filterAndSortingEvaluator.applyHotelsDebugFilters(allResultsMap),
                    visibleIds, sortedIds, filteredHotelIds, irisSort, draleVikConfig, draleVikSortMap
                )
            }

            // Unlike the sort step, this reads the request location's type directly, so a missing
            // request has already failed at the assertion above.
            val searchLocationType = toSearchLocationType(response.placeType, request.location.locationType)
            val roomCount = request.ptc.roomCount
            val dayCount = request.dates.dayCount

            // Uses the request's real room and night counts, unlike the hidden-results check,
            // which always prices one room for one night.
            val resultsWithPriceOrSearchCompleteDeferred = async(dispatchers.default) {
                mapResultsWithPriceOrSearchComplete(response, sortedResults, roomCount, dayCount)
            }
            val cheaperResultsHiddenDeferred = async(dispatchers.default) {
                mapCheaperResultsHiddenByFilters(irisFilterData, sortedIds, visibleIds, allResultsMap)
            }
            // Runs on the calling coroutine while the async tasks are still working; it only logs
            // and does not change the state.
            checkCurrency(response, currencyRepository.selectedCurrencyCode)

            // Awaiting in this order only sets when each value is read; the work itself has
            // already been running in parallel.
            val yourFilters = activeYourFiltersDeferred.await()
            val cheapestByFilters = cheapestResultsDeferred.await()
            val displayMessages = displayMessagesDeferred.await()
            val hasResultsWithPoints = hasResultsWithPointsDeferred.await()
            val visibleResultsWithAds = visibleResultsWithAdsDeferred.await()
            val resultsWithPriceOrSearchComplete = resultsWithPriceOrSearchCompleteDeferred.await()
            val cheaperResultsHidden = cheaperResultsHiddenDeferred.await()

            // The chain runs in order, so withIsRefreshUpdate reads the isSearchComplete value set
            // just before it and clears the refresh flag once the search completes. The location
            // filter shows when one exists and the place is not a region or country, including a
            // null place type. Similar results are cleared for setNoOrLowSimilarResults to fill.
            // The stored sort comes from irisSort, which maps back without throwing.
            builder
                .withResponse(response)
                .withStatus(response.hotelSearchStatus)
                .withIsThereResultsWithPricesOrSearchComplete(resultsWithPriceOrSearchComplete)
                .withIsStarsProhibited(response.isStarsProhibited)
                .withIsPrivateLockedResultAvailable(response.meta?.isPrivateDealsLocked ?: false)
                .withIsSearchComplete(response.isSearchComplete)
                .withIsFirstPhaseComplete(response.isFirstPhaseComplete)
                .withCityCenter(response.cityCenter)
                .withIsRefreshUpdate(if (builder.isSearchComplete) false else builder.isRefreshUpdate)
                .withIsHotelLocationFilterVisible(filterData?.location != null && response.placeType?.isRegionOrCountry() != true)
                .withIsFiltersHideAllResults(sortedResults.isNotEmpty() && visibleIds.isEmpty())
                .withNoOrLowResultsStatus(if (visibleIds.size < sortedIds.size && visibleIds.size <= applicationSettings.noOrLowResultsThreshold) NoOrLowResultsStatus.V2 else NoOrLowResultsStatus.NOT_VISIBLE)
                .withCheaperResultsHiddenByFilters(cheaperResultsHidden.first)
                .withCheapestResultHiddenByFilters(cheaperResultsHidden.second)
                .withFailureExplanation(response.streamingPollError)
                .withDisplayMessages(displayMessages)
                .withHasResultsWithPoints(hasResultsWithPoints)
                .withIsKoreanLocation((response.countryCodes ?: listOf()).any { it == KOREAN_COUNTRY_CODE })
                .withSearchId(response.searchId)
                .withCurrencyCode(response.currencyCode)
                .withSharingPath(response.shareUrl)
                .withFatal(response.fatal)
                .withSortMap(response.sortMap)
                .withTravelPolicySummary(response.travelPolicySummary)
                .withIsCubaSearch(response.meta?.isCubaSearch ?: false)
                .withIsSafePollResponseAvailable(true)
                .withVisibleResultsCount(visibleResultsWithAds.count { it is HotelSearchResult2 })
                .withAllResults(allResults)
                .withIsAllResultsEmpty(allResults.isEmpty())
                .withResponseNumRooms(roomCount)
                .withResponseNumNights(dayCount)
                .withActiveFilter(filterData)
                .withResultsSimilarToNoOrLowRemaining(listOf())
                .withVisibleResultsWithAds(visibleResultsWithAds)
                .withDraleVikConfig(draleVikConfig)
                .withDraleVikSortMap(draleVikSortMap)
                .withHotelIdList(hotelIdList)
                .withIrisResultDetails(resultDetailMap.values.toList())
                .withIrisFilterData(irisFilterData)
                .withActiveYourFilters(yourFilters)
                .withCheapestResultsPerSort(cheapestByFilters)
                .withLocationType(searchLocationType)
                .withSort(toV8HotelSort(irisSort))
                .withSupportedPriceModes(response.supportedPriceModes?.availableModes.toPriceOptionsHotels())
                .withCurrentPriceMode(response.supportedPriceModes?.currentMode.toPriceOptionHotel())
                .withGetSavedResponse(getSavedResponse)
        }
    }

    /**
     * Local implementation used by toFeaturedAmenities to return amenities without a dedicated
     * model class.
     */
    private class AmenitiesSummary(
        override val amenities: List<Amenity2>,
        override val showMore: Boolean,
        override val displayCount: Int
    ) : FeaturedAmenities

    /**
     * Local implementation returned by toPriceBreakDown.
     */
    private class PriceSummary(
        override val nightlyPrice: BigDecimal?,
        override val totalPrice: BigDecimal?
    ) : HotelPrices

    /**
     * Local implementation returned by toRanking.
     */
    private class RankingSummary(
        override val type: DateType,
        override val date: LocalDate?
    ) : HotelRanking

    /**
     * The one-room, one-night constants make the hidden-results price comparison independent of
     * the search's room and night counts; the country code is matched exactly against the
     * response's country codes.
     */
    companion object {
        private const val DAY_COUNT_FOR_INFO_PRICE_CHECKING = 1
        private const val KOREAN_COUNTRY_CODE = "KR"
        private const val ROOM_COUNT_FOR_INFO_PRICE_CHECKING = 1
    }
}
