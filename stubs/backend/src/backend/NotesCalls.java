/*
 * Part of the travel service stand-in (see TravelService): the place search of a trip note
 * (/a/api/placesearch/v1/predictions, our path): the hotels, airports and cities of the data folder
 * whose name contains the typed text (names starting with it first), nearest the given point
 * ("lat,lng") first when one is given, within the given country when one is given.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class NotesCalls implements Calls {

    private static final int MAX_RESULTS = 10;

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/a/api/placesearch/v1/predictions", this::predictions);
    }

    private Object predictions(Request r) {
        String text = r.param("query", "").trim().toLowerCase(Locale.ROOT);
        String country = r.param("country", "");
        Map<String, String> point = point(r.param("location", ""));
        List<Place> places = new ArrayList<>();
        if (text.isEmpty()) {
            return places;
        }
        for (Map<String, String> row : data.rows("hotels")) {
            add(places, text, country, point, "hotel:" + row.get("id"), row.get("name"), data.find("cities", "id", row.get("cityId")), row);
        }
        for (Map<String, String> row : data.rows("airports")) {
            add(places, text, country, point, "airport:" + row.get("code"), row.get("name"), data.find("cities", "id", row.get("cityId")), row);
        }
        for (Map<String, String> row : data.rows("cities")) {
            add(places, text, country, point, "city:" + row.get("id"), row.get("name"), row, row);
        }
        places.sort(Comparator.comparingInt((Place p) -> p.starts ? 0 : 1).thenComparingDouble(p -> p.distance));
        List<Object> answer = new ArrayList<>();
        for (Place place : places.subList(0, Math.min(MAX_RESULTS, places.size()))) {
            answer.add(Json.obj("id", place.id, "mainText", place.name, "secondaryText", place.where,
                    "description", place.where.isEmpty() ? place.name : place.name + ", " + place.where));
        }
        return answer;
    }

    private void add(List<Place> places, String text, String country, Map<String, String> point, String id, String name,
                     Map<String, String> city, Map<String, String> row) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (!lower.contains(text) || (!country.isEmpty() && (city == null || !country.equalsIgnoreCase(city.get("countryCode"))))) {
            return;
        }
        Map<String, String> countryRow = city == null ? null : data.find("countries", "code", city.get("countryCode"));
        String where = city == null || city == row ? "" : city.get("name");
        if (countryRow != null) {
            where = where.isEmpty() ? countryRow.get("name") : where + ", " + countryRow.get("name");
        }
        places.add(new Place(id, name, where, lower.startsWith(text), point == null ? 0.0 : Data.distanceKm(point, row)));
    }

    private static Map<String, String> point(String location) {
        String[] parts = location.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return Map.of("lat", String.valueOf(Double.parseDouble(parts[0].trim())), "lon", String.valueOf(Double.parseDouble(parts[1].trim())));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private record Place(String id, String name, String where, boolean starts, double distance) {
    }
}
