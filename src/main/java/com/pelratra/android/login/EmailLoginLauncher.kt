/*
 * Starts the email sign-in flow. It first records the continue-with-email event through the
 * injected tracker, then hands the activity, the optional re-login email, the invoker name, the
 * page context and the submit flag to the given SocialLoginDelegate. The page context is read from
 * ApplicationSettings on every call.
 */
package com.pelratra.android.login

import android.app.Activity
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.core.lannenex.service.UnsafeLannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import app.settings.ApplicationSettings
import explore.search.AccountTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Launches the 'sign in with email' flow, using the [SocialLoginDelegate] interface
 */
class EmailLoginLauncher(
    private val submitOnStart: Boolean = false,
    private val reLoginEmail: String? = null,
    private val eventInvoker: LannenexLoginPayloadEventInvoker? = null,
) : KoinComponent {

    private val loginTracker: AccountTracker by inject()
    private val applicationSettings: ApplicationSettings by inject()

    /**
     * This is rebuilt on each access rather than stored, so every execute call sees the current
     * settings.
     */
    private val lannenexActivityInfo: LannenexActivityInfo
        get() {
            // A null or empty vertical falls back to the UNKNOWN tracking name, and a null or
            // empty page type falls back to "unknown". The sub-type and URI are passed through as
            // they are and may be null.
            val vertical = applicationSettings.getLoginChallengeLannenexVertical().orEmpty()
                .ifEmpty { Vertical.UNKNOWN.trackingName }
            val pageType = applicationSettings.getLoginChallengeLannenexPageType().orEmpty().ifEmpty { "unknown" }
            val pageSubType = applicationSettings.getLoginChallengeLannenexPageSubType()
            val pageUri = applicationSettings.getLoginChallengeLannenexUri()

            return UnsafeLannenexActivityInfo(vertical, pageType, pageSubType, pageUri)
        }

    fun execute(activity: Activity, socialLoginDelegate: SocialLoginDelegate) {
        // Tracking runs before the delegate is called, so the event is counted even if starting
        // the login throws.
        loginTracker.trackContinueWithEmail()

        socialLoginDelegate.startLoginWithEmail(
            activity,
            reLoginEmail,
            eventInvoker?.name,
            lannenexActivityInfo,
            submitOnStart
        )
    }
}
