/*
 * Turns saved flights into adapter rows wrapped in groups, for a saved-items drawer and for a
 * cart. One drawer entry point keeps the live search results whose ids are in the saved list and
 * puts them in a single group. The other drawer entry point groups stored TransitDetails by a
 * search request rebuilt from each flight, and computes a minimum price for each group.
 * mapCartItems gives every saved flight a group of its own with a cart menu. A row is a
 * FlightSearchResultRowViewModel when live results or a valid poll response exist; otherwise it is
 * a StreamingFlightResultItem built from the stored details.
 */
package com.pelratra.android.trips.savetotrips.mappers

import android.content.Context
import app.ixmetra.card.SavedTripItemModel
import app.datetime.DateTimeUtils
import app.settings.ApplicationSettings
import app.elvavo.listitem.FlightSearchResultRowViewModel
import app.elvavo.listitem.StreamingFlightResultItem
import com.pelratra.android.AppResources
import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.businesstrip.BusinessBadgeViewModelFactory
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.elvavo.model.flight.FlightPollResponse
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.savetotrips.FlightSearchInfoFactory
import com.pelratra.android.trips.savetotrips.SavedItemActions.FlightSavedItemActions
import com.pelratra.android.trips.savetotrips.SearchInfo
import java.math.BigDecimal
import search.results2.PageSource

/**
 * Keeps no mutable state of its own. Every collaborator is injected, and the same request rebuilt
 * by getSearchRequestFrom feeds grouping, titles, dates, icons and the passenger count.
 */
