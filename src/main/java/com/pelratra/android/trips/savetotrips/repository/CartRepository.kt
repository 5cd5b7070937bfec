package com.pelratra.android.trips.savetotrips.repository

import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * The business cart: a trip that collects the results a traveller adds before checkout.
 * CartRepositoryImpl keeps the stored trips in step with the cart calls.
 */
interface CartRepository {

    /** The most recent active cart's trip; completes empty when there is none. */
    fun findActiveCart(): Maybe<TripDetails>

    fun findActiveCarts(): Single<List<TripDetails>>

    /** Adds a result's booking option to the cart (of the trip given, or a new one). */
    fun addItemToCart(
        searchId: String,
        resultId: String,
        bookingOptionId: String,
        additionalBookingOptionId: String?,
        tripId: String?
    ): Single<TripDetails>

    fun getCheckoutPath(tripId: String): Maybe<String>

    fun removeItemsFromCart(tripId: String): Completable

    /** Emits the trip id when the whole trip went, else the trip's name. */
    fun removeItemFromCart(tripId: String, tripEventId: Int): Single<String>

    /** Moves the cart's items to another trip (by id) or to a new one (by name). */
    fun moveItems(sourceTripId: String, destinationTripId: String?, destinationTripName: String?): Single<TripDetailsResponse>
}
