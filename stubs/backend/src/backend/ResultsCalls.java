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
import java.util.concurrent.ConcurrentHashMap;

/**
 * The search results poll (/i/api/search/dynamic/flights/poll): a flight search polled until it is
 * complete. A request without a search id starts a search; the first poll of a search answers in
 * its first phase with the trips of the first half of the airlines (data/airlines.csv), the next
 * poll completes it with every airline's trip. Each trip flies the requested legs between the
 * requested airports (data/airports.csv), along the airline's route (route: nonstop or by its hub); flight time and price come from the great-circle
 * distance, departure times, prices and flight times (each airline's cruising speed) vary by airline. Also the registration of the user's filter
 * selections (/i/api/search/v1/filterselections). The older flight poll (/i/api/search/v1/flights/poll)
 * searches the same trips, some airlines' legs with a stop at their hub (route), and answers in its own shape: airlines, airports, segments, legs grouped
 * by requested leg, results with per-person and total prices (checked bags add to the price), their
 * details, and for each requested sort the order of the results; on a one-leg or two-leg search a
 * flexible leg (its "flex" keyword) is also flown on each day around its date, priced as the searched
 * days, and on a round trip the filter data gives those days (flexDates); asked for display messages, it tells of the
 * flexible pairs it leaves out because they return before departing. A flight search that a session
 * starts goes into that session's search history (/a/api/userhistory/V1/queries, newest first), from
 * which a search or one of its clicks can be deleted, or all of it (or one kind's searches) cleared. The legs, travellers and dates
 * of each started search are kept for its results' details (FlightsCalls) and cross-sell (CrossSellCalls).
 */
public final class ResultsCalls implements Calls {

    private final Map<String, Integer> pollsBySearch = new HashMap<>();

    /** A started flight search: its requested legs (origin and destination airports), its travellers, each leg's cabin and date. */
    record FlightSearch(List<Map<String, String>[]> legs, int travelers, List<String> cabins, List<LocalDate> dates) {}

    /** The started flight searches by search id. */
    static final Map<String, FlightSearch> FLIGHT_SEARCHES = new ConcurrentHashMap<>();

    /** The per-person price of one leg of the given length flown by the airline at the given index of data/airlines.csv. */
    static double legPrice(double km, int airlineIndex) {
        return (40 + km * 0.09) * (1 + 0.07 * airlineIndex);
    }

    /** The flight time in minutes of one leg of the given length flown by the airline at the given index (each airline cruises at its own speed). */
    static int legMinutes(double km, int airlineIndex) {
        return (int) Math.round(45 + km / (800 - 60 * (airlineIndex % 4)) * 60);
    }

    /** The minute of the day at which the airline at the given index of data/airlines.csv leaves on each leg's date. */
    static int departureMinute(int airlineIndex) {
        return 6 * 60 + 45 * airlineIndex;
    }

    /** The minutes between a connection's flights at the hub. */
    static final int LAYOVER_MINUTES = 95;

    /**
     * The airports a requested leg flies through with the airline at the given index of data/airlines.csv: from the
     * origin to the destination nonstop, or, when neither lies in the airline's country (its cities.csv country), by
     * way of its hub (the first airport of data/airports.csv in that country) if the two flights are at most a quarter
     * longer than the nonstop one.
     */
    static List<Map<String, String>> route(Data data, int airlineIndex, Map<String, String> origin, Map<String, String> destination) {
        java.util.function.Function<Map<String, String>, String> country = airport -> {
            Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
            return city == null ? null : city.get("countryCode");
        };
        String home = data.rows("airlines").get(airlineIndex).get("countryCode");
        Map<String, String> hub = data.rows("airports").stream().filter(a -> home.equals(country.apply(a))).findFirst().orElse(null);
        if (hub == null || home.equals(country.apply(origin)) || home.equals(country.apply(destination))
                || Data.distanceKm(origin, hub) + Data.distanceKm(hub, destination) > 1.25 * Data.distanceKm(origin, destination)) {
            return List.of(origin, destination);
        }
        return List.of(origin, hub, destination);
    }

