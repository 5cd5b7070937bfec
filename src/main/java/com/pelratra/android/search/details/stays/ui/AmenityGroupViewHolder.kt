/*
 * Binds a group heading row whose root view is itself the text view. It shows the group title, or
 * empty text when the model is null.
 */
package com.pelratra.android.search.details.stays.ui

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.search.details.stays.databinding.StaysDetailsAmenitiesGroupBinding
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsAmenityGroupModel

class AmenityGroupViewHolder(private val binding: StaysDetailsAmenitiesGroupBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: StaysDetailsAmenityGroupModel?) {
        binding.root.text = model?.title ?: ""
    }
}
