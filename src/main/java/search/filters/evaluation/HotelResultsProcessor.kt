package search.filters.evaluation

import app.iris.filter.HotelFilterSet
import app.iris.filter.IrisHotelSearchFilterData
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.iris.v1.hotels.model.HotelSortOption
import search.results2.SearchResultItem

/**
 * Filters and sorts a stays poll's results on the device: applies the user's filter selections
 * to the server's filters, picks the results that pass and orders them, and finds each sort's
 * best result.
 */
interface HotelResultsProcessor {

    /** The indexes, in [hotelIdList], of the results that pass [filterData]. */
    fun applyFilters(hotelIdList: List<String>, filterData: HotelFilterSet?): List<Int>

    fun applyFilterSelections(
        filter: IrisHotelSearchFilterData?,
        yourFilters: List<StreamingPollYourFiltersEntry>,
        isReset: Boolean,
        hotelIdList: List<String>,
    ): IrisHotelSearchFilterData?

    fun isFilterSelectionListSelected(filter: IrisHotelSearchFilterData?, selectionList: List<FilterSelection>): Boolean

    /**
     * The response's filter history entries, in order, each marked selected when all its filter
     * selections hold in [filterData]; none when the response has no history.
     */
    fun getActiveYourFilters(
        yourFilters: List<StreamingPollYourFiltersEntry>?,
        filterData: IrisHotelSearchFilterData?,
    ): List<StreamingPollYourFiltersEntry> = yourFilters.orEmpty().map {
        StreamingPollYourFiltersEntry(it, isFilterSelectionListSelected(filterData, it.filterSelections))
    }

    fun applySorting(hotelIdList: List<String>, sortMap: Map<String, List<Int>>?, irisHotelSort: HotelSortOption?): List<String>

    fun combineFilteredAndSorted(filteredIds: Set<String>, sortedIds: List<String>): List<String>

    fun findBestResultPerSort(
        hotelIdList: List<String>,
        sortMap: Map<String, List<Int>>?,
        filteredIds: Set<String>,
        allResultsMap: Map<String, HotelSearchResult2>,
        request: StaysSearchRequest?,
    ): Map<HotelSortOption, String>

    fun applyHotelsDebugFilters(originalResultsMap: Map<String, SearchResultItem>): Map<String, SearchResultItem>

    fun getDefaultSorting(request: StaysSearchRequest): HotelSortOption

    fun mergeFilters(
        baseFilter: IrisHotelSearchFilterData?,
        changesToApply: IrisHotelSearchFilterData?,
        hotelIdList: List<String>,
    ): IrisHotelSearchFilterData?
}
