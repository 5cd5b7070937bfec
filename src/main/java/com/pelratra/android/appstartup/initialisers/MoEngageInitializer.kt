/*
 * Reads the MoEngage workspace id from string resources and initialises the push handler with a
 * config built from it, as an asynchronous startup step.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Context
import android.content.Intent
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.initialization.Initializer.ExecutionMode
import com.pelratra.android.notification.moengage.MoEngageConfig
import com.pelratra.android.notification.moengage.MoEngagePushHandler

class MoEngageInitializer(
    private val context: Context,
    private val moEngageManager: MoEngagePushHandler,
) : Initializer {

    /**
     * Asks the runner for asynchronous execution.
     */
    override val executionMode: ExecutionMode = ExecutionMode.ASYNC

    override suspend fun execute(intent: Intent?) {
        // The id comes from resources, so it can vary by build variant or resource qualifier
        // without code changes.
        val workspaceId = context.resources.getString(StringResources.moengage_workspace_id)
        moEngageManager.initialize(MoEngageConfig(workspaceId))
    }
}
