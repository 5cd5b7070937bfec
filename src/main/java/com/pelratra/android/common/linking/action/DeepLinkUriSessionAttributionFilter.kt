/*
 * Removes attribution attributes from attributed deep link actions and updates the session from
 * the URI they carry. preProcessAction hands such actions to preProcess, which parses both URIs
 * and lets doAttribution choose one. It then returns the action without those attributes.
 * attribute launches the session update on externalScope without waiting for it.
 */
package com.pelratra.android.common.linking.action

import android.content.Context
import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.AttributedDeepLinkAction
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.core.deeplink.action.DeepLinkFilter
import com.pelratra.android.core.session.DeeplinkSessionDataExtractor
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeepLinkUriSessionAttributionFilter(
    private val buildConfigHelper: AppConfiguration,
    private val deeplinkSessionDataExtractor: DeeplinkSessionDataExtractor,
    private val sessionManager: SessionManager2,
    private val externalScope: CoroutineScope,
) : DeepLinkFilter {

    private fun attribute(uri: Uri) {
        val deeplinkSessionData = deeplinkSessionDataExtractor.extractDeeplinkSessionData(uri)

        // Launched rather than awaited, so the action goes on before the session has changed.
        externalScope.launch(handleException()) {
            sessionManager.updateSessionByDeeplink(deeplinkSessionData)
        }
    }

    private fun doAttribution(outerUri: Uri?, innerUri: Uri?) {
        // The inner URI is used only when there is no outer URI. If an outer URI exists, the inner
        // one is ignored.
        if (outerUri == null) {
            innerUri?.let { attribute(it) }
            return
        }

        outerUri.path?.let {
            // An outer URI is attributed only if its path starts with deepLinkInPrefix. Otherwise
            // nothing is attributed.
            if (it.startsWith(buildConfigHelper.deepLinkInPrefix)) {
                attribute(outerUri)
            }
        }
    }

    private fun preProcess(action: AttributedDeepLinkAction): DeepLinkAction {
        val outerUri = action.attrs[OUTER_URI_PARAM]?.let { Uri.parse(it) }
        val innerUri = action.attrs[URI_PARAM]?.let { Uri.parse(it) }

        if (outerUri == null && innerUri == null) {
            return action
        }

        // Drops every key starting with uri.attribution, which covers both OUTER_URI_PARAM and
        // URI_PARAM, and keeps all other attributes.
        val newParams = action.attrs.filterNot { it.key.startsWith(ACTION_PARAM_PREFIX) }

        doAttribution(outerUri, innerUri)

        // When only attribution keys were present, the wrapped action is returned instead of an
        // attributed action with no attributes.
        if (newParams.isEmpty()) {
            return action.wrappedAction
        }

        return action.copy(attrs = newParams)
    }

    override suspend fun preProcessAction(action: DeepLinkAction, activityContext: Context): DeepLinkAction {
        if (action is AttributedDeepLinkAction) {
            return preProcess(action)
        }

        return action
    }

    companion object {
        private const val ACTION_PARAM_PREFIX = "uri.attribution"
        const val OUTER_URI_PARAM = "$ACTION_PARAM_PREFIX:outer.uri"
        const val URI_PARAM = "$ACTION_PARAM_PREFIX:uri"
    }

}
