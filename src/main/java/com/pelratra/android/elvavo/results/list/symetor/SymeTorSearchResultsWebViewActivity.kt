/*
 * Shows a search-results web page in a WebView and connects it to the save-to-trips feature.
 * onCreate reads the request extra, records the server host, and then either restores the
 * WebView's saved state or loads the server URL with session query parameters added. Page scripts
 * call JsBridge.addToTrips, which sends an add-to-cart request only when the host of the loading
 * page matches the server host saved by onCreate; both hosts live in volatile fields that the page
 * client keeps current. When the save-to-trips flag is on, onCreate configures the trip-selection
 * view model and then subscribes to both view models' events, which open dialogs, start trip
 * screens or keep the active trip id in step between the two models.
 */
package com.pelratra.android.elvavo.results.list.symetor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import com.fullstory.FS
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.R
import com.pelratra.android.appbase.tracking.impl.AccountType
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.lannenex.service.LannenexSearchIdHolder
import com.pelratra.android.databinding.SymeTorSearchResultsBinding
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.tracking.LannenexSearchInfoBundle
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.TripSummariesIntentFactory
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import com.pelratra.android.trips.savetotrips.SaveToTripsActionType
import com.pelratra.android.trips.savetotrips.SaveToTripsHost
import com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetDialog
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel
import com.pelratra.android.trips.savetotrips.repository.CartRepository
import com.pelratra.android.trips.savetotrips.saveditems.CartViewModel
import io.reactivex.rxjava3.core.Completable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.android.extensions.showProgressbar
import schedulers.SchedulersProvider
import explore.search.LannenexSearchTracker

/**
 * Several SaveToTripsHost hooks are left empty here because this screen only configures the
 * trip-selection model and wires observers.
 */
class SymeTorSearchResultsWebViewActivity : BaseActivity(), SaveToTripsHost {

    /*
    * Data state:
    * - Properties
     */
    private val lannenexSearchIdHolder: LannenexSearchIdHolder by inject()

    private val saveToTripsCartRepository: CartRepository by inject()
    private val rx3SchedulersProvider: SchedulersProvider by inject()
    private val lannenexSearchTracker: LannenexSearchTracker by inject()

    /**
     * Both view models are built with the bundle from getLannenexSearchInfoBundle: ground
     * transportation, a details page, and the account type chosen by getCurrentSearchType.
     */
    private val selectTripBottomSheetVM: SelectTripBottomSheetViewModel by viewModel { parametersOf(getLannenexSearchInfoBundle()) }
    private val savedItemsBottomSheetViewModel: CartViewModel by viewModel { parametersOf(getLannenexSearchInfoBundle()) }

    /**
     * Exposes the lazily created view model through the property that the host interface requires.
     */
    override val selectTripBottomSheetViewModel: SelectTripBottomSheetViewModel
        get() = selectTripBottomSheetVM

    override fun setupSavedItemsViewModel() { /* NOP */
    }

    /**
     * Sets the same vertical and page type that the view model's construction bundle carries, so
     * the model's state matches that bundle.
     */
    override fun setupSelectTripViewModel() {
        selectTripBottomSheetViewModel.apply {
            currentVertical = SearchVertical.GROUND_TRANSPORTATION
            pageType = "details"
        }
    }

