/*
 * Contract for a results host: it supplies the request and fee response and reacts to bag,
 * payment-method and search changes.
 */
package com.pelratra.android.elvavo.results.list.flight;

import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.service.flight.FlightFeesResponse;

public interface FlightResultsCallbacks {

    FlightFeesResponse getFeesResponse();
    StreamingFlightSearchRequest getRequest();
    void updateIncludedBags(boolean allInclusive, int includedBags);
    void paymentMethodsChanged();
    void updateSearch();
}
