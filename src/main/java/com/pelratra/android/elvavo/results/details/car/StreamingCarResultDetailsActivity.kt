package com.pelratra.android.elvavo.results.details.car

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import action.bindTo
import app.cars.CarHighlightedProviderUiState
import app.cars.CarProvidersUiState
import app.cars.ProviderClickListener
import com.pelratra.android.R
import com.pelratra.android.businesstrip.SelectTripApproverActivity
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.view.BaseChromeTabsActivity
import com.pelratra.android.common.view.OpenUrlAction
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.databinding.CarDetailsActivityBinding
import com.pelratra.android.details.cars.pricealerts.CarPriceAlertContentProvider
import com.pelratra.android.details.cars.pricealerts.CarPriceAlertViewModel
import com.pelratra.android.details.cars.providers.ui.CarProvidersContentProvider
import com.pelratra.android.elvavo.model.car.CarDetailsResult
import com.pelratra.android.elvavo.results.details.common.TaxesHintProvider
import com.pelratra.android.elvavo.service.car.CarSearchViewState
import com.pelratra.android.k4b.network.model.RequestApprovalParameters
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.common.omnibus.OmnibusBanner
import explore.search.SearchDetailsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The details of one car result, on its layout (`elvavo_cars_details_activity`, bound by
 * [CarDetailsActivityBinding]) and its [CarDetailsViewModel]. The results list, a saved trip item
 * and the trip timeline hand over the result itself; price alerts, deep links and trip events only
 * its id. The view model gives the result's details state (its details poll of the current car
 * search, with the result id as the poll's result token); when the current search does not hold
 * the result, the screen first starts the request's search through the view model. The details
 * give the result's providers and their display data, which the provider list
 * ([CarProvidersContentProvider]) shows, below the car, its features and its locations, with the
 * highlighted provider the display data name above it and the taxes hint of the price mode below
 * it. Above the providers the result's price alert switch ([CarPriceAlertContentProvider]); above
 * the car the omnibus directive banner, where the legal settings ask for it.
 */
class StreamingCarResultDetailsActivity : BaseChromeTabsActivity(), ProviderClickListener {

    companion object {
        private const val EXTRA_CAR_REQUEST = "StreamingCarResultDetailsActivity.EXTRA_CAR_REQUEST"
        private const val EXTRA_SEARCH_ID = "StreamingCarResultDetailsActivity.EXTRA_SEARCH_ID"
        private const val EXTRA_RESULT_ID = "StreamingCarResultDetailsActivity.EXTRA_RESULT_ID"
        private const val EXTRA_RESULT = "StreamingCarResultDetailsActivity.EXTRA_RESULT"
        private const val EXTRA_RESULT_POSITION = "StreamingCarResultDetailsActivity.EXTRA_RESULT_POSITION"
        private const val EXTRA_ACTIVE_TRIP_ID = "StreamingResultDetailsActivity.EXTRA_ACTIVE_TRIP_ID"
        private const val EXTRA_CALLER_ACTIVITY_INFO = "StreamingCarResultDetailsActivity.EXTRA_CALLER_ACTIVITY_INFO"

        /** Opens the details of a result known only by its id; the result is fetched. */
        @JvmStatic
        fun buildIntent(
            context: Context,
            request: StreamingCarSearchRequest,
            resultId: String?,
            tripId: String?,
            activityInfo: LannenexActivityInfo?,
        ): Intent = Intent(context, StreamingCarResultDetailsActivity::class.java)
            .putExtra(EXTRA_CAR_REQUEST, request)
            .putExtra(EXTRA_RESULT_ID, resultId)
            .putExtra(EXTRA_ACTIVE_TRIP_ID, tripId)
            .putExtra(EXTRA_CALLER_ACTIVITY_INFO, activityInfo)

        /** Opens the details of a result from a search's list, shown at once. */
        @JvmStatic
        fun buildIntent(
            context: Context,
            request: StreamingCarSearchRequest,
            searchId: String?,
            result: CarSearchResult,
            resultPosition: Int?,
            tripId: String?,
            activityInfo: LannenexActivityInfo?,
        ): Intent = Intent(context, StreamingCarResultDetailsActivity::class.java)
            .putExtra(EXTRA_CAR_REQUEST, request)
            .putExtra(EXTRA_SEARCH_ID, searchId)
            .putExtra(EXTRA_RESULT_ID, result.resultId)
            .putExtra(EXTRA_RESULT, result)
            .putExtra(EXTRA_RESULT_POSITION, resultPosition)
            .putExtra(EXTRA_ACTIVE_TRIP_ID, tripId)
            .putExtra(EXTRA_CALLER_ACTIVITY_INFO, activityInfo)
    }

