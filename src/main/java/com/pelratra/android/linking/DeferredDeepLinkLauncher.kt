/*
 * Fetches a pending deferred deep link once and launches it, trying the parser and action handler
 * first and falling back to DeepLinkManager's task stack. Control flows from startListening to
 * handle, then to the new route and, if needed, the old one. Every failure along the way is logged
 * and absorbed, so callers never see an exception from this class.
 */
package com.pelratra.android.linking

import android.content.Context
import android.net.Uri
import com.pelratra.android.appbase.DeepLinkManager
import com.pelratra.android.common.linking.DeferredDeepLinkManager
import com.pelratra.android.core.deeplink.action.DeepLinkActionHandler
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.deeplink.parser.DeepLinkParser
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.withContext

class DeferredDeepLinkLauncher(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val deepLinkParser: DeepLinkParser,
    private val deepLinkActionHandler: DeepLinkActionHandler,
    private val deepLinkManager: DeepLinkManager,
    private val deferredDeepLinkManager: DeferredDeepLinkManager
) {

    /**
     * No link is handled when fetching fails or returns null; the failure is only logged.
     */
    suspend fun startListening(context: Context) {
        suspendRunCatching { deferredDeepLinkManager.getDeferredDeepLink() }
            .onFailure { error -> Logger.error(throwable = error, message = "Failed to handle deferred deep link") }
            .getOrNull()
            ?.also { uri -> handle(uri, context) }
    }

    private suspend fun handle(uri: Uri, context: Context) {
        val isDeepLinkActionFramework = handleUsingTheNewFramework(uri, context)

        // Fall back to the legacy mechanism when the new framework did not handle the link
        if (isDeepLinkActionFramework == null || isDeepLinkActionFramework is DeepLinkActionResult.Error) {
            // Reached when the link was unrecognized, unparseable, threw, or the handler returned
            // Error; any other result skips the fallback.
            handleUsingTheOldFramework(uri, context)
        }
    }

    private suspend fun handleUsingTheNewFramework(uri: Uri, context: Context): DeepLinkActionResult? {
        return suspendRunCatching {
            // Returning null here, rather than Error, still sends the link to the fallback without
            // logging it as a failure.
            if (!deepLinkParser.isRecognizedDeepLink(uri)) {
                return@suspendRunCatching null
            }

            val deepLinkAction = deepLinkParser.parseDeepLink(uri) ?: return@suspendRunCatching null

            // An Error result is logged with its throwable before being returned, so a failing
            // handler is logged even though the link is retried.
            return@suspendRunCatching deepLinkActionHandler.handleAction(deepLinkAction, context)
        }
            .onFailure { error -> log(error, uri) }
            .getOrNull()
            .also { status -> (status as? DeepLinkActionResult.Error)?.let { log(it.tr, uri) } }
    }

    private suspend fun handleUsingTheOldFramework(uri: Uri, context: Context) {
        // Runs on the io dispatcher, including the synchronous buildIntent call and the
        // startActivities launch.
        withContext(coroutineDispatchers.io) {
            runCatching {
                // A null or empty task stack launches nothing and logs nothing; only a stack with
                // at least one intent is reported and started.
                deepLinkManager.buildIntent(context, uri, null, false, false, null, false)
                    ?.takeIf { nonEmptyTaskStack -> nonEmptyTaskStack.intentCount != 0 }
                    ?.apply {
                        // Records each use of the fallback, with the URI attached, before the
                        // activities start.
                        Logger.errorWithExtras(
                            throwable = IllegalStateException("Had to fallback to the old deep links mechanism")
                        ) {
                            addExtra("uri", uri.toString())
                        }
                    }
                    ?.startActivities()
            }.onFailure { error ->
                log(error, uri)
            }
        }
    }

    /**
     * Shared by both routes so every failure carries the URI as an extra.
     */
    private fun log(throwable: Throwable, uri: Uri) {
        Logger.errorWithExtras(message = "Resolved URI failed to be handled as a deep lik", throwable = throwable) {
            addExtra("uri", uri.toString())
        }
    }
}
