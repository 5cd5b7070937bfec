package com.pelratra.android.core.lannenex.service

import androidx.fragment.app.Fragment

/**
 * Tracks a view event when a screen is shown, once per screen, and remembers the last screen and
 * the display size across restarts of the app.
 */
interface LannenexActivityMonitor {

    /**
     * The class of the activity paused last; null when none is remembered.
     */
    val lastPausedActivity: String?

    /**
     * The class of the fragment paused last; null when none is remembered.
     */
    val lastPausedFragment: String?

    /**
     * The display's width and height in pixels as last stored; null before the first store.
     */
    val screenDimensions: Pair<Int, Int>?

    suspend fun clearLastPausedActivity()

    fun storeLastPausedFragment(fragment: Fragment)

    fun trackView(activityInfo: LannenexActivityInfo)
}
