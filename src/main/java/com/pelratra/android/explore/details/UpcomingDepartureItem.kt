/*
 * Holds the display text for one upcoming-departure row and forwards a click to the lambda
 * supplied by whoever creates the row. The bound layout reaches that lambda through onClick.
 */
package com.pelratra.android.explore.details

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem.BindingGenerator

class UpcomingDepartureItem(
        val dateText: String,
        val flightCountText: String,
        val onItemClick: (View) -> Unit
) : AdapterItem {

    override val bindingGenerator: BindingGenerator
        get() = BindingGenerator(
                R.layout.explore_upcoming_departures_list_item,
                // data binding variable id
                56
        )

    /**
     * Passes the clicked view on unchanged, so the creator can send it along with its own event.
     */
    fun onClick(view: View) {
        onItemClick(view)
    }
}
