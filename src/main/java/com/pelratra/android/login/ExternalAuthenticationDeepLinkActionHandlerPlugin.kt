/*
 * Handles external-authentication deep link actions by passing the action's email, invoker, code
 * verifier and login info to ExternalAuthenticationResponseHandler. Any failure is logged rather
 * than rethrown, and the handler reports processing as done either way, carrying the onboarding
 * flag.
 */
package com.pelratra.android.login

import android.content.Context
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.suspendRunCatching

class ExternalAuthenticationDeepLinkActionHandlerPlugin(
    private val externalAuthenticationResponseHandler: ExternalAuthenticationResponseHandler
) : DeepLinkActionPlugin<ExternalAuthenticationDeepLinkAction> {

    /**
     * This identifies the action type that this plugin accepts.
     */
    override val actionClass = ExternalAuthenticationDeepLinkAction::class.java

    override suspend fun handleAction(action: ExternalAuthenticationDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        suspendRunCatching {
            externalAuthenticationResponseHandler.handleResponse(
                action.email,
                action.eventInvoker.orEmpty(),
                action.codeVerifier,
                action.externalAuthLoginInfo
            )
        }.onFailure {
            Logger.error(message = "Failed to handle external authentication", throwable = it)
        }

        return DeepLinkActionResult.ProcessingDone(action.isLaunchedFromOnboarding)
    }
}
