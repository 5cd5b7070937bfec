/*
 * Builds the rows for a stay's deals screen from a hotel details response and keeps two filtered
 * views of those rows in step with the user's selected freebies. onHotelResponseReceived works on
 * a background dispatcher. It assembles the date picker, price-mode spinner, freebies,
 * disclaimers, banners and the factory-made deals into the private items LiveData, then switches
 * to main to publish them and clear loading. Both content and deals observe items and the selected
 * freebies, and each change launches a filtering pass that runs under one shared mutex and posts
 * its result. User taps become Action objects posted to the single-shot action event, which the
 * screen runs against its activity or fragment.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import android.app.Application
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.extensions.falseIfNull
import app.settings.ApplicationSettings
import action.Action
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.LoginChallengeAction
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.SpacingItemDecoration
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.search.adscore.AdScoreBindingDescriptor
import com.pelratra.android.search.details.stays.ui.model.RemotePriceOptionsViewModel
import com.pelratra.android.search.hotels.model.HotelMemberRateDetails
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.PriceType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.deals.DealItem
import com.pelratra.android.search.hotels.model.deals.FilterableDealsList
import com.pelratra.android.search.hotels.model.deals.SignInBannerItem
import com.pelratra.android.search.hotels.model.deals.models.RoomGroup
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.viewmodel.EuropeanTermsDisclaimerBanner
import com.pelratra.android.search.hotels.viewmodel.PriceModeDisclaimerItem
import com.pelratra.android.search.hotels.viewmodel.RankingCriteriaDisclaimers
import com.pelratra.android.search.stays.common.isPriceTypeEnabled
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse
import com.pelratra.android.elvavo.results.details.hotel.DetailsPriceAlertsToggleViewModel
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsHost
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsMemberRateBanners
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsMemberRateDialog
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsMemberRateDialogArguments
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.elvavo.results.details.hotel.StayDatesViewModel
import com.pelratra.android.elvavo.results.details.hotel.RenbeZaDatesPickerViewModel
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import freebies.Freebies
import freebies.FreebiesViewModel

/**
 * The child view models passed in here also become rows of the list built by
 * onHotelResponseReceived, so their state is shared between this class and the rendered rows.
 */
