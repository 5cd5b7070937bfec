package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The search results poll (/i/api/search/dynamic/flights/poll): a flight search polled until it is
 * complete. A request without a search id starts a search; the first poll of a search answers in
 * its first phase with the trips of the first half of the airlines (data/airlines.csv), the next
 * poll completes it with every airline's trip. Each trip flies the requested legs between the
 * requested airports (data/airports.csv); flight time and price come from the great-circle
 * distance, departure times and prices vary by airline. Also the registration of the user's filter
 * selections (/i/api/search/v1/filterselections).
 */
public final class ResultsCalls implements Calls {

    private final Map<String, Integer> pollsBySearch = new HashMap<>();
    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.post("/i/api/search/dynamic/flights/poll", this::pollFlights);
        routes.post("/i/api/search/v1/filterselections", this::registerFilterSelections);
    }

    /**
     * Filter selection registration: one answer per selection, in order. A selection is taken when
     * it names its search, its filter and what was done to it; otherwise its answer tells what is missing.
     */
    @SuppressWarnings("unchecked")
    private Object registerFilterSelections(Request r) {
        if (!(r.json() instanceof List)) {
            throw Reply.fail(400, "BAD_REQUEST", "a list of filter selections is required");
        }
        List<Object> answers = new ArrayList<>();
        for (Object item : (List<Object>) r.json()) {
            Map<String, Object> selection = item instanceof Map ? (Map<String, Object>) item : Map.of();
            List<String> missing = new ArrayList<>();
            for (String field : List.of("searchId", "filterName", "action")) {
                Object value = selection.get(field);
                if (value == null || value.toString().isEmpty()) missing.add(field);
            }
            answers.add(missing.isEmpty() ? Json.obj("success", true)
                : Json.obj("success", false, "errorMessage", "missing " + String.join(", ", missing)));
        }
        return answers;
    }

    @SuppressWarnings("unchecked")
    private Object pollFlights(Request r) {
        Map<String, Object> body = (Map<String, Object>) r.json();
        Map<String, Object> params = (Map<String, Object>) body.get("userSearchParams");
        if (params == null || !(params.get("legs") instanceof List) || ((List<Object>) params.get("legs")).isEmpty()) {
            throw Reply.fail(400, "BAD_REQUEST", "userSearchParams.legs is required");
        }
        String searchId = (String) params.get("searchId");
        int polls;
        synchronized (pollsBySearch) {
            if (searchId == null || searchId.isEmpty() || !pollsBySearch.containsKey(searchId)) {
                searchId = UUID.randomUUID().toString();
                polls = 1;
            } else {
                polls = pollsBySearch.get(searchId) + 1;
            }
            pollsBySearch.put(searchId, polls);
        }
        boolean complete = polls > 1;
        List<Object> passengers = params.get("passengers") instanceof List ? (List<Object>) params.get("passengers") : List.of();
        int travelers = Math.max(1, passengers.size());

        List<Map<String, String>[]> requestLegs = new ArrayList<>();
        List<Object> queryLegs = new ArrayList<>();
        List<LocalDate> dates = new ArrayList<>();
        for (Object leg : (List<Object>) params.get("legs")) {
            Map<String, Object> legJson = (Map<String, Object>) leg;
            Map<String, String> origin = airport(legJson.get("origin"));
            Map<String, String> destination = airport(legJson.get("destination"));
            requestLegs.add(new Map[] {origin, destination});
            LocalDate date = legJson.get("date") instanceof String ? LocalDate.parse((String) legJson.get("date")) : LocalDate.now().plusDays(14);
            dates.add(date);
            queryLegs.add(Json.obj("origin", queryLocation(origin), "destination", queryLocation(destination),
                    "date", date.toString(), "cabin", String.valueOf(legJson.getOrDefault("cabinClass", "economy")).toLowerCase(Locale.ROOT)));
        }

        List<Map<String, String>> airlines = data.rows("airlines");
        int airlineCount = complete ? airlines.size() : (airlines.size() + 1) / 2;
        List<Object> results = new ArrayList<>();
        Map<String, Object> providers = new LinkedHashMap<>();
        Map<String, Object> legs = new LinkedHashMap<>();
        Map<String, Object> segments = new LinkedHashMap<>();
        Map<String, Object> airlinesJson = new LinkedHashMap<>();
        Map<String, Object> airports = new LinkedHashMap<>();
        for (Map<String, String>[] leg : requestLegs) {
            for (Map<String, String> airport : leg) {
                Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
                String cityName = city == null ? airport.get("cityId") : city.get("name");
                airports.put(airport.get("code"), Json.obj("displayName", airport.get("code"), "fullDisplayName", airport.get("name"),
                        "cityCode", airport.get("cityId"), "cityName", cityName));
            }
        }
        for (int i = 0; i < airlineCount; i++) {
            Map<String, String> airline = airlines.get(i);
            String code = airline.get("code");
            airlinesJson.put(code, Json.obj("logoUrl", Json.obj("url", "/images/air/" + code + ".png", "urlType", "relative"), "name", airline.get("name")));
            providers.put(code, Json.obj("displayName", airline.get("name"), "providerQualityScore", null));
            double perPerson = 0;
            List<Object> resultLegs = new ArrayList<>();
            for (int l = 0; l < requestLegs.size(); l++) {
                Map<String, String> origin = requestLegs.get(l)[0];
                Map<String, String> destination = requestLegs.get(l)[1];
                double km = Data.distanceKm(origin, destination);
                int minutes = (int) Math.round(45 + km / 800 * 60);
                LocalDateTime departure = dates.get(l).atTime(6, 0).plusMinutes(45L * i);
                LocalDateTime arrival = departure.plusMinutes(minutes);
                String segmentId = code + (100 + i * 10 + l) + "-" + l;
                String legId = "leg-" + segmentId;
                segments.put(segmentId, Json.obj("airline", code, "flightNumber", String.valueOf(100 + i * 10 + l),
                        "origin", origin.get("code"), "destination", destination.get("code"),
                        "arrival", arrival.toString(), "departure", departure.toString(), "duration", minutes));
                legs.put(legId, Json.obj("duration", minutes, "segments", List.of(Json.obj("id", segmentId)),
                        "arrival", arrival.toString(), "departure", departure.toString()));
                resultLegs.add(Json.obj("id", legId, "segments", List.of(Json.obj("id", segmentId))));
                perPerson += (40 + km * 0.09) * (1 + 0.07 * i);
            }
            double pricePerPerson = Math.round(perPerson);
            double total = pricePerPerson * travelers;
            String resultId = searchId.substring(0, 8) + "-" + code;
            Map<String, Object> price = price(pricePerPerson);
            results.add(Json.obj("type", "core", "resultId", resultId,
                    "bookingOptions", List.of(Json.obj("bookingId", resultId + "-" + code, "providerCode", code,
                            "displayPrice", price, "fees", Json.obj("basePrice", price, "totalPrice", price(total)), "currency", "USD")),
                    "bookingOptionsBuckets", List.of(), "ratesTableBookingOptions", List.of(), "featuredBookingOptions", List.of(),
                    "legs", resultLegs, "shareableId", resultId));
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("searchId", searchId);
        answer.put("status", complete ? "complete" : "first-phase");
        answer.put("searchStatus", Json.obj("tripType", requestLegs.size() == 1 ? "oneway" : requestLegs.size() == 2 ? "roundtrip" : "multicity",
                "bags", Json.obj("checked", 0, "carryon", 0),
                "travelers", Json.obj("seniors", 0, "adults", travelers, "seatInfant", 0, "students", 0, "lapInfant", 0, "youth", 0, "child", 0),
                "legs", queryLegs));
        answer.put("results", results);
        answer.put("filteredCount", results.size());
        answer.put("totalCount", results.size());
        answer.put("providers", providers);
        answer.put("legs", legs);
        answer.put("segments", segments);
        answer.put("airports", airports);
        answer.put("airlines", airlinesJson);
        answer.put("flightAlertData", Json.obj("priceAlertEnabledForQuery", false));
        return answer;
    }

    /** The first airport a request location names ({"locationType": "airports", "airports": [...]}). */
    @SuppressWarnings("unchecked")
    private Map<String, String> airport(Object location) {
        Object codes = location instanceof Map ? ((Map<String, Object>) location).get("airports") : null;
        String code = codes instanceof List && !((List<Object>) codes).isEmpty() ? String.valueOf(((List<Object>) codes).get(0)) : null;
        Map<String, String> airport = code == null ? null : data.find("airports", "code", code);
        if (airport == null) {
            throw Reply.fail(404, "UNKNOWN_AIRPORT", "No airport " + code);
        }
        return airport;
    }

    private static Map<String, Object> queryLocation(Map<String, String> airport) {
        return Json.obj("locations", List.of(Json.obj("display", airport.get("name"), "airportCode", airport.get("code"))), "isNearby", false);
    }

    private static Map<String, Object> price(double amount) {
        return Json.obj("price", amount, "currency", "USD", "localizedPrice", String.format(Locale.US, "$%,.0f", amount));
    }
}
