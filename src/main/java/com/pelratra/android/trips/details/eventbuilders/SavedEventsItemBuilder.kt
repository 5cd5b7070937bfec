/*
 * Builds the one cart-checkout timeline entry for a fragment's group of saved events. build looks
 * up the group's event details, counts saved-but-unbooked flights and cars, and turns each detail
 * into a typed saved item through toSavedEventItem. It then wraps those items in a
 * CartCheckoutItem with a divider and a checkout click handler, and passes it to the price
 * updater. A checkout click may first show an approval warning. proceedToCheckout then resolves
 * the checkout path on the io scheduler, and on the main scheduler dispatches either a
 * CheckoutAction through CheckoutUrlConsumer or an error snackbar.
 */
package com.pelratra.android.trips.details.eventbuilders

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerFactory
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.UrlResolver
import com.pelratra.android.core.util.autoDispose
import com.pelratra.android.core.util.RxErrorHandlers.rx3LogExceptions
import com.pelratra.android.core.util.toLifecycleOwner
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.elvavo.results.details.common.ApprovalDialogHelper
import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.details.TripDetailsAction
import com.pelratra.android.trips.details.TripPriceUpdater
import com.pelratra.android.trips.details.TripProgressStep
import com.pelratra.android.trips.details.items.timeline.CartCheckoutItem
import com.pelratra.android.trips.details.items.timeline.SavedActivityItem
import com.pelratra.android.trips.details.items.timeline.SavedCarItem
import com.pelratra.android.trips.details.items.timeline.SavedEventItem
import com.pelratra.android.trips.details.items.timeline.SavedFlightItem
import com.pelratra.android.trips.details.items.timeline.SavedHotelItem
import com.pelratra.android.trips.details.items.timeline.SavedTrainItem
import com.pelratra.android.trips.details.items.timeline.TimelineItem
import com.pelratra.android.trips.model.SavedType
import com.pelratra.android.trips.model.SavedTypes
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.savetotrips.TimelineCartAlertItem as CartAlertItem
import com.pelratra.android.trips.savetotrips.SaveToTripsAction
import dispatch.ActionDispatcher
import io.reactivex.rxjava3.functions.Consumer
import schedulers.SchedulersProvider

