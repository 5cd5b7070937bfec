/*
 * Describes one transportation-type row for a generic recycler adapter. Its selection, enabled
 * state and title are fixed when it is built, bindingGenerator supplies its layout, and clicks go
 * to the action its creator passed in.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem

class TransportationTypeOption(
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val title: CharSequence?,
    private val onClickAction: (View) -> Unit
) : AnyItem {

    /**
     * The clicked view is handed unchanged to the supplied action.
     */
    fun onItemClicked(view: View) = onClickAction(view)

    // 27 is the data binding variable id this item is bound to
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.front_door_flight_transportation_type_option, 27)
}
