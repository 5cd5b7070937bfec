/*
 * Part of the travel service stand-in (see TravelService): the airline check-in of a trip's flight.
 * - a flight event's leg, as TripsCalls stores a segment edit, gets its check-in data: a leg whose
 *   first flight names a known airline (airlines.csv), its number and its departure can be checked in
 *   from CHECK_IN_HOURS before that departure (checkinStartTime, notificationStartTime, canAutoCheckin)
 *   on this service's check-in page of the flight (checkinUrl).
 * - that page (/trips/checkin/{airline}/{flightNumber}?from=&to=&departure=): the airline's check-in
 *   of the flight, its airports (airports.csv) and departure, and whether check-in is open now.
 */
package backend;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class CheckInCalls implements Calls {

    /** How long before a flight's departure its check-in opens. */
    static final long CHECK_IN_HOURS = 24;

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/trips/checkin/{airline}/{flightNumber}", this::page);
    }

    /** Sets the check-in data of a flight event's leg from its first flight; a leg that can't be checked in has none. */
    @SuppressWarnings("unchecked")
    static void open(Request r, Data data, Map<String, Object> event, Map<String, Object> leg) {
        Map<String, Object> flight = ((List<Map<String, Object>>) leg.get("segments")).stream()
                .filter(s -> !Boolean.TRUE.equals(s.get("layover"))).findFirst().orElse(null);
        String airline = flight == null ? null : (String) flight.get("marketingAirlineCode");
        Object number = flight == null ? null : flight.get("marketingCarrierNumber");
        boolean known = "FLIGHT".equals(event.get("type")) && airline != null && data.find("airlines", "code", airline) != null
                && number != null && flight.get("departureTimestamp") instanceof Number;
        leg.put("canAutoCheckin", known);
        if (!known) {
            leg.remove("checkinStartTime");
            leg.remove("notificationStartTime");
            leg.remove("checkinUrl");
            return;
        }
        long departure = ((Number) flight.get("departureTimestamp")).longValue();
        long opens = departure - TimeUnit.HOURS.toMillis(CHECK_IN_HOURS);
        leg.put("checkinStartTime", opens);
        leg.put("notificationStartTime", opens);
        leg.put("checkinUrl", r.origin() + "/trips/checkin/" + airline + "/" + number + "?from=" + flight.get("departureAirportCode")
                + "&to=" + flight.get("arrivalAirportCode") + "&departure=" + departure);
    }

    private Object page(Request r) {
        Map<String, String> airline = data.find("airlines", "code", r.param("airline", ""));
        if (airline == null) {
            return page(404, "Check-in", "<p>No airline " + escape(r.param("airline", "")) + ".</p>");
        }
        String flight = airline.get("code") + " " + r.param("flightNumber");
        long departure = r.param("departure", "").matches("\\d+") ? Long.parseLong(r.param("departure")) : 0;
        long opens = departure - TimeUnit.HOURS.toMillis(CHECK_IN_HOURS);
        long now = System.currentTimeMillis();
        String state = departure == 0 ? "No departure given." : now >= departure ? "The flight has departed."
                : now >= opens ? "Check-in is open." : "Check-in opens " + Instant.ofEpochMilli(opens) + ".";
        return page(200, airline.get("name") + " check-in", "<p>" + escape(flight) + ", " + place(r.param("from")) + " to "
                + place(r.param("to")) + ", departing " + (departure == 0 ? "-" : Instant.ofEpochMilli(departure)) + "</p><p>"
                + state + "</p>");
    }

    private String place(String code) {
        Map<String, String> airport = code == null ? null : data.find("airports", "code", code);
        return airport == null ? escape(String.valueOf(code)) : escape(airport.get("name") + " (" + code + ")");
    }

    private static Reply page(int status, String title, String body) {
        return new Reply(status, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>", new LinkedHashMap<>());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
