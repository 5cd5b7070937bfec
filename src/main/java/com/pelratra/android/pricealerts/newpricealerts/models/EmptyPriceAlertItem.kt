/*
 * Represents the empty-state row of the price alert list, pairing a description string with an
 * icon and binding to the empty layout. Its click sends a new PriceAlertAddAction to the owner's
 * callback, the same path the create-alert row uses.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import app.pricealerts.actions.ActionItem
import app.pricealerts.actions.PriceAlertAddAction
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.uicomponents.ContentModel

internal class EmptyPriceAlertItem(private val createPriceAlertAction: (ActionItem<*>) -> Unit) : AdapterItem {

    val description = ContentModel(
        AppResources.StringResources.PRICE_ALERTS_EMPTY_CARD_DESCRIPTION_NEW,
        AppResources.DrawableResources.ic_brivelio_bookmark
    )

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            AppResources.LayoutIds.pricealert_listitem_empty,
            27
        )

    fun onCreatePriceAlertClicked() {
        createPriceAlertAction.invoke(PriceAlertAddAction())
    }
}
