/*
 * Part of the travel service stand-in (see TravelService): the airport directory calls.
 * - the directory's airports (/a/api/airports/v2/airportsWithMaps): every airport of airports.csv
 *   with its city (cities.csv) and coordinates.
 * - an airport's terminal maps (/a/api/airports/v2/terminalMaps?code=): the rows of terminal_maps.csv
 *   for the code, each with a page of this service (/a/api/airports/v2/terminalMap/{code}/{name}).
 * - one airport's details (/a/api/location/airport/details?code=): its city and coordinates; 404
 *   for an unknown code.
 * - the directory's airlines (/h/mobileapis/directory/airlines): airlines.csv; and their fees
 *   (/h/mobileapis/fees?mask=json): airline_fees.csv grouped by airline and category.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DirectoryCalls implements Calls {

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/a/api/airports/v2/airportsWithMaps", this::airports);
        routes.get("/a/api/airports/v2/terminalMaps", this::terminalMaps);
        routes.get("/a/api/airports/v2/terminalMap/{code}/{name}", r -> Reply.page(200, r.param("code") + " " + r.param("name")));
        routes.get("/a/api/location/airport/details", this::airportDetails);
        routes.get("/h/mobileapis/directory/airlines", this::airlines);
        routes.get("/h/mobileapis/fees", this::fees);
    }

    private Object terminalMaps(Request r) {
        String code = r.param("code", "").toUpperCase();
        List<Map<String, Object>> maps = new ArrayList<>();
        for (Map<String, String> row : data.where("terminal_maps", "airportCode", code)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", row.get("name"));
            m.put("url", r.origin() + "/a/api/airports/v2/terminalMap/" + code + "/" + row.get("name").replace(' ', '-'));
            maps.add(m);
        }
        return maps;
    }

    private Object airportDetails(Request r) {
        String code = r.param("code", "").toUpperCase();
        Map<String, String> airport = data.find("airports", "code", code);
        if (airport == null) {
            throw Reply.fail(404, "NOT_FOUND", "Unknown airport " + code);
        }
        Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
        String cityName = city == null ? airport.get("cityId") : city.get("name");
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("airportCode", code);
        a.put("cityId", airport.get("cityId"));
        a.put("localizedCityName", city == null ? cityName : cityName + ", " + city.get("countryCode"));
        a.put("localizedCityOnly", cityName);
        a.put("latitude", Data.number(airport, "lat"));
        a.put("longitude", Data.number(airport, "lon"));
        return a;
    }

    private Object airlines(Request r) {
        List<Map<String, Object>> airlines = new ArrayList<>();
        for (Map<String, String> airline : data.rows("airlines")) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("code", airline.get("code"));
            a.put("defaultName", airline.get("name"));
            a.put("name", airline.get("name"));
            a.put("usName", airline.get("name"));
            a.put("logoURL", "/rimg/provider-logos/airlines/v/" + airline.get("code") + ".png");
            airlines.add(a);
        }
        return airlines;
    }

    private Object fees(Request r) {
        Map<String, Map<String, Object>> byAirline = new LinkedHashMap<>();
        for (Map<String, String> fee : data.rows("airline_fees")) {
            Map<String, Object> overview = byAirline.computeIfAbsent(fee.get("airlineCode"), code -> {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("airlineCode", code);
                return o;
            });
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> fees = (List<Map<String, Object>>) overview.computeIfAbsent(fee.get("category"), c -> new ArrayList<>());
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("text", fee.get("text"));
            fees.add(f);
        }
        return new ArrayList<>(byAirline.values());
    }

    private Object airports(Request r) {
        List<Map<String, Object>> airports = new ArrayList<>();
        for (Map<String, String> airport : data.rows("airports")) {
            Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
            String cityName = city == null ? airport.get("cityId") : city.get("name");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("airport_code", airport.get("code"));
            a.put("airport_name", airport.get("name"));
            a.put("city_display", city == null ? cityName : cityName + ", " + city.get("countryCode"));
            a.put("city_name", cityName);
            a.put("lat", Data.number(airport, "lat"));
            a.put("lon", Data.number(airport, "lon"));
            airports.add(a);
        }
        return airports;
    }
}
