/*
 * Starts the external sign-in flow. It first saves an ExternalAuthChallenge with the email,
 * invoker, code verifier and an expiry two minutes ahead, then opens the login URL. A feature flag
 * chooses between a custom tab and WebViewLoginActivity, and if the custom tab cannot open, the
 * launcher falls back to the web view.
 */
package com.pelratra.android.web

import android.content.Context
import android.content.Intent
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.toolkit.web.CustomTabOpener
import com.pelratra.android.core.user.login.ExternalAuthChallenge
import com.pelratra.android.core.user.login.LoginMethod
import com.pelratra.android.preferences.BasePreferences
import app.customtab.CustomTabLauncherDefaultConfig
import java.time.LocalDateTime

class ExternalLoginLauncher(
    private val applicationContext: Context,
    private val appConfig: AppFeatureConfig,
    private val customTabLauncher: CustomTabOpener,
    private val coreSettingsRepository: BasePreferences
) : LoginLauncher {

    companion object {
        /**
         * Time the app waits for the login callback after launch, added to the current time to
         * form the challenge expiry.
         */
        private const val LOGIN_CALLBACK_TIMEOUT_MINUTES = 2L
    }

    override fun launch(
        email: String,
        eventInvoker: String?,
        loginUrl: String,
        codeVerifier: String
    ) {
        // Local wall-clock time with no zone, e.g. a launch at 10:00 gives an expiry of 10:02.
        val expirationDate = LocalDateTime.now().plusMinutes(LOGIN_CALLBACK_TIMEOUT_MINUTES)
        val externalAuthChallenge = ExternalAuthChallenge(
            email, eventInvoker, codeVerifier, expirationDate
        )
        // The challenge is saved before any browser or activity opens, so it is already stored
        // when the flow starts.
        coreSettingsRepository.setExternalAuthChallenge(externalAuthChallenge)
        if (appConfig.Feature_Custom_Tabs_For_SSO()) {
            launchUsingCustomTabs(loginUrl)
        } else {
            launchUsingWebView(loginUrl)
        }
    }

    private fun launchUsingCustomTabs(loginUrl: String) {
        val config = CustomTabLauncherDefaultConfig()
        // The fallback lambda opens the same URL in WebViewLoginActivity when the custom tab
        // cannot be shown.
        customTabLauncher.openCustomTab(
            url = loginUrl,
            customTabConfig = config,
            fallback = { launchUsingWebView(loginUrl) }
        )
    }

    private fun launchUsingWebView(loginUrl: String) {
        // Marks the launch as EXTERNAL so the activity reads the URL from EXTRA_LOGIN_URL and
        // handles redirects with ExternalAuthLoginParser.
        val intent = Intent(applicationContext, WebViewLoginActivity::class.java)
        intent.putExtra(WebViewLoginActivity.LOGIN_TYPE, LoginMethod.EXTERNAL)
        intent.putExtra(WebViewLoginActivity.EXTRA_LOGIN_URL, loginUrl)
        // Needed because the activity is started from the application context rather than an
        // Activity, which Android requires to start in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        applicationContext.startActivity(intent)
    }
}
