package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import app.search.location.LinkAction

/**
 * This interface allows to open links inside our app in provided context
 */
interface WebLinkExecutor : ActionExecutor {

    /**
     * Action handled by the executor
     */
    val action: LinkAction

    /**
     * Executor opens a web view or website depending on the link target
     */
    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context)
}
