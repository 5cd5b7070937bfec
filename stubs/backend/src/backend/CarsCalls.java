package backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The car search poll (/i/api/search/v1/cars/poll). A request with start parameters and no known
 * search id starts a search at the pick-up place (an airport code or a city id); the first
 * unpaged poll answers in its first phase with the first half of the place's rental agencies
 * (data/car_agencies.csv), the next poll with a known search id completes it with all of them; a
 * poll for a page (page size given) answers with the complete search.
 * Each agency gives one result: its daily price, the total for the rental days, its pick-up
 * location (the agency's coordinates), its car (the provider's vehicleDetail: model, class, seats, bags, doors), sorted and paged as the request's search params ask. A poll
 * whose results options carry a result token (the details of one result) answers complete with that
 * result alone; each result carries its provider display data (its offers in one tab of all of them), which the
 * details screen's provider list shows. The details of one result (/api/search/V8/car/detail) are its agency's offer:
 * its one provider with the rental's total, the agency with its pick-up and drop-off office and
 * the rental days; a result the search does not hold answers failed. Each poll answers with the
 * search's link (/cars/{place}/{pick-up date}/{drop-off date}, the place as asked), which the
 * results screen shares. Each poll carries the search's filter data (rental companies and car
 * classes, from the agencies' data) and answers with the results that the request's filter state
 * lets through; the available results count (/i/api/search/v1/cars/availableResultsCount) counts
 * the search's cars that a filter state lets through. The results' price prediction
 * (/i/api/priceprediction/cars/v1/getPricePrediction) is worked out from the search's pick-up day.
 * Each provider carries its booking link (/book/car/{searchId}/{resultId}/{provider code}: the poll's bookingUrl,
 * the details' bookingPath), which gives that provider's booking page for the car, priced as its offer; a link
 * naming no such search, result or provider is answered 404.
 */
public final class CarsCalls implements Calls {

    private static final class Search {
        final List<Map<String, String>> agencies;
        final long days;
        final String link;
        final LocalDate pickup;
        int polls;

        Search(List<Map<String, String>> agencies, long days, String link, LocalDate pickup) {
            this.agencies = agencies;
            this.days = days;
            this.link = link;
            this.pickup = pickup;
        }
    }

    private final Map<String, Search> searches = new HashMap<>();
    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.post("/i/api/search/v1/cars/poll", this::poll);
        routes.get("/api/search/V8/car/detail", this::detail);
        routes.post("/i/api/search/v1/cars/availableResultsCount", this::availableResultsCount);
        routes.get("/i/api/priceprediction/cars/v1/getPricePrediction", this::pricePrediction);
        routes.get("/book/car/{searchId}/{resultId}/{code}", this::book);
    }

    /**
     * The results' price prediction for a search: rental prices rise in the last two weeks before
     * the pick-up day (as the car price calendar prices them), so a pick-up within 14 days is
     * "buy", a later one "wait"; a search the stand-in does not hold gets "failed".
     */
    private Object pricePrediction(Request r) {
        String searchId = r.param("searchId");
        Search search;
        synchronized (searches) {
            search = searchId == null ? null : searches.get(searchId);
        }
        String action = search == null || search.pickup == null ? "failed"
                : ChronoUnit.DAYS.between(LocalDate.now(), search.pickup) < 14 ? "buy" : "wait";
        return Json.obj("searchId", searchId, "irisCarBriteRexAction", action);
    }

    /** How many of a search's cars the request's filter state lets through (the filters screen's apply button). */
    @SuppressWarnings("unchecked")
    private Object availableResultsCount(Request r) {
        Map<String, Object> body = r.json() instanceof Map ? (Map<String, Object>) r.json() : Map.of();
        Search search;
        synchronized (searches) {
            search = body.get("searchId") == null ? null : searches.get(body.get("searchId"));
        }
        if (search == null) {
            throw Reply.fail(400, "SEARCH_NOT_FOUND", "unknown searchId");
        }
        Map<String, Object> params = body.get("searchParams") instanceof Map ? (Map<String, Object>) body.get("searchParams") : Map.of();
        Map<String, Object> filterParams = params.get("filterParams") instanceof Map ? (Map<String, Object>) params.get("filterParams") : Map.of();
        Map<String, List<String>> filterState = filterState(filterParams.get("fs"));
        int count = 0;
        for (Map<String, String> agency : search.agencies) {
            if (passes(filterState.get("caragency"), agency.get("id")) && passes(filterState.get("carclass"), agency.get("carClass"))) {
                count++;
            }
        }
        return Reply.json(200, Json.obj("count", count));
    }

    @SuppressWarnings("unchecked")
    private Object poll(Request r) {
        Map<String, Object> body = r.json() instanceof Map ? (Map<String, Object>) r.json() : Map.of();
        String searchId = (String) body.get("searchId");
        Search search;
        synchronized (searches) {
            search = searchId == null ? null : searches.get(searchId);
            if (search == null) {
                Map<String, Object> start = (Map<String, Object>) body.get("searchStartParameters");
                if (start == null) {
                    throw Reply.fail(400, "SEARCH_NOT_FOUND", "unknown searchId and no searchStartParameters");
                }
                search = new Search(agencies(start.get("pickupLocation")), rentalDays(start), link(start), date(start.get("pickupDate")));
                searchId = UUID.randomUUID().toString();
                searches.put(searchId, search);
            }
            search.polls++;
        }
        Map<String, Object> params = body.get("searchParams") instanceof Map ? (Map<String, Object>) body.get("searchParams") : Map.of();
        // A page of results (a page size asked: the service sorts, filters and pages them) is
        // answered once the search is complete; an unpaged poll streams the search's phases.
        boolean complete = search.polls > 1 || params.get("pageSize") instanceof Number;
        List<Map<String, String>> agencies = complete
                ? search.agencies : search.agencies.subList(0, (search.agencies.size() + 1) / 2);

        Map<String, Object> options = params.get("resultsOptions") instanceof Map ? (Map<String, Object>) params.get("resultsOptions") : Map.of();
        String resultToken = options.get("resultToken") instanceof String ? (String) options.get("resultToken") : null;
        if (resultToken != null) {
            // A details poll: the one result the token names (a result id ends with its agency's id),
            // complete at once and under the id that was asked for.
            complete = true;
            agencies = new ArrayList<>();
            for (Map<String, String> agency : search.agencies) {
                if (resultToken.endsWith("-" + agency.get("id"))) {
                    agencies.add(agency);
                }
            }
        }
        // The filter state the app sends (filterParams.fs, "carclass=suv;caragency=-c-nyc-1"): a
        // detail poll's one result is not filtered.
        Map<String, Object> filterParams = params.get("filterParams") instanceof Map ? (Map<String, Object>) params.get("filterParams") : Map.of();
        Map<String, List<String>> filterState = resultToken != null ? Map.of() : filterState(filterParams.get("fs"));
        List<Map<String, String>> unfiltered = agencies;
        agencies = new ArrayList<>();
        for (Map<String, String> agency : unfiltered) {
            if (passes(filterState.get("caragency"), agency.get("id")) && passes(filterState.get("carclass"), agency.get("carClass"))) {
                agencies.add(agency);
            }
        }
        List<Map<String, String>> byPrice = new ArrayList<>(agencies);
        byPrice.sort(Comparator.comparingDouble(a -> Data.number(a, "dailyPrice")));
        List<Map<String, String>> sorted = "price_a".equals(params.get("sort")) ? byPrice : agencies;
        int pageSize = params.get("pageSize") instanceof Number ? ((Number) params.get("pageSize")).intValue() : sorted.size();
        int page = params.get("pageNumber") instanceof Number ? ((Number) params.get("pageNumber")).intValue() : 0;
        int from = Math.min(sorted.size(), page * Math.max(pageSize, 1));
        List<Map<String, String>> shown = sorted.subList(from, Math.min(sorted.size(), from + Math.max(pageSize, 1)));

        boolean totalPrices = "total".equals(params.getOrDefault("priceMode", "total"));
        List<Object> results = new ArrayList<>();
        Map<String, Object> agencyMap = new LinkedHashMap<>();
        Map<String, Object> providerMap = new LinkedHashMap<>();
        Map<String, Object> locationMap = new LinkedHashMap<>();
        for (Map<String, String> agency : shown) {
            String id = agency.get("id");
            double daily = Data.number(agency, "dailyPrice");
            String total = String.valueOf(Math.round(daily * search.days));
            String locationId = "loc-" + id;
            Map<String, String> airport = data.find("airports", "code", agency.get("airportCode"));
            Map<String, String> city = data.find("cities", "id", agency.get("cityId"));
            locationMap.put(locationId, Json.obj("locationId", locationId,
                    "geoPoint", Json.obj("name", agency.get("name"), "lat", Data.number(agency, "lat"), "lng", Data.number(agency, "lon")),
                    "city", city == null ? agency.get("cityId") : city.get("name"),
                    "countryCode", city == null ? null : city.get("countryCode"),
                    "isAirport", airport != null,
                    "locationType", airport != null ? "IN_TERMINAL" : "NON_AIRPORT",
                    "airportCode", agency.get("airportCode"),
                    "airportName", airport == null ? null : airport.get("name")));
            agencyMap.put(id, Json.obj("code", id, "name", agency.get("name")));
            providerMap.put(id, Json.obj("name", agency.get("name")));
            String resultId = resultToken != null ? resultToken : searchId + "-" + id;
            List<Map<String, Object>> providers = List.of(Json.obj("code", id, "bookingId", searchId + "-" + id + "-0",
                    "bookingUrl", Json.obj("url", bookingPath(searchId, resultId, id), "urlType", "relative"),
                    "dayPrice", String.valueOf(Math.round(daily)), "price", total, "totalPrice", total,
                    "currencyCode", agency.get("currency"), "pickupLocationId", locationId, "dropoffLocationId", locationId,
                    "vehicleDetail", vehicleDetail(agency)));
            results.add(Json.obj("resultId", resultId, "agencyCode", id, "numProviders", providers.size(),
                    "price", String.valueOf(Math.round(daily)), "providers", providers,
                    "providerDisplayData", providerDisplayData(providers, totalPrices ? "totalPrice" : "dayPrice")));
        }
        Map<String, Object> sortMap = new LinkedHashMap<>();
        sortMap.put("rank_a", indices(shown, sorted == agencies ? shown : agencies));
        sortMap.put("price_a", indices(shown, byPrice));

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("searchId", searchId);
        answer.put("status", complete ? "complete" : "first-phase");
        answer.put("results", results);
        answer.put("sortMap", sortMap);
        answer.put("agencyMap", agencyMap);
        answer.put("providerMap", providerMap);
        answer.put("carLocationMap", locationMap);
        answer.put("filterData", filterData(unfiltered, shown, filterState));
        answer.put("totalCount", unfiltered.size());
        answer.put("filteredCount", agencies.size());
        answer.put("availableResultsCount", agencies.size());
        answer.put("pageSize", pageSize);
        answer.put("nights", search.days);
        answer.put("searchUrl", Json.obj("url", search.link));
        answer.put("priceMode", params.getOrDefault("priceMode", "total"));
        answer.put("sort", params.getOrDefault("sort", "rank_a"));
        answer.put("displayCurrencyCode", unfiltered.isEmpty() ? null : unfiltered.get(0).get("currency"));
        answer.put("cheapestPrice", byPrice.isEmpty() ? null : String.valueOf(Math.round(Data.number(byPrice.get(0), "dailyPrice"))));
        return Reply.json(200, answer);
    }

    /**
     * How the details list a result's providers (its agency's offers): one tab of them all, the first three shown and
     * the rest once unrolled, with the tab's cheapest price and the cheapest of those shown only unrolled, each the
     * provider's price under [priceKey] (the request's price mode). The map's top entry (TOP, not a tab of the list)
     * names the cheapest provider, which the details highlight above the list.
     */
    private static Map<String, Object> providerDisplayData(List<Map<String, Object>> providers, String priceKey) {
        List<Integer> all = new ArrayList<>();
        List<Integer> rolled = new ArrayList<>();
        Long min = null;
        Long minUnrolledOnly = null;
        int cheapest = -1;
        for (int i = 0; i < providers.size(); i++) {
            long price = Long.parseLong((String) providers.get(i).get(priceKey));
            all.add(i);
            if (i < 3) {
                rolled.add(i);
            } else {
                minUnrolledOnly = minUnrolledOnly == null ? price : Math.min(minUnrolledOnly, price);
            }
            if (min == null || price < min) {
                cheapest = i;
            }
            min = min == null ? price : Math.min(min, price);
        }
        Map<String, Object> tabs = new LinkedHashMap<>();
        tabs.put("ALL", Json.obj(
                "rolledProviderIndices", rolled, "unrolledProviderIndices", all, "isUnrollable", all.size() > rolled.size(),
                "minPrice", String.valueOf(min == null ? 0 : min),
                "minUnrolledOnlyPrice", minUnrolledOnly == null ? null : String.valueOf(minUnrolledOnly)));
        if (cheapest >= 0) {
            tabs.put("TOP", Json.obj("rolledProviderIndices", List.of(cheapest), "unrolledProviderIndices", List.of(cheapest),
                    "isUnrollable", false, "minPrice", String.valueOf(min)));
        }
        return Json.obj("tabIdOrder", List.of("ALL"), "tabDataMap", tabs);
    }

    private Object detail(Request r) {
        String searchId = r.param("searchid");
        String resultId = r.param("resultid");
        Search search;
        synchronized (searches) {
            search = searchId == null ? null : searches.get(searchId);
        }
        Map<String, String> agency = null;
        if (search != null && resultId != null) {
            for (Map<String, String> candidate : search.agencies) {
                if (resultId.endsWith("-" + candidate.get("id"))) {
                    agency = candidate;
                }
            }
        }
        if (agency == null) {
            return Reply.json(200, Json.obj("failed", true, "resultId", resultId,
                    "errorDetails", Json.obj("code", search == null ? "SEARCH_NOT_FOUND" : "RESULT_NOT_FOUND",
                            "message", search == null ? "unknown searchid" : "the search holds no result " + resultId)));
        }
        String id = agency.get("id");
        String total = String.valueOf(Math.round(Data.number(agency, "dailyPrice") * search.days));
        Map<String, String> airport = data.find("airports", "code", agency.get("airportCode"));
        Map<String, String> city = data.find("cities", "id", agency.get("cityId"));
        Map<String, Object> office = Json.obj("locType", airport != null ? "IN_TERMINAL" : "NON_AIRPORT",
                "airportCode", agency.get("airportCode"),
                "city", city == null ? agency.get("cityId") : city.get("name"),
                "cc", city == null ? null : city.get("countryCode"),
                "lat", Data.number(agency, "lat"), "lon", Data.number(agency, "lon"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("failed", false);
        answer.put("resultId", resultId);
        answer.put("primaryProviderIndex", 0);
        answer.put("isCheapestPrivate", false);
        answer.put("daysCount", search.days);
        answer.put("isP2P", false);
        answer.put("agency", Json.obj("name", agency.get("name"), "providerCode", id, "isOpaque", false,
                "pickupLocation", office, "dropoffLocation", office));
        answer.put("providers", List.of(Json.obj("providerCode", id, "name", agency.get("name"),
                "bookingId", searchId + "-" + id + "-0", "bookingPath", bookingPath(searchId, resultId, id),
                "currencyCode", agency.get("currency"), "basePrice", total, "totalPrice", total)));
        return Reply.json(200, answer);
    }

    /** A provider's booking link for a result of a search. */
    private static String bookingPath(String searchId, String resultId, String code) {
        return "/book/car/" + searchId + "/" + resultId + "/" + code;
    }

    /**
     * The booking page of the link's provider (the result's agency, its one provider) for the car: the agency, its car
     * class and pick-up place, the rental's days from the pick-up day and its price, as the poll priced the offer.
     */
    private Object book(Request r) {
        String resultId = r.pathParams().get("resultId");
        String code = r.pathParams().get("code");
        Search search;
        synchronized (searches) {
            search = searches.get(r.pathParams().get("searchId"));
        }
        Map<String, String> agency = null;
        for (Map<String, String> candidate : search == null ? List.<Map<String, String>>of() : search.agencies) {
            if (resultId.endsWith("-" + candidate.get("id")) && candidate.get("id").equals(code)) {
                agency = candidate;
            }
        }
        if (agency == null) {
            return Reply.page(404, "Booking not found", "<p>No booking of " + Reply.escape(code) + " for this car; search again.</p>");
        }
        long daily = Math.round(Data.number(agency, "dailyPrice"));
        Map<String, String> city = data.find("cities", "id", agency.get("cityId"));
        return Reply.page(200, "Book with " + agency.get("name"), "<p>" + Reply.escape(className(agency.get("carClass"))) + " car at "
                + Reply.escape(agency.get("airportCode") + ", " + (city == null ? agency.get("cityId") : city.get("name")))
                + (search.pickup == null ? "" : " from " + search.pickup) + "</p><p>" + search.days
                + (search.days == 1 ? " day" : " days") + " at " + agency.get("currency") + " " + daily + " a day: "
                + agency.get("currency") + " " + Math.round(Data.number(agency, "dailyPrice") * search.days) + "</p>");
    }

    /** A filter state's entries by key: the ids each names, an unselected one with its leading '-'. */
    private static Map<String, List<String>> filterState(Object fs) {
        Map<String, List<String>> state = new HashMap<>();
        for (String entry : fs instanceof String ? ((String) fs).split(";") : new String[0]) {
            int equals = entry.indexOf('=');
            if (equals > 0) {
                state.put(entry.substring(0, equals).trim().toLowerCase(Locale.ROOT), List.of(entry.substring(equals + 1).split(",")));
            }
        }
        return state;
    }

    /** Whether a value passes a filter entry: not unselected ('-'), and one of the selected ids if any are. */
    private static boolean passes(List<String> ids, String value) {
        if (ids == null) {
            return true;
        }
        boolean anySelected = false;
        for (String id : ids) {
            if (id.equals("-" + value)) {
                return false;
            }
            anySelected |= !id.isEmpty() && !id.startsWith("-");
        }
        return !anySelected || ids.contains(value);
    }

    /**
     * The search's filters (the app's filterData): the rental companies and the car classes of all
     * its agencies, each option with its count, its cheapest daily price, whether the filter state
     * selects it, and its bucket (the positions in the shown results of the cars it lets through);
     * and the car options, of which the agencies' data names none.
     */
    private static Map<String, Object> filterData(List<Map<String, String>> agencies, List<Map<String, String>> shown,
                                                  Map<String, List<String>> state) {
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("caragency", options(agencies, shown, "id", state.get("caragency")));
        filters.put("carclass", options(agencies, shown, "carClass", state.get("carclass")));
        filters.put("caroption", Json.obj("combineUsing", "intersection", "buckets", List.of(), "items", List.of()));
        return filters;
    }

    /** A union filter with one option for each value of the agencies' column, in the order first seen. */
    private static Map<String, Object> options(List<Map<String, String>> agencies, List<Map<String, String>> shown,
                                               String column, List<String> selected) {
        Map<String, List<Map<String, String>>> byValue = new LinkedHashMap<>();
        for (Map<String, String> agency : agencies) {
            byValue.computeIfAbsent(agency.get(column), k -> new ArrayList<>()).add(agency);
        }
        List<Object> items = new ArrayList<>();
        List<Object> buckets = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, String>>> option : byValue.entrySet()) {
            String id = option.getKey();
            double cheapest = option.getValue().stream().mapToDouble(a -> Data.number(a, "dailyPrice")).min().orElse(0);
            items.add(Json.obj("id", id, "displayName", "id".equals(column) ? option.getValue().get(0).get("name") : className(id),
                    "count", option.getValue().size(), "price", Math.round(cheapest),
                    "selected", selected != null && selected.contains(id), "defaultValue", false));
            List<Object> bucket = new ArrayList<>();
            for (int i = 0; i < shown.size(); i++) {
                if (id.equals(shown.get(i).get(column))) {
                    bucket.add(i);
                }
            }
            buckets.add(bucket);
        }
        return Json.obj("combineUsing", "union", "buckets", buckets, "items", items);
    }

    /** The agency's car (its vehicleDetail): the model, its class, and its seats, bags and doors, from the agency's data. */
    private static Map<String, Object> vehicleDetail(Map<String, String> agency) {
        return Json.obj("brand", agency.get("car"), "carClass", agency.get("carClass"),
                "localizedCarClassName", className(agency.get("carClass")),
                "adultCount", (int) Data.number(agency, "seats"), "bagCount", (int) Data.number(agency, "bags"),
                "doorCount", (int) Data.number(agency, "doors"));
    }

    /** A car class id as a name: an acronym (suv) in capitals, else with a capital first letter. */
    private static String className(String id) {
        return id.length() <= 3 ? id.toUpperCase(Locale.ROOT) : Character.toUpperCase(id.charAt(0)) + id.substring(1);
    }

    /** The positions, in the shown page, of the agencies in the given order. */
    private static List<Object> indices(List<Map<String, String>> shown, List<Map<String, String>> order) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> agency : order) {
            int index = shown.indexOf(agency);
            if (index >= 0) {
                out.add(index);
            }
        }
        return out;
    }

    /** The rental agencies at the pick-up place: an airport code, or a city id (or an airport's city). */
    @SuppressWarnings("unchecked")
    private List<Map<String, String>> agencies(Object location) {
        Map<String, Object> place = location instanceof Map ? (Map<String, Object>) location : Map.of();
        String query = place.get("locationQuery") == null ? null : String.valueOf(place.get("locationQuery")).trim();
        if (query == null || query.isEmpty()) {
            throw Reply.fail(400, "BAD_REQUEST", "searchStartParameters.pickupLocation.locationQuery is required");
        }
        List<Map<String, String>> found = "airport".equals(place.get("locationType"))
                ? data.where("car_agencies", "airportCode", query) : data.where("car_agencies", "cityId", query);
        if (found.isEmpty()) {
            Map<String, String> airport = data.find("airports", "code", query);
            if (airport != null) {
                found = data.where("car_agencies", "cityId", airport.get("cityId"));
            }
        }
        if (found.isEmpty()) {
            throw Reply.fail(400, "NO_LOCATION", "no rental agencies at " + query.toUpperCase(Locale.ROOT));
        }
        return found;
    }

    /** The search's path on the site: the pick-up place as asked, then the dates that are given. */
    @SuppressWarnings("unchecked")
    private static String link(Map<String, Object> start) {
        StringBuilder path = new StringBuilder("/cars/")
                .append(String.valueOf(((Map<String, Object>) start.get("pickupLocation")).get("locationQuery")).trim());
        for (String key : List.of("pickupDate", "dropoffDate")) {
            LocalDate day = date(start.get(key));
            if (day != null) {
                path.append('/').append(day);
            }
        }
        return path.toString();
    }

    /** Days between pick-up and drop-off, at least one. */
    private static long rentalDays(Map<String, Object> start) {
        LocalDate pickup = date(start.get("pickupDate"));
        LocalDate dropoff = date(start.get("dropoffDate"));
        if (pickup == null || dropoff == null) {
            return 1;
        }
        return Math.max(1, ChronoUnit.DAYS.between(pickup, dropoff));
    }

    /** A date as ISO text, or as the object of its year, month and day fields. */
    @SuppressWarnings("unchecked")
    private static LocalDate date(Object value) {
        if (value instanceof String) {
            return LocalDate.parse((String) value);
        }
        if (value instanceof Map) {
            Map<String, Object> d = (Map<String, Object>) value;
            if (d.get("year") instanceof Number && d.get("month") instanceof Number && d.get("day") instanceof Number) {
                return LocalDate.of(((Number) d.get("year")).intValue(), ((Number) d.get("month")).intValue(), ((Number) d.get("day")).intValue());
            }
        }
        return null;
    }
}
