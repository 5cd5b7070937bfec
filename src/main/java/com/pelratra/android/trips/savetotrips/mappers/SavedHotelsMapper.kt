/*
 * Turns saved hotel trip events, or saved results from a live hotel search, into grouped adapter
 * items for the saved-items drawer and the cart. Each event becomes one or more SavedHotelResult
 * entries. An event uses fresh poll results when the TripState holds a valid poll response for its
 * trip event id; otherwise it uses a HotelDetailsResult that wraps the stored details. Every entry
 * is rendered through HotelResultMapper.mapForSaveToTrips. The group header data (title, dates,
 * guests and rooms, minimum price, expiry, group actions) is packed into a SavedGroupBundle, and
 * TripGroupItemMapper.create builds the group item from it.
 */
package com.pelratra.android.trips.savetotrips.mappers

import app.ixmetra.card.SavedTripItemModel
import app.settings.ApplicationSettings
import com.pelratra.android.AppResources
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.search.hotels.model.DebugFilterInfo
import com.pelratra.android.search.hotels.model.FeaturedAmenities
import com.pelratra.android.search.hotels.model.FreeCancellationOption
import com.pelratra.android.search.hotels.model.HotelPollResponse
import com.pelratra.android.search.hotels.model.HotelPrices
import com.pelratra.android.search.hotels.model.HotelResultItem
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.HotelSearchResult
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.PriceType
import com.pelratra.android.search.hotels.model.SmartTag
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.results.list.hotel.stays.HotelResultMapper
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.EventPolicy
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.savetotrips.SavedItemActions
import com.pelratra.android.trips.savetotrips.SearchInfo
import com.pelratra.android.trips.savetotrips.saveditems.SavedItemsSearchSection
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Holds no mutable state of its own. Every public method builds its output only from its
 * arguments, the two injected mappers and, through HotelDetailsResult, the application settings.
 */
