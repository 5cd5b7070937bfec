/*
 * Removes attributes whose keys start with the session-parameter: prefix from an attributed
 * action. Those attributes, with the prefix removed, go to the session manager in a coroutine
 * launched on the external scope, which this filter does not wait for. Other actions, and
 * attributed actions without such keys, pass through unchanged.
 */
package com.pelratra.android.core.deeplink.action

import android.content.Context
import com.pelratra.android.core.deeplink.AttributedDeepLinkAction
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

class SessionParametersDeepLinkActionFilter(
    private val sessionManager: SessionManager2,
    private val externalScope: CoroutineScope,
) : DeepLinkActionFilter {

    private fun Map<String, String>.handle() {
        // The launch is not awaited, so the session update neither delays nor changes the returned
        // action.
        externalScope.launch(handleException()) {
            sessionManager.updateSessionForDeeplinkAffiliateParams(this@handle).await()
        }
    }

    override suspend fun preProcessAction(action: DeepLinkAction, activityContext: Context): DeepLinkAction {
        if (action !is AttributedDeepLinkAction) return action
        val parametersMap = action.attrs?.filterKeys { it.startsWith("session-parameter:") } ?: return action
        if (parametersMap.isEmpty()) {
            return action
        } else {
            // For example, a key session-parameter:src becomes src and keeps its value.
            parametersMap
                .mapKeys { it.key.substring("session-parameter:".length) }
                .handle()

            val filtered = action.attrs?.minus(parametersMap.keys).orEmpty()
            // When only session parameters were present, the wrapped action is returned instead of
            // a wrapper with empty attributes.
            return if (filtered.isEmpty()) {
                action.wrappedAction
            } else {
                action.copy(attrs = filtered)
            }
        }
    }
}
