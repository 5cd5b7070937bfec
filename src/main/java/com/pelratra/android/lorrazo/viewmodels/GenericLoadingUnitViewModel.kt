/*
 * Placeholder unit shown while content loads, known only by its id and bound to the generic
 * loading layout.
 */
package com.pelratra.android.lorrazo.viewmodels

import app.feed.DynamicUnitData
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BindingVariables
import com.pelratra.android.dynamic.units.R

data class GenericLoadingUnitViewModel(
  override val id: String
) : IdentifiableUnit {
  /**
   * Derived from the id alone, since the placeholder has no other input.
   */
  override val data: DynamicUnitData = DynamicUnitData.fromUnitId(unitId = id)
  override val bindingGenerator = AdapterItem.BindingGenerator(
    layout = R.layout.unit_generic_loading_view,
    bindingVariableId = BindingVariables.viewModel
  )
}
