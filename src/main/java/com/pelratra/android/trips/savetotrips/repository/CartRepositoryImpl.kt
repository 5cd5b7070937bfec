/*
 * Runs cart operations against the remote cart API and then brings local trip data in line through
 * the summaries and details controllers. Follow-up work is chained in flatMap, so it starts only
 * after the server call succeeds. When the server reports that a whole trip was removed, local
 * data for it is deleted and price alerts are refetched; otherwise the affected trip's details are
 * refreshed.
 */
package com.pelratra.android.trips.savetotrips.repository

import android.content.Context
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.summaries.TripSummariesController
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CartRepositoryImpl(
    private val tripsSummariesController: TripSummariesController,
    private val tripsDetailsController: TripsDetailsController,
    private val retrofitService: CartApiService,
    private val priceAlertsRepository: PriceAlertsRepository,
    private val context: Context
) : CartRepository {

    /**
     * Asks only for the most recent cart and emits its trip from the first details emission;
     * completes empty when the server lists no carts.
     */
    override fun findActiveCart(): Maybe<TripDetails> {
        return retrofitService
            .findActiveCarts(true)
            .flatMapMaybe { response ->
                if (response.activeCarts.isEmpty()) {
                    Maybe.empty()
                } else {
                    tripsDetailsController.getTripDetails(response.activeCarts.first().encodedTripId)
                        .firstElement()
                        .map { it.trip }
                }
            }
    }

    override fun findActiveCarts(): Single<List<TripDetails>> {
        // filter turns the response into a Maybe, so no carts yields an empty list rather than an
        // error. flatMap does not keep the server's order, and toList emits only after every
        // details stream completes.
        return retrofitService
            .findActiveCarts(true)
            .filter { it.activeCarts.isNotEmpty() }
            .flatMapObservable { Observable.fromIterable(it.activeCarts) }
            .flatMap { tripsDetailsController.getTripDetails(it.encodedTripId).map { res -> res.trip } }
            .toList()
    }

    override fun addItemToCart(
        searchId: String,
        resultId: String,
        bookingOptionId: String,
        additionalBookingOptionId: String?,
        tripId: String?
    ): Single<TripDetails> {
        val body = AddItemRequest(searchId, resultId, bookingOptionId, additionalBookingOptionId, tripId)

        // The server may create a trip, so summaries are refreshed first and then details for the
        // trip id in the response; an empty refresh falls back to a default response.
        return retrofitService.addItemToCart(body)
            .flatMap { response ->
                tripsSummariesController
                    .refreshTripsSummaries()
                    .flatMap {
                        tripsDetailsController.refreshTripDetails(response.encodedTripId, context)
                            .single(TripDetailsResponse())
                    }
                    .doOnSuccess { TripDetailsResponse() }
                    .map { it.trip }
            }
    }

    override fun getCheckoutPath(tripId: String): Maybe<String> {
        // Emits the checkout path only when it is non-empty; a trip without one makes the Maybe
        // complete empty.
        return tripsDetailsController
            .getTripDetails(tripId)
            .single(TripDetailsResponse())
            .filter { !it.trip?.cartCheckoutPath.isNullOrEmpty() }
            .map { it.trip.cartCheckoutPath ?: "" }
    }

    override fun removeItemsFromCart(tripId: String): Completable {
        return retrofitService.deleteCartItems(tripId).flatMapCompletable {
            if (it.tripRemoved) {
                tripsDetailsController
                    .deleteTrip(tripId)
                    .doFinally { priceAlertsRepository.fetchPriceAlerts(null) }
                    .ignoreElement()
            } else {
                tripsDetailsController
                    .refreshTripDetails(tripId, context)
                    .ignoreElements()
            }
        }
    }

    /**
     * Emits a label for the affected trip: the given trip id when the server removed the whole
     * trip, otherwise the refreshed trip's name, falling back to its encoded id.
     */
    override fun removeItemFromCart(tripId: String, tripEventId: Int): Single<String> {
        return retrofitService.deleteCartItem(tripEventId).flatMap {
            if (it.tripRemoved) {
                tripsDetailsController
                    .deleteTripDetailsByTripId(tripId)
                    .andThen(Completable.fromCallable {
                        priceAlertsRepository.fetchPriceAlerts(null)
                    })
                    .andThen(Single.just(tripId))
            } else {
                tripsDetailsController
                    .refreshTripDetails(tripId, context)
                    .single(TripDetailsResponse())
                    .map { response -> response.trip.tripName ?: response.trip.encodedTripId }
            }
        }
    }

    override fun moveItems(
        sourceTripId: String,
        destinationTripId: String?,
        destinationTripName: String?
    ): Single<TripDetailsResponse> {
        // With no destination id or name, nothing is sent; the source's first details emission, or
        // a default, is returned.
        if (destinationTripId.isNullOrEmpty() && destinationTripName.isNullOrEmpty()) {
            return tripsDetailsController
                .getTripDetails(sourceTripId)
                .first(TripDetailsResponse())
        }
        val moveItemsRequest = MoveItemsRequest(sourceTripId, destinationTripId, destinationTripName)

        return retrofitService
            .moveItems(moveItemsRequest).flatMap { moveItemsResponse ->
                val sourceRefresher = if (moveItemsResponse.sourceTripRemoved) {
                    tripsSummariesController
                        .deleteTrip(sourceTripId)
                        .andThen(tripsDetailsController.deleteTripDetailsByTripId(sourceTripId))
                        .andThen(Observable.fromCallable { TripDetailsResponse() })
                } else {
                    tripsDetailsController.refreshTripDetails(sourceTripId, context)
                }

                tripsSummariesController
                    .refreshTripsSummaries()
                    .flatMap {
                        Observable.zip(
                            sourceRefresher,
                            tripsDetailsController.refreshTripDetails(
                                moveItemsResponse.destinationEncodedTripId,
                                context
                            ),
                            { sourceResponse, destinationResponse ->
                                return@zip if (moveItemsResponse.sourceTripRemoved) {
                                    destinationResponse
                                } else {
                                    sourceResponse
                                }
                            }).first(TripDetailsResponse())
                    }
            }
    }
}
