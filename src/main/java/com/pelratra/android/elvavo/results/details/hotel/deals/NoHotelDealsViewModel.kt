/*
 * Holds the hotel details and contact callback for the list item shown when a hotel has no deals.
 * It binds to the no-results layout.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

data class NoHotelDealsViewModel(
    val hotelName: String,
    val hotelLocalName: String?,
    val hotelAddress: String,
    val hotelContact: String,
    val contactClicked: () -> Unit,
) : AdapterItem {
    /**
     * The local name is visible only when it is non-empty and differs exactly from hotelName. For
     * example, "Hotel A" and "Hotel A" give false.
     */
    val hotelLocalNameVisible = !(hotelLocalName.isNullOrEmpty() || hotelName == hotelLocalName)

    override val bindingGenerator get() =
        AdapterItem.BindingGenerator(AppResources.LayoutResources.layout_hotel_deals_no_results, 56)
}
