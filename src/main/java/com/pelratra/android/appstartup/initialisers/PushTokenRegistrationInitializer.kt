/*
 * Hooks the push app-launch tracker into the application's activity lifecycle callbacks, then
 * triggers a push token update job.
 */
package com.pelratra.android.appstartup.initialisers

import android.app.Application
import android.content.Context
import android.content.Intent
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.push.PushAppLaunchTracker
import com.pelratra.android.push.jobs.UpdatePushTokenBackgroundJob

class PushTokenRegistrationInitializer(
    private val context: Context,
    private val pushAppLaunchTracker: PushAppLaunchTracker
) : Initializer {

    override suspend fun execute(intent: Intent?) {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(pushAppLaunchTracker)
        // Runs after the tracker is registered, and is triggered each time this initializer
        // executes.
        UpdatePushTokenBackgroundJob.updatePushToken()
    }
}
