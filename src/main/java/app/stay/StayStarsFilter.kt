/*
 * FilterSet of star value items, with an id and a star-rating flag.
 */
package app.stay

data class StayStarsFilter(
    override val id: String?,
    override val items: List<StayValueSetFilterItem>,
    val isUseStarRatings: Boolean,
) : FilterSet
