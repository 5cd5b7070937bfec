package com.pelratra.android.trips.network.requests;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * One flight of a flight status query: the marketing airline and flight number, the local departure
 * date and, where known, the route and the status service's flight history id.
 */
public class FlightStatusRequest {

    /** The date form the flight status service reads (as the flight tracker's searches send it). */
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final String airlineCode;
    private final String flightNumber;
    private final LocalDate departureDate;
    private final String departureAirportCode;
    private final String arrivalAirportCode;
    private final String flightHistoryId;

    public FlightStatusRequest(String airlineCode, String flightNumber, LocalDate departureDate,
                               String departureAirportCode, String arrivalAirportCode, String flightHistoryId) {
        this.airlineCode = airlineCode;
        this.flightNumber = flightNumber;
        this.departureDate = departureDate;
        this.departureAirportCode = departureAirportCode;
        this.arrivalAirportCode = arrivalAirportCode;
        this.flightHistoryId = flightHistoryId;
    }

    /** Puts this flight's parameters into the query under the given position (airline0, flight0, ...). */
    void addTo(Map<String, String> query, int index) {
        put(query, "airline" + index, airlineCode);
        put(query, "flight" + index, flightNumber);
        put(query, "depdate" + index, departureDate == null ? null : departureDate.format(DATE_FORMATTER));
        put(query, "depairport" + index, departureAirportCode);
        put(query, "arrairport" + index, arrivalAirportCode);
        put(query, "fhid" + index, flightHistoryId);
    }

    private static void put(Map<String, String> query, String key, String value) {
        if (value != null && !value.isEmpty()) {
            query.put(key, value);
        }
    }
}
