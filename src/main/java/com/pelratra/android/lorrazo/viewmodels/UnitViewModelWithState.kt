package com.pelratra.android.lorrazo.viewmodels

import alert.UpdatedMutableActionState
import android.os.Bundle
import carousel.UnitItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.UpdatePayloadAnyItem

/**
 * A carousel unit whose items carry an action state. A changed unit of the same id is updated in
 * place: the new items go to [onUpdatePayload] under "carouselItemsPayload".
 */
interface UnitViewModelWithState : UnitViewModel2, UpdatePayloadAnyItem {

    val unitItems: List<UnitItem>

    fun updateState(newState: UpdatedMutableActionState): UnitViewModelWithState

    override fun getChangePayload(other: Any): Any? =
        (other as? UnitViewModelWithState)?.takeIf { it.unitItems != unitItems }?.let {
            Bundle().apply { putSerializable("carouselItemsPayload", CarouselItemsPayload(it.unitItems)) }
        }
}