class SavedHotelsMapper(
    private val hotelMapper: HotelResultMapper,
    private val savedItemsGroupFactory: TripGroupItemMapper,
) : HotelMapper {

    /**
     * Carries the per-row inputs for mapSavedHotelResultToAnyItem. resultPosition is the index in
     * the caller's whole saved list, not the index inside the group.
     */
    private data class HotelSearchResultInfoBundle(
        val savedHotelResult: SavedHotelResult,
        val hotelSearchParams: HotelSearchParams,
        val currencyCode: String,
        val isLastItemInGroup: Boolean,
        val resultPosition: Int,
    )

    /**
     * Data-class equality over all four fields makes this the groupBy key in the first
     * mapSavedDrawerItems. Two events share a group only when hid, dates, location and ptc are all
     * equal under their own equals.
     */
    private data class HotelSearchParams(
        val hid: String,
        val dates: HotelSearchRequestDates,
        val location: StaysSearchRequestLocation,
        val ptc: HotelSearchRequestPTC,
    ) {
        /**
         * Dates go through ensureConsistentState before use. ptc always gets the same fixed zero
         * and empty list, so only the room and guest counts from the event can differ between
         * events.
         */
        constructor(hotelDetails: HotelDetails) : this(
            hid = hotelDetails.hid,
            dates = HotelsDatesData(hotelDetails.checkinDate, hotelDetails.checkoutDate).ensureConsistentState(),
            location = SavedItemsSearchSection.locationParamsFrom(hotelDetails),
            ptc = HotelsPTCData(hotelDetails.numberOfRooms, hotelDetails.numberOfGuests, 0, emptyList()),
        )

        val checkinDate: LocalDate
            get() = dates.checkIn

        val checkoutDate: LocalDate
            get() = dates.checkOut

        /**
         * A missing city name becomes an empty group title instead of null.
         */
        val cityName: String
            get() = location.cityName.orEmpty()

        /**
         * Builds a new request on every call, pinned to hid. It feeds both the run-search group
         * action and the saved-item click handlers.
         */
        fun getRequest(): StaysSearchRequest {
            return UIStaysSearchRequest(dates, location, ptc, pinnedResultId = hid)
        }
    }

    /**
     * One displayable row. result is either a live poll result or a HotelDetailsResult. searchId
     * is null for stored results. isExpired can be true only when it is copied from a stored
     * event, because poll-backed entries set it to false.
     */
    private data class SavedHotelResult(
        val result: HotelSearchResult2,
        val searchId: String?,
        val tripId: String?,
        val tripEventId: Int?,
        val isExpired: Boolean = false,
        val approvalInfo: ApprovalInfo2? = null,
        val roomDescription: String? = null,
        val eventPolicies: List<EventPolicy>? = null,
    )

    // Presents a saved hotel event as a search result when no fresh price data is available.
    internal class HotelDetailsResult(private val details: HotelDetails) : HotelSearchResult2, KoinComponent {

        /**
         * Resolved lazily from Koin, so the lookup happens on the first generatePrice call rather
         * than at construction.
         */
        private val applicationSettings: ApplicationSettings by inject()

        /**
         * The return null inside let exits the getter, so there are no approval details when
         * approvalInfo or its approvalState is null. A missing message becomes an empty string.
         */
        override val approvalDetails: TripApprovalDetails?
            get() = details.approvalInfo?.let {
                val approvalState = it.approvalState ?: return null
                val approvalMessage = details.approvalInfo?.approvalMessage.orEmpty()
                return TripApprovalDetails(approvalMessage, approvalState)
            }

        override val badges: List<HotelResultItem>
            get() = emptyList()

        override val cashBackLocalizedPriceText: String?
            get() = null

        override val cashBackPoints: Int?
            get() = null

        override val cashBackPrice: BigDecimal?
            get() = null

        override val cashBackSavingsPercentage: Double?
            get() = null

        override val cashBackStrikeThroughPrice: BigDecimal?
            get() = null

        override val cheapestProviderCode: String?
            get() = null

        override val cheapestProviderName: String?
            get() = null

        override val cheapestProviderUrl: String?
            get() = null

        override val companyPreference: CompanyPreference?
            get() = null

        override val companyRestriction: CompanyRestriction?
            get() = details.approvalInfo?.companyRestriction

        override val coordinates: LatLng
            get() = LatLng(details.place.latitude, details.place.longitude)

        override val debugFilterInfo: DebugFilterInfo
            get() = DebugFilterInfo()

        override val featuredAmenities: FeaturedAmenities?
            get() = null

        override val freeCancellationOption: FreeCancellationOption?
            get() = null

        /**
         * The display mode is read from settings as an enum name on every call.
         * PriceDisplayMode.valueOf throws IllegalArgumentException if the stored string matches no
         * constant. The mode then chooses how basePrice, totalPrice, roomCount and dayCount
         * combine into the shown price.
         */
        override fun generatePrice(roomCount: Int, dayCount: Int): BigDecimal? {
            val priceDisplayMode = PriceDisplayMode.valueOf(applicationSettings.selectedHotelsPriceOption)
            return priceDisplayMode.getDisplayPrice(details.basePrice, details.totalPrice, roomCount, dayCount)
        }

        override fun generateStrikeThroughPrice(roomCount: Int, dayCount: Int): BigDecimal? {
            return null
        }

        /**
         * The first mapSavedDrawerItems and mapCartItems compare this value against each event's
         * resultId to compute resultPosition.
         */
        override val hotelId: String
            get() = details.resultId

        override val localName: String
            get() = ""

        override val localizedPriceBeforeDiscount: String?
            get() = null

        override val localizedRawAddress: String?
            get() = details.place.clientLocalizedRawAddress

        override val locationText: String?
            get() = details.place.localizedAddress1

        override val city: String?
            get() = details.place.localizedCity

        /** A saved stay event names no neighbourhood or distance. */
        override val neighborhood: String?
            get() = null

        override val distance: Double
            get() = 0.0

        override val name: String
            get() = details.place.clientLocalizedName

        override val phoneNumber: String?
            get() = details.place.phoneNumber

        /**
         * A stored event is always shown as a deal-priced result, and watchState reports it as
         * watched.
         */
        override val priceType: PriceType
            get() = PriceType.DEAL

        override val prices: HotelPrices?
            get() = null

        override val propertyType: String?
            get() = null

        override val propertyTypeText: String?
            get() = null

        override val providerBookingId: String?
            get() = null

        override val providerCount: Int
            get() = 0

        override val roomDescription: String?
            get() = details.roomDescription

        override val sharingPath: String?
            get() = null

        override val sharingResultUrl: String?
            get() = null

        override val sleepsText: String?
            get() = null

        override val smartTag: SmartTag?
            get() = null

        override val starCount: Int
            get() = details.stars

        override val starsProhibited: Boolean
            get() = details.isStarsProhibited

        override val thumbnailPath: String?
            get() = details.hotelImageURL

        override val topAmenities: List<String>
            get() = emptyList()

        override val totalPrice: BigDecimal?
            get() = details.totalPrice

        override val travelPolicy: TravelPolicy?
            get() = details.approvalInfo?.travelPolicy

        override val trustYouBadgeList: List<String>
            get() = emptyList()

        override val universalLinkUrl: IrisUrl?
            get() = null

        override val watchState: WatchState
            get() = WatchState.WATCHED

        override val isExplodedBookingOptions: Boolean
            get() = false
    }

    /**
     * Drawer mapping for a trip's saved events. Each element is cast to HotelDetails, so any other
     * event type throws ClassCastException. groupBy keeps first-appearance order. For example,
     * events A, B and C where A and C share hid, dates, location and ptc give two groups: [A, C]
     * and then [B].
     */
    override fun mapSavedDrawerItems(
        activeTripId: String,
        savedHotels: List<EventDetails>,
        priceUpdateState: TripState?,
        currencyCode: String,
        interactionBundle: SavedItemActions.HotelSavedItemActions,
    ): List<AdapterItem> {
        // Each group produces exactly one adapter item from savedItemsGroupFactory.
        return savedHotels
            .map { it as HotelDetails }
            .groupBy { hotelDetails ->
                HotelSearchParams(hotelDetails)
            }
            .map { (hotelsSearchParams, savedHotelEvents) ->
                val results = savedHotelEvents
                    .fold(mutableListOf<SavedHotelResult>()) { list, hotelEvent ->
                        mapHotelEventToHotelResult(list, priceUpdateState, hotelEvent, activeTripId)
                        // mapHotelEventToHotelResult appends into list and returns nothing, so the
                        // accumulator itself must be returned to carry it to the next event.
                        list
                    }
                // Computed over every result in the group, including poll results, before the rows
                // are built.
                val minPrice = calculateMinPriceForGroup(results)
                // Only the last row of the group gets isLastItemInGroup. resultPosition searches
                // the whole savedHotels list, so a poll result whose hotelId matches no saved
                // resultId gets -1. runSearchForGroupAction rebuilds the request from the group's
                // first event; this is equivalent for any member, since all members share the key.
                // removeGroupAction passes one trip event id per result, so an event expanded into
                // several poll results contributes its id several times.
                val searchInfo = SavedGroupBundle(
                    savedItemType = SavedItemType.HOTEL,
                    items = results.mapIndexed { index, savedHotelResult ->
                        mapSavedHotelResultToAnyItem(
                            HotelSearchResultInfoBundle(
                                savedHotelResult = savedHotelResult,
                                hotelSearchParams = hotelsSearchParams,
                                currencyCode = currencyCode,
                                isLastItemInGroup = index == results.lastIndex,
                                resultPosition = savedHotels.indexOfFirst { hotelDetails -> hotelDetails.resultId == savedHotelResult.result.hotelId },
                            ),
                            interactionBundle,
                        )
                    },
                    isExpired = areResultsExpired(results),
                    groupTitle = hotelsSearchParams.cityName,
                    startDate = hotelsSearchParams.checkinDate,
                    endDate = hotelsSearchParams.checkoutDate,
                    currencyCode = currencyCode,
                    minPrice = minPrice,
                    groupPtc = SavedTripItemModel.GroupPtc(hotelsSearchParams.ptc.guestCount, hotelsSearchParams.ptc.roomCount),
                    runSearchForGroupAction = { context ->
                        val hotelDetails = savedHotelEvents.first()
                        interactionBundle.runSearchForGroupAction(
                            context,
                            HotelSearchParams(hotelDetails).getRequest(),
                        )
                    },
                    removeGroupAction = {
                        interactionBundle.removeGroupAction(results.mapNotNull { item -> item.tripEventId })
                    },
                )
                // Hands the finished bundle to the injected group factory.
                savedItemsGroupFactory.create(searchInfo)
            }
    }

    /**
     * Drawer mapping for hotels saved from an ongoing search. A null search bundle yields no
     * items. Saved results keep the search's own order, while each row's position is its index in
     * savedResultIds. Both click callbacks open the result through onSearchResultClicked, using
     * the clicked view's context and the search request.
     */
    override fun mapSavedDrawerItems(
        currencyCode: String,
        searchResultBundle: SearchInfo.HotelSearchInfo?,
        savedResultIds: List<String>,
        interactionBundle: SavedItemActions.HotelSavedItemActions,
    ): List<AdapterItem> {
        if (searchResultBundle == null) {
            return emptyList()
        }

        val savedResults = searchResultBundle.allResults.filter { result ->
            savedResultIds.contains(result.hotelId)
        }
        val results = savedResults.mapIndexed { index, result ->
            hotelMapper.mapForSaveToTrips(
                result,
                searchResultBundle.searchId,
                null,
                null,
                null,
                searchResultBundle.request,
                currencyCode,
                index == savedResults.lastIndex,
                savedResultIds.indexOf(result.hotelId),
                null,
                null,
                null,
                emptyList(),
                { view, staysSearchResult, _, _, _ ->
                    interactionBundle.onSearchResultClicked(view.context, searchResultBundle.request, staysSearchResult)
                },
                { view, staysSearchResult, _, _ ->
                    interactionBundle.onSearchResultClicked(view.context, searchResultBundle.request, staysSearchResult)
                },
                interactionBundle.onSavedBadgeClicked,
            )
        }

        // A null price counts as Int.MAX_VALUE while picking the cheapest result. The winner's
        // price is then computed again, so the value here can still be null. For example, prices
        // 120, null and 95 give 95. If every price is null, or there are no saved results, the min
        // below falls back to zero. The other overload returns the Int.MAX_VALUE sentinel in that
        // case.
        val minPrice = savedResults
            .minByOrNull { it.generatePrice(searchResultBundle.request.ptc.roomCount, searchResultBundle.request.dates.dayCount) ?: Int.MAX_VALUE.toBigDecimal() }
            ?.generatePrice(searchResultBundle.request.ptc.roomCount, searchResultBundle.request.dates.dayCount)

        // isExpired, the group actions and the menu are not passed here, so they take whatever
        // defaults SavedGroupBundle declares.
        val searchInfo = SavedGroupBundle(
            savedItemType = SavedItemType.HOTEL,
            items = results,
            groupTitle = searchResultBundle.request.location.displayName,
            startDate = searchResultBundle.request.dates.checkIn,
            endDate = searchResultBundle.request.dates.checkOut,
            currencyCode = currencyCode,
            minPrice = minPrice ?: BigDecimal(0),
            groupPtc = SavedTripItemModel.GroupPtc(
                adultCount = searchResultBundle.request.ptc.guestCount,
                roomCount = searchResultBundle.request.ptc.roomCount,
            ),
        )

        // All saved results of one search always form a single group.
        return listOf(savedItemsGroupFactory.create(searchInfo))
    }

    /**
     * Cart mapping. Each event becomes its own single-row group, with no grouping by search
     * parameters, so isLastItemInGroup is always true. The single-result overload shows only the
     * first poll result per event. The menu action forwards the trip id, the event id and the list
     * index to onSavedBadgeClicked. It returns true to report the click as handled.
     */
    override fun mapCartItems(
        savedHotels: List<HotelDetails>,
        cartContext: CartSavedItemContext,
    ): List<AdapterItem> {
        return savedHotels.mapIndexed { itemPosition, hotelEvent ->
            val hotelsSearchParams = HotelSearchParams(hotelEvent)

            // Uses the non-appending overload, which yields exactly one result per event.
            val savedHotelResult = mapHotelEventToHotelResult(cartContext.priceUpdateState, hotelEvent, cartContext.activeTripId)
            val hotelAnyItem = mapSavedHotelResultToAnyItem(
                HotelSearchResultInfoBundle(
                    savedHotelResult = savedHotelResult,
                    hotelSearchParams = hotelsSearchParams,
                    currencyCode = cartContext.currencyCode,
                    isLastItemInGroup = true,
                    resultPosition = savedHotels.indexOfFirst { hotelDetails -> hotelDetails.resultId == savedHotelResult.result.hotelId },
                ),
                cartContext.interactionBundle.hotelItemInteractionBundle,
            )

            // Menu resource and menu action are set only for cart groups.
            savedItemsGroupFactory.create(
                SavedGroupBundle(
                    savedItemType = SavedItemType.HOTEL,
                    items = listOf(hotelAnyItem),
                    isExpired = areResultsExpired(listOf(savedHotelResult)),
                    groupTitle = hotelsSearchParams.cityName,
                    startDate = hotelsSearchParams.checkinDate,
                    endDate = hotelsSearchParams.checkoutDate,
                    currencyCode = cartContext.currencyCode,
                    groupMenuRes = AppResources.MenuResources.shoppingcart_item_menu,
                    groupPtc = SavedTripItemModel.GroupPtc(
                        adultCount = hotelsSearchParams.ptc.guestCount,
                        roomCount = hotelsSearchParams.ptc.roomCount,
                    ),
                    runSearchForGroupAction = { context ->
                        cartContext.interactionBundle.hotelItemInteractionBundle.runSearchForGroupAction(
                            context,
                            hotelsSearchParams.getRequest(),
                        )
                    },
                    removeGroupAction = {
                        cartContext.interactionBundle.hotelItemInteractionBundle.removeGroupAction(listOf(hotelEvent.tripEventId))
                    },
                    onMenuItemClickedAction = { _ ->
                        cartContext.interactionBundle.hotelItemInteractionBundle.onSavedBadgeClicked(
                            null,
                            null,
                            cartContext.activeTripId,
                            hotelEvent.tripEventId,
                            itemPosition,
                        )
                        true
                    },
                ),
            )
        }
    }

    /**
     * Forwards the bundle's fields to mapForSaveToTrips in that method's positional order, with
     * nulls in the slots this mapper never fills. Both click callbacks ignore the view and call
     * onSavedItemClicked with a freshly built request for the group.
     */
    private fun mapSavedHotelResultToAnyItem(
        infoBundle: HotelSearchResultInfoBundle,
        interactionBundle: SavedItemActions.HotelSavedItemActions,
    ): AdapterItem {
        return hotelMapper.mapForSaveToTrips(
            infoBundle.savedHotelResult.result,
            infoBundle.savedHotelResult.searchId,
            infoBundle.savedHotelResult.tripId,
            infoBundle.savedHotelResult.tripEventId,
            null,
            infoBundle.hotelSearchParams.getRequest(),
            infoBundle.currencyCode,
            infoBundle.isLastItemInGroup,
            infoBundle.resultPosition,
            null,
            infoBundle.savedHotelResult.approvalInfo,
            infoBundle.savedHotelResult.roomDescription,
            infoBundle.savedHotelResult.eventPolicies.orEmpty(),
            { _, staysSearchResult, _, _, _ ->
                interactionBundle.onSavedItemClicked(infoBundle.hotelSearchParams.getRequest(), staysSearchResult)
            },
            { _, staysSearchResult, _, _ ->
                interactionBundle.onSavedItemClicked(infoBundle.hotelSearchParams.getRequest(), staysSearchResult)
            },
            interactionBundle.onSavedBadgeClicked,
        )
    }

    /**
     * Starts at Int.MAX_VALUE and keeps the smaller price at each step. A live HotelSearchResult
     * contributes its cheapest provider's totalPrice. Any other result contributes its own
     * totalPrice. Missing prices count as Int.MAX_VALUE. For example, providers at 150 and 130
     * plus a stored result at 140 give 130. An empty list, or one with no prices at all, returns
     * 2147483647 unchanged.
     */
    private fun calculateMinPriceForGroup(results: List<SavedHotelResult>): BigDecimal {
        return results.fold(Int.MAX_VALUE.toBigDecimal()) { minPrice, savedHotelResult ->
            val result = savedHotelResult.result
            val price = if (result is HotelSearchResult) {
                result.providers.minByOrNull { it.totalPrice }?.totalPrice
            } else {
                result.totalPrice
            } ?: Int.MAX_VALUE.toBigDecimal()

            minPrice.min(price)
        }
    }

    /**
     * True only when every result is expired, and true for an empty list. A single poll-backed
     * entry, which is never expired, marks the whole group as not expired.
     */
    private fun areResultsExpired(results: List<SavedHotelResult>): Boolean {
        return results.fold(true) { allExpired, result ->
            allExpired && result.isExpired
        }
    }

    /**
     * Appending variant used by the drawer fold. The stored-details branch casts to HotelDetails,
     * which throws for other event types. After that cast, the safe casts below in that branch
     * always succeed. The poll branch adds one entry per raw result, so an empty rawResults adds
     * nothing for that event.
     */
    private fun mapHotelEventToHotelResult(
        results: MutableList<SavedHotelResult>,
        priceUpdateState: TripState?,
        hotelEvent: EventDetails,
        activeTripId: String?,
    ) {
        if (priceUpdateState == null || !priceUpdateState.isPollResponseValid(hotelEvent.tripEventId)) {
            val hotelDetailsResult = HotelDetailsResult(hotelEvent as HotelDetails)
            results.add(
                SavedHotelResult(
                    result = hotelDetailsResult,
                    searchId = null,
                    tripId = activeTripId,
                    tripEventId = hotelEvent.tripEventId,
                    isExpired = hotelEvent.isExpired,
                    approvalInfo = hotelEvent.approvalInfo,
                    roomDescription = (hotelEvent as? HotelDetails)?.roomDescription,
                    eventPolicies = (hotelEvent as? HotelDetails)?.policies,
                ),
            )
        } else {
            // The cast relies on isPollResponseValid having passed for this id. A missing or
            // non-hotel response would throw here. tripEventId is then taken from the poll
            // response rather than the event.
            val pollResponse = priceUpdateState.pollResponseByTripEventId[hotelEvent.tripEventId] as HotelPollResponse
            results.addAll(
                pollResponse.rawResults.map { hotelSearchResult ->
                    SavedHotelResult(
                        result = hotelSearchResult,
                        searchId = pollResponse.searchId,
                        tripId = activeTripId,
                        tripEventId = pollResponse.tripEventId,
                        isExpired = false,
                        approvalInfo = hotelEvent.approvalInfo,
                        roomDescription = (hotelEvent as? HotelDetails)?.roomDescription,
                        eventPolicies = (hotelEvent as? HotelDetails)?.policies,
                    )
                },
            )
        }
    }

    /**
     * Single-result variant used by mapCartItems. With a valid poll response it keeps only the
     * first raw result, and first() throws NoSuchElementException when rawResults is empty.
     */
    private fun mapHotelEventToHotelResult(
        priceUpdateState: TripState?,
        hotelEvent: HotelDetails,
        activeTripId: String?,
    ): SavedHotelResult {
        return if (priceUpdateState == null || !priceUpdateState.isPollResponseValid(hotelEvent.tripEventId)) {
            val hotelDetailsResult = HotelDetailsResult(hotelEvent)
            SavedHotelResult(
                result = hotelDetailsResult,
                searchId = null,
                tripId = activeTripId,
                tripEventId = hotelEvent.tripEventId,
                isExpired = hotelEvent.isExpired,
                approvalInfo = hotelEvent.approvalInfo,
                roomDescription = hotelEvent.roomDescription,
                eventPolicies = hotelEvent.policies,
            )
        } else {
            val pollResponse = priceUpdateState.pollResponseByTripEventId[hotelEvent.tripEventId] as HotelPollResponse
            SavedHotelResult(
                result = pollResponse.rawResults.first(),
                searchId = pollResponse.searchId,
                tripId = activeTripId,
                tripEventId = pollResponse.tripEventId,
                isExpired = false,
                approvalInfo = hotelEvent.approvalInfo,
                roomDescription = hotelEvent.roomDescription,
                eventPolicies = hotelEvent.policies,
            )
        }
    }
}
