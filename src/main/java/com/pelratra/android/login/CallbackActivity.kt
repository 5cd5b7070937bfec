/*
 * Routes an incoming callback intent either to external authentication handling or to the splash
 * screen. On creation, a lifecycle coroutine parses the intent with the injected launch parser and
 * unwraps an attributed deep link action. If that action wraps an external authentication action,
 * the injected handler's result decides whether splash starts. Any other intent goes to splash
 * with its data.
 */
package com.pelratra.android.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pelratra.android.core.deeplink.AttributedDeepLinkAction
import com.pelratra.android.core.deeplink.action.DeepLinkActionHandler
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.util.Logger
import com.pelratra.android.splash.SplashActivity
import com.pelratra.android.splash.SplashLaunchParser
import com.pelratra.android.splash.launch.LaunchMode
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Parses the callback intent and handles an external authentication deep link,
 * otherwise forwards the intent to the splash screen.
 */
class CallbackActivity : AppCompatActivity() {

    private val splashIntentParser: SplashLaunchParser by inject()
    private val deepLinkActionHandler: DeepLinkActionHandler by inject()

    private suspend fun handleExternalAuthentication(action: ExternalAuthenticationDeepLinkAction) {
        when (val result = deepLinkActionHandler.handleAction(action, this@CallbackActivity)) {
            is DeepLinkActionResult.IntentLaunched -> {
                Logger.info(message = "Deep link handled with intent launched")
            }
            is DeepLinkActionResult.ProcessingDone -> if (result.isNewActivityLaunchRequired) {
                // Splash starts without data only when the handler asks for a new activity.
                launchSplash(null)
            }
            is DeepLinkActionResult.Error -> {
                Logger.error(message = "Deep link handling failed", throwable = result.tr)
                launchSplash(null)
            }
        }
    }

    /**
     * Copies the callback intent's extras and action onto the splash intent. Data is null after
     * authentication handling and the original URI otherwise.
     */
    private fun launchSplash(splashData: Uri?) {
        Intent(this, SplashActivity::class.java).apply {
            data = splashData
            putExtras(intent)
            action = intent.action
        }.run { startActivity(this) }
    }

    private fun parseCallbackUri() {
        lifecycleScope.launch {
            // A non-deep-link mode, or an action that is not attributed, yields null and falls
            // through to the splash forward.
            val action = (splashIntentParser.parse(this@CallbackActivity, intent) as? LaunchMode.DeepLink)
                ?.action as? AttributedDeepLinkAction
            when (val externalAction = action?.wrappedAction as? ExternalAuthenticationDeepLinkAction) {
                null -> launchSplash(intent.data)
                else -> handleExternalAuthentication(externalAction)
            }
            // Runs after either branch returns, so this activity closes once handling completes.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseCallbackUri()
    }
}
