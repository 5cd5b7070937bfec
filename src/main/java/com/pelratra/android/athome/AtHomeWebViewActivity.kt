/*
 * Shows an at-home web page in a WebView, starting from a URL passed in the intent or, failing
 * that, one built from the configured domain. A WebViewClient drives the progress bar and keeps
 * at-home and deep-linkable URLs in this view. Other links open in a separate web view activity.
 * When a finished page resolves to a deep link with more than one intent, it launches those
 * activities and closes itself. WebView state survives recreation, back presses walk the page
 * history first, and onStart reports a referrer view from the extra that getAtHomeIntent supplies.
 */
package com.pelratra.android.athome

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cf.flightsearch.R
import com.pelratra.android.appbase.tracking.AtHomeReferrer
import com.pelratra.android.appbase.tracking.AtHomeTracker
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.t.ApplicationSettings
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.g1.CopyToClipboardDialog
import com.pelratra.android.m1.DeepLinkUtils
import com.pelratra.android.tracking.TrackingCategory
import com.pelratra.android.web.WebViewActivity
import kotlinx.android.synthetic.main.at_home_results_webview.*
import org.koin.android.ext.android.inject

class AtHomeWebViewActivity : BaseActivity() {

    private val lannenexTracker by inject<AtHomeTracker>()
    private val lannenexActivityInfoExtractor by inject<LannenexActivityInfoExtractor>()

    /**
     * True when the night bits of the current uiMode are set; setupChromeClient reads it to force
     * a dark page.
     */
    private val isDarkMode: Boolean
        get() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    private inner class ProgressChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, progress: Int) {
            // WebView reports progress from 0 to 100, so the value goes straight to the bar.
            progressbar.progress = progress
        }

    }

    private inner class AtHomeWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Completes the bar explicitly before hiding it, whatever the last progress callback
            // reported.
            progressbar.progress = 100
            progressbar.visibility = View.GONE
            supportActionBar?.title = view.title

            val uri = Uri.parse(url)
            // At-home pages simply stay shown; every other finished URL is tried as a deep link.
            if (isAtHomeUrl(uri)) {
                // Nothing.
            } else {
                val deepLinkIntent = DeepLinkUtils.buildIntent(applicationContext, uri, null, true)
                // Only a stack of more than one intent hands off and finishes this activity; a
                // null result or a single intent leaves the page displayed here.
                if (deepLinkIntent != null && deepLinkIntent.intentCount > 1) {
                    deepLinkIntent.startActivities()
                    this@AtHomeWebViewActivity.finish()
                }
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressbar.progress = 0
            progressbar.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // At-home pages and deep links stay in this web view; any other link opens in a separate web view.
            val uri = Uri.parse(url)
            // The empty data URL is swallowed: nothing loads and nothing opens.
            if (url == "data:text/html,") {
                // Nothing.
            } else if (isAtHomeUrl(uri) || DeepLinkUtils.buildIntent(applicationContext, uri, null, true) != null) {
                // Deep-linkable URLs are loaded here first, and onPageFinished then decides
                // whether to launch the deep link.
                webview.loadUrl(url)
            } else {
                startActivity(WebViewActivity.getIntent(view.context, null, url, true))
            }
            // Returning true stops the WebView loading the URL itself, so every page here arrives
            // through the explicit loadUrl above.
            return true
        }

        private fun isAtHomeUrl(uri: Uri?): Boolean {
            // The path match is case-sensitive and anywhere in the path, so a path like
            // /en/at-home/x on a recognized host counts; a null uri yields false.
            return DeepLinkUtils.isRecognizedHost(uri) &&
                    uri?.path?.contains("/at-home", false) == true
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.at_home_results_webview)
        setupChromeClient()
        supportActionBar?.title = getString(R.string.AT_HOME_MAIN_TITLE, getString(R.string.BRAND_NAME))

        // A recreated activity restores its saved history instead of reloading the start URL.
        if (savedInstanceState != null) {
            webview.restoreState(savedInstanceState)
        } else {
            // A missing extra or intent falls back to the generated URL.
            webview.loadUrl(intent?.getStringExtra(EXTRA_AT_HOME_URL)
                    ?: generateUrl())
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets the next onStart track the new referrer; an intent
        // without a URL leaves the current page as is.
        setIntent(intent)
        intent?.getStringExtra(EXTRA_AT_HOME_URL)?.also {
            webview.loadUrl(it)
        }
    }

    override fun onStart() {
        super.onStart()
        val lannenexActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(this)
        // The referrer extra is cast without a null check, so every launching intent must carry
        // it, as getAtHomeIntent ensures.
        lannenexTracker.trackReferrerView(lannenexActivityInfo, intent.getSerializableExtra(EXTRA_AT_HOME_REFERRER) as AtHomeReferrer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The WebView is unusable after this, so nothing may load into it once the window is gone.
        webview.destroy()
    }

    private fun setupChromeClient() {
        webview.webChromeClient = ProgressChromeClient()
        webview.webViewClient = AtHomeWebViewClient()

        webview.settings.apply {
            setSupportZoom(true)
            javaScriptEnabled = true
            builtInZoomControls = true
            // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
            displayZoomControls = false

            // Force-dark settings exist only from Android Q, hence the version check before the
            // night-mode check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isDarkMode) {
                forceDark = WebSettings.FORCE_DARK_ON
            }
        }
    }

    override fun getNavigationDrawerVertical(): NavigationItem {
        return NavigationItem.AT_HOME
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actionbar_at_home, menu)
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> {
                TrackingCategory.AT_HOME.trackEvent("share")
                val shareUrl = webview.url
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                }
                // Without an app that handles the send intent, the URL is offered in a copy
                // dialog, queued through addPendingAction rather than shown directly.
                if (shareIntent.resolveActivity(packageManager) != null) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                    startActivity(shareIntent)
                } else {
                    val copyDialog = CopyToClipboardDialog.withText(shareUrl)
                    addPendingAction { copyDialog.show(supportFragmentManager, "CopyToClipboardDialog.TAG") }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // History is written into the bundle that onCreate later hands to restoreState.
        webview.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        when {
            // Back steps through WebView history and closes only when there is none left.
            webview.canGoBack() -> webview.goBack()
            else -> finish()
        }
    }

    private fun generateUrl(): String {
        val applicationSettings by inject<ApplicationSettings>()
        val domain = applicationSettings.domain
        // Yields the configured domain over https with /at-home appended as the path.
        return "https://$domain/at-home"
    }

    companion object {

        const val EXTRA_AT_HOME_URL = "com.pelratra.android.athome.EXTRA_AT_HOME_URL"
        const val EXTRA_AT_HOME_REFERRER = "com.pelratra.android.athome.EXTRA_AT_HOME_REFERRER"

        /**
         * A null url is allowed; onCreate then loads the generated default URL.
         */
        @JvmStatic
        fun getAtHomeIntent(context: Context, url: String?, atHomeReferrer: AtHomeReferrer) =
                Intent(context, AtHomeWebViewActivity::class.java).also {
                    it.putExtra(EXTRA_AT_HOME_URL, url)
                    it.putExtra(EXTRA_AT_HOME_REFERRER, atHomeReferrer)
                }
    }
}