    /**
     * Every observer is bound to this activity's lifecycle. Most events either open a screen or
     * dialog, or push a trip id into the cart view model so both models point at the same trip.
     */
    override fun setupSaveToTripsObservers() {
        with(selectTripBottomSheetViewModel) {
            // The bottom bar and cart trip id change only when isPwCCartEnabled is true; otherwise
            // count changes are ignored.
            onSavedItemsCountChanged.observe(
                this@SymeTorSearchResultsWebViewActivity,
                Observer { activeTripModel ->
                    if (applicationSettings.isPwCCartEnabled()) {
                        binding.saveToTripsBottomBar.setModel(activeTripModel)
                        savedItemsBottomSheetViewModel.checkAndSetTripId(activeTripModel.tripId)
                    }
                }
            )

            // currentTrip may be null, and then an empty encoded id is passed to the intent
            // builder.
            openTripDetails.observe(
                this@SymeTorSearchResultsWebViewActivity,
                Observer { currentTrip ->
                    startActivity(
                        tripDetailsIntentBuilder.newIntent(
                            this@SymeTorSearchResultsWebViewActivity,
                            currentTrip?.encodedTripId.orEmpty(),
                            isClearTop = true
                        )
                    )
                }
            )

            openSavedEventsDrawer.observe(
                this@SymeTorSearchResultsWebViewActivity,
                Observer { this@SymeTorSearchResultsWebViewActivity.openSavedEventsDrawer() }
            )

            // Only two action types are handled and any other is ignored: a trip picked for saving
            // updates the cart model's trip id, and a move request moves the cart items into the
            // chosen trip.
            onTripSelectedAction.observe(
                this@SymeTorSearchResultsWebViewActivity,
                Observer { selectTripResponse ->
                    if (selectTripResponse.actionType == SaveToTripsActionType.SAVE_TO_TRIPS_TRIP_SELECTED) {
                        onTripToSaveSelected(
                            selectTripResponse.searchId,
                            selectTripResponse.resultId,
                            selectTripResponse.tripId.orEmpty(),
                            selectTripResponse.tripName,
                            selectTripResponse.resultPosition
                        )
                    } else if (selectTripResponse.actionType == SaveToTripsActionType.CART_MOVE_TRIPS) {
                        savedItemsBottomSheetViewModel.moveItemsToTrip(
                            selectTripResponse.tripId.orEmpty(),
                            selectTripResponse.tripName
                        )
                    }
                }
            )

            showBottomSheetAction.observe(
                this@SymeTorSearchResultsWebViewActivity,
                Observer { SelectTripBottomSheetDialog().show(supportFragmentManager, "com.pelratra.android.trips.savetotrips.SelectTripBottomSheetDialog") }
            )

            // Announces the new trip name in a snackbar, then points the cart model at that trip.
            onActiveTripChanged.observe(
                this@SymeTorSearchResultsWebViewActivity,
                Observer { selectTripResponse ->
                    Snackbar.make(
                        binding.root,
                        getString(
                            R.string.SAVE_TO_TRIPS_MOVED_TO,
                            selectTripResponse.tripName
                        ),
                        applicationSettings.longSnackbarTime
                    ).show()
                    savedItemsBottomSheetViewModel.checkAndSetTripId(selectTripResponse.tripId)
                }
            )
            // activeTripId is a pair, and only its first element is forwarded as the trip id.
            onActiveTripSelected.observe(
                this@SymeTorSearchResultsWebViewActivity,
                Observer { activeTripId ->
                    savedItemsBottomSheetViewModel.checkAndSetTripId(activeTripId.first)
                }
            )
        }

        // Events raised by the cart view model.
        with(savedItemsBottomSheetViewModel) {
            showSavedItemsBottomSheetDialog.observe(
                this@SymeTorSearchResultsWebViewActivity,
                Observer { openSavedEventsDrawer() }
            )

            manageTripAction.observe(
                this@SymeTorSearchResultsWebViewActivity,
                Observer { currentTrip ->
                    startActivity(
                        tripDetailsIntentBuilder.newIntent(
                            this@SymeTorSearchResultsWebViewActivity,
                            currentTrip.encodedTripId,
                            isClearTop = true
                        )
                    )
                }
            )

            learnMoreAboutTripsAction.observe(
                this@SymeTorSearchResultsWebViewActivity,
                Observer { startActivity(tripSummariesIntentFactory.buildIntent(this@SymeTorSearchResultsWebViewActivity)) }
            )

            // execute receives this activity and a null second argument; a null action is skipped.
            saveToTripsActionEvent.observe(
                this@SymeTorSearchResultsWebViewActivity,
                Observer { saveToTripsAction ->
                    saveToTripsAction?.execute(this@SymeTorSearchResultsWebViewActivity, null)
                }
            )
            // The response is asserted non-null, so a null emission throws here.
            onItemAddedToCartEvent.observe(
                this@SymeTorSearchResultsWebViewActivity,
                Observer { response -> onItemAddedToCart(response!!) }
            )
            onItemFailedToAddToCartEvent.observe(
                this@SymeTorSearchResultsWebViewActivity,
                Observer { onItemFailedToAddToCart() }
            )
        }
    }

