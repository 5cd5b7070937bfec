/*
 * Hosts a provider web page in a stack of WebViews inside a FrameLayout: the main view is created
 * in onCreate, and extra views are pushed on top for PDFs and popup windows. ProviderWebViewClient
 * and FileChooserChromeClient share the activity's loading flags (loadingFinished, redirect and
 * lastPageFinishedMsecTime) to decide when to hide the progress indicators. They also send
 * non-http links, subclass redirect intents and deep links out of the WebView. File uploads go
 * through selectFileResultLauncher and back into the chrome client, which holds one pending
 * callback at a time. Subclasses supply getRedirectIntent and providerName, and must set
 * webviewurl before resumeReloadIfNecessary or loadInBrowser runs.
 */
package com.pelratra.android.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fullstory.FS
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.progressbar.FakeProgressBar
import com.pelratra.android.core.util.Logger
import com.pelratra.android.web.providerredirect.ProviderRedirectOverlayView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import providerredirect.ProviderRedirectViewModel
import java.net.URISyntaxException

/**
 * The suppression covers setupWebView, which turns JavaScript on for every view it configures.
 */
@SuppressLint("SetJavaScriptEnabled")
abstract class BaseWebViewActivity : BaseActivity() {

    /**
     * Elapsed-realtime stamp of when progress last reached 100; 0 means no load has finished since
     * the last start, and the fake bar's callback checks for that before hiding.
     */
    private var lastPageFinishedMsecTime: Long = 0
    protected var showProviderRedirectOverlay = false
    protected var showMenu = true
    private var showLoading = true

