/*
 * Shows an error row in the price alert list. The title and message are resolved from the error
 * type once, at construction, using the given context. A click on refresh invokes the callback
 * supplied by the owner.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import android.content.Context
import app.pricealerts.bridge.PriceAlertErrorType as CarEmergencyWarning
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

internal class PriceAlertErrorItem(
    context: Context,
    errorType: CarEmergencyWarning,
    private val refreshAction: () -> Unit
) : AdapterItem {

    val errorMessage: String = errorType.getErrorMessage(context)
    val errorTitle: String = errorType.getErrorTitle(context)

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            AppResources.LayoutIds.pricealert_listitem_error,
            27
        )

    fun onRefreshActionClicked() {
        refreshAction.invoke()
    }
}
