/*
 * Shows one web page whose URL, title and behaviour flags come from intent extras written by
 * getIntent. onCreate reads those extras, optionally rewrites the URL onto the app's own host with
 * session parameters, then either restores saved WebView state or loads the URL fresh. Back
 * presses unwind in order: web history, then stacked child WebViews, then the front door when this
 * is the task root, otherwise finish. When native navigation is on, shouldOverrideUrlLoading can
 * hand a URL to a deep link and close the screen.
 */
package com.pelratra.android.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.fullstory.FS
import com.pelratra.android.core.toolkit.web.UriHostValidator
import com.pelratra.android.elvavo.params.FrontDoorHelper
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject

/**
 * WebView activity that shows the page at the url passed in its intent.
 */
open class WebViewActivity : BaseWebViewActivity() {

    private val uriHostValidator: UriHostValidator by inject()


    /**
     * Enabled from construction, so it handles every back press. The branches are tried in order,
     * and only the first matching one runs.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Check if we need to navigate back in the main web view or exit the activity
            val topMostWebView = topMostWebView
            // Web View check
            if (topMostWebView != null && topMostWebView.canGoBack()) {
                topMostWebView.goBack()
            } else if (providerWebViewHolder.childCount > 1) {
                // There are several WebViews within this ViewGroup, remove the top-most one
                removeTopMostWebView()
            } else if (isTaskRoot) {
                // As root of its task there is no screen of this app beneath it, so the main
                // activity is opened instead; its flags clear this task.
                startActivity(getFrontDoorIntent())
            } else {
                finish()
            }
        }
    }

    override fun getRedirectIntent(url: String?): Intent? = null
    private fun getFrontDoorIntent(): Intent {
        val frontdoorIntent = Intent(applicationContext, FrontDoorHelper.mainActivityClass)
        frontdoorIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return frontdoorIntent
    }

    private fun makeSureUrlItIsKayakUrl(reformatted: String): String{
        val uri = Uri.parse(reformatted)
        val builder: Uri.Builder
        // A URL with no host is checked as an empty host string, so it falls into the rewrite
        // branch.
        if (uriHostValidator.isValidKayakHostBlocking(uri.host ?: "")) {
            // already a kayak host, keep the url as it is
            builder = Uri.parse(reformatted).buildUpon()
        } else {
            builder = uri.buildUpon()
                .scheme("https")
                .authority(applicationSettings.authority)
        }
        // The presence checks use the original URI's parameters, which the builder keeps, so an
        // existing _sid_ or hcd value is never appended a second time.
        if (!uri.queryParameterNames.contains("_sid_")) {
            builder.appendQueryParameter("_sid_", applicationSettings.sessionId)
        }
        if (!uri.queryParameterNames.contains("hcd")) {
            builder.appendQueryParameter("hcd", "true")
        }
        return builder.build().toString()
    }

    /**
     * Falls back to an empty name when the intent carries no title.
     */
    override val providerName: String get() = intent.getCharSequenceExtra(WEB_INTENT_TITLE)?.toString() ?: ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        // A missing url extra becomes an empty string before reformatting, so onCreate never
        // passes null on.
        val newUrl = reformatUrlIfNeeded(intent.getStringExtra(WEB_INTENT_URL) ?: "")
        webviewurl = if (intent.getBooleanExtra(WEB_INTENT_URL_ONLY_KAYAK, false)) {
            makeSureUrlItIsKayakUrl(newUrl)
        } else {
            newUrl
        }
        useRedirectNotPopups = intent.getBooleanExtra(WEB_INTENT_REDIRECT_NOT_POPUP, false)
        showProviderRedirectOverlay = intent.getBooleanExtra(WEB_INTENT_SHOW_PROVIDER_REDIRECT_OVERLAY, false)
        supportActionBar?.title = intent.getCharSequenceExtra(WEB_INTENT_TITLE)
        shouldNavigateToNative = intent.getBooleanExtra(WEB_INTENT_REDIRECT_TO_NATIVE, false)
        // A saved state restores the previous WebView history instead of reloading. FullStory
        // tracking is only attached on the fresh-load path.
        if (savedInstanceState != null) {
            providerWebView.restoreState(savedInstanceState)
            resumeReloadIfNecessary()
        } else {
            val webView = providerWebView
            FS.trackWebView(webView)
            webView.loadUrl(webviewurl)
        }
        showProviderRedirectOverlay()
        // The WebView is attached to its holder only after loading or restoring has begun.
        providerWebViewHolder.addView(providerWebView)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up from the root of a task goes to the front door; in every other case the default
        // handling applies.
        if (item.itemId == android.R.id.home && isTaskRoot) {
            startActivity(getFrontDoorIntent())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When native navigation is enabled, tries to launch the url as a deep link and finishes if it was handled.
     */
    override fun shouldOverrideUrlLoading(url: String) {
        // runBlocking holds the calling thread until launchDeepLink returns. The screen closes
        // only when native navigation was requested and the deep link reports it was handled.
        if (shouldNavigateToNative && runBlocking { webViewDeepLinkLauncher.launchDeepLink(this@WebViewActivity, Uri.parse(url)) }) {
            finish()
        }
    }


    companion object {
        /**
         * Public, unlike the other keys, so code outside this class can read or set this extra.
         */
        const val WEB_INTENT_REDIRECT_TO_NATIVE = "shouldNavigateToNative"
        private const val WEB_INTENT_REDIRECT_NOT_POPUP = "redirectInsteadOfPopups"
        private const val WEB_INTENT_SHOW_PROVIDER_REDIRECT_OVERLAY = "showProviderRedirectOverlay"
        private const val WEB_INTENT_URL = "url"
        private const val WEB_INTENT_TITLE = "title"
        private const val WEB_INTENT_URL_ONLY_KAYAK = "onlyKayakUrls"

        @JvmStatic
        @JvmOverloads
        fun getIntent(
            context: Context,
            title: CharSequence?,
            url: String,
            showMenu: Boolean,
            redirectInsteadOfPopups: Boolean = false,
            showProviderRedirectOverlay: Boolean = false,
            cls: Class<*>? = WebViewActivity::class.java,
            redirectToNative: Boolean = false,
            isOnlyKayakUrlsAcceptable: Boolean = false
        ): Intent {
            val intent = Intent(context, cls)
            intent.putExtra(WEB_INTENT_URL, url)
            intent.putExtra(WEB_INTENT_TITLE, title)
            intent.putExtra("com.pelratra.android.web.BaseWebViewActivity.EXTRA_SHOW_MENU", showMenu)
            intent.putExtra(WEB_INTENT_REDIRECT_NOT_POPUP, redirectInsteadOfPopups)
            intent.putExtra(WEB_INTENT_SHOW_PROVIDER_REDIRECT_OVERLAY, showProviderRedirectOverlay)
            intent.putExtra(WEB_INTENT_REDIRECT_TO_NATIVE, redirectToNative)
            intent.putExtra(WEB_INTENT_URL_ONLY_KAYAK, isOnlyKayakUrlsAcceptable)
            return intent
        }
    }
}
