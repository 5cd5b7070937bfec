/*
 * Part of the travel service stand-in (see TravelService): the date picker's flight price
 * predictions (/i/api/search/v1/flights/predictions; this path and its fields are ours). A day's
 * predicted lowest fare is the cheapest airline's fare of each leg (ResultsCalls.legPrice, from the
 * airports' distance) on its date, times that date's weekday and lead-time factor
 * (PriceCalendarCalls). A one-way search gets each departure day; a round trip with a departure
 * date (startDate) gets each return day from it, one with a length (tripDuration) each departure
 * day with its return that many days later. Each day is GREEN 5% under the average of the days,
 * RED 5% over it, else ORANGE. The stand-in's flights are all non-stop, so nonStopOnly changes
 * nothing.
 */
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PricePredictionsCalls implements Calls {

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/i/api/search/v1/flights/predictions", this::predictions);
    }

    private Object predictions(Request r) {
        Map<String, String> origin = place(r.param("origin"));
        Map<String, String> destination = place(r.param("destination"));
        if (origin == null || destination == null) {
            return failure("Unknown airport " + (origin == null ? r.param("origin") : r.param("destination")));
        }
        double km = Data.distanceKm(origin, destination);
        boolean oneWay = Boolean.parseBoolean(r.param("oneWay", "false"));
        String startDate = r.param("startDate");
        String tripDuration = r.param("tripDuration");
        LocalDate today = LocalDate.now();
        LocalDate last = today.plusDays(PriceCalendarCalls.DAYS - 1);
        LocalDate first = today;
        LocalDate departure = null;
        int duration = 0;
        try {
            if (!oneWay && startDate != null && !startDate.isEmpty()) {
                departure = LocalDate.parse(startDate);
                first = departure.isBefore(today) ? today : departure;
            } else if (!oneWay) {
                if (tripDuration == null || tripDuration.isEmpty()) {
                    return failure("A round trip needs startDate or tripDuration");
                }
                duration = Integer.parseInt(tripDuration);
            }
        } catch (DateTimeParseException | NumberFormatException e) {
            return failure("Bad startDate or tripDuration: " + e.getMessage());
        }
        if (duration < 0 || first.isAfter(last)) {
            return failure("No days to predict");
        }

        int days = (int) java.time.temporal.ChronoUnit.DAYS.between(first, last) + 1;
        double[] prices = new double[days];
        for (int i = 0; i < days; i++) {
            LocalDate day = first.plusDays(i);
            if (oneWay) {
                prices[i] = fare(km, today, day);
            } else if (departure != null) {
                prices[i] = fare(km, today, departure) + fare(km, today, day);
            } else {
                prices[i] = fare(km, today, day) + fare(km, today, day.plusDays(duration));
            }
            prices[i] = Math.round(prices[i]);
        }
        Map<String, Object> colors = PriceCalendarCalls.levels(first, prices, PriceCalendarCalls.CAR_COLORS);
        List<Object> predictions = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            String date = first.plusDays(i).toString();
            predictions.add(Json.obj("date", date, "formattedMinPrice", String.format(Locale.US, "$%,.0f", prices[i]),
                    "compactFormattedMinPrice", compact(prices[i]), "color", colors.get(date)));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("parameters", Json.obj("currency", "USD"));
        answer.put("predictions", predictions);
        return answer;
    }

    /** The cheapest airline's fare of a leg of this length flown on the day. */
    private static double fare(double km, LocalDate today, LocalDate day) {
        return ResultsCalls.legPrice(km, 0) * PriceCalendarCalls.flightDayFactor(today, day);
    }

    /** A price short enough for a calendar day: "$312", "$1.2K". */
    private static String compact(double price) {
        return price < 1000 ? String.format(Locale.US, "$%.0f", price) : String.format(Locale.US, "$%.1fK", price / 1000);
    }

    /** An airport by code, else a city by id. */
    private Map<String, String> place(String code) {
        Map<String, String> airport = data.find("airports", "code", code);
        return airport != null ? airport : data.find("cities", "id", code);
    }

    private static Map<String, Object> failure(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", false);
        answer.put("error", message);
        return answer;
    }
}
