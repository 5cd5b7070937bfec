/*
 * Shows the summary tab of a stay's details screen by binding the summary layout and filling it
 * from LiveData. That data comes from the activity-scoped HotelResultDetailsViewModel and from
 * fragment-scoped view models. Booking options arrive as a HotelDetailsResponse and are drawn in
 * one of two ways: in a ProviderListRecyclerView, or, when the exploded option is on, as deal rows
 * built on a background dispatcher and handed to a DefaultMutableAnyAdapter. Shimmer placeholders
 * stand in while either is empty. Modular hotel data fills the overview, location, amenities,
 * policies, press and similar-stay sections, while the search result drives the badges and the
 * underpriced teaser. Views are captured in onCreateView and observers are attached in
 * onViewCreated after setupSummaryDeals. The price-alert receiver is registered in onResume and
 * removed in onPause.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import hotel.badge.CouponBadge
import hotel.badge.FreeCancellationBadge
import hotel.badge.UnderPriceBadge
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.R
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.appbase.views.ShimmerLoadingView
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.location.LocationLiveData
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.search.hotels.model.deals.DealItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.ui.tooling.widget.scrollview.ViewUtils
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.util.UrlResolver
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.databinding.HotelDetailsNoPriceNoticeBinding
import com.pelratra.android.databinding.FrenchTermsDisclaimerBinding
import com.pelratra.android.databinding.HotelDetailsHackerStayExplanationBinding
import com.pelratra.android.databinding.HotelDetailsUnderpricedTeaserBinding
import com.pelratra.android.databinding.SummaryBinding
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.pricealerts.service.PriceAlertsService
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.search.common.omnibus.OmnibusBanner
import com.pelratra.android.search.details.stays.modular.model.SignUpMessage
import com.pelratra.android.search.details.stays.ui.ItemOffsetDecoration
import com.pelratra.android.search.details.stays.ui.PressCoverageAdapter
import com.pelratra.android.search.details.stays.ui.SimilarStayAdapter
import com.pelratra.android.search.details.stays.ui.RenbeZaEmailSignUpOutcomeFragment
import com.pelratra.android.search.details.stays.ui.StaysDetailsAmenitiesFragment
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsEmailCollectionViewModel
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsViewModel
import com.pelratra.android.search.details.stays.ui.setup
import com.pelratra.android.search.hotels.databinding.PrivateDealsLockedBannerBinding
import com.pelratra.android.search.hotels.databinding.PrivateDealsUnlockedBannerBinding
import com.pelratra.android.search.hotels.model.HotelMemberRateDetails
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.PriceType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.hotels.viewmodel.RankingCriteriaDisclaimers
import com.pelratra.android.search.stays.common.isPriceTypeEnabled
import com.pelratra.android.elvavo.model.StreamingProvider
import com.pelratra.android.elvavo.model.common.HeaderProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.NavigationProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItemType
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.WarningProviderDisplayDataItem
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse
import com.pelratra.android.elvavo.results.SearchVertical
import com.pelratra.android.elvavo.results.PolicyDialogPresenter
import com.pelratra.android.elvavo.results.details.common.ProviderListListener
import com.pelratra.android.elvavo.results.details.common.ProviderListRecyclerView
import com.pelratra.android.elvavo.results.details.hotel.deals.HotelDealsButtonStateUpdater
import com.pelratra.android.elvavo.results.details.hotel.deals.HotelSummaryNavigationItem
import com.pelratra.android.elvavo.results.details.hotel.deals.HotelDealsSecretRoomItem
import com.pelratra.android.elvavo.results.details.hotel.deals.BobClickAction
import com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel
import com.pelratra.android.elvavo.results.details.hotel.deals.LongRoomDescriptionAction
import com.pelratra.android.elvavo.results.details.hotel.preferred.HotelDetailsPreferredIntroView
import com.pelratra.android.elvavo.results.details.hotel.preferred.HotelDetailsTopAmenitiesView
import com.pelratra.android.elvavo.results.list.DisclaimerHeaderViewModel
import com.pelratra.android.elvavo.results.list.ElvaVoResultDisclaimerDialog
import com.pelratra.android.elvavo.results.list.hotel.badge.HotelTextBadge
import com.pelratra.android.tracking.LannenexSearchInfoBundle
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.savetotrips.saveditems.CartViewModel
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import detailstyle.StayDetailsStyleFormatter
import explore.search.SearchDetailsTracker

/**
 * Implements ProviderListListener so that clicks in the non-exploded provider list, and the
 * navigation rows of the exploded list, come back here and are forwarded to the hosting
 * HotelResultDetailsActivity.
 */
class HotelResultDetailsSummaryFragment : BaseFragment(), ProviderListListener {
    /**
     * View references stay null until onCreateView assigns them from the binding, so every use
     * goes through a safe call. onDestroyView clears only binding; these references are kept.
     */
    private var providers: ProviderListRecyclerView? = null
    private var providersShimmerLoadingView: ShimmerLoadingView? = null
    private var explodedDealsContainer: View? = null
    private var explodedDealsRecyclerView: RecyclerView? = null
    private var explodedDealsShimmerLoadingView: ShimmerLoadingView? = null
    /**
     * Created only by setupSummaryDeals when the exploded booking option is on. Each call replaces
     * it with a fresh, empty adapter, and it stays null in non-exploded mode.
     */
    private var explodedDealsAdapter: DefaultMutableAnyAdapter<AdapterItem>? = null
    /**
     * Starts as false and is never changed in this class. The observer in setupObservers still
     * runs once with the current value when the view lifecycle becomes active, which triggers
     * onExplodedBookingOptionChange.
     */
    private val showExplodedBookingOption = MutableLiveData<Boolean>(false)
    private var frenchTermsDisclaimerHeader: FrenchTermsDisclaimerBinding? = null
    private var hackerStayExplanation: HotelDetailsHackerStayExplanationBinding? = null
    private var hotelDetailsLocationView: HotelDetailsLocationView? = null
    private var hotelDetailsPreferredIntroView: HotelDetailsPreferredIntroView? = null
    private var hotelDetailsTopAmenitiesView: HotelDetailsTopAmenitiesView? = null
    private var noResultsNotice: HotelDetailsNoPriceNoticeBinding? = null
    private var underpricedTeaser: HotelDetailsUnderpricedTeaserBinding? = null
    private var badgeAdapter: HotelBadgesAdapter? = null
    private var badgeListBlock: View? = null
    private var priceAlertsToggleView: DetailsPriceAlertsToggleView? = null
    /**
     * Rebuilt in each onResume for the current stay id and unregistered in onPause. This way only
     * one instance listens at a time.
     */
    private var receiver: DetailsPriceAlertsToggleViewModel.PriceAlertReceiver? = null
    private var pvUnlockedBinding: PrivateDealsUnlockedBannerBinding? = null
    private var pvLockedBinding: PrivateDealsLockedBannerBinding? = null
    private var sleepingArrangementsView: HotelDetailsSleepingArrangementsView? = null

    /**
     * Koin-injected collaborators, resolved lazily on first access.
     */
    private val locationLiveData: LocationLiveData by inject()
    private val appConfig: AppFeatureConfig by inject()
    private val lockedDownApprovalHelper: LockedDownApprovalHelper by inject()
    private val lannenexSearchDetailsTracker: SearchDetailsTracker by inject()
    private val loginChallengeLauncher: LoginChallengeLauncher by inject()
    private val renbeZaStyleFormatter: StayDetailsStyleFormatter by inject()
    private val urlUtils: UrlResolver by inject()
    private val legalConfig: LegalSettings by inject()
    private val roomDealViewModelHelper: HotelDealsButtonStateUpdater by inject()
    private val dispatchers: CoroutineDispatchers by inject()

