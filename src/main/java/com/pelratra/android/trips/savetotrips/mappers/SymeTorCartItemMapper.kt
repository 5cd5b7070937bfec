/*
 * Turns saved SymeTor transfer details into cart adapter rows, one group per transfer, in input
 * order; empty input gives an empty list. For each transfer it derives a ground-transfer search
 * request and wraps the transfer in a SymeTorResultModel with an approval badge. It then hands a
 * SavedGroupBundle to the TripGroupItemMapper. The group's search, expired-removal and menu-delete
 * callbacks all dispatch through the cart context's transfer dispatcher, each capturing that
 * item's own request and tripEventId.
 */
package com.pelratra.android.trips.savetotrips.mappers

import android.content.Context
import app.ixmetra.card.SymeTorResultModel
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.businesstrip.BusinessBadgeViewModelFactory
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.trips.models.details.events.SymeTorDetails
import com.pelratra.android.trips.savetotrips.SavedToTripCommand
import transfers.GroundTransferSearchRequestMapper

class SymeTorCartItemMapper(
    private val context: Context,
    private val businessBadgeHelper: BusinessBadgeViewModelFactory,
    private val savedItemsGroupFactory: TripGroupItemMapper,
    private val priceFormatter: PriceFormatter,
) {

    /**
     * Builds the approval badge from the transfer's approvalInfo; mapCartItems calls it once per
     * transfer.
     */
    private fun createBusinessTripBadgeViewModel(symeTorDetail: SymeTorDetails): ApprovalBadgeState =
        businessBadgeHelper.createBusinessBadgeViewModel(context, symeTorDetail.approvalInfo)

    /**
     * Folds into one mutable accumulator and appends exactly one group per transfer. The lambda's
     * items parameter shadows the input list, so add targets the accumulator, not the input.
     */
    fun mapCartItems(
        items: List<SymeTorDetails>,
        cartContext: CartSavedItemContext,
    ): List<AdapterItem> = items.fold(
        mutableListOf<AdapterItem>(),
        { items, transfer ->
            val request = GroundTransferSearchRequestMapper.toSearchRequest(transfer, false)
            // The same transfer dispatcher goes to the result model and to every group action
            // below, so row and group commands share one channel.
            val resultModel = SymeTorResultModel(
                transfer,
                priceFormatter,
                createBusinessTripBadgeViewModel(transfer),
                request,
                cartContext.interactionBundle.transferDispatcher,
            )
            // The accessibility label fills the car title string with the request's departure and
            // destination primary form values.
            val assistiveAccessibilityText = context.getString(
                R.string.SAVE_TO_TRIPS_CAR_TITLE,
                request.departure.searchFormPrimary,
                request.destination.searchFormPrimary,
            )

            // Both date slots of the bundle receive request.departureDate, so start and end are
            // the same value.
            items.add(
                savedItemsGroupFactory.create(
                    SavedGroupBundle(
                        SavedItemType.TRANSFER,
                        listOf(resultModel),
                        transfer.isExpired,
                        assistiveAccessibilityText,
                        request.departureDate,
                        request.departureDate,
                        cartContext.currencyCode,
                        groupMenuRes = R.menu.shoppingcart_item_menu,
                        runSearchForGroupAction = {
                            cartContext.interactionBundle.transferDispatcher.dispatch(
                                SavedToTripCommand.SymeTor.SearchClicked(
                                    request,
                                ),
                            )
                        },
                        removeGroupAction = {
                            cartContext.interactionBundle.transferDispatcher.dispatch(
                                SavedToTripCommand.SymeTor.ExpiredItemRemoved(
                                    transfer.tripEventId,
                                ),
                            )
                        },
                        onMenuItemClickedAction = { menuItemId ->
                            when (menuItemId) {
                                // Only deleteItem is handled and returns true; any other menu id
                                // returns false.
                                R.id.deleteItem -> {
                                    // A delete needs both the active trip id from the cart context
                                    // and this transfer's tripEventId.
                                    cartContext.interactionBundle.transferDispatcher.dispatch(
                                        SavedToTripCommand.SymeTor.DeleteItem(
                                            cartContext.activeTripId,
                                            transfer.tripEventId,
                                        ),
                                    )
                                    return@SavedGroupBundle true
                                }

                                else -> return@SavedGroupBundle false
                            }
                        },
                    ),
                ),
            )
            // Returning the accumulator passes the same list on to the next transfer.
            return@fold items
        },
    )
}
