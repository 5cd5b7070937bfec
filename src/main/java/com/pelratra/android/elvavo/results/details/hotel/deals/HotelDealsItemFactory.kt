/*
 * Turns a hotel details response into the adapter items for its deals list, in one of four
 * layouts: grouped by room or flat, and either as exploded per-room rows or as compact provider
 * rows. The public create method is the only entry point. It checks the Bundle, then hands off to
 * one grouped or flat builder, and that builder maps providers (by list position or by room-group
 * index) to one item each. Every item receives the Bundle's SingleLiveEvent and posts its click
 * actions there. Providers carrying a coupon badge become locked secret rows in the exploded
 * layouts.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.extensions.falseIfNull
import app.settings.ApplicationSettings
import action.Action
import com.pelratra.android.AppResources
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.businesstrip.RequestTripViewModelFactory
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.k4b.network.model.TripApprovalDetails.ApprovalState
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.LoginChallengeAction
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.search.hotels.HotelProviderDisplayPromoCodeHelper
import com.pelratra.android.search.hotels.model.HotelMemberRateDetails
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.hotels.model.deals.DealItem
import com.pelratra.android.search.hotels.model.deals.FilterableDealsList
import com.pelratra.android.search.hotels.model.deals.GroupedFilterableDealsList
import com.pelratra.android.search.hotels.model.deals.StayDetailRoomGroup
import com.pelratra.android.search.hotels.model.deals.models.RoomGroup
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse
import com.pelratra.android.elvavo.results.details.hotel.deals.DealActions.ProviderClickedAction
import com.pelratra.android.elvavo.results.details.hotel.deals.HotelProviderItem.ShowTravelPolicyInfoAction
import com.pelratra.android.elvavo.results.details.hotel.deals.HotelProviderItem.TripApprovalRequestAction
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.core.coroutines.CoroutineDispatchers
import hotel.badge.CouponBadge

/**
 * Holds only injected collaborators and keeps no per-call state; everything that varies per screen
 * arrives in the Bundle passed to create.
 */
