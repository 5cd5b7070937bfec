package com.pelratra.android.trips.network;

import com.pelratra.android.elvavo.results.details.common.SavedResultResponse;
import com.pelratra.android.trips.model.ProductType;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.model.responses.PriceUpdateResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;

import io.reactivex.rxjava3.core.C_2;
import io.reactivex.rxjava3.core.t_2;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Set;

public interface TripsApi {

    C_2<Set<String>> findAlertsThatHaveUpcomingTripsEvent(Set<String> encodedTripIds);

    C_2<GetSavedResponse> getSavedItemsForProduct(ProductType productType, LocalDate startDate, LocalDate endDate);

    /**
     * Saved items are addressed by integer save IDs, while the trip itself is addressed by its
     * encoded string ID.
     */
    C_2<TripSummariesAndDetailsResponse> deleteSavedItems(String encodedTripId, ArrayList<Integer> deletedSaveIds);

    C_2<SavedResultResponse> isResultSaved(String encodedTripId, String resultId);

    /**
     * This overload also sends a destination and a destination ID. The two-argument save below
     * sends only the trip ID and name.
     */
    C_2<TripSummariesAndDetailsResponse> save(String encodedTripId, String name, String destination, String destinationId);

    C_2<TripSummariesAndDetailsResponse> save(String encodedTripId, String name);

    C_2<TripDetailsResponse> markAsBooked(String tripId, String eventId, String bookedEvent);

    C_2<TripSummariesAndDetailsResponse> deleteEvent(String eventId);

    C_2<TripSummariesAndDetailsResponse> deleteEvent(String id, String eventId);

    /**
     * This is the only method here returning t_2; every other method returns C_2.
     */
    t_2<PriceUpdateResponse> priceUpdate(String encodedTripId);
}
