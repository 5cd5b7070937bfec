/*
 * Completes the connect-your-inbox email flow when its deep link returns. It loads the stored
 * current challenge, then either records a provider error or exchanges the returned code for a
 * subscription, refreshes preferences and saves the challenge's new status. Any failure in those
 * steps is logged, and the stored challenge is marked Error with the failure's message. The link
 * is always reported as handled without further processing.
 */
package com.pelratra.android.trips.emailsync

import android.content.Context
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.util.Logger
import com.pelratra.android.trips.database.room.daos.ChallengeDao
import com.pelratra.android.trips.linking.TripsConnectYourInboxDeepLinkAction
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallenge as Challenge
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallengeStatus as ConnectChallengeStatus
import com.pelratra.android.trips.preferences.PreferencesApi
import com.pelratra.core.coroutines.suspendRunCatching
import inbox.TripsConnectYourInboxRetrofitService
import kotlinx.coroutines.rx3.await

internal class TripsConnectYourInboxDeepLinkActionHandlerPlugin(
    private val dao: ChallengeDao,
    private val tripsConnectYourInboxRetrofitService: TripsConnectYourInboxRetrofitService,
    private val tripsPreferencesController: PreferencesApi,
) : DeepLinkActionPlugin<TripsConnectYourInboxDeepLinkAction> {

    override val actionClass: Class<TripsConnectYourInboxDeepLinkAction> = TripsConnectYourInboxDeepLinkAction::class.java

    override suspend fun handleAction(action: TripsConnectYourInboxDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        suspendRunCatching {
            // Only a challenge that has already been parsed can be completed
            val challenge = requireNotNull(dao.getCurrentChallenge()?.takeIf { it.status == ConnectChallengeStatus.Parsed }) { "Required value was null." }
            if (!action.isSuccess) {
                challenge.fillFromError(action)
            } else {
                // The code and redirect URI must both be present, else the require calls throw
                // into the failure path.
                val response = tripsConnectYourInboxRetrofitService.initiateSubscription(
                    challenge.platform.initiateSubscriptionPlatform,
                    requireNotNull(action.code) { "Required value was null." },
                    requireNotNull(action.redirectUri) { "Required value was null." },
                ).let { initiateSubscriptionResponse ->
                    tripsConnectYourInboxRetrofitService.completeSubscription(challenge.platform.platform, initiateSubscriptionResponse)
                }
                // A failed completion throws its error message, or a fallback text when that
                // message is null or blank.
                check(response.isSuccess) { response.errorMessage.orEmpty().ifBlank { "Error completing subscription" } }
                // Preferences are refreshed before Success is stored, so a refresh failure leaves
                // the challenge as Error.
                tripsPreferencesController.refreshPreferences().ignoreElement().await()
                challenge.status = ConnectChallengeStatus.Success
                challenge.errorName = null
            }
            dao.update(challenge)
        }.onFailure { throwable ->
            Logger.error(throwable = throwable, message = "Failed to handle email subscription")
            updateChallengeUponActionHandlingError(throwable)
        }
        return DeepLinkActionResult.ProcessingDone(false)
    }

    private fun Challenge.fillFromError(action: TripsConnectYourInboxDeepLinkAction) {
        // access_denied gets its own status and leaves errorName untouched; any other error name
        // is stored.
        if (action.errorName == ACCESS_DENIED) {
            status = ConnectChallengeStatus.AccessDenied
        } else {
            status = ConnectChallengeStatus.Error
            errorName = action.errorName
        }
    }

    private suspend fun updateChallengeUponActionHandlingError(cause: Throwable) {
        // Its own failures are only logged, so handleAction still returns normally.
        suspendRunCatching {
            (dao.getCurrentChallenge() ?: return@suspendRunCatching null).apply {
                status = ConnectChallengeStatus.Error
                errorName = cause.message
            }.let { challenge ->
                dao.update(challenge)
            }
        }.onFailure { throwable ->
            Logger.error(throwable = throwable, message = "failed to update challenge status")
        }
    }

    companion object {
        internal const val ACCESS_DENIED = "access_denied"
    }
}
