/*
 * Holds one amenity filter option: optional icon, display name and selection state.
 */
package app.stay

data class StayAmenityValueSetFilterItem(
    val icon: String?,
    val localizedName: String,
    val isSelected: Boolean,
)
