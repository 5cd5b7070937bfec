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
 * ("from"/"to", ISO dates) or else start two weeks from today for a week. Also a destination's
 * weather (below) and its pictures for the explore details' gallery
 * (/picapi/api/getLocImages/City/{id}): one of the city and one of each of its airports, at the
 * asked size; the pictures themselves are not served here. And the route's fare predictions that the
 * explore details' cheapest dates and price graph show (/a/api/flightBriteRex/predictSearchInsights),
 * and the airports nearest a place (/a/api/airports/v2/airportsByGeoCode), from which the explore
 * map starts when it knows the user's location but no airport. The list carries the travel advisory of
 * data/travel_advisories.csv: a country's active cases, its warning, the warning's source and its page
 * (served from legal_pages.csv), placed at the mean of its cities and sized by a third of the highest count.
 */
public final class ExploreCalls implements Calls {

    private static final DateTimeFormatter SERVER_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/a/api/explore/V3/{originAirport}/list", this::list)
                .post("/a/api/explore/V3/{originAirport}/list", this::list)
                .get("/a/api/airports/v2/airportData", this::airportData)
                .get("/picapi/api/getLocImages/{locType}/{destId}", this::cityImages)
                .get("/a/api/flightBriteRex/predictSearchInsights", this::predictions)
                .get("/a/api/airports/v2/airportsByGeoCode", this::nearbyAirports);
    }

    /**
     * The airports within 300 km of the point, nearest first (else the one nearest it); the tables hold no metro codes.
     * The app leaves lat and lon out when the device knows no location: no point, no airports.
     */
    private Object nearbyAirports(Request r) {
        if (r.param("lat") == null && r.param("lon") == null) {
            return List.of();
        }
        Map<String, String> point;
        try {
            point = Map.of("lat", r.param("lat"), "lon", r.param("lon"));
            Data.distanceKm(point, point);
        } catch (RuntimeException e) {
            throw Reply.fail(400, "INVALID_LOCATION", "A location needs its lat and lon");
        }
        List<Map<String, String>> airports = new ArrayList<>(data.rows("airports"));
        airports.sort(java.util.Comparator.comparingDouble(a -> Data.distanceKm(point, a)));
        List<Object> nearby = new ArrayList<>();
        for (Map<String, String> airport : airports) {
            if (!nearby.isEmpty() && Data.distanceKm(point, airport) > 300) {
                break;
            }
            Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
            String cityName = city == null ? airport.get("cityId") : city.get("name");
            String display = city == null ? cityName : cityName + ", " + city.get("countryCode");
            nearby.add(Json.obj("airportCode", airport.get("code"), "airportName", airport.get("name"),
                    "cityId", airport.get("cityId"), "cityName", cityName, "cityDisplay", display,
                    "searchFormPrimary", display, "searchFormSecondary", airport.get("name"),
                    "latitude", airport.get("lat"), "longitude", airport.get("lon"), "subMetro", false));
        }
        return nearby;
    }

    /**
     * A route's fare predictions: for each of the next 26 weeks its cheapest departure day, with the
     * return after the asked trip's length (else a week), and each month's average fare from this
     * month on; the same for the year before, when fares were 5% lower. A fare is the explore list's
     * (from the distance) on the day (busy and quiet weekdays, the last two weeks: PriceCalendarCalls)
     * and in the season (summer and December dearer, January and February cheaper). A non-stop-only
     * ask on a route flown with stops (3,000 km or more) has no fares: each price is 0.
     */
    private Object predictions(Request r) {
        Map<String, String> origin = airportOrCity(r.param("origin", ""));
        Map<String, String> destination = airportOrCity(r.param("destination", ""));
        double km = Data.distanceKm(origin, destination);
        double fare = Boolean.parseBoolean(r.param("nonstopOnly", "false")) && km >= 3000 ? 0 : 40 + km * 0.09;
        LocalDate today = LocalDate.now();
        LocalDate start = date(r.param("startDate"), null);
        LocalDate end = date(r.param("endDate"), null);
        long length = start != null && end != null && end.isAfter(start) ? end.toEpochDay() - start.toEpochDay() : 7;
        return Json.obj("success", true, "insights", insights(today, fare, length), "historicalInsights",
                insights(today.minusYears(1), fare * 0.95, length));
    }

    private static Map<String, Object> insights(LocalDate today, double fare, long length) {
        List<Object> weeks = new ArrayList<>();
        for (int week = 0; week < 26; week++) {
            LocalDate cheapest = null;
            double price = 0;
            for (int day = 1; day <= 7; day++) {
                LocalDate date = today.plusDays(week * 7L + day);
                double dayPrice = fare * PriceCalendarCalls.flightDayFactor(today, date) * season(date);
                if (cheapest == null || dayPrice < price) {
                    cheapest = date;
                    price = dayPrice;
                }
            }
            weeks.add(Json.obj("startDate", cheapest.toString(), "endDate", cheapest.plusDays(length).toString(),
                    "minPrice", (int) Math.round(price)));
        }
        List<Object> months = new ArrayList<>();
        for (int month = 0; month < 12; month++) {
            LocalDate first = today.plusMonths(month).withDayOfMonth(1);
            double sum = 0;
            int days = 0;
            for (LocalDate date = first.isBefore(today) ? today : first; date.getMonth() == first.getMonth(); date = date.plusDays(1)) {
                sum += fare * PriceCalendarCalls.flightDayFactor(today, date) * season(date);
                days++;
            }
            months.add(Json.obj("month", first.getMonthValue(), "average", (int) Math.round(sum / days)));
        }
        return Json.obj("flexWeekPredictions", weeks, "monthAverage", months);
    }

    private static double season(LocalDate date) {
        return switch (date.getMonth()) {
            case JUNE, JULY, AUGUST, DECEMBER -> 1.15;
            case JANUARY, FEBRUARY -> 0.9;
            default -> 1.0;
        };
    }

    /** An airport by its code, else the first airport of a city by the city's id; 404 when neither. */
    private Map<String, String> airportOrCity(String code) {
        Map<String, String> airport = data.find("airports", "code", code);
        if (airport == null) {
            airport = data.find("airports", "cityId", code);
        }
        if (airport == null) {
            throw Reply.fail(404, "UNKNOWN_AIRPORT", "No airport " + code);
        }
        return airport;
    }

    /** A city's pictures: its own, then one of each airport of the city, each at the asked size. */
    private Object cityImages(Request r) {
        String id = r.param("destId").trim();
        Map<String, String> city = data.find("cities", "id", id);
        if (city == null || !"City".equalsIgnoreCase(r.param("locType"))) {
            throw Reply.fail(404, "UNKNOWN_CITY", "No city " + id);
        }
        String size = "?width=" + r.param("width", "") + "&height=" + r.param("height", "") + "&crop=true";
        List<Object> images = new ArrayList<>();
        images.add(Json.obj("id", id, "url", r.origin() + "/rimg/dimg/city/" + id + ".jpg" + size));
        for (Map<String, String> airport : data.where("airports", "cityId", id)) {
            String code = airport.get("code");
            images.add(Json.obj("id", id + "-" + code, "url", r.origin() + "/rimg/dimg/airport/" + code + ".jpg" + size));
        }
        return images;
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
        answer.put("travelAdvisory", travelAdvisory(r));
        if (!results.isEmpty()) {
            answer.put("mapLocation", Map.of(
                    "southwest", Map.of("latitude", minLat, "longitude", minLon),
                    "northeast", Map.of("latitude", maxLat, "longitude", maxLon)));
        }
        return answer;
    }

    /** The affected areas keyed by country code, each in one of three case ranges up to the highest count. */
    private Map<String, Object> travelAdvisory(Request r) {
        List<Map<String, String>> rows = data.rows("travel_advisories");
        int top = 0;
        for (Map<String, String> row : rows) {
            top = Math.max(top, (int) Data.number(row, "activeCases"));
        }
        List<Object> ranges = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ranges.add(Map.of("min", i == 0 ? 0 : top * i / 3 + 1, "max", top * (i + 1) / 3));
        }
        Map<String, Object> areas = new LinkedHashMap<>();
        for (Map<String, String> row : rows) {
            String code = row.get("countryCode");
            int cases = (int) Data.number(row, "activeCases");
            List<Map<String, String>> cities = data.where("cities", "countryCode", code);
            Map<String, String> country = data.find("countries", "code", code);
            String link = row.get("link").isEmpty() ? null : r.origin() + row.get("link");
            Map<String, Object> warning = new LinkedHashMap<>();
            warning.put("source", row.get("source"));
            warning.put("moreInfoLink", link);
            warning.put("warnings", List.of(Map.of("title", row.get("warningTitle"), "text", row.get("warningText"))));
            Map<String, Object> area = new LinkedHashMap<>();
            area.put("displayName", country == null ? code : country.get("name"));
            area.put("activeCases", cases);
            area.put("activeCasesIndex", top == 0 ? 0 : Math.min(2, Math.max(0, (cases - 1) * 3 / top)));
            area.put("latitude", cities.stream().mapToDouble(c -> Data.number(c, "lat")).average().orElse(0));
            area.put("longitude", cities.stream().mapToDouble(c -> Data.number(c, "lon")).average().orElse(0));
            area.put("travelWarning", warning);
            areas.put(code, area);
        }
        return Json.obj("affectedAreas", areas, "activeCasesRanges", ranges);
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