    /**
     * What the screen shows: the result (null while it loads), or [failed] when it could not be had; and once the
     * details poll answers, the result's [details] with their [providers] list.
     */
    data class DetailsState(
        val result: CarSearchResult? = null,
        val failed: Boolean = false,
        val details: CarDetailsResult? = null,
        val providers: CarProvidersUiState? = null,
    )

    private val viewModel: CarDetailsViewModel by viewModel()
    private val searchStateRepository: CarSearchStateRepository by inject()
    private val searchDetailsTracker: SearchDetailsTracker by inject()
    private val priceAlertViewModel: CarPriceAlertViewModel by viewModel()
    private val activityInfoExtractor: LannenexActivityInfoExtractor by inject()
    private val legalSettings: LegalSettings by inject()
    private lateinit var binding: CarDetailsActivityBinding

    private val _state = MutableStateFlow(DetailsState())
    val state: StateFlow<DetailsState> = _state.asStateFlow()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CarDetailsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.providers.visibility = View.GONE
        binding.omnibusDirectiveBanner.setLifecycleOwner(this)
        showOmnibusBanner(legalSettings.isCarsOmnibusDirectiveRequired)
        viewModel.action bindTo this
        viewModel.bookingOrViewDealCommand.observe(this) { command ->
            command.provider?.let { onProviderClick(it, command.providerIndex) }
        }

