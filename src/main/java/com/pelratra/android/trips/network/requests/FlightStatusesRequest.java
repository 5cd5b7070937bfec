package com.pelratra.android.trips.network.requests;

import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A flight status query for several flights at once: the flights go out as numbered query
 * parameters (airline0, flight0, depdate0, airline1, ...) of one status call.
 */
public class FlightStatusesRequest {

    private final List<FlightStatusRequest> requests;

    public FlightStatusesRequest(List<FlightStatusRequest> requests) {
        this.requests = requests;
    }

    /** A query for the stored flights, each by its airline, number, local departure date and route. */
    public static FlightStatusesRequest create(List<FlightTrackerResponse> flights) {
        List<FlightStatusRequest> requests = new ArrayList<>();
        for (FlightTrackerResponse flight : flights) {
            requests.add(new FlightStatusRequest(flight.getAirlineCode(), flight.getFlightNumber(),
                    flight.getScheduledDepartureGateLocalDate(), flight.getDepartureAirportCode(),
                    flight.getArrivalAirportCode(), flight.getFlightHistoryId()));
        }
        return new FlightStatusesRequest(requests);
    }

    public Map<String, String> toQueryMap() {
        Map<String, String> query = new LinkedHashMap<>();
        for (int i = 0; i < requests.size(); i++) {
            requests.get(i).addTo(query, i);
        }
        return query;
    }
}
