/*
 * A list row that toggles between showing all price alerts and showing fewer. It picks its label
 * from the current state and reports that state to the owner when clicked.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import android.content.Context
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class PriceAlertViewMoreItem(context: Context,
                             private val showAll: Boolean, private val clickAction: (showAll: Boolean) -> Unit) : AdapterItem {

    /**
     * Computed once at construction: showAll true gives the "view less" string and false gives
     * "view all".
     */
    val label: String = with(context) {
        if (showAll) {
            getString(AppResources.StringResources.PRICE_ALERTS_VIEW_LESS)
        } else {
            getString(AppResources.StringResources.PRICE_ALERTS_VIEW_ALL)
        }
    }

    /**
     * Passes the current showAll rather than its inverse, so the caller decides the new state.
     */
    fun onClicked() {
        clickAction(showAll)
    }

    // 27 is the data binding variable id for this item
    override val bindingGenerator: AdapterItem.BindingGenerator get() =
            AdapterItem.BindingGenerator(
                    AppResources.LayoutIds.pricealert_listitem_more_less,
                    27)
}