    private lateinit var mWebChromeClient: FileChooserChromeClient
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; results go to mWebChromeClient, which setupWebView assigns.
     */
    private val selectFileResultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                mWebChromeClient.onActivityResult(result.resultCode, result.data)
            }

    /**
     * Payload handed to pageFinishedSubscriber; view is whichever WebView finished, which may be a
     * stacked view rather than providerWebView.
     */
    class PageFinishedEvent(val view: WebView, val url: String)

    protected lateinit var providerWebView: WebView
    protected lateinit var providerWebViewHolder: FrameLayout
    private var fakeProgressBar: FakeProgressBar? = null
    private var progressBar: ProgressBar? = null
    private var progressAnimation: View? = null
    private var providerRedirectOverlay: ProviderRedirectOverlayView? = null

    /**
     * lateinit, so resumeReloadIfNecessary and loadInBrowser throw if a subclass has not set it
     * first.
     */
    protected lateinit var webviewurl: String
    protected var stylingScript: String? = null

    abstract val providerName: String

    /**
     * Passed as EXTRA_MIME_TYPES to the document picker; empty by default.
     */
    protected open val allowedFileMimeType: Array<String>
        get() = arrayOf()

    /**
     * False while a navigation is in progress; redirect marks a navigation that began before the
     * previous one finished, so the next onPageFinished is treated as an intermediate hop.
     */
    private var loadingFinished = true
    private var redirect = false
    protected var pageFinishedSubscriber: Consumer<PageFinishedEvent>? = null

    /**
     * Selects the timed FakeProgressBar path over the real ProgressBar path in startProgressBar,
     * onPageStarted and onProgressChanged.
     */
    private val useTimedProgressBar = true
    /**
     * When true, popup window requests load the touched link in the main view instead of opening a
     * stacked WebView.
     */
    protected var useRedirectNotPopups = false

    /**
     * The cast assumes every child of the holder is a WebView; with an empty holder,
     * getChildAt(-1) returns null and the cast throws.
     */
    protected val topMostWebView: WebView
        get() = providerWebViewHolder.getChildAt(providerWebViewHolder.childCount - 1) as WebView

    /**
     * When true, the client skips handling of non-network URLs, redirect intents and deep links,
     * and lets every URL load in the WebView.
     */
    protected var shouldNavigateToNative = false

    /**
     * Koin builds the view model with this activity as its parameter; it is only touched by
     * showProviderRedirectOverlay.
     */
    private val providerRedirectViewModel: ProviderRedirectViewModel by viewModel { parametersOf(this) }
    protected val webViewDeepLinkLauncher: WebViewDeepLinkLauncher by inject()

    // Returns an intent to start instead of loading the given URL, or null to keep loading it
    protected abstract fun getRedirectIntent(url: String?): Intent?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The menu defaults to shown when the launching intent lacks the extra.
        showMenu = intent.getBooleanExtra(WEB_INTENT_SHOWMENU, true)
        showLoading = resources.getBoolean(R.bool.show_search_redirect_loading)
        setContentView(R.layout.url_reporting_webview_activity)
        providerWebViewHolder = findViewById<View>(R.id.webViewHolder) as FrameLayout
        // The main view is built in code, not taken from the layout.
        providerWebView = WebView(this)

        // These lookups must run before setupWebView, which starts the fake progress bar.
        progressAnimation = findViewById(R.id.progressAnimation)
        progressBar = findViewById(R.id.progressBar)
        fakeProgressBar = findViewById(R.id.fakeProgressBar)

        // Keeps autofill services from reading the page's form fields.
        window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        setupWebView(providerWebView)

        setInsets()
    }

    private fun setInsets() {
        // Only the bottom margin follows the keyboard height, so page content stays above the IME;
        // returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(providerWebView) { providerWebView, windowInsets ->
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            val mlp = providerWebView.layoutParams as ViewGroup.MarginLayoutParams
            mlp.bottomMargin = imeInsets.bottom
            providerWebView.layoutParams = mlp

            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Runs for the main view and again for each stacked PDF or popup view, so each call restarts
     * the fake progress bar and replaces mWebChromeClient; file chooser results go to the client
     * created last.
     */
    protected open fun setupWebView(providerWebView: WebView) {
        val webSettings = providerWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.displayZoomControls = false
        webSettings.domStorageEnabled = true
        webSettings.lightTouchEnabled = true
        webSettings.saveFormData = true
        webSettings.savePassword = false

        // Remote content debugging is turned on only in debug builds.
        if (buildConfigHelper.isDebugBuild) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // Needed for target=_blank links and window.open to reach onCreateWindow.
        webSettings.setSupportMultipleWindows(true)
        Logger.debug(TAG, "BROWSER AGENT REPORTING:" + webSettings.userAgentString, null)

        startProgressBar()
        mWebChromeClient = FileChooserChromeClient(allowedFileMimeType)

        providerWebView.also {
            it.setWillNotCacheDrawing(true)
            // clearCache works on the application-wide cache, so it clears it for every WebView in
            // the app.
            it.clearCache(true)
            it.webChromeClient = mWebChromeClient
            FS.setWebViewClient(it, ProviderWebViewClient())
        }

        injectedJavaScriptInterface()

        setDownLoadFileListener(providerWebView)
    }

    /**
     * Downloads the page starts go to openFile; user agent, content disposition, MIME type and
     * length are ignored.
     */
    protected open fun setDownLoadFileListener(providerWebView: WebView) {
        providerWebView.setDownloadListener {
            url, _, _, _, _ -> openFile(url)
        }
    }

    // PDFs are shown in a new web view on top, other files are handed to a matching app
    private fun openFile(url: String?) {
        if (url != null) {
            // The match is case-insensitive but must sit at the very end: "a.PDF" qualifies, while
            // "a.pdf?x=1" goes to the ACTION_VIEW branch.
            if (url.lowercase().endsWith(".pdf")) {
                val formattedUrl = reformatUrlIfNeeded(url)
                // The new view becomes topMostWebView; removeTopMostWebView or onDestroy destroys
                // it.
                val webView = WebView(this)
                setupWebView(webView)
                providerWebViewHolder.addView(webView)
                FS.trackWebView(webView)
                webView.loadUrl(formattedUrl)
                return
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // A non-PDF file that no app can open is dropped without notice.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    protected open fun injectedJavaScriptInterface() {
        // no-op
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (showMenu) {
            menuInflater.inflate(R.menu.actionbar_webview, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens webviewurl, the starting URL, not the page currently shown.
        if (item.itemId == R.id.actionbar_loadexternal) {
            loadInBrowser()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Views are torn down only on a real finish; a destroy for a configuration change leaves
        // them alone.
        if (isFinishing) {
            // The loop stops at one child because removeTopMostWebView never removes index 0.
            while (providerWebViewHolder.childCount > 1) {
                removeTopMostWebView()
            }
            providerWebViewHolder.removeView(providerWebView)
            providerWebView.stopLoading()
            providerWebView.destroy()
        }
        super.onDestroy()
    }

    /**
     * Loads webviewurl if the main view has never loaded anything; otherwise it reloads when
     * forced or when the page has rendered no content height.
     */
    fun resumeReloadIfNecessary(forceReload: Boolean = false) {
        if (providerWebView.url == null) {
            with(providerWebView) {
                FS.trackWebView(this)
                loadUrl(webviewurl)
            }
        } else if (forceReload || providerWebView.contentHeight <= 0) {
            providerWebView.reload()
        }
    }

    protected open fun hideProgressBar() {
        progressBar?.visibility = View.GONE

        fakeProgressBar?.apply {
            cancel()
            visibility = View.GONE
        }
        progressAnimation?.visibility = View.GONE
    }

    /**
     * Resets loadingFinished and the finish stamp, then restarts the fake bar; its callback hides
     * every indicator once the animation ends or enough seconds have passed since progress reached
     * 100.
     */
    private fun startProgressBar() {
        loadingFinished = false
        if (useTimedProgressBar) {
            lastPageFinishedMsecTime = 0
            progressBar?.visibility = View.GONE

            fakeProgressBar?.apply {
                animationCallback = { isFinished ->
                    if (isFinished) {
                        hideProgressBar()
                    }

                    // Hide once the page finished loading long enough ago.
                    val elapsedMsecTime = (SystemClock.elapsedRealtime() - lastPageFinishedMsecTime) / MSEC_PER_SECOND
                    if (lastPageFinishedMsecTime > 0 &&
                            elapsedMsecTime >= DONE_WITHOUT_PAGELOAD_TO_HIDE_PROGRESS_BAR_SECS) {
                        hideProgressBar()
                    }
                }
                start(this@BaseWebViewActivity)
                visibility = View.VISIBLE
            }
        }
    }

    protected open fun onPageFinished(url: String) {
        // no-op
    }

    protected open fun shouldOverrideUrlLoading(url: String) {
        // no-op
    }

    protected fun showLoadingIndicator() {
        if (showLoading) {
            progressAnimation?.visibility = View.VISIBLE
        }
        startProgressBar()
    }

    /**
     * Called after every page finish, including finishes in stacked views, but it always evaluates
     * on providerWebView; a null script does nothing.
     */
    protected fun tryInjectStylingScript() {
        stylingScript?.let { script ->
            providerWebView?.apply { evaluateJavascript(script, null) }
        }
    }

    private fun loadInBrowser() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webviewurl))

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The activity stays open whether or not a browser was found.
            Logger.warn(TAG, "Default web browser not found", null)
        } catch (e: SecurityException) {
            Logger.debug(TAG, "Security exception launching external web browser", e)
        }
    }

    protected fun reformatUrlIfNeeded(url: String): String {
        return if (url.lowercase().endsWith(".pdf") && !url.contains("docs.google.com")) {
            String.format("https://docs.google.com/gview?embedded=true&url=%s", Uri.encode(url))
        } else {
            url
        }
    }

    /**
     * An inner class so that it reads and writes the activity's loading flags and calls its hooks.
     */
    protected inner class ProviderWebViewClient : WebViewClient() {

        @SuppressLint("CheckResult")
        @SuppressWarnings("checkResult")
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The subclass hook runs before the styling script and the subscriber.
            onPageFinished(url)
            tryInjectStylingScript()

            // Observable.just delivers the event on the calling thread before the next line runs;
            // the returned Disposable is not kept, hence the suppressions.
            pageFinishedSubscriber?.let { subscriber ->
                Observable.just(PageFinishedEvent(view, url)).subscribe(subscriber)
            }
            // A page outside applicationSettings.domain counts as fully loaded unless it is a
            // redirect hop; pages on the domain keep loadingFinished false, so only the fake bar's
            // timing hides their progress.
            if (!redirect) {
                if (isExternalUrl(url)) {
                    loadingFinished = true
                }
            }

            // On a redirect hop the indicators stay up and the flag is cleared, so the next finish
            // can hide them.
            if (loadingFinished && !redirect) {
                hideProgressBar()
            } else {
                redirect = false
            }

            // runBlocking waits on the calling thread for launchDeepLink; true means the URL was
            // taken elsewhere, so this screen backs out.
            var shouldPassUrlHandlingRole = false
            if (!shouldNavigateToNative) {
                runBlocking {
                    shouldPassUrlHandlingRole = webViewDeepLinkLauncher.launchDeepLink(
                            this@BaseWebViewActivity,
                            url.toUri(),
                    )
                }
            }

            if (shouldPassUrlHandlingRole) {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        /**
         * Plain substring test: a URL counts as internal when the domain string appears anywhere
         * in it.
         */
        private fun isExternalUrl(url: String) =
                !url.contains(applicationSettings.domain)

        override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
            // Offline gives the no-internet dialog; any other error gives a dialog showing the
            // error description, whose OK button closes the screen.
            if (networkStateManager.isDeviceOffline) {
                showNoInternetDialog()
            } else {
                val message = applicationContext.resources.getString(
                        R.string.WEBVIEW_NETWORK_ERROR_MSG,
                        description,
                )
                // No dialog is queued once the activity is finishing.
                if (!isFinishing) {
                    addPendingAction {
                        AlertDialog.Builder(this@BaseWebViewActivity)
                                .setMessage(message)
                                .setPositiveButton(R.string.OK) { dialog, id -> finish() }
                                .show()
                    }
                }
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Zeroing the stamp keeps the fake bar from hiding until this new page reaches 100.
            loadingFinished = false

            if (useTimedProgressBar) {
                lastPageFinishedMsecTime = 0
            } else {
                progressBar?.also {
                    it.progress = 1
                    it.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Order matters: the subclass hook runs first, then non-network URLs, then the subclass
         * redirect intent, then redirect tracking; returning false lets the WebView load the URL
         * itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            shouldOverrideUrlLoading(url)

            if (!shouldNavigateToNative) {
                if (handleNonNetworkUrl(url)) return true

                if (handleRedirectIntent(url)) return true

                // A navigation that starts before the previous one finished is marked as a
                // redirect, so onPageFinished keeps the indicators up for the intermediate page.
                if (!loadingFinished) {
                    redirect = true
                }
                loadingFinished = false
            }
            return false
        }

        private fun handleNonNetworkUrl(url: String): Boolean {
            // Anything but http or https, such as intent:, tel: or mailto:, is kept out of the
            // WebView and reported as handled, even if no app takes it or the URI is malformed.
            if (!URLUtil.isNetworkUrl(url)) {
                val intent = try {
                    parseBrowsableIntent(url)
                } catch (e: URISyntaxException) {
                    Logger.warn(TAG, "Malformed intent URI", null)
                    return true
                }
                if (!startActivitySafely(intent)) {
                    handleFallbackUrl(intent)
                }
                return true
            }

            return false
        }

        /**
         * Adding CATEGORY_BROWSABLE and clearing component and selector restricts the parsed
         * intent to apps that accept browsable links, not a component the page names.
         */
        private fun parseBrowsableIntent(uri: String): Intent =
                Intent.parseUri(uri, Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }

        /**
         * Returns false only when no app can handle the intent.
         */
        private fun startActivitySafely(intent: Intent): Boolean {
            try {
                startActivity(intent)
                return true
            } catch (e: ActivityNotFoundException) {
                Logger.warn(TAG, "Default app not found", null)
            }

            return false
        }

        private fun handleFallbackUrl(intent: Intent) {
            try {
                // Extra carried by intent: URIs; it is parsed with the same browsable
                // restrictions, and a missing extra means nothing happens.
                val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                if (fallbackUrl != null) {
                    val fallbackIntent = parseBrowsableIntent(fallbackUrl)
                    startActivity(fallbackIntent)
                }
            } catch (e: ActivityNotFoundException) {
                Logger.warn(TAG, "Fallback app not found", null)
            } catch (e: URISyntaxException) {
                Logger.warn(TAG, "Malformed fallback URI", null)
            }
        }

        private fun handleRedirectIntent(url: String): Boolean {
            val redirectIntent = getRedirectIntent(url)
            if (redirectIntent != null) {
                // The subclass intent replaces this screen: it is started, then this activity
                // finishes.
                startActivity(redirectIntent)
                finish()
                return true
            }

            return false
        }
    }

    protected fun removeTopMostWebView() {
        val topMostIndex = providerWebViewHolder.childCount - 1
        // Index 0 is never removed, so the bottom view survives; a removed view is detached before
        // it is destroyed.
        if (topMostIndex > 0) {
            val webView = providerWebViewHolder.getChildAt(topMostIndex) as WebView
            providerWebViewHolder.removeViewAt(topMostIndex)
            webView.destroy()
        }
    }

    protected inner class FileChooserChromeClient(private val mimeTypes: Array<String>) : WebChromeClient() {

        /**
         * At most one upload callback is pending; WebView expects each one to receive exactly one
         * value.
         */
        private var mUploadMessage: ValueCallback<Array<Uri>>? = null

        override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
        ): Boolean {
            // Cancel any pending callback.
            if (mUploadMessage != null) {
                // Answering the old callback with null tells the page its earlier chooser was
                // cancelled.
                mUploadMessage?.onReceiveValue(null)
                mUploadMessage = null
            }
            mUploadMessage = filePathCallback

            // Create file chooser Intent.
            val i = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }

            // Launch it.
            try {
                // launch throws ActivityNotFoundException when no document picker exists;
                // returning false then tells WebView the chooser did not open.
                selectFileResultLauncher.launch(i)
                return true
            } catch (e: ActivityNotFoundException) {
                Logger.warn(TAG, "Selecting file Failed", e)
                mUploadMessage = null
                return false
            }
        }

        fun onActivityResult(resultCode: Int, data: Intent?) {
            if (mUploadMessage == null) {
                return
            }

            var results: Array<Uri>? = null
            // Check that the response is a good one
            val dataString = data?.dataString
            // Only the single data URI is read; a cancel or an empty result passes null, which
            // WebView treats as cancelled.
            if (resultCode == Activity.RESULT_OK && dataString != null) {
                results = arrayOf(Uri.parse(dataString))
            }

            mUploadMessage?.onReceiveValue(results)
            mUploadMessage = null
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // In timed mode only the finish time is recorded; the fake bar's callback does the
            // hiding.
            if (useTimedProgressBar) {
                if (newProgress == 100) {
                    lastPageFinishedMsecTime = SystemClock.elapsedRealtime()
                }
            } else {
                progressBar?.also {
                    it.progress = newProgress
                }
                if (newProgress == 100) {
                    hideProgressBar()
                }
            }
        }

        override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message,
        ): Boolean {
            // hitTestResult.extra is the link under the last touch; it loads in the main view and
            // false declines the new window, and with no extra nothing loads.
            if (useRedirectNotPopups) {
                val result = view.hitTestResult
                result.extra?.let {
                    this@BaseWebViewActivity.startProgressBar()
                    this@BaseWebViewActivity.providerWebView.run {
                        FS.trackWebView(this)
                        loadUrl(it)
                    }
                }
                return false
            }

            val newWebView = WebView(this@BaseWebViewActivity)
            setupWebView(newWebView)

            // The new view goes back to WebView through the transport; sendToTarget lets the popup
            // load into it.
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = newWebView
            resultMsg.sendToTarget()
            // Added after the handoff, it becomes topMostWebView.
            providerWebViewHolder.addView(newWebView)
            return true
        }

        override fun onCloseWindow(window: WebView) {
            // Called when the page closes its window; the view is detached and then destroyed.
            providerWebViewHolder.removeView(window)
            window.destroy()
        }
    }

    protected fun showProviderRedirectOverlay() {
        // The view model is given providerName before it is bound to the overlay, so the overlay
        // gets initialized data.
        if (showProviderRedirectOverlay) {
            providerRedirectOverlay = findViewById(R.id.providerRedirectOverlay)

            providerRedirectOverlay?.apply {
                this.visibility = View.VISIBLE
            }

            providerRedirectViewModel.initializeData(providerName)

            providerRedirectOverlay?.apply {
                setViewModel(providerRedirectViewModel)
            }
        }
    }

    companion object {
        private const val TAG = "BaseWebViewActivity"
        /**
         * Key of the boolean extra read in onCreate to show or hide the menu.
         */
        const val WEB_INTENT_SHOWMENU = "com.pelratra.android.web.BaseWebViewActivity.EXTRA_SHOW_MENU"
        private const val FINISHED_PROGRESS = 100
        private const val DONE_WITHOUT_PAGELOAD_TO_HIDE_PROGRESS_BAR_SECS = 3
        private const val MSEC_PER_SECOND = 1000
    }
}