    /** The per-person price of a leg flown along the route by the airline at the given index: each flight priced as a leg. */
    static double routePrice(List<Map<String, String>> route, int airlineIndex) {
        double price = 0;
        for (int s = 1; s < route.size(); s++) price += legPrice(Data.distanceKm(route.get(s - 1), route.get(s)), airlineIndex);
        return price;
    }
    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.post("/i/api/search/dynamic/flights/poll", this::pollFlights);
        routes.post("/i/api/search/v1/flights/poll", this::pollFlightsV1);
        routes.post("/i/api/search/v1/filterselections", this::registerFilterSelections);
        routes.get("/a/api/userhistory/V1/queries", this::searchHistory);
        routes.delete("/a/api/userhistory/V1/{vertical}/query/{searchId}", this::deleteHistorySearch);
        routes.delete("/a/api/userhistory/V1/{vertical}/click/{clickId}", this::deleteHistoryClick);
        routes.post("/s/run/recentsearchhistory/mobile/clear", this::clearSearchHistory);
        routes.get("/s/run/recentsearchhistory/clearhistory", this::clearSearchHistoryOfType);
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

    /** A poll of a search: the count of polls so far; a missing or unknown search id starts a search (a new id, or the price check's). */
    private record Poll(String searchId, int count, boolean started) {}

    private Poll countPoll(String searchId) {
        synchronized (pollsBySearch) {
            boolean started = searchId == null || searchId.isEmpty() || !pollsBySearch.containsKey(searchId);
            // A search the price check answered (PriceCheckCalls) starts under its own id.
            String id = started && (searchId == null || !FLIGHT_SEARCHES.containsKey(searchId)) ? UUID.randomUUID().toString() : searchId;
            int count = started ? 1 : pollsBySearch.get(id) + 1;
            pollsBySearch.put(id, count);
            return new Poll(id, count, started);
        }
    }

