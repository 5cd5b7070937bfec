package com.pelratra.android.explore

import kotlinx.coroutines.flow.FlowCollector

internal class PriceAlertCollector(
    private val fragment: ExploreMapFragment
) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        // Empty lists are dropped, so alerts set earlier stay in place when the list becomes
        // empty.
        if (value.isNotEmpty()) {
            fragment.priceAlertViewModel.setPriceAlertV2(value)
        }
    }
}
