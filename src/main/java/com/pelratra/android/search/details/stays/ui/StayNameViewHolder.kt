/*
 * Holder whose root view shows the name of a grouped amenity.
 */
package com.pelratra.android.search.details.stays.ui

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.search.details.stays.databinding.StaysDetailsAmenitiesItemGroupedBinding
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsGroupedAmenityModel

class StayNameViewHolder(private val binding: StaysDetailsAmenitiesItemGroupedBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: StaysDetailsGroupedAmenityModel?) {
        // A null model clears the text, so a recycled row never keeps an old name.
        binding.root.text = model?.name ?: ""
    }
}
