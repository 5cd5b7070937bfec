/*
 * Holds the display values for one child-age row in a recycler list and sends clicks on that row
 * back to the owner with the row's child number.
 */
package com.pelratra.android.frontdoor.searchforms.packages.parameters

import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

data class ChildAgeViewModel(
    private val childNumber: Int,
    val title: String,
    val age: String,
    val separatorVisibility: Int,
    private val onItemClick: (Int) -> Unit
) : AdapterItem {
    /**
     * Declared in the class body, so it is left out of the data class equals, hashCode and copy,
     * and each click reports the fixed childNumber.
     */
    val onItemClicked = View.OnClickListener { onItemClick(childNumber) }

    // 56 is the data binding variable id the item is bound to
    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.front_door_guests_child_age_view, 56)
}
