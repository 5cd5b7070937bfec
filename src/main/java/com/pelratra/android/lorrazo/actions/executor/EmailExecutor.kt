/*
 * Contract for executors that handle email links, exposing the link type they serve and running an
 * action in a context.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import app.search.location.LinkType as IrisLinkUrlType

interface EmailExecutor : ActionExecutor {
    val url: IrisLinkUrlType

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context)
}
