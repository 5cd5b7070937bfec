/*
 * Describes a cart alert row in the drawer list, carrying the alert text and choosing which layout
 * the adapter inflates, bound through the model variable.
 */
package com.pelratra.android.trips.savetotrips

import com.pelratra.android.common.savetotrips.BindingVariables
import com.pelratra.android.common.savetotrips.ResourceIds
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

data class DrawerCartAlertItem(
    private val isSplitTicketingEnabled: Boolean,
    override val alert: CharSequence,
) : SaveToTripsModel {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            layout = if (isSplitTicketingEnabled) {
                ResourceIds.Layout2.drawer_cart_alert_k4b_layout
            } else {
                ResourceIds.Layout2.drawer_cart_alert_layout
            },
            bindingVariableId = BindingVariables.model
        )
}