    /**
     * Shared with the hosting activity, so the details, modular data, search result and UI events
     * it exposes are the same ones other parts of the screen see.
     */
    internal val activityModel: HotelResultDetailsViewModel by activityViewModel()
    private val priceAlertV2ViewModel: PriceAlertViewModel by viewModel()
    /**
     * The factory lambda runs on first access and passes the stay id plus the two halves of the
     * tap reference pair as Koin parameters. Either half is null when the pair itself is null.
     */
    private val viewModel: StaysDetailsViewModel by viewModel {
        val lannenexTapReference = activityModel.lannenexTapReference
        parametersOf(activityModel.getStayId(), lannenexTapReference?.first, lannenexTapReference?.second)
    }
    /**
     * Keyed by the same stay id as viewModel, so both view models describe the same stay.
     */
    private val emailCollectionViewModel: StaysDetailsEmailCollectionViewModel by viewModel {
        parametersOf(activityModel.getStayId())
    }
    private val detailsPriceAlertsToggleViewModel: DetailsPriceAlertsToggleViewModel by viewModel()
    /**
     * Reads its parameter from the fragment arguments under the key that newInstance writes.
     * requireArguments throws if the fragment was created without an arguments Bundle.
     */
    private val cartViewModel: CartViewModel by viewModel {
        val arguments = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(
                    "com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog.PARAMETER_BUNDLE",
                    LannenexSearchInfoBundle::class.java
                )
            } else {
                arguments.getParcelable<Parcelable>("com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog.PARAMETER_BUNDLE")
            }
        )
    }

    /**
     * Set in onCreateView and reset to null in onDestroyView. Code that may run after the view is
     * gone reaches it only through safe calls.
     */
    var binding: SummaryBinding? = null

    /**
     * Assigned in onViewCreated from a ViewModelProvider scoped to this fragment. It is null
     * before that, which is why every write to it is a safe call.
     */
    var datesPickerViewModel: StayDatesViewModel? = null
        private set

    /**
     * Registered in a field initializer, so registration happens while the fragment is
     * constructed, as the Activity Result API requires. RESULT_OK counts as a successful login;
     * every other result code, including a back press, is reported as cancelled.
     */
    val loginIntentResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                activityModel.onLoginActionSuccessful()
            } else {
                activityModel.onLoginActionCancelled()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment's own lifecycle rather than the view's. A fix that arrives
        // while there is no view is forwarded to a null location view and dropped.
        locationLiveData.observe(this) { location: Location -> this.onLocationFetched(location) }
    }

    /**
     * Captures every sub-view from the binding and restores the teaser, hacker-stay banner and
     * badges from saved state. It also installs the scroll listener, which depends on binding
     * being set first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SummaryBinding.inflate(inflater, container, false)
        this.binding = binding
        // mRootView is the root view field kept by BaseFragment.
        mRootView = binding.root

        providers = binding.providers
        explodedDealsContainer = binding.explodedDealsContainer
        explodedDealsRecyclerView = binding.explodedDealsRecyclerView
        providersShimmerLoadingView = binding.providersShimmerLoading
        explodedDealsShimmerLoadingView = binding.explodedDealsShimmerLoading

        frenchTermsDisclaimerHeader = binding.frenchTermsDisclaimerHeader
        hackerStayExplanation = binding.hackerStayExplanationBanner
        hotelDetailsLocationView = binding.hotelDetailsLocationView
        // The location view needs the child fragment manager before it can show anything of its
        // own.
        hotelDetailsLocationView?.setFragmentManager(childFragmentManager)
        hotelDetailsPreferredIntroView = binding.hotelDetailsPreferredIntroView
        hotelDetailsTopAmenitiesView = binding.hotelDetailsTopAmenitiesView
        noResultsNotice = binding.noPriceNotice
        underpricedTeaser = binding.underPricedTeaser
        badgeListBlock = binding.badgeListBlock

        // Gives roughly one density-independent pixel of spacing between similar-stay cards. For
        // example, a density of 2.75 rounds to an offset of 3 px.
        val horizontalDecorationSize = Math.round(resources.displayMetrics.density)
        binding.similarHotelList.addItemDecoration(ItemOffsetDecoration(horizontalDecorationSize))
        binding.similarHotelList.adapter = SimilarStayAdapter()
        binding.similarHotelListForUnavailableHotels.addItemDecoration(ItemOffsetDecoration(horizontalDecorationSize))
        binding.similarHotelListForUnavailableHotels.adapter = SimilarStayAdapter()

        pvUnlockedBinding = binding.pvUnlockedBanner
        pvLockedBinding = binding.pvLockedBanner
        sleepingArrangementsView = binding.sleepArrangements

        // The alternative banner is shown only when the AU disclaimer flag is on. onViewCreated
        // hides the omnibus banner in that same case, so the two never appear together.
        binding.bannerAuAlternative?.root?.visibility = if (appConfig.Feature_Stays_AU_Adscore_Disclaimer()) View.VISIBLE else View.GONE

        // Starts hidden. onHotelDetailsReceived shows it once a valid non-exploded response
        // arrives and the legal setting asks for it.
        frenchTermsDisclaimerHeader?.root?.visibility = View.GONE

        setupFrenchDisclaimer()

        // The badge strip is set up only when the layout has a badge list block. fillState then
        // puts back the badges that onSaveInstanceState stored on top of the cleared list.
        if (badgeListBlock != null) {
            badgeAdapter = HotelBadgesAdapter().apply { clearBadges() }
            badgeAdapter?.fillState(savedInstanceState)
            binding.badgeList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.badgeList.adapter = badgeAdapter
        }

        hackerStayExplanation?.hackerStayTitleText?.text = getString(R.string.HACKER_STAY_TITLE_NEW, getString(R.string.BRAND_NAME))
        hackerStayExplanation?.hackerStayExplanationText?.text = getString(R.string.HACKER_STAY_EXPLANATION, getString(R.string.BRAND_NAME))
        // The visibility is restored from the saved Bundle and defaults to GONE. No other code in
        // this class turns the banner on.
        hackerStayExplanation?.root?.visibility = if (savedInstanceState?.getBoolean(KEY_HACKER_STAYS_EXPLANATION_VISIBLE, false) == true) View.VISIBLE else View.GONE

        noResultsNotice?.root?.visibility = View.GONE

        // The teaser's visibility and text are restored before the next search result arrives.
        // onSearchResult then overwrites both.
        underpricedTeaser?.root?.visibility = if(savedInstanceState?.getBoolean(KEY_UNDERPRICED_TEASER_VISIBLE, false) == true) View.VISIBLE else View.GONE

        underpricedTeaser?.underpricedTeaserText?.text = savedInstanceState?.getString(KEY_UNDERPRICED_TEASER_TEXT) ?: ""

        // The icon is fixed here once, whatever the saved state holds.
        underpricedTeaser?.underpricedTeaserIcon?.let {
            it.setImageResource(R.drawable.ic_badge_underpriced)
        }


        priceAlertsToggleView = binding.priceAlertToggleContainer

        setScrollListener()

        return binding.root
    }

    /**
     * Forwarded at fragment destruction rather than in onDestroyView because the location view
     * reference outlives the binding.
     */
    override fun onDestroy() {
        hotelDetailsLocationView?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Pairs with the registration in onResume. The reference is kept, but the next onResume
     * replaces it with a new receiver.
     */
    override fun onPause() {
        super.onPause()

        receiver?.let {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(it)
        }
    }

    /**
     * Index 0 (SHORT_PROVIDER_LIST) asks the activity for fewer rates. Index 1
     * (LONG_PROVIDER_LIST) first records an expand-rates event with the stay id and tap reference,
     * then asks for more rates. Any other index only switches the list's display index.
     */
    override fun onProviderListNavigationClick(providerDisplaysIndex: Int) {
        when (providerDisplaysIndex) {
            SHORT_PROVIDER_LIST -> {
                detailsActivity?.onShowLessRatesClick()
            }

            LONG_PROVIDER_LIST -> {
                val lannenexTapReference = activityModel.lannenexTapReference
                lannenexSearchDetailsTracker.trackStaysDetailsExpandRates(
                    activityModel.getStayId(),
                    lannenexTapReference?.first,
                    lannenexTapReference?.second,
                )
                detailsActivity?.onShowMoreRatesClick()
            }
            else -> {
                providers?.setProviderDisplaysIndex(providerDisplaysIndex)
            }
        }
    }

    override fun onProviderListWarningClick(warning: WarningProviderDisplayDataItem) {}

    override fun onProviderListHeaderClick(header: HeaderProviderDisplayDataItem) {}

    /**
     * Non-hotel providers are ignored. A privately locked rate starts the login challenge instead
     * of booking and records no book event. Otherwise the book event is tracked with respos before
     * the same path as a plain provider click runs.
     */
    override fun onProviderListBookingClick(provider: StreamingProvider, respos: Int) {
        if (provider !is HotelProvider) {
            return
        }

        if (provider.isPrivateLocked) {
            openSignUpActivity()
            return
        }

        detailsActivity?.trackLannenexBookEvent(respos)

        onProviderListProviderClick(provider)
    }

    /**
     * The cast assumes a HotelProvider. onProviderListBookingClick checks for that before calling
     * in. Both this method and the disclaimer click below tag the event with the SUMMARY page key.
     */
    override fun onProviderListProviderClick(provider: StreamingProvider) {
        detailsActivity?.onProviderClick(provider as HotelProvider, HotelResultDetailsActivity.HotelDetailsPage.SUMMARY.googleAnalyticsKey)
    }

    override fun onProviderListProviderDisclaimerClick(provider: StreamingProvider) {
        detailsActivity?.onProviderDisclaimerClick(provider as HotelProvider, HotelResultDetailsActivity.HotelDetailsPage.SUMMARY.googleAnalyticsKey)
    }

    override fun onProviderListTaxesHintClick() {}

    /**
     * The V2 flag selects between refreshing alerts through PriceAlertViewModel and the older
     * service fetch. The legacy path reports back through the local broadcast registered just
     * below.
     */
    override fun onResume() {
        super.onResume()
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            priceAlertV2ViewModel.refreshPriceAlerts()
        } else {
            PriceAlertsService.fetchOrBroadcastAlerts()
        }
        detailsPriceAlertsToggleViewModel.setResultDetailsViewModel(activityModel)
        // A new receiver keyed by the current stay id is built on every resume and registered for
        // the price-alert broadcast action, then removed again in onPause.
        receiver = detailsPriceAlertsToggleViewModel.PriceAlertReceiver(activityModel.getStayId())
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiver!!, IntentFilter(
                "PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST"
            )
        )
        // The location view is given the current tap reference and stay id again on each resume.
        hotelDetailsLocationView?.let { locationView ->
            val lannenexTapReference = activityModel.lannenexTapReference
            locationView.setLannenexTapReference(
                lannenexTapReference?.first,
                activityModel.getStayId(),
                lannenexTapReference?.second
            )
        }
    }

    /**
     * Saves only the state that onCreateView restores itself: the hacker-stay banner visibility,
     * the teaser's visibility and text, and the badge adapter's state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            KEY_HACKER_STAYS_EXPLANATION_VISIBLE, (hackerStayExplanation
                ?.root
                ?.isVisible) ?: false
        )
        outState.putBoolean(
            KEY_UNDERPRICED_TEASER_VISIBLE, (underpricedTeaser
                ?.root
                ?.isVisible) ?: false
        )
        outState.putString(KEY_UNDERPRICED_TEASER_TEXT, underpricedTeaser?.underpricedTeaserText?.text.toString())
        badgeAdapter?.storeState(outState)
    }

    /**
     * The dates view model must exist before it is bound to the two pickers. setupSummaryDeals
     * runs before setupObservers so that, in exploded mode, the adapter is in place when the first
     * details emission arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        datesPickerViewModel = ViewModelProvider(this).get(StayDatesViewModel::class.java)

        binding?.omnibusDirectiveBanner?.setLifecycleOwner(viewLifecycleOwner)
        // The omnibus banner is shown only when the legal setting requires it and the AU
        // disclaimer flag is off. Its dismiss callback persists the dismissal.
        binding?.omnibusDirectiveBanner?.viewModel = OmnibusBanner(
            legalConfig.isStaysOmnibusDirectiveRequired && !appConfig.Feature_Stays_AU_Adscore_Disclaimer()
        ) { onOmnibusDirectiveBannerDismiss() }

        binding?.datesPicker?.viewModel = datesPickerViewModel
        binding?.datesPicker?.setLifecycleOwner(viewLifecycleOwner)
        binding?.datesPickerWithUnavailableHotelDisplay?.model = datesPickerViewModel
        binding?.datesPickerWithUnavailableHotelDisplay?.setLifecycleOwner(viewLifecycleOwner)

        detailsPriceAlertsToggleViewModel.setResultDetailsViewModel(activityModel)
        priceAlertsToggleView?.setViewModel(detailsPriceAlertsToggleViewModel, activityModel)
        binding?.pressCoverageList?.adapter = PressCoverageAdapter()

        // Makes the horizontal press-coverage list settle on one item at a time, like a pager.
        PagerSnapHelper().attachToRecyclerView(binding?.pressCoverageList)

        binding?.hotelDetailsEmailCollectionView?.setup(emailCollectionViewModel)
        binding?.amenitiesContent?.setup(viewModel)

        setupSummaryDeals()
        setupObservers()
    }

    /**
     * Records the dismissal in the legal settings and replaces the banner model with a hidden one.
     * The new model carries the same callback, so a repeated dismiss behaves the same way.
     */
    private fun onOmnibusDirectiveBannerDismiss() {
        legalConfig.setStaysOmnibusDirectiveBannerDismissed()
        binding?.omnibusDirectiveBanner?.viewModel = OmnibusBanner(false) {
            onOmnibusDirectiveBannerDismiss()
        }
    }

    /**
     * Called on the shopping-cart path. Nothing happens unless both the search id and the hotel id
     * are non-empty; the room's booking id and room type code are then passed to the activity.
     */
    private fun onRoomSelected(provider: StreamingProvider, hid: String?, searchId: String?) {
        provider as HotelProvider
        if (!searchId.isNullOrEmpty() && !hid.isNullOrEmpty()) {
            detailsActivity?.onProviderSelected(searchId, hid, provider.bookingId, provider.roomTypeCode)
        }
    }

    /**
     * Rebuilds the badge strip and the underpriced teaser from the search result. A null result
     * clears both and leaves no badges.
     */
    private fun onSearchResult(result: HotelSearchResult2?) {
        val underPrice = result?.badges?.filterIsInstance(UnderPriceBadge::class.java)
            ?.firstOrNull()

        val showFreeCancellationBadge = result?.badges?.any { it is FreeCancellationBadge } ?: false

        // A non-null result rebuilds the deal list and replays the current details response, so
        // deal rows can pick up cart and restriction state from this result.
        if (result != null) {
            onExplodedBookingOptionChange()
        }
        // show up to 2 free cancellation or TrustYou badges
        badgeAdapter?.clearBadges()

        // The text is formatted even when there is no underpriced badge, using 0 savings, but the
        // teaser is then hidden.
        underpricedTeaser?.underpricedTeaserText?.text =
            getString(R.string.UNDERPRICED_STAY_TEASER, underPrice?.percentSavings ?: 0F)
        underpricedTeaser?.root?.visibility = if (underPrice != null) View.VISIBLE else View.GONE

        if (showFreeCancellationBadge) {
            badgeAdapter?.addBadge(FreeCancellationBadge)
        }
        // At most MAX_NUM_SUMMARY_BADGES badges are shown, with free cancellation taking priority.
        // With free cancellation there is room for 2 - 1 = 1 TrustYou badge; without it, up to 2
        // are taken in list order.
        val numBadgesToAdd = MAX_NUM_SUMMARY_BADGES - (badgeAdapter?.getItemCount() ?: 0)
        val trustYouBadges = result?.trustYouBadgeList?.map { HotelTextBadge(it) } ?: listOf()
        if (numBadgesToAdd > 0) {
            trustYouBadges.take(numBadgesToAdd).forEach {
                badgeAdapter?.addBadge(it)
            }
        }
        val itemCount = badgeAdapter?.getItemCount() ?: 0
        // The whole range is refreshed, and the block is hidden when no badges remain.
        badgeAdapter?.notifyItemRangeChanged(0, itemCount)
        badgeListBlock?.visibility = if (itemCount > 0) View.VISIBLE else View.GONE

        // update price option explanation
        val displayMode = PriceDisplayMode.valueOf(applicationSettings.getSelectedHotelsPriceOption())
        val disclaimer = applicationSettings.getHotelsPriceOptionsServerDisclaimer(displayMode.serverHotelPriceModeKey)
        binding?.priceModeExplanation?.text = disclaimer
        binding?.priceModeExplanation?.visibility = if (disclaimer.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Opens the member-rate dialog in the child fragment manager under a fixed tag.
     */
    private fun onViewMemberDealClicked(args: HotelDetailsMemberRateDialogArguments) {
        HotelDetailsMemberRateDialog.createDialog(args)
            .show(childFragmentManager, TAG_MEMBER_DEALS_POPUP)
    }

    /**
     * Starts the private-deals login challenge through loginIntentResultLauncher. It then shows
     * the shimmer; the onLoginCancelled observer hides it again if the user backs out.
     */
    fun openSignUpActivity() {
        loginChallengeLauncher.launchLoginChallenge(
            requireActivity(),
            LoginChallengeType.HOTEL_PRIVATE_DEALS,
            LannenexLoginPayloadEventInvoker.PRIVATE_DEALS,
            null,
            loginIntentResultLauncher
        )
        toggleShimmerLoading(true)
    }

    /**
     * Runs on the background dispatcher of onHotelDetailsReceived. Only the first provider display
     * list is mapped, and each item's index in that list is passed along. Items mapped to null are
     * dropped. A missing response or an empty list gives an empty list, and only the adapter
     * update switches to the main dispatcher.
     */
    private suspend fun readExplodedDeals(response: HotelDetailsResponse?, request: StaysSearchRequest?) {
        val context = requireContext()
        val explodedDeals = response?.providerDisplays?.firstOrNull()?.mapIndexedNotNull { index, item -> mapProviderDisplays(item, response, request, context, index) } ?: emptyList()
        withContext(dispatchers.main) {
            explodedDealsAdapter?.updateItems(explodedDeals)
        }
    }

    /**
     * Returns null when the provider lookup for the display item's index yields null, or when
     * there is no stay request. Such items disappear from the exploded list.
     */
    private fun createDealItem(
        response: HotelDetailsResponse,
        displayItem: ProviderProviderDisplayDataItem,
        stayRequest: StaysSearchRequest?,
        context: Context
    ): DealItem? {
        val index = displayItem.index
        val provider = response.providers?.get(index) ?: return null
        if (stayRequest == null) return null

        // A coupon badge marks the rate as restricted. Its row is a secret-room item whose only
        // action is the login challenge.
        val isCouponRestricted = provider.badges.any { it is CouponBadge }

        val memberRateTitle = getMemberRateTitle(response.memberRateDetailsMap, provider)

        return if (isCouponRestricted) {
            HotelDealsSecretRoomItem(provider, stayRequest, memberRateTitle, context, dispatchers) {
                openSignUpActivity()
            }
        } else {
            val hotelSearchResult = activityModel.getHotelSearchResult().value
            // Adding to the cart is restricted only when the shopping-cart flag is on and the
            // search result is either company-disabled or already watched. Without a search result
            // the answer is false.
            val isAddToCartRestricted = hotelSearchResult?.let {
                appConfig.Feature_K4B_Shopping_Cart() &&
                    (
                        it.companyRestriction?.isDisabled == true ||
                            it.watchState == WatchState.WATCHED
                        )
            } ?: false
            // A rate counts as already in the cart when a saved HotelDetails entry carries this
            // provider's room type code as its additional booking option id. A cart that has not
            // loaded yet counts as not added.
            val isAddedToCart =
                cartViewModel.cartItems.value?.any { (it as? HotelDetails)?.searchResultContext?.additionalBookingOptionId == provider.roomTypeCode } == true
            DealItemBuilder(provider, hotelSearchResult, stayRequest, memberRateTitle, context, isAddedToCart, isAddToCartRestricted, dispatchers) { hotelProvider, position ->
                onAddToTripClick(hotelSearchResult, response, index, hotelProvider, position)
            }.create()
        }
    }

    /**
     * Nothing happens without a search result. Under locked-down approval, a rate whose policy
     * needs approval, with no approval details yet, asks the activity for approval. Otherwise the
     * cart flag picks between room selection and the normal booking click, which receives index as
     * its tracking position.
     */
    private fun onAddToTripClick(hotelResult: HotelSearchResult2?, response: HotelDetailsResponse, index: Int, hotelProvider: HotelProvider, position: Int) {
        if (hotelResult != null) {
            val policies = hotelResult.travelPolicy
            if (lockedDownApprovalHelper.isLockedDownApproval() &&
                hotelResult.approvalDetails == null &&
                policies != null &&
                policies.requiresApproval
            ) {
                detailsActivity?.onTripApprovalRequested(hotelProvider.bookingId, hotelProvider.roomTypeCode, true)
            } else {
                if (appConfig.Feature_K4B_Shopping_Cart()) {
                    onRoomSelected(hotelProvider, response.hid, response.searchId)
                } else {
                    onProviderListBookingClick(hotelProvider, index)
                }
            }
        }
    }

    private fun getMemberRateTitle(memberRates: Map<String, HotelMemberRateDetails>?, provider: HotelProvider): String? {
        // Member-rate titles are looked up by provider code and only while the member-rates flag
        // is on; otherwise the result is always null.
        return if (appConfig.Feature_Hotels_Member_Rates()) memberRates?.get(provider.providerCode)?.title else null
    }

    /**
     * Null when the fragment is detached or hosted by another activity. Every caller uses a safe
     * call, so clicks then do nothing.
     */
    private val detailsActivity: HotelResultDetailsActivity?
        get() = activity as? HotelResultDetailsActivity

    /**
     * Returns the default (first) provider display list, or null when the response has no display
     * lists or the first one is missing.
     */
    private fun getProviderDisplaysList(response: HotelDetailsResponse): List<ProviderDisplayDataItem>? {
        response.providerDisplays?.let {
            return it.getOrNull(DEFAULT_PROVIDER_LIST)
        }
        return null
    }

    /**
     * The click callback tracks the member-rate detail through the host before opening the
     * member-rate dialog.
     */
    private fun getMemberRatesViewModel(response: HotelDetailsResponse): HotelDetailsMemberRateBanners {
        return HotelDetailsMemberRateBanners(
            response.providers,
            response.memberRateDetailsMap,
            getProviderDisplaysList(response),
            true,
        ) { args, context ->
            trackMemberDetailsClick(context)
            onViewMemberDealClicked(args)
        }
    }

    /**
     * A failure in the host lookup or in the tracking call is logged and swallowed, so the dialog
     * still opens.
     */
    private fun trackMemberDetailsClick(context: Context?) {
        try {
            (ContextUtils.castContextTo(context, HotelDetailsHost::class.java))?.trackMemberRateDetail()
        } catch (e: Exception) {
            Logger.error(null, null, e)
        }
    }

    /**
     * True only when the provider list and both shimmers are hidden and the exploded adapter
     * exists and is empty. When the adapter is null the comparison is false, so in non-exploded
     * mode this always returns false.
     */
    private fun hasNoResults(): Boolean {
        return providers?.visibility == View.GONE &&
            explodedDealsAdapter?.itemCount == 0 &&
            providersShimmerLoadingView?.visibility == View.GONE &&
            explodedDealsShimmerLoadingView?.visibility == View.GONE
    }

    /**
     * Maps one display item to an exploded-list row. Warnings, headers, tabs and items with no
     * type give null and are dropped by mapIndexedNotNull.
     */
    private fun mapProviderDisplays(item: ProviderDisplayDataItem, response: HotelDetailsResponse, request: StaysSearchRequest?, context: Context, index: Int): AdapterItem? =
        when (item.type) {
            null, ProviderDisplayDataItemType.WARNING, ProviderDisplayDataItemType.HEADER, ProviderDisplayDataItemType.TAB_LIST, ProviderDisplayDataItemType.TAB -> null // we don't handle this in exploded deals
            // Only DealItem results get the tracking position. `index` is the item's position
            // in the first display list.
            ProviderDisplayDataItemType.PROVIDER -> createDealItem(response, item as ProviderProviderDisplayDataItem, request, context)?.also { if (it is DealItem) it.lannenexIndexPosition = index }
            // A navigation row acts like the long-list navigation click, so tapping it tracks the
            // expand event and shows more rates.
            ProviderDisplayDataItemType.NAVIGATION -> {
                val text = (item as NavigationProviderDisplayDataItem).text
                HotelSummaryNavigationItem(text) { onProviderListNavigationClick(LONG_PROVIDER_LIST) }
            }
        }

    /**
     * Returns whether the provider list accepted the response. It also decides the private-deal
     * banners, the no-price notice and the unavailable-hotel text on the main dispatcher. A
     * response without providers clears the list, turns the shimmer back on and returns false.
     */
    private suspend fun readNonExplodedDeals(response: HotelDetailsResponse?, request: StaysSearchRequest?, loggedIn: Boolean): Boolean {
        var valid = false

        if (response?.providers != null) {
            response.assignLogosToProviders()

            // Member-rate titles are kept only when the flag is on and the map is non-empty, and
            // entries with empty titles are dropped. For example, A titled "Members" and B titled
            // "" reduce to just A.
            val memberRateTitleToPosition = response.memberRateDetailsMap
                ?.filter { !it.value.title.isNullOrEmpty() }
                ?.takeIf { appConfig.Feature_Hotels_Member_Rates() && !response.memberRateDetailsMap.isNullOrEmpty() }
                ?.mapValues { it.value.title }
                ?: emptyMap()

            withContext(dispatchers.main) {
                // Index 0 selects the default display list. A null provider list counts as
                // invalid.
                valid = providers?.setResponse(response, 0, request, memberRateTitleToPosition) ?: false
                datesPickerViewModel?.detailsResponseAvailableWithProviders?.value = valid
                toggleShimmerLoading(false)

                // Posted instead of set, so this flag reaches observers on a later main-loop pass
                // than detailsResponseAvailableWithProviders, which is set directly above.
                datesPickerViewModel?.unavailableHotelDisplayTextVisible?.postValue(!valid)

                // These overwrite the banner visibility set at the start of
                // onHotelDetailsReceived. Here the choice depends only on validity, the loggedIn
                // value passed in and whether the cheapest rate is private.
                pvUnlockedBinding?.root?.visibility =
                    if (valid && loggedIn && response.isCheapestPrivate) View.VISIBLE else View.GONE
                pvLockedBinding?.root?.visibility =
                    if (valid && !loggedIn && response.isCheapestPrivate) View.VISIBLE else View.GONE

                // Starts the same login challenge as openSignUpActivity but leaves the shimmer
                // alone.
                pvLockedBinding?.signInBtn?.setOnClickListener {
                    loginChallengeLauncher.launchLoginChallenge(
                        requireActivity(),
                        LoginChallengeType.HOTEL_PRIVATE_DEALS,
                        LannenexLoginPayloadEventInvoker.PRIVATE_DEALS,
                        null,
                        loginIntentResultLauncher
                    )
                }

                // The notice appears only for an invalid response while the unavailable-hotel
                // display flag is off. With the flag on, the unavailable-hotel layout covers that
                // case instead.
                noResultsNotice?.root?.visibility = if (valid || appConfig.Feature_Unavailable_Hotel_Display()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                activityModel.updateHighlightedProvider(response.highlightedProvider)
            }
        } else {
            withContext(dispatchers.main) {
                providers?.clearResponse()
                toggleShimmerLoading(true)
            }
        }
        return valid
    }

    /**
     * Fills the no-price notice with the hotel's name, local name, address and one contact line.
     * The phone number wins over the website. The website is used only when both the URL and its
     * hash are present, and is shown as its domain.
     */
    private fun readModularResponse(response: HotelModularResponse) {
        val hotelName = response.overview?.name
        noResultsNotice?.hotelName?.apply { text = hotelName }
        noResultsNotice?.hotelName?.setVisibility(View.VISIBLE)

        val hotelLocalName = response.overview?.localName
        val hotelAddress = response.overview?.displayAddress
        val hotelPhone = response.overview?.phone
        val hotelUrl = response.overview?.url
        val urlHash = response.overview?.urlHash
        // Display the local hotel name only if it's a non-empty string and it's different from the main one
        if (!StringUtils.isEmpty(hotelLocalName) && hotelLocalName != hotelName) {
            noResultsNotice?.hotelLocalName?.text = hotelLocalName
            noResultsNotice?.hotelLocalName?.visibility = View.VISIBLE
        }
        noResultsNotice?.hotelAddress?.text = hotelAddress
        noResultsNotice?.hotelAddress?.visibility =
            if (hotelAddress.isNullOrEmpty()) View.GONE else View.VISIBLE
        noResultsNotice?.contact?.text = if (!hotelPhone.isNullOrEmpty()) {
            hotelPhone
        } else if (!hotelUrl.isNullOrEmpty() && !urlHash.isNullOrEmpty()) {
            urlUtils.getDomain(hotelUrl)
        } else {
            ""
        }
        // The click follows the same order as the text: call the phone number if there is one,
        // otherwise open the URL when both the URL and its hash are present.
        noResultsNotice?.contact?.setOnClickListener {
            if (!hotelPhone.isNullOrEmpty()) {
                detailsActivity?.onPhoneClick(hotelPhone)
            } else if (!hotelUrl.isNullOrEmpty() && !urlHash.isNullOrEmpty()) {
                detailsActivity?.onUrlClick(false, hotelUrl, urlHash)
            }
        }
        // Hidden when there is no phone and the URL or its hash is missing. For example, an empty
        // phone, a set URL and a null hash gives GONE.
        noResultsNotice?.contact?.visibility =
            if (hotelPhone.isNullOrEmpty() && (hotelUrl.isNullOrEmpty() || urlHash.isNullOrEmpty())) View.GONE else View.VISIBLE
    }

    /**
     * Gathers the current request, the exploded flag (false when unknown) and the login state at
     * the moment of delivery, so a replay after onExplodedBookingOptionChange uses current values.
     */
    private fun onHotelDetails(response: HotelDetailsResponse?) {
        onHotelDetailsReceived(
            response,
            activityModel.getRequest(),
            activityModel.showExplodedBookingOption() ?: false,
            isUserLoggedIn,
            buildConfigHelper.isMomondo
        )
    }

    /**
     * Launched in the fragment's lifecycleScope on the default dispatcher with the shared
     * exception handler. The work runs in order: the private-deal banners on main, then the deals,
     * then the member-rate banners. It ends by posting whether the stay counts as unavailable.
     */
    private fun onHotelDetailsReceived(response: HotelDetailsResponse?, request: StaysSearchRequest?, exploded: Boolean, loggedIn: Boolean, isMomondo: Boolean) {
        lifecycleScope.launch(dispatchers.default + handleException()) {
            withContext(dispatchers.main) {
                pvLockedBinding?.root?.visibility =
                    if (shouldShowLockedPrivateDealsBanner(response)) View.VISIBLE else View.GONE
                pvUnlockedBinding?.root?.visibility =
                    if (shouldShowUnlockedPrivateDealsBanner(response)) View.VISIBLE else View.GONE
            }

            val isNoResults: Boolean

            // The exploded list never reports no results here, whatever its content.
            if (exploded) {
                readExplodedDeals(response, request)
                isNoResults = false
            } else {
                val isValid = readNonExplodedDeals(response, request, loggedIn)
                // For example, an invalid response with no highlighted provider while the
                // unavailable-hotel flag is off counts as no results. A highlighted provider alone
                // is enough to avoid that.
                isNoResults = !isValid &&
                    response?.highlightedProvider == null &&
                    !appConfig.Feature_Unavailable_Hotel_Display()

                // The disclaimer is only ever shown here. onCreateView and reinitialize are what
                // hide it.
                val showFrenchDisclaimer = legalConfig.isFrenchRankingCriteriaDisclaimerRequired && isValid

                withContext(dispatchers.main) {
                    if (showFrenchDisclaimer) {
                        frenchTermsDisclaimerHeader?.root?.visibility = View.VISIBLE
                    }
                }
            }

            // Only a successful response gets member-rate banners and the details snapshot for the
            // default list. The banner impression is tracked only when at least one banner exists.
            if (response != null && response.isSuccessful) {
                val memberRateBanners = getMemberRatesViewModel(response)
                if (memberRateBanners.memberRateBanners.isNotEmpty()) {
                    detailsActivity?.trackMemberRateBanner()
                }
                binding?.memberRates?.viewModel = memberRateBanners
                activityModel.trackStayResultsDetailsSnapshot(DEFAULT_PROVIDER_LIST)
            } else {
                binding?.memberRates?.viewModel = null
            }
            // postValue is used because this line runs on the background dispatcher.
            viewModel.unavailableStay.postValue(isNoResults)
        }
    }

    private fun onLocationFetched(location: Location) {
        hotelDetailsLocationView?.onLocationFetched(location)
    }

    /**
     * Copies the modular data into the view models, falling back to zero counts, an empty
     * similar-stay list and a pair of nulls when data is missing. It then hands the response to
     * each sub-view.
     */
    private fun onModular(hotelModularData: HotelModularData?) {
        val modularResponse = hotelModularData?.modularResponse
        val isSuccessful = modularResponse != null && modularResponse.isSuccessful
        viewModel.currencyCode.value = hotelModularData?.currencyCode
        viewModel.roomCount.value = hotelModularData?.numRooms ?: 0
        viewModel.nightCount.value = hotelModularData?.numNights ?: 0
        viewModel.starsProhibited.value = activityModel.isStarsProhibited()
        viewModel.similarStays.value = hotelModularData?.similarStays ?: arrayListOf()
        viewModel.checkInCheckoutTimes.value = hotelModularData?.checkInCheckoutTimes
        emailCollectionViewModel.modularEmailCollectionMessage.value = modularResponse?.emailCollectionMessage
        // Reset on every update so a response without zensaRen details does not keep the previous
        // styling state.
        viewModel.isZensaRen = false
        if (modularResponse?.zensaRenDetails != null) {
            renbeZaStyleFormatter.bindStaysDetailsEmailCollection(
                binding?.hotelDetailsEmailCollectionView,
                modularResponse.zensaRenDetails?.palette
            )
            viewModel.pullQuotes.value = modularResponse.zensaRenDetails?.press?.pullQuotes
            viewModel.isZensaRen = true
        }
        viewModel.amenities.value = hotelModularData?.amenities ?: Pair(null, null)

        hotelDetailsLocationView?.readModularResponse(modularResponse)
        // An unsuccessful or missing response clears the overview with empty strings rather than
        // leaving the previous hotel's text.
        if (isSuccessful) {
            viewModel.updateOverview(
                modularResponse?.overview?.description,
                modularResponse?.overview?.licenseLocalizedTitle,
                modularResponse?.overview?.licenseNumber
            )
        } else {
            viewModel.updateOverview("", "", "")
        }

        hotelDetailsPreferredIntroView?.readModularResponse(modularResponse)
        hotelDetailsTopAmenitiesView?.readModularResponse(modularResponse, activityModel.getStayId())
        sleepingArrangementsView?.readModularResponse(modularResponse, viewLifecycleOwner)
        // The notice is filled only from a successful response. It is made visible only when
        // nothing else is showing and the unavailable-hotel flag is off.
        if (modularResponse?.isSuccessful == true) {
            readModularResponse(modularResponse)
            if (hasNoResults()) {
                noResultsNotice?.root?.visibility = if (appConfig.Feature_Unavailable_Hotel_Display()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * setupSummaryDeals must run first so that a fresh adapter exists before the cached details
     * response is replayed into it.
     */
    private fun onExplodedBookingOptionChange() {
        setupSummaryDeals()
        activityModel.getHotelDetailsResponse().value?.let { onHotelDetails(it.detailsResponse) }
    }

    /**
     * A true second value marks the subscription as done and shows the outcome sheet with the
     * sign-up message and palette. False or null shows an error snackbar that stays until the user
     * dismisses it.
     */
    private fun onEmailSubscription(pair: Pair<SignUpMessage?, Boolean?>) {
        if (pair.second ?: false) {
            activityModel.onEmailSubscriptionSuccess()

            val signUpMessage = pair.first
            val backgroundColor = activityModel.getZensaRenColorPalette()
            RenbeZaEmailSignUpOutcomeFragment.showIfPossible(childFragmentManager, signUpMessage, backgroundColor)
        } else {
            binding?.root?.let {
                Snackbar.make(it, getString(R.string.KAYAK_HOTEL_EMAIL_SIGN_UP_ERROR_MESSAGE), Snackbar.LENGTH_INDEFINITE).show()
            }
        }
    }

    /**
     * In exploded mode the provider list is hidden and a new layout manager and adapter are
     * installed, which drops any previous rows. Otherwise this fragment becomes the list's click
     * listener and the notice is hidden. Both paths end with the shimmer showing.
     */
    private fun setupSummaryDeals() {
        if (activityModel.showExplodedBookingOption() ?: false) {
            providers?.visibility = View.GONE
            explodedDealsContainer?.visibility = View.VISIBLE
            explodedDealsRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            explodedDealsAdapter = DefaultMutableAnyAdapter()
            explodedDealsAdapter?.lifecycleOwner = viewLifecycleOwner
            explodedDealsRecyclerView?.adapter = explodedDealsAdapter
        } else {
            providers?.setListClickListener(this)
            noResultsNotice?.root?.visibility = View.GONE
        }
        toggleShimmerLoading(true)
    }

    /**
     * The locked banner needs the cheapest rate to be private, a logged-out user, the PV price
     * type enabled and secret-deal reveal turned off.
     */
    fun shouldShowLockedPrivateDealsBanner(response: HotelDetailsResponse?): Boolean =
        response?.isCheapestPrivate == true && !isUserLoggedIn && PriceType.PV.isPriceTypeEnabled(appConfig) && !appConfig.Feature_Reveal_Secret_Deals()

    /**
     * The unlocked banner needs the cheapest rate to be private, a logged-in user and the unlocked
     * PV price type enabled.
     */
    fun shouldShowUnlockedPrivateDealsBanner(response: HotelDetailsResponse?): Boolean = response?.isCheapestPrivate == true && isUserLoggedIn && PriceType.PV_UNLOCKED.isPriceTypeEnabled(appConfig)

    /**
     * Only the list that belongs to the current mode is hidden while loading and shown afterwards.
     * Both shimmer views always follow the flag, because each mode uses its own shimmer.
     */
    fun toggleShimmerLoading(visible: Boolean) {
        val explodedCheapestOADEnabled = activityModel.showExplodedBookingOption() ?: false
        if (explodedCheapestOADEnabled) {
            explodedDealsRecyclerView?.visibility = if (visible) View.GONE else View.VISIBLE
        } else {
            providers?.visibility = if (visible) View.GONE else View.VISIBLE
        }
        explodedDealsShimmerLoadingView?.setState(visible)
        providersShimmerLoadingView?.setState(visible)
    }

    /**
     * In exploded mode the rows are refreshed in place rather than removed, and the shimmer covers
     * them. In the other mode the provider list drops its response.
     */
    private fun clearSummaryDeals() {
        if (activityModel.showExplodedBookingOption() ?: false) {
            explodedDealsAdapter?.notifyItemRangeChanged(0, explodedDealsAdapter!!.itemCount)
            toggleShimmerLoading(true)
        } else {
            providers?.clearResponse()
        }
    }

    /**
     * Does nothing for a hidden view. A visible view fires the impression callback when
     * ViewUtils.isViewPartiallyVisible reports it inside the scroll view, and fires the
     * long-impression callback otherwise.
     */
    private fun trackImpressionOnScroll(
        scrollView: NestedScrollView,
        trackedView: View,
        impressionAction: () -> Unit,
        longImpressionAction: () -> Unit
    ) {
        if (trackedView.isVisible) {
            if (ViewUtils.isViewPartiallyVisible(scrollView, trackedView)) {
                impressionAction.invoke()
            } else {
                longImpressionAction.invoke()
            }
        }
    }

    /**
     * Hides the banners, clears the deals and resets the view-model fields to the same defaults
     * onModular falls back to, so the next data fills a blank summary.
     */
    private fun reinitialize() {
        hackerStayExplanation?.root?.visibility = View.GONE
        underpricedTeaser?.root?.visibility = View.GONE
        frenchTermsDisclaimerHeader?.root?.visibility = View.GONE
        clearSummaryDeals()
        viewModel.currencyCode.value = null
        viewModel.roomCount.value = 0
        viewModel.nightCount.value = 0
        viewModel.starsProhibited.value = false
        viewModel.similarStays.value = arrayListOf()
    }

    /**
     * Every scroll change checks the top-amenities carousel, then seven tracked sections. Both
     * similar-stay lists report through the same pair of callbacks.
     */
    private fun setScrollListener() {
        binding?.let { binding ->
            val scrollView = binding.hotelSummaryScrollview
            val topAmenitiesView = binding.hotelDetailsTopAmenitiesView
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, _, _, _ ->
                if (activityModel.shouldTrackTopAmenitiesCarouselView(topAmenitiesView, view) == true) {
                    activityModel.trackTopAmenitiesCarouselSeen(activityModel.getStayId())
                }
                trackImpressionOnScroll(
                    view,
                    binding.highlightedProvider,
                    { activityModel.highlightedProviderImpression() },
                    { activityModel.highlightedProviderLongImpression() },
                )
                trackImpressionOnScroll(
                    view,
                    binding.policies.root,
                    { activityModel.keepInMindImpression() },
                    { activityModel.keepInMindLongImpression() },
                )
                trackImpressionOnScroll(
                    view,
                    binding.similarHotelList,
                    { activityModel.similarImpression() },
                    { activityModel.similarLongImpression() },
                )
                trackImpressionOnScroll(
                    view,
                    binding.similarHotelListForUnavailableHotels,
                    { activityModel.similarImpression() },
                    { activityModel.similarLongImpression() },
                )
                trackImpressionOnScroll(
                    view,
                    binding.hotelDetailsOverviewComposeView,
                    { activityModel.overviewImpression() },
                    { activityModel.overviewLongImpression() },
                )
                trackImpressionOnScroll(
                    view,
                    binding.hotelDetailsLocationView,
                    { activityModel.mapImpression() },
                    { activityModel.mapLongImpression() }
                )
                trackImpressionOnScroll(
                    view,
                    binding.hotelDetailsTopAmenitiesView,
                    { activityModel.amenitiesImpression() },
                    { activityModel.amenitiesLongImpression() }
                )
            })
        }
    }

    /**
     * The header text embeds the brand name, and a tap opens the French ranking-criteria dialog.
     */
    private fun setupFrenchDisclaimer() {
        val criteria = RankingCriteriaDisclaimers.RANKING_CRITERIA_FRENCH_TERMS
        frenchTermsDisclaimerHeader?.header?.text = getString(criteria.headerResId, getString(R.string.BRAND_NAME))

        frenchTermsDisclaimerHeader?.root?.setOnClickListener {
            onFrenchTermsDisclaimerClick(it, criteria)
        }
    }

    /**
     * The dialog is queued as a pending action on the BaseActivity. If the view's context is not a
     * BaseActivity, the tap does nothing.
     */
    private fun onFrenchTermsDisclaimerClick(view: View, criteria: DisclaimerHeaderViewModel) {
        val baseActivity = ContextUtils.castContextTo(view.context, BaseActivity::class.java)
        baseActivity?.addPendingAction {
            ElvaVoResultDisclaimerDialog.with(criteria)
                .show(baseActivity.supportFragmentManager, "ElvaVoResultDisclaimerDialog.TAG")
        }
    }

    /**
     * Observers on the activity model are attached only while the fragment has an activity. All
     * observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * attached again with the next view.
     */
    private fun setupObservers() {
        if (activity != null) {
            activityModel.getHotelDetails().observe(viewLifecycleOwner) { response: HotelDetailsResponse? ->
                this.onHotelDetails(
                    response
                )
            }
            activityModel.getShowSummaryShimmer().observe(viewLifecycleOwner) { visible: Boolean ->
                this.toggleShimmerLoading(
                    visible
                )
            }
            activityModel.getHotelModular().observe(viewLifecycleOwner) { hotelModularData: HotelModularData? ->
                this.onModular(
                    hotelModularData
                )
            }
            activityModel.getHotelSearchResult().observe(viewLifecycleOwner) { hotelResult: HotelSearchResult2? ->
                this.onSearchResult(
                    hotelResult
                )
            }

            showExplodedBookingOption.observe(viewLifecycleOwner) { onExplodedBookingOptionChange() }

            activityModel.getPriceAlertsToggleVisibility().observe(viewLifecycleOwner) { visibility: Int? ->
                priceAlertsToggleView?.visibility = visibility ?: View.GONE
            }
            activityModel.resetPriceAlertToggle.observe(viewLifecycleOwner) {
                priceAlertsToggleView?.resetToggleState()
            }
            activityModel.getPriceAlertsToggleEnabled().observe(viewLifecycleOwner) { enabled: Boolean? ->
                priceAlertsToggleView?.setToggleEnabled(enabled ?: false)
            }
            activityModel.isPriceAlertToggled().observe(viewLifecycleOwner) { isToggled: Boolean? ->
                priceAlertsToggleView?.setCheck(isToggled ?: false)
            }
            // Forwards the activity's price-alert state into the toggle's view model.
            activityModel.isPriceAlertActive.observe(viewLifecycleOwner) { isActive: Boolean? ->
                detailsPriceAlertsToggleViewModel.setPriceAlertToggled(isActive!!)
            }
            activityModel.priceAlert.observe(viewLifecycleOwner) { priceAlertViewModel: IrisPriceAlertUiModel? ->
                detailsPriceAlertsToggleViewModel.alert = priceAlertViewModel
            }

            activityModel.setTripApprovalPending.observe(viewLifecycleOwner) {
                providers?.setTripApprovalPending()
            }

            activityModel.onLoginCancelled.observe(viewLifecycleOwner) {
                toggleShimmerLoading(false)
            }
            activityModel.reinitialize.observe(viewLifecycleOwner) { reinitialize() }

            activityModel.getEmailSubscriptionCompleted().observe(viewLifecycleOwner) { emailSubscriptionCompleted: Boolean? -> emailCollectionViewModel.changeEnabled.value = !(emailSubscriptionCompleted ?: false) }

            // Updates only the DealItem rows of the exploded list. Nothing happens while the
            // adapter does not exist, and a null flag is treated as false.
            activityModel.getUpdateProvidersButtonState().observe(viewLifecycleOwner) { isOptionFREAC: Boolean? ->
                if (explodedDealsAdapter != null) {
                    roomDealViewModelHelper.updateProvidersButtonState(explodedDealsAdapter?.getItems()?.filterIsInstance<DealItem>() ?: emptyList<DealItem>(), isOptionFREAC ?: false)
                }
            }
            // Each action event is executed against the activity with this fragment as context.
            activityModel.getActionEvent().observe(
                viewLifecycleOwner,
                { action -> action?.execute(requireActivity(), this) }
            )
        }

        // A click on a similar stay is handed to the details activity, or ignored if the context
        // is not that activity.
        viewModel.similarStayClickCommand.observe(viewLifecycleOwner) { similarStay ->
            val activityClass = HotelResultDetailsActivity::class.java
            ContextUtils.castContextTo(requireContext(), activityClass)?.onSimilarHotelClick(similarStay)
        }
        viewModel.similarStaysRegularModel.observe(viewLifecycleOwner) { model ->
            binding?.bindRegularSimilarStays(model)
        }
        viewModel.similarStaysForUnavailableStayModel.observe(viewLifecycleOwner) { model ->
            binding?.bindSimilarStaysForUnavailableStay(model)
        }
        emailCollectionViewModel.subscriptionOutcomeCommand.observe(viewLifecycleOwner) {
            onEmailSubscription(it)
        }
        emailCollectionViewModel.uiState.observe(viewLifecycleOwner) {
            binding?.bindEmailCollection(it)
        }
        viewModel.policiesModel.observe(viewLifecycleOwner) {
            binding?.bindPolicies(it)
        }
        viewModel.pressCoverageModel.observe(viewLifecycleOwner) {
            binding?.bindPressCoverage(it)
        }
        viewModel.amenitiesModel.observe(viewLifecycleOwner) {
            binding?.bindAmenities(it)
        }
        // Binds the Compose overview, and renders the highlighted provider inside the app theme.
        binding?.setOverviewComposeContent(viewModel)
        binding?.highlightedProvider?.setContent {
            BrivelioTheme {
                HighlightedProviderComposeContent(this@HotelResultDetailsSummaryFragment)()
            }
        }
        // Collecting without an action keeps the overview state flow collected for as long as the
        // view lifecycle's coroutine scope lives.
        val overviewUiStateFlow = viewModel.overviewUiState
        val viewLifecycle = viewLifecycleOwner.lifecycle
        viewLifecycle.coroutineScope.launch {
            overviewUiStateFlow.collect()
        }
        // The command's triple carries the amenities, their groups and the compact flag, in that
        // order.
        viewModel.showAllAmenitiesCommand.observe(viewLifecycleOwner) {
            val amenities = it.first
            val amenityGroups = it.second
            val isCompact = it.third
            StaysDetailsAmenitiesFragment.show(
                childFragmentManager,
                amenities,
                amenityGroups,
                isCompact
            )
        }
    }

    /**
     * An inner class so its callbacks can reach the fragment's activity, fragment managers and
     * config. create builds a RoomDealViewModel from the collected inputs plus the fixed action
     * callbacks.
     */
    private inner class DealItemBuilder(
        val provider: HotelProvider,
        val hotelResult: HotelSearchResult2?,
        val stayRequest: StaysSearchRequest,
        val memberRateName: String?,
        val context: Context,
        val isAddedToCart: Boolean,
        val isAddToCartRestricted: Boolean,
        val dispatchers: CoroutineDispatchers,
        val addToTripClickListener: (HotelProvider, Int) -> Unit
    ) {
        fun create(): RoomDealViewModel {
            return RoomDealViewModel(
                provider,
                hotelResult?.approvalDetails,
                stayRequest,
                memberRateName,
                context,
                isAddedToCart,
                isAddToCartRestricted,
                dispatchers,
                addToTripClickListener,
                { hotelProvider ->
                    detailsActivity?.onTripApprovalRequested(hotelProvider.bookingId, hotelProvider.roomTypeCode, false)
                },
                { travelPolicy, restriction, _ ->
                    PolicyDialogPresenter(parentFragmentManager).execute(
                        requireContext(),
                        travelPolicy,
                        restriction,
                        SearchVertical.STAY,
                        appConfig.Feature_K4B_Locked_Down_Approval()
                    )
                },
                { hotelProvider ->
                    BobClickAction(hotelProvider).execute(requireActivity(), null)
                },
                { roomName, longRoomDescription ->
                    LongRoomDescriptionAction(roomName, longRoomDescription).execute(requireActivity(), null)
                }
            )
        }
    }

    companion object {

        /**
         * DEFAULT_PROVIDER_LIST and SHORT_PROVIDER_LIST share the value 0, so the default display
         * list is also the short one. LONG_PROVIDER_LIST, value 1, selects the expanded rates.
         */
        private const val MAX_NUM_SUMMARY_BADGES = 2
        private const val DEFAULT_PROVIDER_LIST = 0
        private const val SHORT_PROVIDER_LIST = 0
        private const val LONG_PROVIDER_LIST = 1
        private const val TAG_MEMBER_DEALS_POPUP =
            "HotelResultDetailsSummaryFragment.TAG_MEMBER_DEALS_POPUP"
        private const val KEY_HACKER_STAYS_EXPLANATION_VISIBLE =
            "HotelResultDetailsSummaryFragment.KEY_HACKER_STAYS_EXPLANATION_VISIBLE"
        private const val KEY_UNDERPRICED_TEASER_VISIBLE =
            "HotelResultDetailsSummaryFragment.KEY_UNDERPRICED_TEASER_VISIBLE"
        private const val KEY_UNDERPRICED_TEASER_TEXT =
            "HotelResultDetailsSummaryFragment.KEY_UNDERPRICED_TEASER_TEXT"

        const val TAG: String = "HotelResultDetailsSummaryFragment"

        /**
         * Stores the search-info bundle under the key that cartViewModel reads back from the
         * arguments. A null bundle is stored as a null entry.
         */
        @JvmStatic
        fun newInstance(bundle: LannenexSearchInfoBundle?): HotelResultDetailsSummaryFragment {
            return HotelResultDetailsSummaryFragment().apply {
                val args = Bundle()
                args.putParcelable("com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog.PARAMETER_BUNDLE", bundle)
                arguments = args
            }
        }
    }
}
