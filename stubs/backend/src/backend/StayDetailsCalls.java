package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stay details calls, from data/hotels.csv, cities.csv, countries.csv and airports.csv:
 * the modular details of a stay (/i/api/search/v1/hotels/modular?hotelId=), its static details
 * (/i/api/staydetails/v1/property?propertyId=), the stays like it (/i/api/staydetails/v1/similar) and the results
 * row's photo gallery (/a/api/hotel/photos/{hotelId}).
 * A stay's overview is its name, stars, coordinates and its city's address; its nearby landmarks are
 * its city's airports with their distance from it; the stays like it are the other stays of its city:
 * those within one star of it (similar), those with more stars (better) and those with a lower nightly
 * rate (cheaper), nearest first. A stay's photos are its image paths in data/hotel_photos.csv, with their tags;
 * the data holds no amenities, so those lists are empty.
 */
public final class StayDetailsCalls implements Calls {

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/i/api/search/v1/hotels/modular", this::modular);
        routes.get("/i/api/staydetails/v1/property", this::property);
        routes.get("/i/api/staydetails/v1/similar", this::similar);
        routes.get("/a/api/hotel/photos/{hotelId}", this::gallery);
    }

    /**
     * The results row's gallery (/a/api/hotel/photos/{hotelId}): the stay's photos as the row's pager pages through
     * them, each image path of data/hotel_photos.csv in its order; the request names no page, so all are given.
     */
    private Object gallery(Request r) {
        List<Object> photos = new ArrayList<>();
        for (Map<String, String> photo : data.where("hotel_photos", "hotelId", hotel(r.param("hotelId")).get("id"))) {
            photos.add(Json.obj("url", photo.get("path")));
        }
        return Reply.json(200, photos);
    }

    private Object modular(Request r) {
        Map<String, String> hotel = hotel(r.param("hotelId"));
        Map<String, String> city = data.find("cities", "id", hotel.get("cityId"));
        List<Object> landmarks = new ArrayList<>();
        for (Map<String, String> airport : airports(hotel)) {
            double km = km(hotel, airport);
            landmarks.add(Json.obj(
                    "id", airport.get("code"),
                    "distanceFromHotel", km,
                    "latitude", Data.number(airport, "lat"),
                    "longitude", Data.number(airport, "lon"),
                    "localizedName", airport.get("name"),
                    "distanceUnit", "kilometers",
                    "localizedDistanceFromHotel", km + " km"));
        }
        List<Object> similar = new ArrayList<>();
        for (Map<String, String> other : others(hotel, h -> Math.abs(Data.number(h, "stars") - Data.number(hotel, "stars")) <= 1)) {
            similar.add(Json.obj("hotelId", other.get("id"), "hotelName", other.get("name")));
        }
        return Reply.json(200, Json.obj(
                "status", 1,
                "overview", Json.obj(
                        "name", hotel.get("name"),
                        "localName", hotel.get("name"),
                        "displayaddress", address(city),
                        "latitude", Data.number(hotel, "lat"),
                        "longitude", Data.number(hotel, "lon"),
                        "countryCode", city == null ? null : city.get("countryCode"),
                        "stars", (int) Data.number(hotel, "stars"),
                        "url", "/hotels/" + hotel.get("id")),
                "amenities", List.of(),
                "groupedAmenities", List.of(),
                "photos", photos(hotel),
                "nearbyLandmarks", landmarks,
                "similar", similar));
    }

    /** The stay's photos: each image path of data/hotel_photos.csv with its tag. */
    private List<Object> photos(Map<String, String> hotel) {
        List<Object> photos = new ArrayList<>();
        for (Map<String, String> photo : data.where("hotel_photos", "hotelId", hotel.get("id"))) {
            photos.add(Json.obj("url", photo.get("path"), "localizedTag", photo.get("tag")));
        }
        return photos;
    }

    private Object property(Request r) {
        Map<String, String> hotel = hotel(r.param("propertyId"));
        Map<String, String> city = data.find("cities", "id", hotel.get("cityId"));
        List<Object> landmarks = new ArrayList<>();
        for (Map<String, String> airport : airports(hotel)) {
            double km = km(hotel, airport);
            landmarks.add(Json.obj(
                    "id", airport.get("code"),
                    "localizedName", airport.get("name"),
                    "distanceFromHotel", km,
                    "distanceUnit", "KILOMETERS",
                    "localizedDistanceFromHotel", km + " km",
                    "location", point(airport)));
        }
        return Reply.json(200, Json.obj(
                "overview", Json.obj(
                        "localizedHotelName", hotel.get("name"),
                        "localHotelName", hotel.get("name"),
                        "localizedDescription", "",
                        "localizedAddress", address(city),
                        "countryCode", city == null ? null : city.get("countryCode")),
                "amenities", Json.obj("topAmenities", List.of(), "categories", List.of()),
                "geolocation", Json.obj("point", point(hotel)),
                "photos", List.of(),
                "nearbyLandmarks", landmarks));
    }

    private Object similar(Request r) {
        Map<String, String> hotel = hotel(r.param("propertyId"));
        double stars = Data.number(hotel, "stars");
        double price = Data.number(hotel, "nightlyPrice");
        return Reply.json(200, Json.obj(
                "similarHotels", overviews(others(hotel, h -> Math.abs(Data.number(h, "stars") - stars) <= 1)),
                "betterHotels", overviews(others(hotel, h -> Data.number(h, "stars") > stars)),
                "cheaperHotels", overviews(others(hotel, h -> Data.number(h, "nightlyPrice") < price))));
    }

    private Map<String, String> hotel(String id) {
        Map<String, String> hotel = id == null ? null : data.find("hotels", "id", id);
        if (hotel == null) {
            throw Reply.fail(404, "HOTEL_NOT_FOUND", "no stay " + id);
        }
        return hotel;
    }

    /** The other stays of the stay's city that pass the test, nearest first. */
    private List<Map<String, String>> others(Map<String, String> hotel, Predicate<Map<String, String>> test) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> other : data.where("hotels", "cityId", hotel.get("cityId"))) {
            if (!other.get("id").equals(hotel.get("id")) && test.test(other)) {
                out.add(other);
            }
        }
        out.sort(Comparator.comparingDouble(other -> Data.distanceKm(hotel, other)));
        return out;
    }

    /** The airports of the stay's city, nearest first. */
    private List<Map<String, String>> airports(Map<String, String> hotel) {
        List<Map<String, String>> out = new ArrayList<>(data.where("airports", "cityId", hotel.get("cityId")));
        out.sort(Comparator.comparingDouble(airport -> Data.distanceKm(hotel, airport)));
        return out;
    }

    private static List<Object> overviews(List<Map<String, String>> hotels) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> h : hotels) {
            out.add(Json.obj("overview", Json.obj("hotelId", h.get("id"), "localHotelName", h.get("name"), "localizedHotelName", h.get("name"))));
        }
        return out;
    }

    private String address(Map<String, String> city) {
        if (city == null) {
            return null;
        }
        Map<String, String> country = data.find("countries", "code", city.get("countryCode"));
        return country == null ? city.get("name") : city.get("name") + ", " + country.get("name");
    }

    private static Map<String, Object> point(Map<String, String> row) {
        return Json.obj("lat", Data.number(row, "lat"), "lng", Data.number(row, "lon"));
    }

    private static double km(Map<String, String> a, Map<String, String> b) {
        return Math.round(Data.distanceKm(a, b) * 10) / 10.0;
    }
}
