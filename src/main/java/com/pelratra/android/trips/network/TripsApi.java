/*
 * Declares the trips backend calls as RxJava types, each taking plain ids and values and yielding
 * a parsed response. Every one-shot call gives a Single, which emits one result or an error. Price
 * updates come as an Observable, which can emit several results. Saving and deleting both return
 * TripSummariesAndDetailsResponse, so callers get the refreshed summaries and trip from the same
 * call.
 */
package com.pelratra.android.trips.network;

import com.pelratra.android.elvavo.results.details.common.SavedResultResponse;
import com.pelratra.android.trips.model.ProductType;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.model.responses.PriceUpdateResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Set;

public interface TripsApi {

    Single<Set<String>> findAlertsThatHaveUpcomingTripsEvent(Set<String> encodedTripIds);

    Single<GetSavedResponse> getSavedItemsForProduct(ProductType productType, LocalDate startDate, LocalDate endDate);

    /**
     * The ids to remove are passed as an ArrayList of Integer, not as strings like the trip id.
     */
    Single<TripSummariesAndDetailsResponse> deleteSavedItems(String encodedTripId, ArrayList<Integer> deletedSaveIds);

    Single<SavedResultResponse> isResultSaved(String encodedTripId, String resultId);

    /**
     * Overloaded save: this form also sends a destination and its id, while the form below sends
     * only the trip id and name.
     */
    Single<TripSummariesAndDetailsResponse> save(String encodedTripId, String name, String destination, String destinationId);

    Single<TripSummariesAndDetailsResponse> save(String encodedTripId, String name);

    Single<TripDetailsResponse> markAsBooked(String tripId, String eventId, String bookedEvent);

    Single<TripSummariesAndDetailsResponse> deleteEvent(String eventId);

    /**
     * Overload of deleteEvent that takes an extra leading id before the event id.
     */
    Single<TripSummariesAndDetailsResponse> deleteEvent(String id, String eventId);

    /**
     * This is the only method here returning an Observable; every other method returns a Single.
     */
    Observable<PriceUpdateResponse> priceUpdate(String encodedTripId);
}
