/*
 * Records the last paused activity and fragment and the screen size in SharedPreferences, and
 * sends a "show" view event through the tracker when an activity starts. Building the instance
 * registers it for activity lifecycle callbacks and starts collecting the app foreground state.
 * The pause markers are then wiped whenever the app goes to the background. On each start, a
 * coroutine stores the dimensions and may reset the search id. It then compares the started
 * activity with the stored paused one to decide whether to track a view.
 */
package com.pelratra.android.core.lannenex.service

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.core.appstate.ForegroundState
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lifecycle.ActivityLifecycleObserver
import tracking.lannenex.LannenexTracker

class LannenexActivityMonitorImpl(
    application: Application,
    private val tracker: LannenexTracker,
    private val activityInfoExtractor: LannenexActivityInfoExtractor,
    private val coreSettings: ReadablePreferences,
    appForegroundStateMonitor: AppForegroundStateMonitor,
    private val externalScope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val searchIdHolder: LannenexSearchIdHolder,
    private val sharedPreferences: SharedPreferences,
) : ActivityLifecycleObserver, LannenexActivityMonitor, LannenexSessionState {

    companion object {
        private const val EVENT_NAME_SHOW = "show"

        private const val PREF_LAST_PAUSED_ACTIVITY = "LannenexActivityMonitor.PREF_LAST_PAUSED_ACTIVITY"
        private const val PREF_LAST_PAUSED_FRAGMENT = "LannenexActivityMonitor.PREF_LAST_PAUSED_FRAGMENT"
        private const val PREF_SCREEN_WIDTH = "LannenexActivityMonitor.PREF_SCREEN_WIDTH"
        private const val PREF_SCREEN_HEIGHT = "LannenexActivityMonitor.PREF_SCREEN_HEIGHT"

        // Marks a screen dimension that has not been stored yet
        private const val NO_DIMENSION = -45000
    }

    /**
     * Both registrations happen at construction, so callbacks and foreground states arrive as soon
     * as the instance exists.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
        observeAppForegroundState(appForegroundStateMonitor)
    }

    private fun observeAppForegroundState(monitor: AppForegroundStateMonitor) {
        externalScope.launch(coroutineDispatchers.default) {
            // Collection lasts as long as externalScope. Only BACKGROUND clears the markers, so
            // after a trip to the background even the activity that was paused counts as a new
            // view when it starts again.
            monitor.foregroundState.collect { state ->
                if (state == ForegroundState.BACKGROUND) {
                    clearLastPausedActivity()
                }
            }
        }
    }


    override suspend fun clearLastPausedActivity() {
        withContext(coroutineDispatchers.io) {
            // commit = true writes synchronously on the io dispatcher, so both keys are removed in
            // one edit before the call returns.
            sharedPreferences.edit(commit = true) {
                remove(PREF_LAST_PAUSED_ACTIVITY)
                remove(PREF_LAST_PAUSED_FRAGMENT)
            }
        }
    }

    override val lastPausedActivity: String?
        get() = sharedPreferences.getString(PREF_LAST_PAUSED_ACTIVITY, null)

    override val lastPausedFragment: String?
        get() = sharedPreferences.getString(PREF_LAST_PAUSED_FRAGMENT, null)

    /**
     * A pair is returned only when both values have been stored. For example, a stored width of
     * 1080 with no stored height yields null.
     */
    override val screenDimensions: Pair<Int, Int>? get() {
        val width = sharedPreferences.getInt(PREF_SCREEN_WIDTH, NO_DIMENSION)
        val height = sharedPreferences.getInt(PREF_SCREEN_HEIGHT, NO_DIMENSION)

        return if (width != NO_DIMENSION && height != NO_DIMENSION) Pair(width, height) else null
    }

    override fun onActivityStarted(activity: Activity) {
        // The three steps run in order inside one coroutine, so the dimensions are saved and the
        // search id reset before the view is tracked.
        externalScope.launch {
            storeScreenDimensions(activity)
            clearSearchIdIfNeeded(activity)
            trackView(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // The activity is stored by its fully qualified class name with an asynchronous
        // apply-style edit, so trackView can tell a return to the same activity from a new screen.
        storeLastPausedActivity(activity)
    }

    override fun storeLastPausedFragment(fragment: Fragment) {
        sharedPreferences.edit {
            putString(PREF_LAST_PAUSED_FRAGMENT, fragment.javaClass.name)
        }
    }

    private fun storeLastPausedActivity(activity: Any) {
        sharedPreferences.edit {
            putString(PREF_LAST_PAUSED_ACTIVITY, activity.javaClass.name)
        }
    }

    private suspend fun storeScreenDimensions(activity: Activity) {
        withContext(coroutineDispatchers.io) {
            val displayMetrics = activity.resources.displayMetrics

            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels

            sharedPreferences.edit {
                putInt(PREF_SCREEN_WIDTH, width)
                putInt(PREF_SCREEN_HEIGHT, height)
            }
        }
    }

    private suspend fun trackView(activity: Activity) {
        withContext(coroutineDispatchers.io) {
            val currentActivity = activity.javaClass.name
            val lastPaused = lastPausedActivity

            // Suppose activity A pauses and A starts again: the names match, so no event is sent.
            // If B starts after A paused, or nothing is stored since backgrounding, the view is
            // tracked.
            if (lastPaused == null || lastPaused != currentActivity) {
                // The fragment stored under a different activity is stale, so it is removed
                // synchronously before tracking.
                sharedPreferences.edit(commit = true) {
                    remove(PREF_LAST_PAUSED_FRAGMENT)
                }

                val activityInfo = activityInfoExtractor.extractActivityInfo(activity)

                // Activities flagged as do-not-track still clear the fragment marker but send no
                // event.
                if (!activityInfo.isDoNotTrackActivity) {
                    trackView(activityInfo)
                }
            }
        }
    }

    private fun clearSearchIdIfNeeded(activity: Activity) {
        // This runs only when the extractor reports that clearing is required, and always before
        // trackView in the start sequence.
        if (activityInfoExtractor.isSearchIdClearingRequired(activity)) searchIdHolder.newSearchId(null)
    }

    /**
     * The context is built from the vertical, page type, subtype and uri, plus the configured
     * domain and a client from the tracker. The event is then stamped with the current zoned time
     * as a VIEW event named "show".
     */
    override fun trackView(activityInfo: LannenexActivityInfo) {
        val context = LannenexEventContext(
            LannenexEventReference(
                activityInfo.verticalName,
                activityInfo.pageType,
                activityInfo.pageSubtype,
                activityInfo.uri
            ),
            coreSettings.domain,
            tracker.createContextClient()
        )

        val event = LannenexEvent(
            LannenexEventType.VIEW,
            EVENT_NAME_SHOW,
            context = context,
            timestamp = ZonedDateTime.now()
        )
        tracker.trackEvent(event)
    }

}
