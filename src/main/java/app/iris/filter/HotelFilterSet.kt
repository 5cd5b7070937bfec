/*
 * Exposes a filter set's range filters and value-set filters separately.
 */
package app.iris.filter

interface HotelFilterSet {
    val rangeFilters: List<IrisHotelSearchRangeFilter>
    val valueSetFilters: List<IrisHotelSearchValueSetFilter>
}
