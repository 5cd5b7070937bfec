/*
 * The overloads differ only in their parameter types, so a caller picks one by what it holds: a
 * nullable search bundle with saved result ids, or a trip id with saved events and a nullable
 * TripState. Each method returns rows ready for the adapter, and the drawer methods take the
 * kind's own SavedItemActions type for the rows' actions.
 */
package com.pelratra.android.trips.savetotrips.mappers

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.savetotrips.SavedItemActions
import com.pelratra.android.trips.savetotrips.SearchInfo

/**
 * The rows of one kind of saved item: the current search's saved results, the trip's saved items
 * (grouped by search, with the price update's fresh prices) and the cart's rows.
 */
interface FlightMapper {
    /**
     * The search bundle may be null, and savedResultIds is passed alongside it as a separate list.
     */
    fun mapSavedDrawerItems(
        currencyCode: String,
        searchResultBundle: SearchInfo.FlightSearchInfo?,
        savedResultIds: List<String>,
        interactionBundle: SavedItemActions.FlightSavedItemActions,
    ): List<AdapterItem>

    /**
     * priceUpdateState may be null; currencyCode comes after the lists here, while in the search
     * overload it leads.
     */
    fun mapSavedDrawerItems(
        activeTripId: String,
        savedFlights: List<TransitDetails>,
        priceUpdateState: TripState?,
        currencyCode: String,
        interactionBundle: SavedItemActions.FlightSavedItemActions,
    ): List<AdapterItem>

    /**
     * Takes the same TransitDetails list as the trip overload, with a CartSavedItemContext in
     * place of the trip id, price state, currency and actions.
     */
    fun mapCartItems(savedFlights: List<TransitDetails>, cartContext: CartSavedItemContext): List<AdapterItem>
}

/**
 * Here the trip overload comes first and takes the wider EventDetails, while mapCartItems takes
 * HotelDetails.
 */
interface HotelMapper {
    fun mapSavedDrawerItems(
        activeTripId: String,
        savedHotels: List<EventDetails>,
        priceUpdateState: TripState?,
        currencyCode: String,
        interactionBundle: SavedItemActions.HotelSavedItemActions,
    ): List<AdapterItem>

    fun mapSavedDrawerItems(
        currencyCode: String,
        searchResultBundle: SearchInfo.HotelSearchInfo?,
        savedResultIds: List<String>,
        interactionBundle: SavedItemActions.HotelSavedItemActions,
    ): List<AdapterItem>

    fun mapCartItems(savedHotels: List<HotelDetails>, cartContext: CartSavedItemContext): List<AdapterItem>
}

interface CarMapper {
    /**
     * The only search overload that also takes activeTripId.
     */
    fun mapSavedDrawerItems(
        activeTripId: String,
        currencyCode: String,
        searchResultBundle: SearchInfo.CarSearchInfo?,
        savedResultIds: List<String>,
        interactionBundle: SavedItemActions.CarSavedItemActions,
    ): List<AdapterItem>

    fun mapSavedDrawerItems(
        activeTripId: String,
        savedCars: List<EventDetails>,
        priceUpdateState: TripState?,
        currencyCode: String,
        interactionBundle: SavedItemActions.CarSavedItemActions,
    ): List<AdapterItem>

    /**
     * Cart rows here need CarRentalDetails, not the EventDetails of the trip overload.
     */
    fun mapCartItems(savedCars: List<CarRentalDetails>, cartContext: CartSavedItemContext): List<AdapterItem>
}