        val request = IntentCompat.getParcelableExtra(intent, EXTRA_CAR_REQUEST, StreamingCarSearchRequest::class.java)
        val result = IntentCompat.getParcelableExtra(intent, EXTRA_RESULT, CarSearchResult::class.java)
        val resultId = intent.getStringExtra(EXTRA_RESULT_ID)
        if (result != null) show(request, DetailsState(result))
        if (request != null && resultId != null) showPriceAlert(request, resultId)
        when {
            request != null && resultId != null -> {
                // A result the current search doesn't hold (a price alert's, a link's, a trip's)
                // is searched for again.
                if (searchStateRepository.searchState.findResultById(resultId) == null) viewModel.startSearch(request)
                viewModel.getLiveDetails(resultId).observe(this) { onDetailsState(request, it) }
            }
            result == null -> showNotFound()
        }
    }

    /**
     * A details state of the view model: its result and details once they succeed; an error leaves a
     * handed-over result shown without providers, and else brings the not-found notice.
     */
    private fun onDetailsState(request: StreamingCarSearchRequest, viewState: CarSearchViewState) {
        val handedOver = _state.value.result
        when (viewState.uiState) {
            CarSearchViewState.UiState.SUCCESS -> {
                val details: CarDetailsResult? = viewState.carDetailsResponse
                val providers = details?.let { d -> d.providerDisplayData?.let { viewModel.mapToCarProvidersUiState(it, d.providers) } }
                show(request, DetailsState(viewState.result ?: handedOver, false, details, providers))
            }
            CarSearchViewState.UiState.ERROR -> if (handedOver == null) showNotFound()
            else -> Unit
        }
    }

    /** Shows the result on the layout's views: the car, its features, its locations and its providers. */
    private fun show(request: StreamingCarSearchRequest?, shown: DetailsState) {
        _state.value = shown
        val result = shown.result ?: return
        binding.toolbar.title = result.vehicleDetail?.brand ?: result.vehicleDetail?.carClass ?: result.agency.name
        if (request != null) binding.details.configure(request, result, result.initialApprovalDetails)
        binding.features.configure(result, null)
        val details = shown.details
        if (details != null) {
            // The features' agency rating reads the pick-up location's scores.
            if (details.agency?.pickUpLocation != null) binding.features.readDetailsResponse(details)
            if (request != null) {
                binding.locations.setFragmentManager(supportFragmentManager)
                binding.locations.configure(request, details.agency?.pickUpLocation, details.agency?.dropOffLocation, resultPosition(),
                    result.resultId, result.addressOverrideText, result.carSharingUrl != null, result.isAddressTextOverridden)
            }
        }
        showProviders(binding.providersComposeView, highlightedProvider(details), shown.providers, details)
        val taxesHint = details?.let { TaxesHintProvider(it).getTaxesHint(this) }
        binding.taxesHint.text = taxesHint
        binding.taxesHint.isVisible = taxesHint != null
    }

    /** The banner, dismissed for good with its close button. */
    private fun showOmnibusBanner(visible: Boolean) {
        binding.omnibusDirectiveBanner.viewModel = OmnibusBanner(visible) {
            legalSettings.setCarsOmnibusDirectiveBannerDismissed()
            showOmnibusBanner(false)
        }
    }

    /**
     * The result's price alert switch: switched on, the alert is stored once the view model has verified the sign-up
     * and the notification permissions; switched off, it is removed, which the snackbar confirms.
     */
    private fun showPriceAlert(request: StreamingCarSearchRequest, resultId: String) {
        val provider = CarPriceAlertContentProvider(request, resultId, priceAlertViewModel, activityInfoExtractor.extractActivityInfo(this))
        binding.priceAlertComposeView.setContent { BrivelioTheme { provider.get() } }
        lifecycleScope.launch {
            priceAlertViewModel.priceAlertVerificationFlow.collect {
                viewModel.verifySignUpAndNotificationPermissions(request) { priceAlertViewModel.createCarDetailPriceAlert(request, resultId) }
            }
        }
        priceAlertViewModel.removePriceAlertSuccess.observe(this) { viewModel.showRemovalSuccessSnackbar(request) }
    }

    /** The highlighted provider card, for details whose display data name one (a top tab). */
    private fun highlightedProvider(details: CarDetailsResult?): CarHighlightedProviderUiState? =
        details?.takeIf { it.highlightedProviderIndex in it.providers.indices }?.let { viewModel.getHighlightedProviderState(it) }

    private fun showProviders(
        view: ComposeView,
        highlighted: CarHighlightedProviderUiState?,
        providers: CarProvidersUiState?,
        details: CarDetailsResult?,
    ) {
        view.setContent {
            // A provider's deal button opens its booking page, as a provider row's tap does.
            BrivelioTheme {
                CarProvidersContentProvider(highlighted, providers, onButtonClick = { index ->
                    details?.providers?.getOrNull(index)?.let { viewModel.onBookingOrViewDealEvent(it, index) }
                }).get()
            }
        }
    }

    /** A provider row's booking tap (its rows' context is this screen) opens the provider's booking page. */
    override fun onProviderClick(provider: CarResultProvider, resultPosition: Int) {
        val bookingPath = provider.bookingPath ?: return
        OpenUrlAction(viewModel.getWebviewParams(provider, applicationSettings.getServerUrl(bookingPath))).execute(this, null)
    }

    /** A provider that needs approval goes to the approver choice, as the other details screens send it. */
    fun onTripApprovalRequested(bookingId: String) {
        val params = RequestApprovalParameters(
            intent.getStringExtra(EXTRA_SEARCH_ID),
            _state.value.result?.resultId ?: intent.getStringExtra(EXTRA_RESULT_ID),
            bookingId,
            null,
            intent.getStringExtra(EXTRA_ACTIVE_TRIP_ID),
            false,
        )
        startActivityForResult(SelectTripApproverActivity.createIntent(this, params), resources.getInteger(R.integer.REQUEST_TRIP_APPROVAL))
    }

    /** The provider list's tap on more rates (a navigation row to a longer list). */
    fun trackExpandRatesClick() {
        val resultId = _state.value.result?.resultId ?: intent.getStringExtra(EXTRA_RESULT_ID) ?: return
        searchDetailsTracker.trackCarsDetailsExpandRates(resultId, resultPosition())
    }

    /** The provider list moved to the page at [providerDisplaysIndex]: the view model sends the results snapshot of its rates. */
    fun trackSnapshotAtPosition(providerDisplaysIndex: Int) {
        viewModel.trackResultDetailsSnapshot(_state.value.details, providerDisplaysIndex)
    }

    private fun resultPosition(): Int? = intent.getIntExtra(EXTRA_RESULT_POSITION, -1).takeIf { it >= 0 }

    /** This screen keeps no cart of its own, so a provider here is never already saved. */
    fun isItemSaved(): Boolean = false

    /** The result is gone: the not-found notice offers a new car search. */
    private fun showNotFound() {
        _state.value = DetailsState(failed = true)
        CarNotFoundDialog.showWith(supportFragmentManager, 0)
    }
}
