/*
 * Measures each span during which at least one activity is started, and reports it in whole
 * seconds to the prompt sink and then to the rating condition tracker. A reference count and a
 * configuration-change flag are shared by the start and stop callbacks, so recreating an activity
 * does not split a session.
 */
package app.screentime

import android.app.Activity
import app.datetime.DateTimeProvider
import apprating.AppRatingConditionTracker
import lifecycle.ActivityLifecycleObserver
import prompts.ScreenTimeSink
import java.util.concurrent.TimeUnit

class ScreenTimeTracker(
    private val appRatingConditionTracker: AppRatingConditionTracker,
    private val userPromptHandler: ScreenTimeSink,
    private val timeProvider: DateTimeProvider,
) : ActivityLifecycleObserver {

    private var activityReferences = 0
    private var isActivityChangingConfigurations = false
    private var startTime: Long = 0L

    override fun onActivityStarted(activity: Activity) {
        // The flag still holds the value from the last stop, so after a recreation startTime keeps
        // the earlier start.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            startTime = timeProvider.currentTimeMillis()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        isActivityChangingConfigurations = activity.isChangingConfigurations

        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            val endTime = timeProvider.currentTimeMillis()
            // The conversion truncates, so 2,999 ms gives 2.
            val screenTimeUsageSeconds = TimeUnit.MILLISECONDS.toSeconds(endTime - startTime).toInt()

            userPromptHandler.addScreenTimeUsage(screenTimeUsageSeconds)
            appRatingConditionTracker.addScreenTimeUsage(screenTimeUsageSeconds)
        }
    }
}
