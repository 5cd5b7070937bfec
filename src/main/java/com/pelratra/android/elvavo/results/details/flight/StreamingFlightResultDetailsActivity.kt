package com.pelratra.android.elvavo.results.details.flight

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelratra.android.R
import com.pelratra.android.businesstrip.SelectTripApproverActivity
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.common.view.BaseChromeTabsActivity
import com.pelratra.android.common.view.OpenUrlAction
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.ui.tooling.compose.ComposeViewCompat
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.crosssell.data.network.request.CrossSellPriceMode
import com.pelratra.android.crosssell.ui.CrossSellContentProvider
import com.pelratra.android.crosssell.ui.CrossSellViewModel
import com.pelratra.android.databinding.FlightDetailsBinding
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.model.flight.FlightProvider
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel.FlightFaresCarouselFragment
import com.pelratra.android.elvavo.results.details.flight.viewmodels.AfterClickFeedbackProvider
import com.pelratra.android.elvavo.results.details.flight.viewmodels.FlightDetailsState
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.k4b.network.model.RequestApprovalParameters
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import app.settings.ApplicationSettings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The details of one flight result: its header, legs, warnings, booking providers and the
 * destination's cross-sell ([CrossSellContentProvider]), and the bag rows ([BaggageFeesSection]). The
 * results list hands over the result itself (and its search id), so the details are fetched at
 * once; a price alert, a trip or a link hands over only the result id, and then the screen runs
 * the request's search again and takes the result from its state once a poll holds it.
 * The intent extras are the keys of [FlightDetailsExtras], as [DefaultFlightDetailsIntentFactory]
 * puts them. The provider rows report their taps here ([ReceiptInfoListener]); a receipt tap opens
 * the price breakdown ([FlightReceiptDialogFragment]).
 */
class StreamingFlightResultDetailsActivity : BaseChromeTabsActivity(), ReceiptInfoListener {

    private lateinit var binding: FlightDetailsBinding

    private val viewModel by lazy { with(FlightDetailsViewModelKt) { getViewModel() } }
    private val i18NUtils: I18NUtils by inject()
    private val applicationSettings: ApplicationSettings by inject()
    private val crossSellViewModel: CrossSellViewModel by viewModel()
    private val appConfig: AppFeatureConfig by inject()
    private val baggageFeesViewModel: FlightBaggageFeesViewModel by viewModels()

    private lateinit var request: StreamingFlightSearchRequest
    private var searchId: String? = null
    private var result: MergedFlightSearchResult? = null
    private var targetResultId: String? = null
    private var hasBagsIncluded = false
    private var shouldStartSearch = false
    private var callerActivityInfo: LannenexActivityInfo? = null

    private val searchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            IntentCompat.getParcelableExtra(intent, "StreamingFlightSearchService.EXTRA_SEARCH_STATE", FlightSearchState::class.java)
                ?.let(::onSearchUpdated)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = IntentCompat.getParcelableExtra(intent, FlightDetailsExtras.EXTRA_FLIGHT_REQUEST, StreamingFlightSearchRequest::class.java)
        if (request == null) {
            // Nothing names the flight to show.
            finish()
            return
        }
        this.request = request
        targetResultId = intent.getStringExtra(FlightDetailsExtras.EXTRA_TARGET_RESULT_ID)
        if (savedInstanceState != null) {
            searchId = savedInstanceState.getString(FlightDetailsExtras.KEY_SEARCH_ID)
            result = BundleCompat.getParcelable(savedInstanceState, FlightDetailsExtras.KEY_RESULT, MergedFlightSearchResult::class.java)
            callerActivityInfo = BundleCompat.getParcelable(savedInstanceState, FlightDetailsExtras.KEY_CALLER_ACTIVITY_INFO, LannenexActivityInfo::class.java)
            hasBagsIncluded = savedInstanceState.getBoolean(FlightDetailsExtras.KEY_HAS_BAGS_INCLUDED)
            shouldStartSearch = savedInstanceState.getBoolean(FlightDetailsExtras.KEY_SHOULD_START_SEARCH)
        } else {
            searchId = intent.getStringExtra(FlightDetailsExtras.EXTRA_SEARCH_ID)
            result = IntentCompat.getParcelableExtra(intent, FlightDetailsExtras.EXTRA_MERGED_FLIGHT_RESULT, MergedFlightSearchResult::class.java)
            callerActivityInfo = IntentCompat.getParcelableExtra(intent, FlightDetailsExtras.EXTRA_CALLER_ACTIVITY_INFO, LannenexActivityInfo::class.java)
            hasBagsIncluded = intent.getBooleanExtra(FlightDetailsExtras.EXTRA_HAS_BAGS_INCLUDED, false)
            // Without the result the screen finds it in a new search of the request.
            shouldStartSearch = result == null
        }