    override fun updateSaveToTripsModels() { /* NOP */
    }

    override fun updateSearchParamsValueIntoSelectTripViewModel() { /* NOP */
    }

    /**
     * Assigned in onCreate; all view access in the other members assumes onCreate has already run.
     */
    private lateinit var binding: SymeTorSearchResultsBinding

    /**
     * Host of the configured server URL, written in onCreate. It stays null if the server URL is
     * missing, and then isServerPage returns false for every page. It is volatile because JsBridge
     * reads it on the WebView's JavaScript thread.
     */
    @Volatile
    private var serverHost: String? = null

    /**
     * Host of the page being loaded, updated in onPageStarted and compared against serverHost
     * before a bridge call is acted on.
     */
    @Volatile
    private var currentPageHost: String? = null

    private val tripSummariesIntentFactory: TripSummariesIntentFactory by inject()

    private val tripDetailsIntentBuilder: TripDetailsIntentBuilder by inject()


    /**
     * Read from the app config on each access; onCreate checks the same flag directly.
     */
    override val isSaveToTripsEnabled: Boolean get() = appConfig.Feature_Save_To_Trips()
    /*
    * Lifecycle:
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SymeTorSearchResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered early so that back presses walk the WebView history before the activity
        // closes.
        addOnBackPressCallback()
        // Calls newSearchId with null before any tracking or cart request is made from this page.
        lannenexSearchIdHolder.newSearchId(null)
        // The extra is required: starting the activity without the extra that newIntent puts in
        // makes this line throw.
        val request = intent.getParcelableExtra<SymeTorSearchRequest>(KEY_REQUEST)!!
        // The URL is decoded before parsing so an encoded server URL still yields its host; a null
        // server URL leaves serverHost null.
        serverHost = applicationSettings.getServerUrl(request.desktopPath)?.let { Uri.parse(Uri.decode(it)).host }
        supportActionBar?.apply {
            this.title = request.destination.displayName
            this.subtitle = request.buildDisplaySummary(this@SymeTorSearchResultsWebViewActivity)
        }
        // The loaded URL label is shown only in debug mode.
        binding.url.setVisibility(if (applicationSettings.isDebugMode) View.VISIBLE else View.GONE)
        binding.saveToTripsBottomBar.setLifecycleOwner(this)
        setupChromeClient()
        // When the activity is recreated, the WebView restores its own history and page, so the
        // URL is neither rebuilt nor reloaded.
        if (savedInstanceState != null) {
            binding.webview.restoreState(savedInstanceState)
        } else {
            val desktopPath = request.desktopPath
            // Unlike the host lookup above, this lookup is asserted non-null.
            val baseUrl: String = applicationSettings.getServerUrl(desktopPath)!!
            val uri = Uri.parse(Uri.decode(baseUrl))
            val builder = uri.buildUpon()
            // Adds the session id and the hcd flag unless the server URL already carries them
            if (!uri.queryParameterNames.contains("_sid_")) {
                builder.appendQueryParameter("_sid_", applicationSettings.sessionId)
            }
            // For example, a base URL that already has _sid_ but no hcd gets only hcd=true
            // appended.
            if (!uri.queryParameterNames.contains("hcd")) {
                builder.appendQueryParameter("hcd", "true")
            }
            val webview = binding.webview
            val finalUrl = builder.build().toString()
            // FS tracking is attached before loading; shouldOverrideUrlLoading repeats this for
            // every later navigation.
            FS.trackWebView(webview)
            webview.loadUrl(finalUrl)
        }
        // Gated on the same flag as isSaveToTripsEnabled; when it is off, no view-model event is
        // observed.
        if (appConfig.Feature_Save_To_Trips()) {
            setupSelectTripViewModel()
            setupSaveToTripsObservers()
        }
    }

    /**
     * The callback stays enabled, so when the WebView has no history the activity finishes itself
     * instead of falling through to default handling.
     */
    private fun addOnBackPressCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    binding.webview.canGoBack() -> binding.webview.goBack()
                    else -> finish()
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from another screen records the page view again.
        lannenexSearchTracker.trackSymeTorResultsPageView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The WebView is destroyed once the window detaches, and no view use is expected after
        // that.
        binding.webview.destroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the WebView history into the bundle that onCreate passes to restoreState.
        binding.webview.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Order sets priority: with both the cart setting and business-trip mode on, the result is
     * ENTERPRISE.
     */
    private fun getCurrentSearchType() = when {
        applicationSettings.isPwCCartEnabled() -> AccountType.ENTERPRISE
        applicationSettings.isBusinessTripMode -> AccountType.K4B
        else -> AccountType.PERSONAL
    }

