/*
 * Groups the callbacks that saved-item screens invoke, as one sealed hierarchy of flight, hotel
 * and car bundles plus a composite holding them. Every lambda defaults to a no-op, so callers pass
 * only the handlers they need and the rest silently do nothing.
 */
package com.pelratra.android.trips.savetotrips

import android.content.Context
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import dispatch.ActionDispatcher

/**
 * Subclasses are plain classes, not data classes, so two bundles compare by identity, not by their
 * lambdas.
 */
sealed class SavedItemActions {

    /**
     * The dispatchers have no defaults and follow defaulted parameters, so a caller keeping the
     * default bundles must pass them as named arguments.
     */
    class SavedItemInteractions(
        val flightItemInteractionBundle: FlightSavedItemActions = FlightSavedItemActions(),
        val hotelItemInteractionBundle: HotelSavedItemActions = HotelSavedItemActions(),
        val carItemInteractionBundle: CarSavedItemActions = CarSavedItemActions(),
        val trainDispatcher: ActionDispatcher<SavedToTripCommand.Train>,
        val transferDispatcher: ActionDispatcher<SavedToTripCommand.SymeTor>,
    ) : SavedItemActions()

    /**
     * Each flight event carries its StreamingFlightSearchRequest, so a handler gets the search
     * context from the call itself.
     */
    class FlightSavedItemActions(
        val removeGroupAction: (List<Int>) -> Unit = {},
        val runSearchForGroupAction: (Context, StreamingFlightSearchRequest) -> Unit = { _, _ -> },
        val onSearchResultClicked: (StreamingFlightSearchRequest, Boolean, MergedFlightSearchResult) -> Unit = { _, _, _ -> },
        val onSavedItemClicked: (StreamingFlightSearchRequest, String) -> Unit = { _, _ -> },
        val onSavedBadgeClicked: (String?, String?, String?, Int?, Int?) -> Unit = { _, _, _, _, _ -> },
    ) : SavedItemActions()

    /**
     * Unlike flights, hotel result clicks also receive a Context.
     */
    class HotelSavedItemActions(
        val removeGroupAction: (List<Int>) -> Unit = {},
        val runSearchForGroupAction: (Context, StaysSearchRequest) -> Unit = { _, _ -> },
        val onSearchResultClicked: (Context, StaysSearchRequest, HotelSearchResult2) -> Unit = { _, _, _ -> },
        val onSavedItemClicked: (StaysSearchRequest, HotelSearchResult2) -> Unit = { _, _ -> },
        val onSavedBadgeClicked: (String?, String?, String?, Int?, Int?) -> Unit = { _, _, _, _, _ -> },
    ) : SavedItemActions()

    /**
     * Cars expose no result or item click callbacks, only removal, re-search and the shared badge
     * signature.
     */
    class CarSavedItemActions(
        val removeGroupAction: (List<Int>) -> Unit = {},
        val runSearchForGroupAction: (Context, StreamingCarSearchRequest) -> Unit = { _, _ -> },
        val onSavedBadgeClicked: (String?, String?, String?, Int?, Int?) -> Unit = { _, _, _, _, _ -> },
    ) : SavedItemActions()

}
