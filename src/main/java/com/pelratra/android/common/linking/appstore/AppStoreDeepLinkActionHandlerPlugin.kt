/*
 * Handles an app-store deep link action by starting deferred resolution of its Uri through
 * DeferredDeepLinkManager on the given scope, then returning at once. Any failure in that
 * background work is caught and logged and is never passed back to the caller.
 */
package com.pelratra.android.common.linking.appstore

import android.content.Context
import com.pelratra.android.common.linking.DeferredDeepLinkManager
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppStoreDeepLinkActionHandlerPlugin(
    private val deferredDeepLinkManager: DeferredDeepLinkManager,
    private val unconfinedScope: CoroutineScope,
) : DeepLinkActionPlugin<AppStoreDeepLinkAction> {
    override val actionClass: Class<AppStoreDeepLinkAction> = AppStoreDeepLinkAction::class.java
    override suspend fun handleAction(
        action: AppStoreDeepLinkAction,
        activityContext: Context
    ): DeepLinkActionResult {
        // The launch is not awaited, so ProcessingDone is returned before resolution finishes, and
        // activityContext goes unused.
        unconfinedScope.launch {
            suspendRunCatching {
                deferredDeepLinkManager.resolveDeepLinkWithAdjust(action.unresolvedDeepLink)
            }.onFailure {
                Logger.error(message = "Deferred deep link resolution failed", throwable = it)
            }
        }
        return DeepLinkActionResult.ProcessingDone()
    }
}
