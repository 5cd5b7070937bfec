/*
 * Adapter row model for one sort option, holding the label, price and check state that the row
 * layout binds to. A click reports this row's sort back through the callback the view model
 * supplies.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sort

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem.BindingGenerator
import com.pelratra.android.search.flight.data.model.SortType as FlightSort

class HorizontalFilterSortItem(
    val sort: FlightSort,
    val price: String?,
    val isEnabled: Boolean,
    val checked: Boolean,
    private val selectionCallback: (FlightSort) -> Unit,
    val label: String
) : AdapterItem {

    /**
     * Built once per item and captures this item's sort, so each row reports only its own option.
     */
    val onChecked = View.OnClickListener {
        selectionCallback(sort)
    }

    override val bindingGenerator get() = BindingGenerator(R.layout.horizontal_filter_sort_item, 56)
}
