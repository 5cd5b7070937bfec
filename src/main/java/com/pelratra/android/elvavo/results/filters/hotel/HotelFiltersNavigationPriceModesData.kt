/*
 * Carries the offered hotel price display modes and the selected mode's index.
 */
package com.pelratra.android.elvavo.results.filters.hotel

import com.pelratra.android.search.hotels.model.PriceDisplayMode

data class HotelFiltersNavigationPriceModesData(
        val priceModes: List<PriceDisplayMode>,
        val selectedPriceModeIndex: Int
)
