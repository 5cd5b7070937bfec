/*
 * Orders flight tracker results by one field each: scheduled departure or arrival gate time,
 * origin or destination airport code, or airline plus flight number. Every constant is a
 * Comparator for ascending order, and SortDirection can reverse it.
 */
package com.pelratra.android.newflighttracker.schedule;

import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.Comparator;

public enum ScheduleSortComparator implements Comparator<FlightTrackerResponse> {

    DEPARTURE_DATETIME {
        @Override
        public int compare(FlightTrackerResponse object1, FlightTrackerResponse object2) {
            // Compares only the local date-time parts of the scheduled departure gate times.
            return object1.getScheduledDepartureGateDateTime().toLocalDateTime()
                    .compareTo(object2.getScheduledDepartureGateDateTime().toLocalDateTime());
        }
    },

    ARRIVAL_DATETIME {
        @Override
        public int compare(FlightTrackerResponse object1, FlightTrackerResponse object2) {
            // Compares only the local date-time parts of the scheduled arrival gate times.
            return object1.getScheduledArrivalGateDateTime().toLocalDateTime()
                    .compareTo(object2.getScheduledArrivalGateDateTime().toLocalDateTime());
        }
    },

    ORIGIN_AIRPORT_CODE {
        @Override
        public int compare(FlightTrackerResponse object1, FlightTrackerResponse object2) {
            // Plain string order of origin codes, so the comparison is case-sensitive.
            return object1.getDepartureAirportCode().compareTo(object2.getDepartureAirportCode());
        }
    },

    DESTINATION_AIRPORT_CODE {
        @Override
        public int compare(FlightTrackerResponse object1, FlightTrackerResponse object2) {
            return object1.getArrivalAirportCode().compareTo(object2.getArrivalAirportCode());
        }
    },

    FLIGHT_NUMBER {
        @Override
        public int compare(FlightTrackerResponse object1, FlightTrackerResponse object2) {
            // Airline code and number are joined and compared as text, so for example "AA100"
            // sorts before "AA99" because '1' precedes '9'.
            String flight1 = object1.getAirlineCode() + object1.getFlightNumber();
            String flight2 = object2.getAirlineCode() + object2.getFlightNumber();
            return flight1.compareTo(flight2);
        }
    }

}
