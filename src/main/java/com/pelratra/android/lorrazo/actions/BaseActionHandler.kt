/*
 * Contract for an action handler: a type check plus an execution method.
 */
package com.pelratra.android.lorrazo.actions

import android.content.Context

interface BaseActionHandler {
    fun canHandle(action: UnitAction): Boolean
    fun handle(actionContext: DynamicUnitAction, context: Context)
}
