/*
 * Binds the footer row: sets the toggle text and click action, and shows or hides both the text
 * and the divider according to showBottomView.
 */
package com.pelratra.android.elvavo.results.details.flight

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.databinding.ViewDetailsFlightAmenitiesShowAllToggleBinding

class ShowAllToggleViewHolder(private val binding: ViewDetailsFlightAmenitiesShowAllToggleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FlightAmenityItem.FooterItem) {
        with(binding.toggleText) {
            isVisible = item.showBottomView
            text = item.text
            // Each bind replaces the listener, so a recycled row calls the current item's
            // callback.
            setOnClickListener { item.onTextClick() }
        }
        binding.divider.isVisible = item.showBottomView
    }
}