    @SuppressWarnings("unchecked")
    private Object pollFlights(Request r) {
        Map<String, Object> body = (Map<String, Object>) r.json();
        Map<String, Object> params = (Map<String, Object>) body.get("userSearchParams");
        if (params == null || !(params.get("legs") instanceof List) || ((List<Object>) params.get("legs")).isEmpty()) {
            throw Reply.fail(400, "BAD_REQUEST", "userSearchParams.legs is required");
        }
        Poll poll = countPoll((String) params.get("searchId"));
        String searchId = poll.searchId();
        boolean started = poll.started();
        int polls = poll.count();
        boolean complete = polls > 1;
        List<Object> passengers = params.get("passengers") instanceof List ? (List<Object>) params.get("passengers") : List.of();
        int travelers = Math.max(1, passengers.size());

        List<Map<String, String>[]> requestLegs = new ArrayList<>();
        List<String> cabins = new ArrayList<>();
        List<Object> queryLegs = new ArrayList<>();
        List<LocalDate> dates = new ArrayList<>();
        for (Object leg : (List<Object>) params.get("legs")) {
            Map<String, Object> legJson = (Map<String, Object>) leg;
            Map<String, String> origin = airport(legJson.get("origin"));
            Map<String, String> destination = airport(legJson.get("destination"));
            requestLegs.add(new Map[] {origin, destination});
            cabins.add(String.valueOf(legJson.getOrDefault("cabinClass", "economy")).toLowerCase(Locale.ROOT));
            LocalDate date = legJson.get("date") instanceof String ? LocalDate.parse((String) legJson.get("date")) : LocalDate.now().plusDays(14);
            dates.add(date);
            queryLegs.add(Json.obj("origin", queryLocation(origin), "destination", queryLocation(destination),
                    "date", date.toString(), "cabin", cabins.get(cabins.size() - 1)));
        }

        if (started) {
            FLIGHT_SEARCHES.put(searchId, new FlightSearch(requestLegs, travelers, cabins, dates));
            remember(r, searchId, requestLegs, dates, travelers);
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
            for (Map<String, String> airport : leg) airports.put(airport.get("code"), pollAirportJson(airport));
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
                // The airline's route, as the older poll and the details fly it: a flight to each airport of it.
                List<Map<String, String>> route = route(data, i, origin, destination);
                LocalDateTime departure = dates.get(l).atStartOfDay().plusMinutes(departureMinute(i));
                LocalDateTime arrival = departure;
                List<Object> segmentRefs = new ArrayList<>();
                for (int s = 1; s < route.size(); s++) {
                    int minutes = legMinutes(Data.distanceKm(route.get(s - 1), route.get(s)), i);
                    LocalDateTime leaves = s == 1 ? departure : arrival.plusMinutes(LAYOVER_MINUTES);
                    arrival = leaves.plusMinutes(minutes);
                    String flightNumber = String.valueOf(100 + i * 10 + l + 400 * (s - 1));
                    String segmentId = code + flightNumber + "-" + l;
                    segments.put(segmentId, Json.obj("airline", code, "flightNumber", flightNumber,
                            "origin", route.get(s - 1).get("code"), "destination", route.get(s).get("code"),
                            "arrival", arrival.toString(), "departure", leaves.toString(), "duration", minutes));
                    segmentRefs.add(Json.obj("id", segmentId));
                    airports.putIfAbsent(route.get(s).get("code"), pollAirportJson(route.get(s)));
                }
                String legId = "leg-" + code + (100 + i * 10 + l) + "-" + l;
                legs.put(legId, Json.obj("duration", (int) java.time.Duration.between(departure, arrival).toMinutes(), "segments", segmentRefs,
                        "arrival", arrival.toString(), "departure", departure.toString()));
                resultLegs.add(Json.obj("id", legId, "segments", segmentRefs));
                perPerson += routePrice(route, i);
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

    private static final java.time.format.DateTimeFormatter DATE_TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final int CHECKED_BAG_PRICE = 35;

    @SuppressWarnings("unchecked")
    private Object pollFlightsV1(Request r) {
        Map<String, Object> body = r.json() instanceof Map ? (Map<String, Object>) r.json() : Map.of();
        if (!(body.get("legs") instanceof List) || ((List<Object>) body.get("legs")).isEmpty()) {
            throw Reply.fail(400, "BAD_REQUEST", "legs is required");
        }
        Poll poll = countPoll((String) body.get("searchId"));
        String searchId = poll.searchId();
        boolean started = poll.started();
        int polls = poll.count();
        boolean complete = polls > 1;
        int travelers = Math.max(1, body.get("passengers") instanceof List ? ((List<Object>) body.get("passengers")).size() : 1);
        int checkedBags = body.get("checkedBags") instanceof Number ? ((Number) body.get("checkedBags")).intValue() : 0;

        List<Map<String, String>[]> requestLegs = new ArrayList<>();
        List<String> cabins = new ArrayList<>();
        List<LocalDate> dates = new ArrayList<>();
        List<int[]> flexDays = new ArrayList<>();
        Map<String, Object> airports = new LinkedHashMap<>();
        for (Object leg : (List<Object>) body.get("legs")) {
            Map<String, Object> legJson = (Map<String, Object>) leg;
            Map<String, String> origin = airport(legJson.get("origin"));
            Map<String, String> destination = airport(legJson.get("destination"));
            requestLegs.add(new Map[] {origin, destination});
            cabins.add(String.valueOf(legJson.getOrDefault("cabin", body.getOrDefault("cabinClass", "economy"))).toLowerCase(Locale.ROOT));
            dates.add(legJson.get("date") instanceof String ? LocalDate.parse((String) legJson.get("date")) : LocalDate.now().plusDays(14));
            flexDays.add(flexDays(String.valueOf(legJson.get("flex"))));
            for (Map<String, String> airport : List.of(origin, destination)) airports.put(airport.get("code"), airportJson(airport));
        }

        if (started) {
            FLIGHT_SEARCHES.put(searchId, new FlightSearch(requestLegs, travelers, cabins, dates));
            remember(r, searchId, requestLegs, dates, travelers);
        }
        List<Map<String, String>> airlineRows = data.rows("airlines");
        int airlineCount = complete ? airlineRows.size() : (airlineRows.size() + 1) / 2;
        Map<String, Object> airlines = new LinkedHashMap<>();
        List<Object> segments = new ArrayList<>();
        List<List<Object>> legsByRequestLeg = new ArrayList<>();
        for (int l = 0; l < requestLegs.size(); l++) legsByRequestLeg.add(new ArrayList<>());
        List<Object> results = new ArrayList<>();
        List<Object> details = new ArrayList<>();
        List<int[]> sortKeys = new ArrayList<>();
        List<Map<String, String>> resultAirlines = new ArrayList<>();
        List<Integer> resultPrices = new ArrayList<>();
        List<int[]> resultStops = new ArrayList<>();
        // The legs' days: the requested ones, and on a one-leg or two-leg search each flexible leg's days
        // around its date (a return not before the departure).
        List<LocalDate[]> tripDays = new ArrayList<>();
        tripDays.add(dates.toArray(new LocalDate[0]));
        int nearbyPairs = 0;
        int backwardPairs = 0;
        if (requestLegs.size() <= 2) {
            for (int d0 : flexDays.get(0)) {
                for (int d1 : requestLegs.size() == 2 ? flexDays.get(1) : new int[] {0}) {
                    if (d0 == 0 && d1 == 0) continue;
                    LocalDate[] days = dates.toArray(new LocalDate[0]);
                    days[0] = days[0].plusDays(d0);
                    if (days.length == 2) days[1] = days[1].plusDays(d1);
                    nearbyPairs++;
                    if (days.length == 2 && days[1].isBefore(days[0])) {
                        backwardPairs++;
                        continue;
                    }
                    tripDays.add(days);
                }
            }
        }
        Map<String, List<Integer>> resultsByDays = new java.util.TreeMap<>();
        // A signed-in account's results can be saved to its trips.
        boolean signedIn = r.session() != null && r.session().account != null;
        for (int t = 0; t < tripDays.size(); t++)
        for (int i = 0; i < airlineCount; i++) {
            Map<String, String> airline = airlineRows.get(i);
            String code = airline.get("code");
            airlines.put(code, Json.obj("logoUrl", "/images/air/" + code + ".png", "name", airline.get("name")));
            // A flexible day's trip: the airline's result id with the index of its days (FlightsCalls reads the airline).
            String resultId = searchId.substring(0, 8) + "-" + code + (t == 0 ? "" : "." + t);
            LocalDate[] days = tripDays.get(t);
            resultsByDays.computeIfAbsent(days[0] + (days.length == 2 ? "/" + days[1] : ""), k -> new ArrayList<>()).add(results.size());
            List<String> legIds = new ArrayList<>();
            int[] legStops = new int[requestLegs.size()];
            double perPerson = 0;
            int totalMinutes = 0;
            LocalDateTime firstDeparture = null;
            for (int l = 0; l < requestLegs.size(); l++) {
                Map<String, String> origin = requestLegs.get(l)[0];
                Map<String, String> destination = requestLegs.get(l)[1];
                // A flight from each airport of the airline's route to the next, after the layover at a stop (numbered 400 on).
                List<Map<String, String>> route = route(data, i, origin, destination);
                LocalDateTime departure = days[l].atStartOfDay().plusMinutes(departureMinute(i));
                LocalDateTime arrival = departure;
                if (firstDeparture == null) firstDeparture = departure;
                List<String> segmentIds = new ArrayList<>();
                for (int s = 1; s < route.size(); s++) {
                    int minutes = legMinutes(Data.distanceKm(route.get(s - 1), route.get(s)), i);
                    LocalDateTime leaves = s == 1 ? departure : arrival.plusMinutes(LAYOVER_MINUTES);
                    arrival = leaves.plusMinutes(minutes);
                    String flightNumber = String.valueOf(100 + i * 10 + l + 400 * (s - 1));
                    String segmentId = "v1-" + code + flightNumber + (t == 0 ? "" : "." + t);
                    segments.add(Json.obj("id", segmentId, "airline", code, "flightNumber", flightNumber, "origin", route.get(s - 1).get("code"),
                            "destination", route.get(s).get("code"), "departure", DATE_TIME.format(leaves), "arrival", DATE_TIME.format(arrival),
                            "duration", minutes));
                    segmentIds.add(segmentId);
                    airports.putIfAbsent(route.get(s).get("code"), airportJson(route.get(s)));
                }
                int minutes = (int) java.time.Duration.between(departure, arrival).toMinutes();
                String legId = resultId + "-" + l;
                legsByRequestLeg.get(l).add(Json.obj("id", legId, "origin", origin.get("code"), "destination", destination.get("code"),
                        "departure", DATE_TIME.format(departure), "arrival", DATE_TIME.format(arrival), "duration", minutes, "stops", route.size() - 2,
                        "airlines", List.of(code), "segments", segmentIds));
                legIds.add(legId);
                legStops[l] = route.size() - 2;
                perPerson += routePrice(route, i);
                totalMinutes += minutes;
            }
            int price = (int) Math.round(perPerson) + CHECKED_BAG_PRICE * checkedBags;
            results.add(Json.obj("resultId", resultId, "price", String.valueOf(price), "totalPrice", String.valueOf(price * travelers),
                    "checkedBags", checkedBags, "cheapestProviderName", airline.get("name"), "numberOfProviders", 1 + data.rows("booking_sites").size()));
            details.add(Json.obj("resultId", resultId, "legs", legIds, "shareUrl", "/flights/share/" + resultId, "saveForLaterEnabled", signedIn));
            // price, duration, first departure, price per hour flown (best value), distance flown (CO2)
            resultAirlines.add(airline);
            resultPrices.add(price);
            resultStops.add(legStops);
            sortKeys.add(new int[] {price, totalMinutes, (int) (firstDeparture.toLocalTime().toSecondOfDay() / 60), price * 60 / Math.max(1, totalMinutes), totalMinutes});
        }

        Map<String, Object> sortMap = new LinkedHashMap<>();
        List<String> keys = List.of("price", "duration", "earliest", "bestValue", "co2");
        Object sorts = body.get("sort");
        for (Object sort : sorts instanceof List ? (List<Object>) sorts : List.of()) {
            int key = keys.indexOf(String.valueOf(sort));
            if (key < 0) continue;
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) order.add(i);
            order.sort((a, b) -> Integer.compare(sortKeys.get(a)[key], sortKeys.get(b)[key]));
            sortMap.put(String.valueOf(sort), order);
        }

        Map<String, String> firstOrigin = requestLegs.get(0)[0];
        Map<String, String> firstDestination = requestLegs.get(0)[1];
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("searchId", searchId);
        answer.put("status", complete ? "complete" : "first-phase");
        answer.put("revision", polls);
        answer.put("priceMode", body.getOrDefault("priceMode", "PER_PERSON"));
        answer.put("currency", "USD");
        answer.put("shareUrl", "/flights/" + firstOrigin.get("code") + "-" + firstDestination.get("code") + "/" + dates.get(0) + "?sid=" + searchId);
        answer.put("airlines", airlines);
        answer.put("airports", airports);
        answer.put("segments", segments);
        answer.put("legs", legsByRequestLeg);
        answer.put("results", results);
        answer.put("resultDetails", details);
        answer.put("sortMap", sortMap);
        PriceCheckCalls.compare(searchId, results, sortKeys.stream().map(k -> k[1]).toList(), answer);
        Map<String, Object> filterData = filterData(resultAirlines, resultPrices, resultStops, requestLegs, cabins.get(0));
        // The flexible days' filter, "departure/return" options, on a round trip (the app's grid pairs the two days).
        if (tripDays.size() > 1 && requestLegs.size() == 2) {
            List<Object> dayOptions = new ArrayList<>();
            for (Map.Entry<String, List<Integer>> day : resultsByDays.entrySet()) {
                dayOptions.add(option(day.getKey(), day.getKey(), day.getValue(), resultPrices, true));
            }
            filterData.put("flexDates", Json.obj("combineUsing", "union", "buckets", new ArrayList<>(resultsByDays.values()), "items", dayOptions));
        }
        answer.put("filterData", filterData);
        // Asked for display messages ("v1"), a flexible round trip whose nearby days would return before departing
        // is told that those pairs are left out (the flexible dates' message, which the results banner shows with its icon).
        if (body.get("displayMessages") != null && backwardPairs > 0) {
            answer.put("displayMessages", List.of(Json.obj("id", "FLEX_OPTION", "localizedHeaderText", "Some nearby dates left out",
                    "localizedText", backwardPairs + " of the " + nearbyPairs + " nearby date pairs return before they depart and are not shown.")));
        }
        return answer;
    }

    /**
     * The older poll's filters, worked out from its results: each option holds the indexes of the
     * results it lets through (its bucket) and shows them while checked. Stops, for the whole trip (its
     * legs' most) and for each leg (nonstop, up to one stop, any; any is the default), airlines (one option each, all
     * checked), the price steps (one a distinct price, the whole range selected) and the departure
     * and arrival airports of the first leg, and the cabin class (every result flies the one that the search asks for).
     */
    private static Map<String, Object> filterData(List<Map<String, String>> airlines, List<Integer> prices, List<int[]> resultStops,
                                                  List<Map<String, String>[]> legs, String cabin) {
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < prices.size(); i++) all.add(i);
        String[] stopNames = {"Nonstop", "Up to 1 stop", "Any number of stops"};
        Map<String, Object> stops = null;
        List<Object> stopsPerLeg = new ArrayList<>();
        // The trip's stops (leg -1), then each leg's.
        for (int l = -1; l < legs.size(); l++) {
            List<Object> buckets = new ArrayList<>();
            List<Object> items = new ArrayList<>();
            for (int s = 0; s < stopNames.length; s++) {
                List<Integer> bucket = new ArrayList<>();
                for (int i : all) {
                    int count = l < 0 ? java.util.Arrays.stream(resultStops.get(i)).max().orElse(0) : resultStops.get(i)[l];
                    if (s == 2 || count <= s) bucket.add(i);
                }
                buckets.add(bucket);
                items.add(option(String.valueOf(s), stopNames[s], bucket, prices, s == 2));
            }
            if (l < 0) stops = Json.obj("combineUsing", "union", "buckets", buckets, "items", items);
            else stopsPerLeg.add(Json.obj("id", String.valueOf(l), "combineUsing", "union", "buckets", buckets, "items", items));
        }
        // One option an airline, letting through its results (one a day of a flexible search).
        Map<String, List<Integer>> byAirline = new LinkedHashMap<>();
        for (int i = 0; i < airlines.size(); i++) byAirline.computeIfAbsent(airlines.get(i).get("code"), k -> new ArrayList<>()).add(i);
        List<Object> airlineOptions = new ArrayList<>();
        List<Object> airlineBuckets = new ArrayList<>();
        for (List<Integer> bucket : byAirline.values()) {
            airlineOptions.add(option(airlines.get(bucket.get(0)).get("code"), airlines.get(bucket.get(0)).get("name"), bucket, prices, true));
            airlineBuckets.add(bucket);
        }
        List<Integer> steps = new ArrayList<>(new java.util.TreeSet<>(prices));
        List<Object> priceBuckets = new ArrayList<>();
        List<Integer> priceCounts = new ArrayList<>();
        for (int step : steps) {
            List<Integer> bucket = new ArrayList<>();
            for (int i = 0; i < prices.size(); i++) if (prices.get(i) == step) bucket.add(i);
            priceBuckets.add(bucket);
            priceCounts.add(bucket.size());
        }
        List<Integer> priceValues = new ArrayList<>(steps);
        if (!steps.isEmpty()) priceValues.add(steps.get(steps.size() - 1) + 1);
        int average = (int) Math.round(prices.stream().mapToInt(Integer::intValue).average().orElse(0));
        List<Object> airportGroups = new ArrayList<>();
        for (int end = 0; end < 2; end++) {
            Map<String, String> airport = legs.get(0)[end];
            airportGroups.add(Json.obj("id", end == 0 ? "departure" : "arrival", "combineUsing", "union", "buckets", List.of(all),
                    "items", List.of(option(airport.get("code"), airport.get("name"), all, prices, true))));
        }
        return Json.obj(
                "stops", stops,
                "stopsPerLeg", Json.obj("combineUsing", "intersection", "items", stopsPerLeg),
                "airlines", Json.obj("combineUsing", "union", "buckets", airlineBuckets, "items", airlineOptions),
                "price", Json.obj("values", priceValues, "buckets", priceBuckets, "count", priceCounts, "averagePrice", average),
                "airports", Json.obj("combineUsing", "intersection", "items", airportGroups),
                "cabinClass", Json.obj("combineUsing", "union", "buckets", List.of(all), "items",
                        List.of(option(cabin, Character.toUpperCase(cabin.charAt(0)) + cabin.substring(1).replace('-', ' '), all, prices, true))));
    }

