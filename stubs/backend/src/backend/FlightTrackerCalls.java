/*
 * Part of the travel service stand-in (see TravelService): the flight tracker calls.
 * - flight status (flightTrackerJSON, querytype flight / route / departure / arrival): the flights
 *   asked for, worked out from the airline and airport tables. A flight (airline, number) flies one
 *   route every day (the two airports the number picks from airports.csv, unless the request names
 *   them) at a time the number picks; its length follows the distance between the airports, its
 *   local times the airports' longitudes, and its status (scheduled, in the air with a position
 *   between the airports, landed) the clock. An airline not in airlines.csv has no flights.
 * - the trips' flight lookup (/trips/json/v3/oag): the same flights, by airline, number and day;
 * - notification registration of tracked flights, kept in memory per device (udid).
 */
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlightTrackerCalls implements Calls {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyyMMdd-HH:mm");
    private static final double CRUISE_KMH = 800.0;
    private static final int TAXI_MINUTES = 30;

    /** Registered flights by device udid, then by tracker id. */
    private static final Map<String, Map<String, Map<String, Object>>> REGISTERED = new ConcurrentHashMap<>();

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/h/mobileapis/flightTrackerJSON", this::status)
                .post("/trips/json/v3/oag", this::oag)
                .post("/i/api/flighttracker/v1/notification", this::registerNotification)
                .delete("/i/api/flighttracker/v1/notification", this::deregisterNotification);
    }

    private Object status(Request r) {
        String type = r.param("querytype", "flight");
        List<Map<String, Object>> flights = new ArrayList<>();
        switch (type) {
            case "flight" -> {
                for (int i = 0; r.param("airline" + i) != null; i++) {
                    String airline = r.param("airline" + i);
                    String history = r.param("fhid" + i);
                    if (history != null && !history.isEmpty()) {
                        // A history id is this stand-in's own: airline-number-yyyyMMdd.
                        String[] parts = history.split("-");
                        if (parts.length == 3) {
                            addFlight(flights, airline, parts[1], LocalDate.parse(parts[2], DAY), null, null);
                        }
                        continue;
                    }
                    addFlight(flights, airline, r.param("flight" + i), day(r.param("depdate" + i)),
                            r.param("depairport" + i), r.param("arrairport" + i));
                }
            }
            case "route" -> {
                String from = r.param("depairport0");
                String to = r.param("arrairport0");
                String airline = r.param("airline0");
                LocalDate day = day(r.param("depdate0"));
                for (Map<String, String> row : data.rows("airlines")) {
                    if (airline != null && !airline.isEmpty() && !airline.equalsIgnoreCase(row.get("code"))) {
                        continue;
                    }
                    // Each airline flies the route once a day under a number the route picks.
                    String number = String.valueOf(100 + Math.floorMod((from + to + row.get("code")).hashCode(), 900));
                    addFlight(flights, row.get("code"), number, day, from, to);
                }
            }
            case "departure", "arrival" -> {
                boolean departures = type.equals("departure");
                String airport = r.param(departures ? "depairport0" : "arrairport0");
                LocalDateTime at = LocalDateTime.parse(r.param(departures ? "depdate0" : "arrdate0"), DAY_TIME);
                int jitter = Integer.parseInt(r.param("jitter0", "120"));
                Instant from = at.minusMinutes(jitter).toInstant(ZoneOffset.UTC);
                Instant to = at.plusMinutes(jitter).toInstant(ZoneOffset.UTC);
                // The airport's other airports, each served once a day by every airline.
                for (Map<String, String> other : data.rows("airports")) {
                    if (other.get("code").equalsIgnoreCase(airport)) {
                        continue;
                    }
                    for (Map<String, String> row : data.rows("airlines")) {
                        String dep = departures ? airport : other.get("code");
                        String arr = departures ? other.get("code") : airport;
                        String number = String.valueOf(100 + Math.floorMod((dep + arr + row.get("code")).hashCode(), 900));
                        for (LocalDate day = at.toLocalDate().minusDays(1); !day.isAfter(at.toLocalDate().plusDays(1)); day = day.plusDays(1)) {
                            Map<String, Object> flight = flight(row, number, day, dep, arr);
                            long time = flight == null ? -1 : (long) flight.get(departures ? "scheduledDepartureGateTime" : "scheduledArrivalGateTime");
                            if (time >= from.toEpochMilli() && time <= to.toEpochMilli()) {
                                flights.add(flight);
                            }
                        }
                    }
                }
            }
            default -> throw Reply.fail(400, "BAD_QUERY", "Unknown querytype " + type);
        }
        return flights;
    }

    private Object oag(Request r) {
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Map<String, Object>> flights = new ArrayList<>();
        String stamp = r.param("departureTimestamp");
        if (stamp != null) {
            LocalDate day = Instant.ofEpochMilli(Long.parseLong(stamp)).atZone(ZoneOffset.UTC).toLocalDate();
            addFlight(flights, r.param("airlineCode"), r.param("flightNumber"), day, null, null);
        }
        answer.put("success", true);
        answer.put("results", flights);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private Object registerNotification(Request r) {
        Map<String, Object> body = (Map<String, Object>) r.json();
        String udid = String.valueOf(body.get("udid"));
        Map<String, Map<String, Object>> mine = REGISTERED.computeIfAbsent(udid, k -> new ConcurrentHashMap<>());
        for (Object flight : (List<Object>) body.getOrDefault("flights", List.of())) {
            Map<String, Object> f = (Map<String, Object>) flight;
            Object identifier = f.get("identifier");
            if (identifier instanceof Map<?, ?> id && id.get("flightTrackerId") != null) {
                mine.put(String.valueOf(id.get("flightTrackerId")), f);
            }
        }
        return notificationAnswer(udid);
    }

    private Object deregisterNotification(Request r) {
        String udid = r.param("udid", "");
        Map<String, Map<String, Object>> mine = REGISTERED.computeIfAbsent(udid, k -> new ConcurrentHashMap<>());
        // Retrofit repeats the parameter once per id.
        String raw = r.rawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("flightTrackerIds=")) {
                mine.remove(java.net.URLDecoder.decode(pair.substring("flightTrackerIds=".length()), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return notificationAnswer(udid);
    }

    private static Map<String, Object> notificationAnswer(String udid) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("udid", udid);
        answer.put("flights", new ArrayList<>(REGISTERED.getOrDefault(udid, Map.of()).values()));
        return answer;
    }

    private static LocalDate day(String text) {
        if (text == null || text.isEmpty()) {
            return LocalDate.now(ZoneOffset.UTC);
        }
        return LocalDate.parse(text.length() > 8 ? text.substring(0, 8) : text, DAY);
    }

    private void addFlight(List<Map<String, Object>> flights, String airline, String number, LocalDate day, String from, String to) {
        Map<String, String> row = airline == null ? null : data.find("airlines", "code", airline.toUpperCase());
        if (row == null || number == null || number.isEmpty()) {
            return;
        }
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            // The number picks the route: two different airports of the table.
            List<Map<String, String>> airports = data.rows("airports");
            int seed = Math.floorMod((row.get("code") + number).hashCode(), airports.size() * (airports.size() - 1));
            int a = seed / (airports.size() - 1);
            int b = seed % (airports.size() - 1);
            from = airports.get(a).get("code");
            to = airports.get(b >= a ? b + 1 : b).get("code");
        }
        Map<String, Object> flight = flight(row, number, day, from, to);
        if (flight != null) {
            flights.add(flight);
        }
    }

    /** One flight's status on a local departure day, or null when an airport is unknown. */
    private Map<String, Object> flight(Map<String, String> airline, String number, LocalDate day, String from, String to) {
        Map<String, String> dep = data.find("airports", "code", from.toUpperCase());
        Map<String, String> arr = data.find("airports", "code", to.toUpperCase());
        if (dep == null || arr == null) {
            return null;
        }
        ZoneOffset depZone = zone(dep);
        ZoneOffset arrZone = zone(arr);
        // Departures between 06:00 and 21:55 local, in five-minute steps the number picks.
        int minuteOfDay = 6 * 60 + 5 * Math.floorMod((airline.get("code") + number).hashCode(), 192);
        Instant departure = day.atTime(LocalTime.ofSecondOfDay(minuteOfDay * 60L)).toInstant(depZone);
        long minutes = TAXI_MINUTES + Math.round(Data.distanceKm(dep, arr) / CRUISE_KMH * 60);
        Instant arrival = departure.plusSeconds(minutes * 60);
        Instant now = Instant.now();

        Map<String, Object> f = new LinkedHashMap<>();
        f.put("airlineCode", airline.get("code"));
        f.put("airlineDisplayName", airline.get("name"));
        f.put("flightNumber", number);
        f.put("flightHistoryId", airline.get("code") + "-" + number + "-" + day.format(DAY));
        boolean landed = !now.isBefore(arrival);
        boolean inAir = !landed && !now.isBefore(departure);
        f.put("statusCode", landed ? "L" : inAir ? "A" : "S");
        putAirport(f, "departure", dep, depZone);
        putAirport(f, "arrival", arr, arrZone);
        f.put("scheduledDepartureGateTime", departure.toEpochMilli());
        f.put("scheduledArrivalGateTime", arrival.toEpochMilli());
        f.put("updatedDepatureGateTime", departure.toEpochMilli());
        f.put("updatedArrivalGateTime", arrival.toEpochMilli());
        f.put("departureGateTimeType", inAir || landed ? "A" : "S");
        f.put("arrivalGateTimeType", landed ? "A" : inAir ? "E" : "S");
        f.put("departureDelayMinutes", 0);
        f.put("arrivalDelayMinutes", 0);
        f.put("flightDuration", minutes);
        if (inAir) {
            double done = (double) (now.toEpochMilli() - departure.toEpochMilli()) / (arrival.toEpochMilli() - departure.toEpochMilli());
            f.put("airplaneLatitude", lerp(Data.number(dep, "lat"), Data.number(arr, "lat"), done));
            f.put("airplaneLongitude", lerp(Data.number(dep, "lon"), Data.number(arr, "lon"), done));
            f.put("locationLastUpdatedTime", now.toEpochMilli());
            f.put("altitude", 35000);
            f.put("speed", (int) CRUISE_KMH);
        }
        f.put("responseTimestamp", now.toEpochMilli());
        return f;
    }

    private void putAirport(Map<String, Object> f, String side, Map<String, String> airport, ZoneOffset zone) {
        Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
        f.put(side + "AirportCode", airport.get("code"));
        f.put(side + "AirportName", airport.get("name"));
        f.put(side + "City", city != null ? city.get("name") : airport.get("cityId"));
        f.put(side + "AirportLatitude", Data.number(airport, "lat"));
        f.put(side + "AirportLongitude", Data.number(airport, "lon"));
        f.put(side + "TimeZoneId", zone.getId());
    }

    /** The airport's solar time offset, a whole hour for every 15 degrees of longitude. */
    private static ZoneOffset zone(Map<String, String> airport) {
        return ZoneOffset.ofHours((int) Math.round(Data.number(airport, "lon") / 15.0));
    }

    private static double lerp(double a, double b, double t) {
        return a + (b - a) * t;
    }
}
