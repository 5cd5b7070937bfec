/*
 * Part of the travel service stand-in (see TravelService): the package results page that the app's
 * package results screen shows in its web view (/packages/{destination}/{start}/{end}/{duration}/
 * {adults}/{children}/{origin}, with the chosen stay's segment (its name, "-details-" and its id)
 * after the destination when one is chosen, which keeps that hotel alone), the path that the app's PackageSearchUrlBuilder writes and its package links carry. The
 * destination ends in its type and id: a city (Z), an airport (A, its city) or a stay (H, that
 * hotel alone); the origin is an airport code or a city id (its first airport). Each hotel of the
 * destination city in data/hotels.csv gives one package: the round trip on the cheapest airline
 * of data/airlines.csv from the origin's airport to the city's first airport, priced a person as the
 * flight search prices it (from the distance), for the travellers (the adults and each child slot
 * that holds an age), and the hotel's nightly price for the nights (the stay's length from the
 * duration segment, else the days between the dates; a flexible end segment of one digit counts
 * from the start); all in the hotel's currency, cheapest package first. A filter state "stars=N"
 * keeps the hotels of at least N stars. An unknown place gets a 404 page.
 */
package backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PackagesCalls implements Calls {

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/packages/{destination}/{start}/{end}/{duration}/{adults}/{children}/{origin}", this::page);
        routes.get("/packages/{destination}/{stay}/{start}/{end}/{duration}/{adults}/{children}/{origin}", this::page);
    }

    private Reply page(Request r) {
        String destination = r.param("destination");
        int dash = destination.lastIndexOf('-');
        String type = dash < 0 || dash + 1 >= destination.length() ? "" : destination.substring(dash + 1, dash + 2).toUpperCase();
        String id = dash < 0 ? "" : destination.substring(dash + 2);
        List<Map<String, String>> hotels = new ArrayList<>();
        String cityId = switch (type) {
            case "Z" -> id;
            case "A" -> {
                Map<String, String> airport = data.find("airports", "code", id);
                yield airport == null ? null : airport.get("cityId");
            }
            case "H" -> {
                Map<String, String> hotel = data.find("hotels", "id", id);
                if (hotel != null) hotels.add(hotel);
                yield hotel == null ? null : hotel.get("cityId");
            }
            default -> null;
        };
        Map<String, String> city = cityId == null ? null : data.find("cities", "id", cityId);
        List<Map<String, String>> arrivals = city == null ? List.of() : data.where("airports", "cityId", cityId);
        String origin = r.param("origin");
        Map<String, String> departure = data.find("airports", "code", origin);
        if (departure == null && !data.where("airports", "cityId", origin).isEmpty()) {
            departure = data.where("airports", "cityId", origin).get(0);
        }
        if (arrivals.isEmpty() || departure == null) {
            return Reply.page(404, "Packages", "<p>No packages: unknown place " + Reply.escape(arrivals.isEmpty() ? destination : origin) + ".</p>");
        }
        if (hotels.isEmpty()) hotels.addAll(data.where("hotels", "cityId", cityId));
        // The chosen stay's segment is its name, "-details-" and its id.
        String stay = r.param("stay");
        if (stay != null && stay.contains("-details-")) {
            String stayId = stay.substring(stay.lastIndexOf("-details-") + "-details-".length());
            hotels.removeIf(h -> !h.get("id").equals(stayId));
        }
        // "-1,-1" (exact dates) leaves the nights to the dates; a flexible search names its stay's length.
        LocalDate start = LocalDate.parse(r.param("start"));
        int length = Integer.parseInt(r.param("duration").split(",")[0]);
        String end = r.param("end");
        long nights = length > 0 ? length : ChronoUnit.DAYS.between(start, end.matches("\\d") ? start : LocalDate.parse(end));
        nights = Math.max(1, nights);
        int travellers = Integer.parseInt(r.param("adults"));
        for (String age : r.param("children").split(",")) {
            if (!age.isBlank() && Integer.parseInt(age.trim()) != 0) travellers++;
        }
        int minStars = 0;
        for (String part : r.param("fs", "").split(";")) {
            if (part.startsWith("stars=")) minStars = Integer.parseInt(part.substring("stars=".length()).replaceAll("\\D.*", ""));
        }
        Map<String, String> airline = data.rows("airlines").get(0);
        Map<String, String> arrival = arrivals.get(0);
        double flights = 2 * ResultsCalls.legPrice(Data.distanceKm(departure, arrival), 0) * travellers;
        Map<String, Long> totals = new LinkedHashMap<>();
        for (Map<String, String> hotel : hotels) {
            if (Data.number(hotel, "stars") >= minStars) {
                totals.put(hotel.get("id"), Math.round(flights + Data.number(hotel, "nightlyPrice") * nights));
            }
        }
        hotels.removeIf(h -> !totals.containsKey(h.get("id")));
        hotels.sort(Comparator.comparingLong(h -> totals.get(h.get("id"))));

        String title = departure.get("code") + " to " + city.get("name");
        StringBuilder body = new StringBuilder();
        body.append("<p>").append(start).append(", ").append(nights)
                .append(nights == 1 ? " night, " : " nights, ").append(travellers).append(travellers == 1 ? " traveller" : " travellers")
                .append("</p><ul>");
        for (Map<String, String> hotel : hotels) {
            body.append("<li><b>").append(Reply.escape(hotel.get("name"))).append("</b> (").append((int) Data.number(hotel, "stars"))
                    .append(" stars) with ").append(Reply.escape(airline.get("name"))).append(' ').append(departure.get("code"))
                    .append('-').append(arrival.get("code")).append(" return: ").append(hotel.get("currency")).append(' ')
                    .append(totals.get(hotel.get("id"))).append("</li>");
        }
        body.append("</ul>");
        if (hotels.isEmpty()) body.append("<p>No packages match.</p>");
        FrontDoorCalls.rememberPackageSearch(r, city, departure);
        return Reply.page(200, title, body.toString());
    }
}
