/*
 * Part of the travel service stand-in (see TravelService): the flight results' price advice
 * (/i/api/briterex/flights/v2/predict?searchId=...), for a flight search that the results poll
 * (ResultsCalls) started. The fare of the search is the cheapest airline's fare of each leg
 * (ResultsCalls.legPrice, from the airports' distance) times its date's weekday and lead-time factor
 * (PriceCalendarCalls); the advice looks a week ahead, or up to the first leg's date when that is
 * sooner: when the fare will then be at least a dollar dearer (fares rise in the last two weeks) it
 * is BUY, with the days and that rise; else UNDECIDED. The stand-in's fares never fall, so it never
 * advises to wait. An unknown search is answered 404 SEARCH_NOT_FOUND.
 */
package backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.Map;

public final class FlightPriceAdviceCalls implements Calls {

    /** How many days ahead the advice looks at most. */
    static final int HORIZON_DAYS = 7;

    @Override
    public void register(Routes routes, Data data) {
        routes.get("/i/api/briterex/flights/v2/predict", this::advice);
    }

    private Object advice(Request r) {
        String searchId = r.param("searchId");
        ResultsCalls.FlightSearch search = searchId == null ? null : ResultsCalls.FLIGHT_SEARCHES.get(searchId);
        if (search == null) {
            throw Reply.fail(404, "SEARCH_NOT_FOUND", "no flight search " + searchId);
        }
        LocalDate today = LocalDate.now();
        long lead = ChronoUnit.DAYS.between(today, search.dates().get(0));
        int horizon = (int) Math.max(0, Math.min(HORIZON_DAYS, lead));
        double now = 0;
        double later = 0;
        for (int l = 0; l < search.legs().size(); l++) {
            Map<String, String>[] leg = search.legs().get(l);
            double fare = ResultsCalls.legPrice(Data.distanceKm(leg[0], leg[1]), 0);
            LocalDate date = search.dates().get(l);
            now += fare * PriceCalendarCalls.flightDayFactor(today, date);
            later += fare * PriceCalendarCalls.flightDayFactor(today.plusDays(horizon), date);
        }
        double rise = Math.round(later - now);
        boolean buy = rise >= 1;
        return Json.obj("briteRex", Json.obj("prediction", buy ? "BUY" : "UNDECIDED", "daysHorizon", buy ? horizon : 0,
                "priceChange", Json.obj("price", buy ? rise : 0.0, "currency", "USD",
                        "localizedPrice", String.format(Locale.US, "$%,.0f", buy ? rise : 0.0))));
    }
}
