/*
 * Pairs an optional identifier with a non-null, possibly empty list of city carousel items.
 */
package app.stay

data class StayCityCarouselValueSetFilter(
    val id: String?,
    val items: List<StayCityCarouselValueSetFilterItem>,
)
