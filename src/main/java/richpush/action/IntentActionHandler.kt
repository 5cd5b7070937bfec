/*
 * Runs rich push intent actions off the caller's thread. handleAction hands the work to the shared
 * executor. executeAction resolves an SdkInstance from the payload and queues a task on its
 * repository. processAction then routes by the action string to progress-update or timer-expiry
 * handling. Both handlers load the stored campaign bundle by the payload's gcm_campaign_id, derive
 * a notification tag from that bundle, and stop if the tag is blank. A progress update re-posts
 * the notification only while one with that tag is still active, and otherwise cancels further
 * updates; timer expiry cancels updates and then dismisses the notification.
 */
package richpush.action

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.service.notification.StatusBarNotification
import com.moengage.pushbase.internal.p_2
import com.moengage.pushbase.internal.v_2
import sdk.executor.TaskExecutor
import sdk.executor.TaskHelper
import app.moengage.logging.Logger
import sdk.model.SdkInstance
import sdk.task.SdkTask

/**
 * Processes rich push action dispatched from the action intent.
 */
class IntentActionHandler(
    private val context: Context,
    private val intentAction: String,
    private val payload: Bundle
) {

    /**
     * Prefix placed on every log line written by this class.
     */
    private val tag = "RichPush_6.1.0_IntentActionHandler"

    /**
     * Processes action for this intent.
     */
    fun handleAction() {
        try {
            // Submitting returns at once. Only exceptions thrown while submitting are caught and
            // logged here; anything thrown later inside executeAction happens on the executor
            // thread and is not caught by this block.
            TaskExecutor.getExecutor().submit { executeAction() }
        } catch (e: Throwable) {
            Logger.print(1, e) { "$tag handleAction() : " }
        }
    }

    private fun executeAction() {
        TaskHelper.logIntentAction(payload)
        // If no SdkInstance is resolved from the payload, the action is dropped without logging.
        val sdkInstance = p_2.b.a().j(payload) ?: return
        // The real work runs later inside this named repository task, not directly on the executor
        // thread.
        sdkInstance.repository.addTask(SdkTask("MOE_RICH_PUSH_INTENT_ACTION_TASK", false) {
            processAction(sdkInstance)
        })
    }

    private fun processAction(sdkInstance: SdkInstance) {
        sdkInstance.logger.log { "$tag handleAction(): will process $intentAction" }

        // Action strings other than these two match no branch and are ignored.
        when (intentAction) {
            "action_progress_update" -> {
                handleProgressUpdateAction(context, sdkInstance, payload)

            }

            "action_timer_on_expiry" -> {
                handleTimerExpiryAction(context, sdkInstance, payload)
            }
        }
    }

    /**
     * Processes any action received for progress update.
     * It checks the existing notification for this campaign and displays the notification if it exists.
     * If no notification is found for this campaign, the existing registered handler will be cancelled.
     */
    private fun handleProgressUpdateAction(
        context: Context,
        sdkInstance: SdkInstance,
        progressUpdatePayload: Bundle
    ) {
        sdkInstance.logger.log {
            "$tag handleProgressUpdateAction() : will update progress value in the notification"
        }

        sdkInstance.logger.log {
            "$tag handleProgressUpdateAction(): ${
                progressUpdatePayload.getString("gcm_campaign_id")
            }"
        }

        // A missing gcm_campaign_id or no stored bundle ends processing here, and pending updates
        // are left alone in that case.
        val payload = findCampaignPayload(
            progressUpdatePayload
                .getString("gcm_campaign_id"),
            context,
            sdkInstance
        ) ?: return

        // The tag comes from the stored campaign bundle, not from the incoming intent payload.
        val notificationTag = v_2.t(payload)

        sdkInstance.logger.log { "$tag handleProgressUpdateAction(): Notification Tag: $notificationTag" }

        // A blank tag cannot match any active notification, so nothing is updated or cancelled.
        if (notificationTag.isBlank()) {
            return
        }

        // get the status bar notification object from the tag
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var currentStatusBarNotification: StatusBarNotification? = null
        // Scans the active notifications in order and keeps the first one whose tag equals the
        // derived tag; the notification id is not compared.
        for (activeNotification in notificationManager.activeNotifications) {
            if (activeNotification.tag == notificationTag) {
                currentStatusBarNotification = activeNotification
                break
            }
        }
        if (currentStatusBarNotification != null) {
            // update notification for the id
            payload.putBoolean("moe_re_notify", true)
            p_2.b.a().l(context, payload)
        } else {
            sdkInstance.logger.log {
                "$tag handleProgressUpdateAction() : Notification " +
                        "Tag: $notificationTag is in dismissed state, cancelling the progress update."
            }
            // notification is cleared or automatically cancelled, so cancel the pending update as well
            NotificationActionHelper.cancelNotificationUpdate(context, progressUpdatePayload, sdkInstance)
        }
    }

    /**
     * Processes any action received on timer expiry.
     * It removes the existing handler and dismisses the notification if it exists.
     */
    private fun handleTimerExpiryAction(
        context: Context,
        sdkInstance: SdkInstance,
        timerExpiryPayload: Bundle
    ) {
        sdkInstance.logger.log {
            "$tag handleTimerExpiryAction() : "
        }

        // Without a displayName the whole expiry is ignored, including the cancelling of pending
        // updates.
        val templateName = timerExpiryPayload.getString("displayName") ?: return

        val payload = findCampaignPayload(
            timerExpiryPayload
                .getString("gcm_campaign_id"),
            context,
            sdkInstance
        ) ?: return

        // remove any handler
        NotificationActionHelper.cancelNotificationUpdate(context, timerExpiryPayload, sdkInstance)
        dismissNotification(context, payload, templateName, sdkInstance)
    }


    /**
     * Finds the campaign payload
     */
    private fun findCampaignPayload(
        campaignId: String?,
        context: Context,
        sdkInstance: SdkInstance
    ): Bundle? {
        // A null id skips the stored-bundle lookup entirely.
        if (campaignId == null) {
            return null
        }
        return p_2.b.a().h(context, sdkInstance, campaignId)
    }

    private fun dismissNotification(
        context: Context,
        timerExpiryPayload: Bundle,
        templateName: String,
        sdkInstance: SdkInstance
    ) {
        // The parameter holds the stored campaign bundle passed in by handleTimerExpiryAction, so
        // the tag is derived the same way as for progress updates.
        val notificationTag = v_2.t(timerExpiryPayload)

        sdkInstance.logger.log {
            "$tag dismissNotification() : notificationTag: $notificationTag, templateName: $templateName"
        }

        if (notificationTag.isBlank()) {
            return
        }

        NotificationActionHelper.dismissNotification(
            context,
            timerExpiryPayload,
            templateName,
            notificationTag,
            sdkInstance
        )
    }

}
