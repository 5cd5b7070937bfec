/*
 * Shows a provider web page inside a WebView screen set up from intent extras that the companion's
 * getIntent writes, and reacts to callbacks from the scraping, login and cart-checkout helpers
 * attached in onCreate. onCreate passes the incoming URL through prepareSafeUri before loading it,
 * and on recreation restores the WebView's saved state instead of loading the URL again. Blob
 * downloads go from the download listener, through injected page JavaScript, to
 * BlobDownloadBridge, then through a storage permission check, a Base64 decode, a write to the
 * public Downloads folder and a viewer opened with a FileProvider URI. fileUrl and fileMimeType
 * hold a pending download while permission is requested. Back navigation first steps back in the
 * page history, then closes stacked WebViews, then asks before leaving when that is required.
 */
package com.pelratra.android.web

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ParseException
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.util.Base64
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.coroutineScope
import com.fullstory.FS
import com.pelratra.android.AppResources
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.uicomponents.SimpleDialog
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.core.Optional2
import com.pelratra.android.core.toolkit.web.ProviderSiteStateProvider
import com.pelratra.android.core.toolkit.web.UriHostValidator
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.elvavo.service.provider.ProviderStylingViewModel
import com.pelratra.android.trips.ForwardYourBookingActivity
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import com.pelratra.android.trips.preferences.PreferencesApi
import com.pelratra.android.trips.util.TripsPreferencesCache
import com.pelratra.android.web.k4b.cart.CartCheckoutHelper
import com.pelratra.android.web.k4b.cart.models.CartFailurePayload
import com.pelratra.android.web.scraping.ScrapingTrigger
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import app.extensions.falseIfNull
import app.settings.ApplicationSettings
import app.trips.payload.TripResultPayload
import schedulers.SchedulersProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class UrlReportingWebViewActivity :
    BaseWebViewActivity(),
    ScrapingTrigger.BookingFinishedListener,
    WebWhiskyLoginTrigger.WhiskyLoginListener,
    CartCheckoutHelper.CartCheckoutListener {

    /**
     * Holds the arguments for getIntent: context only builds and starts the Intent, and the other
     * values are written as extras that onCreate and the helper methods read back.
     */
    data class UrlWebViewParams @JvmOverloads constructor(
        val context: Context,
        val title: String,
        val webviewurl: String,
        val providerCode: String?,
        val leaveConfirmationRequired: Boolean,
        val useRedirectNotPopup: Boolean = false,
        val isWhisky: Boolean = false,
        val showProviderRedirectOverlay: Boolean = false,
        val showMenu: Boolean = true,
        val allowOpeningInExternalApp: Boolean = false,
    )

    /**
     * Set in onCreate from its extra, defaulting to true when the extra is missing; the back key
     * and the home button show confirmLeaveWebView only while it is true.
     */
    private var leaveConfirmationRequired = false
    /**
     * Despite its name, this holds the Base64 payload handed to checkPermissionsAndDownloadFile,
     * not a URL; it is kept only while storage permission is being requested.
     */
    private var fileUrl: String? = null
    /**
     * runJSScript sets this before the blob fetch script runs, so BlobDownloadBridge can pair the
     * Base64 that comes back with its type; it is also half of the pending download.
     */
    private var fileMimeType: String? = null

    private val permissionsDelegate: PermissionsDelegate by inject()
    private val tripsPreferencesController: PreferencesApi by inject()
    private val providerSiteStateProvider: ProviderSiteStateProvider by inject()
    private val appSettings: ApplicationSettings by inject()
    /**
     * Its stylingUrl LiveData is observed in onCreate and feeds stylingScript.
     */
    private val providerStylingViewModel: ProviderStylingViewModel by viewModel()
    private val schedulersProvider: SchedulersProvider by inject()
    private val loginChallengeLauncher: LoginChallengeLauncher by inject()
    private val tripDetailsIntentBuilder: TripDetailsIntentBuilder by inject()
    private val coroutineDispatchers: CoroutineDispatchers by inject()
    private val uriHostValidator: UriHostValidator by inject()

    /**
     * Downloads at once when storage permission is held; otherwise it stores the payload and type
     * so the grant callback in onRequestPermissionsResult can resume the same download.
     */
    private fun checkPermissionsAndDownloadFile(fileUrl: String, fileMimeType: String) {
        when (permissionsDelegate.hasStoragePermission(this)) {
            true -> {
                clearFileUrlAndType()
                downloadFileFromBase64(fileUrl, fileMimeType)
            }
            false -> {
                setFileUrlAndType(fileUrl, fileMimeType)
                permissionsDelegate.requestStoragePermission(this)
            }
        }
    }

    private fun clearFileUrlAndType() {
        fileUrl = null
        fileMimeType = null
    }

    /**
     * Builds the dialog only while the activity is not finishing, and the positive button checks
     * again because the activity may start finishing while the dialog is open; the negative button
     * has no listener and only dismisses.
     */
    private fun confirmLeaveWebView() {
        if (!isFinishing) {
            AlertDialog.Builder(this).setTitle(
                AppResources.StringResources.SEARCH_RESULT_BOOKING_PROVIDER_WEB_SCREEN_DIALOG_TITLE
            ).setMessage(
                AppResources.StringResources.SEARCH_RESULT_BOOKING_PROVIDER_WEB_SCREEN_DIALOG_MESSAGE
            ).setNegativeButton(
                AppResources.StringResources.SEARCH_RESULT_BOOKING_PROVIDER_WEB_SCREEN_DIALOG_CANCEL_BUTTON, null
            ).setPositiveButton(
                AppResources.StringResources.SEARCH_RESULT_BOOKING_PROVIDER_WEB_SCREEN_DIALOG_OK_BUTTON
            ) { dialog, _ ->
                if (!isFinishing) {
                    dialog.dismiss()
                    finish()
                }
            }.show()
        }
    }

    /**
     * Checks, decoding and file naming run synchronously, and only the write and the viewer launch
     * run in the lifecycle coroutine scope. Every failure path ends in handleFileDownloadFailure.
     */
    private fun downloadFileFromBase64(base64: String?, mimeType: String?) {
        // Both values are null when the permission grant callback runs after the pending fields
        // were already cleared.
        if (base64 == null || mimeType == null) {
            handleFileDownloadFailure(IllegalArgumentException("Base64 or MIME type is null"))
            return
        }
        val publicDownloadDirectory = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val decodedFile: ByteArray
        val fileName: File
        // Base64.decode throws IllegalArgumentException on malformed input, and
        // getUniqueFileNameWithExtension throws the same for a type missing from MIME_TYPE_MAP, so
        // one catch covers both cases.
        try {
            decodedFile = Base64.decode(base64, Base64.DEFAULT)
            fileName = File(publicDownloadDirectory, getUniqueFileNameWithExtension(mimeType))
        } catch (e: IllegalArgumentException) {
            clearFileUrlAndType()
            handleFileDownloadFailure(e)
            return
        }

        // Cleared before the asynchronous write, so a later permission callback cannot replay this
        // payload.
        clearFileUrlAndType()

        lifecycle.coroutineScope.launch {
            // Catches an IOException from the write, the IllegalArgumentException that
            // FileProvider throws for a path outside its roots, and a failed startActivity, and
            // hands each one to onFailure.
            suspendRunCatching {
                writeDataToFile(fileName, decodedFile)
                val fileUri = fileName.getUriFromFile()
                launchFileOpeningActivity(fileUri, mimeType)
            }.onFailure {
                handleFileDownloadFailure(it)
            }
        }
    }

    /**
     * The fetch runs inside the page because only that page can read its blob: URL. The result is
     * read as a data URL, and only the text after the first comma is sent to the Android bridge,
     * so "data:image/png;base64,<data>" becomes "<data>".
     */
    private fun generateFetchBlobJavaScript(url: String): String = //language=js
        """
        fetch('$url')
            .then(response => response.blob())
            .then(blob => {
                const reader = new FileReader();
                reader.onloadend = () => {
                    const base64data = reader.result;
                    Android.onBase64Received(base64data.split(',')[1]);
                }
                reader.readAsDataURL(blob);
            });
        """.trimIndent()

    private fun getProviderCode() = intent.getStringExtra(EXTRA_PROVIDER_CODE)

    /**
     * Builds FILE_NAME_PREFIX plus a yyyyMMdd_HHmmss timestamp plus the mapped extension, for
     * example File_<yyyyMMdd_HHmmss>.png for "image/png"; names differ only from one second to the
     * next.
     */
    private fun getUniqueFileNameWithExtension(mimeType: String): String {
        val fileExtension = MIME_TYPE_MAP[mimeType]
            ?: throw IllegalArgumentException("Unsupported MIME type: $mimeType")
        val dateTime = formatter.format(LocalDateTime.now())
        return "${FILE_NAME_PREFIX}$dateTime$fileExtension"
    }

    /**
     * The authority is the application id plus ".FileProvider", and FileProvider resolves the URI
     * only if a provider is registered under that exact authority.
     */
    fun File.getUriFromFile(): Uri {
        return FileProvider.getUriForFile(
            this@UrlReportingWebViewActivity,
            buildConfigHelper.applicationId + ".FileProvider",
            this
        )
    }

    /**
     * The exception type picks only the log message; the user always sees the same failure dialog.
     */
    private fun handleFileDownloadFailure(exception: Throwable) {
        when (exception) {
            is IllegalArgumentException -> {
                Logger.error(TAG, "Invalid base64, mime type, or argument in file creation.", exception)
            }
            is IOException -> {
                Logger.error(TAG, "Error while writing file.", exception)
            }
            else -> {
                Logger.error(TAG, exception.localizedMessage, exception)
            }
        }
        SimpleDialog.showDialog(
            supportFragmentManager,
            getString(AppResources.StringResources.FILE_DOWNLOAD_FALIED_TITLE),
            getString(AppResources.StringResources.FILE_DOWNLOAD_FAILED_MESSAGE)
        )
    }

    /**
     * Asks the package manager which activities open a plain http VIEW intent; any package among
     * them is treated as a browser.
     */
    private fun isBrowser(packageName: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, "http://example.com".toUri())
        val resolveInfoList = applicationContext.packageManager.queryIntentActivities(intent, 0)
        return resolveInfoList.any { it.activityInfo.packageName == packageName }
    }

    private fun isWhisky() = intent.getBooleanExtra(EXTRA_IS_WHISKY, false)

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the content URI, and NO_HISTORY keeps
     * the viewer off the back stack. The success dialog is shown right after startActivity
     * returns.
     */
    fun launchFileOpeningActivity(uri: Uri, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
        }
        startActivity(intent)
        SimpleDialog.showDialog(
            supportFragmentManager,
            getString(AppResources.StringResources.FILE_DOWNLOAD_SUCCESS_TITLE),
            getString(AppResources.StringResources.FILE_DOWNLOAD_SUCCESS_MESSAGE)
        )
    }

    /**
     * Looks one history entry back; at the first entry index -1 gives null, so the result is
     * false. The checks are substring matches on the whole URL, so any URL on appSettings.domain
     * containing "/in" anywhere also counts.
     */
    private fun previousUrlIsInterstitial(webView: WebView): Boolean {
        val backForwardList = webView.copyBackForwardList()
        val historyItem = backForwardList.getItemAtIndex(backForwardList.currentIndex - 1) ?: return false
        val previousUrl = historyItem.url
        return previousUrl.contains(appSettings.domain) && (
            previousUrl.contains("/book") ||
                previousUrl.contains("/in") ||
                previousUrl.contains("/flightredirect/")
            )
    }

    /**
     * Handles only URLs with the blob scheme; other download URLs pass through with nothing done.
     * The type is stored first because the bridge reads it when the Base64 comes back.
     */
    private fun runJSScript(url: String, mimeType: String) {
        if (url.toUri().scheme == BLOB_PREFIX) {
            fileMimeType = mimeType
            providerWebView.evaluateJavascript(generateFetchBlobJavaScript(url), null)
        }
    }

    private fun setFileUrlAndType(url: String?, mimeType: String?) {
        fileUrl = url
        fileMimeType = mimeType
    }

    /**
     * Logged-in users get the forward screen only when their preferences load and show no inbox
     * scrapers; users who are not logged in always get it. The request runs on io, is observed on
     * main, and is registered through addSubscription.
     */
    private fun tryToShowForwardYourEmailReceipt() {
        if (userIsLoggedIn()) {
            val disposable = tripsPreferencesController.getUserPreferences(true)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { response: Optional2<PreferencesOverviewResponse> ->

                        if (response.isPresent && !response.get().overview.hasInboxScrapers()) {
                            startActivity(
                                ForwardYourBookingActivity.newIntent(
                                    this,
                                    intent.getStringExtra(PROVIDER_WEB_INTENT_TITLE)!!
                                )
                            )
                        }
                    },
                    RxErrorHandlers.rx3LogExceptions()
                )
            addSubscription(disposable)
        } else {
            startActivity(
                ForwardYourBookingActivity.newIntent(
                    this,
                    intent.getStringExtra(PROVIDER_WEB_INTENT_TITLE)!!
                )
            )
        }
    }

    /**
     * Moves the blocking writeBytes call onto the io dispatcher; writeBytes replaces any content
     * the file already has.
     */
    suspend fun writeDataToFile(file: File, data: ByteArray) {
        withContext(coroutineDispatchers.io) {
            file.writeBytes(data)
        }
    }

    /**
     * Comes from MIME_TYPE_MAP's keys, so the accepted types and the file-name extensions always
     * match.
     */
    override val allowedFileMimeType: Array<String> get() = MIME_TYPE_MAP.keys.toTypedArray()

    /**
     * The !! throws if the title extra is missing; getIntent always writes it.
     */
    override val providerName: String get() = intent.getStringExtra(PROVIDER_WEB_INTENT_TITLE)!!

    /**
     * Returns an app intent only for providers in the comma-separated Feature_Deeplink_Providers
     * config, matched ignoring case, and never for whisky sessions. For example, config "abc,XYZ"
     * with provider code "xyz" matches, but " xyz" with a leading space does not, since entries
     * are not trimmed. The first activity that resolves the URL is chosen.
     */
    override fun getRedirectIntent(url: String?): Intent? {
        // Splitting an empty config string gives a list holding one empty string, so isEmpty is
        // true only when the config is null.
        val deeplinkProviders = appConfig.Feature_Deeplink_Providers()?.split(",") ?: emptyList<String>()
        if (isWhisky() || deeplinkProviders.isEmpty() || deeplinkProviders.none {
                it.equals(getProviderCode(), ignoreCase = true)
            }
        ) return null
        val intent = Intent(Intent.ACTION_VIEW, url?.toUri())
        val resolveInfoList = applicationContext.packageManager.queryIntentActivities(intent, 0)
        resolveInfoList.firstOrNull()?.activityInfo?.let { activityInfo ->
            if (activityInfo.packageName == packageName || isBrowser(activityInfo.packageName)) return null
            intent.component = ComponentName(activityInfo.packageName, activityInfo.name)
            return intent
        }
        return null
    }

    /**
     * Fills a QA label that is visible only in debug mode: desktop or mobile-web whisky depending
     * on the top WebView's URL, and core for non-whisky sessions. The nullable lookup skips
     * layouts that lack the view.
     */
    override fun hideProgressBar() {
        super.hideProgressBar()
        findViewById<TextView?>(AppResources.ViewIds.qaWhiskyTypeIndicator)?.apply {
            val isDebugMode = appSettings.isDebugMode
            val url = topMostWebView?.url
            val isDesktopWhisky = isDesktopWhisky(url)
            text = getString(
                when {
                    isWhisky() && isDesktopWhisky -> {
                        AppResources.StringResources.QA_WHISKY_TYPE_DESKTOP
                    }
                    isWhisky() && !isDesktopWhisky -> {
                        AppResources.StringResources.QA_WHISKY_TYPE_MWEB
                    }
                    else -> {
                        AppResources.StringResources.QA_WHISKY_TYPE_CORE
                    }
                }
            )

            visibility = if (isDebugMode) View.VISIBLE else View.GONE
        }
    }

    /**
     * Exposes the bridge to the page as window.Android only under the same flag that
     * setDownLoadFileListener checks, so the fetch script's callback exists whenever that script
     * is injected.
     */
    override fun injectedJavaScriptInterface() {
        if (appConfig.Feature_Android_WebView_Blob_Download()) providerWebView.addJavascriptInterface(BlobDownloadBridge(), JS_INTERFACE_NAME)
    }

    /**
     * Only a successful result for the login/sign-up request code shows the loading indicator and
     * reloads with true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == resources.getInteger(AppResources.IntegerIds.REQUEST_LOGIN_SIGNUP) &&
            resultCode == RESULT_OK
        ) {
            showLoadingIndicator()
            resumeReloadIfNecessary(true)
        }
    }

    override fun onBookingFinished() {
        tryToShowForwardYourEmailReceipt()
    }

    /**
     * Returns the failure payload as a result extra that parseResult in getStartForResultContract
     * reads back; the result code is RESULT_OK even though this reports an error.
     */
    override fun onCartCheckoutError(error: CartFailurePayload) {
        setResult(RESULT_OK, Intent().apply { putExtra(CART_CHECKOUT_ERROR, error) })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws IllegalArgumentException when the URL extra is missing, before any
        // other setup runs.
        val webViewUrl = prepareSafeUri(intent.getStringExtra(PROVIDER_WEB_INTENT_URL))
        requireNotNull(webViewUrl)
        webviewurl = webViewUrl
        leaveConfirmationRequired = intent.getBooleanExtra(EXTRA_LEAVE_CONFIRMATION_REQUIRED, true)
        useRedirectNotPopups = intent.getBooleanExtra(EXTRA_REDIRECT_NOT_POPUP, false)
        showProviderRedirectOverlay = intent.getBooleanExtra(PROVIDER_REDIRECT_SHOW_OVERLAY, false)
        supportActionBar!!.title = intent.getStringExtra(PROVIDER_WEB_INTENT_TITLE)
        // The styling script arrives asynchronously, and each posted value is stored and injected
        // again.
        providerStylingViewModel.stylingUrl.observe(this) {
            stylingScript = it
            tryInjectStylingScript()
        }
        // Both helpers are attached to providerWebView before any URL loads, with this activity as
        // their listener.
        WebWhiskyLoginTrigger(this).init(providerWebView)
        CartCheckoutHelper(this, applicationSettings).init(providerWebView)
        // Web view scraping is optional; when it is on, the trigger also becomes
        // pageFinishedSubscriber so it receives page-finished events.
        val isWebViewScrapingEnabled = appConfig.Feature_Web_View_Scraping()
        var scrapingTrigger: ScrapingTrigger?
        if (isWebViewScrapingEnabled) {
            scrapingTrigger = ScrapingTrigger(this)
        } else {
            scrapingTrigger = null
        }
        if (isWebViewScrapingEnabled) {
            pageFinishedSubscriber = scrapingTrigger
        }
        // On recreation, restoreState brings back the history instead of loading webviewurl again;
        // the scraping trigger is initialised in both branches.
        if (savedInstanceState != null) {
            providerWebView.restoreState(savedInstanceState)
            if (scrapingTrigger != null) {
                scrapingTrigger.init(providerWebView, webviewurl)
            }
            resumeReloadIfNecessary()
        } else {
            if (scrapingTrigger != null) {
                scrapingTrigger.init(providerWebView, webviewurl)
            }

            val providerCode = getProviderCode()
            providerWebView.apply {
                FS.trackWebView(this)
                loadUrl(webviewurl)
                // Styling is requested only when a provider code exists and the cached styling map
                // has an entry for it; the result comes back through the observer above.
                providerCode?.let { TripsPreferencesCache.readProviderStylingMap()?.get(it) }?.let {
                    providerStylingViewModel.getStylingScript(it)
                }
            }
        }

        showProviderRedirectOverlay()
        // The WebView joins the holder after loading starts; the holder's child count later
        // decides how the back key behaves.
        providerWebViewHolder.addView(providerWebView)
        // Paired with setReturned in onDestroy.
        providerSiteStateProvider.confirmInFlight()
    }

    override fun onDestroy() {
        providerSiteStateProvider.setReturned()
        super.onDestroy()
    }

    /**
     * A null tripId becomes an empty string. The activity finishes so that back from the trip
     * screen does not return to this page.
     */
    override fun onGoToTripButtonClicked(tripData: TripResultPayload) {

        val tripDetailsIntent = tripDetailsIntentBuilder.newIntent(
            ctx = this,
            tripId = tripData.tripId.orEmpty(),
            tripHash = tripData.tripHash,
            // Back to the trip's screen below only when the checkout was started there; else the
            // trip opens on top (a trip screen further down may show another trip).
            isClearTop = intent.getBooleanExtra(CLEAR_TOP_ON_WEB_CART_TRIGGER, false)
        )
        startActivity(tripDetailsIntent)
        finish()
    }

    /**
     * Handles the back key in order: step back in the top WebView, then close a stacked WebView,
     * then confirm or finish. Other keys go to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            val topmostWebView = topMostWebView
            when {
                // Does not go back onto an interstitial entry; in that case control falls to the
                // cases below.
                topmostWebView != null && topmostWebView.canGoBack() && !previousUrlIsInterstitial(topmostWebView) -> {
                    topmostWebView.goBack()
                }
                // More than one child means extra WebViews are stacked over the first one, and the
                // top one is removed.
                providerWebViewHolder.childCount > 1 -> {
                    removeTopMostWebView()
                }
                leaveConfirmationRequired -> {
                    confirmLeaveWebView()
                }
                else -> {
                    finish()
                }
            }
            // Returns true so the system does not also handle back.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Home/up shows the leave dialog and consumes the event only when confirmation is required;
     * otherwise the base class handles it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (leaveConfirmationRequired) {
                confirmLeaveWebView()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onParsingError() {
        showUnexpectedErrorDialog(true)
    }

    /**
     * A grant resumes the download from the stored fields. A denial does nothing, so the fields
     * stay set until the next download overwrites them.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsDelegate.onRequestPermissionsResult(
            this, PermissionsRequestBundle(
                permissionGrantedAction = { downloadFileFromBase64(fileUrl, fileMimeType) },
                permissionDeniedAction = { },
                requestCode = requestCode,
                permissions = permissions,
                grantResults = grantResults,
            )
        )
    }

    override fun onResume() {
        super.onResume()
        permissionsDelegate.onResume()
    }

    /**
     * No login challenge is launched while Feature_Server_NoPersonalData is on.
     */
    override fun onWhiskyLogin() {
        if (!appConfig.Feature_Server_NoPersonalData()) {
            loginChallengeLauncher.launchLoginChallenge(
                this,
                LoginChallengeType.LOG_IN,
                LannenexLoginPayloadEventInvoker.WHISKY,
            )
        }
    }

    /**
     * Registered only when the blob download flag is on, and it passes the WebView's reported MIME
     * type to runJSScript.
     */
    override fun setDownLoadFileListener(providerWebView: WebView) {
        if (appConfig.Feature_Android_WebView_Blob_Download()) {
            providerWebView.setDownloadListener { url, _, _, mimetype, _ ->
                runJSScript(url, mimetype)
            }
        }
    }

    override fun trackActivityView() {
        super.trackActivityView()
        Logger.remoteLogNavigation("${trackActivityName}, $webviewurl")
        Logger.debug(trackActivityName, webviewurl, null)
    }

    private fun prepareSafeUri(url: String?): String? {
        return url?.toUri()?.let { uri ->
            uri.buildUpon().apply {
                if (!uriHostValidator.isValidKayakHostBlocking(uri.host.orEmpty())) {
                    encodedAuthority(applicationSettings.authority)
                }
                scheme("https")
                if (!uri.queryParameterNames.contains("_sid_")) {
                    appendQueryParameter("_sid_", applicationSettings.sessionId)
                }
                if (!uri.queryParameterNames.contains("hcd")) {
                    appendQueryParameter("hcd", "true")
                }
            }.build().toString()
        }
    }

    inner class BlobDownloadBridge {

        @JavascriptInterface
        fun onBase64Received(base64: String) {
            // The payload is dropped when no MIME type is pending.
            fileMimeType?.also {
                checkPermissionsAndDownloadFile(base64, it)
            }
        }
    }

    companion object {
        /**
         * Compared with Uri.scheme, so it matches URLs of the form "blob:...".
         */
        private const val BLOB_PREFIX = "blob"

        private const val PROVIDER_WEB_INTENT_TITLE = "UrlReportingWebViewActivity.title"
        private const val PROVIDER_WEB_INTENT_URL = "UrlReportingWebViewActivity.url"
        private const val EXTRA_PROVIDER_CODE = "UrlReportingWebViewActivity.providerCode"
        private const val EXTRA_LEAVE_CONFIRMATION_REQUIRED =
            "UrlReportingWebViewActivity.leaveConfirmationRequired"
        private const val EXTRA_REDIRECT_NOT_POPUP = "UrlReportingWebViewActivity.redirectInsteadOfPopups"
        private const val PROVIDER_REDIRECT_SHOW_OVERLAY = "UrlReportingWebViewActivity.showOverlay"
        private const val EXTRA_IS_WHISKY = "UrlReportingWebViewActivity.isWhisky"
        private const val CART_CHECKOUT_ERROR = "UrlReportingWebViewActivity.CART_CHECKOUT_ERROR"
        private const val CLEAR_TOP_ON_WEB_CART_TRIGGER = "UrlReportingWebViewActivity.CLEAR_TOP_ON_WEB_CART_TRIGGER"

        private const val FILE_NAME_PREFIX = "File_"
        /**
         * Must equal the object name that the script from generateFetchBlobJavaScript calls.
         */
        private const val JS_INTERFACE_NAME = "Android"
        private const val TAG = "UrlReportingWebViewActivity"

        /**
         * Mapping for used MIME types. If you add any download feature to webview feel free to add
         * the supported file types.
         */
        private val MIME_TYPE_MAP: Map<String, String> = mapOf(
            "application/pdf" to ".pdf",
            "application/vnd.ms-excel" to ".xls",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" to ".xlsx",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to ".docx",
            "image/jpeg" to ".jpg",
            "image/x-png" to ".png",
            "image/png" to ".png"
        )
        /**
         * Second precision, used only in getUniqueFileNameWithExtension.
         */
        private val formatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")

        /**
         * Writes every parameter except context; showMenu is stored under BaseWebViewActivity's
         * own extra key, and clearTopOnWebTrigger later sets isClearTop in
         * onGoToTripButtonClicked.
         */
        @JvmStatic
        fun getIntent(
            urlWebViewParams: UrlWebViewParams,
            clearTopOnWebTrigger: Boolean = false,
        ): Intent = Intent(
            urlWebViewParams.context, UrlReportingWebViewActivity::class.java
        ).apply {
            putExtra(PROVIDER_WEB_INTENT_TITLE, urlWebViewParams.title)
            putExtra(PROVIDER_WEB_INTENT_URL, urlWebViewParams.webviewurl)
            putExtra(EXTRA_PROVIDER_CODE, urlWebViewParams.providerCode)
            putExtra(EXTRA_LEAVE_CONFIRMATION_REQUIRED, urlWebViewParams.leaveConfirmationRequired)
            putExtra(EXTRA_REDIRECT_NOT_POPUP, urlWebViewParams.useRedirectNotPopup)
            putExtra(EXTRA_IS_WHISKY, urlWebViewParams.isWhisky)
            putExtra(PROVIDER_REDIRECT_SHOW_OVERLAY, urlWebViewParams.showProviderRedirectOverlay)
            putExtra("com.pelratra.android.web.BaseWebViewActivity.EXTRA_SHOW_MENU", urlWebViewParams.showMenu)
            putExtra(CLEAR_TOP_ON_WEB_CART_TRIGGER, clearTopOnWebTrigger)
        }

        @JvmStatic
        fun openDirectly(
            urlWebViewParams: UrlWebViewParams,
            clearTopOnWebTrigger: Boolean = false,
        ) {
            urlWebViewParams.context.startActivity(
                getIntent(
                    urlWebViewParams,
                    clearTopOnWebTrigger
                )
            )
        }

        /**
         * parseResult ignores the result code and returns a CartFailurePayload only when the cart
         * error extra is present, so a cancel or a plain finish gives null.
         */
        @JvmStatic fun getStartForResultContract(): ActivityResultContract<UrlWebViewParams, Parcelable?> =
            object : ActivityResultContract<UrlWebViewParams, Parcelable?>() {

                override fun createIntent(
                    context: Context,
                    input: UrlWebViewParams
                ): Intent = getIntent(input)

                override fun parseResult(
                    resultCode: Int,
                    intent: Intent?
                ): Parcelable? = if (intent?.hasExtra(CART_CHECKOUT_ERROR).falseIfNull()) {
                    intent?.getParcelableExtra<CartFailurePayload>(CART_CHECKOUT_ERROR)
                } else {
                    null
                }
            }

        fun isDesktopWhisky(url: String?) = url?.let {
            try {
                it.toUri()
            } catch (e: ParseException) {
                null
            } catch (e: NullPointerException) {
                null
            }?.let { uri ->
                val segment = uri.pathSegments.firstOrNull()
                segment?.contains("mshotelreservation").falseIfNull() ||
                    segment?.contains("msflightreservation").falseIfNull() ||
                    segment?.contains("mscarreservation").falseIfNull()
            }
        } ?: false
    }
}
