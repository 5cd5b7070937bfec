/*
 * Shows the notification permission bottom sheet with arguments built from the origin, the
 * destination and two permission checks. If a sheet with the same tag already exists in the
 * fragment manager, that sheet is reused instead of a new one being created.
 */
package com.pelratra.android.pricealerts.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import action.Action
import app.android.extensions.findFragmentManager
import app.settings.ApplicationSettings
import com.pelratra.android.common.NotificationsPermissionsDelegate

/**
 * High level action used to trigger the notification permissions request bottom sheet
 */
class NotificationPermissionAction(
        val origin: String?,
        val destination: String?,
        val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
        val applicationSettings: ApplicationSettings) : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {

        // Both checks must be true. If either is false, the sheet gets false and is not told to
        // explain.
        val shouldExplain = notificationsPermissionsDelegate.shouldExplainNotificationsPermission(activity)
                && applicationSettings.hasShownRequestPermission()

        // A destination equal to the origin becomes null. For example, origin "home" with
        // destination "home" passes null, while origin "home" with destination "list" passes
        // "list".
        val destinationWhenDifferent = destination?.takeIf { it != origin }

        val args = bundleOf("NotificationPermissionBottomSheetFragment.PARAMS" to NotificationPermissionParams(origin,
                destinationWhenDifferent, shouldExplain))

        val fragmentManager = (activity to fragment).findFragmentManager()
        // The class's simple name is the tag, so later calls can find this sheet and reuse it.
        val tag = NotificationPermissionBottomSheetFragment::class.java.simpleName

        (fragmentManager.findFragmentByTag(tag) as DialogFragment?
                ?: NotificationPermissionBottomSheetFragment()
                ).apply {
            arguments = args
            // New arguments go to the found or new sheet each time. The sheet is only shown when
            // it is not already added, so repeated calls do not stack sheets.
            if (!isAdded) show(fragmentManager, tag)
        }
    }
}
