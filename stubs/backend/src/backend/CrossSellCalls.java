/*
 * Part of the travel service stand-in (see TravelService): the flight details' cross-sell
 * (/i/api/xsell/v1/results) and its click tracking (/i/api/xsell/v1/click). A cross-sell request
 * names a flight search that ResultsCalls started; its answer offers the trip's destination, the
 * first leg's arrival airport and its city: each asked section in turn, stays (one category a star
 * class of the city's hotels in data/hotels.csv, priced from its cheapest hotel a night) or cars
 * (one category an agency at the airport, else in the city, from data/car_agencies.csv, priced a
 * day or for the rental as the section's price mode asks). The stay (and rental) runs from the
 * first leg's date to the next leg's, one night for a one-way trip; each category and the section's
 * see-all link open that search. Every link carries its click analytics; a click is accepted when
 * it names a link of an answer given, else refused with UNKNOWN_LINK.
 */
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CrossSellCalls implements Calls {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US);

    /** The link ids of each answer given, by its cross-sell search id. */
    private final Map<String, Set<String>> links = new ConcurrentHashMap<>();
    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.post("/i/api/xsell/v1/results", this::results);
        routes.post("/i/api/xsell/v1/click", this::click);
    }

    @SuppressWarnings("unchecked")
    private Object results(Request r) {
        Map<String, Object> body = r.json() instanceof Map ? (Map<String, Object>) r.json() : Map.of();
        String searchId = body.get("searchId") instanceof String ? (String) body.get("searchId") : null;
        ResultsCalls.FlightSearch search = searchId == null ? null : ResultsCalls.FLIGHT_SEARCHES.get(searchId);
        if (search == null) {
            throw Reply.fail(404, "SEARCH_NOT_FOUND", "no flight search " + searchId);
        }
        Map<String, String> airport = search.legs().get(0)[1];
        Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
        String cityName = city == null ? airport.get("cityId") : city.get("name");
        LocalDate from = search.dates().get(0);
        LocalDate to = search.dates().size() > 1 && search.dates().get(1).isAfter(from) ? search.dates().get(1) : from.plusDays(1);
        long nights = ChronoUnit.DAYS.between(from, to);

        Answer answer = new Answer(UUID.randomUUID().toString(), searchId, String.valueOf(body.getOrDefault("pageOrigin", "")));
        List<Object> sections = new ArrayList<>();
        List<Object> asked = body.get("sections") instanceof List ? (List<Object>) body.get("sections") : List.of();
        for (Object item : asked) {
            Map<String, Object> section = item instanceof Map ? (Map<String, Object>) item : Map.of();
            Object type = section.get("sectionType");
            String dates = from.format(DAY) + " - " + to.format(DAY);
            if ("hotelCategoriesRequestSection".equals(type)) {
                String link = "/hotels/" + cityName.replace(' ', '-') + "-l" + airport.get("code") + "/" + from + "/" + to
                        + "/" + search.travelers() + "adults";
                sections.add(stays(answer, city, cityName, link, dates));
            } else if ("carCategoriesRequestSection".equals(type)) {
                String link = "/cars/" + airport.get("code") + "/" + from + "/" + to;
                sections.add(cars(answer, airport, cityName, link, dates, nights, "total".equals(section.get("priceMode"))));
            }
        }
        links.put(answer.xSellSearchId, answer.linkIds);
        return Json.obj("sections", sections);
    }

    /** The city's hotels by star class, the most stars first. */
    private Map<String, Object> stays(Answer answer, Map<String, String> city, String cityName, String link, String dates) {
        TreeMap<Integer, List<Map<String, String>>> classes = new TreeMap<>(Comparator.reverseOrder());
        for (Map<String, String> hotel : city == null ? List.<Map<String, String>>of() : data.where("hotels", "cityId", city.get("id"))) {
            classes.computeIfAbsent((int) Data.number(hotel, "stars"), k -> new ArrayList<>()).add(hotel);
        }
        List<Object> categories = new ArrayList<>();
        for (Map.Entry<Integer, List<Map<String, String>>> stars : classes.entrySet()) {
            Map<String, String> cheapest = stars.getValue().stream().min(Comparator.comparingDouble(h -> Data.number(h, "nightlyPrice"))).get();
            String linkId = answer.link("stays-" + stars.getKey());
            categories.add(Json.obj("localizedTitle", stars.getKey() + "-star stays", "localizedLocation", cityName,
                    "formattedPrice", price(Data.number(cheapest, "nightlyPrice"), cheapest.get("currency")), "priceType", "per night",
                    "thumbnailUrl", url("/images/hotels/" + cheapest.get("id") + ".jpg"), "searchUrl", url(link + "?xsLinkId=" + linkId),
                    "clickAnalytics", answer.analytics("hotels", "category", linkId)));
        }
        String linkId = answer.link("stays-all");
        return Json.obj("title", "Stays in " + cityName, "subTitle", dates, "localizedSeeAllTitle", "Search more stays",
                "seeAllUrl", url(link + "?xsLinkId=" + linkId), "sectionType", "hotelCategoriesSection", "categories", categories,
                "clickAnalytics", answer.analytics("hotels", "seeAll", linkId));
    }

    /** The agencies at the airport (else in its city), the cheapest first. */
    private Map<String, Object> cars(Answer answer, Map<String, String> airport, String cityName, String link, String dates, long days, boolean total) {
        List<Map<String, String>> agencies = new ArrayList<>(data.where("car_agencies", "airportCode", airport.get("code")));
        if (agencies.isEmpty()) {
            agencies.addAll(data.where("car_agencies", "cityId", airport.get("cityId")));
        }
        agencies.sort(Comparator.comparingDouble(a -> Data.number(a, "dailyPrice")));
        List<Object> categories = new ArrayList<>();
        for (Map<String, String> agency : agencies) {
            String linkId = answer.link("cars-" + agency.get("id"));
            double daily = Data.number(agency, "dailyPrice");
            categories.add(Json.obj("localizedTitle", agency.get("name"), "localizedLocation", airport.get("name"),
                    "formattedPrice", price(total ? daily * days : daily, agency.get("currency")), "priceType", total ? "total" : "per day",
                    "thumbnailUrl", url("/images/cars/" + agency.get("id") + ".png"), "searchUrl", url(link + "?xsLinkId=" + linkId),
                    "clickAnalytics", answer.analytics("cars", "category", linkId)));
        }
        String linkId = answer.link("cars-all");
        return Json.obj("title", "Cars in " + cityName, "subTitle", dates, "localizedSeeAllTitle", "Search more cars",
                "seeAllUrl", url(link + "?xsLinkId=" + linkId), "sectionType", "carSection", "carCategories", categories,
                "clickAnalytics", answer.analytics("cars", "seeAll", linkId));
    }

    @SuppressWarnings("unchecked")
    private Object click(Request r) {
        Map<String, Object> body = r.json() instanceof Map ? (Map<String, Object>) r.json() : Map.of();
        Map<String, Object> click = body.get("clickData") instanceof Map ? (Map<String, Object>) body.get("clickData") : Map.of();
        Set<String> given = links.get(String.valueOf(click.get("xSellSearchId")));
        if (given == null || !given.contains(String.valueOf(click.get("linkId")))) {
            throw Reply.fail(400, "UNKNOWN_LINK", "no cross-sell link " + click.get("linkId") + " in " + click.get("xSellSearchId"));
        }
        return Reply.empty(200);
    }

    private static Map<String, Object> url(String path) {
        return Json.obj("url", path, "urlType", "relative");
    }

    private static String price(double amount, String currency) {
        return Currency.getInstance(currency).getSymbol(Locale.US) + Math.round(amount);
    }

    /** One answer: its id, the flight search it serves, the page that asked and the links it gave. */
    private static final class Answer {
        final String xSellSearchId;
        final String userSearchId;
        final String unitId;
        final Set<String> linkIds = ConcurrentHashMap.newKeySet();

        Answer(String xSellSearchId, String userSearchId, String unitId) {
            this.xSellSearchId = xSellSearchId;
            this.userSearchId = userSearchId;
            this.unitId = unitId;
        }

        String link(String name) {
            String id = xSellSearchId.substring(0, 8) + "-" + name;
            linkIds.add(id);
            return id;
        }

        Map<String, Object> analytics(String vertical, String type, String linkId) {
            return Json.obj("vertical", vertical, "type", type, "linkId", linkId, "unitId", unitId,
                    "userSearchId", userSearchId, "xSellSearchId", xSellSearchId);
        }
    }
}
