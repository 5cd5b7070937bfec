/*
 * Removes Hermes tracking entries from an attributed deep link action's attributes before the
 * action runs, and copies their xp and affiliate values into the session. The session updates run
 * one after another, xp first. Any failure is only logged, so the link is still handled. Actions
 * without such entries pass through unchanged.
 */
package com.pelratra.android.common.linking.hermes

import android.content.Context
import com.pelratra.android.core.deeplink.AttributedDeepLinkAction
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.core.deeplink.action.DeepLinkActionFilter
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

class HermesTrackingDeepLinkActionFilter(
    private val sessionManager: SessionManager2,
    private val coroutineDispatchers: CoroutineDispatchers,
) : DeepLinkActionFilter {

    override suspend fun preProcessAction(action: DeepLinkAction, activityContext: Context): DeepLinkAction {
        if (action !is AttributedDeepLinkAction) return action

        val actionAttrs = action.attrs ?: return action

        // Keeps only keys with the tracking prefix, and returns the action as is when there are
        // none. For example, attrs {prefix+"xp"="7", "ref"="home"} gives trackingParams
        // {prefix+"xp"="7"}, and the action comes back as a copy holding only "ref".
        val trackingParams = actionAttrs.filterKeys { key -> key.startsWith(HERMES_TRACKING_PARAMETER_PREFIX) }.takeIf { it.isNotEmpty() } ?: return action

        trackingParams.handleTrackingParams()

        val remainingTrackingParams = actionAttrs - trackingParams.keys
        return if (remainingTrackingParams.isEmpty()) {
            // No attributes are left, so the attribution wrapper is dropped and the inner action
            // is returned.
            action.wrappedAction
        } else {
            action.copy(attrs = remainingTrackingParams)
        }
    }

    /**
     * Prefixed keys other than the xp and affiliate ones are ignored here but are still stripped
     * from the action.
     */
    private suspend fun Map<String, String>.handleTrackingParams() {
        val xp = this[HERMES_TRACKING_XP]
        if (xp != null) {
            updateSessionXp(xp)
        }
        val affiliate = this[HERMES_TRACKING_AFFILIATE]
        if (affiliate != null) {
            updateSessionAffiliate(affiliate)
        }
    }

    private suspend fun updateSessionAffiliate(affiliate: String) {
        suspendRunCatching {
            sessionManager.updateSessionForAffiliate(affiliate).await()
        }.onFailure { e ->
            Logger.error(null, "Session data for affiliate update failed", e)
        }
    }

    /**
     * Unlike the affiliate update, this one is switched to the io dispatcher.
     */
    private suspend fun updateSessionXp(xp: String) = withContext(coroutineDispatchers.io) {
        suspendRunCatching {
            sessionManager.updateSessionForEmailXp(xp).await()
        }.onFailure { e -> Logger.error(null, "Email session XP update failed", e) }
    }

    companion object {
        private const val HERMES_TRACKING_PARAMETER_PREFIX = "hermes-tracking-parameter:"
        const val HERMES_TRACKING_XP = HERMES_TRACKING_PARAMETER_PREFIX + "xp"
        const val HERMES_TRACKING_AFFILIATE = HERMES_TRACKING_PARAMETER_PREFIX + "a"
    }
}
