/*
 * Describes one selectable row for a RecyclerView adapter, inflating
 * front_door_property_type_option and passing clicks to the supplied action.
 */
package com.pelratra.android.frontdoor.searchforms.hotel.parameters

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem

class SelectableOptionItem(val isSelected: Boolean, val title: CharSequence, val padding: Int,
                           private val onClickAction: (View) -> Unit) : AnyItem {
    override val bindingGenerator: AdapterItem.BindingGenerator get() {
        // layout and its binding variable id
        return AdapterItem.BindingGenerator(R.layout.front_door_property_type_option, 27)
    }

    /**
     * Entry point for the click, forwarding the view unchanged to onClickAction.
     */
    fun onItemClicked(view: View) {
        onClickAction(view)
    }

}
