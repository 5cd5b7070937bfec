/*
 * Binds one amenity row. The name fills both the label and the icon's content description, and the
 * icon drawable is loaded from the model's iconRes resource id.
 */
package com.pelratra.android.search.details.stays.ui

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.search.details.stays.databinding.StaysDetailsAmenitiesItemBinding
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsAmenityModel

class AmenityViewHolder(private val binding: StaysDetailsAmenitiesItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: StaysDetailsAmenityModel?) {
        binding.amenityIcon.run {
            contentDescription = model?.name ?: ""
        }
        // With a null model the drawable is set to null, which clears any icon left over from a
        // recycled row.
        binding.amenityIcon.setImageDrawable(
            model?.run {
                ContextCompat.getDrawable(
                    itemView.context,
                    iconRes
                )
            }
        )
        binding.amenityText.text = model?.name ?: ""
    }
}
