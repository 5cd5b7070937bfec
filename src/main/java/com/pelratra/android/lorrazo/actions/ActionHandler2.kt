package com.pelratra.android.lorrazo.actions

import android.content.Context

/**
 * Interface that defines LorraZo action handlers.
 */
interface ActionHandler2 : BaseActionHandler {

    /**
     * Returns true if this handler can handle the given [action].
     */
    override fun canHandle(action: UnitAction): Boolean

    /**
     * Handles the given [actionContext].
     */
    override fun handle(actionContext: DynamicUnitAction, context: Context)
}
