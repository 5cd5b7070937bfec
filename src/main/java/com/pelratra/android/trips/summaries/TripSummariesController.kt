/*
 * Declares the reactive contract for reading, refreshing and deleting trip summaries, joining
 * TripsControllerContract and SummariesDataSource into one interface. Methods returning Observable
 * can emit more than once, those returning Single emit one value, and Completable ones only signal
 * completion or failure.
 */
package com.pelratra.android.trips.summaries

import com.pelratra.android.trips.controllers.TripsControllerContract
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage
import summaries.SummariesDataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface TripSummariesController : TripsControllerContract, SummariesDataSource {
    fun getTripsCount(): Observable<Int>
    fun getDisplayMessages(): Single<List<TripsGeneralDisplayMessage>>
    fun getUpcomingTripsSummaries(): Observable<List<TripSummary>>
    fun getStoredUpcomingTripsSummaries(): Observable<List<TripSummary>>
    /**
     * Marked override because a parent interface already declares this method; here it is fixed to
     * return a Single list of summaries.
     */
    override fun getPastTrips(): Single<List<TripSummary>>
    fun getWishlistTrips(): Single<List<TripSummary>>
    fun getUpcomingTrips(): Single<List<TripSummary>>
    fun isTripsSummariesListEmpty(): Single<Boolean>
    override fun updateTripsSummaries(): Completable
    fun refreshTripsSummaries(): Single<List<TripSummary>>
    fun getEditableSummariesExceptTripWith(tripId: String?): Observable<List<TripSummary>>
    fun getUpcomingEditableSummariesExceptTripWith(tripId: String?): Observable<List<TripSummary>>
    fun getMergeableSummariesCount(): Observable<Int>
    fun hasOwnedTrips(): Single<Boolean>
    fun hasSharedTrips(): Single<Boolean>
    fun deleteTrip(encodedTripId: String): Completable
}