    /** The day offsets around a leg's date that its flexibility keyword ("exact", "plusone", "plusminustwo", ...) asks for. */
    private static int[] flexDays(String flex) {
        return switch (flex) {
            case "plusone" -> new int[] {0, 1};
            case "minusone" -> new int[] {-1, 0};
            case "plusminusone" -> new int[] {-1, 0, 1};
            case "plusminustwo" -> new int[] {-2, -1, 0, 1, 2};
            case "plusminusthree" -> new int[] {-3, -2, -1, 0, 1, 2, 3};
            default -> new int[] {0};
        };
    }

    /** A filter option letting through the results at the given indexes while it is checked (unchecked, it lets none through). */
    private static Map<String, Object> option(String id, String name, List<Integer> bucket, List<Integer> prices, boolean checked) {
        int cheapest = Integer.MAX_VALUE;
        for (int i : bucket) cheapest = Math.min(cheapest, prices.get(i));
        return Json.obj("id", id, "displayName", name, "count", bucket.size(), "price", bucket.isEmpty() ? null : cheapest,
                "selected", checked, "defaultValue", checked, "disabled", bucket.isEmpty(),
                "checkedStrategy", "selected", "uncheckedStrategy", "none");
    }

    /** The session's search history, newest first; null without a session. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> history(Request r) {
        Sessions.Session session = r.session();
        return session == null ? null
            : (List<Map<String, Object>>) session.items.computeIfAbsent("results.history", k -> new java.util.concurrent.CopyOnWriteArrayList<Map<String, Object>>());
    }

    /**
     * A started flight search as its history entry: its legs between the searched airports and its travellers (economy), saved now.
     * The same search started again (same legs, dates and travellers) replaces its older entry, so the history lists it once.
     */
    private void remember(Request r, String searchId, List<Map<String, String>[]> legs, List<LocalDate> dates, int travelers) {
        List<Map<String, Object>> history = history(r);
        if (history == null) return;
        List<Object> historyLegs = new ArrayList<>();
        for (int l = 0; l < legs.size(); l++) {
            historyLegs.add(Json.obj("from", historyAirport(legs.get(l)[0]), "to", historyAirport(legs.get(l)[1]), "depDate", dates.get(l).toString()));
        }
        String type = legs.size() == 1 ? "ow" : legs.size() == 2 && legs.get(0)[0].get("code").equals(legs.get(1)[1].get("code")) ? "rt" : "mc";
        Map<String, Object> options = Json.obj("adults", travelers, "cabin", "e");
        history.removeIf(s -> "flights".equals(s.get("vertical")) && historyLegs.equals(s.get("legs")) && options.equals(s.get("options")));
        history.add(0, Json.obj("vertical", "flights", "searchId", searchId, "type", type, "legs", historyLegs,
                "options", options,
                "savedAt", System.currentTimeMillis(), "clicks", Json.obj("clicks", List.of())));
    }

