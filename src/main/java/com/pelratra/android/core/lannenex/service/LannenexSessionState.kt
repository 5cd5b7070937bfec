/*
 * Declares session-level tracking state: screen size, the last paused activity and fragment names,
 * and view tracking.
 */
package com.pelratra.android.core.lannenex.service

import androidx.fragment.app.Fragment

interface LannenexSessionState {

    val screenDimensions: Pair<Int, Int>?

    val lastPausedActivity: String?

    val lastPausedFragment: String?

    suspend fun clearLastPausedActivity()

    fun storeLastPausedFragment(fragment: Fragment)

    fun trackView(activityInfo: LannenexActivityInfo)

}
