/*
 * Shows flight search results as one leg at a time, built from the results of an
 * SBLFlightSearchService search, with filters, a fee calculator or fee assistant, a price calendar
 * and a price alert for the current search. The flight request comes from the launching intent or
 * from saved state. Each onResume registers two local broadcast receivers and then asks the search
 * service and the price alerts service to start work or rebroadcast their state. Search broadcasts
 * replace searchState and refresh the results fragment, filter fragments, fee button and menu.
 * Alert broadcasts set priceAlert and priceAlertsFetched, which decide whether the create or the
 * remove alert menu item is shown.
 */
package com.pelratra.android.elvavo.results.list.sblflight

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.v4.app.DialogFragment
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cf.flightsearch.R
import com.pelratra.android.BrandConfig
import com.pelratra.android.feedback.FeedbackActivityCategory
import com.pelratra.android.common.uicomponents.DisclaimerDialog
import com.pelratra.android.common.view.ActivityUtils
import com.pelratra.android.core.network.NetworkUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.ErrorHandlers
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.util.TextStyleUtils
import com.pelratra.android.features.FeatureFlags
import com.pelratra.android.momondo.flights.dates.pricecalendar.PriceCalendarDelegate
import com.pelratra.android.preferences.CurrencyPreferences
import com.pelratra.android.preferences.FlightPreferences
import com.pelratra.android.preferences.currency.Currency
import com.pelratra.android.preferences.currency.CurrencyUtils
import com.pelratra.android.pricealerts.util.PriceAlertUtils
import com.pelratra.android.pricealerts.controller.CreateFlightExactDatesPriceAlertRequest
import com.pelratra.android.pricealerts.model.AbsPriceAlert
import com.pelratra.android.pricealerts.model.FlightExactDatesPriceAlert
import com.pelratra.android.pricealerts.service.PriceAlertsAction
import com.pelratra.android.pricealerts.service.PriceAlertsService
import com.pelratra.android.pricealerts.service.PriceAlertsState
import com.pelratra.android.elvavo.ElvaVoTracking
import com.pelratra.android.elvavo.share.ShareUtils
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.sblflight.SBLFlightSearchResultLeg
import com.pelratra.android.elvavo.model.sblflight.SBLMergedFlightSearchResultLeg
import com.pelratra.android.elvavo.params.CommonSearchPageType
import com.pelratra.android.elvavo.params.FlightOriginStore
import com.pelratra.android.elvavo.params.inline.InlineFlightSearchFormDelegate
import com.pelratra.android.elvavo.params.inline.InlineFlightSearchFormHost
import com.pelratra.android.elvavo.results.LoginState
import com.pelratra.android.elvavo.results.filters.FilterDataListener
import com.pelratra.android.elvavo.results.filters.flight.PelnoMexNavigationFragment
import com.pelratra.android.elvavo.results.filters.flight.FiltersHost
import com.pelratra.android.elvavo.results.filters.flight.MoreFilterCounts
import com.pelratra.android.elvavo.results.filters.sblrt.SBLRTStreamingPelnoMexActivity
import com.pelratra.android.elvavo.results.list.ResultsListCallbacks
import com.pelratra.android.elvavo.results.list.ResultsListHost
import com.pelratra.android.elvavo.results.list.common.BaseSearchResultsActivity
import com.pelratra.android.elvavo.results.list.common.PriceAlertsDelegate
import com.pelratra.android.elvavo.results.list.common.ResultsListViews
import com.pelratra.android.elvavo.results.list.flight.FeeAssistantDialog
import com.pelratra.android.elvavo.results.list.flight.FlightResultsHost
import com.pelratra.android.elvavo.results.list.flight.PriceAlertDetailDialog
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker
import com.pelratra.android.elvavo.service.SearchExpiryHelper
import com.pelratra.android.elvavo.service.SearchServiceListener
import com.pelratra.android.elvavo.service.flight.FlightPollResults
import com.pelratra.android.elvavo.service.sblflight.SBLFlightSearchService
import com.pelratra.android.elvavo.service.sblflight.SBLFlightSearchState
import com.pelratra.android.elvavo.service.sblflight.SBLFlightUiState
import com.pelratra.android.tracking.events.FeeTrackingEvents
import com.pelratra.android.tracking.events.SearchTrackingEvents
import com.pelratra.android.xp.ExperimentAssigner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDate

/**
 * Nearly all of the host interfaces read from searchState, the last SBLFlightSearchState delivered
 * by SearchReceiver. The activity also forwards user actions such as filter clears, bag changes
 * and leg selection back into that state or to the service.
 */
