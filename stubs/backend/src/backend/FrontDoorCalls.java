/*
 * Part of the travel service stand-in (see TravelService): the front door's place autocomplete.
 * Every search path of the app's suggestion API (the v0/v1 paths under mv/marvel, smartyv2 and
 * the hosted search) answers the typed text ("where") with the airports, cities, hotels,
 * airlines or countries of the data folder whose code or name matches it, as the search type
 * ("s") asks: an exact code first, then names starting with the text, then names containing it.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class FrontDoorCalls implements Calls {

    private static final int MAX_RESULTS = 10;
    private static final Set<String> AIRPORT_TYPES = Set.of("air2", "air3", "airportonly", "k4b_flight",
            "realairports", "aprfr", "k4b_flight_with_region", "crcg");
    private static final Set<String> CAR_TYPES = Set.of("car", "k4b_car", "66", "k4b_ground");
    private static final Set<String> HOTEL_NAME_TYPES = Set.of("hbr", "87", "brand");

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/mv/marvel", this::search)
                .post("/mv/marvel", this::search)
                .get("/mvm/smartyv2/search", this::search)
                .post("/mvm/smartyv2/search", this::search)
                .post("/mvm/algolia/search", this::search);
    }

    private Object search(Request r) {
        String term = r.param("where", "").trim().toLowerCase(Locale.ROOT);
        String type = r.param("s", "");
        List<Match> matches = new ArrayList<>();
        if (term.isEmpty()) {
            return matches;
        }
        boolean cities = !AIRPORT_TYPES.contains(type) || type.equals("crcg") || type.equals("aprfr");
        boolean hotels = !AIRPORT_TYPES.contains(type) && !CAR_TYPES.contains(type);
        if (type.equals("airline")) {
            for (Map<String, String> row : data.rows("airlines")) {
                add(matches, term, row.get("code"), row.get("name"), airline(row));
            }
        } else if (type.equals("countryonly")) {
            for (Map<String, String> row : data.rows("countries")) {
                add(matches, term, row.get("code"), row.get("name"), country(row));
            }
        } else if (HOTEL_NAME_TYPES.contains(type)) {
            for (Map<String, String> row : data.rows("hotels")) {
                add(matches, term, null, row.get("name"), hotel(row));
            }
        } else {
            {
                for (Map<String, String> row : data.rows("airports")) {
                    Map<String, String> city = data.find("cities", "id", row.get("cityId"));
                    add(matches, term, row.get("code"), row.get("name") + " " + (city == null ? "" : city.get("name")),
                            airport(row, city));
                }
            }
            if (cities) {
                for (Map<String, String> row : data.rows("cities")) {
                    add(matches, term, row.get("id"), row.get("name"), city(row));
                }
            }
            if (hotels) {
                for (Map<String, String> row : data.rows("hotels")) {
                    add(matches, term, null, row.get("name"), hotel(row));
                }
            }
        }
        matches.sort(Comparator.comparingInt(Match::rank));
        List<Object> answer = new ArrayList<>();
        for (Match match : matches.subList(0, Math.min(MAX_RESULTS, matches.size()))) {
            answer.add(match.json());
        }
        return answer;
    }

    /** Adds the result when the code equals the text (rank 0), or a word of the name starts with it (1) or it is in the name (2). */
    private static void add(List<Match> matches, String term, String code, String name, Map<String, Object> json) {
        String lowerName = name.toLowerCase(Locale.ROOT);
        int rank;
        if (code != null && code.equalsIgnoreCase(term)) {
            rank = 0;
        } else if (lowerName.startsWith(term) || lowerName.contains(" " + term)) {
            rank = 1;
        } else if (lowerName.contains(term)) {
            rank = 2;
        } else {
            return;
        }
        matches.add(new Match(rank, json));
    }

    private Map<String, Object> airport(Map<String, String> row, Map<String, String> city) {
        String cityName = city == null ? "" : city.get("name");
        String display = cityName + ", " + countryName(city) + " - " + row.get("name") + " (" + row.get("code") + ")";
        Map<String, Object> json = base("ap", display, row.get("code"), row.get("name"), cityName, row);
        json.putAll(Json.obj("ap", row.get("code"), "apicode", row.get("code"), "ctid", row.get("cityId"),
                "locationname", cityName + ", " + countryName(city), "airportname", row.get("name"),
                "cityonly", cityName, "sub", false));
        return json;
    }

    private Map<String, Object> city(Map<String, String> row) {
        String display = row.get("name") + ", " + countryName(row);
        Map<String, Object> json = base("city", display, row.get("name"), countryName(row), row.get("name"), row);
        json.putAll(Json.obj("ctid", row.get("id"), "cityname", display, "cityonly", row.get("name"),
                "country", countryName(row)));
        return json;
    }

    private Map<String, Object> hotel(Map<String, String> row) {
        Map<String, String> city = data.find("cities", "id", row.get("cityId"));
        String cityName = city == null ? "" : city.get("name");
        Map<String, Object> json = base("hotel", row.get("name") + ", " + cityName, row.get("name"), cityName,
                row.get("name"), row);
        json.putAll(Json.obj("id", row.get("id"), "hotelname", row.get("name"), "ctid", row.get("cityId"),
                "cityname", cityName + ", " + countryName(city), "cityOnly", cityName));
        return json;
    }

    private Map<String, Object> airline(Map<String, String> row) {
        Map<String, Object> json = base("al", row.get("name"), row.get("name"), row.get("code"), row.get("name"), null);
        json.putAll(Json.obj("id", row.get("code")));
        return json;
    }

    private Map<String, Object> country(Map<String, String> row) {
        Map<String, Object> json = base("ctry", row.get("name"), row.get("name"), row.get("code"), row.get("name"), null);
        json.putAll(Json.obj("cc", row.get("code"), "country", row.get("name"), "cid", row.get("code")));
        return json;
    }

    private static Map<String, Object> base(String type, String display, String primary, String secondary,
                                            String shortName, Map<String, String> located) {
        Map<String, Object> json = Json.obj("loctype", type, "displayname", display, "searchFormPrimary", primary,
                "searchFormSecondary", secondary, "shortdisplayname", shortName);
        if (located != null && located.containsKey("lat")) {
            json.put("lat", Data.number(located, "lat"));
            json.put("lng", Data.number(located, "lon"));
        }
        return json;
    }

    private String countryName(Map<String, String> city) {
        if (city == null) {
            return "";
        }
        Map<String, String> country = data.find("countries", "code", city.get("countryCode"));
        return country == null ? city.get("countryCode") : country.get("name");
    }

    private record Match(int rank, Map<String, Object> json) {
    }
}
