package com.pelratra.android.core.deeplink.action

import android.content.Context
import com.pelratra.android.core.deeplink.DeepLinkAction

/**
 * Handles deep link actions by passing them into the appropriate deep link action plugin. Internally, an injected list
 * of plugins each handling a subset of deep link action types. Then the resulting actions from those plugins are
 * analyzed and returned as a deep link action result. This means that the consumer of the result never needs to know
 * which plugin handled the action.
 */
interface DeepLinkActionHandler {

    /**
     * Runs a deep link action through the preprocessing filter and then into the correct deep link plugin. If any of
     * these steps fail with an exception, the thrown exception will be passed into [DeepLinkActionResult.Error] and
     * returned as a result. This can be due to the filter, the plugin, or due to having no handler for the action.
     */
    suspend fun handleAction(action: DeepLinkAction, activityContext: Context): DeepLinkActionResult

    /**
     * Returns true if this action will be handled by one of the plugins.
     */
    suspend fun isActionAccepted(action: DeepLinkAction): Boolean
}
