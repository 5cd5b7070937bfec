/*
 * Adapter item for a member-rate row that carries the title and a click listener and names the
 * layout and binding variable used to bind it.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class MemberRateItem(val memberRateTitle: String, onClickAction: (View) -> Unit) : AdapterItem {

    /**
     * Wrapped once at construction, so every bind reuses the same listener.
     */
    val onMemberRateClickListener = View.OnClickListener(onClickAction)

    override val bindingGenerator: AdapterItem.BindingGenerator get() {
        // layout and its data binding variable id
        return AdapterItem.BindingGenerator(AppResources.LayoutIds.hotel_details_member_rate, 56)
    }

}
