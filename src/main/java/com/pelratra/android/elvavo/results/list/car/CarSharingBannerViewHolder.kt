/*
 * Fills the car sharing banner row with the number of car sharing results and makes the whole
 * banner clickable. The click invokes the callback supplied by the delegate.
 */
package com.pelratra.android.elvavo.results.list.car

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.CarSharingBannerBinding
import com.pelratra.android.elvavo.results.list.car.CarSharingData

/**
 * View holder for the car sharing banner; a click on the banner invokes the callback.
 */
class CarSharingBannerViewHolder(itemView: View, private val callback: () -> Unit) : ItemViewHolder<CarSharingData>(itemView) {
    /**
     * Bound once per holder, so each bind call reuses the same view references.
     */
    private val binding = CarSharingBannerBinding.bind(itemView)

    override fun bind(data: CarSharingData) {
        binding.carSharingCount.text = itemView.context.getString(R.string.CAR_SHARING_BANNER_RESULT_COUNT, data.carSharingResultCount)

        // setOnClickListener replaces any earlier listener, so a recycled banner keeps only one.
        binding.root.setOnClickListener {
            callback()
        }
    }
}
