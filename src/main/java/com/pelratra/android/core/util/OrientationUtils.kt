package com.pelratra.android.core.util

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration

/**
 * Locks screens to portrait where the layout has no landscape form.
 */
object OrientationUtils {

    /** Below this smallest width, in dp, a device counts as a phone rather than a tablet. */
    private const val TABLET_MIN_SMALLEST_WIDTH_DP = 600

    /**
     * Locks the activity to portrait on phones; tablets keep rotating. Android 8.0 throws
     * IllegalStateException for translucent activities, which callers catch.
     */
    @JvmStatic
    fun forcePortraitIfSmallScreen(activity: Activity) {
        val smallestWidthDp = activity.resources.configuration.smallestScreenWidthDp
        if (smallestWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED && smallestWidthDp < TABLET_MIN_SMALLEST_WIDTH_DP) {
            lockOrientationPortrait(activity)
        }
    }

    @JvmStatic
    fun lockOrientationPortrait(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
