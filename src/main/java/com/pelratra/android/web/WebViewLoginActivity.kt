/*
 * Shows a login page in a WebView and catches the redirect that ends it. The LOGIN_TYPE extra
 * picks the mode: EXTERNAL loads the URL passed in the intent, and NAVER loads the server URL for
 * the Naver redirect path. The WebViewClient checks each navigation. For EXTERNAL it parses the
 * redirect and passes the token and server to the view model, whose commands then close the screen
 * or show an error. For NAVER it returns the access token as the activity result. Load failures
 * set RESULT_CANCELED and show a dialog that finishes the activity.
 */
package com.pelratra.android.web

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.fullstory.FS
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.user.login.LoginMethod
import com.pelratra.android.core.util.Logger
import com.pelratra.android.errors.ExpectedErrorDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebViewLoginActivity : BaseActivity() {
    companion object {
        private const val FULL_PROGRESS_BAR = 100
        /**
         * Server path appended to the configured server URL to build the start page for NAVER
         * login.
         */
        const val NAVER_WEB_LOGIN_REDIRECT = "/k/run/naverauth/redirect"

        const val LOGIN_TYPE = "com.pelratra.android.web.WebViewLoginActivity.LOGIN_TYPE"
        /**
         * Result extra key under which handleTokenResult returns the Naver access token to the
         * caller.
         */
        const val NAVER_LOGIN_INTENT_KEY =
            "com.pelratra.android.web.WebViewLoginActivity.NAVER_ACCESS_TOKEN_KEY"

        const val EXTRA_LOGIN_URL = "WebViewLoginActivity.EXTRA_LOGIN_URL"

        /**
         * Builds a NAVER-mode intent, which needs no URL extra because the URL comes from
         * loginRedirectPath.
         */
        fun getNaverWebViewLoginActivityIntent(context: Context): Intent =
            Intent(context, WebViewLoginActivity::class.java).putExtra(
                LOGIN_TYPE, LoginMethod.NAVER
            )
    }

    private lateinit var progressBar: ProgressBar
    private lateinit var webView: WebView
    private lateinit var loginType: LoginMethod
    private lateinit var webviewurl: String
    private var brandName: String? = null

    private val externalLoginWebViewModel by viewModel<ExternalLoginWebViewModel>()
    private val externalAuthLoginParser: ExternalAuthLoginParser by inject()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LOGIN_TYPE must be present and a LoginMethod; otherwise the forced cast crashes the
        // activity.
        loginType = intent.getSerializableExtra(LOGIN_TYPE)!! as LoginMethod

        setContentView(AppResources.LayoutIds.webview)

        externalLoginWebViewModel.showErrorCommand.observe(this) {
            handleError()
        }

        externalLoginWebViewModel.closeCommand.observe(this) { finish() }

        brandName = getString(AppResources.StringResources.BRAND_NAME)
        // EXTERNAL mode requires EXTRA_LOGIN_URL. Any other type goes through loginRedirectPath,
        // which throws unless the type is NAVER.
        webviewurl = if (loginType == LoginMethod.EXTERNAL) {
            intent.getStringExtra(EXTRA_LOGIN_URL)!!
        } else {
            applicationSettings.getServerUrl(loginRedirectPath)!!
        }

        setupViews()
        // After recreation, the WebView restores its saved history instead of loading the start
        // URL again, and tracking is set up only on a first launch.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState)
        } else {
            FS.trackWebView(webView)
            webView.loadUrl(webviewurl)
        }
    }

    @Suppress("DEPRECATION")
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back closes the activity outright instead of moving back through the WebView's page
        // history.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun handleError() {
        // The result is set to canceled before the dialog appears, so the caller sees a cancel
        // when the dialog closes the activity.
        setResult(RESULT_CANCELED, Intent())
        ExpectedErrorDialog.Builder(this)
            .setFinishActivityOnClose(true)
            .setMessage(AppResources.StringResources.LOGIN_GENERAL_ERROR)
            .showWithPendingAction()
    }

    private fun handleError(errorMsg: String) {
        setResult(RESULT_CANCELED, Intent())
        ExpectedErrorDialog.Builder(this)
            .setFinishActivityOnClose(true)
            .setMessage(errorMsg)
            .showWithPendingAction()
    }

    private fun createClientToCatchToken(): WebViewClient = @Suppress("DEPRECATION")
    object : WebViewClient() {
        // Older error callback with no request details; every error it reports shows the login
        // error dialog.
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            Logger.warn("WebViewLoginActivity", "$description $failingUrl", null)
            handleError()
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Errors in subresources such as images or scripts are ignored; only a main-frame
            // failure or a null request ends the login.
            if (request?.isForMainFrame == false) return
            Logger.warn("WebViewLoginActivity", error?.toString(), null)
            handleError()
        }

        private fun shouldOverrideExternalAuthUrlLoading(url: String): Boolean {
            val parseResponse = externalAuthLoginParser.parseExternalAuthLogin(url)
            // Any URI that matches the redirect form is consumed and never loaded, even when its
            // parameters are missing, which leads to the error dialog.
            if (parseResponse.isExternalAuthRedirect) {
                with(parseResponse.externalAuthLoginInfo) {
                    if (this != null) {
                        externalLoginWebViewModel.handleExternalAuthentication(token, server)
                    } else {
                        Logger.warn("WebViewLoginActivity", "External auth error", null)
                        handleError()
                    }
                }
                return true
            }
            return false
        }

        private fun shouldOverrideNaverUrlLoading(url: String): Boolean {
            val naverLoginInfo = NaverAccessTokenParser(url, applicationSettings)
            // Navigation is consumed only when a token is found; a Naver redirect without one
            // keeps loading in the WebView.
            if (naverLoginInfo.isNaverRedirect()) {
                val token = naverLoginInfo.getAccessToken()
                if (token != null) {
                    handleTokenResult(token)
                    return true
                }
            }
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar.progress = FULL_PROGRESS_BAR
            progressBar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar.progress = 0
            progressBar.visibility = View.VISIBLE
        }

        // Chooses the interception rule by mode, so any type other than NAVER or EXTERNAL fails on
        // the first navigation.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = when (loginType) {
            LoginMethod.NAVER -> shouldOverrideNaverUrlLoading(url)
            LoginMethod.EXTERNAL -> shouldOverrideExternalAuthUrlLoading(url)
            else -> throw IllegalStateException("Unsupported loginType: $loginType")
        }
    }

    private val loginRedirectPath: String
        get() = when (loginType) {
            LoginMethod.NAVER -> NAVER_WEB_LOGIN_REDIRECT
            else -> throw IllegalStateException("Unsupported loginType: $loginType")
        }

    private val tokenIntentKey: String
        get() = when (loginType) {
            LoginMethod.NAVER -> NAVER_LOGIN_INTENT_KEY
            else -> throw IllegalStateException("Unsupported loginType: $loginType")
        }


    /**
     * Returns the token to the caller as RESULT_OK under the key for the current login type, then
     * closes.
     */
    private fun handleTokenResult(token: String) {
        val intent = Intent()
        intent.putExtra(tokenIntentKey, token)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun setupViews() {
        progressBar = requireViewById(AppResources.ViewIds.progressbar)
        webView = requireViewById(AppResources.ViewIds.webview)
        // Forced unwrap: assumes the theme provides an action bar.
        supportActionBar!!.title = title

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                progressBar.progress = progress
            }
        }

        webView.setWebViewClient(createClientToCatchToken())

        // JavaScript is enabled for the login page, pinch zoom works with the on-screen zoom
        // buttons hidden, and saving passwords is turned off.
        webView.settings.apply {
            @SuppressLint("SetJavaScriptEnabled")
            javaScriptEnabled = true
            setSupportZoom(true)
            savePassword = false
            builtInZoomControls = true
            displayZoomControls = false
        }
    }
}
