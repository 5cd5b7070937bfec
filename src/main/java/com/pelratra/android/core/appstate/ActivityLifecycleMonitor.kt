package com.pelratra.android.core.appstate

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the activities of the app, to tell whether the activity now shown is the one the user
 * came back to from the background.
 */
class ActivityLifecycleMonitor(application: Application) : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0

    private var wasEverStarted = false

    private var stoppedForConfigurationChange = false

    private var returningFromBackground = false

    /**
     * True while the activity shown is the one that was started when the app came back from the
     * background; false once the user moved to another activity.
     */
    var hasCurrentActivityRestoredFromBackground: Boolean = false
        private set

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities == 0 && wasEverStarted && !stoppedForConfigurationChange) {
            returningFromBackground = true
        }
        startedActivities++
        wasEverStarted = true
    }

    override fun onActivityResumed(activity: Activity) {
        hasCurrentActivityRestoredFromBackground = returningFromBackground
        returningFromBackground = false
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities = (startedActivities - 1).coerceAtLeast(0)
        stoppedForConfigurationChange = activity.isChangingConfigurations
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
