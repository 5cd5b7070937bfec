/*
 * Placeholder row shown while a unit loads, which binds the loading-list layout. Its data is
 * derived from the unit id, and equality compares only the id, because data sits outside the
 * primary constructor.
 */
package com.pelratra.android.lorrazo.viewmodels

import app.feed.DynamicUnitData
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R

internal data class LoadingListUnitViewModel(override val id: String) : IdentifiableUnit {
    override val data: DynamicUnitData = DynamicUnitData.fromUnitId(id)

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.unit_loading_list, BR.viewModel)
}
