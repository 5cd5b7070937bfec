/*
 * Receives an incoming link, may track a whisky reminder tap, then reports the link data to the
 * attribution manager. It forwards the action, data URI and notification flag to SplashActivity,
 * then finishes. Any other extras on the incoming intent are not copied to the splash intent.
 */
package com.pelratra.android.linking

import android.content.Intent
import android.os.Bundle
import com.pelratra.android.AttributionManager
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.splash.SplashActivity
import com.pelratra.android.tracking.Tracker
import com.pelratra.android.whisky.common.model.WhiskyType
import org.koin.android.ext.android.inject

class DeeplinkingActivity : BaseActivity() {

    private val attributionManager: AttributionManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val action = intent.action
        val data = intent.data
        // Defaults to false when the extra is absent, and is forwarded under the same key.
        val launchedFromNotification = intent.getBooleanExtra("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", false)

        // This is false when the source extra is missing or holds any other value, so no tracking
        // happens.
        val whiskyReminder = KEY_DEEPLINK_SOURCE_WHISKY_REMINDER == intent.getStringExtra(KEY_DEEPLINK_SOURCE)
        if (whiskyReminder) {
            val whiskyType = intent.getStringExtra(KEY_DEEPLINK_SOURCE_WHISKY_TYPE)
            // If the type extra is missing or matches no WhiskyType path, no event is sent.
            WhiskyType.values().firstOrNull { it.path == whiskyType }
                    ?.also { Tracker.trackEvent(it, "whisky-booking-abandonment-notification-tapped") }
        }

        val splashIntent = Intent(this, SplashActivity::class.java)
        splashIntent.action = action
        splashIntent.data = data
        splashIntent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", launchedFromNotification)

        attributionManager.track(data)

        startActivity(splashIntent)
        // Finishing here leaves only the splash screen in the back stack.
        finish()
    }

    companion object {
        const val KEY_DEEPLINK_SOURCE: String = "DeepLinkingActivity.KEY_DEEPLINK_SOURCE"
        const val KEY_DEEPLINK_SOURCE_WHISKY_REMINDER: String = "DeepLinkingActivity.KEY_DEEPLINK_SOURCE_WHISKY_REMINDER"
        const val KEY_DEEPLINK_SOURCE_WHISKY_TYPE: String = "DeepLinkingActivity.KEY_DEEPLINK_SOURCE_WHISKYREMINDER"
    }
}
