/*
 * Part of the travel service stand-in (see TravelService): the front door's place autocomplete.
 * Every search path of the app's suggestion API (the v0/v1 paths under mv/marvel, smartyv2 and
 * the hosted search) answers the typed text ("where") with the airports, cities, hotels,
 * airlines or countries of the data folder whose code or name matches it, as the search type
 * ("s") asks: an exact code first, then names starting with the text, then names containing it.
 * And the front door's feed (/i/api/dynamicfrontdoor/v1/), worked out from the search forms the
 * request carries: the cheapest flights from the flight form's origin (or the airport nearest to
 * the user's location), priced from the distance as the explore list prices them, and the stays
 * of the stays form's city (or the flight form's destination city), cheapest first. Each is a
 * carousel unit, sent only when the request's capabilities ("syriVia") list its unit and item
 * styles. Each vertical's index also lists the client units the request supports (its recent searches, the
 * trip and the travel tools units), which the app draws itself. And the place autocomplete's popular destinations from an origin airport
 * (/a/api/popular/flights, /a/api/popular/hotels): the other cities reached from it, cheapest fare
 * first (stays: the cities that have hotels, each with its cheapest night); an unknown airport is
 * answered 404. And the cities near the user's location (/h/mobileapis/misc/citiesByGeoCode), which
 * the stays and car forms fill in as the current location. And the place autocomplete's recent package and
 * ground transfer searches (/s/run/recentsearchhistory/gethistory?searchType=packagetour|transfer): the
 * session's searches of that kind in its search history (ResultsCalls' list, newest first), where each
 * package search that PackagesCalls serves is recorded; no transfer search is ever served, so none is recorded.
 */
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class FrontDoorCalls implements Calls {

    private static final int MAX_RESULTS = 10;
    private static final Set<String> AIRPORT_TYPES = Set.of("air2", "air3", "airportonly", "k4b_flight",
            "realairports", "aprfr", "k4b_flight_with_region", "crcg");
    private static final Set<String> CAR_TYPES = Set.of("car", "k4b_car", "66", "k4b_ground");
    private static final Set<String> HOTEL_NAME_TYPES = Set.of("hbr", "87", "brand");

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/mv/marvel", this::search)
                .post("/mv/marvel", this::search)
                .get("/mvm/smartyv2/search", this::search)
                .post("/mvm/smartyv2/search", this::search)
                .post("/mvm/algolia/search", this::search)
                .post("/i/api/dynamicfrontdoor/v1/", this::feed)
                .get("/a/api/popular/flights", this::popularFlights)
                .get("/a/api/popular/hotels", this::popularHotels)
                .get("/h/mobileapis/misc/citiesByGeoCode", this::nearbyCities)
                .get("/s/run/recentsearchhistory/gethistory", this::recentSearches);
    }

    /** The session's search history (ResultsCalls keeps it under this name), newest first; null without a session. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> history(Request r) {
        Sessions.Session session = r.session();
        return session == null ? null
            : (List<Map<String, Object>>) session.items.computeIfAbsent("results.history", k -> new java.util.concurrent.CopyOnWriteArrayList<Map<String, Object>>());
    }

    /**
     * Records a package search that the caller's session is served (the package results page's path:
     * destination, start, end or a one-digit flexibility, duration, adults, child ages, origin) in the
     * session's search history, in the history's package shape; [city] is the destination's city and
     * [origin] the airport flown from.
     */
    static void rememberPackageSearch(Request r, Map<String, String> city, Map<String, String> origin) {
        List<Map<String, Object>> history = history(r);
        if (history == null) return;
        String destination = r.param("destination");
        int dash = destination.lastIndexOf('-');
        String type = destination.substring(dash + 1, dash + 2).toUpperCase(Locale.ROOT);
        String id = destination.substring(dash + 2);
        String[] duration = r.param("duration").split(",");
        LocalDate start = LocalDate.parse(r.param("start"));
        String end = r.param("end");
        Integer flexDays = end.matches("\\d") ? Integer.valueOf(end) : null;
        LocalDate endDate = flexDays != null ? start.plusDays(Integer.parseInt(duration[0])) : LocalDate.parse(end);
        List<Integer> childAges = new ArrayList<>();
        for (String age : r.param("children").split(",")) {
            if (!age.isBlank() && Integer.parseInt(age.trim()) != 0) childAges.add(Integer.parseInt(age.trim()));
        }
        String name = type.equals("Z") ? city.get("name") : destination.substring(0, Math.max(0, dash)).replace('-', ' ');
        history.add(0, Json.obj("vertical", "packagetour", "searchId", UUID.randomUUID().toString(), "savedAt", System.currentTimeMillis(),
                "departureDate", start.toString(), "returnDate", endDate.toString(),
                "minDuration", Integer.parseInt(duration[0]), "maxDuration", Integer.parseInt(duration[duration.length - 1]),
                "options", Json.obj("adults", Integer.parseInt(r.param("adults")), "children", childAges.size(), "childAges", childAges, "flexDays", flexDays),
                "origin", Json.obj("type", "A", "airportCode", origin.get("code"), "searchFormPrimary", origin.get("name"), "cityId", origin.get("cityId")),
                "destination", Json.obj("type", type, "apiCode", type + id, "searchFormPrimary", name, "cityId", city.get("id"), "cityName", city.get("name"))));
    }

    /**
     * The session's searches of the kind searchType names (packagetour or transfer), newest first, at most
     * maxSearchHistoryNum; packages in the shape the place autocomplete reads. No session has no searches.
     */
    @SuppressWarnings("unchecked")
    private Object recentSearches(Request r) {
        String vertical = r.param("searchType", "");
        if (!vertical.equals("packagetour") && !vertical.equals("transfer")) {
            throw Reply.fail(400, "INVALID_SEARCH_TYPE", "searchType is packagetour or transfer");
        }
        int max = Integer.parseInt(r.param("maxSearchHistoryNum", "100"));
        List<Map<String, Object>> history = history(r);
        List<Object> answer = new ArrayList<>();
        for (Map<String, Object> search : history == null ? List.<Map<String, Object>>of() : history) {
            if (answer.size() == max || !vertical.equals(search.get("vertical"))) continue;
            if (!vertical.equals("packagetour")) {
                answer.add(search);
                continue;
            }
            Map<String, Object> options = (Map<String, Object>) search.get("options");
            Map<String, Object> to = (Map<String, Object>) search.get("destination");
            List<Integer> ages = (List<Integer>) options.get("childAges");
            answer.add(Json.obj("searchId", search.get("searchId"), "location", to.get("searchFormPrimary"), "searchIds", to.get("apiCode"),
                    "ctid", to.get("cityId"), "checkinDateISO", search.get("departureDate"), "checkoutDateISO", search.get("returnDate"),
                    "duration", search.get("minDuration") + "," + search.get("maxDuration"), "flexDays", options.get("flexDays"),
                    "searchFormPrimary", to.get("searchFormPrimary"), "smartyDisplay", to.get("searchFormPrimary"), "adults", options.get("adults"),
                    "child1", ages.size() > 0 ? ages.get(0) : 0, "child2", ages.size() > 1 ? ages.get(1) : 0, "child3", ages.size() > 2 ? ages.get(2) : 0,
                    "origin", ((Map<String, Object>) search.get("origin")).get("airportCode")));
        }
        return answer;
    }

    /** The cities within 300 km of the point (lat, lon), nearest first, else the one nearest it, each with its hotel count. */
    private Object nearbyCities(Request r) {
        Map<String, String> point = Map.of("lat", r.param("lat", ""), "lon", r.param("lon", ""));
        try {
            Data.distanceKm(point, point);
        } catch (RuntimeException e) {
            throw Reply.fail(400, "INVALID_LOCATION", "A location needs its lat and lon");
        }
        List<Map<String, String>> cities = new ArrayList<>(data.rows("cities"));
        cities.sort(Comparator.comparingDouble(c -> Data.distanceKm(point, c)));
        List<Object> answer = new ArrayList<>();
        for (Map<String, String> city : cities) {
            if (!answer.isEmpty() && Data.distanceKm(point, city) > 300) {
                break;
            }
            String display = city.get("name") + ", " + countryName(city);
            answer.add(Json.obj("CTID", city.get("id"), "city", city.get("name"), "country_code", city.get("countryCode"),
                    "display_name", display, "hotel_count", data.where("hotels", "cityId", city.get("id")).size(),
                    "searchFormPrimary", city.get("name"), "searchFormSecondary", countryName(city), "smartyDisplay", display));
        }
        return answer;
    }

    /** The cities reached from the origin airport, cheapest fare first: each its cheapest airport, with the city's picture. */
    private Object popularFlights(Request r) {
        Map<String, String> origin = popularOrigin(r);
        List<Object> answer = new ArrayList<>();
        for (Map<String, String> airport : destinationsFrom(origin)) {
            Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
            answer.add(Json.obj("destinationAirport", airport.get("code"), "destinationName", airport.get("name"),
                    "cityId", airport.get("cityId"), "cityName", city == null ? airport.get("name") : city.get("name"),
                    "cityImageUrl", r.origin() + "/rimg/dimg/city/" + airport.get("cityId") + ".jpg"));
        }
        return answer;
    }

    /** The cities with hotels reached from the origin airport, cheapest fare first, each with its cheapest night as the deal. */
    private Object popularHotels(Request r) {
        Map<String, String> origin = popularOrigin(r);
        Map<String, String> originCity = data.find("cities", "id", origin.get("cityId"));
        List<Object> answer = new ArrayList<>();
        for (Map<String, String> airport : destinationsFrom(origin)) {
            Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
            List<Map<String, String>> hotels = data.where("hotels", "cityId", airport.get("cityId"));
            if (city == null || hotels.isEmpty()) {
                continue;
            }
            Map<String, String> cheapest = hotels.stream().min(Comparator.comparingDouble(h -> Data.number(h, "nightlyPrice"))).get();
            answer.add(Json.obj("destinationName", city.get("name") + ", " + countryName(city),
                    "cityImageUrl", r.origin() + "/rimg/dimg/city/" + city.get("id") + ".jpg",
                    "originName", originCity == null ? origin.get("name") : originCity.get("name"),
                    "cityId", city.get("id"), "cityName", city.get("name"),
                    "deal", Json.obj("price", (int) Math.round(Data.number(cheapest, "nightlyPrice")), "currency", cheapest.get("currency"))));
        }
        return answer;
    }

    private Map<String, String> popularOrigin(Request r) {
        String code = r.param("origin", "").trim().toUpperCase(Locale.ROOT);
        Map<String, String> origin = data.find("airports", "code", code);
        if (origin == null) {
            throw Reply.fail(404, "UNKNOWN_AIRPORT", "No airport " + code);
        }
        return origin;
    }

    private static final int FEED_ITEMS = 8;

    @SuppressWarnings("unchecked")
    private Object feed(Request r) {
        Map<String, Object> body = r.json() instanceof Map<?, ?> m ? (Map<String, Object>) m : Map.of();
        Map<String, Object> capabilities = map(body.get("syriVia"));
        Map<String, Object> state = map(body.get("clientState"));
        Map<String, Object> forms = map(state.get("searchForms"));
        boolean carousels = list(capabilities.get("unitStyles")).contains("halfCardCarousel")
                && list(capabilities.get("carouselItemStyles")).contains("generic");
        Map<String, Object> units = new java.util.LinkedHashMap<>();
        List<String> flightIds = new ArrayList<>();
        List<String> hotelIds = new ArrayList<>();
        if (carousels) {
            List<Object> legs = list(map(forms.get("flights")).get("legs"));
            Map<String, Object> firstLeg = legs.isEmpty() ? Map.of() : map(legs.get(0));
            Map<String, String> origin = airportOf(map(firstLeg.get("origin")));
            if (origin == null) {
                origin = nearest("airports", map(state.get("location")));
            }
            if (origin != null) {
                units.put("flights-from-" + origin.get("code"), Json.obj("unit", flightsFrom(origin)));
                flightIds.add("flights-from-" + origin.get("code"));
            }
            Map<String, String> city = cityOf(map(map(forms.get("hotels")).get("searchLocation")));
            if (city == null) {
                Map<String, String> destination = airportOf(map(firstLeg.get("destination")));
                city = destination == null ? null : data.find("cities", "id", destination.get("cityId"));
            }
            if (city != null && !data.where("hotels", "cityId", city.get("id")).isEmpty()) {
                units.put("stays-in-" + city.get("id"), Json.obj("unit", staysIn(city)));
                hotelIds.add("stays-in-" + city.get("id"));
            }
        }
        List<Object> clientUnits = list(capabilities.get("supportedClientUnitIds"));
        return Json.obj("units", units, "indexes", Json.obj("flights", index("FLIGHTS", flightIds, clientUnits),
                "hotels", index("HOTELS", hotelIds, clientUnits), "cars", index("CARS", List.of(), clientUnits),
                "packages", index("PACKAGES", List.of(), clientUnits)));
    }

    /**
     * A vertical's index: its recent searches, the served units, then the trip and travel tools units, each client
     * unit (drawn by the app itself, so it has no entry in "units") only where the request lists it as supported.
     */
    private static List<String> index(String vertical, List<String> served, List<Object> clientUnits) {
        List<String> ids = new ArrayList<>();
        if (clientUnits.contains("RECENT_SEARCHES_" + vertical)) {
            ids.add("RECENT_SEARCHES_" + vertical);
        }
        ids.addAll(served);
        for (String id : List.of("MY_TRIP", "TRAVEL_TOOLS")) {
            if (clientUnits.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The other cities reached from the origin, each at its cheapest airport's fare, cheapest first. */
    private Map<String, Object> flightsFrom(Map<String, String> origin) {
        List<Map<String, String>> destinations = destinationsFrom(origin);
        List<Object> items = new ArrayList<>();
        for (Map<String, String> airport : destinations.subList(0, Math.min(FEED_ITEMS, destinations.size()))) {
            Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
            items.add(item(city == null ? airport.get("name") : city.get("name"),
                    origin.get("code") + " - " + airport.get("code"), fare(origin, airport)));
        }
        Map<String, String> originCity = data.find("cities", "id", origin.get("cityId"));
        return carousel("Cheap flights from " + (originCity == null ? origin.get("name") : originCity.get("name")), items);
    }

    /** The other cities' airports reached from the origin, each city at its cheapest airport's fare, cheapest first. */
    private List<Map<String, String>> destinationsFrom(Map<String, String> origin) {
        Map<String, Map<String, String>> cheapest = new java.util.LinkedHashMap<>();
        for (Map<String, String> airport : data.rows("airports")) {
            if (airport.get("cityId").equals(origin.get("cityId"))) {
                continue;
            }
            Map<String, String> known = cheapest.get(airport.get("cityId"));
            if (known == null || fare(origin, airport) < fare(origin, known)) {
                cheapest.put(airport.get("cityId"), airport);
            }
        }
        List<Map<String, String>> destinations = new ArrayList<>(cheapest.values());
        destinations.sort(Comparator.comparingInt(a -> fare(origin, a)));
        return destinations;
    }

    /** The city's stays, cheapest night first. */
    private Map<String, Object> staysIn(Map<String, String> city) {
        List<Map<String, String>> hotels = new ArrayList<>(data.where("hotels", "cityId", city.get("id")));
        hotels.sort(Comparator.comparingDouble(h -> Data.number(h, "nightlyPrice")));
        List<Object> items = new ArrayList<>();
        for (Map<String, String> hotel : hotels.subList(0, Math.min(FEED_ITEMS, hotels.size()))) {
            items.add(item(hotel.get("name"), hotel.get("stars") + " stars",
                    (int) Math.round(Data.number(hotel, "nightlyPrice"))));
        }
        return carousel("Stays in " + city.get("name"), items);
    }

    /** The explore list's fare: 40 plus 9 cents a kilometre. */
    private static int fare(Map<String, String> origin, Map<String, String> airport) {
        return (int) Math.round(40 + Data.distanceKm(origin, airport) * 0.09);
    }

    private static Map<String, Object> carousel(String title, List<Object> items) {
        return Json.obj("header", Json.obj("style", "title", "content", Json.obj("title", title)),
                "style", "halfCardCarousel",
                "content", Json.obj("itemStyle", "generic", "items", items));
    }

    private static Map<String, Object> item(String title, String text, int price) {
        return Json.obj("localizedTitle", title, "detail", Json.obj("localizedText1", text,
                "displayPrice", Json.obj("price", Json.obj("price", price, "currency", "USD", "localizedPrice", "$" + price),
                        "localizedText", "from $" + price)));
    }

    /** The airport a form's location names: an airport list ("airports") or one airport with its nearby ones ("airport"). */
    private Map<String, String> airportOf(Map<String, Object> location) {
        List<Object> codes = list(location.get("airports"));
        Object code = codes.isEmpty() ? location.get("airport") : codes.get(0);
        return code == null ? null : data.find("airports", "code", code.toString());
    }

    /** The city of the stays form's location: a city id, an airport's city, or the city nearest a point. */
    private Map<String, String> cityOf(Map<String, Object> location) {
        Object query = location.get("locationQuery");
        String type = String.valueOf(location.get("locationType"));
        if (type.equals("CITY") && query != null) {
            return data.find("cities", "id", query.toString());
        }
        if (type.equals("AIRPORT") && query != null) {
            Map<String, String> airport = data.find("airports", "code", query.toString());
            return airport == null ? null : data.find("cities", "id", airport.get("cityId"));
        }
        return nearest("cities", map(location.get("point")));
    }

    /** The row of the table nearest a point ("lat", "lng"); null without a point. */
    private Map<String, String> nearest(String table, Map<String, Object> point) {
        if (!(point.get("lat") instanceof Number lat) || !(point.get("lng") instanceof Number lng)) {
            return null;
        }
        Map<String, String> here = Map.of("lat", lat.toString(), "lon", lng.toString());
        return data.rows(table).stream().min(Comparator.comparingDouble(row -> Data.distanceKm(here, row))).orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map<?, ?> m ? (Map<String, Object>) m : Map.of();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List<?> l ? (List<Object>) l : List.of();
    }

    private Object search(Request r) {
        String term = r.param("where", "").trim().toLowerCase(Locale.ROOT);
        String type = r.param("s", "");
        List<Match> matches = new ArrayList<>();
        if (term.isEmpty()) {
            return matches;
        }
        boolean cities = !AIRPORT_TYPES.contains(type) || type.equals("crcg") || type.equals("aprfr");
        boolean hotels = !AIRPORT_TYPES.contains(type) && !CAR_TYPES.contains(type);
        if (type.equals("airline")) {
            for (Map<String, String> row : data.rows("airlines")) {
                add(matches, term, row.get("code"), row.get("name"), airline(row));
            }
        } else if (type.equals("countryonly")) {
            for (Map<String, String> row : data.rows("countries")) {
                add(matches, term, row.get("code"), row.get("name"), country(row));
            }
        } else if (HOTEL_NAME_TYPES.contains(type)) {
            for (Map<String, String> row : data.rows("hotels")) {
                add(matches, term, null, row.get("name"), hotel(row));
            }
        } else {
            {
                for (Map<String, String> row : data.rows("airports")) {
                    Map<String, String> city = data.find("cities", "id", row.get("cityId"));
                    add(matches, term, row.get("code"), row.get("name") + " " + (city == null ? "" : city.get("name")),
                            airport(row, city));
                }
            }
            if (cities) {
                for (Map<String, String> row : data.rows("cities")) {
                    add(matches, term, row.get("id"), row.get("name"), city(row));
                }
            }
            if (hotels) {
                for (Map<String, String> row : data.rows("hotels")) {
                    add(matches, term, null, row.get("name"), hotel(row));
                }
            }
        }
        matches.sort(Comparator.comparingInt(Match::rank));
        List<Object> answer = new ArrayList<>();
        for (Match match : matches.subList(0, Math.min(MAX_RESULTS, matches.size()))) {
            answer.add(match.json());
        }
        return answer;
    }

    /** Adds the result when the code equals the text (rank 0), or a word of the name starts with it (1) or it is in the name (2). */
    private static void add(List<Match> matches, String term, String code, String name, Map<String, Object> json) {
        String lowerName = name.toLowerCase(Locale.ROOT);
        int rank;
        if (code != null && code.equalsIgnoreCase(term)) {
            rank = 0;
        } else if (lowerName.startsWith(term) || lowerName.contains(" " + term)) {
            rank = 1;
        } else if (lowerName.contains(term)) {
            rank = 2;
        } else {
            return;
        }
        matches.add(new Match(rank, json));
    }

    private Map<String, Object> airport(Map<String, String> row, Map<String, String> city) {
        String cityName = city == null ? "" : city.get("name");
        String display = cityName + ", " + countryName(city) + " - " + row.get("name") + " (" + row.get("code") + ")";
        Map<String, Object> json = base("ap", display, row.get("code"), row.get("name"), cityName, row);
        json.putAll(Json.obj("ap", row.get("code"), "apicode", row.get("code"), "ctid", row.get("cityId"),
                "locationname", cityName + ", " + countryName(city), "airportname", row.get("name"),
                "cityonly", cityName, "sub", false));
        return json;
    }

    private Map<String, Object> city(Map<String, String> row) {
        String display = row.get("name") + ", " + countryName(row);
        Map<String, Object> json = base("city", display, row.get("name"), countryName(row), row.get("name"), row);
        json.putAll(Json.obj("ctid", row.get("id"), "cityname", display, "cityonly", row.get("name"),
                "country", countryName(row)));
        return json;
    }

    private Map<String, Object> hotel(Map<String, String> row) {
        Map<String, String> city = data.find("cities", "id", row.get("cityId"));
        String cityName = city == null ? "" : city.get("name");
        Map<String, Object> json = base("hotel", row.get("name") + ", " + cityName, row.get("name"), cityName,
                row.get("name"), row);
        json.putAll(Json.obj("id", row.get("id"), "hotelname", row.get("name"), "ctid", row.get("cityId"),
                "cityname", cityName + ", " + countryName(city), "cityOnly", cityName));
        return json;
    }

    private Map<String, Object> airline(Map<String, String> row) {
        Map<String, Object> json = base("al", row.get("name"), row.get("name"), row.get("code"), row.get("name"), null);
        json.putAll(Json.obj("id", row.get("code"), "mediumVLogo", "/images/air/" + row.get("code") + ".png"));
        return json;
    }

    private Map<String, Object> country(Map<String, String> row) {
        Map<String, Object> json = base("ctry", row.get("name"), row.get("name"), row.get("code"), row.get("name"), null);
        json.putAll(Json.obj("cc", row.get("code"), "country", row.get("name"), "cid", row.get("code")));
        return json;
    }

    private static Map<String, Object> base(String type, String display, String primary, String secondary,
                                            String shortName, Map<String, String> located) {
        Map<String, Object> json = Json.obj("loctype", type, "displayname", display, "searchFormPrimary", primary,
                "searchFormSecondary", secondary, "shortdisplayname", shortName);
        if (located != null && located.containsKey("lat")) {
            json.put("lat", Data.number(located, "lat"));
            json.put("lng", Data.number(located, "lon"));
        }
        return json;
    }

    private String countryName(Map<String, String> city) {
        if (city == null) {
            return "";
        }
        Map<String, String> country = data.find("countries", "code", city.get("countryCode"));
        return country == null ? city.get("countryCode") : country.get("name");
    }

    private record Match(int rank, Map<String, Object> json) {
    }
}
