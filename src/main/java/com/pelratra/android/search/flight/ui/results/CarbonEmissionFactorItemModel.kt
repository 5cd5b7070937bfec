/*
 * Row model for one emission factor, bound through the model variable of its item layout. Clicks
 * go to viewClicked, which the ViewModel uses to replace the list with copies that carry updated
 * expanded values.
 */
package com.pelratra.android.search.flight.ui.results

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.flight.BR
import com.pelratra.android.search.flight.R

data class CarbonEmissionFactorItemModel(
    val title: String?,
    val description: String?,
    val viewClicked: () -> Unit,
    var expanded: Boolean,
) : AdapterItem {

    override val bindingGenerator: AdapterItem.FromLayoutResId
        get() = AdapterItem.FromLayoutResId(
            layoutId = R.layout.carbon_emission_bottom_sheet_item,
            bindingVariableId = BR.model,
        )

    fun onItemClick() {
        viewClicked()
    }
}