class SBLTabbedSearchResultsActivity : BaseSearchResultsActivity(), PriceCalendarDelegate.Listener,
        InlineFlightSearchFormHost, FiltersHost<SBLFlightSearchState>, ResultsListHost,
        PriceAlertsDelegate.Listener, FlightResultsHost,
        PriceAlertDetailDialog.Listener, ResultsListCallbacks, SearchServiceListener {

    companion object {

        /**
         * Read in onCreate when there is no saved state, and again in onNewIntent, where a
         * different request restarts the search.
         */
        const val EXTRA_FLIGHT_REQUEST = "SBLFlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST"

        /**
         * Keys for the fields that onSaveInstanceState writes and onCreate reads back. searchState
         * and priceAlert are not saved and come back through service broadcasts after onResume.
         */
        private const val KEY_FLIGHT_REQUEST = "SBLFlightSearchResultsActivity.KEY_FLIGHT_REQUEST"
        private const val KEY_SHOULD_START_SEARCH = "SBLFlightSearchResultsActivity.KEY_SHOULD_START_SEARCH"
        private const val KEY_SHOW_CUBA_DISCLAIMER = "SBLFlightSearchResultsActivity.KEY_SHOW_CUBA_DISCLAIMER"
        private const val KEY_PREDICTOR_SEARCH_ID = "SBLFlightSearchResultsActivity.KEY_PREDICTOR_SEARCH_ID"
        private const val KEY_SHOULD_FETCH_PRICE_ALERTS = "SBLFlightSearchResultsActivity.KEY_SHOULD_FETCH_PRICE_ALERTS"
        private const val KEY_PRICE_ALERTS_FETCHED = "SBLFlightSearchResultsActivity.KEY_PRICE_ALERTS_FETCHED"
        private const val KEY_BAGS_COUNT_CHANGED = "SBLFlightSearchResultsActivity.KEY_BAGS_COUNT_CHANGED"
        private const val KEY_CAN_SHOW_BAGS_COUNT = "SBLFlightSearchResultsActivity.KEY_CAN_SHOW_BAGS_COUNT"

        /**
         * openFragment shows dialogs under this tag, and updateFilterDialogFragment looks the
         * dialog up by it to push new filter data.
         */
        private const val TAG_FILTER_DIALOG = "SBLFlightSearchResultsActivity.TAG_FILTER_DIALOG"

        /**
         * Request code used by launchFeeCalculator and matched in onActivityResult to handle the
         * price option result.
         */
        private const val REQUEST_PRICE_OPTION = 100

        private const val TAG = "SBLTabbedSearchResultsActivity"

        /**
         * Returns the same list when it already is an ArrayList and copies it otherwise, because
         * putParcelableArrayListExtra only accepts an ArrayList.
         */
        private fun <T> toArrayList(list: List<T>): ArrayList<T> {
            return if (list is ArrayList<T>) list else ArrayList(list)
        }
    }

    /**
     * Created in onCreate after the request is known. onBackPressed, the menu, onActivityResult
     * and the price calendar callback all route through it.
     */
    private lateinit var inlineFlightSearchFormDelegate: InlineFlightSearchFormDelegate

    private val priceCalendarDelegate = PriceCalendarDelegate<SBLTabbedSearchResultsActivity>(this)

    /**
     * Set in onCreate from saved state or the intent, and replaced in onNewIntent. The toolbar,
     * price alerts and the price calendar are all built from it.
     */
    private lateinit var request: StreamingFlightSearchRequest
    /**
     * Created on the first onResume and reused after that. It is registered in every onResume and
     * unregistered in every onPause.
     */
    private var searchReceiver: BroadcastReceiver? = null
    /**
     * A one-shot flag that checkAndStartSearch reads and clears. It is true on a fresh launch
     * unless the intent asks to reuse an existing search, and true again after onNewIntent brings
     * a new request.
     */
    private var shouldStartSearch: Boolean = false
    /**
     * Cleared once the disclaimer dialog has been shown, so it appears at most once per request,
     * until onNewIntent sets it again.
     */
    private var showCubaDisclaimer: Boolean = false
    /**
     * Saved and restored with the other state and reset to null whenever a new request is taken.
     */
    private var predictorSearchId: String? = null

    private var alertsReceiver: AlertsReceiver? = null
    /**
     * A one-shot flag for checkAndFetchAlerts. When true, the next onResume forces a fresh alert
     * fetch instead of asking for the cached state.
     */
    private var shouldFetchPriceAlerts: Boolean = false
    /**
     * Both price alert menu items stay hidden while this is false. It turns true only when an
     * alert broadcast carries an alert list.
     */
    private var priceAlertsFetched: Boolean = false
    /**
     * The alert that matches the current request, or null when there is none. onPrepareOptionsMenu
     * chooses between create and remove from this value.
     */
    private var priceAlert: AbsPriceAlert? = null
    /**
     * Null until the first search broadcast arrives. Methods that use !! on it assume at least one
     * broadcast has already been handled.
     */
    private var searchState: SBLFlightSearchState? = null
    private var priceAlertsDelegate: PriceAlertsDelegate? = null

    private lateinit var filtersLayout: View
    private lateinit var progressIndicator: View
    private lateinit var filters: View
    private lateinit var feeCalculator: View

    override fun getCorrespondingSearchPageType(): CommonSearchPageType {
        return CommonSearchPageType.FLIGHTS
    }

    override fun getAdPageOriginPrefix(): String {
        return "F..RP..M"
    }

    /**
     * Only created in onNewIntent under the brand check. onStop removes its pending hide callback.
     */
    private var priceCalendarHandler: Handler? = null
    private val hidePriceCalendarRunnable = Runnable { priceCalendarDelegate.hidePriceCalendar() }

    /**
     * Set true when a successful broadcast follows a bag change. It is saved and restored, and
     * cleared when both the carry-on and checked bags are turned off.
     */
    private var showBagsCount: Boolean = false
    /**
     * Set by updateIncludedBags and consumed by the next non-error search broadcast, which then
     * shows the price updated snackbar.
     */
    private var bagsCountChanged: Boolean = false

    /**
     * Always reports dual pane.
     */
    override fun isDualPane(): Boolean {
        return true
    }

    override fun trackAdClick(position: Int) {
        SearchTrackingEvents.onAdClick(position)
    }

    override fun trackActivityView() {
        super.trackActivityView()
        ElvaVoTracking.trackListActivityView(this, request)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actionbar_flight_result, menu)
        return true
    }

    /**
     * The create and remove alert items are mutually exclusive, and both need alerts to be
     * fetched. For example, with fetched true and priceAlert null only "create" is visible; with
     * fetched false neither is. Alerts also need request support and the no-personal-data feature
     * flag to be off.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val showRemovePriceAlert = request.supportsPriceAlerts() && !FeatureFlags.get().Feature_Server_NoPersonalData()
        val activeFiltersCount = MoreFilterCounts.getActiveFiltersCount(this, true)
        val hasActiveFilters = activeFiltersCount > 0

        menu.findItem(R.id.createPriceAlert).isVisible = showRemovePriceAlert && priceAlertsFetched && priceAlert == null
        menu.findItem(R.id.removePriceAlert).isVisible = showRemovePriceAlert && priceAlertsFetched && priceAlert != null
        menu.findItem(R.id.share).isVisible = ShareUtils.canShare(searchState)
        menu.findItem(R.id.clearFilters).isVisible = hasActiveFilters
        menu.findItem(R.id.editSearch).isVisible = !BrandConfig.isMomondo()

        // Runs on every menu invalidation, so the filter button's active-count badge is refreshed
        // along with the menu.
        ResultsListViews.updateFiltersUi(filters, activeFiltersCount)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button first closes an open price calendar before the base class treats it as
        // navigation.
        if (item.itemId == android.R.id.home && priceCalendarDelegate.onBackPressed()) return true

        // The base class gets the item first, and the items below are handled only when it
        // declines.
        var result = super.onOptionsItemSelected(item)
        if (!result) {
            when (item.itemId) {
                R.id.clearFilters -> {
                    clearFilters()
                    result = true
                }
                R.id.editSearch -> {
                    inlineFlightSearchFormDelegate.openInlineForm()
                    result = true
                }
                R.id.createPriceAlert -> {
                    createPriceAlert()
                    result = true
                }
                R.id.removePriceAlert -> {
                    // Resets the delegate's retry counter so a fresh remove attempt starts
                    // counting from zero.
                    priceAlertsDelegate?.resetRetryCount()
                    confirmRemovePriceAlert()
                    result = true
                }
                R.id.share -> {
                    val subject = getString(R.string.FLIGHT_SEARCH_SHARE_SUBJECT)
                    ShareUtils.share(this, searchState?.pollResponse, subject)
                    result = true
                }
            }
        }
        return result
    }

    override fun logFormClosing() {
        SearchTrackingEvents.onInlineFormClosed()
    }

    override fun logFormOpening() {
        SearchTrackingEvents.onInlineFormOpened()
    }

    /**
     * Back is offered to the inline search form first, then to the price calendar, and finishes
     * the activity only if neither consumed it.
     */
    override fun onBackPressed() {
        val isBackHandledByInlineForm = inlineFlightSearchFormDelegate.onBackPressed()
        val handled = if (!isBackHandledByInlineForm) priceCalendarDelegate.onBackPressed() else isBackHandledByInlineForm
        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun getInlineFlightSearchFormDelegate(): InlineFlightSearchFormDelegate {
        return inlineFlightSearchFormDelegate
    }

    /**
     * The delegates save their own state into the same bundle after the activity fields.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_FLIGHT_REQUEST, request)
        outState.putBoolean(KEY_SHOULD_START_SEARCH, shouldStartSearch)
        outState.putBoolean(KEY_SHOW_CUBA_DISCLAIMER, showCubaDisclaimer)
        outState.putString(KEY_PREDICTOR_SEARCH_ID, predictorSearchId)
        outState.putBoolean(KEY_SHOULD_FETCH_PRICE_ALERTS, shouldFetchPriceAlerts)
        outState.putBoolean(KEY_PRICE_ALERTS_FETCHED, priceAlertsFetched)
        outState.putBoolean(KEY_BAGS_COUNT_CHANGED, bagsCountChanged)
        outState.putBoolean(KEY_CAN_SHOW_BAGS_COUNT, showBagsCount)
        inlineFlightSearchFormDelegate.onSaveInstanceState(outState)
        priceAlertsDelegate?.saveInstanceState(outState)
    }

    /**
     * The price alerts delegate is created and restored before anything else. The request must be
     * assigned before initPriceCalendar and before the first onResume, which read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setContentView(this, R.layout.sbl_tabbed_results_activity)
        priceAlertsDelegate = PriceAlertsDelegate(this)
        priceAlertsDelegate?.restoreInstanceState(savedInstanceState)
        if (savedInstanceState != null) {
            // After recreation all flags come from the bundle, so a search that was already
            // started is not started again.
            request = savedInstanceState.getParcelable<Parcelable>(KEY_FLIGHT_REQUEST) as StreamingFlightSearchRequest
            shouldStartSearch = savedInstanceState.getBoolean(KEY_SHOULD_START_SEARCH)
            showCubaDisclaimer = savedInstanceState.getBoolean(KEY_SHOW_CUBA_DISCLAIMER)
            predictorSearchId = savedInstanceState.getString(KEY_PREDICTOR_SEARCH_ID)
            shouldFetchPriceAlerts = savedInstanceState.getBoolean(KEY_SHOULD_FETCH_PRICE_ALERTS)
            priceAlertsFetched = savedInstanceState.getBoolean(KEY_PRICE_ALERTS_FETCHED)
            bagsCountChanged = savedInstanceState.getBoolean(KEY_BAGS_COUNT_CHANGED)
            showBagsCount = savedInstanceState.getBoolean(KEY_CAN_SHOW_BAGS_COUNT)
        } else {
            // A fresh launch starts a new search unless the caller sets the reuse extra, and
            // always forces an alert fetch.
            request = intent.getParcelableExtra<StreamingFlightSearchRequest>(EXTRA_FLIGHT_REQUEST)
            shouldStartSearch = !intent.getBooleanExtra("StreamingFlightSearchResultsActivity.EXTRA_REUSE_EXISTING_SEARCH", false)
            showCubaDisclaimer = true
            predictorSearchId = null
            shouldFetchPriceAlerts = true
            priceAlertsFetched = false
            priceAlert = null

            // When opened from a push notification that names an experiment, the experiment is
            // assigned on the io scheduler. The result is discarded and errors are only logged.
            val launchedFromNotification = intent.getBooleanExtra("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", false)
            if (launchedFromNotification) {
                val xpName = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP")
                if (xpName != null) {
                    addSubscription(ExperimentAssigner().assign(xpName)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ ErrorHandlers.doNothingWith(it) }, ErrorHandlers.logExceptions()))
                }
            }
        }

        inlineFlightSearchFormDelegate = InlineFlightSearchFormDelegate(this)
        inlineFlightSearchFormDelegate.restoreInstanceState(savedInstanceState)

        progressIndicator = findViewById(R.id.progressIndicator)
        filters = findViewById(R.id.filters)
        filtersLayout = findViewById(R.id.filtersLayout)

        // Anchors scaling of the progress indicator at its left edge.
        progressIndicator.pivotX = 0f
        // Opens the filter screen with the legs selected so far, copied into an ArrayList for the
        // extra.
        filters.setOnClickListener {
            val filtersIntent = Intent(this@SBLTabbedSearchResultsActivity, SBLRTStreamingPelnoMexActivity::class.java)
            filtersIntent.putParcelableArrayListExtra("SBLStreamingPelnoMexActivity.KEY_SELECTED_LEGS", toArrayList<SBLMergedFlightSearchResultLeg>(getSelectedLegs()))
            startActivity(filtersIntent)
        }
        feeCalculator = findViewById(R.id.toggleFees)
        priceCalendarDelegate.initPriceCalendar(request)

        // Shows the right menu items for the initial state, such as both alert items hidden until
        // alerts are fetched.
        invalidateOptionsMenu()
    }



    /**
     * A missing request, or one equal to the current one, is ignored. Otherwise the flags are
     * reset so that the onResume that follows starts the new search and refetches alerts.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val newRequest = intent.getParcelableExtra<StreamingFlightSearchRequest>(EXTRA_FLIGHT_REQUEST)
        if (newRequest != null && newRequest != request) {
            request = newRequest
            shouldStartSearch = true
            showCubaDisclaimer = true
            predictorSearchId = null
            shouldFetchPriceAlerts = true
            priceAlertsFetched = false
            priceAlert = null
            // Under this brand, the interstitial is shown again for the new search and the price
            // calendar is hidden after 400 ms.
            if (BrandConfig.isMomondo()) {
                hideInterstitial = false
                showCustomInterstitialIfRequired(intent, false)
                priceCalendarHandler = Handler()
                priceCalendarHandler?.postDelayed(hidePriceCalendarRunnable, 400)
            }

            priceAlertsDelegate?.resetRetryCount()
            inlineFlightSearchFormDelegate.displayRequest(newRequest)
            invalidateOptionsMenu()
        }
    }

    /**
     * The receivers are registered before the services are asked to start or rebroadcast, so their
     * replies are received.
     */
    override fun onResume() {
        super.onResume()
        loadToolbarContents()
        setupSearchReceiver()
        setupAlertsReceiver()
        checkAndStartSearch()
        checkAndFetchAlerts()
    }

    override fun getFeedbackActivityCategory(): FeedbackActivityCategory {
        return FeedbackActivityCategory.FLIGHTS_SEARCH
    }

    /**
     * Under the brand check it uses a custom toolbar view with a title, a date summary and a total
     * traveler count. Otherwise it uses the plain action bar title and subtitle.
     */
    private fun loadToolbarContents() {
        if (BrandConfig.isMomondo()) {
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setCustomView(R.layout.elvavo_flights_results_toolbar_with_passenger_icon)
                actionBar.setDisplayShowCustomEnabled(true)
                actionBar.setDisplayShowTitleEnabled(false)
            }

            val toolbar = findViewById<Toolbar>(R.id.toolbar)

            val title = toolbar.findViewById<TextView>(R.id.customTitle)
            title.text = buildTitle()

            val subtitle = toolbar.findViewById<TextView>(R.id.dateSubtitle)
            subtitle.text = request.buildDateSummary(this)

            val travelerCount = toolbar.findViewById<TextView>(R.id.travelerCount)
            val ptcParams = request.getPtcParams()
            travelerCount.text = StringUtils.formatIntForDisplay(ptcParams.total)
        } else {
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.title = buildTitle()
                actionBar.subtitle = request.buildDateSummary(this)
            }
        }
    }

    /**
     * Applies the dates picked in the price calendar to the inline form and lets the form validate
     * them and start a one-way or round-trip search.
     */
    override fun kickOffSearchFromPriceCalendar(startDate: LocalDate, endDate: LocalDate, transitioningView: View) {
        inlineFlightSearchFormDelegate.applyNewDates(startDate, endDate)
        inlineFlightSearchFormDelegate.validateAndStartOwRtSearch(transitioningView)
    }

    private fun setupSearchReceiver() {
        if (searchReceiver == null) {
            searchReceiver = SearchReceiver()
        }
        if (searchReceiver != null) {
            val searchIntentFilter = IntentFilter("SBLFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST")
            LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver!!, searchIntentFilter)
        }
    }

    private fun setupAlertsReceiver() {
        if (alertsReceiver == null) {
            alertsReceiver = AlertsReceiver()
        }
        if (alertsReceiver != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(alertsReceiver!!,
                    IntentFilter("PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST"))
        }
    }

    /**
     * When no new search is due, the service rebroadcasts its current state so that a resumed
     * activity gets searchState again.
     */
    private fun checkAndStartSearch() {
        if (shouldStartSearch) {
            shouldStartSearch = false
            SBLFlightSearchService.startSearch(this, request)
            // Stores the request's infant-in-lap choice in flight preferences when a search
            // starts.
            FlightPreferences.setInfantInLapOverride(request)
        } else {
            SBLFlightSearchService.broadcastCurrentState(this)
        }
    }

    /**
     * Forces a fresh alert fetch once after launch, a new request or a sign-in. Otherwise it calls
     * fetchOrBroadcastAlerts.
     */
    private fun checkAndFetchAlerts() {
        if (shouldFetchPriceAlerts) {
            shouldFetchPriceAlerts = false
            PriceAlertsService.fetchAlerts(this)
        } else {
            PriceAlertsService.fetchOrBroadcastAlerts(this)
        }
    }

    /**
     * The title holds the origin and destination titles of the current request.
     */
    private fun buildTitle(): String {
        return getString(R.string.FLIGHT_SEARCH_RESULTS_TITLE,
                request.getOrigin().getDestinationTitle(),
                request.getDestination().getDestinationTitle())
    }

    /**
     * Unregisters both receivers, so broadcasts sent while paused are not received here. It also
     * detaches the poll progress from the indicator, and the next successful broadcast attaches it
     * again.
     */
    override fun onPause() {
        super.onPause()
        if (searchReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver!!)
        }
        if (alertsReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(alertsReceiver!!)
        }
        if (searchState != null && searchState!!.pollProgress != null) {
            searchState!!.pollProgress.clearTargetView()
        }
    }

    /**
     * Hides the indicator and cancels a price calendar hide that is still pending from
     * onNewIntent.
     */
    override fun onStop() {
        super.onStop()
        progressIndicator.visibility = View.GONE
        if (priceCalendarHandler != null) {
            priceCalendarHandler?.removeCallbacks(hidePriceCalendarRunnable)
        }
    }

    /**
     * Stops the search service only when the activity is really finishing, not when it is
     * destroyed for recreation. A DeadObjectException here is logged and ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            val serviceIntent = Intent(this, SBLFlightSearchService::class.java)
            try {
                stopService(serviceIntent)
            } catch (e: DeadObjectException) {
                Logger.debug(TAG, "Ignoring " + e)
            }
        }
    }

    /**
     * The inline form gets the result first. The price option result copies the stored baggage
     * count into the search state's request and repolls only when the extra asks for it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (inlineFlightSearchFormDelegate.onActivityResult(requestCode, resultCode, data)) return

        if (requestCode == REQUEST_PRICE_OPTION && resultCode == Activity.RESULT_OK && data != null) {
            if (searchState != null && searchState!!.request != null) {
                searchState!!.request.setCheckedBagsCount(CurrencyPreferences.getBaggageCount())
            }

            val shouldPoll = data.getBooleanExtra("SBLFlightPriceOptionActivity.EXTRA_SHOULD_POLL", false)
            if (shouldPoll) {
                updateSearch()
            }
        }
    }

    /**
     * A login change repolls the current search and clears the alert state. On sign-out alerts are
     * fetched right away; otherwise the fetch waits for the next onResume through
     * shouldFetchPriceAlerts.
     */
    override fun handleSessionChange(changeType: LoginState) {
        SBLFlightSearchService.repollCurrentSearch(this)
        priceAlertsFetched = false
        priceAlert = null
        if (changeType == LoginState.SIGNED_OUT) {
            shouldFetchPriceAlerts = false
            PriceAlertsService.fetchAlerts(this)
        } else {
            shouldFetchPriceAlerts = true
        }
        invalidateOptionsMenu()
    }

    override fun postponeSearchExpiration() {
        SBLFlightSearchService.postponeExpiration(this)
    }

    override fun broadcastCurrentState() {
        SBLFlightSearchService.broadcastCurrentState(this)
    }

    override fun trackRestartSearch() {

    }

    override fun restartSearch() {
        SBLFlightSearchService.startSearch(this, request)
    }

    /**
     * The results fragment is told that an update has started before the service is asked to
     * update the search.
     */
    override fun updateSearch() {
        getResultsFragment().onSearchUpdateStarted()
        SBLFlightSearchService.updateSearch(this)
    }

    /**
     * Does nothing until a search state exists.
     */
    override fun clearFilters() {
        if (searchState != null) {
            searchState!!.resetFiltersAndSorter(this)
        }
    }

    override fun getFormattedPrice(price: Int): String {
        return getCurrency().formatPriceRounded(this, price)
    }

    /**
     * Uses the currency code of the latest poll response, passed to fromCode as null when there is
     * no response yet.
     */
    override fun getCurrency(): Currency {
        return CurrencyUtils.fromCode(getSearchState()?.pollResponse?.currencyCode)
    }

    override fun getSearchState(): SBLFlightSearchState? {
        return searchState
    }

    /**
     * Filter data is offered only from a successful poll response, and null otherwise.
     */
    override fun getFilterData(): FlightFilterData? {
        val pollResponse = getSearchState()?.pollResponse

        return if (pollResponse != null && pollResponse.isSuccessful()) {
            pollResponse.filterData
        } else {
            null
        }
    }

    /**
     * Precondition: a search state must already have arrived, because with searchState null the !!
     * throws.
     */
    override fun getRequest(): StreamingFlightSearchRequest {
        return getSearchState()!!.request
    }

    override fun getResponse(): FlightPollResults? {
        val searchState = getSearchState()
        return searchState?.pollResponse
    }

    /**
     * Needs both a search state and a poll response; either one being null throws.
     */
    override fun getAirlineLogoUrl(value: String): String {
        val pollResponse = getSearchState()!!.pollResponse
        return pollResponse!!.getAirlineLogoUrl(value)
    }

    /**
     * Redraws the results and the filter navigation fragment after a filter change.
     */
    override fun onFilterStateChanged() {
        resultsFragmentOnSearchBroadcast()
        updateFilterNavigationFragment()
    }

    override fun setFilterTitle(resId: Int) {

    }

    /**
     * Pushes filter data to both the navigation fragment and any open filter dialog.
     */
    override fun notifyFragments() {
        updateFilterNavigationFragment()
        updateFilterDialogFragment()
    }

    override fun getFilterFabView(): View {
        return filtersLayout
    }

    /**
     * The as? cast makes this a no-op when the fragment is absent or of another type.
     */
    private fun updateFilterNavigationFragment() {
        val pelnoMexNavigationFragment = supportFragmentManager.findFragmentById(R.id.pelnoMexNavigationFragment) as? PelnoMexNavigationFragment
        pelnoMexNavigationFragment?.onFilterDataChanged()
    }

    private fun updateFilterDialogFragment() {
        val dialog = supportFragmentManager.findFragmentByTag(TAG_FILTER_DIALOG) as? FilterDataListener
        dialog?.onFilterDataChanged()
    }

    /**
     * Marks the bags as changed so the next successful broadcast shows the price updated snackbar.
     * It writes the new values to the activity's request and to the search state's request, then
     * repolls. For example, includeCarryOn false with 0 checked bags also hides the bag count.
     */
    override fun updateIncludedBags(includeCarryOn: Boolean, checkedBagsCount: Int) {
        bagsCountChanged = true
        if (!includeCarryOn && checkedBagsCount == 0) {
            showBagsCount = false
        }
        request.setIncludeCarryOnFee(includeCarryOn)
        request.setCheckedBagsCount(checkedBagsCount)
        getRequest().setIncludeCarryOnFee(includeCarryOn)
        getRequest().setCheckedBagsCount(checkedBagsCount)
        updateSearch()
        updateFeeCalculatorView()
    }

    /**
     * Whether the button is visible comes from canShowFeeCalculator. With the fee assistant flag
     * on, the button shows the bag total, for example 1 checked plus 1 carry-on shows "2"; with a
     * total of 0 it shows the carry-on icon instead.
     */
    private fun updateFeeCalculatorView() {
        ResultsListViews.updateToggleFeesUi(feeCalculator, findViewById(R.id.toggleFeesDivider), canShowFeeCalculator())
        if (feeCalculator.visibility == View.VISIBLE) {
            val icon = feeCalculator.findViewById<ImageView>(R.id.feesIcon)
            val count = feeCalculator.findViewById<TextView>(R.id.feesCount)
            val label = feeCalculator.findViewById<TextView>(R.id.feesLabel)

            val bagCount = getRequest().getCheckedBagsCount() + getRequest().getCarryOnBagsCount()

            if (FeatureFlags.get().Feature_Fee_Assistant()) {
                if (bagCount > 0) {
                    icon.visibility = View.GONE
                    count.visibility = View.VISIBLE
                    count.text = bagCount.toString()
                } else {
                    icon.setImageResource(R.drawable.ic_carry_on_bag)
                    icon.visibility = View.VISIBLE
                    count.visibility = View.GONE
                }
                label.setText(R.string.BAG_FEES_OVERLAY_BUTTON_TITLE)
                // The click listener is replaced on each update, so it always matches the current
                // feature flag branch.
                feeCalculator.setOnClickListener {
                    FeeTrackingEvents.onFeeAssistantTapped()
                    FeeAssistantDialog.show(supportFragmentManager)
                }
            } else {
                icon.setImageResource(R.drawable.ic_calculator)
                icon.visibility = View.VISIBLE
                count.visibility = View.GONE
                label.setText(R.string.FEES_OVERLAY_BUTTON_TITLE)
                feeCalculator.setOnClickListener { launchFeeCalculator() }
            }
        }
    }

    /**
     * The dialog is shown through addPendingAction rather than directly. It uses TAG_FILTER_DIALOG
     * so updateFilterDialogFragment can find it later.
     */
    override fun openFragment(f: DialogFragment) {
        addPendingAction {
            f.show(supportFragmentManager, TAG_FILTER_DIALOG)
        }
    }

    override fun closeFragment(f: DialogFragment) {
        f.dismiss()
    }

    override fun onHideInterstitialAnimationEnd() {

    }

    /**
     * Builds an exact-dates alert request from the current search request. When offline it only
     * shows the no-internet dialog.
     */
    fun createPriceAlert() {
        if (NetworkUtils.deviceIsOnline(this)) {
            PriceAlertsService.addAlert(this,
                    CreateFlightExactDatesPriceAlertRequest.fromFlightSearchRequest(request))
            SearchTrackingEvents.onCreatePriceAlertClick()
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * Relies on priceAlert being set. The remove menu item that leads here is only visible when
     * priceAlert is not null.
     */
    private fun confirmRemovePriceAlert() {
        if (NetworkUtils.deviceIsOnline(this)) {
            addPendingAction { PriceAlertDetailDialog.showForAlert(supportFragmentManager, priceAlert!!.alertId) }
        } else {
            showNoInternetDialog()
        }
    }

    override fun retryCreatePriceAlert() {
        createPriceAlert()
    }

    override fun retryDeletePriceAlert(alertId: String) {
        onDeletePriceAlertConfirmed(alertId)
    }

    /**
     * Used both when the user confirms in the detail dialog and when the retry snackbar is tapped.
     */
    override fun onDeletePriceAlertConfirmed(alertId: String) {
        if (NetworkUtils.deviceIsOnline(this)) {
            PriceAlertsService.deleteAlert(this, alertId)
            SearchTrackingEvents.onRemovePriceAlertClick()
        } else {
            showNoInternetDialog()
        }
    }

    override fun onDeletePriceAlertCanceled() {

    }

    private fun launchFeeCalculator() {
        val intent = Intent(this, SBLFlightPriceOptionActivity::class.java)
        startActivityForResult(intent, REQUEST_PRICE_OPTION)
    }

    /**
     * True only for a successful poll response that has at least one of PFC, carry-on fees or
     * baggage fees enabled. A failed or missing response hides the button.
     */
    private fun canShowFeeCalculator(): Boolean {
        val pollResponse = searchState?.pollResponse

        return pollResponse != null && pollResponse.isSuccessful() && (pollResponse.isPfcEnabled() || pollResponse.areCarryOnFeesEnabled() || pollResponse.areBaggageFeesEnabled())
    }

    /**
     * Turns each search service broadcast into UI updates. It replaces searchState first, so every
     * helper below reads the new state.
     */
    private inner class SearchReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that fail InvalidInconsistentStateMarker.check are ignored and leave
            // searchState unchanged.
            if (InvalidInconsistentStateMarker.check(this@SBLTabbedSearchResultsActivity, intent)) {
                searchState = intent.getParcelableExtra<SBLFlightSearchState>("SBLFlightSearchService.EXTRA_SEARCH_STATE")
                val fatalCause = intent.getSerializableExtra("SBLFlightSearchService.EXTRA_FATAL_CAUSE") as? Throwable

                // A service that reports no search started gets a restart, and the UI refresh at
                // the end is skipped for this broadcast.
                if (searchState!!.uiState === SBLFlightUiState.SEARCH_NOT_STARTED) {
                    restartSearch()
                    return
                } else if (searchState!!.isFatalOrPollError) {
                    // An expired search that arrives with the repoll-handle-expired extra is drawn
                    // like a normal result plus the expiry dialog. Every other error hides the
                    // interstitial and progress and shows the error dialog.
                    if (searchState!!.isExpired && intent.getBooleanExtra("SBLFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", false)) {
                        attachProgressBarToSearch()
                        showCubaDisclaimerIfAppropriate()
                        addPendingAction { SearchExpiryHelper.showIfExpired(searchState, this@SBLTabbedSearchResultsActivity) }
                    } else {
                        hideInterstitial = true
                        hideProgressBarForError()
                        resultsFragmentOnSearchFailed()

                        addPendingAction { searchState!!.showErrorDialog(this@SBLTabbedSearchResultsActivity, supportFragmentManager, fatalCause) }
                    }
                } else {
                    // Once hideInterstitial is true, later broadcasts leave it true.
                    if (!hideInterstitial) {
                        hideInterstitial = searchState!!.shouldHideInterstitial()
                    }
                    attachProgressBarToSearch()
                    showCubaDisclaimerIfAppropriate()
                    addPendingAction { SearchExpiryHelper.showIfExpired(searchState!!, this@SBLTabbedSearchResultsActivity) }
                    // Consumes the flag set by updateIncludedBags, so the snackbar appears once
                    // per bag change.
                    if (bagsCountChanged) {
                        showPriceUpdatedMessage()
                        bagsCountChanged = false
                        showBagsCount = true
                    }
                }
                // Every broadcast that is not a restart refreshes the results, both filter
                // fragments, the fee button and the menu.
                resultsFragmentOnSearchBroadcast()
                updateFilterNavigationFragment()
                updateFilterDialogFragment()
                updateFeeCalculatorView()
                invalidateOptionsMenu()
            }
        }

        private fun attachProgressBarToSearch() {
            if (searchState != null && searchState!!.pollProgress != null) {
                searchState!!.pollProgress.setTargetView(progressIndicator)
            }
        }

        private fun hideProgressBarForError() {
            if (searchState != null && searchState!!.pollProgress != null) {
                searchState!!.pollProgress.clearTargetView()
            }
            progressIndicator.visibility = View.GONE
        }

        /**
         * Shown only once a poll response exists and marks a Cuba search. The flag stays set for
         * other searches, so a later response can still trigger the dialog.
         */
        private fun showCubaDisclaimerIfAppropriate() {
            if (showCubaDisclaimer && searchState != null && searchState!!.pollResponse != null) {
                if (searchState!!.pollResponse.isCubaSearch) {
                    showCubaDisclaimer = false
                    DisclaimerDialog.show(this@SBLTabbedSearchResultsActivity)
                }
            }
        }
    }

    /**
     * Keeps priceAlert and priceAlertsFetched in step with price alert service broadcasts and
     * shows the matching snackbars and dialogs.
     */
    private inner class AlertsReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val alertsState = intent.getParcelableExtra<PriceAlertsState>("PriceAlertsService.EXTRA_STATE")

            // Both handlers run for every broadcast, errors first, and the menu is then rebuilt
            // from the new fields.
            handleError(alertsState, intent, context)
            handleSuccess(intent, alertsState)
            invalidateOptionsMenu()
        }

        /**
         * A failed list fetch clears the alert state. A failed create shows a retry snackbar, and
         * a failed remove shows one only when the alert is known. Any other fatal error shows a
         * dialog.
         */
        fun handleError(alertsState: PriceAlertsState?, intent: Intent, context: Context) {
            if (alertsState != null && alertsState.isFatalError) {
                val isFetchingState = PriceAlertsAction.LIST.matches(intent)
                if (isFetchingState) {
                    priceAlertsFetched = false
                    priceAlert = null
                } else if (alertsState.isCreatePriceAlertFatal) {
                    priceAlertsDelegate?.showRetryCreatePriceAlertSnackbar()
                } else if (alertsState.isRemovePriceAlertFatal && priceAlert != null) {
                    priceAlertsDelegate?.showRetryRemovePriceAlertSnackbar(priceAlert?.alertId)
                } else {
                    addPendingAction {
                        alertsState.showErrorDialog(context, supportFragmentManager)
                    }
                }
            }
        }

        /**
         * LOADING clears the state. DELETE recomputes the match and reports success when no
         * matching alert remains. ADDEDIT adopts only an exact-dates alert that matches this
         * request. Any other broadcast that carries an alert list marks alerts as fetched.
         */
        fun handleSuccess(intent: Intent, alertsState: PriceAlertsState?) {
            val extraAddedEdited = "PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT"
            if (PriceAlertsAction.LOADING.matches(intent)) {
                priceAlertsFetched = false
                priceAlert = null
            } else if (PriceAlertsAction.DELETE.matches(intent) && alertsState != null && alertsState.getPriceAlerts() != null) {
                // After a delete the match is looked up again in the new list, so a matching alert
                // that still exists keeps the remove item visible.
                priceAlert = PriceAlertUtils.getMatchingAlert(alertsState.getPriceAlerts(), request)
                if (priceAlert == null && priceAlertsDelegate != null) {
                    priceAlertsDelegate!!.showRemovalSuccessSnackbar()
                }
            } else if (PriceAlertsAction.ADDEDIT.matches(intent) && intent.hasExtra(extraAddedEdited)) {
                val addedOrEditedAlert = intent.getParcelableExtra<AbsPriceAlert>(extraAddedEdited)
                // An added or edited alert for another search or another alert type leaves
                // priceAlert unchanged, and no snackbar appears.
                val matches = addedOrEditedAlert is FlightExactDatesPriceAlert
                        && addedOrEditedAlert.matchesFlightRequest(request)
                if (matches) {
                    priceAlert = addedOrEditedAlert
                    if (priceAlertsDelegate != null) {
                        priceAlertsDelegate!!.showCreationSuccessSnackbar()
                    }
                }
            } else {
                // A broadcast without an alert list changes nothing, so the menu items stay as
                // they were.
                if (alertsState != null && alertsState.getPriceAlerts() != null) {
                    priceAlertsFetched = true
                    priceAlert = PriceAlertUtils.getMatchingAlert(alertsState.getPriceAlerts(), request)
                }
            }
        }

    }

    /**
     * The hard cast throws if the sblTabFragment slot holds no TicketBuilderResultsListFragment.
     */
    override fun getResultsFragment(): TicketBuilderResultsListFragment {
        return supportFragmentManager.findFragmentById(R.id.sblTabFragment) as TicketBuilderResultsListFragment
    }

    /**
     * Multi-city requests use their own interstitial storage key, and all other trip types share
     * the flight key.
     */
    override fun getStorageKeyForInterstitial(): FlightOriginStore.StorageKey {
        return if (request.getTripType() === StreamingFlightSearchRequest.TripType.MULTICITY) FlightOriginStore.StorageKey.MULTI_CITY_FLIGHT else FlightOriginStore.StorageKey.FLIGHT
    }

    /**
     * Records the chosen leg in the search state when there is one. The results are redrawn either
     * way.
     */
    fun onLegSelected(legNumber: Int, leg: SBLFlightSearchResultLeg) {
        if (searchState != null) {
            searchState!!.selectLeg(legNumber, leg)
        }
        resultsFragmentOnSearchBroadcast()
    }

    /**
     * Falls back to leg 0 before any search state has arrived.
     */
    fun getCurrentLeg(): Int {
        return searchState?.currentLegIndex ?: 0
    }

    fun setCurrentLeg(newIndex: Int) {
        if (searchState != null) {
            searchState!!.currentLegIndex = newIndex
        }
        resultsFragmentOnSearchBroadcast()
    }

    /**
     * Returns an empty list before any search state has arrived, so the filter screen gets an
     * empty selection.
     */
    fun getSelectedLegs(): List<SBLMergedFlightSearchResultLeg> {
        return searchState?.selectedLegs ?: ArrayList()
    }

    /**
     * Clears the leg in the search state and tells the results fragment to redraw from it.
     */
    fun clearLeg(legNumber: Int) {
        if (searchState != null) {
            searchState!!.clearLeg(legNumber)
        }
        getResultsFragment().onSearchStateBroadcast()
    }

    /**
     * A long green snackbar with centered medium-weight text and a minimum height taken from a
     * dimension resource, telling the user that prices now include bag fees.
     */
    private fun showPriceUpdatedMessage() {
        val snackbar = Snackbar.make(findViewById(android.R.id.content), TextStyleUtils.makeStringMediumWeight(getString(R.string.FLIGHT_SEARCH_RESULTS_PRICE_UPDATED_WITH_BAG_FEES)), Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundResource(R.color.background_green)
        val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        textView.minHeight = textView.resources.getDimensionPixelSize(R.dimen.feeAssistantPriceUpdatedSnackBarHeight)
        textView.gravity = Gravity.CENTER
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        snackbar.show()
    }
}
