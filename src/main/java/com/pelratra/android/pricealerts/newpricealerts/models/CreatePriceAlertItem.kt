/*
 * Shows a list row for starting a new price alert: the adapter binds it with the create-alert
 * layout, and a click hands a fresh PriceAlertAddAction to the callback supplied by the owner.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import app.pricealerts.actions.ActionItem
import app.pricealerts.actions.PriceAlertAddAction
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

internal class CreatePriceAlertItem(private val createPriceAlertAction: (ActionItem<*>) -> Unit) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            AppResources.LayoutIds.pricealert_listitem_create_alert,
            27
        )

    fun onCreatePriceAlertClicked() {
        createPriceAlertAction.invoke(PriceAlertAddAction())
    }
}
