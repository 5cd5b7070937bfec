/*
 * Tries to open a URI from a web view as a native screen, on the IO dispatcher and within five
 * seconds, and returns true only when an activity was started. It first asks the parser for a
 * recognized action and hands it to the action handler. When no action is parsed, or the handler
 * reports an error, it falls back to building a task stack through the deep-link manager, passing
 * the production hosts that are cached after the first successful fetch.
 */
package com.pelratra.android.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.pelratra.android.appbase.DeepLinkManager
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.core.deeplink.action.DeepLinkActionHandler
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.deeplink.parser.DeepLinkParser
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.rx3.await
import server2.ServerSelector

class WebViewDeepLinkLauncher(
    private val deepLinkParser: DeepLinkParser,
    private val deepLinkActionHandler: DeepLinkActionHandler,
    private val deepLinkManager: DeepLinkManager,
    private val dispatchers: CoroutineDispatchers,
    private val serverRepository: ServerSelector,
) {

    /**
     * Set only after a successful fetch; while it is null, each fallback queries the server again.
     */
    private var hostsCache: Set<String>? = null

    suspend fun launchDeepLink(appContext: Context, uri: Uri): Boolean = withContext(dispatchers.io) {
        try {
            // The timeout covers parsing, action handling and the fallback, including the hosts
            // fetch; after 5000 ms the call returns false.
            withTimeout(DEEPLINK_PARSING_TIMEOUT) {
                internalLaunchDeepLink(
                    appContext = appContext,
                    uri = uri,
                )
            }
        } catch (e: TimeoutCancellationException) {
            Logger.error("Failed to parse deep link", throwable = e)
            false
        } catch (e: CancellationException) {
            // TimeoutCancellationException is a subtype and is caught above, where it becomes
            // false; any other cancellation must propagate so the caller's scope stops.
            throw e
        } catch (e: Exception) {
            Logger.error("Failed to parse deep link", throwable = e)
            false
        }
    }

    private suspend fun internalLaunchDeepLink(
        appContext: Context,
        uri: Uri,
    ): Boolean {
        val deepLinkAction = parseDeepLinkUsingTheNewMechanism(uri)
        val result = deepLinkAction?.let {
            deepLinkActionHandler.handleAction(
                deepLinkAction,
                appContext
            )
        }

        // Null here means no action was parsed, either because the URI was unrecognized or because
        // parsing threw.
        if (result == null) {
            return launchDeepLinkUsingTheOldMechanism(
                appContext = appContext,
                uri = uri,
            )
        }

        return when (result) {
            is DeepLinkActionResult.Error -> {
                Logger.error("Failed to handle deep link action", throwable = result.tr)
                launchDeepLinkUsingTheOldMechanism(
                    appContext = appContext,
                    uri = uri,
                )
            }

            is DeepLinkActionResult.ProcessingDone -> {
                // The action was handled without starting an activity, so the caller is told
                // nothing was launched.
                false
            }

            is DeepLinkActionResult.IntentLaunched -> {
                true
            }
        }
    }

    private suspend fun launchDeepLinkUsingTheOldMechanism(
        appContext: Context,
        uri: Uri,
    ): Boolean {
        val hosts = loadHostsCache()
        // A stack is used only if the manager accepts it as valid for web views; otherwise this
        // method returns false.
        val stackBuilder: TaskStackBuilder? = deepLinkManager.buildIntent(
            appContext,
            uri,
            null,
            true,
            false,
            hosts,
            true,
        )
            ?.takeIf { deepLinkManager.isStackValidForWebViews(it) }

        stackBuilder?.let {
            // Each successful fallback is reported as an error carrying the URI, and the launch
            // still goes ahead.
            Logger.errorWithExtras(
                throwable = IllegalStateException("Had to fallback to the old deep links mechanism"),
            ) {
                addExtra("uri", uri.toString())
            }
            // Only the top intent gets CLEAR_TOP, so if that activity already exists in the task,
            // the activities above it are cleared.
            it.last().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.startActivities()
            return true
        }

        return false
    }

    private suspend fun loadHostsCache(): Set<String> {
        hostsCache?.let { return it }
        suspendRunCatching {
            serverRepository.listProductionDomains(true).await()
        }.onFailure {
            Logger.error(throwable = it)
        }.onSuccess {
            hostsCache = it
        }
        // If the fetch fails, the cache stays null, so this fallback gets an empty host set and
        // the next call retries.
        return hostsCache ?: emptySet()
    }

    private suspend fun parseDeepLinkUsingTheNewMechanism(
        uri: Uri,
    ): DeepLinkAction? {
        return suspendRunCatching {
            // Only recognized URIs are parsed; an exception from either call is logged with the
            // URI and becomes null.
            if (deepLinkParser.isRecognizedDeepLink(uri)) {
                deepLinkParser.parseDeepLink(uri)
            } else {
                null
            }
        }.onFailure {
            Logger.errorWithExtras(throwable = it, message = "Can't parse deeplink") {
                addExtra("uri", uri.toString())
            }
        }.getOrNull()
    }

    companion object {
        // In milliseconds
        private const val DEEPLINK_PARSING_TIMEOUT = 5000L
    }
}
