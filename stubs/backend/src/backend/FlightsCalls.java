package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the travel service stand-in (see TravelService): a flight result's booking options
 * (/api/search/V8/flight/detail?searchid=...&resultid=...). The result is one airline's trip of a
 * search that the results poll started (ResultsCalls); it is booked with the airline itself, priced
 * per person as the poll priced it, and with each booking site of data/booking_sites.csv, 2% dearer a
 * site in their order, each with each requested checked bag added, and the total for the
 * search's travellers, one row each of its provider display; its bag fees are the airline's
 * baggage lines of data/airline_fees.csv, and without a requested bag the price of adding the first
 * checked bag. The answer also gives the result's legs, each its flights along the airline's route
 * (ResultsCalls.route: nonstop, or to its hub and on after the layover) in the requested cabin
 * (overnight when one lands after midnight of its departure day), and the travellers (adults).
 * A search the stand-in has not started, or a result that is not one of its trips, gets the failed
 * answer of an expired search.
 * A booking option's link (/book/flight?searchid=...&resultid=...&code=...&bags=..., its bookingPath)
 * gives the booking page of that provider (the airline or a booking site) for the trip: its route,
 * travellers and price, as the booking options priced it; a link naming no such search, result or
 * provider is answered 404.
 */
public final class FlightsCalls implements Calls {

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/api/search/V8/flight/detail", this::detail);
        routes.get("/book/flight", this::book);
    }

    /** The index in airlines.csv of the airline flying the result, or -1 when the search or result is not known. */
    private int airlineIndex(ResultsCalls.FlightSearch search, String searchId, String resultId) {
        List<Map<String, String>> airlines = data.rows("airlines");
        int index = -1;
        if (search != null && resultId.startsWith(searchId.substring(0, Math.min(8, searchId.length())) + "-")) {
            String code = resultId.substring(resultId.indexOf('-', Math.min(8, searchId.length())) + 1);
            // A flexible day's trip names its days after a dot; it is priced as the searched day's.
            if (code.contains(".")) code = code.substring(0, code.indexOf('.'));
            for (int i = 0; i < airlines.size(); i++) {
                if (airlines.get(i).get("code").equals(code)) index = i;
            }
        }
        return index;
    }

    /** A person's fare of the search's trip with the airline of airlines.csv at [index], before any site's markup. */
    private double perPerson(ResultsCalls.FlightSearch search, int index) {
        double perPerson = 0;
        for (Map<String, String>[] leg : search.legs()) perPerson += ResultsCalls.routePrice(ResultsCalls.route(data, index, leg[0], leg[1]), index);
        return perPerson;
    }

    private Object detail(Request r) {
        String searchId = r.param("searchid");
        String resultId = r.param("resultid", "");
        ResultsCalls.FlightSearch search = searchId == null ? null : ResultsCalls.FLIGHT_SEARCHES.get(searchId);
        List<Map<String, String>> airlines = data.rows("airlines");
        int index = airlineIndex(search, searchId, resultId);
        if (index < 0) {
            return Reply.json(200, Json.obj(
                    "failed", true,
                    "errorDetails", Json.obj("code", "SEARCH_EXPIRED", "message", "the search " + searchId + " has expired"),
                    "providers", List.of()));
        }
        Map<String, String> airline = airlines.get(index);
        double perPerson = 0;
        List<Object> legs = new ArrayList<>();
        for (int l = 0; l < search.legs().size(); l++) {
            Map<String, String>[] leg = search.legs().get(l);
            List<Map<String, String>> route = ResultsCalls.route(data, index, leg[0], leg[1]);
            perPerson += ResultsCalls.routePrice(route, index);
            String cabin = search.cabins().get(l);
            // A segment a flight, each but the last followed by the layover.
            List<Object> segments = new ArrayList<>();
            int arrivalMinute = 0;
            for (int s = 1; s < route.size(); s++) {
                int departureMinute = s == 1 ? ResultsCalls.departureMinute(index) : arrivalMinute + ResultsCalls.LAYOVER_MINUTES;
                arrivalMinute = departureMinute + ResultsCalls.legMinutes(Data.distanceKm(route.get(s - 1), route.get(s)), index);
                segments.add(Json.obj(
                        "destinationCode", route.get(s).get("code"),
                        "laydur", s < route.size() - 1 ? ResultsCalls.LAYOVER_MINUTES : 0,
                        "cabin", cabin.isEmpty() ? cabin : Character.toUpperCase(cabin.charAt(0)) + cabin.substring(1),
                        "amenitiesCodeMap", Json.obj(),
                        "overnight", arrivalMinute / (24 * 60) > departureMinute / (24 * 60),
                        "longLayover", false,
                        "shortLayover", false,
                        "selfTransfer", false));
            }
            legs.add(Json.obj("id", resultId + "-" + l, "segments", segments, "qualityMessages", Json.obj(), "transportType", "FLIGHT"));
        }
        int bags = Integer.parseInt(r.param("bags", "0"));
        List<String> fees = new ArrayList<>();
        for (Map<String, String> fee : data.where("airline_fees", "airlineCode", airline.get("code"))) {
            if ("baggage".equals(fee.get("category"))) fees.add(fee.get("text"));
        }
        // The airline first, then each booking site of data/booking_sites.csv, dearer by 2% a row.
        List<Object> providers = new ArrayList<>();
        List<Object> displays = new ArrayList<>();
        List<Map<String, String>> sites = data.rows("booking_sites");
        for (int p = 0; p <= sites.size(); p++) {
            Map<String, String> seller = p == 0 ? Map.of("id", airline.get("code"), "name", airline.get("name")) : sites.get(p - 1);
            long fare = Math.round(perPerson * (1 + 0.02 * p));
            providers.add(provider(seller, p == 0, fare, bags, fees, searchId, resultId, search.travelers()));
            // One display row a booking option, booked on its site.
            displays.add(Json.obj("type", "provider", "providerIndex", p, "useLogo", false, "bookButtonType", "book"));
        }
        return Json.obj("searchId", searchId, "resultId", resultId, "providers", providers,
                "providerDisplays", List.of(displays), "legs", legs, "ptc", Json.obj("adults", search.travelers()));
    }

    /** The booking page of the link's provider for its trip, priced as its booking option. */
    private Object book(Request r) {
        String searchId = r.param("searchid", "");
        String code = r.param("code", "");
        ResultsCalls.FlightSearch search = ResultsCalls.FLIGHT_SEARCHES.get(searchId);
        int index = airlineIndex(search, searchId, r.param("resultid", ""));
        Map<String, String> airline = index < 0 ? null : data.rows("airlines").get(index);
        List<Map<String, String>> sites = data.rows("booking_sites");
        // The airline is option 0, each booking site the next, 2% dearer a row.
        int option = airline != null && airline.get("code").equals(code) ? 0 : -1;
        for (int p = 0; airline != null && p < sites.size(); p++) {
            if (sites.get(p).get("id").equals(code)) option = p + 1;
        }
        if (option < 0) {
            return Reply.page(404, "Booking not found", "<p>No booking of " + Reply.escape(code) + " for this trip; search again.</p>");
        }
        String seller = option == 0 ? airline.get("name") : sites.get(option - 1).get("name");
        long price = Math.round(perPerson(search, index) * (1 + 0.02 * option))
                + (long) ResultsCalls.CHECKED_BAG_PRICE * Integer.parseInt(r.param("bags", "0"));
        StringBuilder route = new StringBuilder();
        for (int l = 0; l < search.legs().size(); l++) {
            Map<String, String>[] leg = search.legs().get(l);
            route.append("<li>").append(leg[0].get("code")).append('-').append(leg[1].get("code")).append(", ")
                    .append(search.dates().get(l)).append(", ").append(Reply.escape(airline.get("name"))).append("</li>");
        }
        return Reply.page(200, "Book with " + seller, "<ul>" + route + "</ul><p>" + search.travelers()
                + (search.travelers() == 1 ? " traveller" : " travellers") + ": USD " + price * search.travelers() + "</p>");
    }

    /** A booking option of the trip: a person's fare with the requested checked bags, its bag fees and its price breakdown. */
    private static Map<String, Object> provider(Map<String, String> seller, boolean direct, long fare, int bags, List<String> fees,
                                                String searchId, String resultId, int travelers) {
        long price = fare + (long) ResultsCalls.CHECKED_BAG_PRICE * bags;
        Map<String, Object> provider = Json.obj(
                "providerCode", seller.get("id"),
                "name", seller.get("name"),
                "currencyCode", "USD",
                "bookingPath", "/book/flight?searchid=" + searchId + "&resultid=" + resultId + "&code=" + seller.get("id") + "&bags=" + bags,
                "totalPrice", price,
                "totalPriceForAllTravelers", price * travelers,
                "totalPriceFinal", true,
                "directProvider", direct,
                "numCheckedBags", bags,
                "baggageFeeString", String.join("\n", fees));
        if (bags == 0) provider.put("addFirstCheckedBagPriceFormatted", "$" + ResultsCalls.CHECKED_BAG_PRICE);
        // The price breakdown (a person's): the fare, the requested checked bags, the total.
        List<Object> receipt = new ArrayList<>();
        receipt.add(Json.obj("name", "Ticket price", "display", "$" + fare, "feeType", "TICKET_PRICE"));
        if (bags > 0) {
            receipt.add(Json.obj("name", bags + " checked bag" + (bags > 1 ? "s" : ""),
                    "display", "$" + (long) ResultsCalls.CHECKED_BAG_PRICE * bags, "feeType", "CHECKED_BAGS_FEE"));
        }
        receipt.add(Json.obj("name", "Total", "display", "$" + price, "feeType", "TOTAL"));
        provider.put("receipt", receipt);
        return provider;
    }
}
