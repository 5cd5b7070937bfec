/*
 * Shows the notification permission bottom sheet once, guarded by a stored flag, along with a
 * short double vibration. showNotificationPermissionBottomSheet runs in the activity's lifecycle
 * scope and builds the fragment arguments from placeholder strings. It then reuses or creates the
 * dialog fragment by its class-name tag and vibrates with a pattern built from the companion
 * constants. Last, it records in UserPromptTracking that the prompt was shown.
 */
package com.pelratra.android.pricealerts.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.haptics.VibrationHelper
import com.pelratra.android.pricealerts.R
import prompts.UserPromptTracking
import kotlinx.coroutines.launch

class ThirdSessionNotificationBottomSheetFactory {

    companion object {

        /**
         * Wait [START_DELAY] ms before starting the vibration pattern.
         */
        const val START_DELAY = 0L

        /**
         * Wait [VIBRATE_DURATION] ms for the phone to vibrate.
         */
        const val VIBRATE_DURATION = 30L

        /**
         * Wait [WAIT_DURATION] ms before vibrating the phone again.
         */
        const val WAIT_DURATION = 100L

    }

    /**
     * Builds the fragment's argument bundle, which holds a single NotificationPermissionParams
     * made of localized origin and destination placeholder strings and two fixed flags.
     */
    private fun createNotificationPermissionArgs(context: Context): Bundle {
        return bundleOf("NotificationPermissionBottomSheetFragment.PARAMS" to NotificationPermissionParams(
            context.getString(R.string.NOTIFICATION_PERMISSION_BOTTOM_SHEET_ORIGIN_PLACEHOLDER),
            context.getString(R.string.NOTIFICATION_PERMISSION_BOTTOM_SHEET_DESTINATION_PLACEHOLDER),
            false,
            true,
        ))
    }

    /**
     * Shows the notification permission bottom sheet only if [UserPromptTracking.isNativePushPromptShown]
     * is set to false.
     */
    fun showNotificationPermissionBottomSheet(
        activity: AppCompatActivity,
        userPromptTracking: UserPromptTracking,
    ) {
        activity.lifecycleScope.launch {
            // repeatOnLifecycle reruns this block each time the activity reaches STARTED. The flag
            // check is what stops the sheet from coming back on every return to the foreground.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (!userPromptTracking.isNativePushPromptShown) {
                    val args = createNotificationPermissionArgs(activity)
                    val fragmentManager = activity.supportFragmentManager
                    val tag = NotificationPermissionBottomSheetFragment::class.java.simpleName
                    // Looking the fragment up by tag reuses one already held by the manager, so no
                    // second sheet is stacked on top; show is skipped when that fragment is
                    // already added.
                    val fragment: DialogFragment =
                        fragmentManager.findFragmentByTag(tag) as DialogFragment?
                            ?: NotificationPermissionBottomSheetFragment()
                    fragment.arguments = args
                    if (!fragment.isAdded) {
                        fragment.show(fragmentManager, tag)
                    }
                    // With the constants the pattern is 0, 30, 100, 30 ms: start at once, vibrate
                    // 30 ms, pause 100 ms, then vibrate 30 ms, about 160 ms in all. It runs even
                    // when an existing fragment was already showing.
                    VibrationHelper(activity).vibrateWithPattern(longArrayOf(
                        START_DELAY,
                        VIBRATE_DURATION,
                        WAIT_DURATION,
                        VIBRATE_DURATION
                    ))
                    // The flag is set after showing, so later STARTED runs of this block, and
                    // later calls, skip the prompt.
                    userPromptTracking.isNativePushPromptShown = true
                }
            }
        }
    }
}