class FlightSavedItemsMapper(private val context: Context,
                             private val loginController: LoginController,
                             private val appSettings: ApplicationSettings,
                             private val businessBadgeHelper: BusinessBadgeViewModelFactory,
                             private val savedItemsGroupFactory: TripGroupItemMapper,
                             private val bundleFactory: FlightSearchInfoFactory,
                             private val appConfig: AppFeatureConfig) : FlightMapper {
    /**
     * Returns an empty list when the bundle is null or when no result id matches. Otherwise it
     * returns exactly one group, built through savedItemsGroupFactory.
     */
    override fun mapSavedDrawerItems(currencyCode: String, searchResultBundle: SearchInfo.FlightSearchInfo?, savedResultIds: List<String>, interactionBundle: FlightSavedItemActions): List<AdapterItem> {
        return if (searchResultBundle == null) {
            emptyList()
        } else {
            val request = searchResultBundle.request
            val flightSavedItems: MutableList<MergedFlightSearchResult>
            // filterTo keeps the order of searchResultBundle.results, not the order of
            // savedResultIds. A result id repeated in results yields one row per copy, and
            // contains scans the id list once for each result.
            flightSavedItems = searchResultBundle.results.filterTo(mutableListOf()) { savedResultIds.contains(it.resultId) }
            flightSavedItems
                    .asSequence()
                    .mapIndexed { index: Int, result: MergedFlightSearchResult ->
                        val isLastItem = index == flightSavedItems.lastIndex
                        // The position is taken from savedResultIds, not from the filtered list.
                        // For example, with saved ids [b, a] and results [a, b], row a is first in
                        // the group but gets position 1. Because of the filter above, the position
                        // can't be -1.
                        val savedIdPosition: Int = savedResultIds.indexOf(result.resultId)

                        // These rows never carry approvalInfo, so FlightSearchResultInfoBundle
                        // uses its null default here.
                        createFlightSearchResultItem(searchResultBundle, FlightSearchResultInfoBundle(result, result.resultId, isLastItem, savedIdPosition), interactionBundle)
                    }.toList()
                    .takeIf { it.isNotEmpty() }?.let {
                        // minPrice is fixed at BigDecimal.ZERO on this path. The title, dates,
                        // icon and passenger total all come from the live request, not from a
                        // rebuilt one.
                        listOf(
                                savedItemsGroupFactory.create(SavedGroupBundle(
                                        savedItemType = SavedItemType.FLIGHT,
                                        items = it,
                                        groupTitle = getGroupTitle(context, request.origin.searchFormPrimary, request.destination.searchFormPrimary),
                                        startDate = request.departureDate,
                                        endDate = request.returnDate,
                                        minPrice = BigDecimal.ZERO,
                                        currencyCode = currencyCode,
                                        groupIcon = getFlightTypeIcon(request.tripType),
                                        groupPtc = SavedTripItemModel.GroupPtc(totalPtc = request.ptcParams.total)))
                        )
                    } ?: emptyList()
        }
    }

    /**
     * Grouping relies on the equality of StreamingFlightSearchRequest, so two flights share a
     * group only when their rebuilt requests compare equal. groupBy keeps groups in order of first
     * occurrence, and a group whose created content is empty is dropped by takeIf and
     * filterNotNull.
     */
    override fun mapSavedDrawerItems(activeTripId: String, savedFlights: List<TransitDetails>, priceUpdateState: TripState?, currencyCode: String, interactionBundle: FlightSavedItemActions): List<AdapterItem> = savedFlights
            .groupBy { getSearchRequestFrom(it) }
            .map { (request, flights) ->
                val minPrice = flights.fold(BigDecimal(Int.MAX_VALUE)) { nextPrice: BigDecimal, event: TransitDetails ->
                    val eventId = event.tripEventId

                    // For an event with a valid poll response, the price is the total of the
                    // cheapest provider of the first raw result. When that provider is null,
                    // nextPrice is passed through, so the flight leaves the minimum unchanged. No
                    // try surrounds the cast or first() here.
                    if (priceUpdateState?.isPollResponseValid(eventId) == true) {
                        // The cast assumes the stored poll response is a FlightPollResponse. A
                        // response of another type throws ClassCastException.
                        val flightPollResponse = priceUpdateState.pollResponseByTripEventId[eventId] as FlightPollResponse
                        nextPrice.min(flightPollResponse.rawResults.first().cheapestProvider?.totalPrice ?: nextPrice)
                    } else {
                        nextPrice.min(event.priceForAllTravelers)
                    }
                }
                // isLastItem is measured within the group, but the row position is
                // savedFlights.indexOf, which is the first equal element in the whole input. The
                // group counts as expired only when every flight in it is expired, and removing
                // the group passes all of the group's trip event ids.
                savedItemsGroupFactory.create(SavedGroupBundle(
                        savedItemType = SavedItemType.FLIGHT,
                        items = flights.mapIndexed { index: Int, transitDetails: TransitDetails -> createFlightSavedResultItem(activeTripId, priceUpdateState, FlightSavedItemInfoBundle(transitDetails, index == flights.lastIndex, savedFlights.indexOf(transitDetails)), currencyCode, interactionBundle) },
                        isExpired = flights.all(EventDetails::isExpired),
                        startDate = request.departureDate,
                        endDate = request.returnDate,
                        minPrice = minPrice,
                        currencyCode = currencyCode,
                        groupIcon = getFlightTypeIcon(request.tripType),
                        runSearchForGroupAction = { v -> interactionBundle.runSearchForGroupAction(v, request) },
                        removeGroupAction = { interactionBundle.removeGroupAction(flights.map { transitDetails -> transitDetails.tripEventId }) },
                        groupPtc = SavedTripItemModel.GroupPtc(totalPtc = request.ptcParams.total),
                        groupTitle = getGroupTitle(context, request.origin.searchFormPrimary, request.destination.searchFormPrimary)))
                        .takeIf { it.content.isNotEmpty() }
            }.filterNotNull()

    /**
     * The badge state is derived only from the flight's approvalInfo, through the injected badge
     * factory.
     */
    private fun createBusinessTripBadgeViewModel(transitDetails: TransitDetails): ApprovalBadgeState = businessBadgeHelper.createBusinessBadgeViewModel(context, transitDetails.approvalInfo)

    /**
     * Picks the row type for one saved flight. A valid poll response leads to a search-result row
     * rebuilt from the poll. Without one, the row shows the stored details along with a request
     * rebuilt from them.
     */
    private fun createFlightSavedResultItem(activeTripId: String, tripState: TripState?, flightSavedItemInfoBundle: FlightSavedItemInfoBundle, currencyCode: String, interactionBundle: FlightSavedItemActions): AdapterItem {
        val transitDetails = flightSavedItemInfoBundle.transitDetails
        return if (tripState?.isPollResponseValid(transitDetails.tripEventId) == true) {
            createFlightSavedResultItemFromPollResponse(tripState, currencyCode, flightSavedItemInfoBundle, interactionBundle, activeTripId)
        } else {
            StreamingFlightResultItem(context,
                    details = transitDetails,
                    request = getSearchRequestFrom(transitDetails),
                    tripId = activeTripId,
                    isLastItemInGroup = flightSavedItemInfoBundle.isLastItem,
                    resultPosition = flightSavedItemInfoBundle.resultPosition,
                    businessTripBadgeViewModel = createBusinessTripBadgeViewModel(transitDetails),
                    isPwCCartEnabled = appSettings.isPwCCartEnabled,
                    onItemClicked = interactionBundle.onSavedItemClicked,
                    deleteSavedEvent = interactionBundle.onSavedBadgeClicked)
        }
    }

    /**
     * The saved item's resultId is kept instead of an id from the poll, and approvalInfo is
     * forwarded so the row can show the approval badge.
     */
    private fun createFlightSavedResultItemFromPollResponse(tripState: TripState, currencyCode: String, flightSavedItemInfoBundle: FlightSavedItemInfoBundle, interactionBundle: FlightSavedItemActions, activeTripId: String): AdapterItem {
        val transitDetails = flightSavedItemInfoBundle.transitDetails
        // Only IllegalArgumentException is caught. A ClassCastException from the cast or a
        // NoSuchElementException from first() on empty rawResults still propagates to the caller.
        return try {
            val flightPollResponse = tripState.pollResponseByTripEventId[transitDetails.tripEventId] as FlightPollResponse
            val flightResult = flightPollResponse.rawResults.first()
            // bundleFactory turns the poll response into search info, which supplies the search
            // id, request, price options and search state used by createFlightSearchResultItem.
            val searchResultBundle: SearchInfo.FlightSearchInfo = bundleFactory.create(flightPollResponse, currencyCode)
            createFlightSearchResultItem(
                    searchResultBundle = searchResultBundle,
                    flightSearchResultInfoBundle = FlightSearchResultInfoBundle(
                            mergedFlightResult = MergedFlightSearchResult(
                                    flightPollResponse,
                                    flightResult,
                                    currencyCode
                            ),
                            resultId = transitDetails.resultId,
                            isLastItem = flightSavedItemInfoBundle.isLastItem,
                            resultPosition = flightSavedItemInfoBundle.resultPosition,
                            approvalInfo = transitDetails.approvalInfo
                    ),
                    interactionBundle = interactionBundle
            )
        } catch (e: IllegalArgumentException) {
            // After logging, the fallback builds the same kind of StreamingFlightResultItem as the
            // branch without a valid poll response, using the same arguments.
            Logger.crashlytics(e)
            val request: StreamingFlightSearchRequest = getSearchRequestFrom(transitDetails)
            val isLastItem = flightSavedItemInfoBundle.isLastItem
            val savedItemPosition = flightSavedItemInfoBundle.resultPosition
            val approvalBadgeState = createBusinessTripBadgeViewModel(transitDetails)
            val isPwcCartEnabled = appSettings.isPwCCartEnabled

            StreamingFlightResultItem(context = context,
                    details = transitDetails,
                    request = request,
                    tripId = activeTripId,
                    isLastItemInGroup = isLastItem,
                    resultPosition = savedItemPosition,
                    businessTripBadgeViewModel = approvalBadgeState,
                    isPwCCartEnabled = isPwcCartEnabled,
                    onItemClicked = interactionBundle.onSavedItemClicked,
                    deleteSavedEvent = interactionBundle.onSavedBadgeClicked)
        }
    }

    /**
     * The arguments are positional, so their order must match the FlightSearchResultRowViewModel
     * constructor. The literal true is passed for every row. Clicks go to onSearchResultClicked,
     * while streaming rows use onSavedItemClicked.
     */
    private fun createFlightSearchResultItem(searchResultBundle: SearchInfo.FlightSearchInfo, flightSearchResultInfoBundle: FlightSearchResultInfoBundle, interactionBundle: FlightSavedItemActions): AdapterItem = FlightSearchResultRowViewModel(
            loginController,
            context,
            searchResultBundle.searchId,
            flightSearchResultInfoBundle.resultId,
            true,
            searchResultBundle.request,
            flightSearchResultInfoBundle.mergedFlightResult,
            searchResultBundle.currencyCode,
            searchResultBundle.priceOptionsFlights,
            flightSearchResultInfoBundle.isLastItem,
            flightSearchResultInfoBundle.resultPosition,
            searchResultBundle.searchState,
            appConfig.Feature_Apps_Redesigned_Share_Save_CTA(),
            flightSearchResultInfoBundle.approvalInfo,
            interactionBundle.onSearchResultClicked,
            interactionBundle.onSavedBadgeClicked)

    /**
     * Only a round trip gets the swap icon. One-way and every other trip type fall back to the
     * forward arrow.
     */
    private fun getFlightTypeIcon(tripType: StreamingFlightSearchRequest.TripType): Int = when (tripType) {
        StreamingFlightSearchRequest.TripType.ONEWAY -> AppResources.DrawableResources.ic_brivelio_arrow_forward
        StreamingFlightSearchRequest.TripType.ROUNDTRIP -> AppResources.DrawableResources.ic_brivelio_swap
        else -> AppResources.DrawableResources.ic_brivelio_arrow_forward
    }

    /**
     * Inserts the origin and destination into the title string. For rebuilt requests these are
     * airport codes, because getSearchRequestFrom sets searchFormPrimary to the code.
     */
    private fun getGroupTitle(context: Context, origin: String, destination: String): CharSequence {
        return context.getString(AppResources.StringResources.SAVE_TO_TRIPS_FLIGHT_TITLE, origin, destination)
    }

    /**
     * The rebuilt request is always a single adult, with exact dates, nearby airports off and
     * PageSource.RESULTS_PAGE, whatever the original booking had. That is why groups of stored
     * flights report the single-adult passenger total.
     */
    private fun getSearchRequestFrom(transitDetails: TransitDetails): StreamingFlightSearchRequest =
            StreamingFlightSearchRequest(
                    PTCParams.singleAdult(),
                    transitDetails.cabinClass,
                    transitDetails.legs.map {
                        // Each leg collapses to its end points. For example, a leg of JFK to ORD
                        // to SFO becomes a JFK to SFO leg, so connections do not affect grouping.
                        val firstTravelSegment = it.firstSegment
                        val lastTravelSegment = it.lastSegment
                        // The leg date is the calendar date of the first segment's departure
                        // timestamp. Display names and secondary form text come from the place
                        // names, and the primary form text comes from the airport codes.
                        StreamingFlightSearchRequestLeg(
                        FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                                .setAirportCode(firstTravelSegment.departureAirportCode)
                                .setDisplayName(firstTravelSegment.departurePlace.name)
                                .setSearchFormPrimary(firstTravelSegment.departureAirportCode)
                                .setSearchFormSecondary(firstTravelSegment.departurePlace.name)
                                .setIncludeNearbyAirports(false)
                                .build(),
                                FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                                        .setAirportCode(lastTravelSegment.arrivalAirportCode)
                                        .setDisplayName(lastTravelSegment.arrivalPlace.name)
                                        .setSearchFormPrimary(lastTravelSegment.arrivalAirportCode)
                                        .setSearchFormSecondary(lastTravelSegment.arrivalPlace.name)
                                        .setIncludeNearbyAirports(false)
                                        .build(),
                                DateTimeUtils.parseZonedDateTime(it.firstSegment
                                        .departureTimestamp).toLocalDate(),
                                DatePickerFlexibleDateOption.EXACT)
                    },
                    PageSource.RESULTS_PAGE)

    /**
     * There is no grouping here. Each flight becomes a one-row group marked as its last item, and
     * its position is its index in savedFlights.
     */
    override fun mapCartItems(savedFlights: List<TransitDetails>, cartContext: CartSavedItemContext): List<AdapterItem> {
        return savedFlights
                .mapIndexed { index: Int, transitDetails: TransitDetails ->
                    val searchRequest = getSearchRequestFrom(transitDetails)
                    // All callbacks for cart rows come from the flight interaction bundle of the
                    // cart context, not from a bundle passed in directly.
                    val interactionBundle = cartContext.interactionBundle.flightItemInteractionBundle

                    // The menu action passes null for its first two arguments, then the trip id,
                    // the event id and the index. It returns true to report the click as handled.
                    savedItemsGroupFactory.create(
                            SavedGroupBundle(
                                    savedItemType = SavedItemType.FLIGHT,
                                    items = listOf(createFlightSavedResultItem(cartContext.activeTripId, cartContext.priceUpdateState, FlightSavedItemInfoBundle(transitDetails, true, index), cartContext.currencyCode, interactionBundle)),
                                    isExpired = transitDetails.isExpired,
                                    groupTitle = getGroupTitle(context, searchRequest.origin.searchFormPrimary, searchRequest.destination.searchFormPrimary),
                                    startDate = searchRequest.departureDate,
                                    endDate = searchRequest.returnDate,
                                    currencyCode = cartContext.currencyCode,
                                    groupIcon = getFlightTypeIcon(searchRequest.tripType),
                                    groupPtc = SavedTripItemModel.GroupPtc(totalPtc = searchRequest.ptcParams.total),
                                    groupMenuRes = AppResources.MenuResources.shoppingcart_item_menu,
                                    runSearchForGroupAction = { interactionBundle.runSearchForGroupAction(it, searchRequest) },
                                    removeGroupAction = { interactionBundle.removeGroupAction(listOf(transitDetails.tripEventId)) },
                                    onMenuItemClickedAction = { _ ->
                                        interactionBundle.onSavedBadgeClicked(
                                                null,
                                                null,
                                                cartContext.activeTripId,
                                                transitDetails.tripEventId,
                                                index)
                                        true
                                    }
                            )
                    )
                }
    }

    /**
     * resultPosition is the flight's index in the caller's input list. In
     * FlightSearchResultInfoBundle, approvalInfo is set only on the poll-response path.
     */
    private data class FlightSavedItemInfoBundle(val transitDetails: TransitDetails, val isLastItem: Boolean, val resultPosition: Int)
    private data class FlightSearchResultInfoBundle(val mergedFlightResult: MergedFlightSearchResult,
                                                    val resultId: String,
                                                    val isLastItem: Boolean,
                                                    val resultPosition: Int,
                                                    val approvalInfo: ApprovalInfo2? = null)
}