class HotelDealsItemFactory(
    private val appConfig: AppFeatureConfig,
    private val applicationSettings: ApplicationSettings,
    private val requestTripApprovalViewModelHelper: RequestTripViewModelFactory,
    private val hotelProviderDisplayPromoCodeHelper: HotelProviderDisplayPromoCodeHelper,
    private val lockedDownApprovalHelper: LockedDownApprovalHelper,
    private val dispatchers: CoroutineDispatchers,
) {

    /**
     * Per-call inputs for create; a null response is allowed and leads to an empty list.
     */
    data class Bundle(
        val response: HotelDetailsResponse?,
        val memberRateDetailsMap: Map<String, HotelMemberRateDetails>?,
        val request: StaysSearchRequest,
        val showExplodedBookingOption: Boolean,
        val actionSingleLiveEvent: SingleLiveEvent<Action>,
        val hotelResult: HotelSearchResult2?,
        val cartItems: List<EventDetails>?,
        val listItemDecoration: List<RecyclerView.ItemDecoration> = emptyList(),
    ) {
        /**
         * A property initializer, so it is computed once when the Bundle is built. It is true for
         * a null response, null providers or an empty provider list.
         */
        val isEmpty = response?.providers.isNullOrEmpty()

        /**
         * The grouped layouts are chosen only when this is true; a null response gives false.
         */
        fun isRoomGroupsAvailable() = !response?.roomGroups.isNullOrEmpty()
    }

    /**
     * Compact provider row. The book button appears only if the deal is not coupon-locked, the
     * provider display data asks for it, and cart mode is off. Missing display data turns both the
     * button and the logo off through falseIfNull.
     */
    private fun createNonExplodeDealsItem(
        context: Context,
        bundle: Bundle,
        hotelProvider: HotelProvider
    ): AdapterItem = bundle.run {
        val memberRateTitle = memberRateDetailsMap?.get(hotelProvider.providerCode)?.title
        val response = response
        // The title comes from the Bundle's map, but whether it is shown depends on the feature
        // flag and on the response's own memberRateDetailsMap being non-empty.
        val displayMemberRate = appConfig.Feature_Hotels_Member_Rates() && !response?.memberRateDetailsMap.isNullOrEmpty()
        // Only the first providerDisplays entry is searched, and only its first
        // ProviderProviderDisplayDataItem is used.
        val providerProviderDisplayDataItems = response?.providerDisplays?.firstOrNull()
            ?.let { it.filterIsInstance(ProviderProviderDisplayDataItem::class.java) }
        val providerDisplayData = providerProviderDisplayDataItems?.firstOrNull()
        val showBookButton = !isPrivateLockedDeal(hotelProvider) && providerDisplayData?.isBookButton.falseIfNull() && !applicationSettings.isPwCCartEnabled
        HotelProviderItem(
            context,
            applicationSettings,
            requestTripApprovalViewModelHelper,
            hotelProvider,
            response?.approvalDetails,
            request.dates.dayCount,
            request.ptc.roomCount,
            showBookButton,
            providerDisplayData?.isLogoDisplayed.falseIfNull(),
            if (displayMemberRate) memberRateTitle else null,
            hotelResult?.watchState == WatchState.WATCHED,
            applicationSettings.isPwCCartEnabled, context.getString(AppResources.StringResources.BRAND_NAME),
            isRestricted(hotelProvider, hotelResult?.approvalDetails),
            hotelProvider.isCheapest,
            actionSingleLiveEvent,
            lockedDownApprovalHelper,
            hotelProviderDisplayPromoCodeHelper
        )
    }

    /**
     * Exploded per-room row. Each click callback turns the row's event into an Action posted on
     * the Bundle's SingleLiveEvent, so the row never handles navigation itself.
     */
    private fun createExplodedRoomDealItem(
        context: Context,
        bundle: Bundle,
        hotelProvider: HotelProvider,
    ): AdapterItem = bundle.run {
        val memberRateTitle = memberRateDetailsMap?.get(hotelProvider.providerCode)?.title
        // Add-to-cart counts as restricted when the result is watched or its company restriction
        // is disabled. Both cart flags below also require the shopping cart feature.
        val wishListRestricted = hotelResult?.watchState == WatchState.WATCHED || hotelResult?.companyRestriction?.isDisabled == true
        // The room counts as already in the cart when any HotelDetails cart entry has an
        // additionalBookingOptionId equal to this provider's roomTypeCode.
        val cartItem = cartItems
            ?.filterIsInstance<HotelDetails>()
            ?.firstOrNull {
                val searchResultContext = it.searchResultContext
                searchResultContext?.additionalBookingOptionId == hotelProvider.roomTypeCode
            }
        RoomDealViewModel(
            hotelProvider,
            response?.approvalDetails,
            request,
            memberRateTitle,
            context,
            isAddedToCart = cartItem != null && appConfig.Feature_K4B_Shopping_Cart(),
            isAddToCartRestricted = wishListRestricted && appConfig.Feature_K4B_Shopping_Cart(),
            dispatchers = dispatchers,
            itemClicked = { provider: HotelProvider, index: Int ->
                actionSingleLiveEvent.postValue(
                    ProviderClickedAction(
                        provider,
                        response?.searchId,
                        response?.hid,
                        hotelResult?.travelPolicy?.requiresApproval ?: false,
                        appConfig.Feature_K4B_Shopping_Cart(),
                        lockedDownApprovalHelper.isLockedDownApproval(),
                        index
                    )
                )
            },
            requestApprovalClicked = {actionSingleLiveEvent.postValue(TripApprovalRequestAction(hotelProvider.bookingId, hotelProvider.roomTypeCode)) },
            policyBadgeInfoClicked = { travelPolicy: TravelPolicy, restriction: CompanyRestriction?, approvalState: ApprovalState? ->
                actionSingleLiveEvent.postValue(ShowTravelPolicyInfoAction(travelPolicy, restriction, lockedDownApprovalHelper.isLockedDownApproval()))
            },
            bobClicked = {actionSingleLiveEvent.postValue(BobClickAction(it))},
            infoClicked = { roomName: String, roomDescription: String -> actionSingleLiveEvent.postValue(LongRoomDescriptionAction(roomName, roomDescription)) }
        )
    }

    /**
     * Grouped exploded layout. Each room group's results are indices into the providers list.
     * getOrNull with mapNotNull drops out-of-range indices, and null results give an empty group.
     */
    private fun createGroupedExplodedDealsItems(
        context: Context,
        bundle: Bundle
    ): List<AdapterItem> {
        val providers = bundle.response?.providers ?: emptyList()
        val roomGroups = bundle.response?.roomGroups ?: emptyList()
        val groupedList = roomGroups.map { stayDetailRoomGroup ->
            val result = stayDetailRoomGroup.results?.mapNotNull { index: Int ->
                providers.getOrNull(index)?.let { provider -> createExplodedDealsItem(context, bundle, provider) }
            } ?: emptyList()

            // A missing display name becomes an empty string. Unlike the compact grouped layout,
            // no listItemDecoration is passed here.
            RoomGroup(
                stayDetailRoomGroup.roomDisplayName ?: "",
                numToDisplay = stayDetailRoomGroup.numToDisplay,
                items = result.mapIndexed { idx, item -> item.also { if (it is DealItem) it.lannenexIndexPosition = idx } }
            )
        }
        return groupedList
    }

    /**
     * Flat exploded layout. Each row's position is its index in the full providers list.
     */
    private fun createExplodedDealsItems(
        context: Context,
        bundle: Bundle
    ): List<AdapterItem> {
        return bundle.response?.providers?.mapIndexed { index, hotelProvider ->
            createExplodedDealsItemWithIndex(context, bundle, hotelProvider, index)
        } ?: emptyList()
    }


    /**
     * Coupon-badged providers go to the locked secret row; all others get a normal room row.
     */
    private fun createExplodedDealsItem(
        context: Context,
        bundle: Bundle,
        hotelProvider: HotelProvider,
    ): AdapterItem {
        return if (isPrivateLockedDeal(hotelProvider)) {
            createSecretExplodedDealsItem(context, bundle, hotelProvider)
        } else {
            createExplodedRoomDealItem(context, bundle, hotelProvider)
        }
    }

    /**
     * The position is set only when the built item is a DealItem; other item types pass through
     * unchanged.
     */
    private fun createExplodedDealsItemWithIndex(
        context: Context, bundle: Bundle,
        hotelProvider: HotelProvider,
        index: Int,
    ): AdapterItem {
        val item = createExplodedDealsItem(context, bundle, hotelProvider)
        return item.apply { if (this is DealItem) lannenexIndexPosition = index }
    }

    /**
     * A click on a locked deal posts a private-deals login challenge instead of a provider action.
     */
    private fun createSecretExplodedDealsItem(context: Context, bundle: Bundle, hotelProvider: HotelProvider): AdapterItem {
        val memberRateTitle = bundle.memberRateDetailsMap?.get(hotelProvider.providerCode)?.title
        val dealItem = HotelDealsSecretRoomItem(
            hotelProvider, bundle.request, memberRateTitle, context, dispatchers = dispatchers,
            itemClicked = {
                bundle.actionSingleLiveEvent.postValue(LoginChallengeAction(LoginChallengeType.HOTEL_PRIVATE_DEALS, LannenexLoginPayloadEventInvoker.PRIVATE_DEALS))
            }
        )
        return dealItem
    }

    /**
     * Grouped compact layout. It resolves group indices the same way as the exploded form, but
     * gives each group the Bundle's decorations and sets no positions.
     */
    private fun createGroupedNonExplodedDealsItems(
        context: Context,
        bundle: Bundle
    ): List<AdapterItem> {
        val providers = bundle.response?.providers ?: emptyList()
        val roomGroups = bundle.response?.roomGroups ?: emptyList()
        return roomGroups.map { stayDetailRoomGroup: StayDetailRoomGroup ->
            val result = stayDetailRoomGroup.results?.mapNotNull { index: Int ->
                providers.getOrNull(index)?.let { provider ->
                    createNonExplodeDealsItem(context, bundle, provider)
                }
            } ?: emptyList()
            RoomGroup(
                stayDetailRoomGroup.roomDisplayName ?: "",
                listItemDecoration = bundle.listItemDecoration,
                numToDisplay = stayDetailRoomGroup.numToDisplay,
                items = result
            )
        }
    }

    /**
     * Flat compact layout, one row per provider in response order.
     */
    private fun createNonExplodedDealsItems(
        context: Context,
        bundle: Bundle
    ): List<AdapterItem> {
        return bundle.run {
            response?.providers?.map { hotelProvider: HotelProvider ->
                createNonExplodeDealsItem(context, bundle, hotelProvider)
            } ?: emptyList()
        }
    }

    // Providers carrying a coupon badge are shown as locked private deals.
    private fun isPrivateLockedDeal(hotelProvider: HotelProvider) = hotelProvider.badges.any { it is CouponBadge }

    /**
     * Any non-null approval details mark every provider restricted. Otherwise a provider is
     * restricted only in business trip mode, with the search restrictions feature on and its
     * company restriction marked disabled.
     */
    private fun isRestricted(provider: HotelProvider, approvalDetails: TripApprovalDetails?) =
        if (approvalDetails != null) true else (applicationSettings.isBusinessTripMode && appConfig.Feature_PWC_Search_Restrictions() && provider.companyRestriction != null && provider.companyRestriction?.isDisabled == true)

    /**
     * Picks the layout. An empty Bundle returns an empty list that still keeps the clear-filters
     * action but carries no decorations.
     */
    fun create(
        context: Context,
        bundle: Bundle,
        clearSelectedFiltersAction: () -> Unit
    ): FilterableDealsList {
        if (bundle.isEmpty) {
            return FilterableDealsList(emptyList(), clearFiltersAction = clearSelectedFiltersAction)
        }
        // Room groups take priority over the flat layouts. Within each, showExplodedBookingOption
        // picks exploded rows or compact rows; only the compact flat list and the grouped list
        // receive the Bundle's decorations at list level.
        return if (bundle.isRoomGroupsAvailable()) {
            val items = if (bundle.showExplodedBookingOption) {
                createGroupedExplodedDealsItems(context, bundle)
            } else {
                createGroupedNonExplodedDealsItems(context, bundle)
            }
            GroupedFilterableDealsList(
                items,
                listDecorations = bundle.listItemDecoration,
                clearFiltersAction = clearSelectedFiltersAction
            )
        } else {
            if (bundle.showExplodedBookingOption) {
                FilterableDealsList(
                    createExplodedDealsItems(context, bundle),
                    clearFiltersAction = clearSelectedFiltersAction
                )
            } else {
                FilterableDealsList(
                    createNonExplodedDealsItems(context, bundle),
                    listDecorations = bundle.listItemDecoration,
                    clearFiltersAction = clearSelectedFiltersAction
                )
            }
        }
    }
}