    private Map<String, Object> historyAirport(Map<String, String> airport) {
        Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
        String cityName = city == null ? airport.get("cityId") : city.get("name");
        return Json.obj("location", Json.obj("type", "ap", "airportCode", airport.get("code"), "searchFormPrimary", airport.get("name"),
                "shortName", cityName + " (" + airport.get("code") + ")", "cityId", airport.get("cityId"), "cityName", cityName), "nearby", false);
    }

    /** Package searches when searchType=packagetour asks for them, else every other search; at most maxSearchHistoryNum. */
    private Object searchHistory(Request r) {
        List<Map<String, Object>> history = history(r);
        if (history == null) throw Reply.fail(401, "SESSION_REQUIRED", "no session");
        boolean packages = "packagetour".equals(r.param("searchType"));
        int max = r.param("maxSearchHistoryNum") == null ? 100 : Integer.parseInt(r.param("maxSearchHistoryNum"));
        List<Object> answer = new ArrayList<>();
        for (Map<String, Object> search : history) {
            if (answer.size() < max && packages == "packagetour".equals(search.get("vertical"))) answer.add(search);
        }
        return answer;
    }

    private Object deleteHistorySearch(Request r) {
        List<Map<String, Object>> history = history(r);
        if (history == null) throw Reply.fail(401, "SESSION_REQUIRED", "no session");
        if (!history.removeIf(s -> r.param("searchId").equals(s.get("searchId")) && r.param("vertical").equals(s.get("vertical")))) {
            throw Reply.fail(404, "NOT_FOUND", "no search " + r.param("searchId"));
        }
        return Reply.empty(200);
    }

