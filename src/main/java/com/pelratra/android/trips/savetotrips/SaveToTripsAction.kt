/*
 * Turns taps on the save-to-trips screens into navigation or view-model calls, one variant per
 * kind of tap, each carrying the data it needs. The host calls execute with its FragmentActivity
 * and an optional Fragment. Most variants build an Intent through a Koin-injected factory and
 * start an activity. The cart variants instead forward to selectTripBottomSheetViewModel, but only
 * when the activity implements SaveToTripsCallbacks (imported under the alias
 * SaveToTripsActivity); otherwise they do nothing. Fields using `by inject()` are resolved lazily,
 * on their first use inside execute.
 */
package com.pelratra.android.trips.savetotrips

import action.Action
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.AppResources
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorSearchFormContext
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsIntentFactory
import com.pelratra.android.elvavo.results.list.symetor.SymeTorSearchResultsWebViewActivity
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.details.TripDetailsIntentVisitor
import com.pelratra.android.trips.details.TripProgressStep
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.SymeTorDetails
import com.pelratra.android.web.UrlReportingWebViewActivity
import com.pelratra.android.web.UrlReportingWebViewActivity.UrlWebViewParams
import app.network2.NetworkInfoProvider
import com.pelratra.android.trips.savetotrips.SaveToTripsCallbacks as SaveToTripsActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Being sealed, every variant lives in this file, so a `when` over the type can be exhaustive.
 */
sealed interface SaveToTripsAction : Action {

    /**
     * Opens the details of a stay result from inside a trip, marking tripId as the active trip.
     */
    data class HotelClickedData(
        private val result: HotelSearchResult2,
        private val request: StaysSearchRequest,
        private val tripId: String
    ) : SaveToTripsAction, KoinComponent {
        /**
         * Supplies information about the calling activity, which the details screen receives as
         * callerActivityInfo.
         */
        private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor by inject()

        private val staysSearchDeepLinkIntentsFactory: StaysSearchIntentFactory by inject()

        override fun execute(
            activity: FragmentActivity,
            fragment: Fragment?
        ) {
            // starsProhibited is read off the result and passed as its own argument, next to the
            // whole result.
            val intent = staysSearchDeepLinkIntentsFactory.newIntentToCyviTixDetailsFromTrips(
                activity,
                request,
                result.starsProhibited,
                result,
                activeTripId = tripId,
                callerActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(activity)
            )
            activity.startActivity(intent)
        }
    }

    /**
     * Opens flight details in one of two ways: from a live search result, or from an existing trip
     * event identified by resultId.
     */
    class FlightItemClickedAction(
        private val request: StreamingFlightSearchRequest,
        private val bagsFeeEnabled: Boolean? = null,
        private val result: MergedFlightSearchResult? = null,
        private val resultId: String? = null,
        private val tripId: String,
    ) : SaveToTripsAction, KoinComponent {
        private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor by inject()
        private val flightDetailsIntentFactory: FlightDetailsIntentFactory by inject()

        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            // Both result and bagsFeeEnabled must be set to take the search-result path. For
            // example, a result with bagsFeeEnabled left null falls through to the trip-event path
            // and uses resultId instead.
            if (result != null && bagsFeeEnabled != null) {
                onSearchResultItemClicked(activity, lannenexActivityInfoExtractor)
            } else {
                onTripEventItemClicked(activity, lannenexActivityInfoExtractor)
            }
        }

        /**
         * The `?: false` and `!!` below can only be reached after the non-null check in execute,
         * so neither the fallback nor an exception occurs when this method is called from there.
         */
        private fun onSearchResultItemClicked(
            activity: Activity,
            lannenexActivityInfoExtractor: LannenexActivityInfoExtractor
        ) {
            activity.startActivity(
                flightDetailsIntentFactory.buildIntent(
                    activity,
                    request,
                    bagsFeeEnabled ?: false,
                    result!!,
                    null,
                    tripId,
                    lannenexActivityInfoExtractor.extractActivityInfo(activity)
                )
            )
        }

