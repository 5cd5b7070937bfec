/*
 * Part of the travel service stand-in (see TravelService): the price freeze lookup
 * (`/a/api/pricefreeze/v1/lookup`, our path and fields). Nothing is bought here: the freezes are
 * the purchased ones in price_freezes.csv, found by their id and the email address they were
 * bought with; their airports and cities come from airports.csv and cities.csv, and their link is
 * the frozen search's page on the host the app called.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PriceFreezeCalls implements Calls {

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/a/api/pricefreeze/v1/lookup", this::lookUp);
    }

    private Object lookUp(Request r) {
        String id = r.param("priceFreezeId", "");
        String email = r.param("email", "");
        Map<String, String> freeze = data.where("price_freezes", "priceFreezeId", id).stream()
                .filter(row -> row.get("email").equalsIgnoreCase(email)).findFirst().orElse(null);
        if (freeze == null) {
            throw Reply.fail(404, "PRICE_FREEZE_NOT_FOUND", "No price freeze has this id and email address");
        }
        boolean roundTrip = !freeze.get("returnDate").isEmpty();
        List<Object> legs = new ArrayList<>();
        legs.add(leg(freeze.get("origin"), freeze.get("destination"), freeze.get("departDate")));
        if (roundTrip) {
            legs.add(leg(freeze.get("destination"), freeze.get("origin"), freeze.get("returnDate")));
        }
        String page = "/flights/" + freeze.get("origin") + "-" + freeze.get("destination") + "/" + freeze.get("departDate")
                + (roundTrip ? "/" + freeze.get("returnDate") : "") + "?priceFreezeId=" + freeze.get("priceFreezeId");
        return Json.obj("priceFreeze", Json.obj(
                "priceFreezeId", freeze.get("priceFreezeId"),
                "referenceCode", freeze.get("referenceCode"),
                "timeToLiveInDays", (int) Data.number(freeze, "timeToLiveInDays"),
                "legs", legs,
                "type", freeze.get("type"),
                "priceFreezeLink", Json.obj("url", r.origin() + page, "urlType", "absolute")));
    }

    private Map<String, Object> leg(String from, String to, String date) {
        return Json.obj("from", location(from), "to", location(to), "departDate", date);
    }

    private Map<String, Object> location(String airportCode) {
        Map<String, String> airport = data.find("airports", "code", airportCode);
        Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
        return Json.obj("cityName", city.get("name"), "shortName", airport.get("name"), "airportCode", airportCode,
                "cityImageUrl", Json.obj("url", "", "urlType", "relative"));
    }
}
