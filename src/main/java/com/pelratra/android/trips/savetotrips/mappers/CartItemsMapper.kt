/*
 * Turns a trip's saved events into cart rows. Each event is classified with getSavedType and
 * handed to the flight, train, hotel, car or SymeTor mapper that matches it. All mapper calls
 * share one CartSavedItemContext built per request. The output keeps the order of the input
 * events, and events of any other type are dropped. Search results are never mapped here.
 */
package com.pelratra.android.trips.savetotrips.mappers

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.trips.model.SavedType
import com.pelratra.android.trips.model.SavedTypes.getSavedType
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.savetotrips.SavedItemActions
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.trips.savetotrips.SearchInfo

/**
Composite class that delegates item mapping based on the current context.
In this case, the class handles mapping for flights, cars, hotels, trains and ground transfers.
 */
class CartItemsMapper(
    private val flightMapper: FlightMapper,
    private val hotelMapper: HotelMapper,
    private val carMapper: CarMapper,
    private val trainMapper: TrainCartItemMapper,
    private val symeTorMapper: SymeTorCartItemMapper,
    private val currencyRepository: CurrencyRepository,
) : SavedItemsMapper {

    /**
     * searchVertical is not read; the kind of row comes from each event itself.
     */
    override fun mapSavedItems(
        activeTripId: String,
        priceUpdateState: TripState?,
        savedItems: List<EventDetails>,
        interactionBundle: SavedItemActions,
        searchVertical: SearchVertical?,
    ): List<AdapterItem> {
        // Only the cart interaction variant is accepted, and any other SavedItemActions subtype
        // fails before mapping starts.
        if (interactionBundle !is SavedItemActions.SavedItemInteractions) {
            throw IllegalArgumentException("an interaction bundle for the cart is necessary")
        }
        // Built once, so the currency code is read a single time and every row from this call sees
        // the same value.
        val cartItemContext = CartSavedItemContext(
            activeTripId,
            priceUpdateState,
            currencyRepository.selectedCurrencyCode,
            interactionBundle
        )

        return savedItems
           .map {
               // Each event goes to its mapper as a one-element list, so one event may yield
               // several rows. A type without a branch gives null, which filterNotNull removes
               // before flatten joins the lists; for example, [flight, other, hotel] becomes the
               // flight rows followed by the hotel rows.
               when (val savedType = getSavedType(it)) {
                   is SavedType.Flight -> flightMapper.mapCartItems(
                       listOf(savedType.event),
                       cartItemContext
                   )
                   is SavedType.Train -> trainMapper.mapCartItems(
                       listOf(savedType.event),
                       cartItemContext
                   )
                   is SavedType.Hotel -> hotelMapper.mapCartItems(
                       listOf(savedType.event),
                       cartItemContext
                   )
                   is SavedType.Car -> carMapper.mapCartItems(
                       listOf(savedType.event),
                       cartItemContext
                   )
                   is SavedType.SymeTor -> symeTorMapper.mapCartItems(
                       listOf(savedType.event),
                       cartItemContext
                   )
                   else -> null
               }
           }.filterNotNull()
           .flatten()
    }

    override fun mapSearchResultItems(activeTripId: String, searchResultBundle: SearchInfo?, savedResultIds: List<String>, interactionBundle: SavedItemActions) = emptyList<AdapterItem>()
}