    /**
     * Shared by both view-model factories and the saved-items dialog, so all three see the same
     * context.
     */
    private fun getLannenexSearchInfoBundle() = LannenexSearchInfoBundle(SearchVertical.GROUND_TRANSPORTATION, "details", getCurrentSearchType())

    private fun openSavedEventsDrawer() {
        SavedItemsBottomSheetDialog.show(supportFragmentManager, getLannenexSearchInfoBundle())
    }

    /**
     * Moves the trip-selection model to the clicked trip, then fires the cart model's event, which
     * opens the saved-items drawer through the observer above.
     */
    override fun onTripNameClickedInSnackbar() {
        selectTripBottomSheetViewModel.onTripNameClicked()
        savedItemsBottomSheetViewModel.showSavedItemsBottomSheetDialog.call()
    }

    /**
     * Only tripId is passed on to the cart model.
     */
    override fun onTripToSaveSelected(searchId: String, resultId: String, tripId: String, tripName: String, resultPosition: Int?) {
        savedItemsBottomSheetViewModel.checkAndSetTripId(tripId)
    }

    /**
     * Hands all four booking identifiers to the cart model, whose results come back through
     * onItemAddedToCartEvent or onItemFailedToAddToCartEvent.
     */
    override fun onProviderSelected(searchId: String, resultId: String, bookingOptionId: String, additionalBookingOptionId: String) {
        savedItemsBottomSheetViewModel.addItemToCart(
            searchId,
            resultId,
            bookingOptionId,
            additionalBookingOptionId
        )
    }

    /**
     * Shows the progress bar on the main scheduler, then looks up the active cart on io. An empty
     * lookup becomes a blank TripDetails, and an empty encoded id is sent as null. After a
     * successful add, both models receive the returned trip id if the feature is on. The progress
     * bar is hidden on main whatever the outcome, and errors are logged and open the
     * unexpected-error dialog.
     */
    private fun sendAddItemToCartRequest(searchId: String, resultId: String, bookingOptionId: String) {
        val disposable = Completable.fromAction { showProgressbar(binding.pbLoading, true) }
            .subscribeOn(rx3SchedulersProvider.main())
            .observeOn(rx3SchedulersProvider.io())
            .andThen(saveToTripsCartRepository.findActiveCart())
            .defaultIfEmpty(TripDetails())
            .flatMap { activeTripDetails ->
                saveToTripsCartRepository.addItemToCart(
                    searchId,
                    resultId,
                    bookingOptionId,
                    null,
                    activeTripDetails.encodedTripId.ifEmpty { null }
                )
            }
            .flatMapCompletable { resultResponse ->
                Completable.fromAction {
                    if (isSaveToTripsEnabled) {
                        selectTripBottomSheetViewModel.checkAndSetActiveTripId(resultResponse.encodedTripId)
                        savedItemsBottomSheetViewModel.checkAndSetTripId(resultResponse.encodedTripId)
                    }
                }
            }
            .observeOn(rx3SchedulersProvider.main())
            .doFinally { showProgressbar(binding.pbLoading, false) }
            .subscribe(
                RxErrorHandlers.RX3_DO_NOTHING,
                RxErrorHandlers.rx3LogExceptions { showUnexpectedErrorDialog() }
            )
        // Registers the disposable with the base activity's subscriptions.
        addSubscription(disposable)
    }

