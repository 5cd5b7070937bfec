/*
 * Holds the display state of one carousel filter item as an immutable value.
 */
package app.stay

/**
 * id, parentId, color, imagePath, price and localizedDescription may be null; every other field is
 * required.
 */
data class StayCityCarouselValueSetFilterItem(
    val id: String?,
    val parentId: String?,
    val color: PriceRank?,
    val imagePath: String?,
    val price: Price2?,
    val count: Int,
    val isInteractable: Boolean,
    val isDisabled: Boolean,
    val localizedDescription: String?,
    val displayValue: String,
    val photoUrl: Url,
    val isMostPopular: Boolean,
    val isSelected: Boolean
)
