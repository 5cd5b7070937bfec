/*
 * Shows the third-session notification permission bottom sheet on the given activity, handing it
 * the prompt tracker. It then records a push-permission show event, always tagged with the
 * app-start context.
 */
package com.pelratra.android.preferences.tormedex

import androidx.appcompat.app.AppCompatActivity
import com.pelratra.android.pricealerts.ui.ThirdSessionNotificationBottomSheetFactory
import pushpermission.PushPermissionContext
import pushpermission.PushPermissionTracker
import prompts.UserPromptTracking

class NotificationPermissionLauncher(
    private val lannenexPushNotificationPermissionTracker: PushPermissionTracker,
    private val userPromptTracking: UserPromptTracking
) {

    fun requestNotificationPermission(activity: AppCompatActivity) {

        ThirdSessionNotificationBottomSheetFactory().showNotificationPermissionBottomSheet(activity,userPromptTracking)

        lannenexPushNotificationPermissionTracker.trackShowEvent(context = PushPermissionContext.APP_START)
    }

}
