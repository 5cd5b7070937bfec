/*
 * Carries no data of its own; it only names a fixed layout for the adapter to inflate, so every
 * instance renders the same row.
 */
package com.pelratra.android.explore.details

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem.BindingGenerator

class HotelSpaceItem : AdapterItem {

    override val bindingGenerator: BindingGenerator
        get() = BindingGenerator(
                R.layout.explore_map_bottom_sheet_hotel_space,
                // data binding variable id
                56
        )
}
