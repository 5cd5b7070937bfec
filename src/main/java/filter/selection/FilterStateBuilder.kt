package filter.selection

import search.results2.BundleSerializable
import searchfilters.SearchFilterData as FilterData

/**
 * Provides functions to create an encoded string for the current filter state.
 */
interface FilterStateBuilder<DataType : FilterData, in ValuesType : BundleSerializable> {
    /**
     * Creates a encoded string for the current filter state.
     *
     * @param filterSelections The current filter selections
     * @param filterData The current filter data
     */
    suspend fun buildFilterState(filterSelections: ValuesType?, filterData: DataType?): String

    /**
     * Creates a encoded string for the current filter state.
     *
     * @param filterData The current filter data
     */
    fun buildFilterState(filterData: DataType): String
}
