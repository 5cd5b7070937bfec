/*
 * Turns the extras of a clicked or dismissed push notification into a deeplink session update and
 * an impression report. Both public entry points read the extras on the calling thread, then
 * launch one coroutine on the external scope. In that coroutine the session is updated first and
 * the tracking call runs only after it finishes. Errors from either step are logged and not
 * rethrown. The scope, session manager and API are lazy, so each is resolved on first use.
 */
package com.pelratra.android.notification.moengage

import android.os.Bundle
import app.push.impression.PushImpressionApi
import com.pelratra.android.core.session.DeeplinkSessionData
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

class ImpressionTracker(
    private val externalScope: Lazy<CoroutineScope>,
    private val sessionSingles: Lazy<SessionManager>,
    private val impressionApi: Lazy<PushImpressionApi>
) {
    fun onNotificationClick(payload: Bundle) {
        val pushId = payload.getPushId()
        val affiliate = payload.getAffiliate()
        val campaign = payload.getCampaign()
        val hermesXp = payload.getHermesXp()
        // The launch returns right away. Inside it, the two suspend calls run one after the other,
        // so tracking always follows the session update.
        externalScope.value.launch {
            updateSession(affiliate, hermesXp)
            trackNotificationClicked(pushId, affiliate, campaign, hermesXp)
        }
    }

    fun onNotificationCleared(payload: Bundle) {
        val pushId = payload.getPushId()
        val affiliate = payload.getAffiliate()
        val campaign = payload.getCampaign()
        val hermesXp = payload.getHermesXp()
        externalScope.value.launch {
            updateSession(affiliate, hermesXp)
            trackNotificationDismissed(pushId, affiliate, campaign, hermesXp)
        }
    }

    private suspend fun trackNotificationClicked(pushId: String?, affiliate: String?, campaign: String?, hermesXp: String?) {
        // A push id alone does not trigger a request. For example, extras holding only pushId send
        // nothing.
        if (affiliate != null || campaign != null || hermesXp != null) {
            // A failure of the request or of its await reaches onFailure and is logged, so it is
            // not thrown out of the launched coroutine.
            suspendRunCatching {
                impressionApi.value.trackPopupNotificationClick(
                    affiliate = affiliate,
                    xp = hermesXp,
                    pushId = pushId,
                    campaign = campaign
                ).await()
            }.onFailure {
                Logger.error(message = "Tracking notification click error", throwable = it)
            }
        }
    }

    private suspend fun trackNotificationDismissed(pushId: String?, affiliate: String?, campaign: String?, hermesXp: String?) {
        // This is the same guard as for clicks: at least one of affiliate, campaign or hermesXp
        // must be present.
        if (affiliate != null || campaign != null || hermesXp != null) {
            suspendRunCatching {
                impressionApi.value.trackPopupNotificationDismiss(
                    affiliate = affiliate,
                    xp = hermesXp,
                    pushId = pushId,
                    campaign = campaign
                ).await()
            }.onFailure {
                Logger.error(message = "Notification dismiss tracking error", throwable = it)
            }
        }
    }

    private suspend fun updateSession(affiliate: String?, hermesXp: String?) {
        // Campaign plays no part in the session, so the update needs an affiliate or a hermesXp
        // value.
        if (affiliate != null || hermesXp != null) {
            suspendRunCatching {
                val session = DeeplinkSessionData(affiliate = affiliate, emailXP = hermesXp)
                sessionSingles.value.updateSession(session)
            }.onFailure {
                Logger.error(message = "Session update due to MoEngage push failed", throwable = it)
            }
        }
    }

    /**
     * The "kind" extra is used when "affiliate" is missing, empty or equal to silentping in any
     * letter case. For example, affiliate "SilentPing" with kind "promo" gives "promo". If both
     * are silentping, the result is null.
     */
    private fun Bundle.getAffiliate() = getString(AFFILIATE_ATTRIBUTE)?.takeIf { it.isNotEmpty() && !it.equals(PING_AFFILIATE, ignoreCase = true) }
        ?: getString(KIND_ATTRIBUTE)?.takeIf { it.isNotEmpty() && !it.equals(PING_AFFILIATE, ignoreCase = true) }

    /**
     * Empty strings become null here, so the null checks downstream treat them as absent.
     */
    private fun Bundle.getCampaign() = getString(CAMPAIGN_ATTRIBUTE)?.takeIf { it.isNotEmpty() }
    private fun Bundle.getHermesXp() = getString(HERMES_XP_ATTRIBUTE)?.takeIf { it.isNotEmpty() }
    private fun Bundle.getPushId() = getString(PUSH_ID_ATTRIBUTE)?.takeIf { it.isNotEmpty() }

    companion object {
        private const val AFFILIATE_ATTRIBUTE = "affiliate"
        private const val CAMPAIGN_ATTRIBUTE = "campaign"
        private const val KIND_ATTRIBUTE = "kind"
        private const val PING_AFFILIATE = "silentping"
        private const val HERMES_XP_ATTRIBUTE = "hermesxp"
        private const val PUSH_ID_ATTRIBUTE = "pushId"
    }
}
