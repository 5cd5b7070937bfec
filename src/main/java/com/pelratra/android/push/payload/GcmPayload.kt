/*
 * Turns a push message's JSON fields into a system notification and handles the notification's tap
 * and dismiss intents. generateNotification is the only public entry point. With no attachment it
 * calls the subclass's buildNotification at once. With an attachment it first downloads two
 * bitmaps with Picasso on the io scheduler and then builds the notification on that thread.
 * Subclasses use createSplashIntent for the tap target and getDeleteIntent for dismissal, and both
 * stamp the same push fields as intent extras.
 */
package com.pelratra.android.push.payload

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.ui.tooling.view.dpToPx
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.PendingIntentFlag
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.push.NotificationDismissedReceiver
import com.squareup.picasso.Picasso
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedulers.SchedulersProvider
import app.settings.ApplicationSettings
import splash.StartupStateStore
import app.push.tracking.PushNotificationTracker
import app.push.tracking.PushNotificationTracker.PushTrackingAction
import java.io.IOException

/**
 * Each constructor field maps to a JSON key of the push data; only url is non-null, with an
 * empty-string default that PriceAlertPayload tests with isBlank to choose its tap target.
 */
abstract class GcmPayload(
    @SerializedName("type") val type: String? = null,
    @SerializedName("affiliate") val affiliate: String? = null,
    @SerializedName("campaign") protected val campaign: String? = null,
    @SerializedName("pushId") protected val pushId: String? = null,
    @SerializedName("attachment") protected val attachment: String? = null,
    @SerializedName("hermesxp") val hermesXp: String? = null,
    @SerializedName("url") protected val url: String = ""
) : KoinComponent {

    companion object {
        /**
         * Static so subclasses can record creation right after posting their notification.
         */
        @JvmStatic
        protected fun logNotificationCreated(trackingAction: PushTrackingAction) {
            PushNotificationTracker.trackNotificationCreated(trackingAction)
        }

        /**
         * Sizes are in dp and pass through dpToPx before Picasso resizes, keeping a 2:1
         * width-to-height crop of the attachment.
         */
        private const val ICON_WIDTH = 450
        private const val ICON_HEIGHT = 225
    }

    /**
     * Koin resolves these lazily on first access, so the Koin context must be running before a
     * subclass builds its intents.
     */
    protected val applicationSettings: ApplicationSettings by inject()
    protected val splashIntentFactory: StartupStateStore by inject()
    protected val schedulersProvider: SchedulersProvider by inject()

    /**
     * Receives two null bitmaps when there is no attachment or the download failed, so
     * implementations must accept null images; it may also run on the io thread rather than the
     * main thread.
     */
    protected abstract fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?)

    /**
     * Builds the tap target from the startup screen intent with ACTION_VIEW and the server URL as
     * data, so the deep link is resolved after app startup.
     */
    protected fun createSplashIntent(context: Context, trackingAction: PushTrackingAction): Intent {
        val intent = splashIntentFactory.buildIntent(context)
        intent.action = Intent.ACTION_VIEW
        // requireNotNull throws IllegalArgumentException if getServerUrl returns null, which stops
        // the notification from being built.
        val serverUrl = requireNotNull(applicationSettings.getServerUrl(url))
        intent.data = Uri.parse(serverUrl)
        // Extras come through the open method so subclass overrides such as the price alert extras
        // also apply here.
        addExtrasToOpenIntent(intent, trackingAction)
        return intent
    }

    protected fun buildNotification(context: Context) {
        buildNotification(context, null, null)
    }

    private val imageUrl: String?
        get() = attachment

    @SuppressLint("CheckResult")
    fun generateNotification(context: Context) {
        // Only null skips downloading; an empty attachment string still goes down the Picasso
        // path.
        if (imageUrl == null) {
            buildNotification(context)
            return
        }
        // Images are loaded off the main thread before the notification is built
        io.reactivex.rxjava3.core.Completable.fromAction {
            try {
                // Picasso's get() is synchronous and blocks, which is why this runs inside the
                // io-scheduled Completable; the same URL is fetched twice at two sizes.
                val imageBitmap = Picasso.get()
                    .load(imageUrl)
                    .resize(ICON_WIDTH.dpToPx, ICON_HEIGHT.dpToPx)
                    .centerCrop()
                    .get()
                // Large icon is sized to the platform's notification large-icon dimensions in
                // pixels.
                val largeIconBitmap = Picasso.get()
                    .load(imageUrl)
                    .resize(
                        context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
                        context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
                    )
                    .centerCrop()
                    .get()
                buildNotification(context, imageBitmap, largeIconBitmap)
            } catch (e: IOException) {
                Logger.errorWithExtras(null, "Failed to load image URL", e) { addExtra("imageUrl", imageUrl) }
                buildNotification(context)
            }
        }.subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.io())
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
    }

    /**
     * Tap-intent extras let the opened screen see that it came from a push and which push, type,
     * affiliate, campaign, experiment and URL it was.
     */
    open fun addExtrasToOpenIntent(intent: Intent, trackingAction: PushTrackingAction) {
        PushNotificationTracker.addTrackingToIntent(intent, trackingAction)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", true)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_ID", pushId)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_TYPE", type)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_AFFILIATE", affiliate)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_CAMPAIGN", campaign)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.HERMES_XP", hermesXp)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_URL", url)
    }

    /**
     * True by default; SilentPingPayload returns false.
     */
    open fun isPayloadBlockable() = true

    /**
     * The url parameter shadows the url property, so KEY_URL is null unless the caller passes it.
     */
    open fun getDeleteIntent(
        context: Context,
        trackingAction: PushTrackingAction,
        url: String? = null,
        assignedXP: String? = null,
        vertical: String? = null
    ): PendingIntent {
        val intent = Intent(context, NotificationDismissedReceiver::class.java)
        PushNotificationTracker.addTrackingToIntent(intent, trackingAction)
        PushNotificationTracker.addTrackingToIntent(intent, trackingAction)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_ID", pushId)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_TYPE", type)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_URL", url)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP", assignedXP)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_VERTICAL", vertical)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_AFFILIATE", affiliate)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_CAMPAIGN", campaign)
        // The request code comes from trackingAction, so each action gets its own PendingIntent,
        // and FLAG_UPDATE_CURRENT overwrites the extras of an existing one with the same code.
        return PendingIntent.getBroadcast(context, trackingAction.requestCode, intent, PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT))
    }
}
