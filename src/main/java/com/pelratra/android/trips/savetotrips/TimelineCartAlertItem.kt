/*
 * Describes a cart alert row in the timeline list, binding the alert text to the timeline alert
 * layout through the model variable.
 */
package com.pelratra.android.trips.savetotrips

import com.pelratra.android.common.savetotrips.BindingVariables
import com.pelratra.android.common.savetotrips.ResourceIds
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

data class TimelineCartAlertItem(
    override val alert: CharSequence
) : SaveToTripsModel {

    /**
     * A new generator is built on every read.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            layout = ResourceIds.Layout2.timeline_cart_alert_layout,
            bindingVariableId = BindingVariables.model
        )
}
