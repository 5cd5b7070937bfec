/*
 * Holds one legend row's label and relative scale, and names the row layout the shared adapter
 * inflates for it.
 */
package com.pelratra.android.explore.covid

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class LegendItem(val scale: Float, val label: String) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator get() =
        AdapterItem.BindingGenerator(R.layout.explore_map_legend_list_item, 56)
}
