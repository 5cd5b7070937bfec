package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the travel service stand-in (see TravelService): a flight result's booking options
 * (/api/search/V8/flight/detail?searchid=...&resultid=...). The result is one airline's trip of a
 * search that the results poll started (ResultsCalls); it is booked with the airline itself, priced
 * per person as the poll priced it, with each requested checked bag added, and the total for the
 * search's travellers; its bag fees are the airline's baggage lines of data/airline_fees.csv. A
 * search the stand-in has not started, or a result that is not one of its trips, gets the failed
 * answer of an expired search.
 */
public final class FlightsCalls implements Calls {

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/api/search/V8/flight/detail", this::detail);
    }

    private Object detail(Request r) {
        String searchId = r.param("searchid");
        String resultId = r.param("resultid", "");
        ResultsCalls.FlightSearch search = searchId == null ? null : ResultsCalls.FLIGHT_SEARCHES.get(searchId);
        List<Map<String, String>> airlines = data.rows("airlines");
        int index = -1;
        if (search != null && resultId.startsWith(searchId.substring(0, Math.min(8, searchId.length())) + "-")) {
            String code = resultId.substring(resultId.indexOf('-', Math.min(8, searchId.length())) + 1);
            for (int i = 0; i < airlines.size(); i++) {
                if (airlines.get(i).get("code").equals(code)) index = i;
            }
        }
        if (index < 0) {
            return Reply.json(200, Json.obj(
                    "failed", true,
                    "errorDetails", Json.obj("code", "SEARCH_EXPIRED", "message", "the search " + searchId + " has expired"),
                    "providers", List.of()));
        }
        Map<String, String> airline = airlines.get(index);
        double perPerson = 0;
        for (Map<String, String>[] leg : search.legs()) {
            perPerson += ResultsCalls.legPrice(Data.distanceKm(leg[0], leg[1]), index);
        }
        int bags = Integer.parseInt(r.param("bags", "0"));
        long price = Math.round(perPerson) + (long) ResultsCalls.CHECKED_BAG_PRICE * bags;
        List<String> fees = new ArrayList<>();
        for (Map<String, String> fee : data.where("airline_fees", "airlineCode", airline.get("code"))) {
            if ("baggage".equals(fee.get("category"))) fees.add(fee.get("text"));
        }
        Map<String, Object> provider = Json.obj(
                "providerCode", airline.get("code"),
                "name", airline.get("name"),
                "currencyCode", "USD",
                "bookingPath", "/book/flight?searchid=" + searchId + "&resultid=" + resultId + "&code=" + airline.get("code"),
                "totalPrice", price,
                "totalPriceForAllTravelers", price * search.travelers(),
                "totalPriceFinal", true,
                "directProvider", true,
                "numCheckedBags", bags,
                "baggageFeeString", String.join("\n", fees));
        return Json.obj("searchId", searchId, "providers", List.of(provider), "fareFamilies", List.of());
    }
}
