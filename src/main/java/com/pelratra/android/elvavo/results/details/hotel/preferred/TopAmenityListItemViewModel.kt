package com.pelratra.android.elvavo.results.details.hotel.preferred

import android.view.View
import com.pelratra.android.R

/**
 * One tile of the promoted stay's top amenities carousel (TopAmenityItemBinding): image, title,
 * description and the tile's tap.
 */
data class TopAmenityListItemViewModel(
    val imageUrl: String?,
    val title: String?,
    val description: String?,
    val onItemClicked: View.OnClickListener?,
) {
    val imagePlaceholderResId: Int = R.drawable.no_hotel_placeholder
}
