package backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Currency;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The stay search poll (/i/api/search/dynamic/hotels/poll) and a searched stay's rates
 * (/api/search/V8/hotel/detail). A request with user search params and
 * no known search id starts a search at its place: a city id, an airport code (the airport's city)
 * or a hotel id (the hotel's city), from data/hotels.csv. The first poll answers in its first phase
 * with the first half of the place's hotels, each later poll with the known search id completes it
 * with all of them. Each hotel gives one result (its stars, coordinates, distance from the city
 * centre and one direct rate) priced for the request's price mode: the nightly rate for the rooms,
 * or the total for the rooms and nights; sorted and paged (zero-based page numbers) as asked.
 * A stay's details answer holds its rates for the search's rooms and nights (the nightly rate, or
 * the total for the "totaltaxes" sort price mode), in the stay's currency as the results are:
 * each room type its stars allow (data/hotel_rooms.csv), sold by the stay and by each booking
 * site (data/booking_sites.csv), a room group a room type when room groups are asked for; an unknown
 * search id gets the failed answer of an expired search.
 * The older stay search poll (/i/api/search/v1/hotels/poll) runs the same searches in its own
 * shape: a result (price part) and a result detail (name, place, stars) a hotel, priced alike for
 * the request's price mode, an order of the results for each requested sort, and the search's
 * share path. A rate's or a result's booking link (/book/hotel/...) opens the chosen site's booking page for the stay.
 */
public final class StaysCalls implements Calls {

    private static final class Search {
        final Map<String, String> city;
        final List<Map<String, String>> hotels;
        final long nights;
        final int rooms;
        final int adults;
        final LocalDate checkIn;
        final LocalDate checkOut;
        int polls;

        Search(Map<String, String> city, List<Map<String, String>> hotels, LocalDate checkIn, LocalDate checkOut, int rooms, Object adults) {
            this.city = city;
            this.hotels = hotels;
            this.checkIn = checkIn;
            this.checkOut = checkOut;
            this.nights = checkIn == null || checkOut == null ? 1 : Math.max(1, ChronoUnit.DAYS.between(checkIn, checkOut));
            this.rooms = Math.max(1, rooms);
            this.adults = adults instanceof Number n ? Math.max(1, n.intValue()) : this.rooms;
        }
    }

    private static final Map<String, Search> searches = new HashMap<>();
    private Data data;

    /** A searched stay as the trips calls save it: the hotel's row, the nights, rooms, adults and dates; null when unknown. */
    static Map<String, Object> searchedStay(String searchId, String hotelId) {
        Search search;
        synchronized (searches) {
            search = searches.get(searchId);
        }
        if (search == null) {
            return null;
        }
        for (Map<String, String> hotel : search.hotels) {
            if (hotel.get("id").equals(hotelId)) {
                return Json.obj("hotel", hotel, "nights", search.nights, "rooms", search.rooms, "adults", search.adults,
                        "checkIn", search.checkIn, "checkOut", search.checkOut);
            }
        }
        return null;
    }

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.post("/i/api/search/dynamic/hotels/poll", this::poll);
        routes.post("/i/api/search/v1/hotels/poll", this::pollV1);
        routes.get("/api/search/V8/hotel/detail", this::detail);
        routes.get("/book/hotel/{searchId}/{hotelId}", this::book);
        routes.get("/book/hotel/{searchId}/{hotelId}/{room}/{site}", this::book);
    }

    /** A rate's nightly price for the rooms: the stay's night times the room's factor, 2% dearer a seller in its order. */
    private static double nightly(Map<String, String> hotel, Map<String, String> room, int seller, int rooms) {
        return Math.round(Data.number(hotel, "nightlyPrice") * Data.number(room, "priceFactor") * (1 + 0.02 * seller)) * (double) rooms;
    }

    /**
     * The booking page a rate's or a result's link opens (/book/hotel/{searchId}/{hotelId}[/{room}/{site}]): the
     * chosen site's page for the stay, with the room, the search's dates, nights and rooms and the rate's total; a
     * result's link books the standard room on the stay's own site. An unknown search, stay, room or site is a 404 page.
     */
    private Object book(Request r) {
        Search search;
        synchronized (searches) {
            search = searches.get(r.param("searchId"));
        }
        Map<String, String> hotel = search == null ? null
                : search.hotels.stream().filter(h -> h.get("id").equals(r.param("hotelId"))).findFirst().orElse(null);
        Map<String, String> room = data.find("hotel_rooms", "code", r.param("room", "standard"));
        List<Map<String, String>> sellers = new ArrayList<>(data.rows("booking_sites"));
        if (hotel != null) {
            sellers.add(0, Map.of("id", hotel.get("id"), "name", hotel.get("name")));
        }
        String siteId = r.param("site", hotel == null ? "" : hotel.get("id"));
        int seller = 0;
        while (seller < sellers.size() && !sellers.get(seller).get("id").equals(siteId)) {
            seller++;
        }
        if (hotel == null || room == null || Data.number(hotel, "stars") < Data.number(room, "minStars") || seller == sellers.size()) {
            return Reply.page(404, "Not found", "<p>No such stay, room or site in search " + Reply.escape(r.param("searchId")) + ".</p>");
        }
        String total = (String) price(nightly(hotel, room, seller, search.rooms) * search.nights, hotel.get("currency")).get("localizedPrice");
        return Reply.page(200, hotel.get("name") + " on " + sellers.get(seller).get("name"), "<p>" + Reply.escape(room.get("room")) + ", "
                + search.rooms + (search.rooms == 1 ? " room" : " rooms") + ", " + search.checkIn + " to " + search.checkOut
                + " (" + search.nights + (search.nights == 1 ? " night" : " nights") + ")</p><p>Total: " + Reply.escape(total) + "</p>");
    }

    /**
     * A searched stay's rates for the search's rooms and nights: each room type of data/hotel_rooms.csv that its
     * stars allow (priced by the room's factor), sold by the stay itself and by each booking site of
     * data/booking_sites.csv, 2% dearer a site in its order; one room group a room type when room groups are asked for.
     */
    private Object detail(Request r) {
        String searchId = r.param("searchid");
        Search search;
        synchronized (searches) {
            search = searchId == null ? null : searches.get(searchId);
        }
        if (search == null) {
            return Reply.json(200, Json.obj(
                    "failed", true,
                    "errorDetails", Json.obj("code", "SEARCH_EXPIRED", "message", "the search " + searchId + " has expired"),
                    "searchId", searchId,
                    "hid", r.param("resultid"),
                    "providers", List.of()));
        }
        String hotelId = r.param("resultid", "");
        if (hotelId.startsWith(searchId + "-")) {
            hotelId = hotelId.substring(searchId.length() + 1);
        }
        Map<String, String> hotel = null;
        for (Map<String, String> h : search.hotels) {
            if (h.get("id").equals(hotelId)) {
                hotel = h;
            }
        }
        List<Object> providers = new ArrayList<>();
        List<Object> roomGroups = new ArrayList<>();
        if (hotel != null) {
            String currency = hotel.get("currency");
            boolean totalMode = "totaltaxes".equals(r.param("sortpricemode"));
            List<Map<String, String>> sellers = new ArrayList<>();
            sellers.add(Map.of("id", hotel.get("id"), "name", hotel.get("name")));
            sellers.addAll(data.rows("booking_sites"));
            for (Map<String, String> room : data.rows("hotel_rooms")) {
                if (Data.number(hotel, "stars") < Data.number(room, "minStars")) {
                    continue;
                }
                List<Object> positions = new ArrayList<>();
                for (int i = 0; i < sellers.size(); i++) {
                    Map<String, String> seller = sellers.get(i);
                    double nightly = nightly(hotel, room, i, search.rooms);
                    double total = nightly * search.nights;
                    String nightlyText = (String) price(nightly, currency).get("localizedPrice");
                    String totalText = (String) price(total, currency).get("localizedPrice");
                    String roomCode = hotel.get("id") + "-" + room.get("code");
                    positions.add(providers.size());
                    providers.add(Json.obj(
                            "name", seller.get("name"),
                            "providerCode", seller.get("id"),
                            "logoKey", seller.get("id"),
                            "bookingId", searchId + "-" + roomCode + "-" + seller.get("id"),
                            "bookingPath", "/book/hotel/" + searchId + "/" + hotel.get("id") + "/" + room.get("code") + "/" + seller.get("id"),
                            "currencyCode", currency,
                            "rateTypeKey", "bestAvailable",
                            "roomTypeCode", roomCode,
                            "checkoutProvider", false,
                            "isPrivate", false,
                            "isGreenPrice", providers.isEmpty(),
                            "badges", List.of(),
                            "baseprice", String.valueOf(Math.round(nightly)),
                            "price", String.valueOf(Math.round(total)),
                            "displaybaseprice", nightlyText,
                            "displayprice", nightlyText,
                            "displayfullprice", totalText,
                            "roomRates", List.of(Json.obj(
                                    "price", String.valueOf(Math.round(total)),
                                    "basePrice", String.valueOf(Math.round(nightly)),
                                    "description", room.get("room"),
                                    "localizedBasePrice", nightlyText,
                                    "localizedPrice", totalMode ? totalText : nightlyText,
                                    "localizedTotalPrice", totalText))));
                }
                roomGroups.add(Json.obj("numToDisplay", Math.min(3, positions.size()), "roomRatePositions", positions,
                        "localizedRoomSize", room.get("room")));
            }
        }
        Map<String, Object> answer = Json.obj(
                "failed", false,
                "searchId", searchId,
                "hid", hotelId,
                "isCheapestPrivate", false,
                "primaryProviderIndex", 0,
                "highlightedProviderIndex", -1,
                "providers", providers);
        // One display list of the rates in their order, each row booked on the site.
        List<Object> displays = new ArrayList<>();
        for (int i = 0; i < providers.size(); i++) {
            displays.add(Json.obj("type", "provider", "providerIndex", i, "useLogo", false, "bookButtonType", "book"));
        }
        answer.put("providerDisplays", List.of(displays));
        if ("true".equals(r.param("includeRoomGroups")) && !providers.isEmpty()) {
            answer.put("roomGroups", roomGroups);
        }
        return Reply.json(200, answer);
    }

    @SuppressWarnings("unchecked")
    private Object poll(Request r) {
        Map<String, Object> body = r.json() instanceof Map ? (Map<String, Object>) r.json() : Map.of();
        String searchId = (String) body.get("searchId");
        Search search;
        synchronized (searches) {
            search = searchId == null ? null : searches.get(searchId);
            if (search == null) {
                Map<String, Object> user = (Map<String, Object>) body.get("userSearchParams");
                if (user == null) {
                    throw Reply.fail(400, "SEARCH_NOT_FOUND", "unknown searchId and no userSearchParams");
                }
                Map<String, String> city = city(user.get("searchLocation"));
                search = new Search(city, data.where("hotels", "cityId", city.get("id")),
                        date(user.get("checkin")), date(user.get("checkout")),
                        user.get("rooms") instanceof Number ? ((Number) user.get("rooms")).intValue() : 1, user.get("adults"));
                searchId = UUID.randomUUID().toString();
                searches.put(searchId, search);
            }
            search.polls++;
        }
        boolean complete = search.polls > 1;
        List<Map<String, String>> hotels = complete ? search.hotels : search.hotels.subList(0, (search.hotels.size() + 1) / 2);

        String priceMode = body.get("priceMode") instanceof String ? (String) body.get("priceMode") : "total";
        Map<String, Object> sortParams = body.get("sortParams") instanceof Map ? (Map<String, Object>) body.get("sortParams") : Map.of();
        String sort = sortParams.get("sortMode") instanceof String ? (String) sortParams.get("sortMode") : "rank_a";
        List<Map<String, String>> sorted = sorted(hotels, sort, search.city);

        int pageSize = body.get("pageSize") instanceof Number ? Math.max(1, ((Number) body.get("pageSize")).intValue()) : Math.max(1, sorted.size());
        int page = body.get("pageNumber") instanceof Number ? ((Number) body.get("pageNumber")).intValue() : 0;
        int from = Math.min(sorted.size(), page * pageSize);
        List<Object> results = new ArrayList<>();
        for (Map<String, String> hotel : sorted.subList(from, Math.min(sorted.size(), from + pageSize))) {
            results.add(result(searchId, hotel, search, priceMode));
        }

        Map<String, Object> answer = Json.obj(
                "cachedResults", false,
                "searchId", searchId,
                "status", complete ? "complete" : "first-phase",
                "results", results,
                "cityIds", List.of(search.city.get("id")),
                "countryCodes", List.of(search.city.get("countryCode")),
                "totalCount", hotels.size(),
                "filteredCount", hotels.size(),
                "availableResultsCount", hotels.size(),
                "pageSize", pageSize,
                "priceMode", priceMode,
                "sortMode", sort,
                "searchUrl", Json.obj("url", "/hotels/" + search.city.get("id") + "/" + search.checkIn + "/" + search.checkOut,
                        "urlType", "relative"),
                "pinLocation", Json.obj("localizedName", search.city.get("name"),
                        "center", Json.obj("lat", Data.number(search.city, "lat"), "lng", Data.number(search.city, "lon"))));
        return Reply.json(200, answer);
    }

    /** The older poll: the same search, answered as results, result details and sort orders. */
    @SuppressWarnings("unchecked")
    private Object pollV1(Request r) {
        Map<String, Object> body = r.json() instanceof Map ? (Map<String, Object>) r.json() : Map.of();
        String searchId = (String) body.get("searchId");
        Map<String, Object> location = body.get("searchLocation") instanceof Map ? (Map<String, Object>) body.get("searchLocation") : Map.of();
        Search search;
        synchronized (searches) {
            search = searchId == null ? null : searches.get(searchId);
            if (search == null) {
                Object place = location.containsKey("code") ? location.get("code") : location.get("id");
                Map<String, String> city = city(Json.obj("locationQuery", place, "locationType", location.get("locationType")));
                Map<String, Object> rooms = body.get("rooms") instanceof Map ? (Map<String, Object>) body.get("rooms") : Map.of();
                search = new Search(city, data.where("hotels", "cityId", city.get("id")),
                        date(body.get("checkInDate")), date(body.get("checkOutDate")),
                        rooms.get("rooms") instanceof Number ? ((Number) rooms.get("rooms")).intValue() : 1, rooms.get("adults"));
                searchId = UUID.randomUUID().toString();
                searches.put(searchId, search);
            }
            search.polls++;
        }
        boolean complete = search.polls > 1;
        List<Map<String, String>> hotels = complete ? search.hotels : search.hotels.subList(0, (search.hotels.size() + 1) / 2);
        String priceMode = body.get("priceMode") instanceof String ? (String) body.get("priceMode") : "total";

        List<Object> results = new ArrayList<>();
        List<Object> details = new ArrayList<>();
        for (Map<String, String> hotel : hotels) {
            double nightly = Data.number(hotel, "nightlyPrice") * search.rooms;
            double total = nightly * search.nights;
            String id = hotel.get("id");
            results.add(Json.obj(
                    "hotelId", id,
                    "providers", 1,
                    "cheapestProviderName", hotel.get("name"),
                    "cheapestProviderCode", id,
                    "cheapestProviderBookingId", searchId + "-" + id,
                    "bookingUrl", "/book/hotel/" + searchId + "/" + id,
                    "price", Math.round("total".equals(priceMode) ? total : nightly),
                    "totalPrice", Math.round(total),
                    "badges", List.of(),
                    "prices", Json.obj("nightlyPrice", Math.round(nightly), "totalPrice", Math.round(total))));
            details.add(Json.obj(
                    "hotelId", id,
                    "name", hotel.get("name"),
                    "coordinates", Json.obj("lat", Data.number(hotel, "lat"), "lng", Data.number(hotel, "lon")),
                    "starRating", (int) Data.number(hotel, "stars"),
                    "city", search.city.get("name"),
                    "distance", Math.round(Data.distanceKm(search.city, hotel) * 10) / 10.0,
                    "thumbnail", thumbnail(id),
                    "shareUrl", "/hotels/" + id));
        }
        // Each requested sort as the indexes of the results in its order; an unknown sort is left out.
        Map<String, Object> sortMap = new LinkedHashMap<>();
        Object sorts = body.get("sort");
        for (Object sort : sorts instanceof List ? (List<Object>) sorts : List.of()) {
            String mode = switch (String.valueOf(sort)) {
                case "rank" -> "rank_a";
                case "price" -> "price_a";
                case "stars" -> "stars_b";
                case "distance" -> "distance_a";
                default -> null;
            };
            if (mode != null) {
                List<Object> order = new ArrayList<>();
                for (Map<String, String> hotel : sorted(hotels, mode, search.city)) {
                    order.add(hotels.indexOf(hotel));
                }
                sortMap.put(String.valueOf(sort), order);
            }
        }
        return Reply.json(200, Json.obj(
                "searchId", searchId,
                "status", complete ? "complete" : "first-phase",
                "priceMode", priceMode,
                "currency", search.hotels.get(0).get("currency"),
                "revision", search.polls,
                "results", results,
                "resultDetails", details,
                "sortMap", sortMap,
                "filterData", StayFilterData.of(hotels, search.city, search.rooms, search.nights, priceMode),
                "shareUrl", "/hotels/" + search.city.get("id") + "/" + search.checkIn + "/" + search.checkOut,
                "center", Json.obj("name", search.city.get("name"), "lat", Data.number(search.city, "lat"), "lng", Data.number(search.city, "lon")),
                "distanceUnit", "km",
                "cityIds", List.of(search.city.get("id")),
                "countryCodes", List.of(search.city.get("countryCode")),
                "placeType", "airport".equals(location.get("locationType")) ? "airport" : "city"));
    }

    /** One hotel as a core result with its one direct rate. */
    private static Map<String, Object> result(String searchId, Map<String, String> hotel, Search search, String priceMode) {
        double nightly = Data.number(hotel, "nightlyPrice") * search.rooms;
        double total = nightly * search.nights;
        String currency = hotel.get("currency");
        Map<String, Object> nightlyPrice = price(nightly, currency);
        Map<String, Object> totalPrice = price(total, currency);
        String id = hotel.get("id");
        return Json.obj(
                "resultType", "core",
                "hid", id,
                "resultId", searchId + "-" + id,
                "hotelName", hotel.get("name"),
                "localizedHotelName", hotel.get("name"),
                "stars", (int) Data.number(hotel, "stars"),
                "geolocation", Json.obj(
                        "point", Json.obj("lat", Data.number(hotel, "lat"), "lng", Data.number(hotel, "lon")),
                        "distanceFromCenter", Math.round(Data.distanceKm(search.city, hotel) * 10) / 10.0,
                        "localizedCity", search.city.get("name")),
                "images", List.of(),
                "detailsUrl", "/hotels/" + id,
                "providers", List.of(Json.obj(
                        "privateDeal", false,
                        "rateType", "bestAvailable",
                        "direct", true,
                        "providerCode", id,
                        "localizedProviderName", hotel.get("name"),
                        "bookingUrl", "/book/hotel/" + searchId + "/" + id,
                        "price", "total".equals(priceMode) ? totalPrice : nightlyPrice,
                        "totalPrice", totalPrice,
                        "prices", Json.obj("nightlyPrice", nightlyPrice, "nightlyBasePrice", nightlyPrice,
                                "nightlyTotalPrice", nightlyPrice, "totalPrice", totalPrice))));
    }

    /** The stay's first photo in data/hotel_photos.csv, its results row's thumbnail; null when it has none. */
    private String thumbnail(String hotelId) {
        List<Map<String, String>> photos = data.where("hotel_photos", "hotelId", hotelId);
        return photos.isEmpty() ? null : photos.get(0).get("path");
    }

    private static Map<String, Object> price(double amount, String currency) {
        long rounded = Math.round(amount);
        String symbol = currency == null || currency.isEmpty() ? "" : Currency.getInstance(currency).getSymbol(Locale.US);
        return Json.obj("currency", currency, "localizedPrice", symbol + rounded, "price", rounded);
    }

    /** The hotels in the asked order; an order the stand-in does not know keeps the data's order. */
    private static List<Map<String, String>> sorted(List<Map<String, String>> hotels, String sort, Map<String, String> city) {
        List<Map<String, String>> out = new ArrayList<>(hotels);
        Comparator<Map<String, String>> order = switch (sort) {
            case "price_a" -> Comparator.comparingDouble(h -> Data.number(h, "nightlyPrice"));
            case "price_b" -> Comparator.comparingDouble(h -> -Data.number(h, "nightlyPrice"));
            case "stars_a" -> Comparator.comparingDouble(h -> Data.number(h, "stars"));
            case "stars_b" -> Comparator.comparingDouble(h -> -Data.number(h, "stars"));
            case "distance_a" -> Comparator.comparingDouble(h -> Data.distanceKm(city, h));
            default -> null;
        };
        if (order != null) {
            out.sort(order);
        }
        return out;
    }

    /** The city searched: a city id, an airport code (its city) or a hotel id (its city). */
    @SuppressWarnings("unchecked")
    private Map<String, String> city(Object location) {
        Map<String, Object> place = location instanceof Map ? (Map<String, Object>) location : Map.of();
        String query = place.get("locationQuery") == null ? "" : String.valueOf(place.get("locationQuery")).trim();
        String type = String.valueOf(place.get("locationType"));
        String cityId = query;
        if ("airport".equals(type)) {
            Map<String, String> airport = data.find("airports", "code", query);
            cityId = airport == null ? null : airport.get("cityId");
        } else if ("hotel".equals(type)) {
            Map<String, String> hotel = data.find("hotels", "id", query);
            cityId = hotel == null ? null : hotel.get("cityId");
        }
        Map<String, String> city = cityId == null ? null : data.find("cities", "id", cityId);
        if (city == null || data.where("hotels", "cityId", city.get("id")).isEmpty()) {
            throw Reply.fail(400, "NO_LOCATION", "no stays at " + query.toUpperCase(Locale.ROOT));
        }
        return city;
    }

    private static LocalDate date(Object value) {
        return value instanceof String && !((String) value).isEmpty() ? LocalDate.parse((String) value) : null;
    }
}