class SavedEventsItemBuilder(
    private val i18NUtils: I18NUtils,
    private val urlUtils: UrlResolver,
    private val schedulerProvider: SchedulersProvider,
    private val itemDecorationFactory: DividerFactory,
    private val priceUpdater: TripPriceUpdater,
    private val requestTripApprovalDialogHelper: ApprovalDialogHelper,
    private val lockedDownApprovalHelper: LockedDownApprovalHelper,
) : EventBuilder {

    /**
     * Returns null for any saved type other than the five handled here, and build drops those
     * details from the cart.
     */
    private fun toSavedEventItem(eventDetails: EventDetails, dispatcher: ActionDispatcher<TripDetailsAction>): SavedEventItem? {
        // The listener captures this eventDetails, so each row's click dispatches
        // TripDetailsCartItemClicked for its own event together with the response and step the row
        // supplies.
        val onItemClickListener: (StreamingPollResponse, TripProgressStep) -> Unit = { response, progressStep ->
            SaveToTripsAction.TripDetailsCartItemClicked(eventDetails, response, progressStep).also {
                dispatcher.dispatch(TripDetailsAction.ExecuteSaveToTripsAction(it))
            }
        }
        return when (val savedType = SavedTypes.getSavedType(eventDetails)) {
            is SavedType.Activity -> SavedActivityItem(savedType.event, onItemClickListener)
            is SavedType.Car -> SavedCarItem(savedType.event, onItemClickListener)
            is SavedType.Flight -> SavedFlightItem(savedType.event, onItemClickListener)
            is SavedType.Hotel -> SavedHotelItem(savedType.event, onItemClickListener)
            is SavedType.Train -> SavedTrainItem(savedType.event, onItemClickListener)
            else -> null
        }
    }

    /**
     * Always returns a list holding exactly one CartCheckoutItem, even when no saved details
     * resolve, in which case the item is built with no rows.
     */
    override fun build(context: TimelineItemCreationContext): List<TimelineItem> {
        val dispatcher = context.dispatcher
        var repeatedType = 0

        // Resolves the fragment's saved group ids against the trip's full list of event details.
        val allSavedEventDetailsList = TripEventUtils.getEventDetailsList(
            context.eventFragment.savedGroupEventIds,
            context.tripDetails.eventDetails,
        )

        allSavedEventDetailsList.forEach {
            val isSavedAndNotBooked = it.isSavedAndNotBooked
            // Only details that are saved and not yet booked count toward repeatedType.
            if (isSavedAndNotBooked) {
                when (SavedTypes.getSavedType(it)) {
                    is SavedType.Flight, is SavedType.Car -> repeatedType++
                    else -> { }
                }
            }
        }

        // Flights and cars count together: one saved flight plus one saved car gives repeatedType
        // 2, so this is true, the cart is disabled and the alert is added.
        val hasMultipleFlights = repeatedType > 1

        val cartCheckoutPath = context.tripDetails.cartCheckoutPath
        // Example: a null or empty cartCheckoutPath disables the cart even when there is only one
        // flight.
        val isCartEnabled = !cartCheckoutPath.isNullOrEmpty() && !hasMultipleFlights
        val onClickListener = View.OnClickListener { view: View ->
            if (lockedDownApprovalHelper.isLockedDownApproval()) {
                val unApprovedCartItems = allSavedEventDetailsList
                    .filter { it.approvalStatus != null && it.approvalStatus !== TripApprovalDetails.ApprovalState.APPROVED }

                // Details with a null approvalStatus never count as unapproved here.
                if (unApprovedCartItems.isNotEmpty()) {
                    // The first argument is true only when every saved detail is unapproved. The
                    // lambda resumes checkout if the dialog calls it back.
                    requestTripApprovalDialogHelper.showCartApprovalWarningDialog(unApprovedCartItems.size == allSavedEventDetailsList.size, context.context) {
                        proceedToCheckout(context)
                    }
                    // Returning here means checkout happens only through the dialog's callback.
                    return@OnClickListener
                }
            }
            proceedToCheckout(context)
        }
        // The multiple-items alert, when present, comes first, followed by the saved items in the
        // order of the details list.
        val savedEventItems = buildList {
            if (hasMultipleFlights) {
                add(CartAlertItem(i18NUtils.getString(R.string.CART_ALERT_MULTIPLE_FLIGHT_ITEMS)))
            }
            allSavedEventDetailsList.forEach {
                toSavedEventItem(it, dispatcher)?.also(::add)
            }
        }

        val decorations = listOf(
            itemDecorationFactory.createDrawableDivider(context.context, R.drawable.divider_with_margin, true, false)
        )
        val cartCheckoutItem = CartCheckoutItem(savedEventItems, decorations, isCartEnabled, onClickListener)
        // A null response list is passed on as an empty list.
        priceUpdater.updatePrice(
            item = cartCheckoutItem,
            priceUpdateStatus = context.priceUpdateStatus,
            priceUpdateResponses = context.priceUpdateResponses.orEmpty(),
        )

        return listOf(cartCheckoutItem)
    }

    /**
     * Does nothing when the trip has no cartCheckoutPath.
     */
    private fun proceedToCheckout(context: TimelineItemCreationContext) {
        val checkoutURL = context.tripDetails.cartCheckoutPath
        if (checkoutURL != null) {
            // The URL is generated on the io scheduler and the result is observed on the main
            // scheduler, so both the success dispatch and the error dispatch happen on main.
            val disposable = urlUtils.generateCompleteURL(checkoutURL)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(
                    CheckoutUrlConsumer(context),
                    rx3LogExceptions {
                        // On failure, the user sees a localized checkout-error snackbar through
                        // the dispatcher.
                        val snackbarMessage = i18NUtils.getString(R.string.SHOPPING_CART_CHECKOUT_ACTION_ERROR)
                            .let(::SnackbarMessage)
                        context.dispatcher.dispatch(TripDetailsAction.ShowSaveToTripActionMessage(snackbarMessage))
                    },
                )
            // The subscription is tied to a lifecycle owner only when the Context yields one.
            context.context.toLifecycleOwner()?.also { disposable.autoDispose(it) }
        }
    }

    /**
     * Wraps a resolved checkout URL in a CheckoutAction, passing the flag true, and dispatches it
     * as an ExecuteSaveToTripsAction.
     */
    private class CheckoutUrlConsumer internal constructor(
        private val context: TimelineItemCreationContext,
    ) : Consumer<String> {
        override fun accept(checkoutUrl: String) {
            context.dispatcher.dispatch(TripDetailsAction.ExecuteSaveToTripsAction(SaveToTripsAction.CheckoutAction(checkoutUrl, true)))
        }
    }
}
