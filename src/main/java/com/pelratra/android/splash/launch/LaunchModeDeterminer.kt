package com.pelratra.android.splash.launch

import android.content.Context
import android.content.Intent

/**
 * Decides which screen the app opens at launch, from the launch intent, a launch mode a deep link
 * already resolved, and the ids of the active trip and flight tracker (empty when none).
 */
interface LaunchModeDeterminer {

    /** The mode used when nothing else applies. */
    val defaultLaunchMode: LaunchMode

    fun determine(
        context: Context,
        intent: Intent,
        deepLinkLaunchMode: LaunchMode?,
        activeTripId: String,
        flightTrackerId: String,
    ): LaunchMode
}
