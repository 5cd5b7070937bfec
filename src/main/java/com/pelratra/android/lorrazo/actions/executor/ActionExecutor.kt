package com.pelratra.android.lorrazo.actions.executor

import android.content.Context

/**
 * Executes the action held by an [ExecutorData].
 */
interface ActionExecutor {
    /**
     * Executes the action contained in the provided [ExecutorData]
     * instance, using [Context] as needed.
     */
    fun execute(dynamicUnitExecutor: ExecutorData, context: Context)
}
