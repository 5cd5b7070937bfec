/*
 * Part of the travel service stand-in (see TravelService): the date selector's price calendars.
 * For each day of the coming months it estimates a price from the data folder (a flight fare from
 * the great-circle distance between the two places, a stay's nightly price from the city's
 * hotels, a car's daily price from the agencies at the pick-up place), raised on the busy days of
 * the week and close to departure, then compares each day with the average of all: a day 5% under
 * it is LOW (the car calendar's GREEN), 5% over it HIGH (RED), any other MEDIUM (ORANGE).
 */
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PriceCalendarCalls implements Calls {

    static final int DAYS = 180;
    private static final String[] BUZZ_LEVELS = {"LOW", "MEDIUM", "HIGH"};
    static final String[] CAR_COLORS = {"GREEN", "ORANGE", "RED"};

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/api/search/buzzCalendar/flights/{origin}/{destination}", this::flights)
                .get("/api/search/buzzCalendar/hotels/{cityID}", this::hotels)
                .get("/api/search/buzzCalendar/cars/{pickupLocId}", this::cars);
    }

    private Object flights(Request r) {
        Map<String, String> origin = place(r.param("origin"));
        Map<String, String> destination = place(r.param("destination"));
        if (origin == null || destination == null) {
            return failure("errorMessage", "Unknown airport " + (origin == null ? r.param("origin") : r.param("destination")));
        }
        double base = 50 + 0.11 * Data.distanceKm(origin, destination);
        boolean oneWay = Boolean.parseBoolean(r.param("oneWay", "false"));
        double[] prices = new double[DAYS];
        LocalDate today = LocalDate.now();
        for (int i = 0; i < DAYS; i++) {
            prices[i] = base * flightDayFactor(today, today.plusDays(i)) * (oneWay ? 1.0 : 1.8);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("dates", levels(today, prices, BUZZ_LEVELS));
        return answer;
    }

    private Object hotels(Request r) {
        List<Map<String, String>> hotels = data.where("hotels", "cityId", r.param("cityID"));
        if (hotels.isEmpty()) {
            return failure("errorMessage", "No stays known in " + r.param("cityID"));
        }
        double nightly = hotels.stream().mapToDouble(h -> Data.number(h, "nightlyPrice")).average().orElse(0);
        double[] prices = new double[DAYS];
        LocalDate today = LocalDate.now();
        for (int i = 0; i < DAYS; i++) {
            DayOfWeek night = today.plusDays(i).getDayOfWeek();
            prices[i] = nightly * (night == DayOfWeek.FRIDAY || night == DayOfWeek.SATURDAY ? 1.3 : 1.0)
                    * leadTimeFactor(today, today.plusDays(i));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("dates", levels(today, prices, BUZZ_LEVELS));
        return answer;
    }

    private Object cars(Request r) {
        String place = r.param("pickupLocId");
        List<Map<String, String>> agencies = new ArrayList<>(data.where("car_agencies", "airportCode", place));
        if (agencies.isEmpty()) {
            agencies.addAll(data.where("car_agencies", "cityId", place));
        }
        if (agencies.isEmpty()) {
            return failure("error", "No car agencies at " + place);
        }
        double daily = agencies.stream().mapToDouble(a -> Data.number(a, "dailyPrice")).average().orElse(0);
        // A one-way hire, dropped off elsewhere, costs more every day.
        String dropoff = r.param("dropoffLocId");
        boolean oneWay = dropoff != null && !dropoff.isEmpty() && !dropoff.equalsIgnoreCase(place);
        double[] prices = new double[DAYS];
        LocalDate today = LocalDate.now();
        for (int i = 0; i < DAYS; i++) {
            DayOfWeek day = today.plusDays(i).getDayOfWeek();
            double weekend = day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY ? 1.2 : 1.0;
            prices[i] = Math.round(daily * weekend * leadTimeFactor(today, today.plusDays(i)) * (oneWay ? 1.15 : 1.0));
        }
        Map<String, Object> colors = levels(today, prices, CAR_COLORS);
        Map<String, Object> calendar = new LinkedHashMap<>();
        for (int i = 0; i < DAYS; i++) {
            String date = today.plusDays(i).toString();
            Map<String, Object> cell = new LinkedHashMap<>();
            cell.put("color", colors.get(date));
            cell.put("avgPrice", prices[i]);
            calendar.put(date, cell);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("calendar", calendar);
        answer.put("legend", new LinkedHashMap<>());
        return answer;
    }

    /** An airport by code, else a city by id. */
    private Map<String, String> place(String code) {
        Map<String, String> airport = data.find("airports", "code", code);
        return airport != null ? airport : data.find("cities", "id", code);
    }

    /** How a flight's fare on the day compares with its usual one: busy and quiet weekdays, and the last two weeks. */
    static double flightDayFactor(LocalDate today, LocalDate day) {
        double dayFactor = switch (day.getDayOfWeek()) {
            case FRIDAY, SUNDAY -> 1.25;
            case TUESDAY, WEDNESDAY -> 0.85;
            default -> 1.0;
        };
        return dayFactor * leadTimeFactor(today, day);
    }

    /** Prices rise in the last two weeks before the day. */
    private static double leadTimeFactor(LocalDate today, LocalDate day) {
        long lead = ChronoUnit.DAYS.between(today, day);
        return lead < 14 ? 1.0 + (14 - lead) * 0.03 : 1.0;
    }

    /** Each day's level against the average of all days from the first: 5% under it is LOW, 5% over it HIGH. */
    static Map<String, Object> levels(LocalDate first, double[] prices, String[] names) {
        double average = java.util.Arrays.stream(prices).average().orElse(0);
        Map<String, Object> levels = new LinkedHashMap<>();
        for (int i = 0; i < prices.length; i++) {
            String level = prices[i] < average * 0.95 ? names[0] : prices[i] > average * 1.05 ? names[2] : names[1];
            levels.put(first.plusDays(i).toString(), level);
        }
        return levels;
    }

    private static Map<String, Object> failure(String messageField, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", false);
        answer.put(messageField, message);
        return answer;
    }
}
