/*
 * Startup step that records the startup event and then registers the screen-time and
 * activity-creation trackers as lifecycle callbacks on the application.
 */
package com.pelratra.android.appstartup.initialisers

import android.app.Application
import android.content.Intent
import com.pelratra.android.AppStartupTracker
import com.pelratra.android.common.view.ActivityCreationTracer
import com.pelratra.android.initialization.Initializer
import app.screentime.ScreenTimeTracker

class TrackingInitializer(
    private val application: Application,
    private val appStartupTracker: AppStartupTracker,
    private val appTimeSpentTracker: ScreenTimeTracker,
    private val activityPerformanceTracker: ActivityCreationTracer
) : Initializer {
    override suspend fun execute(intent: Intent?) {
        appStartupTracker.trackOnStartup()
        // Callbacks only see lifecycle events after registration, and running execute a second
        // time would register each tracker twice.
        application.registerActivityLifecycleCallbacks(appTimeSpentTracker)
        application.registerActivityLifecycleCallbacks(activityPerformanceTracker)
    }
}