        /**
         * resultId defaults to null and is passed on unchanged, so the factory overload must
         * handle a missing id.
         */
        private fun onTripEventItemClicked(
            activity: Activity,
            lannenexActivityInfoExtractor: LannenexActivityInfoExtractor
        ) {
            activity.startActivity(
                flightDetailsIntentFactory.buildIntent(
                    activity,
                    request,
                    resultId,
                    tripId,
                    lannenexActivityInfoExtractor.extractActivityInfo(activity)
                )
            )
        }
    }

    /**
     * Asks the bottom-sheet view model to move the cart's items into a trip; the view model
     * decides which trip.
     */
    object MoveCartItemsToTripAction : SaveToTripsAction {
        override fun execute(
            activity: FragmentActivity,
            fragment: Fragment?
        ) {
            if (activity is SaveToTripsActivity) {
                activity.selectTripBottomSheetViewModel.onMoveCartItemsToTrip()
            }
        }
    }

    /**
     * Runs after a move succeeds and hands the destination trip id to the view model, which checks
     * it before making it the active trip.
     */
    data class MoveCartItemsSuccessful(private val destinationTripId: String) :
        SaveToTripsAction {
        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            if (activity is SaveToTripsActivity) {
                activity.selectTripBottomSheetViewModel.checkAndSetActiveTripId(destinationTripId)
            }
        }
    }

    /**
     * Opens the car search form prefilled from formContext. The flight, stay and SymeTor shortcuts
     * below follow the same pattern with their own builder methods.
     */
    data class OnCarShortcutClicked(private val formContext: CarSearchFormContext) :
        SaveToTripsAction, KoinComponent {
        private val searchFormIntentsFactory: SearchFormIntentBuilder by inject()

        override fun execute(
            activity: FragmentActivity,
            fragment: Fragment?
        ) {
            activity.startActivity(
                searchFormIntentsFactory.buildCarsFormIntent(
                    context = activity,
                    formContext = formContext
                )
            )
        }
    }

    data class OnFlightShortcutClicked(private val formContext: FlightSearchFormContext) :
        SaveToTripsAction, KoinComponent {
        private val searchFormIntentsFactory: SearchFormIntentBuilder by inject()

        override fun execute(
            activity: FragmentActivity,
            fragment: Fragment?
        ) {
            activity.startActivity(
                searchFormIntentsFactory.buildFlightsFormIntent(
                    context = activity,
                    formContext = formContext
                )
            )
        }
    }

    data class OnStayShortcutClicked(private val formContext: StaysSearchFormContext) :
        SaveToTripsAction, KoinComponent {
        private val searchFormIntentsFactory: SearchFormIntentBuilder by inject()

        override fun execute(
            activity: FragmentActivity,
            fragment: Fragment?
        ) {
            activity.startActivity(
                searchFormIntentsFactory.buildStaysFormIntent(
                    context = activity,
                    formContext = formContext
                )
            )
        }
    }

    /**
     * Opens the SymeTor results web view directly for the stored request, without any injected
     * factory.
     */
    data class SymeTorItemClickedData(private val request: SymeTorSearchRequest) :
        SaveToTripsAction {
        override fun execute(
            activity: FragmentActivity,
            fragment: Fragment?
        ) {
            activity.startActivity(SymeTorSearchResultsWebViewActivity.newIntent(activity, request))
        }
    }

    data class OnSymeTorShortcutClicked(private val formContext: SymeTorSearchFormContext) :
        SaveToTripsAction, KoinComponent {
        private val searchFormIntentsFactory: SearchFormIntentBuilder by inject()

        override fun execute(
            activity: FragmentActivity,
            fragment: Fragment?
        ) {
            activity.startActivity(
                searchFormIntentsFactory.buildSymeTorFromIntent(
                    context = activity,
                    formContext = formContext
                )
            )
        }
    }

    /**
     * Opens the cart checkout page in a web view, passing through an auto-login gate first.
     */
    class CheckoutAction(private val checkoutUrl: String, private val clearTopOnWebCartTrigger: Boolean) : SaveToTripsAction, KoinComponent {
        private val autoLoginGate: AutoLoginGate by inject()

        /**
         * Runs only from the gate's successAction, so the page opens only once the gate lets it
         * through.
         */
        private fun openCheckout(activity: FragmentActivity) {
            // The title comes from a string resource, and the page may be handed to an external
            // app.
            val urlWebViewParams = UrlWebViewParams(
                activity,
                title = activity.getString(AppResources.string.SHOPPING_CART_TRIP_CHECKOUT_CARD_TITLE),
                webviewurl = checkoutUrl,
                null,
                true,
                allowOpeningInExternalApp = true,
            )
            // clearTopOnWebCartTrigger is forwarded unchanged and decides how the web view treats
            // the back stack when it triggers.
            UrlReportingWebViewActivity.openDirectly(
                urlWebViewParams = urlWebViewParams,
                clearTopOnWebTrigger = clearTopOnWebCartTrigger,
            )
        }

        override fun execute(
            activity: FragmentActivity,
            fragment: Fragment?
        ) {
            // The login gate is hosted by the fragment when there is one, else by the activity
            if (fragment != null) {
                autoLoginGate.gateAutoLoginIfNeeded(
                    fragment = fragment,
                    successAction = { openCheckout(activity) }
                )
                // Returning here means the activity-based gate below is never also called, so
                // checkout cannot open twice.
                return
            }
            autoLoginGate.gateAutoLoginIfNeeded(
                activity = activity,
                successAction = { openCheckout(activity) }
            )
        }
    }

    /**
     * Handles a tap on a cart item in trip details: either opens its details or starts a price
     * update.
     */
    data class TripDetailsCartItemClicked(
        private val eventDetails: EventDetails,
        private val pollResponse: StreamingPollResponse?,
        private val priceUpdateStatus: TripProgressStep?
    ) : SaveToTripsAction, KoinComponent {
        private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor by inject()

        private val networkStateManager: NetworkInfoProvider by inject()

        override fun execute(
            activity: FragmentActivity,
            fragment: Fragment?
        ) {
            // Outside TripDetailsActivity the tap is ignored, because the branches below need its
            // getAlertFor and onUpdatePricePressed.
            val activityRef = activity as? TripDetailsActivity ?: return
            // The branches are checked in order. A poll response or a SymeTor event always opens
            // details, whatever the price status is. Otherwise, with status STARTED or NEXT and
            // the device online, nothing happens. Any other case triggers onUpdatePricePressed;
            // for example, STARTED while offline requests the update again.
            when {
                pollResponse != null || eventDetails is SymeTorDetails -> {
                    // The price alert the activity holds for this event goes to the visitor along
                    // with the poll response.
                    val priceAlert = activityRef.getAlertFor(eventDetails)
                    // Each EventDetails subtype picks its own intent through the visitor; the
                    // result is started straight away.
                    eventDetails.accept(
                        TripDetailsIntentVisitor(
                            activityRef,
                            pollResponse,
                            priceAlert,
                            null,
                            lannenexActivityInfoExtractor
                        )
                    ).let { intent -> activityRef.startActivity(intent) }
                }

                (priceUpdateStatus == TripProgressStep.STARTED || priceUpdateStatus == TripProgressStep.NEXT) && !networkStateManager.isDeviceOffline -> {
                    // Price update has started or it's next in queue, so don't call it again
                }

                else -> activityRef.onUpdatePricePressed()
            }
        }
    }

    /**
     * Asks the view model to change which trip the cart is linked to, when the host supports it.
     */
    object ChangeCartActiveTripAction : SaveToTripsAction {
        override fun execute(
            activity: FragmentActivity,
            fragment: Fragment?
        ) {
            if (activity is SaveToTripsActivity) {
                activity.selectTripBottomSheetViewModel.onChangeCartActiveTrip()
            }
        }
    }

    /**
     * fragment is null when the action runs at activity level; only CheckoutAction reads it.
     */
    override fun execute(activity: FragmentActivity, fragment: Fragment?)
}
