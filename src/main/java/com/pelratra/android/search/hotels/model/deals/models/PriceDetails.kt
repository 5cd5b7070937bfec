/*
 * Bundles how a price is displayed, its text colour and its visibility, which is hidden by
 * default.
 */
package com.pelratra.android.search.hotels.model.deals.models

import com.pelratra.android.search.hotels.model.PriceDisplayMode

data class PriceDetails(val priceOption: PriceDisplayMode, val textColor: Int, val isVisible: Boolean = false)
