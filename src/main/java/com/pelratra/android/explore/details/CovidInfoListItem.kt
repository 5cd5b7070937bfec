/*
 * Holds the title and text for one COVID info row in a recycler list, bound through the
 * explore_covid_info_list_item layout; each part is visible only when non-empty unless the caller
 * passes its own flags.
 */
package com.pelratra.android.explore.details

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class CovidInfoListItem(
    val title: String?,
    val text: String?,
    val titleVisible: Boolean = !title.isNullOrEmpty(),
    val textVisible: Boolean = !text.isNullOrEmpty(),
) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(
        R.layout.explore_covid_info_list_item,
        56,
    )
}
