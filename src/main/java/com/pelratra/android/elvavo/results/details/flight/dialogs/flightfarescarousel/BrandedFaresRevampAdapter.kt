/*
 * Carousel variant of the fare-family adapter: rows inflate FareFamilyCarouselItemBinding, are
 * bound with the current tab only, and report the tapped row's FareFamily through the base
 * listener.
 */
package com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.databinding.FareFamilyCarouselItemBinding

internal class BrandedFaresRevampAdapter : BaseBrandedFaresAdapter<FareFamilyCarouselViewHolder>() {
    /**
     * Unlike BrandedFaresAdapter, no multi-fare flag is passed here.
     */
    override fun onBindViewHolder(holder: FareFamilyCarouselViewHolder, position: Int) = holder.bind(getItem(position), currentTabPosition)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareFamilyCarouselViewHolder {
        val binding = FareFamilyCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = FareFamilyCarouselViewHolder(binding)

        binding.fareSelectButton.setOnClickListener {
            // Taps that arrive while the holder has no adapter position are dropped, because
            // getItem cannot take NO_POSITION.
            if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val fareFamily = getItem(viewHolder.bindingAdapterPosition).fareFamily
                itemClickedListener?.invoke(fareFamily)
            }
        }
        return viewHolder
    }
}
