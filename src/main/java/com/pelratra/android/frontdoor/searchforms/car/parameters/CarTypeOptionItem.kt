/*
 * Holds the display values for one selectable car type row, names the layout it binds to, and
 * hands row clicks to an action supplied by the caller.
 */
package com.pelratra.android.frontdoor.searchforms.car.parameters

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class CarTypeOptionItem(
    val isSelected: Boolean,
    val title: CharSequence,
    val results: CharSequence,
    val price: CharSequence,
    val resultsVisibility: Int,
    val priceVisibility: Int,
    private val onClickAction: (View) -> Unit,
) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(R.layout.front_door_car_type_option, 27)

    /**
     * The item holds no click logic of its own; the owner's action decides what a click does.
     */
    fun onItemClicked(view: View) {
        onClickAction(view)
    }
}
