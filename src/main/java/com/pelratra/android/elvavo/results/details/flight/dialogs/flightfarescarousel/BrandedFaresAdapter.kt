/*
 * Adapter for the branded fares dialog: rows inflated from FareFamilyItemBindingBase are bound
 * with the current tab and a multi-fare flag, and each select button reports its row's FareFamily.
 */
package com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.databinding.FareFamilyItemBindingBase

/**
 * Adapter to show the list of [FareFamily], displayed in the BrandedFares dialog
 */
internal class BrandedFaresAdapter : BaseBrandedFaresAdapter<FareFamilyViewHolder>() {
    override fun onBindViewHolder(holder: FareFamilyViewHolder, position: Int) {
        val item = getItem(position)
        // The third argument is true only when the list holds two or more fares.
        holder.bind(item, currentTabPosition, currentList.size > 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareFamilyViewHolder {
        val binding = FareFamilyItemBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = FareFamilyViewHolder(binding)
        binding.fareSelectButton.setOnClickListener {
            // Taps while the holder has no adapter position, such as during removal, are ignored
            // because getItem cannot take NO_POSITION.
            if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val fareFamily = getItem(viewHolder.bindingAdapterPosition).fareFamily
                itemClickedListener?.invoke(fareFamily)
            }
        }
        return viewHolder
    }
}