        binding = FlightDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.newProviders.initialize()
        // The carry-on and checked bag rows of the provider shown, with its bag fees.
        binding.baggageFeesSection.setupBinding(baggageFeesViewModel, this)
        // The after-click feedback shows when the user comes back from a provider's site.
        ComposeViewCompat.setContent(binding.afterClickFeedback, AfterClickFeedbackProvider(viewModel))
        // Stays or cars at the destination, offered once the details are fetched.
        ComposeViewCompat.setContent(binding.crossSellContainer, CrossSellContentProvider(this, crossSellViewModel))
        // The fare families button opens their carousel; a fare picked there selects its providers.
        binding.brandedFaresInfoButton.setClickListener(::openFaresCarousel)
        supportFragmentManager.setFragmentResultListener(FlightFaresCarouselFragment.REQUEST_KEY_SELECTED_FARE_FAMILY, this) { _, result ->
            result.getString(FlightFaresCarouselFragment.RESULT_SELECTED_FARE_FAMILY)?.let { code ->
                binding.brandedFaresInfoButton.setFareFamilyFromId(code)
                binding.newProviders.setSelectedFareFamilyByCode(code)
            }
        }

        viewModel.setInitialData(intent, request)
        viewModel.flightDetailState.observe(this, ::render)
        viewModel.action.observe(this) { it.execute(this, null) }
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(searchReceiver, IntentFilter("StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST"))

        result?.let(::onResultFound)
        if (savedInstanceState == null) {
            viewModel.trackChangedPageView(searchId, callerActivityInfo)
            if (shouldStartSearch) {
                shouldStartSearch = false
                viewModel.startSearch(request)
            } else {
                fetchDetails()
            }
        } else if (viewModel.flightDetailState.value == null) {
            fetchDetails()
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(FlightDetailsExtras.KEY_SEARCH_ID, searchId)
        outState.putParcelable(FlightDetailsExtras.KEY_RESULT, result)
        outState.putParcelable(FlightDetailsExtras.KEY_CALLER_ACTIVITY_INFO, callerActivityInfo)
        outState.putBoolean(FlightDetailsExtras.KEY_HAS_BAGS_INCLUDED, hasBagsIncluded)
        outState.putBoolean(FlightDetailsExtras.KEY_SHOULD_START_SEARCH, shouldStartSearch)
    }

    /** The search this screen started (or the one it came from) moved on. */
    private fun onSearchUpdated(searchState: FlightSearchState) {
        viewModel.onSearchUpdated(searchState)
        if (result != null) return
        val found = searchState.getFilteredSortedMergedResults(false).firstOrNull { it.resultId == targetResultId }
        if (found != null) {
            searchId = searchState.searchId
            onResultFound(found)
            fetchDetails()
        } else if (searchState.isSearchComplete) {
            // The finished search no longer holds the result.
            binding.newProviders.showError()
        }
    }

    private fun onResultFound(found: MergedFlightSearchResult) {
        result = found
        val titleBuilder = FlightDetailsTitleBuilder(request = request, i18NUtils = i18NUtils)
        binding.toolbar.title = titleBuilder.buildToolbarTitle(found)
        binding.flightDetailsHeader.initialize(found, request,
            titleBuilder.buildTitleFromResult(R.string.FLIGHT_SEARCH_RESULT_DETAILS_TITLE_ROUND_TRIP_DIFFERENT_AIRPORTS_TWO_LINES))
        binding.legs.configure(request, found)
    }

