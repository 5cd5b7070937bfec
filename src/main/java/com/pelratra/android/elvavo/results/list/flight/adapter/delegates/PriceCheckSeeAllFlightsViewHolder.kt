/*
 * Shows the button that expands the price check results to all flights. The click listener is set
 * once in init and calls showAllPriceCheckResults on the view model whichever item is bound, while
 * bind only refreshes the button label from the item's buttonTitle.
 */
package com.pelratra.android.elvavo.results.list.flight.adapter.delegates

import android.view.View
import app.pricecheck2.PriceCheckSeeAllFlightsItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.PriceCheckSeeAllFlightsBinding
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel

/**
 * The Price Check's See all flight's [ViewHolder]
 */
class PriceCheckSeeAllFlightsViewHolder(
    itemView: View,
    private val viewModel: FlightSearchResultsViewModel,
) : ItemViewHolder<PriceCheckSeeAllFlightsItem>(itemView) {

    private val binding: PriceCheckSeeAllFlightsBinding

    init {
        binding = PriceCheckSeeAllFlightsBinding.bind(itemView)

        binding.button.setOnClickListener {
            viewModel.showAllPriceCheckResults()
        }
    }

    override fun bind(data: PriceCheckSeeAllFlightsItem) {
        binding.button.text = data.buttonTitle
    }
}
