/*
 * Part of the travel service stand-in (see TravelService): the airport directory calls.
 * - the directory's airports (/a/api/airports/v2/airportsWithMaps): every airport of airports.csv
 *   with its city (cities.csv) and coordinates.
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
