package hotels.result

import kotlinx.serialization.Serializable

/**
 * Single amenity entry of a stay.
 *
 * @property icon icon of the amenity
 * @property localizedCategory the category as localized string
 * @property category enum category of this amenity
 * @property localizedName localized name of the amenity
 * @property code a code representing this amenity
 * @property disabled if the amenity is disabled
 */
@Serializable
data class StayAmenity(
    val icon: String? = null,
    val localizedCategory: String? = null,
    val category: AmenityCategory? = null,
    val localizedName: String? = null,
    val code: String? = null,
    val disabled: Boolean? = null,
)
