/*
 * Adapter item that carries one bed arrangement's optional icon list and description and binds
 * them through the sleeping bed arrangement layout.
 */
package com.pelratra.android.elvavo.results.details.hotel

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class BedArrangementItemViewModel(
    val icons: List<HotelDetailsBedIconViewModel>?,
    val description: String?
) : AdapterItem {
    override val bindingGenerator: AdapterItem.BindingGenerator get() {
        return AdapterItem.BindingGenerator(AppResources.LayoutIds.hotel_details_sleeping_bed_arrangement, 56)
    }
}
