/*
 * Forwards execute unchanged to the executor that a subclass supplies, so each subclass only
 * chooses the target for its action.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import app.search.location.LinkAction

abstract class DelegatingActionExecutor(override val action: LinkAction) : WebLinkExecutor {

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        executor.execute(dynamicUnitExecutor, context)
    }

    abstract val executor: ActionExecutor
}
