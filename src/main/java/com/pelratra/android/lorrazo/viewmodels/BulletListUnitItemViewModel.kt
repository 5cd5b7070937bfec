/*
 * Wraps a bullet list item for binding, keeping its value as styled text and a flag for whether
 * that text shows.
 */
package com.pelratra.android.lorrazo.viewmodels

import app.feed.StyleResolver
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import lorrazo.list.MutableBulletListItem

data class BulletListUnitItemViewModel(
    override val listUnitItem: MutableBulletListItem,
    val text: CharSequence?
) : ListItemViewModel {

    /**
     * A null value yields null text; any other value is styled by StyleResolver.
     */
    constructor(listItem: MutableBulletListItem) : this(
        listUnitItem = listItem,
        text = listItem.value?.let { StyleResolver.getStyled(it) }
    )

    /**
     * False when the styled text is null or empty.
     */
    val textVisible = text.isNullOrEmpty().not()

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.unit_bullet_list_item, BR.viewModel)
}
