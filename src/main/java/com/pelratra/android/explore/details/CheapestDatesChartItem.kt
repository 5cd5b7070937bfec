/*
 * Holds the already-formatted values for one bar of a cheapest-dates chart: month, price,
 * guideline position, selection state, price popup visibility and a click listener. It also names
 * the layout that a data-binding adapter inflates for the bar.
 */
package com.pelratra.android.explore.details

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem.BindingGenerator

class CheapestDatesChartItem(
        val month: String,
        val price: String,
        val guidelinePercent: Float,
        val isSelected: Boolean,
        val pricePopupVisibility: Int,
        val barClickListener: View.OnClickListener
) : AdapterItem {

    /**
     * A new generator is built on every read, so each access pairs the same layout with the same
     * binding variable.
     */
    override val bindingGenerator: BindingGenerator
        get() = BindingGenerator(
                R.layout.explore_map_bottom_sheet_cheapest_dates_chart_item,
                // data binding variable id
                56
        )
}