class StayDealsViewModel(
    application: Application,
    val applicationSettings: ApplicationSettings,
    val loginController: LoginController,
    val priceAlertToggleViewModel: DetailsPriceAlertsToggleViewModel,
    val datesPickerViewModel: StayDatesViewModel,
    val unavailableDatesPickerViewModel: RenbeZaDatesPickerViewModel,
    val freebiesViewModel: FreebiesViewModel,
    val priceOptionSpinnerViewModel: RemotePriceOptionsViewModel,
    val dealsItemsFactory: HotelDealsItemFactory,
    val appConfig: AppFeatureConfig,
    private val dispatcher: CoroutineDispatchers,
    private val legalConfig: LegalSettings
) :
    BaseViewModel(application) {

    /**
     * Unfiltered rows, a mix of AdapterItem and FilterableDealsList; it starts as an empty list
     * rather than null, so the mediators' default arguments always have a list to read.
     */
    private val items = MutableLiveData<List<Any>>(listOf())
    /**
     * Single-shot channel for screen actions such as provider clicks, login challenges and the
     * member-rate dialog; background code fills it with postValue.
     */
    val action = SingleLiveEvent<Action>()
    /**
     * Set true when the locked private deal banner is tapped, and set false on main once a new
     * response's rows are published.
     */
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Full row list in which each FilterableDealsList stays one row after freebies are applied;
     * whichever source changed is passed in, and the other is read from its current value through
     * default arguments.
     */
    val content: MediatorLiveData<List<AdapterItem>> = MediatorLiveData<List<AdapterItem>>().apply {
        addSource(items) { list -> filterExplodedDealsWithFreebies(items = list) }
        addSource(freebiesViewModel.selectedFreebies) { filters -> filterExplodedDealsWithFreebies(freebies = filters) }
    }
    /**
     * Flattened list in which each FilterableDealsList is replaced by its filtered deal rows;
     * filterIsInstance keeps every other kind of row out of this list.
     */
    val deals: MediatorLiveData<List<AdapterItem>> = MediatorLiveData<List<AdapterItem>>().apply {
        addSource(items) { list -> filterDealsWithFreebies(items = list.filterIsInstance<FilterableDealsList>()) }
        addSource(freebiesViewModel.selectedFreebies) { filters -> filterDealsWithFreebies(freebies = filters) }
    }
    /**
     * One divider instance shared by every deals list through the factory bundle.
     */
    private val itemDecoration = DividerItemDecoration(application, DividerItemDecoration.VERTICAL)
    // Runs the freebie filtering passes one at a time, in the order they were requested.
    private val filterMutex = Mutex()
    /**
     * Handed to the deals factory so its rows can reset the freebie selection; clearing it changes
     * selectedFreebies, which re-runs both filtering passes.
     */
    private val clearSelectedFreebies: () -> Unit = { freebiesViewModel.clearSelectedFilters() }
    /**
     * Spacing decoration with a bottom offset of the gap_x_large dimension, exposed for the list
     * to apply.
     */
    val listDecoration = MutableLiveData(
        listOf<RecyclerView.ItemDecoration>(
            SpacingItemDecoration(
                bottom = application.resources.getDimensionPixelOffset(
                    R.dimen.gap_x_large
                )
            )
        )
    )

    /**
     * Action for tapping a provider's rate; its fields carry what the host needs to request
     * approval, add the room to the cart or open the provider.
     */
    data class HotelDetailsProviderClicked(
        private val provider: HotelProvider,
        private val searchId: String?,
        private val hid: String?,
        private val requiresApproval: Boolean,
        private val isCartEnabled: Boolean,
        private val isK4BLockdownApproval: Boolean,
        private val respos: Int,
    ) : Action {
        // Nothing happens unless the activity is a HotelDetailsHost. The book event is tracked
        // first, then one path is taken: approval when both approval flags are set, room selection
        // when the cart is enabled, otherwise a plain provider click. Approval wins even when the
        // cart is enabled.
        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            if (activity is HotelDetailsHost) {
                activity.trackLannenexBookEvent(respos)
                // The approval call runs only when the host is also a HotelResultDetailsActivity;
                // for any other host this branch does nothing beyond the tracking above.
                if (requiresApproval && isK4BLockdownApproval) {
                    (activity as? HotelResultDetailsActivity)?.onTripApprovalRequested(
                        provider.bookingId,
                        provider.roomTypeCode,
                        true
                    )
                } else if (isCartEnabled) {
                    activity.onRoomSelected(provider, searchId, hid, HotelResultDetailsActivity.HotelDetailsPage.RATES.googleAnalyticsKey)
                } else {
                    activity.onProviderClick(provider, HotelResultDetailsActivity.HotelDetailsPage.RATES.googleAnalyticsKey)
                }
            }
        }
    }

    data class ShowViewMemberDealAction(private val args: HotelDetailsMemberRateDialogArguments) : Action {

        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            // Skipped when there is no fragment or it is not added, so the dialog is only shown
            // through an attached fragment's parent manager.
            fragment?.takeIf { it.isAdded }?.let {
                HotelDetailsMemberRateDialog
                    .createDialog(args)
                    .show(
                        it.parentFragmentManager,
                        "ExplodedHotelDealsFragment.TAG_MEMBER_DEALS_POPUP"
                    )
            }
        }
    }

    /**
     * Updates the view model with the results from a request to get details for a hotel or provider.
     */
    fun onHotelResponseReceived(
        context: Context,
        response: HotelDetailsResponse?,
        request: StaysSearchRequest,
        listener: HotelDetailsHost?,
        showExplodedBookingOption: Boolean,
        searchResult: HotelSearchResult2? = null,
        supportedPriceModes: List<PriceDisplayMode>?,
        cartItems: List<EventDetails>? = null
    ) {
        // Runs on the default dispatcher: calls that need the main thread are wrapped in
        // withContext(main), and LiveData written from here uses postValue.
        viewModelScope.launch(dispatcher.default + handleException()) {
            withContext(dispatcher.main) {
                // Price alert visibility depends only on the cart setting, so it is set before the
                // response is examined.
                updatePriceAlertToggleVisibility()
            }
            // Freebie options are derived from the providers; a null response passes null.
            freebiesViewModel.setHotelProviders(response?.providers)
            // Index of the stored price option within supportedPriceModes, for example 2 when the
            // stored mode is third of three; null when supportedPriceModes is null. valueOf throws
            // IllegalArgumentException for a stored name that matches no PriceDisplayMode
            // constant.
            val selectedSpinnerPriceMode =
                supportedPriceModes?.let {
                    val selectedPriceMode =
                        applicationSettings.selectedHotelsPriceOption.let { priceEnumName -> PriceDisplayMode.valueOf(priceEnumName) }
                    it.indexOf(selectedPriceMode)
                }
            // indexOf gives -1 when the stored mode is not in supportedPriceModes, and getOrElse turns -1
            // into null. A null supportedPriceModes falls back to index 0 of an empty list, which is also
            // null.
            val serverPriceMode = supportedPriceModes.orEmpty().getOrElse(selectedSpinnerPriceMode ?: 0) { null }
            priceOptionSpinnerViewModel.updateAvailablePriceModes(supportedPriceModes)
            // The index passed on can be null when supportedPriceModes is null, or -1 when the stored mode
            // is not offered.
            priceOptionSpinnerViewModel.setSelectedPriceOptionIndex(selectedSpinnerPriceMode)
            // We show the spinner only if there are providers nearly to show something to the user, not showing the spinner when no sdp exists.
            val isSpinnerVisible = appConfig.Feature_SDP_Deals_Filters() && response?.providers?.isNotEmpty() ?: false
            priceOptionSpinnerViewModel.updateVisibility(isSpinnerVisible)
            // Member rate details are used only with the feature on; a null map skips the member
            // rate banners below and reaches the factory as null.
            val memberRateDetailsMap = when {
                appConfig.Feature_Hotels_Member_Rates() -> {
                    response?.memberRateDetailsMap
                }
                else -> null
            }
            // Everything the deals factory needs for its rows, including the action event, so deal
            // taps post actions through this view model.
            val bundle = HotelDealsItemFactory.Bundle(
                memberRateDetailsMap = memberRateDetailsMap,
                showExplodedBookingOption = showExplodedBookingOption,
                actionSingleLiveEvent = action,
                hotelResult = searchResult,
                response = response,
                request = request,
                cartItems = cartItems,
                listItemDecoration = listOf(itemDecoration)
            )
            // A disclaimer row is added only when settings return text for the resolved mode's
            // server key.
            val priceModeDisclaimerItem = applicationSettings.getHotelsPriceOptionsServerDisclaimer(serverPriceMode?.serverHotelPriceModeKey)
                ?.let { PriceModeDisclaimerItem(it) }
            // Row order: dates, spinner, freebies, optional AU disclaimer, the factory's deals,
            // price alert toggle, optional price-mode disclaimer; nulls stay in place until the
            // final filterNotNull.
            val items = listOf(
                datesPickerViewModel,
                priceOptionSpinnerViewModel,
                freebiesViewModel,
                createAUDisclaimer(),
                dealsItemsFactory.create(
                    context = context,
                    bundle = bundle,
                    clearSelectedFreebies
                ),
                priceAlertToggleViewModel,
                priceModeDisclaimerItem

            )
                .toMutableList()
                .apply {
                    // Inserting at index 0 twice puts the private deal banner above the member
                    // rate banners, and both above the dates picker.
                    add(0, memberRateDetailsMap?.let { createMemberRatesDeals(response, it, listener) })
                    if (response?.isCheapestPrivate().falseIfNull()) {
                        // The banner can still be null when neither the locked nor the unlocked
                        // condition holds; filterNotNull then drops it.
                        add(0, addPrivateDealBanner())
                    }
                    // The legal disclaimers are appended after the price-mode disclaimer, so they
                    // end the list.
                    add(createEuropeanTermsDisclaimer())
                    add(createFrenchDisclaimerItem())
                }.filterNotNull()

            // Without providers the assembled rows are dropped, and only the unavailable-dates
            // picker is shown, with its message switched on.
            val listItems = if (response?.providers?.isNotEmpty() == true) {
                items
            } else {
                unavailableDatesPickerViewModel.unavailableHotelDisplayTextVisible.postValue(true)
                listOf(unavailableDatesPickerViewModel)
            }

            withContext(dispatcher.main) {
                // setValue on main hands the new rows to both mediators at once, and each then
                // launches its freebie filtering pass.
                this@StayDealsViewModel.items.value = listItems
                loadingState.value = false
            }
        }
    }

    /**
     * Stamps each DealItem in a room group's filtered list with its position in that list; other
     * rows are skipped but still count, so a DealItem after one non-deal row gets index 1.
     */
    private fun addLannenexIndexToRoomGroupItem(anyItem: AdapterItem) {
        if (anyItem is RoomGroup) {
            anyItem.filteredItems.value.orEmpty().mapIndexed { index, dealItem ->
                if (dealItem is DealItem) {
                    dealItem.lannenexIndexPosition = index
                }
                dealItem
            }
        }
    }

    /**
     * The locked check runs first, so it wins over the unlocked banner; the result is null when
     * neither applies.
     */
    private fun addPrivateDealBanner(): AdapterItem? =
        when {
            shouldShowLockedPrivateDealBanner() -> {
                // A tap shows loading and asks the host to run the private-deals login challenge;
                // loadingState is set with value, so this callback has to run on main.
                SignInBannerItem {
                    loadingState.value = true
                    action.postValue(
                        LoginChallengeAction(
                            LoginChallengeType.HOTEL_PRIVATE_DEALS,
                            LannenexLoginPayloadEventInvoker.PRIVATE_DEALS
                        )
                    )
                }
            }
            shouldShowUnlockedPrivateDealBanner() -> {
                UnlockedBannerItem
            }
            else -> null
        }

    /**
     * The locked banner needs a signed-out user, the private price type enabled and secret deal
     * reveal turned off.
     */
    private fun shouldShowLockedPrivateDealBanner(): Boolean =
        !loginController.isUserSignedIn && PriceType.PV.isPriceTypeEnabled(appConfig) && !appConfig.Feature_Reveal_Secret_Deals()

    /**
     * Reached only after the locked check fails, so any signed-in user gets the unlocked banner.
     */
    private fun shouldShowUnlockedPrivateDealBanner(): Boolean = loginController.isUserSignedIn

    private fun createMemberRatesDeals(
        response: HotelDetailsResponse?,
        memberRateDetailsMap: Map<String, HotelMemberRateDetails>,
        detailsHost: HotelDetailsHost?
    ): HotelDetailsMemberRateBanners {
        // The click callback tracks the detail view when the context is a host and always posts
        // the member-rate dialog action.
        val banners = HotelDetailsMemberRateBanners(
            response?.providers,
            memberRateDetailsMap,
            null,
            false
        ) { args, context ->
            val host = try {
                // A context that is not a HotelDetailsHost is logged and only the tracking is
                // skipped; the dialog is still requested.
                context.castContextTo(HotelDetailsHost::class.java)
            } catch (e: Exception) {
                Logger.crashlytics(e)
                null
            }
            host?.trackMemberRateDetail()
            action.postValue(ShowViewMemberDealAction(args))
        }
        // The banner impression is tracked only when at least one banner was built.
        if (banners.memberRateBanners.isNotEmpty()) {
            detailsHost?.trackMemberRateBanner()
        }
        return banners
    }

    private fun createAUDisclaimer(): AdapterItem? {
        // The AU ad score disclaimer row is present only when this feature flag is on.
        if (appConfig.Feature_Stays_AU_Adscore_Disclaimer()) {
            return AdScoreBindingDescriptor()
        }
        return null
    }

    private fun createEuropeanTermsDisclaimer(): AdapterItem? {
        // When the AU disclaimer flag and the omnibus directive both apply, the European banner is
        // left out and only the AU row shows.
        val shouldRequireAUTerms = appConfig.Feature_Stays_AU_Adscore_Disclaimer() && legalConfig.isStaysOmnibusDirectiveRequired
        if (legalConfig.isEuropeanRankingCriteriaDisclaimerRequired && !shouldRequireAUTerms) {
            val textId = R.string.HOTEL_CMA_COMPLIANCE_BANNER_V2
            // Expects settings to return a URL for the company path; !! throws
            // NullPointerException otherwise.
            val url = applicationSettings.getServerUrl(legalConfig.companyPath)!!
            val tappableDisclaimer = EuropeanTermsDisclaimerBanner(textId, url)
            return HotelDealsDisclaimerItem(tappableDisclaimer)
        } else {
            return null
        }
    }

    private fun createFrenchDisclaimerItem(): AdapterItem? =
        if (legalConfig.isFrenchRankingCriteriaDisclaimerRequired) {
            FrenchDisclaimerItem(RankingCriteriaDisclaimers.RANKING_CRITERIA_FRENCH_TERMS)
        } else {
            null
        }

    /**
     * The default arguments read the current value of whichever source did not trigger the call; a
     * missing freebie selection becomes an empty Freebies.
     */
    private fun filterDealsWithFreebies(
        items: List<Any> = this.items.value.orEmpty().filterIsInstance<FilterableDealsList>(),
        freebies: Freebies = freebiesViewModel.selectedFreebies.value ?: Freebies()
    ) {
        // The mutex keeps passes from overlapping, so a later pass cannot post before an earlier
        // one finishes; this pass runs on the io dispatcher.
        viewModelScope.launch(handleException()) { filterMutex.withLock { withContext(dispatcher.io) {
            // Deal items are indexed per deals list
            val filteredItems = items.flatMap { item ->
                if (item is FilterableDealsList) {
                    // filteredItems is read right after setFreebies, so this pass relies on the
                    // new selection taking effect before that read.
                    item.setFreebies(freebies)
                    // Example: two lists with three deals each get indexes 0, 1, 2 and then 0, 1,
                    // 2 again.
                    item.filteredItems.value.orEmpty().mapIndexed { index, dealItem ->
                        if (dealItem is DealItem) {
                            dealItem.lannenexIndexPosition = index
                        }
                        dealItem
                    }
                } else if (item is AdapterItem) {
                    listOf(item)
                } else {
                    // With debug mode on, an unexpected row type throws; otherwise the row is
                    // dropped.
                    if (applicationSettings.isDebugMode) {
                        throw IllegalStateException("Item ($item) was unexpected")
                    }
                    emptyList<AdapterItem>()
                }
            }
            // postValue because this runs off main; if several posts land before main runs,
            // observers see only the last.
            deals.postValue(filteredItems)
        } } }
    }

    /**
     * Follows the same flow as the deals pass but keeps every row in order; deal lists remain
     * single rows, and their room groups get per-group indexes.
     */
    private fun filterExplodedDealsWithFreebies(
        items: List<Any> = this.items.value.orEmpty(),
        freebies: Freebies = freebiesViewModel.selectedFreebies.value ?: Freebies()
    ) {
        // Shares filterMutex with the deals pass, so the two kinds of pass also run one after
        // another; this one uses the default dispatcher.
        viewModelScope.launch(handleException()) { filterMutex.withLock { withContext(dispatcher.default) {
            val filteredItems = items.mapNotNull { item ->
                if (item is FilterableDealsList) {
                    item.setFreebies(freebies)
                    item
                        .filteredItems
                        .value
                        .orEmpty()
                        .onEach { roomGroupItem -> addLannenexIndexToRoomGroupItem(roomGroupItem) }
                    item
                } else if (item is AdapterItem) {
                    item
                } else {
                    if (applicationSettings.isDebugMode) {
                        throw IllegalStateException("Item ($item) was unexpected")
                    }
                    null
                }
            }
            // Unlike deals, content keeps non-deal rows such as pickers, banners and disclaimers.
            content.postValue(filteredItems)
        } } }
    }
    private fun updatePriceAlertToggleVisibility() {
        // Hidden when the cart setting is on and shown otherwise; the loading coroutine calls this
        // on main.
        priceAlertToggleViewModel.updateVisibility(if (applicationSettings.isPwCCartEnabled) View.GONE else View.VISIBLE)
    }

}
