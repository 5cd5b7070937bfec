package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem.BindingGenerator
import com.pelratra.android.search.filters.model.OptionFilter

/**
 * One row of the exposed stops filter: the option's label and price, whether it can be tapped and
 * whether it is the checked overall choice. A tap hands the option back to the view model.
 */
class StopFilterItem(
    val filter: OptionFilter,
    val price: String?,
    val isEnabled: Boolean,
    val checked: Boolean,
    private val selectionCallback: (OptionFilter) -> Unit,
) : AdapterItem {

    val label: String? get() = filter.label

    val onChecked = View.OnClickListener {
        selectionCallback(filter)
    }

    override val bindingGenerator get() = BindingGenerator(R.layout.stops_filter_item, 56)
}
