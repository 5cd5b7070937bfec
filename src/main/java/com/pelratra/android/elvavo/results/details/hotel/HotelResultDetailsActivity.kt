package com.pelratra.android.elvavo.results.details.hotel

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.datetime.CalendarUtils
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.dateselector.hotels.HotelDateSelectorParameters
import com.pelratra.android.dateselector.hotels.HotelDateSelectorViewModel
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.tracking.lannenex.CalendarEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelratra.android.R
import com.pelratra.android.businesstrip.SelectTripApproverActivity
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.k4b.network.model.RequestApprovalParameters
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.savetotrips.saveditems.CartViewModel
import com.pelratra.android.appbase.tracking.impl.AccountType
import com.pelratra.android.common.view.BaseChromeTabsActivity
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.elvavo.results.details.hotel.deals.StayDealsFragment
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhotosLayout
import com.pelratra.android.elvavo.results.details.hotel.reviews.RenbeZaReviewsFragment
import com.pelratra.android.elvavo.results.list.hotel.buildDisplaySummary
import com.pelratra.android.tracking.LannenexSearchInfoBundle
import explore.search.LannenexMemberRatesTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import phone.PhoneDialer

/**
 * The stays details screen: the summary and rates pages of one stay, over the activity-scoped
 * details view model. The launch form picks the view model's mode: a search already running (the
 * results list, the saved items of a trip's search), a trip's saved stay, or a stay opened on its
 * own (a deep link), which starts its own search.
 */
class HotelResultDetailsActivity : BaseChromeTabsActivity(), HotelResultDetailsCallbacks {

    /** The pages of the screen; the key labels the page in tracking (the keys the earlier tabbed screen used). */
    enum class HotelDetailsPage(val googleAnalyticsKey: String) {
        SUMMARY("details"),
        RATES("dates"),
        REVIEWS("reviews"),
    }

    private val viewModel: HotelResultDetailsViewModel by viewModel()

    /** The cart of the pages (they take it with this activity as owner): a rate picked with the cart on goes in it. */
    private val cartViewModel: CartViewModel by viewModel { parametersOf(searchInfoBundle) }

    private val searchInfoBundle by lazy { LannenexSearchInfoBundle(SearchVertical.HOTELS, "details", getCurrentSearchType()) }

    private var pager: ViewPager? = null

    /** The stay's name and place, for the photo gallery its header opens. */
    val hotelName: String
        get() = viewModel.hotelName
    val placeName: String
        get() = viewModel.getPlaceName().orEmpty()

