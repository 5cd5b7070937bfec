/*
 * Passes each price-alert list to the fragment's price alert view model, but drops empty lists, so
 * setPriceAlertV2 never receives an empty one.
 */
package com.pelratra.android.explore

import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class PriceAlertCollector(
    private val fragment: ExploreMapFragment
) : FlowCollector<List<IrisPriceAlertUiModel>> {
    override suspend fun emit(value: List<IrisPriceAlertUiModel>) {
        if (value.isNotEmpty()) {
            fragment.priceAlertViewModel.setPriceAlertV2(value)
        }
    }
}
