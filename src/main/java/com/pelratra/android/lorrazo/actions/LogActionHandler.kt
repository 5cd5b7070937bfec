/*
 * Accepts LogAction and completes it at once through the success callback; any other wrapped
 * action gets the failure callback.
 */
package com.pelratra.android.lorrazo.actions

import android.content.Context

class LogActionHandler : ActionHandler {

    override fun canHandle(action: UnitAction) = action is LogAction

    override fun handle(actionContext: DynamicUnitAction, context: Context) {
        if (actionContext.action.action is LogAction) {
            actionContext.onSuccess.invoke()
        } else {
            actionContext.onFailed.invoke()
        }
    }
}