    private fun fetchDetails() {
        val shown = result ?: return
        val searchId = searchId ?: shown.searchId ?: return
        viewModel.fetchFlightDetails(
            FlightDetailsRequest(
                searchRequest = request,
                result = shown,
                searchId = searchId,
                resultId = shown.resultId,
                originSource = javaClass.simpleName,
            )
        )
        val carsPerDay = CarPriceDisplayMode.valueOf(applicationSettings.selectedCarsPriceOption) == CarPriceDisplayMode.DAILY_TAXES
        crossSellViewModel.fetchCrossSellResults(searchId, if (carsPerDay) CrossSellPriceMode.PER_DAY_TOTAL else CrossSellPriceMode.TOTAL)
    }

    private fun render(state: FlightDetailsState) {
        binding.loadingShimmerProviders.visibility = if (state == FlightDetailsState.Loading) View.VISIBLE else View.GONE
        when (state) {
            is FlightDetailsState.Success -> showDetails(state.response)
            FlightDetailsState.Error -> showError()
            FlightDetailsState.Loading -> Unit
        }
    }

    private fun showDetails(response: FlightDetailsResponse) {
        binding.basicEconomy.readDetailsResponse(response)
        binding.governmentApproval.readDetailsResponse(response)
        binding.studentValidation.readDetailsResponse(response)
        binding.selfTransferWarning.configure(response)
        binding.brandedFaresInfoButton.readDetailsResponse(response.fareFamilies.orEmpty(), null)
        // The legs show their prices' freshness only when the bag fees are not in the prices.
        binding.legs.readDetailsResponse(response, !hasBagsIncluded)
        binding.newProviders.updateStateAndUIFromFlightDetails(response, hasBagsIncluded, request)
        baggageFeesViewModel.setFlightDetailsResponse(response, appConfig.Feature_FDP_Revamp())
    }

    /** Opens the provider's booking site (or, where the interstitial is on, the click-out sheet first). */
    override fun onProviderClick(provider: FlightProvider, lannenexIndex: Int) {
        viewModel.trackClickedProvider(lannenexIndex)
        if (viewModel.isInterstitialClickOutEnabled) {
            viewModel.openClickOutSheet(provider)
            return
        }
        val bookingPath = provider.bookingPath ?: return
        OpenUrlAction(viewModel.getWebViewParams(provider, applicationSettings.getServerUrl(bookingPath))).execute(this, null)
    }

    /** Shows the provider's price breakdown; its book button books as the row's would. */
    override fun onReceiptInfoClick(provider: FlightProvider, isActiveProvider: Boolean, lannenexIndex: Int) {
        viewModel.trackClickedFareFees()
        FlightReceiptDialogFragment.show(supportFragmentManager, provider, isActiveProvider, lannenexIndex, request.isMultipleTravelers)
    }

    /** A fare that needs approval goes to the approver choice, as the results screen sends a result. */
    override fun onTripApprovalRequested(bookingId: String) {
        val params = RequestApprovalParameters(
            searchId,
            result?.resultId ?: targetResultId,
            bookingId,
            null,
            intent.getStringExtra(FlightDetailsExtras.EXTRA_ACTIVE_TRIP_ID),
            false,
        )
        startActivityForResult(SelectTripApproverActivity.createIntent(this, params), resources.getInteger(R.integer.REQUEST_TRIP_APPROVAL))
    }

    override fun isItemSaved(): Boolean = false

    private fun openFaresCarousel(fareFamilyId: String) {
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FlightFaresCarouselFragment.newInstance(fareFamilyId))
            .addToBackStack(null)
            .commit()
    }

    private fun showError() {
        binding.basicEconomy.showError()
        binding.governmentApproval.showError()
        binding.studentValidation.showError()
        binding.newProviders.showError()
    }
}
