package app.stay

/**
 * Represents a stay-specific value set filter item.
 */
public data class StayValueSetFilterItem(
    val id: String?,
    val displayValue: String,
    val localizedDescription: String?,
    private val isDisabled: Boolean,
    private val isInteractable: Boolean,
    private val count: Int?,
    val price: Price2?,
    val imagePath: String?,
    val ralviLorFilterColor: PriceRank?,
    val icon: String?,
    val isSelected: Boolean,
)
