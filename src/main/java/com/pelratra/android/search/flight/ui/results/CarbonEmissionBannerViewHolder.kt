/*
 * Binds a CarbonEmissionBanner to its row: the description comes from a formatted string resource
 * filled with the average emission, and a tap anywhere on the row hands the banner to the
 * callback.
 */
package com.pelratra.android.search.flight.ui.results

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.search.flight.R
import com.pelratra.android.search.flight.data.model.CarbonEmissionBanner
import com.pelratra.android.search.flight.databinding.CarbonEmissionBannerBinding

class CarbonEmissionBannerViewHolder(
    itemView: View,
    private val callback: (CarbonEmissionBanner) -> Unit,
) : ItemViewHolder<CarbonEmissionBanner>(itemView) {

    private val binding = CarbonEmissionBannerBinding.bind(itemView)

    override fun bind(data: CarbonEmissionBanner) {
        binding.description.text =
            itemView.context.getString(
                R.string.FLIGHT_SEARCH_CARBON_EMISSION_BANNER_TXT,
                data.averageCarbonEmission,
            )
        // The listener is set again on each bind, so a recycled row reports the banner it
        // currently shows.
        binding.root.setOnClickListener {
            callback(data)
        }
    }
}
