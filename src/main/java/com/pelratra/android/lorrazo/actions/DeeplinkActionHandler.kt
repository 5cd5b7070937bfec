/*
 * Opens the URL of an OpenLinkAction, trying in-app deep-link handling first and falling back to a
 * browser or web view. handle builds the absolute URL and then, on the IO dispatcher in
 * unconfinedScope, runs internalLaunchDeepLink under a timeout. internalLaunchDeepLink asks
 * deepLinkParser and deepLinkActionHandler first. If that gives no result or an Error, it tries
 * the intent stack from deepLinkManager. Only when every in-app path returns false does
 * openLinkExternally run, and the link's target decides between browser and web view.
 */
package com.pelratra.android.lorrazo.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.core.net.toUri
import com.pelratra.android.appbase.DeepLinkManager
import com.pelratra.android.appbase.WebViewLauncher
import com.pelratra.android.core.deeplink.action.DeepLinkActionHandler
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.deeplink.parser.DeepLinkParser
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.WebsiteLauncher
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import app.resources.IrisUrlBuilder
import app.search.location.LinkTarget
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * This class is responsible for handling [OpenLinkAction] dynamic unit actions.
 */
class DeeplinkActionHandler(
    private val webViewLauncher: WebViewLauncher,
    private val websiteLauncher: WebsiteLauncher,
    private val deepLinkParser: DeepLinkParser,
    private val deepLinkActionHandler: DeepLinkActionHandler,
    private val deepLinkManager: DeepLinkManager,
    private val dispatchers: CoroutineDispatchers,
    private val unconfinedScope: CoroutineScope,
) : ActionHandler2 {

    override fun canHandle(action: UnitAction): Boolean {
        // The URL here is derived the same way as in handle, so the requireNotNull checks there
        // fail only if handle is called for an action this method would reject.
        return action is OpenLinkAction && action.link?.url?.let { IrisUrlBuilder.buildAbsoluteUrl(it) } != null
    }

    override fun handle(actionContext: DynamicUnitAction, context: Context) {
        val action = requireNotNull(actionContext.action.action as? OpenLinkAction)
        val urlString = requireNotNull(action.link?.url?.let { IrisUrlBuilder.buildAbsoluteUrl(it) })
        // handle returns at once; parsing, activity launches and the fallback all run later in
        // this coroutine, using the captured context.
        unconfinedScope.launch(dispatchers.io) {
            val processedLocally = withContext(dispatchers.io) {
                try {
                    // On expiry, withTimeout throws TimeoutCancellationException. Because it is
                    // caught before the general CancellationException branch, a slow parse falls
                    // back to opening the link externally.
                    withTimeout(DEEPLINK_PARSING_TIMEOUT) {
                        internalLaunchDeepLink(context, urlString.toUri())
                    }
                } catch (e: TimeoutCancellationException) {
                    Logger.error(message = "Failed to parse deep link", throwable = e)
                    false
                } catch (e: CancellationException) {
                    // Rethrowing lets cancellation of unconfinedScope end the coroutine without
                    // opening the link externally.
                    throw e
                } catch (e: Exception) {
                    Logger.error(message = "Failed to parse deep link", throwable = e)
                    false
                }
            }
            // This is not reached when the handler reports ProcessingDone, because that result
            // maps to true.
            if (!processedLocally) {
                openLinkExternally(actionContext, urlString, context)
            }
        }
    }

    @Suppress("LogConditional")
    @VisibleForTesting
    internal suspend fun internalLaunchDeepLink(appContext: Context, uri: Uri): Boolean {
        val deepLinkAction = parseDeepLinkUsingTheNewMechanism(uri)

        // The result is null when the parser does not recognise the URI, returns null or throws,
        // because parseDeepLinkUsingTheNewMechanism turns a failure into null.
        return when (val deepLinkActionResult = deepLinkAction?.let { deepLinkActionHandler.handleAction(it, appContext) }) {
            null -> launchDeepLinkUsingTheOldMechanism(appContext, uri)
            is DeepLinkActionResult.Error -> {
                Logger.error(message = "Failed to handle deep link action", throwable = deepLinkActionResult.tr)
                launchDeepLinkUsingTheOldMechanism(appContext, uri)
            }
            is DeepLinkActionResult.IntentLaunched -> true
            is DeepLinkActionResult.ProcessingDone -> true
        }
    }

    private fun launchDeepLinkUsingTheOldMechanism(
        appContext: Context,
        uri: Uri
    ): Boolean {
        val stackBuilder = deepLinkManager.buildIntent(
            context = appContext,
            uri = uri,
            extras = null,
            bypassFilterActivity = false,
            bypassInterstitials = false,
            bypassLogin = null
        )

        // The stack is used only when it is non-null and passes isStackValidForWebViews. Each such
        // use is logged as an error carrying the URI, so reliance on the old mechanism shows up in
        // logs.
        stackBuilder
            ?.takeIf { deepLinkManager.isStackValidForWebViews(it) }
            ?.let {
                Logger.errorWithExtras(throwable = IllegalStateException("Had to fallback to the old deep links mechanism")) { addExtra("uri", uri.toString()) }
                it.first().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                it.startActivities()
                return true
            }
        return false
    }

    @Suppress("UseCheckOrError")
    private fun openLinkExternally(actionContext: DynamicUnitAction, urlString: String, context: Context) {
        val action = actionContext.action.action as OpenLinkAction

        // Only USE_BROWSER goes to the external browser; a null link or any other target opens the
        // in-app web view with no title and no menu.
        if (action.link?.linkTarget == LinkTarget.USE_BROWSER) {
            websiteLauncher.openUrl(context, urlString)
        } else {
            webViewLauncher.openWebView(
                context = context,
                title = null,
                url = urlString,
                showMenu = false
            )
        }
    }

    /**
     * Exceptions from recognising or parsing are logged with the URI and become null, which sends
     * the caller to the old mechanism.
     */
    private suspend fun parseDeepLinkUsingTheNewMechanism(uri: Uri) = suspendRunCatching {
        deepLinkParser.takeIf { it.isRecognizedDeepLink(uri) }
            ?.parseDeepLink(uri)
    }
        .onFailure { Logger.errorWithExtras(message = "Can't parse deeplink", throwable = it) { addExtra("uri", uri.toString()) } }
        .getOrNull()

    companion object {
        // Milliseconds, as withTimeout(Long) expects, so parsing gets five seconds.
        private const val DEEPLINK_PARSING_TIMEOUT = 5000L
    }
}
