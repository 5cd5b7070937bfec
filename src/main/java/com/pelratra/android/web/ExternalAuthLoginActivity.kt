/*
 * Runs an external sign-on login in a Custom Tab and passes the returned token to
 * ExternalLoginWebViewModel. The companion's start uses this activity only when the feature flag
 * is on and a Custom Tabs package is found. Otherwise it starts the web view login activity with
 * the same data. onCreate checks the launch extras and restores two state fields. A deep link
 * delivered to onNewIntent is parsed into externalAuthLoginInfo, and the following onResume either
 * forwards it to the view model, opens the tab once, or finishes. The Custom Tabs service is bound
 * between onStart and onStop, which supplies the session the tab is built with.
 */
package com.pelratra.android.web

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import com.pelratra.android.AppResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.view.KayakBaseActivity
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.errors.ErrorDialogs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ExternalAuthLoginActivity : KayakBaseActivity() {
    companion object : KoinComponent {
        private const val EXTRA_EMAIL = "ExternalAuthLoginActivity.EXTRA_EMAIL"
        private const val EXTRA_REDIRECT_URL = "ExternalAuthLoginActivity.EXTRA_REDIRECT_URL"
        private const val EXTRA_CODE_VERIFIER = "ExternalAuthLoginActivity.EXTRA_CODE_VERIFIER"
        private const val EXTRA_EVENT_INVOKER = "ExternalAuthLoginActivity.EXTRA_EVENT_INVOKER"
        private const val KEY_CUSTOM_TAB_STARTING = "ExternalAuthLoginActivity.KEY_CUSTOM_TAB_STARTING"
        private const val KEY_EXTERNAL_AUTH_LOGIN_INFO = "ExternalAuthLoginActivity.KEY_EXTERNAL_AUTH_LOGIN_INFO"

        /**
         * Inclusive range: API 21 and API 25 both fall inside, API 26 does not.
         */
        private val UI_MODE_PROBLEMATIC_API_VERSIONS = 21..25

        @JvmStatic
        fun start(activity: Activity, email: String, eventInvoker: String?, loginUrl: String, codeVerifier: String) {
            val appConfig = get<AppFeatureConfig>()
            // Both conditions must hold. With the flag on but no package returned, the else branch
            // still sends the user to the web view login.
            val intent = if (appConfig.Feature_Custom_Tabs_For_SSO() && CustomTabsPackageUtil.getPackageNameToUse(activity) != null) {
                Intent(activity, ExternalAuthLoginActivity::class.java).apply {
                    putExtra(EXTRA_EMAIL, email)
                    putExtra(EXTRA_REDIRECT_URL, loginUrl)
                    putExtra(EXTRA_CODE_VERIFIER, codeVerifier)
                    putExtra(EXTRA_EVENT_INVOKER, eventInvoker)
                }
            } else {
                WebViewLoginActivity.getExternalAuthWebViewLoginActivityIntent(activity, email, eventInvoker, loginUrl, codeVerifier)
            }
            activity.startActivity(intent)
        }
    }

    private val externalLoginWebViewModel by viewModel<ExternalLoginWebViewModel>()
    private val externalAuthLoginParser by inject<ExternalAuthLoginParser>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val helper = CustomTabsHelper()

    /**
     * Stays true until the first tab launch. After that, a resume with no login info ends the
     * activity instead of opening another tab.
     */
    private var customTabStarting = true
    /**
     * Only processCustomTabResult sets this, and it is saved and restored across recreation so a
     * parsed result survives a configuration change.
     */
    private var externalAuthLoginInfo: ExternalAuthLoginInfo? = null

    /**
     * Reads an empty string when the extra is absent.
     */
    private val codeVerifier get() = intent.getStringExtra(EXTRA_CODE_VERIFIER).orEmpty()
    private val email get() = intent.getStringExtra(EXTRA_EMAIL).orEmpty()
    /**
     * Unlike the other getters, this keeps null when the extra is absent and passes it on
     * unchanged.
     */
    private val eventInvoker get() = intent.getStringExtra(EXTRA_EVENT_INVOKER)
    private val redirectUrl get() = intent.getStringExtra(EXTRA_REDIRECT_URL).orEmpty()

    /**
     * The view intent must not carry any of the launch extras, and its data must match the build's
     * external auth scheme with host "externalAuthentication". Any other combination counts as
     * unexpected.
     */
    private fun isExternalIntentValid(externalIntent: Intent): Boolean {
        return externalIntent.action == Intent.ACTION_VIEW
                && !externalIntent.hasExtra(EXTRA_EMAIL)
                && !externalIntent.hasExtra(EXTRA_CODE_VERIFIER)
                && !externalIntent.hasExtra(EXTRA_REDIRECT_URL)
                && externalIntent.data != null
                && externalIntent.data?.scheme == buildConfigHelper.externalAuthScheme
                && externalIntent.data?.host == "externalAuthentication"
    }

    /**
     * Only the three extras are required, and the event invoker may be missing. A launch with any
     * action or any data URI fails.
     */
    private fun isInternalIntentValid(): Boolean {
        return intent.action.isNullOrEmpty()
                && intent.hasExtra(EXTRA_EMAIL)
                && intent.hasExtra(EXTRA_REDIRECT_URL)
                && intent.hasExtra(EXTRA_CODE_VERIFIER)
                && intent.data == null
    }

    private fun launchCustomTabs() {

        val customTabsIntent = CustomTabsIntent.Builder(helper.session)
            .setShowTitle(true)
            .build()

        // Keeps the custom tab out of the history stack
        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY

        // The page opened is the login URL that start stored under EXTRA_REDIRECT_URL.
        CustomTabsHelper.openCustomTab(this, customTabsIntent, Uri.parse(redirectUrl), null)
    }

    /**
     * On success the info is stored and the method returns without finishing, leaving the next
     * onResume to act. Missing data, a non-redirect result or null login info all log the data
     * string and finish.
     */
    private fun processCustomTabResult(intent: Intent) {
        val dataString = intent.data?.toString()
        dataString?.let {
            val parsedLoginResult = externalAuthLoginParser.parseExternalAuthLogin(it)
            if (parsedLoginResult.isExternalAuthRedirect) {
                val loginInfo = parsedLoginResult.externalAuthLoginInfo
                if (loginInfo != null) {
                    externalAuthLoginInfo = loginInfo
                    return
                }
            }
        }

        Logger.attachToNextMessage("intent-data", dataString ?: "")
        Logger.error(null, "Processed external auth but didn't get login info")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!isInternalIntentValid()) {
            Logger.error(null, "ExternalAuthLoginActivity called without the necessary data")
            finish()
        }

        // On a fresh start both fields are reset. On a restore, a missing flag defaults to true
        // and would open the tab again.
        if (savedInstanceState == null) {
            customTabStarting = true
            externalAuthLoginInfo = null
        } else {
            customTabStarting = savedInstanceState.getBoolean(KEY_CUSTOM_TAB_STARTING, true)
            externalAuthLoginInfo = savedInstanceState.getParcelable(KEY_EXTERNAL_AUTH_LOGIN_INFO)
        }

        // Both outcomes end the activity: close finishes directly, and the error dialog finishes
        // it when dismissed.
        externalLoginWebViewModel.closeCommand.observe(this) { finish() }
        externalLoginWebViewModel.showErrorCommand.observe(this) {
            ErrorDialogs.ErrorDialogBuilder(this)
                .setFinishActivityOnClose(true)
                .setMessage(AppResources.StringIds.LOGIN_GENERAL_ERROR)
                .showWithPendingAction()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // redirectUrl reads the activity's launch intent, because onNewIntent does not replace
        // getIntent(). So this checks the original start, not the incoming link.
        if (redirectUrl.isEmpty()) {
            Logger.error(null, "ExternalAuthLoginActivity called without previously setting redirect URL")
            finish()
            return
        }

        if (!isExternalIntentValid(intent)) {
            Logger.errorWithExtras(null, "ExternalAuthLoginActivity called with unexpected intent") {
                addExtra("intent-data", intent.data?.toString() ?: "")
                addExtra("intent-action", intent.action ?: "")
                addExtra("intent-extra-email", intent.getStringExtra(EXTRA_EMAIL) ?: "")
                addExtra("intent-extra-url", intent.getStringExtra(EXTRA_REDIRECT_URL) ?: "")
                addExtra("intent-extra-verifier", if (intent.hasExtra(EXTRA_CODE_VERIFIER)) intent.getIntExtra(EXTRA_CODE_VERIFIER, 0).toString() else "")
            }
            finish()
            return
        }

        processCustomTabResult(intent)
    }

    override fun onResume() {
        super.onResume()

        // Example: first resume has null info and the flag set, so it clears the flag and opens
        // the tab. A redirect fills the info before the next resume, which forwards token and
        // server. Returning from the tab without a redirect finds null info and a cleared flag, so
        // the activity finishes.
        val loginInfo = externalAuthLoginInfo
        if (loginInfo != null) {
            externalLoginWebViewModel.handleExternalAuthentication(loginInfo.token, loginInfo.server, email, eventInvoker, codeVerifier)
        } else if (customTabStarting) {
            // Cleared before launching so a resume that follows the tab never starts a second one.
            customTabStarting = false
            launchCustomTabs()
        } else {
            finish()
        }
    }

    /**
     * Persisting both fields keeps a recreated activity from reopening the tab or losing a parsed
     * result.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_CUSTOM_TAB_STARTING, customTabStarting)
        outState.putParcelable(KEY_EXTERNAL_AUTH_LOGIN_INFO, externalAuthLoginInfo)
    }

    override fun onStart() {
        super.onStart()
        // Bound on each start and released in onStop, so the binding matches the visible period.
        helper.bindCustomTabsService(this)
    }

    override fun onStop() {
        helper.unbindCustomTabsService(this)
        super.onStop()
    }

    /**
     * On the problematic API levels the override configuration is skipped
     * while the activity's ui mode matches the application's.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Example: on API 23 with equal ui modes the override is dropped. On API 26 super is
        // always called.
        if (Build.VERSION.SDK_INT in UI_MODE_PROBLEMATIC_API_VERSIONS && (resources.configuration.uiMode == applicationContext.resources.configuration.uiMode)) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
