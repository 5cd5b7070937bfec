package com.pelratra.android.lorrazo.viewmodels

import lorrazo.list.MutableItem
import alert.UpdatedMutableActionState
import android.os.Bundle
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.UpdatePayloadAnyItem

/**
 * A list unit whose items carry an action state. A changed unit of the same id is updated in
 * place: the new items go to [onUpdatePayload] under "listItemsPayload".
 */
interface StatefulUnitViewModel : UnitViewModel2, UpdatePayloadAnyItem {

    val unitItems: List<MutableItem>

    fun updateState(newState: UpdatedMutableActionState): StatefulUnitViewModel

    override fun getChangePayload(other: Any): Any? =
        (other as? StatefulUnitViewModel)?.takeIf { it.unitItems != unitItems }?.let {
            Bundle().apply { putSerializable("listItemsPayload", ListItemsPayload(it.unitItems)) }
        }
}
