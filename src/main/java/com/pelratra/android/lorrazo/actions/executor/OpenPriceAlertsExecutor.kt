/*
 * Handles OPEN_PRICE_ALERTS by dispatching a command that opens price alerts, then reports success
 * without any check, so this executor never calls onFailed.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import app.search.location.LinkAction
import pricealert.PriceAlertCommand.PriceAlertViewCommand

class OpenPriceAlertsExecutor : WebLinkExecutor {

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        dynamicUnitExecutor.dispatcher.dispatch(PriceAlertViewCommand.OpenPriceAlerts)
        dynamicUnitExecutor.onSuccess()
    }

    override val action: LinkAction = LinkAction.OPEN_PRICE_ALERTS
}
