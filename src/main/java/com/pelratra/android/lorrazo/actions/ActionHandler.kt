/*
 * Restates the BaseActionHandler contract unchanged: implementers pair a type check with an
 * execution method.
 */
package com.pelratra.android.lorrazo.actions

import android.content.Context

interface ActionHandler : BaseActionHandler {
    override fun canHandle(action: UnitAction): Boolean
    override fun handle(actionContext: DynamicUnitAction, context: Context)
}
