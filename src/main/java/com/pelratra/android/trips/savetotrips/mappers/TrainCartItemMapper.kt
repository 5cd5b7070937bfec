/*
 * Turns saved train transit details into cart adapter rows, one group per item, in input order.
 * buildRequest converts each item into a flight-style streaming search request for a single adult.
 * It makes one request leg per transit leg. buildSavedTrainResultViewModel wraps price, legs,
 * badge and that request into a SavedTrainResultUiModel. mapCartItems ties the two together, flags
 * the last item, and passes a SavedGroupBundle to the TripGroupItemMapper; its search,
 * expired-removal and delete actions dispatch through the train dispatcher.
 */
package com.pelratra.android.trips.savetotrips.mappers

import android.content.Context
import app.ixmetra.card.SavedTripItemModel
import com.pelratra.android.R
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.businesstrip.BusinessBadgeViewModelFactory
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.savetotrips.SavedToTripCommand
import app.datetime.DateTimeUtils
import dispatch.ActionDispatcher
import saved.trains.ui.SavedTrainResultUiModel
import search.results2.PageSource
import app.settings.ApplicationSettings

class TrainCartItemMapper(
    private val context: Context,
    private val businessBadgeHelper: BusinessBadgeViewModelFactory,
    private val savedItemsGroupFactory: TripGroupItemMapper,
    private val applicationSettings: ApplicationSettings,
) {

    /**
     * Each leg's date is the first segment's departure timestamp, parsed as a zoned date-time and
     * reduced to its local date. A 23:30 departure at +02:00 therefore keeps that local calendar
     * day, not the UTC one. The date option is always EXACT.
     */
    private fun buildRequest(details: TransitDetails): StreamingFlightSearchRequest {
        // The traveller count is fixed at one adult whatever the saved item held; the request's
        // total later feeds groupPtc.
        val ptcParams = PTCParams.singleAdult()
        return StreamingFlightSearchRequest(
            ptcParams,
            details.cabinClass,
            details.legs.map { trainLeg ->
                val firstLegSegment = trainLeg.firstSegment
                // Intermediate stops are dropped: a leg with segments A to B and B to C becomes a
                // single A to C request leg.
                val lastLegSegment = trainLeg.lastSegment
                // The city code fills both the airport code and the primary form field, the place
                // name fills display and secondary text, and nearby airports are switched off.
                StreamingFlightSearchRequestLeg(
                    FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                        .setAirportCode(firstLegSegment.departurePlace.cityCode)
                        .setDisplayName(firstLegSegment.departurePlace.name)
                        .setSearchFormPrimary(firstLegSegment.departurePlace.cityCode)
                        .setSearchFormSecondary(firstLegSegment.departurePlace.name)
                        .setIncludeNearbyAirports(false)
                        .build(),
                    FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                        .setAirportCode(lastLegSegment.arrivalPlace.cityCode)
                        .setDisplayName(lastLegSegment.arrivalPlace.name)
                        .setSearchFormPrimary(lastLegSegment.arrivalPlace.cityCode)
                        .setSearchFormSecondary(lastLegSegment.arrivalPlace.name)
                        .setIncludeNearbyAirports(false)
                        .build(),
                    DateTimeUtils.parseZonedDateTime(firstLegSegment.departureTimestamp).toLocalDate(),
                    DatePickerFlexibleDateOption.EXACT,
                )
            },
            PageSource.RESULTS_PAGE,
        )
    }

    /**
     * Builds the row model for one item: isFinal picks the background, and resultPosition is the
     * item's index in the cart list.
     */
    private fun buildSavedTrainResultViewModel(
        transitDetails: TransitDetails,
        tripId: String,
        request: StreamingFlightSearchRequest,
        isFinal: Boolean,
        resultPosition: Int,
        dispatcher: ActionDispatcher<SavedToTripCommand.Train>,
    ): AdapterItem {
        // The last item in the list gets rounded bottom corners
        val background = if (isFinal) R.drawable.bg_white_bottom_button_corner_radius else R.color.background_white

        // One leg view model per transit leg, each also given the full details.
        val transitLegs = transitDetails.legs.map { leg -> TransitLegItemViewModel(context, transitDetails, leg) }

        // The displayed price is the rounded total for all travellers in the item's own currency
        // code, not the cart's currency code.
        val displayPrice = PriceDisplayMode.getRoundedPriceDisplay(
            context,
            transitDetails.priceForAllTravelers,
            transitDetails.currencyCode,
        )
        val businessTripBadge = businessBadgeHelper.createBusinessBadgeViewModel(context, transitDetails.approvalInfo)
        // The airline name serves as both the carrier label and the badge message.
        val badgeMessage = transitDetails.airlineName
        // The boolean argument after the remove-button text is true only when isPwCCartEnabled is
        // off.
        return SavedTrainResultUiModel(
            background,
            displayPrice,
            transitLegs,
            null,
            false,
            transitDetails.airlineName,
            badgeMessage,
            R.style.AirlineName,
            PriceAlertIcon.SAVED_SEARCH_DETAIL.icon,
            context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message),
            !applicationSettings.isPwCCartEnabled,
            businessTripBadge,
            transitDetails,
            resultPosition,
            tripId,
            request,
            dispatcher,
        )
    }

    /**
     * foldIndexed supplies the index used both for last-item detection and as resultPosition;
     * empty input yields an empty list.
     */
    fun mapCartItems(
        items: List<TransitDetails>,
        cartContext: CartSavedItemContext,
    ): List<AdapterItem> = items.foldIndexed(
        mutableListOf<AdapterItem>(),
        { index, saveToTripsItems, transitDetails ->
            val isLatestSearch = items.lastIndex == index
            val request = buildRequest(transitDetails)

            // The row model and the group actions use the same request, so a search from either
            // starts from identical parameters.
            val resultModel = buildSavedTrainResultViewModel(
                transitDetails,
                cartContext.activeTripId,
                request,
                isLatestSearch,
                index,
                cartContext.interactionBundle.trainDispatcher,
            )
            // The accessibility label uses the flight title string with the request's origin and
            // destination primary values.
            val assistiveAccessibilityText = context.getString(
                R.string.SAVE_TO_TRIPS_FLIGHT_TITLE,
                request.origin.searchFormPrimary,
                request.destination.searchFormPrimary,
            )
            // Unlike transfers, the end date is request.returnDate, and groupPtc carries the
            // request's total traveller count.
            saveToTripsItems.add(
                savedItemsGroupFactory.create(
                    SavedGroupBundle(
                        SavedItemType.TRAIN,
                        listOf(resultModel),
                        transitDetails.isExpired,
                        assistiveAccessibilityText,
                        request.departureDate,
                        request.returnDate,
                        cartContext.currencyCode,
                        groupIcon = R.drawable.ic_brivelio_arrow_forward,
                        groupMenuRes = R.menu.shoppingcart_item_menu,
                        groupPtc = SavedTripItemModel.GroupPtc(totalPtc = request.ptcParams.total),
                        runSearchForGroupAction = {
                            cartContext.interactionBundle.trainDispatcher.dispatch(
                                SavedToTripCommand.Train.SearchClicked(
                                    request,
                                ),
                            )
                        },
                        removeGroupAction = {
                            cartContext.interactionBundle.trainDispatcher.dispatch(
                                SavedToTripCommand.Train.ExpiredItemRemoved(
                                    transitDetails.tripEventId,
                                ),
                            )
                        },
                        onMenuItemClickedAction = { menuItemId ->
                            when (menuItemId) {
                                // Delete sends the active trip id and this item's tripEventId; any
                                // other menu id returns false.
                                R.id.deleteItem -> {
                                    cartContext.interactionBundle.trainDispatcher.dispatch(
                                        SavedToTripCommand.Train.DeleteItem(cartContext.activeTripId, transitDetails.tripEventId),
                                    )
                                    // Returning true marks the delete click as handled.
                                    return@SavedGroupBundle true
                                }

                                else -> return@SavedGroupBundle false
                            }
                        },
                    ),
                ),
            )
            // The same accumulator is passed on, so groups keep the input order.
            return@foldIndexed saveToTripsItems
        },
    )
}
