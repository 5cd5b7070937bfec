/*
 * Builds saved-drawer rows for one search vertical by choosing the flight, hotel or car mapper.
 * The choice comes either from the SearchVertical passed in or from the runtime SearchInfo
 * subtype. Both paths read the selected currency code and downcast the generic interaction bundle
 * to that vertical's own actions type. Any vertical or bundle outside these three, including null,
 * yields an empty list rather than an error.
 */
package com.pelratra.android.trips.savetotrips.mappers

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.savetotrips.SavedItemActions
import com.pelratra.android.trips.savetotrips.SearchInfo

/**
 Composite class that delegates item mapping based on the current SearchVertical.
 In this case, the class handles mapping for flights, hotels and cars.
The data used to create the rows is consumed based on the context of the request,
which determines the SearchVertical value (Flights, Hotels, Cars).
 */
class CompositeSavedItemsMapper(
    private val flightMapper: FlightMapper,
    private val hotelMapper: HotelMapper,
    private val carMapper: CarMapper,
    private val currencyRepository: CurrencyRepository,
) : SavedItemsMapper {
    /**
     * The caller must pass the actions subtype that matches searchVertical, or the cast in that
     * branch throws ClassCastException.
     */
    override fun mapSavedItems(
        activeTripId: String,
        priceUpdateState: TripState?,
        savedItems: List<EventDetails>,
        interactionBundle: SavedItemActions,
        searchVertical: SearchVertical?,
    ): List<AdapterItem> = when (searchVertical) {
        // Flights need TransitDetails elements, but the cast checks only that savedItems is a
        // List, so the element type is not verified here.
        SearchVertical.FLIGHTS -> flightMapper.mapSavedDrawerItems(
            activeTripId,
            savedItems as List<TransitDetails>,
            priceUpdateState,
            currencyRepository.selectedCurrencyCode,
            interactionBundle as SavedItemActions.FlightSavedItemActions
        )
        // Hotels and cars take the EventDetails list unchanged.
        SearchVertical.HOTELS -> hotelMapper.mapSavedDrawerItems(
            activeTripId,
            savedItems,
            priceUpdateState,
            currencyRepository.selectedCurrencyCode,
            interactionBundle as SavedItemActions.HotelSavedItemActions
        )
        SearchVertical.CARS -> carMapper.mapSavedDrawerItems(
            activeTripId,
            savedItems,
            priceUpdateState,
            currencyRepository.selectedCurrencyCode,
            interactionBundle as SavedItemActions.CarSavedItemActions
        )
        else -> emptyList()
    }

    /**
     * The mapper is picked from the runtime type of searchResultBundle, so a null bundle falls to
     * the else branch. Only the car branch also needs activeTripId.
     */
    override fun mapSearchResultItems(
        activeTripId: String,
        searchResultBundle: SearchInfo?,
        savedResultIds: List<String>,
        interactionBundle: SavedItemActions,
    ): List<AdapterItem> = when (searchResultBundle) {
        is SearchInfo.FlightSearchInfo -> flightMapper.mapSavedDrawerItems(
            currencyRepository.selectedCurrencyCode,
            searchResultBundle,
            savedResultIds,
            interactionBundle as SavedItemActions.FlightSavedItemActions
        )
        is SearchInfo.HotelSearchInfo -> hotelMapper.mapSavedDrawerItems(
            currencyRepository.selectedCurrencyCode,
            searchResultBundle,
            savedResultIds,
            interactionBundle as SavedItemActions.HotelSavedItemActions
        )
        is SearchInfo.CarSearchInfo -> carMapper.mapSavedDrawerItems(
            activeTripId,
            currencyRepository.selectedCurrencyCode,
            searchResultBundle,
            savedResultIds,
            interactionBundle as SavedItemActions.CarSavedItemActions
        )
        else -> emptyList()
    }
}
