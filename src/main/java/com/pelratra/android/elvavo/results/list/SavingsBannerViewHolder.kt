/*
 * Binds a SavingsBannerItem into a view-based RecyclerView row. It sets the icon, the title, the
 * description and the button. The button's label comes from the view model's current search state,
 * read at bind time. Tapping the button asks the view model to apply the item's filter selections
 * and savings id.
 */
package com.pelratra.android.elvavo.results.list

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.core.ui.tooling.widget.text.setTextOrGone
import com.pelratra.android.databinding.NearbyAirportsBannerBinding
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel
import com.pelratra.android.elvavo.results.list.flight.SavingsBannerItem
import resources.ContextColors

internal class SavingsBannerViewHolder(
    private val binding: NearbyAirportsBannerBinding,
    private val viewModel: FlightSearchResultsViewModel
) : ItemViewHolder<SavingsBannerItem>(binding.root) {

    override fun bind(data: SavingsBannerItem) {
        with(binding.savingsBanner) {
            icon.setImageDrawable(ContextColors.getDrawable(itemView.context, getIconResId(data)))
            title.setTextOrGone(data.title)
            description.setTextOrGone(data.description)
            // The listener is replaced on every bind, so it captures this item's data. It makes
            // the same call whether or not the suggestion is already applied.
            binding.savingsBanner.ctaButton.setOnClickListener {
                viewModel.applyNearbyAirport(data.filterSelections, data.savingsInfoId)
            }
        }

        // The label is set only during bind, so it changes only when the row is bound again.
        updateButtonText(data)
    }

    private fun getIconResId(item: SavingsBannerItem) = when {
        item.isNonstop -> R.drawable.ic_brivelio_stops_none
        else -> R.drawable.ic_brivelio_control_tower
    }

    private fun updateButtonText(banner: SavingsBannerItem) {
        // True shows the undo string; false shows the banner's own buttonText.
        binding.savingsBanner.ctaButton.text = when (viewModel.currentSearchState.isNearbyAirportsSuggestionApplied) {
            true -> itemView.resources.getString(R.string.NEARBY_AIRPORTS_FILTER_UNDO)
            false -> banner.buttonText
        }
    }
}
