package com.pelratra.android.elvavo.results.details.car

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.cars.CarProvidersUiState
import app.cars.CarProvidersUiStateMapper
import app.cars.ProviderClickListener
import cars.streaming.mapping.StreamingCarSearchMapper
import com.pelratra.android.R
import com.pelratra.android.businesstrip.SelectTripApproverActivity
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.view.BaseChromeTabsActivity
import com.pelratra.android.common.view.OpenUrlAction
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.util.Logger
import com.pelratra.android.details.cars.providers.ui.CarProvidersContentProvider
import com.pelratra.android.elvavo.model.car.CarDetailsResult
import com.pelratra.android.elvavo.service.car.CarDetailsMapper
import com.pelratra.android.k4b.network.model.RequestApprovalParameters
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.cars.data.iris.IrisCarSearchService
import com.pelratra.android.search.cars.data.iris.mapToCarSearchResult
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.web.WebViewConfigFactory
import explore.search.SearchDetailsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The details of one car result. The results list, a saved trip item and the trip timeline hand
 * over the result itself; price alerts, deep links and trip events only its id, and then the
 * result is asked for with a details poll of the request's search (the result id as the poll's
 * result token), the way the app's iris details client asks for it. Either way that details poll
 * gives the result's providers and their display data, which the provider list
 * ([CarProvidersContentProvider]) shows below the summary.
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

    private val searchService: IrisCarSearchService by inject()
    private val requestMapper: StreamingCarSearchMapper by inject()
    private val priceFormatter: PriceFormatter by inject()
    private val webViewConfigFactory: WebViewConfigFactory by inject()
    private val searchDetailsTracker: SearchDetailsTracker by inject()
    private val detailsMapper: CarDetailsMapper by inject()
    private val providersUiStateMapper: CarProvidersUiStateMapper by inject()

    private val _state = MutableStateFlow(DetailsState())
    val state: StateFlow<DetailsState> = _state.asStateFlow()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = IntentCompat.getParcelableExtra(intent, EXTRA_CAR_REQUEST, StreamingCarSearchRequest::class.java)
        val result = IntentCompat.getParcelableExtra(intent, EXTRA_RESULT, CarSearchResult::class.java)
        val resultId = intent.getStringExtra(EXTRA_RESULT_ID)
        if (result != null) _state.value = DetailsState(result)
        when {
            request != null && resultId != null -> fetchDetails(request, intent.getStringExtra(EXTRA_SEARCH_ID), resultId)
            result == null -> showNotFound()
        }
        setContent {
            MaterialTheme {
                val shown by state.collectAsState()
                CarDetails(shown, request)
            }
        }
    }

    /**
     * Polls the search for the one result until the poll completes, and maps its details (providers and their display
     * data); the result stays null if it is gone, and a result handed over stays shown without providers.
     */
    private fun fetchDetails(request: StreamingCarSearchRequest, searchId: String?, resultId: String) {
        val handedOver = _state.value.result
        lifecycleScope.launch {
            _state.value = try {
                val response = searchService.search(requestMapper.map(request, searchId, resultId, true, null)).last()
                val found = response.results.find { it.resultId == resultId }?.mapToCarSearchResult(
                    carFeatureMap = response.carFeatureMap,
                    localizedMessageMap = response.localizedMessageMap,
                    searchId = response.searchId,
                    priceMode = response.priceMode,
                    appContext = applicationContext,
                )
                val details = found?.let {
                    detailsMapper.mapIrisToCarDetailsResult(resultId, response.currencyCode, response,
                        it.isPrivateRateLocked || it.isPrivateRateUnLocked, false)
                }
                val providers = details?.let { d -> d.providerDisplayData?.let { providersUiStateMapper.create(it, d.providers) } }
                DetailsState(found ?: handedOver, failed = found == null && handedOver == null, details, providers)
            } catch (e: Exception) {
                Logger.error("Car details", "Error fetching car details", e)
                DetailsState(handedOver, failed = handedOver == null)
            }
            if (_state.value.failed) showNotFound()
        }
    }

    /** A provider row's booking tap (its rows' context is this screen) opens the provider's booking page. */
    override fun onProviderClick(provider: CarResultProvider, resultPosition: Int) {
        val bookingPath = provider.bookingPath ?: return
        OpenUrlAction(webViewConfigFactory.createWebViewConfig(provider, applicationSettings.getServerUrl(bookingPath))).execute(this, null)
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

    /**
     * The provider list moved to the page at [providerDisplaysIndex]: sent as a view of the result's
     * rates (the event names the result and its list position, not the page).
     */
    @Suppress("UNUSED_PARAMETER")
    fun trackSnapshotAtPosition(providerDisplaysIndex: Int) {
        val resultId = _state.value.result?.resultId ?: intent.getStringExtra(EXTRA_RESULT_ID) ?: return
        searchDetailsTracker.trackCarsDetailsRates(resultId, resultPosition())
    }

    private fun resultPosition(): Int? = intent.getIntExtra(EXTRA_RESULT_POSITION, -1).takeIf { it >= 0 }

    /** This screen keeps no cart of its own, so a provider here is never already saved. */
    fun isItemSaved(): Boolean = false

    /** The result is gone: the not-found notice offers a new car search. */
    private fun showNotFound() {
        _state.value = DetailsState(failed = true)
        CarNotFoundDialog.showWith(supportFragmentManager, 0)
    }

    @Composable
    private fun CarDetails(shown: DetailsState, request: StreamingCarSearchRequest?) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            val result = shown.result
            when {
                result != null -> {
                    val vehicle = result.vehicleDetail
                    Text(vehicle?.brand ?: vehicle?.carClass ?: "", style = MaterialTheme.typography.titleLarge)
                    vehicle?.carClass?.takeIf { vehicle.brand != null }?.let { Text(it) }
                    result.agency.name?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
                    result.agency.pickupLocation?.let { location ->
                        Text(listOfNotNull(location.mainDisplayLine ?: location.airportName, location.secondaryDisplayLine).joinToString(", "))
                    }
                    request?.let { Text("${it.pickupDate} - ${it.dropoffDate}") }
                    Text(priceFormatter.formatPriceRounded(result.totalPrice), style = MaterialTheme.typography.headlineSmall)
                    // A provider's deal button opens its booking page, as a provider row's tap does.
                    BrivelioTheme {
                        CarProvidersContentProvider(null, shown.providers, onButtonClick = { index ->
                            shown.details?.providers?.getOrNull(index)?.let { onProviderClick(it, resultPosition() ?: 0) }
                        }).get()
                    }
                }
                !shown.failed -> CircularProgressIndicator()
            }
        }
    }
}
