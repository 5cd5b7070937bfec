package com.pelratra.android.lorrazo.actions.executor

import android.content.Context

/**
 * Executes the action held by an [DynamicUnitExecutorData].
 */
interface ActionExecutor {
    /**
     * Executes the action contained in the provided [DynamicUnitExecutorData]
     * instance, using [Context] as needed.
     */
    fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context)
}
