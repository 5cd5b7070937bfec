/*
 * Shows a mixed list of amenity rows in a RecyclerView, picking one of three layouts for each item
 * from its model class. getItemViewType maps the item's class to a view-type code, and
 * onCreateViewHolder inflates the binding for that code and wraps it in a holder. onBindViewHolder
 * then casts the item at that position back to the model the holder expects. Because this is a
 * ListAdapter using DefaultDiffCallback, callers change the contents only through submitList, and
 * row updates come from diffing the old list against the new one.
 */
package com.pelratra.android.search.details.stays.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.diff.DiffableItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.DefaultDiffCallback
import com.pelratra.android.search.details.stays.databinding.StaysDetailsAmenitiesGroupBinding
import com.pelratra.android.search.details.stays.databinding.StaysDetailsAmenitiesItemBinding
import com.pelratra.android.search.details.stays.databinding.StaysDetailsAmenitiesItemGroupedBinding
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsAmenityGroupModel
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsAmenityModel
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsGroupedAmenityModel

class AmenitiesAdapter : ListAdapter<DiffableItem, RecyclerView.ViewHolder>(DefaultDiffCallback()) {

    companion object {
        /**
         * Codes start at 1 so that 0 stays free for items whose class matches none of the three
         * models.
         */
        private const val VIEW_TYPE_GROUP = 1
        private const val VIEW_TYPE_AMENITY = 2
        private const val VIEW_TYPE_GROUPED_AMENITY = 3
    }

    override fun getItemViewType(position: Int): Int {
        // The checks run in order and the first match wins, so the grouped-amenity check runs
        // before the plain amenity one. An item of any other DiffableItem type gets 0.
        return when (val item = getItem(position)) {
            is StaysDetailsAmenityGroupModel -> VIEW_TYPE_GROUP
            is StaysDetailsGroupedAmenityModel -> VIEW_TYPE_GROUPED_AMENITY
            is StaysDetailsAmenityModel -> VIEW_TYPE_AMENITY
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_GROUP ->
                StaysDetailsAmenitiesGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let {
                    AmenityGroupViewHolder(it)
                }
            VIEW_TYPE_GROUPED_AMENITY ->
                StaysDetailsAmenitiesItemGroupedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let {
                    // Grouped amenities get StayNameViewHolder over the grouped item layout.
                    StayNameViewHolder(it)
                }
            // Code 0, given to unrecognised items, falls back to the plain amenity layout, and so
            // does any other code through the else branch.
            VIEW_TYPE_AMENITY, 0 ->
                StaysDetailsAmenitiesItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let {
                    AmenityViewHolder(it)
                }
            else ->
                StaysDetailsAmenitiesItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let {
                    AmenityViewHolder(it)
                }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An unrecognised item gets an AmenityViewHolder, so its `as?` cast yields null rather
        // than throwing.
        when (holder) {
            is AmenityGroupViewHolder -> holder.bind(getItem(position) as? StaysDetailsAmenityGroupModel)
            is StayNameViewHolder -> holder.bind(getItem(position) as? StaysDetailsGroupedAmenityModel)
            is AmenityViewHolder -> holder.bind(getItem(position) as? StaysDetailsAmenityModel)
        }
    }
}
