/*
 * Sends app store deep links to the main activity. When the deferred deep link feature flag is on,
 * it also starts resolving the link in the background through the deferred deep link manager,
 * without waiting for the result. Resolution runs on the injected external scope, so
 * constructIntent returns right away. Any failure, including the timeout, goes to onFailure and is
 * logged there.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.linking.DeferredDeepLinkManager
import com.pelratra.android.core.util.Logger
import com.pelratra.android.elvavo.params.FrontDoorHelper
import com.pelratra.core.coroutines.suspendRunCatching
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppStoreDeeplinkHandler(
    context: Context,
) : DeepLinkHandler(context), KoinComponent {

    /**
     * These three dependencies come from Koin and are looked up on first use, so the Koin graph
     * must be started before a link is handled.
     */
    private val appConfig: AppFeatureConfig by inject()
    private val deferredDeepLinkManager: DeferredDeepLinkManager by inject()
    private val externalScope: CoroutineScope by inject()

    /**
     * True when the URI path starts with the app store prefix from the build config helper.
     */
    override fun handles(uri: Uri?): Boolean {
        return pathStartsWith(uri, buildConfigHelper.deepLinkAppStorePrefix)
    }

    override fun constructIntent(uri: Uri?): Array<Intent> {
        if (appConfig.Feature_Adjust_Deferred_Deep_links()) {
            // Resolve the deferred deep link with Adjust on the external scope,
            // giving up after RESOLUTION_TIMEOUT
            externalScope.launch {
                // Errors are collected here rather than rethrown, so a failed resolution cannot
                // crash the external scope's coroutine.
                suspendRunCatching {
                    // If resolution takes longer than five seconds, withTimeout throws. That throw
                    // becomes a failure and goes to the logger below.
                    withTimeout(RESOLUTION_TIMEOUT) {
                        deferredDeepLinkManager.resolveDeepLinkWithAdjust(uri)
                    }
                }.onFailure { throwable ->
                    Logger.error(message = "Failed to resolve app store deep link", throwable = throwable)
                }
            }
        }

        // Always return the main activity
        return arrayOf(
            Intent(applicationContext, FrontDoorHelper.mainActivityClass)
        )
    }

    companion object {
        // Time to wait for the deep link resolution
        val RESOLUTION_TIMEOUT = 5.toDuration(DurationUnit.SECONDS)
    }
}
