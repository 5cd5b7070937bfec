package com.pelratra.android.elvavo.results.details.hotel.deals

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * Adapter item showing a navigation label that reports clicks through [itemClicked].
 */
class HotelSummaryNavigationItem(
        val label: String,
        val itemClicked: () -> Unit,
) : AdapterItem {
    /**
     * As a getter, this builds a new generator on every access. The layout stays the same for
     * every instance.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.layout_hotel_summary_navigation, 56)
}