    /**
     * A response with no trip leaves both models unchanged.
     */
    override fun onItemAddedToCart(response: TripSummariesAndDetailsResponse) {
        if (isSaveToTripsEnabled) {
            response.trip?.let {
                selectTripBottomSheetViewModel.checkAndSetActiveTripId(it.encodedTripId)
                savedItemsBottomSheetViewModel.checkAndSetTripId(it.encodedTripId)
            }
        }
    }

    override fun onItemFailedToAddToCart() {
        TODO("Not yet implemented")
    }

    /**
     * JavaScript must be enabled for page scripts to reach the bridge registered under
     * JS_OBJECT_NAME. Forced dark rendering is applied only on API 29 and above, and only when the
     * app is in dark mode.
     */
    private fun setupChromeClient() {
        binding.webview.apply {
            webChromeClient = ProgressChromeClient()
            FS.setWebViewClient(this, PageLoadClient())
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            addJavascriptInterface(JsBridge(), JS_OBJECT_NAME)
            if (applicationSettings.isDarkMode(this@SymeTorSearchResultsWebViewActivity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                settings.forceDark = WebSettings.FORCE_DARK_ON
            }
        }
    }

    /**
     * Mirrors the WebView's load progress, from 0 to 100, on the progress bar.
     */
    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
            binding.progressbar.progress = progress
        }
    }

    /**
     * Android calls these methods on a WebView background thread, not on main. The host check
     * limits cart requests to pages served from the server host.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun addToTrips(resultId: String, searchId: String, bookingOptionId: String) {
            if (isServerPage()) {
                sendAddItemToCartRequest(searchId, resultId, bookingOptionId)
            }
        }
    }

    /**
     * The comparison ignores case, and a null current host never matches, so a page URL without a
     * host is rejected.
     */
    private fun isServerPage(): Boolean {
        val expectedHost = serverHost ?: return false
        return expectedHost.equals(currentPageHost, ignoreCase = true)
    }

    private inner class PageLoadClient : WebViewClient() {
        /**
         * Records the new host before the page's scripts can run, and resets the progress bar to
         * zero.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            currentPageHost = Uri.parse(url).host
            binding.progressbar.progress = 0
            binding.progressbar.visibility = View.VISIBLE
            binding.url.text = url
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Forces the bar to full before hiding it, in case the last progress callback stopped
            // short.
            binding.progressbar.progress = 100
            binding.progressbar.visibility = View.GONE
        }

        /**
         * Every navigation is consumed by returning true and reloaded through loadUrl on this
         * WebView, so FS tracking covers each page. The exact string data:text/html, is consumed
         * without loading anything.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if ("data:text/html," != url) {
                val webview = binding.webview
                FS.trackWebView(webview)
                webview.loadUrl(url)
            }
            return true
        }
    }

    companion object {
        const val KEY_REQUEST = "KEY_REQUEST"
        private const val JS_OBJECT_NAME = "KAndroid"

        @JvmStatic
        fun newIntent(context: Context, request: SymeTorSearchRequest): Intent {
            val intent = Intent(context, SymeTorSearchResultsWebViewActivity::class.java)
            intent.putExtra(KEY_REQUEST, request)
            return intent
        }
    }
}