    private val memberRatesTracker: LannenexMemberRatesTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.elvavo_hotels_details_activity)

        // A recreated activity keeps the view model, so the mode is set up only once.
        if (viewModel.operationMode == HotelResultDetailsViewModel.OperationMode.NONE) {
            setupViewModel(intent)
        }

        val pager = checkNotNull(findViewById<ViewPager>(R.id.pager))
        pager.adapter = DetailsPagerAdapter(supportFragmentManager, searchInfoBundle)
        findViewById<TabLayout>(R.id.tabs)?.setupWithViewPager(pager)
        this.pager = pager

        // The header's gallery shows the stay's photos from its details, and a tap opens them in the photo grid.
        val photos = checkNotNull(findViewById<HotelPhotosLayout>(R.id.photos))
        viewModel.getHotelSearchResult().observe(this, photos::readHotelSearchResult)
        viewModel.getHotelModular().observe(this) { data -> data?.modularResponse?.let(photos::readModularResponse) }
        // The header names the stay, with the search's dates, rooms and guests under it.
        viewModel.getHotelSearchResult().observe(this) {
            findViewById<TextView>(R.id.hotelName)?.text = hotelName
            findViewById<TextView>(R.id.searchSummaryLine)?.text = viewModel.getRequest()?.let { request -> buildDisplaySummary(this, request, true) }
        }
    }

    /** The picked dates search this stay again, on the same request with its dates replaced. */
    private val datesPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        val request = viewModel.getRequest()
        if (result.resultCode == RESULT_OK && data != null && request != null) {
            val dates = HotelsDatesData(DateSelectorResults.getRangeStart(data), DateSelectorResults.getRangeEnd(data))
            viewModel.setupFullyIndependentMode(IrisHotelRequestAdapter(request).copy(dates = dates), viewModel.getStayId(), null)
        }
    }

    /** Opens the stays calendar on the request's dates (the results page's calendar event). */
    fun onDatesPickerClicked() {
        val dates = viewModel.getRequest()?.dates ?: return
        val parameters = HotelDateSelectorParameters(
            CalendarUtils.epochMillisFromLocalDate(dates.checkIn),
            CalendarUtils.epochMillisFromLocalDate(dates.checkOut),
            null,
            false,
            getString(R.string.CALENDAR_CHECK_OUT_LABEL),
        )
        val calendar = HotelDateSelectorViewModel(parameters, appConfig.Feature_Stays_Calendar_A11Y_Color(), CalendarEvent.HOTEL_SEARCH_INLINE)
        datesPicker.launch(DateSelectorActivity.getActivityIntent(this, calendar))
    }

    override fun onShowMoreRatesClick() {
        pager?.currentItem = HotelDetailsPage.RATES.ordinal
    }

    override fun onShowLessRatesClick() {
        pager?.currentItem = HotelDetailsPage.SUMMARY.ordinal
    }

    /** Opens the rate's booking site; without the stay's result (still loading) the tap does nothing. */
    override fun onProviderClick(provider: HotelProvider?, label: String?) {
        if (provider == null || viewModel.getHotelSearchResult().value == null) {
            return
        }
        val bookingPath = provider.bookingPath ?: return
        openUrl(viewModel.getWebviewParams(provider, applicationSettings.getServerUrl(bookingPath), false))
    }

    override fun onProviderDisclaimerClick(provider: HotelProvider?, label: String?) {
        if (provider != null) {
            HotelProviderDisplayDisclaimerDialog.show(supportFragmentManager, provider, label)
        }
    }

    /** The cart takes a rate only with the search and the stay it belongs to. */
    override fun onRoomSelected(provider: HotelProvider, searchId: String?, hid: String?, label: String) {
        if (!searchId.isNullOrEmpty() && !hid.isNullOrEmpty()) {
            onProviderSelected(searchId, hid, provider.bookingId, provider.roomTypeCode)
        }
    }

    /** The stay is saved when the cart holds a stay item for it (the cart takes this stay's id as the item's result id). */
    fun isResultSaved(): Boolean =
        cartViewModel.cartItems.value?.any { it is HotelDetails && it.resultId == viewModel.getStayId() } == true

    fun onProviderSelected(searchId: String, resultId: String, bookingOptionId: String, additionalBookingOptionId: String?) {
        cartViewModel.addItemToCart(searchId, resultId, bookingOptionId, additionalBookingOptionId)
    }

    /** A stay like this one opens its own details, following the same search, request and sort. */
    fun onSimilarHotelClick(similarStay: HotelSearchResult2) {
        val request = viewModel.getRequest() ?: return
        startActivity(
            Intent(this, HotelResultDetailsActivity::class.java)
                .putExtra(EXTRA_LAUNCH_MODE, HotelResultDetailsViewModel.OperationMode.SEARCH.name)
                .putExtra(EXTRA_STAYS_REQUEST, request)
                .putExtra(EXTRA_STAY_ID, similarStay.hotelId)
                .putExtra(EXTRA_STARS_PROHIBITED, viewModel.isStarsProhibited())
                .putExtra(EXTRA_SEARCH_ID, viewModel.getSearchId())
                .putExtra(EXTRA_SORTING_OPTION, viewModel.searchSort)
                .putExtra(EXTRA_ACTIVE_TRIP_ID, intent.getStringExtra(EXTRA_ACTIVE_TRIP_ID))
        )
    }

    override fun onPhoneClick(phoneNumber: String) {
        PhoneDialer.startDialer(this, phoneNumber)
    }

    /** The stay's own site, through the server's out-link with the stay's hash. */
    override fun onUrlClick(useChromeCustomTabs: Boolean, url: String, hotelId: String) {
        val outUrl = applicationSettings.getServerUrl(
            "/out?adtype=hotelsite&url=" + StringUtils.urlEncodeUtf8(url) + "&h=" + StringUtils.urlEncodeUtf8(hotelId)
        )
        openUrl(useChromeCustomTabs, viewModel.hotelName, outUrl, false)
    }

    /** A rate that needs approval goes to the approver choice, as the results screens send a result. */
    override fun onTripApprovalRequested(bookingId: String, roomTypeCode: String?, shouldShowApprovalDialog: Boolean) {
        val params = RequestApprovalParameters(
            viewModel.getSearchId(),
            viewModel.getStayId(),
            bookingId,
            roomTypeCode,
            intent.getStringExtra(EXTRA_ACTIVE_TRIP_ID),
            false,
        )
        startActivityForResult(
            SelectTripApproverActivity.createIntent(this, params),
            getIntResource(R.integer.REQUEST_TRIP_APPROVAL)
        )
    }

    // No tracker in the tree has a booking-click event for the stays details pages.
    override fun trackLannenexBookEvent(respos: Int) = Unit

    override fun trackMemberRateDetail() {
        memberRatesTracker.trackStaysMemberRatePopupShow(viewModel.getStayId())
    }

    override fun trackMemberRateBanner() {
        memberRatesTracker.trackStaysMemberRateBannerShow(viewModel.getStayId())
    }

    private fun setupViewModel(intent: Intent) {
        val request = intent.getParcelableExtraSupport(EXTRA_STAYS_REQUEST, StaysSearchRequest::class.java) ?: run {
            finish()
            return
        }
        val stayId = intent.getStringExtra(EXTRA_STAY_ID) ?: request.pinnedResultId
            ?: (request.location.locationID as? StaysSearchRequestLocationIDSimple)?.id?.takeIf { request.location.locationType == LocationType.STAY }
        if (stayId == null) {
            finish()
            return
        }
        val starsProhibited = intent.getBooleanExtra(EXTRA_STARS_PROHIBITED, false)
        val searchId = intent.getStringExtra(EXTRA_SEARCH_ID)
        when (intent.getStringExtra(EXTRA_LAUNCH_MODE)) {
            HotelResultDetailsViewModel.OperationMode.SEARCH.name -> {
                viewModel.setupSearchMode(request, starsProhibited, stayId, searchId.orEmpty(), intent.getStringExtra(EXTRA_SORTING_OPTION).orEmpty())
                val position = intent.getIntExtra(EXTRA_RESULT_POSITION, -1)
                val tapSource = intent.getSerializableExtra(EXTRA_TAP_SOURCE) as? LannenexStayResultDetailsTapSource
                if (position >= 0 && tapSource != null) {
                    viewModel.setLatestLannenexTapReference(position to tapSource)
                }
            }
            HotelResultDetailsViewModel.OperationMode.TRIPS.name ->
                viewModel.setupTripsMode(request, starsProhibited, stayId, null, searchId)
            else -> viewModel.setupFullyIndependentMode(
                request,
                stayId,
                intent.getParcelableExtraSupport(EXTRA_PRE_FILTERING, StaysFilterSelections::class.java)
            )
        }
    }

    /** The PwC cart setting wins over business trip mode, as on the results screens. */
    private fun getCurrentSearchType() = when {
        applicationSettings.isPwCCartEnabled() -> AccountType.ENTERPRISE
        applicationSettings.isBusinessTripMode -> AccountType.K4B
        else -> AccountType.PERSONAL
    }

    private fun <T : android.os.Parcelable> Intent.getParcelableExtraSupport(key: String, cls: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, cls)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(key)
        }

    private inner class DetailsPagerAdapter(
        fm: FragmentManager,
        private val bundle: LannenexSearchInfoBundle,
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = HotelDetailsPage.entries.size

        override fun getItem(position: Int): Fragment = when (HotelDetailsPage.entries[position]) {
            HotelDetailsPage.SUMMARY -> HotelResultDetailsSummaryFragment.newInstance(bundle)
            HotelDetailsPage.RATES -> StayDealsFragment.newInstance(bundle)
            HotelDetailsPage.REVIEWS -> RenbeZaReviewsFragment()
        }

        override fun getPageTitle(position: Int): CharSequence = getString(
            when (HotelDetailsPage.entries[position]) {
                HotelDetailsPage.SUMMARY -> R.string.HOTEL_RESULT_DETAIL_TAB_DETAILS_SENTENCE_CASE
                HotelDetailsPage.RATES -> R.string.HOTEL_RESULT_DETAIL_TAB_DEALS_BRANDED
                HotelDetailsPage.REVIEWS -> R.string.HOTEL_RESULT_DETAIL_TAB_REVIEWS_TEXT
            }
        )
    }

    companion object {
        private const val EXTRA_LAUNCH_MODE = "HotelResultDetailsActivity.EXTRA_LAUNCH_MODE"
        private const val EXTRA_STAYS_REQUEST = "HotelResultDetailsActivity.EXTRA_STAYS_REQUEST"
        private const val EXTRA_STAY_ID = "HotelResultDetailsActivity.EXTRA_STAY_ID"
        private const val EXTRA_STARS_PROHIBITED = "HotelResultDetailsActivity.EXTRA_STARS_PROHIBITED"
        private const val EXTRA_SEARCH_ID = "HotelResultDetailsActivity.EXTRA_SEARCH_ID"
        private const val EXTRA_SORTING_OPTION = "HotelResultDetailsActivity.EXTRA_SORTING_OPTION"
        private const val EXTRA_RESULT_POSITION = "HotelResultDetailsActivity.EXTRA_RESULT_POSITION"
        private const val EXTRA_TAP_SOURCE = "HotelResultDetailsActivity.EXTRA_TAP_SOURCE"
        private const val EXTRA_ACTIVE_TRIP_ID = "HotelResultDetailsActivity.EXTRA_ACTIVE_TRIP_ID"
        private const val EXTRA_CALLER_ACTIVITY_INFO = "HotelResultDetailsActivity.EXTRA_CALLER_ACTIVITY_INFO"
        private const val EXTRA_PRE_FILTERING = "HotelResultDetailsActivity.EXTRA_PRE_FILTERING"

        /** A result of a search that is already running: the details follow that search. */
        @JvmStatic
        fun buildIntentForRegularSearch(
            context: Context,
            request: StaysSearchRequest,
            starsProhibited: Boolean,
            result: HotelSearchResult2,
            searchId: String?,
            searchSort: String,
            resultPosition: Int,
            tapSource: LannenexStayResultDetailsTapSource?,
            callerActivityInfo: LannenexActivityInfo?,
            activeTripId: String?,
        ): Intent = Intent(context, HotelResultDetailsActivity::class.java)
            .putExtra(EXTRA_LAUNCH_MODE, HotelResultDetailsViewModel.OperationMode.SEARCH.name)
            .putExtra(EXTRA_STAYS_REQUEST, request)
            .putExtra(EXTRA_STAY_ID, result.hotelId)
            .putExtra(EXTRA_STARS_PROHIBITED, starsProhibited)
            .putExtra(EXTRA_SEARCH_ID, searchId)
            .putExtra(EXTRA_SORTING_OPTION, searchSort)
            .putExtra(EXTRA_RESULT_POSITION, resultPosition)
            .putExtra(EXTRA_TAP_SOURCE, tapSource)
            .putExtra(EXTRA_CALLER_ACTIVITY_INFO, callerActivityInfo)
            .putExtra(EXTRA_ACTIVE_TRIP_ID, activeTripId)

        /** A stay opened on its own (a link): the screen starts its own search for the request. */
        @JvmStatic
        fun buildIndependentIntent(
            context: Context,
            request: StaysSearchRequest,
            starsProhibited: Boolean,
            callerActivityInfo: LannenexActivityInfo?,
            showInterstitial: Boolean,
            preFiltering: StaysFilterSelections?,
        ): Intent = Intent(context, HotelResultDetailsActivity::class.java)
            .putExtra(EXTRA_LAUNCH_MODE, HotelResultDetailsViewModel.OperationMode.FULLY_INDEPENDENT.name)
            .putExtra(EXTRA_STAYS_REQUEST, request)
            .putExtra(EXTRA_STARS_PROHIBITED, starsProhibited)
            .putExtra(EXTRA_CALLER_ACTIVITY_INFO, callerActivityInfo)
            .putExtra(EXTRA_PRE_FILTERING, preFiltering)

        /** A stay saved to a trip: the trip's search id, and the details are asked for at once. */
        @JvmStatic
        fun buildIntentForTrips(
            context: Context,
            request: StaysSearchRequest,
            starsProhibited: Boolean,
            result: HotelSearchResult2?,
            searchId: String?,
            activeTripId: String?,
            callerActivityInfo: LannenexActivityInfo?,
        ): Intent = Intent(context, HotelResultDetailsActivity::class.java)
            .putExtra(EXTRA_LAUNCH_MODE, HotelResultDetailsViewModel.OperationMode.TRIPS.name)
            .putExtra(EXTRA_STAYS_REQUEST, request)
            .putExtra(EXTRA_STAY_ID, result?.hotelId)
            .putExtra(EXTRA_STARS_PROHIBITED, starsProhibited)
            .putExtra(EXTRA_SEARCH_ID, searchId)
            .putExtra(EXTRA_ACTIVE_TRIP_ID, activeTripId)
            .putExtra(EXTRA_CALLER_ACTIVITY_INFO, callerActivityInfo)
    }
}
