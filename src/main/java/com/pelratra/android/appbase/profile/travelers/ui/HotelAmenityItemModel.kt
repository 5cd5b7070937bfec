/*
 * Wraps one hotel amenity as a selectable list row that shows its description, names the layout
 * and binding variable the adapter uses, and reports taps through the supplied action.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.view.View
import com.pelratra.android.appbase.BR
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.profile.travelers.model.HotelAmenity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class HotelAmenityItemModel(
    override val isSelected: Boolean,
    val model: HotelAmenity,
    private val clickAction: (HotelAmenity) -> Unit,
) : SelectableItemModel {

    val title: CharSequence = model.description

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            R.layout.travelers_pwc_hotel_amenity_item,
            BR.model,
        )

    @Suppress("UnusedPrivateMember")
    fun onItemClick(view: View) {
        // The view is ignored, and the handler receives the wrapped amenity instead, so it knows
        // which amenity was tapped.
        clickAction(model)
    }
}
