/*
 * Ties the nearby airports banner layout to SavingsBannerItem entries, creating view-binding
 * holders that share one search view model.
 */
package com.pelratra.android.elvavo.results.list

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.LayoutDelegate
import com.pelratra.android.databinding.ElvavoFlightsResultsListitemNearbyAirportsBannerBinding
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel
import com.pelratra.android.elvavo.results.list.flight.SavingsBannerItem

class NearbyAirportsBannerDelegate(
    private val viewModel: FlightSearchResultsViewModel
) : LayoutDelegate<SavingsBannerItem>(
    R.layout.elvavo_flights_results_listitem_nearby_airports_banner,
    SavingsBannerItem::class.java
) {

    /**
     * Binds the already inflated row to its generated binding, and each holder gets the view model
     * given to this delegate.
     */
    override fun createViewHolder(itemView: View) =
        SavingsBannerViewHolder(ElvavoFlightsResultsListitemNearbyAirportsBannerBinding.bind(itemView), viewModel)
}
