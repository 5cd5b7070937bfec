/*
 * Turns a launch intent's data URI into a LaunchMode for the splash screen, or null when there is
 * nothing to open. parse reads the linkTarget and webViewTitle extras and drops the URI when it
 * fails the isMalicious check. WebView and Browser targets go straight to external handling. Any
 * other target is resolved on the io dispatcher, first through deepLinkParser actions, then
 * through deepLinkManager's task stack, and finally as an ExternallyHandledDeepLink.
 */
package com.pelratra.android.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelratra.android.appbase.DeepLinkManager
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.core.deeplink.parser.DeepLinkParser
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.splash.launch.LaunchMode
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.withContext

internal class SplashIntentParserImpl(
    private val deepLinkManager: DeepLinkManager,
    private val deepLinkParser: DeepLinkParser,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val appConfig: AppFeatureConfig,
) : SplashLaunchParser {

    /**
     * A missing linkTarget extra yields null, which parse routes through the deep link parsing
     * branch.
     */
    private fun extractLinkTarget(intent: Intent) =
        intent.getStringExtra("linkTarget")
            ?.let(SplashOpenMode::fromKey)

    /**
     * The URI counts as malicious when no activity of this package resolves it as a browsable VIEW
     * intent. For example, an empty query result or a result holding only other packages'
     * activities gives true, and that case is logged.
     */
    private fun isMalicious(intent: Intent, context: Context): Boolean {
        val launchedUri = intent.data ?: return false

        // We don't check intents launched from a notification
        if (intent.getBooleanExtra("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", false)) {
            return false
        }

        val browserIntent = Intent(Intent.ACTION_VIEW, launchedUri)
        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE)

        val packageManager = context.packageManager
        val resolveInfos = packageManager.queryIntentActivities(browserIntent, 0)
        // return@run leaves the loop at the first activity from this package, so one match is
        // enough to return false.
        val appIsLaunchedFromMaliciousUri = run {
            for (resolveInfo in resolveInfos) {
                if (resolveInfo.activityInfo.packageName == context.packageName) {
                    return@run false
                }
            }
            return@run true
        }

        if (appIsLaunchedFromMaliciousUri) {
            Logger.errorWithExtras(message = "Attempt to launch the app with malicious URI") {
                addExtra("maliciousUri", launchedUri.toString())
            }
        }
        return appIsLaunchedFromMaliciousUri
    }

    private fun logDeeplinkError(message: String, uri: Uri, cause: Throwable? = null) {
        if (appConfig.Feature_Deeplink_Extra_Logging()) {
            Logger.errorWithExtras(message = message, throwable = cause) {
                addExtra("uri", uri.toString())
            }
        }
    }

    /**
     * Returns null in three cases: the URI is not recognized, the parser returns null, or the
     * parser throws. suspendRunCatching catches the throw, and each case is logged only when the
     * extra-logging feature flag is on.
     */
    private suspend fun parseActionBased(uri: Uri): DeepLinkAction? {
        val actions = suspendRunCatching {
            if (!deepLinkParser.isRecognizedDeepLink(uri)) {
                logDeeplinkError("Can't parse deeplink (uri not recognized)", uri)
                return@suspendRunCatching null
            }

            deepLinkParser
                .parseDeepLink(uri)
                ?: logDeeplinkError("Can't parse deeplink (actions is null)", uri).run { null }
        }
        actions.exceptionOrNull()?.let {
            logDeeplinkError("Can't parse deeplink", uri, it)
        }
        return actions.getOrNull()
    }

    private suspend fun parseDeeplink(
        intent: Intent,
        context: Context,
        linkTarget: SplashOpenMode?,
        webViewTitle: String?,
    ): LaunchMode = requireNotNull(intent.data).let { uri ->
        // Action based
        val action = parseActionBased(uri)
        // rawUri is kept only when an explicit link target was given; otherwise it is null.
        if (action != null) {
            return@let LaunchMode.DeepLink(
                rawUri = uri.takeIf { linkTarget != null },
                action = action,
                webViewTitle = webViewTitle,
                linkTarget = linkTarget,
            )
        }

        // This return inside let exits parseDeeplink itself, so the traditional result becomes the
        // final LaunchMode.
        return parseUsingTraditionalMechanism(intent, context, linkTarget, webViewTitle)
    }

    private suspend fun parseUsingTraditionalMechanism(
        intent: Intent,
        context: Context,
        linkTarget: SplashOpenMode?,
        webViewTitle: String?,
    ): LaunchMode = requireNotNull(intent.data).let { uri ->
        val taskStackBuilder = suspendRunCatching {
            // Exceptions from building the task stack are caught and logged unconditionally,
            // unlike the feature-flagged logging in parseActionBased.
            deepLinkManager.buildIntent(
                context = context,
                uri = uri,
                extras = intent.extras,
                bypassFilterActivity = false,
                bypassInterstitials = true,
                bypassLogin = null,
            )
        }.let { task ->
            task.exceptionOrNull()?.let {
                Logger.errorWithExtras(message = "Can't parse deeplink", throwable = it) {
                    addExtra("uri", uri.toString())
                }
            }
            task.getOrNull()
        }

        // A null builder and a builder with zero intents are both treated as failure and fall
        // through to external handling.
        if (taskStackBuilder != null && taskStackBuilder.intentCount != 0) {
            // the action based deep link system failed, but the traditional
            // deep links mechanism was able to resolve it
            Logger.errorWithExtras(throwable = IllegalStateException("Had to fallback to the old deep links mechanism")) {
                addExtra("uri", uri.toString())
            }

            return LaunchMode.DeepLink(
                intents = taskStackBuilder.intents.toList(),
                rawUri = uri.takeIf { linkTarget != null },
                webViewTitle = webViewTitle,
                linkTarget = linkTarget,
            )
        }

        // The second argument is true only for SplashOpenMode.Default, so a null link target
        // yields false.
        return LaunchMode.ExternallyHandledDeepLink(uri, linkTarget == SplashOpenMode.Default, webViewTitle)
    }

    override suspend fun parse(context: Context, intent: Intent): LaunchMode? {
        val linkTarget = extractLinkTarget(intent)
        val webViewTitle = intent.getStringExtra("webViewTitle")
        if (isMalicious(intent, context)) {
            // Clearing data mutates the caller's intent and makes the next check return null, so a
            // rejected URI opens nothing.
            intent.data = null
        }
        if (intent.data == null) {
            return null
        }

        return when (linkTarget) {
            SplashOpenMode.WebView -> LaunchMode.ExternallyHandledDeepLink(requireNotNull(intent.data), true, webViewTitle)
            // Browser targets skip parsing and pass no webViewTitle, unlike the WebView branch.
            SplashOpenMode.Browser -> LaunchMode.ExternallyHandledDeepLink(requireNotNull(intent.data), false)
            else -> withContext(coroutineDispatchers.io) {
                parseDeeplink(intent = intent, context = context, linkTarget = linkTarget, webViewTitle = webViewTitle)
            }
        }
    }
}
