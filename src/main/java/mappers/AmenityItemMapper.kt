package mappers

import com.pelratra.android.R
import com.pelratra.android.search.details.stays.modular.model.Amenity
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsAmenityModel
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsGroupedAmenityModel

/**
 * A stay's amenity as the details page lists it: with an icon in the top and icon lists, as a
 * plain label inside its group. The amenity code identifies the row.
 */
object AmenityItemMapper {

    fun toItemModel(amenity: Amenity): StaysDetailsAmenityModel =
        StaysDetailsAmenityModel(amenity.amenityCode, amenity.displayName, R.drawable.ic_check_circle_primary)

    fun toGroupedItemModel(amenity: Amenity): StaysDetailsGroupedAmenityModel =
        StaysDetailsGroupedAmenityModel(amenity.amenityCode, amenity.displayName)
}
