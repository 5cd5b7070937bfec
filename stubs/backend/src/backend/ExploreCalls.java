package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The explore map's destination list (/a/api/explore/V3/{origin}/list): one destination per city
 * reachable from the origin airport, from data/airports.csv, cities.csv and countries.csv. Price,
 * flight time and stops are worked out from the great-circle distance; dates come from the request
 * ("from"/"to", ISO dates) or else start two weeks from today for a week.
 */
public final class ExploreCalls implements Calls {

    private static final DateTimeFormatter SERVER_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/a/api/explore/V3/{originAirport}/list", this::list)
                .post("/a/api/explore/V3/{originAirport}/list", this::list)
                .get("/a/api/airports/v2/airportData", this::airportData);
    }

    /**
     * A destination's weather by month (the explore details' chart), January first: worked out
     * from the airport's latitude (warmer near the equator, summer in July north of it and in
     * January south of it, the seasons wider far from it; wetter in the tropics); in degrees
     * Fahrenheit and inches when imperial units are asked for.
     */
    private Object airportData(Request r) {
        String code = r.param("apcode", "");
        Map<String, String> airport = data.find("airports", "code", code);
        if (airport == null) {
            throw Reply.fail(404, "UNKNOWN_AIRPORT", "No airport " + code);
        }
        boolean imperial = Boolean.parseBoolean(r.param("useImperialUnits", "false"));
        double lat = Data.number(airport, "lat");
        double mean = 28 - 0.45 * Math.abs(lat);
        double swing = 0.3 * Math.abs(lat);
        List<Integer> highs = new ArrayList<>();
        List<Integer> lows = new ArrayList<>();
        List<Integer> averages = new ArrayList<>();
        List<Double> precipitation = new ArrayList<>();
        for (int month = 0; month < 12; month++) {
            // 1 in the hemisphere's warmest month (July north, January south), -1 six months later.
            double season = Math.cos(2 * Math.PI * (month - (lat >= 0 ? 6 : 0)) / 12);
            double average = mean + swing * season;
            double rain = Math.max(5, 150 - 2.2 * Math.abs(lat) + 30 * season);
            averages.add(temperature(average, imperial));
            highs.add(temperature(average + 5, imperial));
            lows.add(temperature(average - 5, imperial));
            precipitation.add(Math.round((imperial ? rain / 25.4 : rain) * 10) / 10.0);
        }
        Map<String, Object> weather = new LinkedHashMap<>();
        weather.put("precipitation", precipitation);
        weather.put("temperatureAverages", averages);
        weather.put("temperatureHighs", highs);
        weather.put("temperatureLows", lows);
        return Map.of("weather", weather);
    }

    private static int temperature(double celsius, boolean fahrenheit) {
        return (int) Math.round(fahrenheit ? celsius * 9 / 5 + 32 : celsius);
    }

    private Object list(Request r) {
        String originCode = r.param("originAirport");
        Map<String, String> origin = data.find("airports", "code", originCode);
        if (origin == null) {
            throw Reply.fail(404, "UNKNOWN_AIRPORT", "No airport " + originCode);
        }
        String currency = r.param("currencyCode", "USD");
        int maxStops = maxStops(r);
        String destinationCode = r.param("destinationCode");
        boolean countryOnly = "COUNTRY".equalsIgnoreCase(r.param("destinationCodeType", ""));
        LocalDate depart = date(r.param("from"), LocalDate.now().plusDays(14));
        LocalDate ret = date(r.param("to"), depart.plusDays(7));

        Map<String, Map<String, Object>> byCity = new LinkedHashMap<>();
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (Map<String, String> airport : data.rows("airports")) {
            String cityId = airport.get("cityId");
            if (cityId.equals(origin.get("cityId"))) {
                continue;
            }
            Map<String, String> city = data.find("cities", "id", cityId);
            if (city == null) {
                continue;
            }
            String countryCode = city.get("countryCode");
            if (destinationCode != null && !destinationCode.equals(countryOnly ? countryCode : cityId)) {
                continue;
            }
            double km = Data.distanceKm(origin, airport);
            int stops = km < 3000 ? 0 : km < 9000 ? 1 : 2;
            if (stops > maxStops) {
                continue;
            }
            int price = (int) Math.round(40 + km * 0.09);
            Map<String, Object> known = byCity.get(cityId);
            if (known != null && price >= priceOf(known)) {
                continue;
            }
            Map<String, String> country = data.find("countries", "code", countryCode);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("country", place(countryCode, country == null ? countryCode : country.get("name"), null));
            result.put("city", Map.of("id", cityId, "name", city.get("name")));
            Map<String, Object> airportJson = new LinkedHashMap<>(place(airport.get("code"), airport.get("name"), airport.get("code")));
            airportJson.put("latitude", Data.number(airport, "lat"));
            airportJson.put("longitude", Data.number(airport, "lon"));
            result.put("airport", airportJson);
            result.put("displayName", city.get("name"));
            result.put("departDate", depart.format(SERVER_DATE));
            result.put("returnDate", ret.format(SERVER_DATE));
            result.put("flight", Map.of(
                    "priceRounded", price,
                    "maxDuration", (int) Math.round(45 + km / 800 * 60),
                    "priceFormatted", currency + " " + price,
                    "maxStops", stops));
            result.put("days", (int) (ret.toEpochDay() - depart.toEpochDay()));
            byCity.put(cityId, result);
            minLat = Math.min(minLat, Data.number(airport, "lat"));
            maxLat = Math.max(maxLat, Data.number(airport, "lat"));
            minLon = Math.min(minLon, Data.number(airport, "lon"));
            maxLon = Math.max(maxLon, Data.number(airport, "lon"));
        }

        List<Map<String, Object>> results = new ArrayList<>(byCity.values());
        int cap = 0;
        for (Map<String, Object> result : results) {
            cap = Math.max(cap, priceOf(result));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("destinations", results);
        Map<String, Object> originJson = place(originCode, origin.get("name"), originCode);
        originJson.put("latitude", Data.number(origin, "lat"));
        originJson.put("longitude", Data.number(origin, "lon"));
        answer.put("origin", originJson);
        answer.put("priceFilterCap", cap);
        if (!results.isEmpty()) {
            answer.put("mapLocation", Map.of(
                    "southwest", Map.of("latitude", minLat, "longitude", minLon),
                    "northeast", Map.of("latitude", maxLat, "longitude", maxLon)));
        }
        return answer;
    }

    /** "0" non-stop only, "1" up to one stop; anything else any number. */
    private static int maxStops(Request r) {
        if (Boolean.parseBoolean(r.param("nonStopOnly", "false"))) {
            return 0;
        }
        String stops = r.param("stops");
        return "0".equals(stops) ? 0 : "1".equals(stops) ? 1 : Integer.MAX_VALUE;
    }

    private static LocalDate date(String value, LocalDate fallback) {
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return LocalDate.parse(value);
        } catch (RuntimeException e) {
            throw Reply.fail(400, "INVALID_DATE", "Not a date: " + value);
        }
    }

    @SuppressWarnings("unchecked")
    private static int priceOf(Map<String, Object> result) {
        return (Integer) ((Map<String, Object>) result.get("flight")).get("priceRounded");
    }

    private static Map<String, Object> place(String id, String name, String shortName) {
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("id", id);
        place.put("name", name);
        if (shortName != null) {
            place.put("shortName", shortName);
        }
        return place;
    }
}
