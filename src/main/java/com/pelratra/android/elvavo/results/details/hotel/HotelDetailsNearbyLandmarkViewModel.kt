/*
 * Adapter row for one nearby landmark, exposing its id, name and distance, plus a flag that says
 * whether the row should show.
 */
package com.pelratra.android.elvavo.results.details.hotel

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class HotelDetailsNearbyLandmarkViewModel(val id: CharSequence?, val name: CharSequence?, val distance: CharSequence?) :
    AdapterItem {

    /**
     * True only when all three fields are non-null and non-empty, so one missing value hides the
     * whole row.
     */
    val visible: Boolean = !id.isNullOrEmpty() && !name.isNullOrEmpty() && !distance.isNullOrEmpty()

    override val bindingGenerator: AdapterItem.BindingGenerator get() {
        return AdapterItem.BindingGenerator(AppResources.LayoutResources.hotel_details_location_nearby_landmark, 56)
    }
}