    @SuppressWarnings("unchecked")
    private Object deleteHistoryClick(Request r) {
        List<Map<String, Object>> history = history(r);
        if (history == null) throw Reply.fail(401, "SESSION_REQUIRED", "no session");
        for (Map<String, Object> search : history) {
            Object clicks = search.get("clicks") instanceof Map ? ((Map<String, Object>) search.get("clicks")).get("clicks") : null;
            if (clicks instanceof List && ((List<Object>) clicks).removeIf(c -> c instanceof Map && r.param("clickId").equals(((Map<String, Object>) c).get("clickId")))) {
                return Reply.empty(200);
            }
        }
        throw Reply.fail(404, "NOT_FOUND", "no click " + r.param("clickId"));
    }

    private Object clearSearchHistory(Request r) {
        List<Map<String, Object>> history = history(r);
        if (history == null) throw Reply.fail(401, "SESSION_REQUIRED", "no session");
        history.clear();
        return Reply.empty(200);
    }

    /** Clears the session's searches of the kind that searchType names (the place autocomplete's clear). */
    private Object clearSearchHistoryOfType(Request r) {
        List<Map<String, Object>> history = history(r);
        if (history == null) throw Reply.fail(401, "SESSION_REQUIRED", "no session");
        String vertical = switch (r.param("searchType", "")) {
            case "flight" -> "flights";
            case "hotel" -> "hotels";
            case "car" -> "cars";
            case "packagetour" -> "packagetour";
            case "transfer" -> "transfer";
            default -> throw Reply.fail(400, "INVALID_SEARCH_TYPE", "searchType is flight, hotel, car, packagetour or transfer");
        };
        history.removeIf(s -> vertical.equals(s.get("vertical")));
        return Reply.empty(200);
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

    /** An airport of the poll's answer. */
    private Map<String, Object> pollAirportJson(Map<String, String> airport) {
        Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
        return Json.obj("displayName", airport.get("code"), "fullDisplayName", airport.get("name"),
                "cityCode", airport.get("cityId"), "cityName", city == null ? airport.get("cityId") : city.get("name"));
    }

    /** An airport of the older poll's answer. */
    private Map<String, Object> airportJson(Map<String, String> airport) {
        Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
        return Json.obj("name", airport.get("name"), "city", city == null ? airport.get("cityId") : city.get("name"),
                "cityCode", airport.get("cityId"), "stationType", "airport", "localizedFullDisplayName", airport.get("name"));
    }

    private static Map<String, Object> queryLocation(Map<String, String> airport) {
        return Json.obj("locations", List.of(Json.obj("display", airport.get("name"), "airportCode", airport.get("code"))), "isNearby", false);
    }

    private static Map<String, Object> price(double amount) {
        return Json.obj("price", amount, "currency", "USD", "localizedPrice", String.format(Locale.US, "$%,.0f", amount));
    }
}
