/*
 * A filter set that carries its id and selectable items, plus a separate list of popular result
 * entries shown with them.
 */
package app.stay

data class PopularResultsFilter(override val id: String?, override val items: List<StayValueSetFilterItem>, val popularResults: List<StayPopularEntry>): FilterSet {
    override fun toString(): String =
        "StayPopularResultsValueSetFilter(id=$id, items=$items, popularResults=$popularResults)"
}
