/*
 * Part of the travel service stand-in (see TravelService): the trips wishlist. Saving a destination
 * (POST /i/api/trips/wishlist/v1: a city of cities.csv, else a country of countries.csv, else an airport
 * of airports.csv, by the id sent) keeps it with the caller's trips (TripsCalls) as a wishlist trip named
 * after the place, which the trips list gives when asked for wishlists; a destination already saved gives
 * its trip again; an unknown one is a 404. The caller's wishlist (GET .../summaries) and deleting a trip
 * by its id followed by its hash (DELETE /i/api/trips/trip/v1/{encodedTripId}; an unknown one is a 404).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WishlistCalls implements Calls {

    /** The place id each wishlist trip was saved with, by encoded trip id. */
    private static final Map<String, String> PLACE_IDS = new ConcurrentHashMap<>();

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.post("/i/api/trips/wishlist/v1", this::save)
                .get("/i/api/trips/wishlist/v1/summaries", this::summaries)
                .delete("/i/api/trips/trip/v1/{encodedTripId}", this::deleteTrip);
    }

    private Object save(Request r) {
        Map<String, TripsCalls.Trip> trips = TripsCalls.tripsOf(r.requireSession());
        Map<?, ?> body = (Map<?, ?>) r.json();
        String id = body.get("destinationId") == null ? "" : String.valueOf(body.get("destinationId"));
        Map<String, String> place = place(id);
        if (place == null) {
            return Reply.error(404, "DESTINATION_NOT_FOUND", "No destination " + id);
        }
        TripsCalls.Trip trip = trips.values().stream().filter(t -> t.wishlist && id.equalsIgnoreCase(t.destinationId)).findFirst().orElse(null);
        if (trip == null) {
            trip = new TripsCalls.Trip(r.requireSession().uid());
            trip.wishlist = true;
            trip.name = place.get("name");
            trip.destination = place.get("name");
            trip.destinationId = id;
            trip.lat = place.containsKey("lat") ? Data.number(place, "lat") : null;
            trip.lon = place.containsKey("lon") ? Data.number(place, "lon") : null;
            trip.modified = System.currentTimeMillis();
            PLACE_IDS.put(trip.encodedTripId, body.get("placeId") == null ? id : String.valueOf(body.get("placeId")));
            trips.put(trip.encodedTripId, trip);
        }
        return Json.obj("summary", wishlistJson(trip));
    }

    private Object summaries(Request r) {
        List<Object> wishlist = new ArrayList<>();
        for (TripsCalls.Trip trip : TripsCalls.tripsOf(r.requireSession()).values()) {
            if (trip.wishlist) {
                wishlist.add(wishlistJson(trip));
            }
        }
        return Json.obj("summaries", wishlist);
    }

    private Object deleteTrip(Request r) {
        Map<String, TripsCalls.Trip> trips = TripsCalls.tripsOf(r.requireSession());
        String id = r.param("encodedTripId");
        TripsCalls.Trip trip = trips.values().stream().filter(t -> id.equals(t.encodedTripId + t.hash)).findFirst().orElse(null);
        if (trip == null) {
            return Reply.error(404, "TRIP_NOT_FOUND", "No trip " + id);
        }
        trips.remove(trip.encodedTripId);
        PLACE_IDS.remove(trip.encodedTripId);
        return Reply.empty(200);
    }

    /** The city, else the country, else the airport of the id (a copy, with the kind as its "type"). */
    private Map<String, String> place(String id) {
        String[][] kinds = {{"cities", "id", "CITY"}, {"countries", "code", "COUNTRY"}, {"airports", "code", "AIRPORT"}};
        for (String[] kind : kinds) {
            Map<String, String> row = data.find(kind[0], kind[1], id);
            if (row != null) {
                Map<String, String> place = new java.util.HashMap<>(row);
                place.put("type", kind[2]);
                return place;
            }
        }
        return null;
    }

    private Map<String, Object> wishlistJson(TripsCalls.Trip trip) {
        Map<String, String> place = place(trip.destinationId);
        String type = place == null ? null : place.get("type");
        String airport = "AIRPORT".equals(type) ? trip.destinationId : null;
        if ("CITY".equals(type)) {
            Map<String, String> first = data.find("airports", "cityId", trip.destinationId);
            airport = first == null ? null : first.get("code");
        }
        return Json.obj("airportCode", airport, "destinationId", trip.destinationId, "destinationType", type,
                "placeId", PLACE_IDS.getOrDefault(trip.encodedTripId, trip.destinationId),
                "tripHash", trip.hash, "tripId", trip.encodedTripId, "tripName", trip.name);
    }
}
