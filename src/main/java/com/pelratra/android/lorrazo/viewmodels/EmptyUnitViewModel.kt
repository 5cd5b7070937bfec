/*
 * Describes a feed unit with no content. It keeps the unit data, an optional title and a layout
 * style, and binds the empty-unit layout with itself as the view model variable.
 */
package com.pelratra.android.lorrazo.viewmodels

import app.feed.DynamicUnitData
import app.ui.model.LayoutType
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BindingVariables
import com.pelratra.android.dynamic.units.R

data class EmptyUnitViewModel(
  override val data: DynamicUnitData,
  val title: String?,
  val style: LayoutType?
) : UnitViewModel2 {
  override val bindingGenerator = AdapterItem.BindingGenerator(
    layout = R.layout.unit_empty,
    bindingVariableId = BindingVariables.viewModel
  )
}
