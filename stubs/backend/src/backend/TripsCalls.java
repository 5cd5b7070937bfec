/*
 * Part of the travel service stand-in (see TravelService): the trips calls.
 * - the trips list: the caller's trips as summaries, upcoming and past (wishlists on request);
 * - creating and editing a trip (edit of type "trip"): kept in memory under the caller's user
 *   (the signed-in account, else the device) and given back as stored, as summaries and details, each with its
 *   destination's picture path (/rimg/dimg/city/{id}.jpg; a place written by hand, /rimg/dimg/trip/default.jpg);
 * - a trip's events as the event edit screens save them: a flight (or train, bus, ferry: a new
 *   event's eventType) segment
 *   (its airline and airports from airlines.csv, airports.csv and cities.csv), a custom event, an
 *   event's booking details and travelers, added to the trip when no event is named, else changed;
 *   deleting an event (or one leg of it) and moving one (or a leg) to another or a new trip; the
 *   trip's details give them back, and their timeline each segment's departure and each other
 *   event's start (and its end on a later day);
 * - the profile pictures of the trips' owners (from their account profiles);
 * - the travel stats worked out from the stored trips (days, cities and countries of cities.csv),
 *   over all trips and by the year a trip starts in;
 * - the price update of a trip's saved results (start, then polls of the searches still running):
 *   the stored trips hold no saved results, so a known trip's update names no search and is
 *   complete at once; an unknown trip is refused with TRIP_NOT_FOUND;
 * - an event's booking emails (booking_receipts.csv): one zip of a page per email, its attachment
 *   and a metadata.json describing them; an event with none is refused with EMAILS_NOT_FOUND;
 * - a boarding pass by its id (boarding_passes.csv, one row a flight of the pass): the traveler,
 *   the barcode data worked out from the pass's own fields, and its flights with their cities
 *   (airports.csv, cities.csv) and airline names (airlines.csv); an unknown pass is a 404; a trip's
 *   flight segment names the passes of its flight (airline, number and airports, any day);
 * - business trips (signed-in account; its company is its email's domain): the colleagues who may
 *   approve its trips (business_approvers.csv, the account itself left out, the company's default
 *   approver named), approval requests of a result in a trip or of results to add as trip events
 *   (an approver of the company and a booking option are required; the request is kept in memory,
 *   pending), a trip's approval requests (each booking option asked for, pending) with the company's
 *   travel policy on each saved stay of the trip (business_policies.csv: a nightly limit a currency,
 *   and whether a stay over it needs approval), and the company's offices inside the map's corners
 *   (business_offices.csv);
 * - the signed-in account's trips settings, kept in memory: the overview (trip status alerts,
 *   declined mailbox connection, calendar feed address, reset on request), who its new trips are
 *   shared with (shares with itself or twice are refused; each trip it creates is shared with them; a
 *   delete may unshare its existing trips too), who shares new trips with it (the other accounts'
 *   shares naming its email; it may stop one, and unshare that account's existing trips with it) and
 *   the addresses booking receipts are accepted from (new ones pending; a pending one's confirmation
 *   mail resent, printed on the output),
 *   and the connected mailboxes (InboxCalls); a signed-out caller gets NOT_LOGGED_IN; and whether the account gets a
 *   trip's notifications (on until turned off, kept with the trip per user; the trip's details give the caller's);
 * - saving a search result to a trip (the trip asked for, else a new one named as asked or after
 *   the result's place), the caller's saved results by kind and dates, whether a result is saved,
 *   and forgetting one: a stay (hotels.csv, with its search's dates, rooms and nights) becomes a
 *   saved stay event of the trip; a flight or car result is kept as saved with no event; marking a
 *   saved stay booked (with its confirmation number) makes it one of the trip's events;
 * - one trip's details (the caller's own, or one shared with the caller's email; another user's
 *   by its name and dates alone, with no permission), deleting one,
 *   hiding a shared one, merging one into another (its saved results move), its notes (kept in
 *   memory with their writer and dates) and a note link's preview (the page's site and title read
 *   from its address: nothing is fetched);
 * - sharing a trip (owner or editor): with an email address or with a recipient of an earlier
 *   share, as editor or viewer; changing and ending a share, the trip's public access, a request
 *   for access (kept for the owner), adding a trip opened from its link (its id and the hash the
 *   trip details give) to the caller's trips, and the people the caller has shared trips with.
 */
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class TripsCalls implements Calls {

    /** The pending approval requests of each account, by account uid. */
    private static final Map<String, List<Object>> APPROVAL_REQUESTS = new ConcurrentHashMap<>();

    /** Trips by user id, then by encoded trip id. */
    private static final Map<String, Map<String, Trip>> TRIPS = new ConcurrentHashMap<>();

    private Data data;

    /** One stored trip. */
    static final class Trip {
        final String encodedTripId = Sessions.newId();
        final String ownerUid;
        String name;
        String destination;
        String destinationId;
        Double lat;
        Double lon;
        long start;
        long end;
        String notes;
        boolean business;
        boolean publicAccess;
        boolean wishlist;
        long modified;
        /** Who the trip is shared with, by lower-case email. */
        final Map<String, Share> shares = new ConcurrentHashMap<>();
        /** The emails of those who asked the owner for access. */
        final java.util.Set<String> accessRequests = ConcurrentHashMap.newKeySet();
        /** The trip's notes, in the order written. */
        final List<Map<String, Object>> tripNotes = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The hash of the trip's shared link. */
        final String hash = Sessions.newId().substring(0, 12);
        /** The results saved to this trip, in the order saved. */
        final List<Saved> saved = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The events added to this trip or changed in it, in the order added. */
        final List<Map<String, Object>> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Whether each user (by uid) gets the trip's notifications; on until the user turns them off. */
        final Map<String, Boolean> notifications = new ConcurrentHashMap<>();

        Trip(String ownerUid) {
            this.ownerUid = ownerUid;
        }

        boolean upcoming(long now) {
            return end >= now;
        }
    }

    /** A share of a trip: the recipient's encoded id and email, and whether they may edit it. */
    record Share(String encodedUid, String email, boolean editor) {}

    /** A search result saved to a trip; event is its trip event, or null for a kind kept without one. */
    record Saved(int tripEventId, String searchId, String resultId, String product, long timeSaved, Map<String, Object> event) {}

    private static final java.util.concurrent.atomic.AtomicInteger NEXT_EVENT_ID = new java.util.concurrent.atomic.AtomicInteger(1);

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/trips/json/v3/summaries", this::summaries)
                .post("/trips/json/v3/edit/{type}", this::edit)
                .post("/trips/json/v3/delete/event", this::deleteEvent)
                .post("/a/api/trips/v3/move/event", this::moveEvent)
                .get("/a/api/trips/v3/ownerProfileUrls", this::ownerProfileUrls)
                .get("/a/api/trips/v3/stats", this::stats)
                .get("/a/api/trips/v3/stats/basic", this::basicStats)
                .post("/trips/json/v3/update/{tripId}", this::startPriceUpdate)
                .post("/trips/json/v3/poll/{tripId}", this::pollPriceUpdate)
                .get("/a/api/trips/v3/events/{eventId}/receipts", this::bookingReceipts)
                .get("/a/api/trips/v3/boardingpass/{boardingPassId}", this::boardingPass)
                .get("/i/api/business/approvals/v1/approvers", this::approvers)
                .post("/i/api/business/approvals/v1/request", this::requestApproval)
                .post("/i/api/business/approvals/v1/requestEvents", this::requestEventsWithApproval)
                .get("/i/api/business/offices/v1/inBounds", this::offices)
                .get("/i/api/business/approvals/v1/trip", this::tripApprovals)
                .get("/a/api/trips/v3/preferences", TripsCalls::preferencesOverview)
                .post("/a/api/trips/v3/preferences/notifications", this::tripsNotifications)
                .post("/a/api/trips/v3/preferences/tripNotifications", this::tripNotifications)
                .post("/a/api/trips/v3/preferences/emailSyncRejected", this::emailSyncRejected)
                .post("/a/api/trips/v3/preferences/calendarFeed/reset", this::resetCalendarFeed)
                .get("/a/api/trips/v3/preferences/newTripShares", this::newTripShares)
                .post("/a/api/trips/v3/preferences/newTripShares/add", r -> changeNewTripShare(r, true))
                .post("/a/api/trips/v3/preferences/newTripShares/update", r -> changeNewTripShare(r, false))
                .post("/a/api/trips/v3/preferences/newTripShares/delete", this::deleteNewTripShare)
                .get("/a/api/trips/v3/preferences/sharesWithMe", this::sharesWithMe)
                .post("/a/api/trips/v3/preferences/sharesWithMe/delete", this::deleteShareWithMe)
                .get("/a/api/trips/v3/preferences/receiptSenders", this::receiptSenders)
                .post("/a/api/trips/v3/preferences/receiptSenders/add", this::addReceiptSender)
                .post("/a/api/trips/v3/preferences/receiptSenders/delete", this::deleteReceiptSender)
                .post("/a/api/trips/v3/preferences/resendConfirmationEmail", this::resendReceiptSenderConfirmation)
                .post("/trips/json/v3/save", this::saveResult)
                .post("/a/api/trips/v3/save", this::saveResult)
                .get("/a/api/trips/v3/saved", this::savedResults)
                .get("/a/api/trips/v3/isSaved", this::isSaved)
                .post("/a/api/trips/v3/deleteSavedEvent", this::deleteSaved)
                .post("/trips/json/v3/booked", this::markBooked)
                .post("/trips/json/v3/delete/events/{tripId}", this::deleteSavedEvents)
                .get("/trips/json/v3/trip/{tripId}", this::tripDetails)
                .post("/trips/json/v3/delete/trip", this::deleteTrip)
                .post("/trips/json/v3/hide/trip", this::hideTrip)
                .post("/trips/json/v3/merge/trip", this::mergeTrip)
                .get("/a/api/trips/v3/notes/openGraph", this::openGraph)
                .get("/a/api/trips/v3/{tripId}/notes", this::notes)
                .post("/a/api/trips/v3/{tripId}/notes", r -> saveNote(r, null))
                .put("/a/api/trips/v3/{tripId}/notes/{noteId}", r -> saveNote(r, r.param("noteId")))
                .delete("/a/api/trips/v3/{tripId}/notes/{noteId}", this::deleteNote)
                .get("/a/api/trips/v3/share/recipients", this::recipients)
                .post("/trips/json/v3/share/add", this::share)
                .post("/trips/json/v3/share/update", this::updateShare)
                .post("/trips/json/v3/share/delete", this::deleteShare)
                .post("/trips/json/v3/share/public", this::publicAccess)
                .post("/trips/json/v3/share/requestAccess", this::requestAccess)
                .post("/trips/json/v3/share/addToTrips", this::addToTrips)
                .get("/trips/json/v3/checkin/templates", this::checkInTemplates)
                .get("/trips/json/v3/checkin/profile", this::checkInProfile)
                .post("/trips/json/v3/travelers/update", this::updateCheckInTraveler)
                .get("/i/api/business/cart/v1/findActiveCarts", this::findActiveCarts)
                .post("/i/api/business/cart/v1/addItem", this::addCartItem)
                .post("/i/api/business/cart/v1/removeItems", this::removeCartItems)
                .delete("/i/api/business/cart/v1/removeItem", this::removeCartItem)
                .post("/i/api/business/cart/v1/moveItems", this::moveCartItems);
    }

    /** One account's trips settings. */
    static final class Preferences {
        final String email;
        boolean tripStatusAlertsEnabled = true;
        boolean emailSyncRejected;
        String calendarFeedToken = Sessions.newId();
        /** Who the account's new trips are shared with: email to whether they may edit. */
        final Map<String, Boolean> newTripShares = new LinkedHashMap<>();
        /** Addresses booking receipts are accepted from: email to PENDING or CONFIRMED. */
        final Map<String, String> receiptSenders = new LinkedHashMap<>();

        Preferences(String email) {
            this.email = email;
        }
    }

    /** Trips settings by account uid. */
    private static final Map<String, Preferences> PREFERENCES = new ConcurrentHashMap<>();

    static Map<String, Trip> tripsOf(Sessions.Session session) {
        return TRIPS.computeIfAbsent(session.uid(), uid -> new ConcurrentHashMap<>());
    }

    private Object summaries(Request r) {
        Sessions.Session session = r.requireSession();
        boolean withWishlists = Boolean.parseBoolean(r.param("includeWishlist", "false"));
        Map<String, Object> answer = summariesJson(tripsOf(session).values(), withWishlists);
        answer.put("displayMessages", List.of());
        return answer;
    }

    /** Creates the trip when no encodedTripId is sent, else changes the caller's trip of that id. */
    private Object edit(Request r) {
        Sessions.Session session = r.requireSession();
        String type = r.param("type");
        switch (type) {
            case "flightSegment", "customEvent", "bookingDetail", "travelers":
                return editEvent(r, type);
            default:
                break;
        }
        if (!"trip".equals(type)) {
            throw Reply.fail(404, "UNKNOWN_EVENT_TYPE", "No editing of " + type);
        }
        Map<String, Trip> trips = tripsOf(session);
        String id = r.param("encodedTripId");
        Trip trip;
        if (id == null || id.isEmpty() || id.equals("null")) {
            trip = new Trip(session.uid());
            Preferences p = session.account == null ? null : PREFERENCES.get(session.account.uid);
            if (p != null) {
                for (Map.Entry<String, Boolean> share : p.newTripShares.entrySet()) {
                    trip.shares.put(share.getKey(), new Share(recipientUid(session, share.getKey()), share.getKey(), share.getValue()));
                }
            }
        } else {
            trip = trips.get(id);
            if (trip == null) {
                return failure("TRIP_NOT_FOUND", "No trip " + id);
            }
        }
        String name = r.param("name", trip.name);
        if (name == null || name.isBlank()) {
            return failure("MISSING_TRIP_NAME", "A trip needs a name");
        }
        long start = parseDate(r.param("startDate"), trip.start);
        long end = parseDate(r.param("endDate"), Math.max(trip.end, start));
        if (end < start) {
            return failure("INVALID_DATES", "The trip ends before it starts");
        }
        trip.name = name;
        trip.start = start;
        trip.end = end;
        String destinationId = r.param("destinationId", trip.destinationId);
        Map<String, String> city = destinationId == null ? null : data.find("cities", "id", destinationId);
        trip.destinationId = destinationId;
        trip.destination = r.param("destination", city != null ? city.get("name") : trip.destination);
        trip.lat = city != null ? Double.valueOf(Data.number(city, "lat")) : trip.lat;
        trip.lon = city != null ? Double.valueOf(Data.number(city, "lon")) : trip.lon;
        trip.notes = r.param("notes", trip.notes);
        trip.business = Boolean.parseBoolean(r.param("isBusinessTrip", String.valueOf(trip.business)));
        trip.publicAccess = Boolean.parseBoolean(r.param("isPublicTrip", String.valueOf(trip.publicAccess)));
        trip.modified = System.currentTimeMillis();
        trips.put(trip.encodedTripId, trip);

        Map<String, Object> answer = summariesJson(trips.values(), false);
        answer.put("trip", detailsJson(trip));
        return answer;
    }

    /** Starts a trip's price update: the searches that re-price its saved results, all running. */
    private Object startPriceUpdate(Request r) {
        Trip trip = tripsOf(r.requireSession()).get(r.param("tripId"));
        if (trip == null) {
            return failure("TRIP_NOT_FOUND", "No trip " + r.param("tripId"));
        }
        return priceUpdateJson(Map.of(), List.of());
    }

    /** A poll of a trip's price update: no search asked for is one of this trip's, so none runs. */
    private Object pollPriceUpdate(Request r) {
        Trip trip = tripsOf(r.requireSession()).get(r.param("tripId"));
        if (trip == null) {
            return failure("TRIP_NOT_FOUND", "No trip " + r.param("tripId"));
        }
        return priceUpdateJson(Map.of(), List.of());
    }

    private static Map<String, Object> priceUpdateJson(Map<String, Object> searches, List<Object> running) {
        return Json.obj("success", true, "responseTimestamp", System.currentTimeMillis(),
                "searchIdsToResultIds", searches, "runningSearches", running, "results", List.of());
    }

    /** The owners' profile pictures, for the caller's trips whose owner has one. */
    private Object ownerProfileUrls(Request r) {
        Sessions.Session session = r.requireSession();
        Map<String, Object> images = new LinkedHashMap<>();
        Sessions.Account account = session.account;
        Object picture = account == null ? null : account.profile.get("profilePictureUrl");
        for (Trip trip : tripsOf(session).values()) {
            if (picture != null && trip.ownerUid.equals(session.uid())) {
                images.put(trip.encodedTripId, picture);
            }
        }
        return Json.obj("tripOwnerImages", images);
    }

    /** Travel stats of the caller's past and current trips (not wishlists), in total and by start year. */
    private Object stats(Request r) {
        Sessions.Session session = r.requireSession();
        long now = System.currentTimeMillis();
        List<Trip> travelled = travelled(session, now);
        Map<Integer, List<Trip>> byYear = new TreeMap<>();
        for (Trip trip : travelled) {
            int year = Instant.ofEpochMilli(trip.start).atZone(ZoneOffset.UTC).getYear();
            byYear.computeIfAbsent(year, y -> new ArrayList<>()).add(trip);
        }
        Map<String, Object> yearly = new LinkedHashMap<>();
        byYear.forEach((year, trips) -> yearly.put(String.valueOf(year), statsJson(trips)));
        return Json.obj("lastUpdateTimestamp", now,
                "shareUrl", r.origin() + "/trips/stats/" + session.uid(),
                "totalQuameFen", statsJson(travelled),
                "yearlyQuameFen", yearly);
    }

    /** The all-time travel stats of the caller's trips as the stats card reads them: the counts, no place lists. */
    private Object basicStats(Request r) {
        Map<String, Object> stats = statsJson(travelled(r.requireSession(), System.currentTimeMillis()));
        stats.keySet().removeAll(List.of("airports", "cities", "countries"));
        return stats;
    }

    /** The caller's past and current trips (not wishlists). */
    private static List<Trip> travelled(Sessions.Session session, long now) {
        List<Trip> travelled = new ArrayList<>();
        for (Trip trip : tripsOf(session).values()) {
            if (!trip.wishlist && trip.start <= now) {
                travelled.add(trip);
            }
        }
        return travelled;
    }

    private Map<String, Object> statsJson(List<Trip> trips) {
        Map<String, Integer> cities = new LinkedHashMap<>();
        Map<String, Integer> countries = new LinkedHashMap<>();
        long days = 0;
        for (Trip trip : trips) {
            days += TimeUnit.MILLISECONDS.toDays(trip.end - trip.start) + 1;
            Map<String, String> city = trip.destinationId == null ? null : data.find("cities", "id", trip.destinationId);
            if (city != null) {
                cities.merge(city.get("name"), 1, Integer::sum);
                countries.merge(city.get("countryCode"), 1, Integer::sum);
            }
        }
        List<Object> cityStats = new ArrayList<>();
        cities.forEach((name, visits) -> cityStats.add(Json.obj("displayName", name, "numVisits", visits)));
        List<Object> countryStats = new ArrayList<>();
        countries.forEach((code, visits) -> {
            Map<String, String> country = data.find("countries", "code", code);
            countryStats.add(Json.obj("countryCode", code, "countryName", country == null ? code : country.get("name"),
                    "numVisits", visits));
        });
        return Json.obj("airports", List.of(), "cities", cityStats, "countries", countryStats,
                "daysTraveled", days, "numCities", cities.size(), "numCountries", countries.size(),
                "numAirports", 0, "numSegmentsFlown", 0, "milesFlown", 0, "minutesFlown", 0);
    }

    private static Map<String, Object> summariesJson(Iterable<Trip> trips, boolean withWishlists) {
        long now = System.currentTimeMillis();
        List<Trip> sorted = new ArrayList<>();
        trips.forEach(sorted::add);
        sorted.sort(Comparator.comparingLong(t -> t.start));
        List<Object> upcoming = new ArrayList<>();
        List<Object> past = new ArrayList<>();
        for (Trip trip : sorted) {
            if (trip.wishlist && !withWishlists) {
                continue;
            }
            (trip.upcoming(now) ? upcoming : past).add(summaryJson(trip, now));
        }
        return Json.obj("success", true, "responseTimestamp", now,
                "upcomingSummaries", upcoming, "pastSummaries", past);
    }

    private static Map<String, Object> summaryJson(Trip trip, long now) {
        return Json.obj("encodedTripId", trip.encodedTripId, "tripName", trip.name,
                "destinationName", trip.destination, "destinationId", trip.destinationId,
                "destinationImageUrl", imagePath(trip), "destinationLat", trip.lat, "destinationLon", trip.lon,
                "startTimestamp", trip.start, "endTimestamp", trip.end, "mtime", trip.modified,
                "upcoming", trip.upcoming(now), "owner", true, "editor", true, "wishlist", trip.wishlist,
                "business", trip.business, "cartItemCount", trip.saved.stream().filter(TripsCalls::inCart).count());
    }

    private static Map<String, Object> detailsJson(Trip trip) {
        return Json.obj("encodedTripId", trip.encodedTripId, "fullTripId", trip.encodedTripId, "tripName", trip.name,
                "destination", trip.destination, "destinationId", trip.destinationId, "destinationImageUrl", imagePath(trip),
                "destinationLat", trip.lat, "destinationLng", trip.lon, "notes", trip.notes,
                "upcoming", trip.upcoming(System.currentTimeMillis()),
                "startTimestamp", trip.start, "endTimestamp", trip.end, "mtime", trip.modified,
                "permissions", Json.obj("owner", true, "editor", true, "friend", false),
                "timeline", timeline(trip), "tripShares", sharesJson(trip), "eventDetails", savedEvents(trip),
                "tripNotes", trip.tripNotes, "publicAccess", trip.publicAccess, "business", trip.business, "tripHash", trip.hash,
                "userNotificationPreferences", Json.obj("notificationsEnabled", trip.notifications.getOrDefault(trip.ownerUid, true)));
    }

    /**
     * The trip's destination picture, a path on this service (the front door's trips unit joins it to the server's
     * address): its city's, else (a place written by hand, or none) the default trip picture.
     */
    private static String imagePath(Trip trip) {
        // The app names a city picked from its place search "L:" and the city's id.
        String city = trip.destinationId == null ? null : trip.destinationId.substring(trip.destinationId.indexOf(':') + 1);
        return "/rimg/dimg/" + (city != null ? "city/" + city : "trip/default") + ".jpg";
    }

    private static List<Object> savedEvents(Trip trip) {
        List<Object> events = new ArrayList<>(trip.events);
        trip.saved.stream().filter(s -> s.event() != null).forEach(s -> events.add(s.event()));
        return events;
    }

    /**
     * The trip's days: each added event's moments (a transit segment's departure and arrival, another event's start
     * and end) on the UTC day they fall on, and one saved group a day holding the saved events that start that day.
     */
    private static List<Object> timeline(Trip trip) {
        Map<Long, List<Map<String, Object>>> byDay = new TreeMap<>();
        for (Map<String, Object> event : trip.events) {
            for (Map<String, Object> moment : moments(event)) {
                byDay.computeIfAbsent(dayOf(((Number) moment.get("timestamp")).longValue()), d -> new ArrayList<>()).add(moment);
            }
        }
        Map<Long, List<Integer>> saved = new TreeMap<>();
        trip.saved.stream().filter(s -> s.event() != null).forEach(s -> {
            long start = ((Number) s.event().get("checkinTimestamp")).longValue();
            saved.computeIfAbsent(dayOf(start), d -> new ArrayList<>()).add(s.tripEventId());
        });
        saved.forEach((day, ids) -> byDay.computeIfAbsent(day, d -> new ArrayList<>()).add(Json.obj(
                "tripEventId", ids.get(0), "type", "SAVED_GROUP", "timestamp", day, "savedGroupEventIds", ids)));
        List<Object> days = new ArrayList<>();
        byDay.forEach((day, fragments) -> {
            fragments.sort(Comparator.comparingLong(f -> ((Number) f.get("timestamp")).longValue()));
            days.add(Json.obj("dateTimestamp", day, "fragments", fragments));
        });
        return days;
    }

    private static long dayOf(long timestamp) {
        return timestamp - Math.floorMod(timestamp, TimeUnit.DAYS.toMillis(1));
    }

    /**
     * An added event's moments in the timeline: a transit event's travel segments, each at its departure (by its leg
     * and its place among the leg's segments); a stay's check-in and check-out; another event's start, and its end
     * when that falls on a later day.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> moments(Map<String, Object> event) {
        List<Map<String, Object>> moments = new ArrayList<>();
        Object id = event.get("tripEventId");
        Object type = event.get("type");
        List<Map<String, Object>> legs = (List<Map<String, Object>>) event.get("legs");
        if (legs == null) {
            if (event.get("checkinTimestamp") instanceof Number in && event.get("checkoutTimestamp") instanceof Number out) {
                moments.add(Json.obj("tripEventId", id, "type", type, "subtype", "CHECK_IN", "timestamp", in.longValue()));
                moments.add(Json.obj("tripEventId", id, "type", type, "subtype", "CHECK_OUT", "timestamp", out.longValue()));
            } else if (event.get("startTimestamp") instanceof Number start) {
                moments.add(Json.obj("tripEventId", id, "type", type, "subtype", "START", "timestamp", start.longValue()));
                if (event.get("endTimestamp") instanceof Number end && dayOf(end.longValue()) > dayOf(start.longValue())) {
                    moments.add(Json.obj("tripEventId", id, "type", type, "subtype", "END", "timestamp", end.longValue()));
                }
            }
            return moments;
        }
        for (int legnum = 0; legnum < legs.size(); legnum++) {
            List<Map<String, Object>> segments = (List<Map<String, Object>>) legs.get(legnum).get("segments");
            for (int segnum = 0; segnum < segments.size(); segnum++) {
                if (!Boolean.TRUE.equals(segments.get(segnum).get("layover"))
                        && segments.get(segnum).get("departureTimestamp") instanceof Number at) {
                    moments.add(Json.obj("tripEventId", id, "type", type, "subtype", "DEPARTURE", "timestamp", at.longValue(),
                            "legnum", legnum, "segnum", segnum));
                }
            }
        }
        return moments;
    }

    // --- check-in of a flight event ---

    /** The check-in traveler profile of each caller (user id), as the app saves it. */
    private static final Map<String, Map<String, Object>> CHECK_IN_TRAVELERS = new ConcurrentHashMap<>();

    /** The caller's flight event of the tripEventId asked for; a 404 when there is none. */
    private static Map<String, Object> flightEvent(Request r) {
        String eventId = r.param("tripEventId", "");
        Trip trip = tripOfEvent(tripsOf(r.requireSession()), eventId);
        Map<String, Object> event = trip == null ? null : eventOf(trip, eventId);
        if (event == null || !(event.get("legs") instanceof List)) {
            throw Reply.fail(404, "EVENT_NOT_FOUND", "No flight event " + eventId);
        }
        return event;
    }

    private static boolean blank(Object value) {
        return value == null || String.valueOf(value).isBlank();
    }

    /**
     * The check-in texts of the event's leg (legnum), one a flight segment: the traveler, the booking reference
     * and the flight. When the caller's traveler profile, its names or email, the booking reference or a segment's
     * flight number is missing, a 400 lists what is (the app's check-in errors).
     */
    @SuppressWarnings("unchecked")
    private Object checkInTemplates(Request r) {
        Map<String, Object> event = flightEvent(r);
        List<Map<String, Object>> legs = (List<Map<String, Object>>) event.get("legs");
        int legnum = (int) number(r.param("legnum"), 0);
        if (legnum < 0 || legnum >= legs.size()) {
            throw Reply.fail(404, "LEG_NOT_FOUND", "The event has no leg " + legnum);
        }
        List<String> errors = new ArrayList<>();
        Map<String, Object> traveler = CHECK_IN_TRAVELERS.get(r.requireSession().uid());
        if (traveler == null) {
            errors.add("TRAVELER_NOT_FOUND");
        } else {
            if (blank(traveler.get("firstName"))) {
                errors.add("FIRST_NAME_MISSING");
            }
            if (blank(traveler.get("lastName"))) {
                errors.add("LAST_NAME_MISSING");
            }
            if (normalEmail((String) traveler.get("emailAddress")) == null) {
                errors.add("EMAIL_ADDRESS_INVALID");
            }
        }
        Map<String, Object> booking = (Map<String, Object>) event.get("bookingDetail");
        String reference = booking == null ? null : (String) booking.get("referenceNumber");
        if (blank(reference)) {
            errors.add("REFERENCE_NUMBER_INVALID");
        }
        List<Map<String, Object>> flights = new ArrayList<>();
        for (Map<String, Object> segment : (List<Map<String, Object>>) legs.get(legnum).get("segments")) {
            if (!Boolean.TRUE.equals(segment.get("layover"))) {
                flights.add(segment);
            }
        }
        if (flights.stream().anyMatch(f -> blank(f.get("marketingCarrierNumber")))) {
            errors.add("FLIGHT_NUMBER_INVALID");
        }
        if (!errors.isEmpty()) {
            return Reply.json(400, Json.obj("errors", errors));
        }
        List<String> templates = new ArrayList<>();
        for (Map<String, Object> f : flights) {
            templates.add("Check in " + traveler.get("firstName") + " " + traveler.get("lastName")
                    + " (" + traveler.get("emailAddress") + "), booking reference " + reference + ", on "
                    + f.get("marketingCarrierName") + " " + f.get("marketingAirlineCode") + " " + f.get("marketingCarrierNumber")
                    + " from " + f.get("departureAirportCode") + " to " + f.get("arrivalAirportCode"));
        }
        return Json.obj("templates", templates);
    }

    /** The caller's check-in traveler profile for the flight event; a 404 when the caller has saved none. */
    private Object checkInProfile(Request r) {
        flightEvent(r);
        Map<String, Object> traveler = CHECK_IN_TRAVELERS.get(r.requireSession().uid());
        if (traveler == null) {
            throw Reply.fail(404, "TRAVELER_NOT_FOUND", "No check-in traveler profile");
        }
        return traveler;
    }

    /** Saves the caller's check-in traveler profile (the app's traveler as sent, given an id when it has none). */
    @SuppressWarnings("unchecked")
    private Object updateCheckInTraveler(Request r) {
        if (!(r.json() instanceof Map<?, ?> sent)) {
            throw Reply.fail(400, "INVALID_TRAVELER", "A traveler is a JSON object");
        }
        Map<String, Object> traveler = new LinkedHashMap<>((Map<String, Object>) sent);
        if (blank(traveler.get("travelerId"))) {
            traveler.put("travelerId", Sessions.newId());
        }
        CHECK_IN_TRAVELERS.put(r.requireSession().uid(), traveler);
        return traveler;
    }

    // --- a trip's events ---

    /**
     * An event edit of the kind the path names: the caller's event of the tripEventId sent is changed; with none, a
     * flight segment or a custom event is added to the caller's trip that encodedTripId names. Nothing is changed when
     * the edit is refused. The answer is the trip, focused on the event (and on the segment edited).
     */
    private Object editEvent(Request r, String kind) {
        Sessions.Session session = r.requireSession();
        Map<String, Trip> trips = tripsOf(session);
        long now = System.currentTimeMillis();
        String eventId = r.param("tripEventId", "0");
        Trip trip;
        Map<String, Object> event;
        boolean added = eventId.equals("0");
        if (added) {
            trip = trips.get(r.param("encodedTripId", ""));
            if (trip == null) {
                return failure("TRIP_NOT_FOUND", "No trip " + r.param("encodedTripId"));
            }
            int id = NEXT_EVENT_ID.getAndIncrement();
            if (kind.equals("flightSegment")) {
                // A flight unless the edit names another kind (a train added from the app); its places are those of
                // the airports sent, else still to be written, as the app's new segment has them.
                String type = r.param("eventType", "FLIGHT");
                if (!List.of("FLIGHT", "TRAIN", "BUS", "FERRY").contains(type)) {
                    return failure("INVALID_EVENT", "No segments in a " + type + " event");
                }
                event = Json.obj("tripEventId", id, "type", type, "createDate", now, "booked", true,
                        "legs", new ArrayList<>(List.of(Json.obj("segments", new ArrayList<>(List.of(Json.obj("layover", false,
                                "departurePlace", Json.obj(), "arrivalPlace", Json.obj())))))),
                        "travelers", new ArrayList<>());
            } else if (kind.equals("customEvent")) {
                event = Json.obj("tripEventId", id, "type", "CUSTOM_EVENT", "createDate", now, "booked", true, "place", Json.obj());
            } else {
                return failure("EVENT_NOT_FOUND", "A " + kind + " edit names its event");
            }
        } else {
            trip = tripOfEvent(trips, eventId);
            event = trip == null ? null : eventOf(trip, eventId);
            if (event == null) {
                return failure("EVENT_NOT_FOUND", "No event " + eventId);
            }
        }
        int legnum = (int) number(r.param("legnum"), 0);
        int segnum = (int) number(r.param("segnum"), 0);
        String refused = switch (kind) {
            case "flightSegment" -> editSegment(r, event, legnum, segnum);
            case "customEvent" -> editCustomEvent(r, event, added);
            case "bookingDetail" -> editBookingDetail(r, event);
            default -> editTravelers(r, event);
        };
        if (refused != null) {
            return failure("INVALID_EVENT", refused);
        }
        if (added) {
            trip.events.add(event);
        }
        event.put("modifiedDate", now);
        trip.modified = now;
        return eventAnswer(session, trips, trip, event, kind.equals("flightSegment") ? legnum : 0,
                kind.equals("flightSegment") ? segnum : 0);
    }

    /** The trip and its summaries, its details focused on the event and its leg and segment. */
    private static Map<String, Object> eventAnswer(Sessions.Session session, Map<String, Trip> trips, Trip trip,
                                                   Map<String, Object> event, int legnum, int segnum) {
        Map<String, Object> details = detailsFor(session, trip);
        details.put("focusTripEventId", event.get("tripEventId"));
        details.put("focusLegnum", legnum);
        details.put("focusSegnum", segnum);
        Map<String, Object> answer = summariesJson(trips.values(), false);
        answer.put("trip", details);
        return answer;
    }

    /** The trip among these holding the event (added or saved) of that id; null when none does. */
    private static Trip tripOfEvent(Map<String, Trip> trips, String eventId) {
        return trips.values().stream().filter(t -> eventOf(t, eventId) != null).findFirst().orElse(null);
    }

    private static Map<String, Object> eventOf(Trip trip, String eventId) {
        for (Map<String, Object> event : trip.events) {
            if (String.valueOf(event.get("tripEventId")).equals(eventId)) {
                return event;
            }
        }
        return trip.saved.stream().filter(s -> s.event() != null && String.valueOf(s.tripEventId()).equals(eventId))
                .map(Saved::event).findFirst().orElse(null);
    }

    private static long number(String value, long fallback) {
        return value == null || !value.matches("-?\\d+") ? fallback : Long.parseLong(value);
    }

    /**
     * A transit segment's edit: its airline, number, airports and times (a day sent with the hour and minute on it,
     * UTC), the event's confirmation number and notes; refused when the segment is not the event's, lacks a time or
     * arrives before it departs.
     */
    @SuppressWarnings("unchecked")
    private String editSegment(Request r, Map<String, Object> event, int legnum, int segnum) {
        List<Map<String, Object>> legs = (List<Map<String, Object>>) event.get("legs");
        if (legs == null || legnum < 0 || legnum >= legs.size()) {
            return "The event has no leg " + legnum;
        }
        Map<String, Object> segment = null;
        int travel = 0;
        for (Map<String, Object> each : (List<Map<String, Object>>) legs.get(legnum).get("segments")) {
            if (!Boolean.TRUE.equals(each.get("layover")) && travel++ == segnum) {
                segment = each;
            }
        }
        if (segment == null) {
            return "The leg has no segment " + segnum;
        }
        Long departure = moment(r, "departure", segment.get("departureTimestamp"));
        Long arrival = moment(r, "arrival", segment.get("arrivalTimestamp"));
        if (departure == null || arrival == null) {
            return "A segment needs its departure and arrival";
        }
        if (arrival < departure) {
            return "The segment arrives before it departs";
        }
        copy(r, event, "confirmationNumber", "notes");
        segment.put("departureTimestamp", departure);
        segment.put("arrivalTimestamp", arrival);
        segment.put("durationMinutes", (arrival - departure) / 60_000);
        String airline = r.param("airlineCode");
        if (airline != null) {
            Map<String, String> row = data.find("airlines", "code", airline);
            segment.put("marketingAirlineCode", airline);
            segment.put("marketingCarrierCode", airline);
            segment.put("marketingCarrierName", row == null ? airline : row.get("name"));
        }
        if (r.param("flightNumber") != null) {
            segment.put("marketingCarrierNumber", r.param("flightNumber"));
        }
        for (String end : List.of("departure", "arrival")) {
            String code = r.param(end + "AirportCode");
            if (code != null) {
                Map<String, String> airport = data.find("airports", "code", code);
                Map<String, String> city = airport == null ? null : data.find("cities", "id", airport.get("cityId"));
                segment.put(end + "AirportCode", code);
                segment.put(end + "CityCode", airport == null ? null : airport.get("cityId"));
                segment.put(end + "Place", airport == null ? Json.obj("name", code, "airportCode", code) : Json.obj(
                        "name", airport.get("name"), "airportCode", code, "cityId", airport.get("cityId"),
                        "city", city == null ? null : city.get("name"), "country", city == null ? null : city.get("countryCode"),
                        "latitude", Data.number(airport, "lat"), "longitude", Data.number(airport, "lon")));
            }
        }
        // The boarding passes issued for the segment's flight (its airline, number and airports).
        List<Object> passes = new ArrayList<>();
        for (Map<String, String> pass : data.where("boarding_passes", "flightNumber", String.valueOf(segment.get("marketingCarrierNumber")))) {
            if (pass.get("airline").equals(segment.get("marketingAirlineCode")) && pass.get("from").equals(segment.get("departureAirportCode"))
                    && pass.get("to").equals(segment.get("arrivalAirportCode"))) {
                passes.add(Json.obj("boardingPassId", pass.get("id")));
            }
        }
        segment.put("boardingPassMetas", passes);
        CheckInCalls.open(r, data, event, legs.get(legnum));
        return null;
    }

    /** The moment sent as a day ("...Date", epoch milliseconds) with its "...Hour" and "...Minute"; else the one kept. */
    private static Long moment(Request r, String prefix, Object kept) {
        String date = r.param(prefix + "Date");
        if (date == null || !date.matches("-?\\d+")) {
            return kept instanceof Number n ? n.longValue() : null;
        }
        long at = Long.parseLong(date);
        if (r.param(prefix + "Hour") == null) {
            return at;
        }
        return dayOf(at) + TimeUnit.HOURS.toMillis(number(r.param(prefix + "Hour"), 0))
                + TimeUnit.MINUTES.toMillis(number(r.param(prefix + "Minute"), 0));
    }

    private static void copy(Request r, Map<String, Object> into, String... names) {
        for (String name : names) {
            if (r.param(name) != null) {
                into.put(name, r.param(name));
            }
        }
    }

    /** A custom event's edit: its name, place, contacts, notes, confirmation number, times and zone. */
    @SuppressWarnings("unchecked")
    private static String editCustomEvent(Request r, Map<String, Object> event, boolean added) {
        String header = r.param("header", added ? null : (String) event.get("header"));
        if (header == null || header.isBlank()) {
            return "A custom event needs a name";
        }
        Object keptStart = event.get("startTimestamp");
        long start = number(r.param("startTimestamp"), keptStart instanceof Number n ? n.longValue() : System.currentTimeMillis());
        Object keptEnd = event.get("endTimestamp");
        long end = number(r.param("endTimestamp"), keptEnd instanceof Number n ? n.longValue() : start);
        if (end < start) {
            return "The event ends before it starts";
        }
        copy(r, event, "header", "notes", "confirmationNumber");
        event.put("startTimestamp", start);
        event.put("endTimestamp", end);
        Map<String, Object> place = (Map<String, Object>) event.computeIfAbsent("place", k -> Json.obj());
        copy(r, place, "rawAddress", "phoneNumber", "website", "timeZoneId");
        return null;
    }

    /** The booking details of any event (a flight, stay, car or other): the fields sent replace those kept. */
    @SuppressWarnings("unchecked")
    private static String editBookingDetail(Request r, Map<String, Object> event) {
        Map<String, Object> booking = (Map<String, Object>) event.computeIfAbsent("bookingDetail", k -> Json.obj());
        copy(r, booking, "merchantName", "merchantSite", "phoneNumber", "referenceNumber", "totalCost");
        long booked = number(r.param("bookingTimestamp"), 0);
        if (booked > 0) {
            booking.put("bookingTimestamp", booked);
        }
        return null;
    }

    /** An event's travelers: one a name sent, with the ticket and loyalty numbers in the same places. */
    private static String editTravelers(Request r, Map<String, Object> event) {
        Map<String, List<String>> fields = new LinkedHashMap<>();
        for (String pair : r.body().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.computeIfAbsent(java.net.URLDecoder.decode(pair.substring(0, eq), java.nio.charset.StandardCharsets.UTF_8),
                        k -> new ArrayList<>()).add(java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        List<String> names = fields.getOrDefault("name", List.of());
        List<Object> travelers = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            travelers.add(Json.obj("name", names.get(i), "ticketNumber", at(fields.get("ticketNumber"), i),
                    "loyaltyNumber", at(fields.get("loyaltyNumber"), i)));
        }
        event.put("travelers", travelers);
        return null;
    }

    private static String at(List<String> values, int index) {
        return values == null || index >= values.size() ? null : values.get(index);
    }

    /** Deletes the caller's event, or only its leg that legnum names when it has more than one. */
    @SuppressWarnings("unchecked")
    private Object deleteEvent(Request r) {
        Sessions.Session session = r.requireSession();
        Map<String, Trip> trips = tripsOf(session);
        String eventId = r.param("tripEventId", "");
        Trip trip = tripOfEvent(trips, eventId);
        if (trip == null) {
            return failure("EVENT_NOT_FOUND", "No event " + eventId);
        }
        Map<String, Object> event = eventOf(trip, eventId);
        List<Map<String, Object>> legs = (List<Map<String, Object>>) event.get("legs");
        int legnum = (int) number(r.param("legnum"), -1);
        if (legs != null && legs.size() > 1 && legnum >= 0 && legnum < legs.size()) {
            legs.remove(legnum);
        } else {
            trip.events.remove(event);
            trip.saved.removeIf(s -> s.event() == event);
        }
        trip.modified = System.currentTimeMillis();
        return eventAnswer(session, trips, trip, Json.obj("tripEventId", 0), 0, 0);
    }

    /**
     * Moves the caller's event (or only its leg that legnum names, as a new event) to another of the caller's trips,
     * or to a new trip of the name sent, which spans the event; the answer gives both trips, the old one first.
     */
    @SuppressWarnings("unchecked")
    private Object moveEvent(Request r) {
        Sessions.Session session = r.requireSession();
        Map<String, Trip> trips = tripsOf(session);
        String eventId = r.param("eventID", "");
        Trip from = tripOfEvent(trips, eventId);
        if (from == null) {
            return failure("EVENT_NOT_FOUND", "No event " + eventId);
        }
        Map<String, Object> event = eventOf(from, eventId);
        String toId = r.param("newTripID", "");
        Trip to = trips.get(toId);
        String name = r.param("newTripName", "");
        if (to == null && (!toId.isEmpty() || name.isBlank())) {
            return failure("TRIP_NOT_FOUND", "No trip " + toId);
        }
        if (to == from) {
            return failure("SAME_TRIP", "The event is in that trip already");
        }
        List<Map<String, Object>> legs = (List<Map<String, Object>>) event.get("legs");
        int legnum = (int) number(r.param("legnum"), -1);
        Map<String, Object> moved = event;
        Saved saved = from.saved.stream().filter(s -> s.event() == event).findFirst().orElse(null);
        if (legs != null && legs.size() > 1 && legnum >= 0 && legnum < legs.size()) {
            moved = new LinkedHashMap<>(event);
            moved.put("tripEventId", NEXT_EVENT_ID.getAndIncrement());
            moved.put("legs", new ArrayList<>(List.of(legs.remove(legnum))));
            saved = null;
        } else {
            from.events.remove(event);
            from.saved.remove(saved);
        }
        List<Map<String, Object>> moments = moments(moved);
        long start = moments.stream().mapToLong(m -> ((Number) m.get("timestamp")).longValue()).min().orElse(System.currentTimeMillis());
        long end = moments.stream().mapToLong(m -> ((Number) m.get("timestamp")).longValue()).max().orElse(start);
        if (to == null) {
            to = new Trip(session.uid());
            to.name = name;
            to.start = dayOf(start);
            to.end = dayOf(end);
            trips.put(to.encodedTripId, to);
        }
        if (saved != null) {
            to.saved.add(saved);
        } else {
            to.events.add(moved);
        }
        to.start = Math.min(to.start, dayOf(start));
        to.end = Math.max(to.end, dayOf(end));
        from.modified = to.modified = System.currentTimeMillis();
        Map<String, Object> answer = summariesJson(trips.values(), false);
        answer.put("trips", List.of(detailsFor(session, from), detailsFor(session, to)));
        return answer;
    }

    // --- saved results ---

    /** Saves a search result to the trip asked for, else to a new trip (the name asked for, else the result's place). */
    private Object saveResult(Request r) {
        Sessions.Session session = r.requireSession();
        String searchId = r.param("searchId");
        String resultId = r.param("resultId");
        if (searchId == null || resultId == null) {
            return failure("MISSING_RESULT", "A save needs a searchId and a resultId");
        }
        Map<String, Trip> trips = tripsOf(session);
        String tripId = r.param("tripId");
        Trip trip = null;
        if (tripId != null && !tripId.isBlank() && !tripId.equals("null")) {
            trip = trips.get(tripId);
            if (trip == null) {
                return failure("TRIP_NOT_FOUND", "No trip " + tripId);
            }
        }
        int eventId = NEXT_EVENT_ID.getAndIncrement();
        long now = System.currentTimeMillis();
        Saved saved = savedOf(eventId, searchId, resultId, now);
        if (saved == null) {
            return failure("RESULT_NOT_FOUND", "No result " + resultId + " in search " + searchId);
        }
        if (trip == null) {
            trip = new Trip(session.uid());
            String name = r.param("tripName");
            trip.name = name == null || name.isBlank() ? placeOf(saved) : name;
            trip.start = saved.event() == null ? now : ((Number) saved.event().get("checkinTimestamp")).longValue();
            trip.end = saved.event() == null ? trip.start : ((Number) saved.event().get("checkoutTimestamp")).longValue();
        }
        if (trip.saved.stream().noneMatch(s -> s.searchId().equals(searchId) && s.resultId().equals(saved.resultId()))) {
            trip.saved.add(saved);
        }
        trip.modified = now;
        trips.put(trip.encodedTripId, trip);
        Map<String, Object> answer = summariesJson(trips.values(), false);
        answer.put("trip", detailsJson(trip));
        return answer;
    }

    /** The saved form of a result: a stay of a known stay search, a car agency's result or a flight search's result; null when unknown. */
    private Saved savedOf(int eventId, String searchId, String resultId, long now) {
        String id = resultId.startsWith(searchId + "-") ? resultId.substring(searchId.length() + 1) : resultId;
        Map<String, Object> stay = StaysCalls.searchedStay(searchId, id);
        if (stay != null) {
            @SuppressWarnings("unchecked")
            Map<String, String> hotel = (Map<String, String>) stay.get("hotel");
            Map<String, String> city = data.find("cities", "id", hotel.get("cityId"));
            LocalDate checkIn = (LocalDate) stay.get("checkIn");
            LocalDate checkOut = (LocalDate) stay.get("checkOut");
            long nights = ((Number) stay.get("nights")).longValue();
            int rooms = ((Number) stay.get("rooms")).intValue();
            long in = (checkIn == null ? LocalDate.now(ZoneOffset.UTC) : checkIn).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            long out = checkOut == null ? in + TimeUnit.DAYS.toMillis(nights) : checkOut.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            double total = Data.number(hotel, "nightlyPrice") * rooms * nights;
            Map<String, Object> event = Json.obj("tripEventId", eventId, "type", "HOTEL", "createDate", now,
                    "savedEvent", true, "resultId", id, "hid", id, "currencyCode", hotel.get("currency"),
                    "searchResultContext", Json.obj("bookingOptionId", searchId + "-" + id),
                    "originalTotalPrice", total, "originalUnitPrice", total / nights,
                    "updatedTotalPrice", total, "updatedUnitPrice", total / nights,
                    "stars", (int) Data.number(hotel, "stars"), "numberOfRooms", rooms, "numberOfGuests", stay.get("adults"),
                    "checkinTimestamp", in, "checkoutTimestamp", out,
                    "place", Json.obj("name", hotel.get("name"), "displayName", hotel.get("name"),
                            "city", city == null ? null : city.get("name"), "cityId", hotel.get("cityId"),
                            "country", city == null ? null : city.get("countryCode"),
                            "latitude", Data.number(hotel, "lat"), "longitude", Data.number(hotel, "lon")));
            return new Saved(eventId, searchId, id, "HOTEL", now, event);
        }
        if (data.find("car_agencies", "id", id) != null) {
            return new Saved(eventId, searchId, resultId, "CAR", now, null);
        }
        if (ResultsCalls.FLIGHT_SEARCHES.containsKey(searchId)) {
            return new Saved(eventId, searchId, resultId, "FLIGHT", now, null);
        }
        return null;
    }

    private static String placeOf(Saved saved) {
        if (saved.event() != null) {
            Object city = ((Map<?, ?>) saved.event().get("place")).get("city");
            if (city != null) {
                return city.toString();
            }
        }
        return "Saved " + saved.product().toLowerCase(java.util.Locale.ROOT) + "s";
    }

    /** The caller's saved results of one kind, in trips that overlap the dates asked for (yyyy/MM/dd, either open). */
    private Object savedResults(Request r) {
        String product = r.param("product", "");
        long from = parseDate(r.param("startDate", "").replace('/', '-'), Long.MIN_VALUE);
        long to = parseDate(r.param("endDate", "").replace('/', '-'), Long.MAX_VALUE);
        List<Object> saved = new ArrayList<>();
        for (Trip trip : tripsOf(r.requireSession()).values()) {
            if (trip.end < from || trip.start > to) {
                continue;
            }
            for (Saved s : trip.saved) {
                if (s.product().equals(product)) {
                    saved.add(Json.obj("encodedTripId", trip.encodedTripId, "tripName", trip.name,
                            "resultId", s.resultId(), "timeSaved", s.timeSaved()));
                }
            }
        }
        return Json.obj("success", true, "responseTimestamp", System.currentTimeMillis(), "saved", saved);
    }

    private Object isSaved(Request r) {
        boolean saved = findSaved(r) != null;
        return Json.obj("success", true, "responseTimestamp", System.currentTimeMillis(), "saved", saved);
    }

    /** Forgets a saved result, by its trip event id or by its search and result ids. */
    private Object deleteSaved(Request r) {
        Trip trip = findSaved(r);
        if (trip == null) {
            return failure("EVENT_NOT_FOUND", "No such saved result");
        }
        trip.saved.removeIf(s -> matches(s, r));
        trip.modified = System.currentTimeMillis();
        Map<String, Trip> trips = tripsOf(r.requireSession());
        Map<String, Object> answer = summariesJson(trips.values(), false);
        answer.put("trip", detailsJson(trip));
        return answer;
    }

    /**
     * Marks a saved stay of the caller's trip (its own, or one it edits) booked, with the confirmation number sent: it
     * leaves the trip's saved results and becomes one of its events. The answer is the trip.
     */
    private Object markBooked(Request r) {
        Sessions.Session session = r.requireSession();
        Trip trip = findTrip(session, r.param("encodedTripId"));
        Share share = trip == null ? null : shareOf(session, trip);
        if (trip == null || share != null && !share.editor()) {
            return failure("TRIP_NOT_FOUND", "No trip " + r.param("encodedTripId") + " that you edit");
        }
        String eventId = r.param("tripEventId", "");
        Saved saved = trip.saved.stream().filter(s -> s.event() != null && String.valueOf(s.tripEventId()).equals(eventId))
                .findFirst().orElse(null);
        if (saved == null) {
            return failure("EVENT_NOT_FOUND", "No saved event " + eventId + " in the trip");
        }
        Map<String, Object> event = saved.event();
        event.put("savedEvent", false);
        event.put("booked", true);
        String confirmation = r.param("confNumber");
        if (confirmation != null && !confirmation.isBlank()) {
            event.put("confirmationNumber", confirmation);
        }
        trip.saved.remove(saved);
        trip.events.add(event);
        trip.modified = System.currentTimeMillis();
        return Json.obj("success", true, "responseTimestamp", trip.modified, "trip", detailsFor(session, trip));
    }

    /** Forgets the saved results of one of the caller's trips whose event ids the body lists. */
    private Object deleteSavedEvents(Request r) {
        Map<String, Trip> trips = tripsOf(r.requireSession());
        Trip trip = trips.get(r.param("tripId"));
        if (trip == null) {
            return failure("TRIP_NOT_FOUND", "No trip " + r.param("tripId"));
        }
        List<?> ids = r.json() instanceof List<?> list ? list : List.of();
        trip.saved.removeIf(s -> ids.stream().anyMatch(id -> ((Number) id).intValue() == s.tripEventId()));
        trip.modified = System.currentTimeMillis();
        Map<String, Object> answer = summariesJson(trips.values(), false);
        answer.put("trip", detailsJson(trip));
        return answer;
    }

    /** The caller's trip holding the saved result the request names; null when none does. */
    private static Trip findSaved(Request r) {
        for (Trip trip : tripsOf(r.requireSession()).values()) {
            if (trip.saved.stream().anyMatch(s -> matches(s, r))) {
                return trip;
            }
        }
        return null;
    }

    private static boolean matches(Saved saved, Request r) {
        String eventId = r.param("tripEventId");
        if (eventId != null) {
            return eventId.equals(String.valueOf(saved.tripEventId()));
        }
        String searchId = r.param("searchId", "");
        String resultId = r.param("resultId", "");
        return saved.searchId().equals(searchId)
                && (saved.resultId().equals(resultId) || resultId.equals(searchId + "-" + saved.resultId()));
    }

    // --- the business shopping cart (signed-in accounts) ---

    private static boolean inCart(Saved saved) {
        return saved.event() != null && "CART".equals(saved.event().get("createdType"));
    }

    /** The caller's business trip of that id; a 404 when there is none. */
    private static Trip cartTrip(Request r, String tripId) {
        businessAccount(r);
        Trip trip = tripId == null ? null : tripsOf(r.requireSession()).get(tripId);
        if (trip == null || !trip.business) {
            throw Reply.fail(404, "TRIP_NOT_FOUND", "No business trip " + tripId);
        }
        return trip;
    }

    /** The business trips holding cart items, the last changed first; with loadMostRecentlyOnly only that one. */
    private Object findActiveCarts(Request r) {
        List<Object> carts = new ArrayList<>();
        tripsOf(r.requireSession()).values().stream().filter(t -> t.business && t.saved.stream().anyMatch(TripsCalls::inCart))
                .sorted(Comparator.comparingLong((Trip t) -> t.modified).reversed())
                .limit(Boolean.parseBoolean(r.param("loadMostRecentlyOnly", "false")) ? 1 : Long.MAX_VALUE)
                .forEach(t -> carts.add(Json.obj("encodedTripId", t.encodedTripId)));
        return Json.obj("activeCarts", carts);
    }

    /** Adds a stay result, with the booking option sent, to the trip's cart, else to a new business trip's. */
    private Object addCartItem(Request r) {
        Sessions.Account account = businessAccount(r);
        Map<?, ?> body = r.json() instanceof Map<?, ?> map ? map : Map.of();
        String searchId = (String) body.get("searchId");
        String resultId = (String) body.get("resultId");
        String tripId = (String) body.get("encodedTripId");
        Trip trip = tripId == null || tripId.isBlank() ? null : cartTrip(r, tripId);
        long now = System.currentTimeMillis();
        Saved saved = searchId == null || resultId == null ? null : savedOf(NEXT_EVENT_ID.getAndIncrement(), searchId, resultId, now);
        if (saved == null || saved.event() == null || body.get("bookingOptionId") == null) {
            throw Reply.fail(404, "RESULT_NOT_FOUND", "No stay result " + resultId + " in search " + searchId);
        }
        saved.event().put("createdType", "CART");
        saved.event().put("searchResultContext", Json.obj("bookingOptionId", body.get("bookingOptionId"),
                "additionalBookingOptionId", body.get("additionalBookingOptionId")));
        if (trip == null) {
            trip = new Trip(account.uid);
            trip.name = placeOf(saved);
            trip.business = true;
            trip.start = ((Number) saved.event().get("checkinTimestamp")).longValue();
            trip.end = ((Number) saved.event().get("checkoutTimestamp")).longValue();
            tripsOf(r.requireSession()).put(trip.encodedTripId, trip);
        }
        if (trip.saved.stream().noneMatch(s -> inCart(s) && s.searchId().equals(searchId) && s.resultId().equals(saved.resultId()))) {
            trip.saved.add(saved);
        }
        trip.modified = now;
        return Json.obj("encodedTripId", trip.encodedTripId);
    }

    /** Removes the cart items of the trip; a trip left with nothing is deleted. */
    private Object removeCartItems(Request r) {
        Trip trip = cartTrip(r, r.param("encodedTripId"));
        trip.saved.removeIf(TripsCalls::inCart);
        return Json.obj("tripRemoved", removeIfEmpty(r, trip));
    }

    /** Removes one cart item, by its trip event id; a trip left with nothing is deleted. */
    private Object removeCartItem(Request r) {
        String eventId = r.param("tripEventId", "");
        for (Trip trip : tripsOf(r.requireSession()).values()) {
            if (trip.business && trip.saved.removeIf(s -> inCart(s) && String.valueOf(s.tripEventId()).equals(eventId))) {
                return Json.obj("tripRemoved", removeIfEmpty(r, trip));
            }
        }
        throw Reply.fail(404, "EVENT_NOT_FOUND", "No cart item " + eventId);
    }

    /** Moves the source trip's cart items to the destination trip, else to a new business trip of the name sent. */
    private Object moveCartItems(Request r) {
        Map<?, ?> body = r.json() instanceof Map<?, ?> map ? map : Map.of();
        Trip from = cartTrip(r, (String) body.get("sourceEncodedTripId"));
        String toId = (String) body.get("destinationEncodedTripId");
        String name = (String) body.get("destinationTripName");
        Trip to = toId == null || toId.isBlank() ? null : cartTrip(r, toId);
        if (to == from || to == null && (name == null || name.isBlank())) {
            throw Reply.fail(400, "NO_DESTINATION", "Cart items move to another trip or a new trip's name");
        }
        if (to == null) {
            to = new Trip(from.ownerUid);
            to.name = name;
            to.business = true;
            to.start = from.start;
            to.end = from.end;
            tripsOf(r.requireSession()).put(to.encodedTripId, to);
        }
        List<Saved> moved = from.saved.stream().filter(TripsCalls::inCart).toList();
        from.saved.removeAll(moved);
        to.saved.addAll(moved);
        to.modified = System.currentTimeMillis();
        return Json.obj("sourceTripRemoved", removeIfEmpty(r, from), "destinationEncodedTripId", to.encodedTripId);
    }

    /** Deletes the caller's trip when it holds no event and no saved result any more; tells whether it did. */
    private static boolean removeIfEmpty(Request r, Trip trip) {
        trip.modified = System.currentTimeMillis();
        return trip.events.isEmpty() && trip.saved.isEmpty() && tripsOf(r.requireSession()).remove(trip.encodedTripId) != null;
    }

    // --- trips settings (signed-in accounts only; a signed-out caller is NOT_LOGGED_IN) ---

    /** The caller's settings, or null when no account is signed in. */
    private static Preferences preferencesOf(Request r) {
        Sessions.Account account = r.requireSession().account;
        return account == null ? null : PREFERENCES.computeIfAbsent(account.uid, uid -> new Preferences(account.email));
    }

    private static Map<String, Object> notSignedIn() {
        return failure("NOT_LOGGED_IN", "Trips settings need a signed-in account");
    }

    private static Map<String, Object> overviewJson(Request r, Preferences p) {
        String uid = r.requireSession().account.uid;
        Map<String, Object> overview = Json.obj("tripStatusAlertsEnabled", p.tripStatusAlertsEnabled,
                "emailSyncRejected", p.emailSyncRejected,
                "linkedEmailAddress", p.email,
                "calendarFeedUrl", r.origin() + "/trips/calendar/" + p.calendarFeedToken + ".ics",
                "inboxSubscriptions", InboxCalls.subscriptionsJson(uid));
        overview.putAll(InboxCalls.scrapersJson(uid));
        return overview;
    }

    private static Map<String, Object> answer(Request r, Preferences p, Object... more) {
        Map<String, Object> answer = Json.obj("success", true, "overview", overviewJson(r, p),
                "responseTimestamp", System.currentTimeMillis());
        for (int i = 0; i + 1 < more.length; i += 2) {
            answer.put((String) more[i], more[i + 1]);
        }
        return answer;
    }

    /** The caller's trips settings overview (InboxCalls answers its mailbox removals with it). */
    static Object preferencesOverview(Request r) {
        Preferences p = preferencesOf(r);
        return p == null ? notSignedIn() : answer(r, p);
    }

    private Object tripsNotifications(Request r) {
        Preferences p = preferencesOf(r);
        if (p == null) {
            return notSignedIn();
        }
        p.tripStatusAlertsEnabled = Boolean.parseBoolean(r.param("enabled", "false"));
        return answer(r, p);
    }

    /** Turns the caller's notifications of one trip (its own or one shared with it) on or off; the answer is the trip. */
    private Object tripNotifications(Request r) {
        Sessions.Session session = r.requireSession();
        if (session.account == null) {
            return notSignedIn();
        }
        Trip trip = findTrip(session, r.param("tripId"));
        if (trip == null) {
            return failure("TRIP_NOT_FOUND", "No trip " + r.param("tripId"));
        }
        trip.notifications.put(session.uid(), Boolean.parseBoolean(r.param("enabled", "false")));
        return Json.obj("success", true, "responseTimestamp", System.currentTimeMillis(), "trip", detailsFor(session, trip));
    }

    private Object emailSyncRejected(Request r) {
        Preferences p = preferencesOf(r);
        if (p == null) {
            return notSignedIn();
        }
        p.emailSyncRejected = true;
        return answer(r, p);
    }

    private Object resetCalendarFeed(Request r) {
        Preferences p = preferencesOf(r);
        if (p == null) {
            return notSignedIn();
        }
        p.calendarFeedToken = Sessions.newId();
        return answer(r, p);
    }

    private static List<Object> sharesJson(Preferences p) {
        List<Object> shares = new ArrayList<>();
        p.newTripShares.forEach((email, editor) -> shares.add(Json.obj("emailAddress", email, "editor", editor)));
        return shares;
    }

    private Object newTripShares(Request r) {
        Preferences p = preferencesOf(r);
        return p == null ? notSignedIn() : answer(r, p, "newTripsShares", sharesJson(p));
    }

    /** Adds a share (refused when it exists) or changes whether an existing one may edit. */
    private Object changeNewTripShare(Request r, boolean add) {
        Preferences p = preferencesOf(r);
        if (p == null) {
            return notSignedIn();
        }
        String email = normalEmail(r.param("email"));
        if (email == null) {
            return failure("INVALID_EMAIL", "Not an email address: " + r.param("email"));
        }
        if (email.equalsIgnoreCase(p.email)) {
            return failure("SELF_SHARE", "Trips cannot be shared with their owner");
        }
        if (add == p.newTripShares.containsKey(email)) {
            return add ? failure("ALREADY_SHARED", email + " already gets new trips")
                    : failure("NOT_SHARED", email + " gets no new trips");
        }
        p.newTripShares.put(email, Boolean.parseBoolean(r.param("editor", "false")));
        return answer(r, p, "newTripsShares", sharesJson(p));
    }

    private Object deleteNewTripShare(Request r) {
        Preferences p = preferencesOf(r);
        if (p == null) {
            return notSignedIn();
        }
        String email = normalEmail(r.param("email"));
        if (email == null || p.newTripShares.remove(email) == null) {
            return failure("NOT_SHARED", r.param("email") + " gets no new trips");
        }
        if (Boolean.parseBoolean(r.param("unshareExistingTrips", "false"))) {
            tripsOf(r.requireSession()).values().forEach(trip -> trip.shares.remove(email));
        }
        return answer(r, p, "newTripsShares", sharesJson(p));
    }

    /** The accounts whose new trips are shared with the caller. */
    private static List<String> sharingWith(Preferences me) {
        List<String> owners = new ArrayList<>();
        for (Preferences other : PREFERENCES.values()) {
            if (other != me && other.newTripShares.containsKey(me.email.toLowerCase(java.util.Locale.ROOT))) {
                owners.add(other.email);
            }
        }
        owners.sort(Comparator.naturalOrder());
        return owners;
    }

    private Object sharesWithMe(Request r) {
        Preferences p = preferencesOf(r);
        return p == null ? notSignedIn() : Json.obj("success", true, "emailAddresses", sharingWith(p));
    }

    /** Stops the named account sharing its new trips with the caller. */
    private Object deleteShareWithMe(Request r) {
        Preferences p = preferencesOf(r);
        if (p == null) {
            return notSignedIn();
        }
        String owner = r.param("email");
        String me = p.email.toLowerCase(java.util.Locale.ROOT);
        boolean removed = false;
        for (Map.Entry<String, Preferences> other : PREFERENCES.entrySet()) {
            if (other.getValue().email.equalsIgnoreCase(owner)) {
                boolean removedHere = other.getValue().newTripShares.remove(me) != null;
                removed |= removedHere;
                if (removedHere && Boolean.parseBoolean(r.param("unshareExistingTrips", "false"))) {
                    TRIPS.getOrDefault(other.getKey(), Map.of()).values().forEach(trip -> trip.shares.remove(me));
                }
            }
        }
        if (!removed) {
            return failure("NOT_SHARED", owner + " shares no trips with you");
        }
        return Json.obj("success", true, "emailAddresses", sharingWith(p));
    }

    private static List<Object> sendersJson(Preferences p) {
        List<Object> senders = new ArrayList<>();
        p.receiptSenders.forEach((email, state) -> senders.add(Json.obj("emailAddress", email, "state", state)));
        return senders;
    }

    private Object receiptSenders(Request r) {
        Preferences p = preferencesOf(r);
        return p == null ? notSignedIn() : answer(r, p, "bookingReceiptSenders", sendersJson(p));
    }

    /** A new sender stays PENDING: it is confirmed from a mail the stand-in does not send. */
    private Object addReceiptSender(Request r) {
        Preferences p = preferencesOf(r);
        if (p == null) {
            return notSignedIn();
        }
        String email = normalEmail(r.param("email"));
        if (email == null) {
            return failure("INVALID_EMAIL", "Not an email address: " + r.param("email"));
        }
        p.receiptSenders.putIfAbsent(email, "PENDING");
        return answer(r, p, "bookingReceiptSenders", sendersJson(p));
    }

    private Object deleteReceiptSender(Request r) {
        Preferences p = preferencesOf(r);
        if (p == null) {
            return notSignedIn();
        }
        String email = normalEmail(r.param("email"));
        if (email == null || p.receiptSenders.remove(email) == null) {
            return failure("UNKNOWN_SENDER", "No receipt sender " + r.param("email"));
        }
        return answer(r, p, "bookingReceiptSenders", sendersJson(p));
    }

    /** Nothing is mailed: a PENDING sender's confirmation mail is printed on the stand-in's output. */
    private Object resendReceiptSenderConfirmation(Request r) {
        Preferences p = preferencesOf(r);
        if (p == null) {
            return notSignedIn();
        }
        String email = normalEmail(r.param("email"));
        if (email == null || !"PENDING".equals(p.receiptSenders.get(email))) {
            return failure("UNKNOWN_SENDER", "No receipt sender awaiting confirmation: " + r.param("email"));
        }
        System.out.println("mail to " + email + ": confirm you send booking receipts for " + p.email);
        return Json.obj("success", true, "responseTimestamp", System.currentTimeMillis());
    }

    /** The address in lower case, or null when it is no email address. */
    private static String normalEmail(String value) {
        if (value == null || !value.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return null;
        }
        return value.trim().toLowerCase(java.util.Locale.ROOT);
    }

    private static Map<String, Object> failure(String code, String message) {
        return Json.obj("success", false, "errorCode", code, "errorMessage", message,
                "responseTimestamp", System.currentTimeMillis());
    }

    /** Epoch milliseconds, an ISO date (2026-12-14) or a US date (12/14/2026); the fallback when none is sent. */
    private static long parseDate(String value, long fallback) {
        if (value == null || value.isBlank() || value.equals("null")) {
            return fallback;
        }
        if (value.matches("\\d+")) {
            return Long.parseLong(value);
        }
        for (DateTimeFormatter format : List.of(DateTimeFormatter.ISO_LOCAL_DATE, DateTimeFormatter.ofPattern("M/d/yyyy"))) {
            try {
                return LocalDate.parse(value, format).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            } catch (DateTimeParseException ignored) {
                // the next form
            }
        }
        throw Reply.fail(400, "INVALID_DATE", "Not a date: " + value);
    }

    /** The event's booking emails as the app unzips them: metadata.json, then each email's files. */
    private Object boardingPass(Request r) {
        String id = r.param("boardingPassId");
        List<Map<String, String>> flights = data.where("boarding_passes", "id", id);
        if (flights.isEmpty()) {
            throw Reply.fail(404, "BOARDING_PASS_NOT_FOUND", "No boarding pass " + id);
        }
        Map<String, String> pass = flights.get(0);
        List<Map<String, Object>> segments = new ArrayList<>();
        StringBuilder barcode = new StringBuilder("M1" + pass.get("lastName").toUpperCase() + "/" + pass.get("firstName").toUpperCase());
        for (Map<String, String> flight : flights) {
            LocalDate day = LocalDate.parse(flight.get("date"));
            barcode.append(' ').append(flight.get("confirmation")).append(' ').append(flight.get("from")).append(flight.get("to"))
                    .append(' ').append(flight.get("airline")).append(flight.get("flightNumber")).append(' ').append(day.getDayOfYear())
                    .append(' ').append(flight.get("seat"));
            Map<String, String> airline = data.find("airlines", "code", flight.get("airline"));
            segments.add(Json.obj("boardingPassId", id, "confirmationNumber", flight.get("confirmation"),
                    "departureAirportCode", flight.get("from"), "departureCityName", cityOfAirport(flight.get("from")),
                    "arrivalAirportCode", flight.get("to"), "arrivalCityName", cityOfAirport(flight.get("to")),
                    "airlineCode", flight.get("airline"), "airlineName", airline == null ? null : airline.get("name"),
                    "flightNumber", flight.get("flightNumber"), "dateOfFlight", flight.get("date"),
                    "dateOfFlightTimestamp", day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
                    "seatNumber", flight.get("seat"), "isTsaPrecheck", false, "cabinClassName", flight.get("cabin")));
        }
        return Json.obj("encodedId", id, "creationDateTime", Instant.parse(pass.get("created")).toEpochMilli(),
                "imageData", barcode.toString(), "mimeType", "text/plain", "isOriginalImage", false,
                "originalBarcodeFormat", pass.get("barcodeFormat"), "actualBarcodeFormat", pass.get("barcodeFormat"),
                "firstName", pass.get("firstName"), "lastName", pass.get("lastName"), "segments", segments);
    }

    /** The name of the city an airport of airports.csv serves; null for an unknown airport. */
    private String cityOfAirport(String code) {
        Map<String, String> airport = data.find("airports", "code", code);
        Map<String, String> city = airport == null ? null : data.find("cities", "id", airport.get("cityId"));
        return city == null ? null : city.get("name");
    }

    private Object bookingReceipts(Request r) throws java.io.IOException {
        String eventId = r.param("eventId");
        List<Map<String, Object>> emails = new ArrayList<>();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            int n = 0;
            for (Map<String, String> row : data.rows("booking_receipts")) {
                if (!row.get("eventId").equals(eventId)) {
                    continue;
                }
                n++;
                String page = "email-" + eventId + "-" + n + ".html";
                zipEntry(zip, page, "<html><body><p>From: " + row.get("from") + "</p><h1>" + row.get("subject")
                        + "</h1><p>Received " + row.get("received") + "</p></body></html>");
                List<Map<String, Object>> attachments = new ArrayList<>();
                String attachment = row.getOrDefault("attachment", "");
                if (!attachment.isEmpty()) {
                    String file = "attachment-" + eventId + "-" + n + "-" + attachment;
                    zipEntry(zip, file, row.get("subject") + "\n" + row.get("from") + "\n" + row.get("received") + "\n");
                    attachments.add(Json.obj("displayName", attachment, "fileName", file, "mimeType", "text/plain"));
                }
                emails.add(Json.obj("from", row.get("from"), "subject", row.get("subject"),
                        "receivedTimestamp", Instant.parse(row.get("received")).toEpochMilli(),
                        "representations", List.of(Json.obj("mimeType", "text/html", "fileName", page)),
                        "attachments", attachments));
            }
            if (emails.isEmpty()) {
                // The error shape this call's reader takes: responseError.error[errorCode, errorMessage].
                return Reply.json(400, Json.obj("responseError", Json.obj("error", List.of(
                        Json.obj("errorCode", "EMAILS_NOT_FOUND", "errorMessage", "No booking emails for event " + eventId)))));
            }
            zipEntry(zip, "metadata.json", Json.write(Json.obj("emails", emails)));
        }
        return Reply.zip(200, bytes.toByteArray());
    }

    private static void zipEntry(java.util.zip.ZipOutputStream zip, String name, String text) throws java.io.IOException {
        zip.putNextEntry(new java.util.zip.ZipEntry(name));
        zip.write(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    // --- business trips ---

    /** The signed-in account; business calls are refused without one. */
    private static Sessions.Account businessAccount(Request r) {
        Sessions.Account account = r.requireSession().account;
        if (account == null) {
            throw Reply.fail(401, "NOT_SIGNED_IN", "Business trips need a signed-in account");
        }
        return account;
    }

    private static String companyOf(Sessions.Account account) {
        return account.email.substring(account.email.indexOf('@') + 1).toLowerCase(java.util.Locale.ROOT);
    }

    /** The rows of business_approvers.csv of the account's company, the account itself left out. */
    private List<Map<String, String>> approversOf(Sessions.Account account) {
        List<Map<String, String>> approvers = new ArrayList<>();
        for (Map<String, String> row : data.where("business_approvers", "company", companyOf(account))) {
            if (!row.get("email").equalsIgnoreCase(account.email)) {
                approvers.add(row);
            }
        }
        return approvers;
    }

    private Object approvers(Request r) {
        int size = Integer.parseInt(r.param("profilePictureSize", "0"));
        List<Map<String, Object>> approvers = new ArrayList<>();
        String defaultUid = null;
        for (Map<String, String> row : approversOf(businessAccount(r))) {
            String picture = row.get("picture");
            approvers.add(Json.obj("encodedUid", row.get("uid"), "email", row.get("email"),
                    "firstName", row.get("firstName").isEmpty() ? null : row.get("firstName"),
                    "lastName", row.get("lastName").isEmpty() ? null : row.get("lastName"),
                    "profilePictureUrl", picture.isEmpty() ? null : picture + "?size=" + size));
            if (defaultUid == null && Data.flag(row, "isDefault")) {
                defaultUid = row.get("uid");
            }
        }
        return Json.obj("approvers", approvers, "defaultApproverEncodedUid", defaultUid);
    }

    /** The JSON object under the key, refused when missing. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> object(Object value, String name) {
        if (!(value instanceof Map<?, ?> map)) {
            throw Reply.fail(400, "BAD_REQUEST", "A JSON object is required: " + name);
        }
        return (Map<String, Object>) map;
    }

    /** Keeps the request pending when it names an approver of the account's company. */
    private Object pending(Sessions.Account account, Object approverUid, Map<String, Object> request) {
        if (approversOf(account).stream().noneMatch(row -> row.get("uid").equals(approverUid))) {
            throw Reply.fail(400, "UNKNOWN_APPROVER", "No approver " + approverUid + " in the company");
        }
        APPROVAL_REQUESTS.computeIfAbsent(account.uid, uid -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(request);
        return Reply.empty(200);
    }

    private Object requestApproval(Request r) {
        Sessions.Account account = businessAccount(r);
        Map<String, Object> body = object(r.json(), "request");
        Map<String, Object> option = object(body.get("bookingOptionIdentifier"), "bookingOptionIdentifier");
        if (option.get("resultId") == null || option.get("bookingId") == null) {
            throw Reply.fail(400, "MISSING_BOOKING_OPTION", "A result and its booking option are required");
        }
        return pending(account, body.get("approverEncodedUid"), body);
    }

    private Object requestEventsWithApproval(Request r) {
        Sessions.Account account = businessAccount(r);
        Map<String, Object> body = object(r.json(), "request");
        Map<String, Object> events = object(body.get("businessShoppingCartAddEventsRequest"), "businessShoppingCartAddEventsRequest");
        if (!(events.get("bookingIds") instanceof List<?> ids) || ids.isEmpty()) {
            throw Reply.fail(400, "MISSING_BOOKING_OPTION", "At least one booking option is required");
        }
        Object tripId = events.get("encodedTripId");
        if (!Boolean.TRUE.equals(events.get("createTrip")) && !tripsOf(r.requireSession()).containsKey(String.valueOf(tripId))) {
            throw Reply.fail(404, "TRIP_NOT_FOUND", "No trip " + tripId);
        }
        return pending(account, body.get("approverEncodedUid"), body);
    }

    /** The caller's pending approval requests that name the trip: one entry a booking option asked for. */
    @SuppressWarnings("unchecked")
    private Object tripApprovals(Request r) {
        Sessions.Account account = businessAccount(r);
        String tripId = r.param("tripId", "");
        List<Object> infos = new ArrayList<>();
        for (Object sent : APPROVAL_REQUESTS.getOrDefault(account.uid, List.of())) {
            Map<String, Object> request = (Map<String, Object>) sent;
            Object events = request.get("businessShoppingCartAddEventsRequest");
            Map<String, Object> cart = events instanceof Map ? (Map<String, Object>) events : Map.of();
            if (!tripId.equals(String.valueOf(request.getOrDefault("encodedTripId", cart.get("encodedTripId"))))) {
                continue;
            }
            List<Object> bookingIds = new ArrayList<>();
            if (cart.get("bookingIds") instanceof List<?> ids) {
                bookingIds.addAll(ids);
            } else if (request.get("bookingOptionIdentifier") instanceof Map<?, ?> option) {
                bookingIds.add(option.get("bookingId"));
            }
            bookingIds.forEach(id -> infos.add(Json.obj("approvalInfo", Json.obj("bookingOptionId", id, "approvalStatus", "PENDING"))));
        }
        Trip trip = tripsOf(r.requireSession()).get(tripId);
        for (Saved saved : trip == null ? List.<Saved>of() : trip.saved) {
            Map<String, Object> policy = saved.event() == null ? null : travelPolicy(account, saved.event());
            if (policy != null) {
                Object option = ((Map<?, ?>) saved.event().get("searchResultContext")).get("bookingOptionId");
                infos.add(Json.obj("approvalInfo", Json.obj("bookingOptionId", option), "travelPolicyInfo", policy));
            }
        }
        return Json.obj("businessEventsInfo", infos);
    }

    /**
     * The company's travel policy on a saved stay (business_policies.csv, the limit in the stay's currency): in policy
     * when a night costs at most the limit; else the reason, and whether the company asks for approval. Null when the
     * company sets no limit in that currency.
     */
    private Map<String, Object> travelPolicy(Sessions.Account account, Map<String, Object> stay) {
        Map<String, String> limit = data.where("business_policies", "company", companyOf(account)).stream()
                .filter(row -> row.get("currency").equals(stay.get("currencyCode"))).findFirst().orElse(null);
        if (limit == null) {
            return null;
        }
        double nightly = ((Number) stay.get("updatedUnitPrice")).doubleValue();
        double max = Data.number(limit, "maxNightlyPrice");
        boolean inPolicy = nightly <= max;
        return Json.obj("resultId", stay.get("resultId"), "inPolicy", inPolicy, "disabledPolicy", false,
                "approvalRequired", !inPolicy && Data.flag(limit, "approvalRequired"),
                "policyReasonsSummary", inPolicy ? null : String.format(java.util.Locale.ROOT,
                        "A night costs %.0f %s, over the limit of %.0f", nightly, limit.get("currency"), max));
    }

    /** The company's offices inside the corners; across the 180th meridian when west is east of east. */
    private Object offices(Request r) {
        Sessions.Account account = businessAccount(r);
        double south = Double.parseDouble(r.param("swLat")), west = Double.parseDouble(r.param("swLng"));
        double north = Double.parseDouble(r.param("neLat")), east = Double.parseDouble(r.param("neLng"));
        List<Map<String, Object>> offices = new ArrayList<>();
        for (Map<String, String> row : data.where("business_offices", "company", companyOf(account))) {
            double lat = Data.number(row, "lat"), lon = Data.number(row, "lon");
            boolean inLongitude = west <= east ? lon >= west && lon <= east : lon >= west || lon <= east;
            if (lat >= south && lat <= north && inLongitude) {
                offices.add(Json.obj("id", Integer.parseInt(row.get("id")), "name", row.get("name"),
                        "position", Json.obj("latitude", lat, "longitude", lon)));
            }
        }
        return offices;
    }

    // --- one trip: details, delete, hide, merge, notes ---

    /** The caller's trip of that id, else a trip of another user shared with the caller's email; null when none. */
    private static Trip findTrip(Sessions.Session session, String id) {
        Trip own = id == null ? null : tripsOf(session).get(id);
        if (own != null || id == null || session.account == null) {
            return own;
        }
        String email = session.account.email.toLowerCase(java.util.Locale.ROOT);
        for (Map<String, Trip> trips : TRIPS.values()) {
            Trip trip = trips.get(id);
            if (trip != null && trip.shares.containsKey(email)) {
                return trip;
            }
        }
        return null;
    }

    /** The caller's share of another user's trip, or null for its owner. */
    private static Share shareOf(Sessions.Session session, Trip trip) {
        if (trip.ownerUid.equals(session.uid()) || session.account == null) {
            return null;
        }
        return trip.shares.get(session.account.email.toLowerCase(java.util.Locale.ROOT));
    }

    /** The trip's details as the caller sees them: a recipient owns nothing and edits only when the share says so. */
    private static Map<String, Object> detailsFor(Sessions.Session session, Trip trip) {
        Map<String, Object> details = detailsJson(trip);
        Share share = shareOf(session, trip);
        if (share != null) {
            details.put("permissions", Json.obj("owner", false, "editor", share.editor(), "friend", true));
            details.put("userNotificationPreferences", Json.obj("notificationsEnabled", trip.notifications.getOrDefault(session.uid(), true)));
        }
        return details;
    }

    private Object tripDetails(Request r) {
        Sessions.Session session = r.requireSession();
        Trip trip = findTrip(session, r.param("tripId"));
        if (trip == null) {
            Trip other = anyUsersTrip(r.param("tripId", ""));
            if (other == null) {
                return failure("TRIP_NOT_FOUND", "No trip " + r.param("tripId"));
            }
            // Another user's trip that is not shared with the caller: its name and dates, with no permission and nothing else.
            return Json.obj("success", true, "responseTimestamp", System.currentTimeMillis(), "trip", Json.obj(
                    "encodedTripId", other.encodedTripId, "tripName", other.name, "destination", other.destination,
                    "startTimestamp", other.start, "endTimestamp", other.end, "mtime", other.modified,
                    "permissions", Json.obj("owner", false, "editor", false, "friend", false),
                    "timeline", List.of(), "tripShares", List.of(), "eventDetails", List.of()));
        }
        return Json.obj("success", true, "responseTimestamp", System.currentTimeMillis(), "trip", detailsFor(session, trip));
    }

    /** The trip of that id, whichever user keeps it; null when none does. */
    private static Trip anyUsersTrip(String id) {
        return TRIPS.values().stream().map(trips -> trips.get(id)).filter(java.util.Objects::nonNull).findFirst().orElse(null);
    }

    private Object deleteTrip(Request r) {
        Sessions.Session session = r.requireSession();
        Map<String, Trip> trips = tripsOf(session);
        if (trips.remove(r.param("encodedTripId", "")) == null) {
            return failure("TRIP_NOT_FOUND", "No trip " + r.param("encodedTripId"));
        }
        return summariesJson(trips.values(), false);
    }

    /** Ends the caller's share of someone else's trip. */
    private Object hideTrip(Request r) {
        Sessions.Session session = r.requireSession();
        Trip trip = findTrip(session, r.param("encodedTripId"));
        Share share = trip == null ? null : shareOf(session, trip);
        if (share == null) {
            return failure("TRIP_NOT_FOUND", "No trip shared with you as " + r.param("encodedTripId"));
        }
        trip.shares.remove(share.email());
        trip.modified = System.currentTimeMillis();
        return summariesJson(tripsOf(session).values(), false);
    }

    /** Moves the old trip's saved results and notes into the new trip, which then spans both, and deletes the old one. */
    private Object mergeTrip(Request r) {
        Sessions.Session session = r.requireSession();
        Map<String, Trip> trips = tripsOf(session);
        Trip old = trips.get(r.param("oldTripId", ""));
        Trip into = trips.get(r.param("newTripId", ""));
        if (old == null || into == null || old == into) {
            return failure("TRIP_NOT_FOUND", "Both trips must be the caller's, and two");
        }
        old.saved.stream().filter(s -> into.saved.stream().noneMatch(i -> i.resultId().equals(s.resultId()))).forEach(into.saved::add);
        into.events.addAll(old.events);
        into.tripNotes.addAll(old.tripNotes);
        into.start = Math.min(into.start, old.start);
        into.end = Math.max(into.end, old.end);
        into.modified = System.currentTimeMillis();
        trips.remove(old.encodedTripId);
        Map<String, Object> answer = summariesJson(trips.values(), false);
        answer.put("trip", detailsFor(session, into));
        return answer;
    }

    /** A link's preview from its address alone: the host is the site, the last path word the title. */
    private Object openGraph(Request r) {
        java.net.URI uri;
        try {
            uri = java.net.URI.create(r.param("url", "").trim());
        } catch (IllegalArgumentException e) {
            throw Reply.fail(400, "INVALID_URL", "Not an address: " + r.param("url"));
        }
        if (uri.getHost() == null) {
            throw Reply.fail(400, "INVALID_URL", "Not an address: " + r.param("url"));
        }
        String site = uri.getHost().replaceFirst("^www\\.", "");
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
        String last = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.[A-Za-z0-9]+$", "").replaceAll("[-_+]+", " ").trim();
        return Json.obj("url", uri.toString(), "siteName", site, "title", last.isEmpty() ? site : last, "type", "website");
    }

    private Trip noteTrip(Request r) {
        Trip trip = findTrip(r.requireSession(), r.param("tripId"));
        if (trip == null) {
            throw Reply.fail(404, "TRIP_NOT_FOUND", "No trip " + r.param("tripId"));
        }
        return trip;
    }

    private Object notes(Request r) {
        return noteTrip(r).tripNotes;
    }

    /** Writes a new note (noteId null) or changes one; the text is required. */
    @SuppressWarnings("unchecked")
    private Object saveNote(Request r, String noteId) {
        Sessions.Session session = r.requireSession();
        Trip trip = noteTrip(r);
        Share share = shareOf(session, trip);
        if (share != null && !share.editor()) {
            throw Reply.fail(403, "NOT_EDITOR", "Only the trip's editors write notes");
        }
        Map<String, Object> sent = (Map<String, Object>) r.json();
        Object text = sent == null ? null : sent.get("text");
        if (text == null || text.toString().isBlank()) {
            throw Reply.fail(400, "MISSING_TEXT", "A note needs a text");
        }
        long now = System.currentTimeMillis();
        Map<String, Object> note;
        if (noteId == null) {
            note = Json.obj("encodedNoteId", Sessions.newId(), "encodedTripId", trip.encodedTripId,
                    "displayName", session.account == null ? null : session.account.email, "creationDate", now,
                    "canEdit", true);
            trip.tripNotes.add(note);
        } else {
            note = trip.tripNotes.stream().filter(n -> noteId.equals(n.get("encodedNoteId"))).findFirst()
                    .orElseThrow(() -> Reply.fail(404, "NOTE_NOT_FOUND", "No note " + noteId));
            note.put("modificationDate", now);
        }
        note.put("text", text.toString());
        note.put("places", sent.getOrDefault("places", List.of()));
        note.put("links", sent.getOrDefault("links", List.of()));
        trip.modified = now;
        return note;
    }

    private Object deleteNote(Request r) {
        Trip trip = noteTrip(r);
        if (!trip.tripNotes.removeIf(n -> r.param("noteId").equals(n.get("encodedNoteId")))) {
            throw Reply.fail(404, "NOTE_NOT_FOUND", "No note " + r.param("noteId"));
        }
        trip.modified = System.currentTimeMillis();
        return Reply.empty(204);
    }

    // --- sharing ---

    private static List<Object> sharesJson(Trip trip) {
        List<Object> shares = new ArrayList<>();
        trip.shares.values().stream().sorted(Comparator.comparing(Share::email)).forEach(share ->
                shares.add(Json.obj("encodedUid", share.encodedUid(), "emailAddress", share.email(),
                        "displayName", share.email().substring(0, share.email().indexOf('@')),
                        "owner", false, "editor", share.editor(), "currentUser", false, "accountConfirmed", true)));
        return shares;
    }

    /** The trip the caller may change the sharing of: its own, or one it edits. */
    private static Trip sharedTrip(Sessions.Session session, String id) {
        Trip trip = findTrip(session, id);
        if (trip == null) {
            throw Reply.fail(404, "TRIP_NOT_FOUND", "No trip " + id);
        }
        Share share = shareOf(session, trip);
        if (share != null && !share.editor()) {
            throw Reply.fail(403, "NOT_EDITOR", "Only the trip's owner and editors share it");
        }
        return trip;
    }

    private static Map<String, Object> shareAnswer(Sessions.Session session, Trip trip) {
        trip.modified = System.currentTimeMillis();
        return Json.obj("success", true, "responseTimestamp", trip.modified, "updatedTrip", detailsFor(session, trip));
    }

    /** The people the caller shared its trips with, each once, by email. */
    private Object recipients(Request r) {
        Sessions.Session session = r.requireSession();
        Map<String, Share> byEmail = new TreeMap<>();
        tripsOf(session).values().forEach(trip -> trip.shares.values().forEach(s -> byEmail.putIfAbsent(s.email(), s)));
        List<Object> answer = new ArrayList<>();
        byEmail.values().forEach(s -> answer.add(Json.obj("encodedUid", s.encodedUid(), "emailAddress", s.email(),
                "displayName", s.email().substring(0, s.email().indexOf('@')))));
        return answer;
    }

    /** Shares a trip with an email address, or with an earlier recipient of the caller's by encoded id. */
    private Object share(Request r) {
        Sessions.Session session = r.requireSession();
        Trip trip = sharedTrip(session, r.param("encodedTripId"));
        String email = normalEmail(r.param("email"));
        String uid = r.param("encodedUid");
        if (email == null && uid != null) {
            email = tripsOf(session).values().stream().flatMap(t -> t.shares.values().stream())
                    .filter(s -> s.encodedUid().equals(uid)).map(Share::email).findFirst().orElse(null);
        }
        if (email == null) {
            return failure("INVALID_RECIPIENT", "Share with an email address or an earlier recipient");
        }
        if (session.account != null && email.equalsIgnoreCase(session.account.email)) {
            return failure("SHARE_WITH_SELF", "A trip is not shared with its own user");
        }
        String encodedUid = trip.shares.containsKey(email) ? trip.shares.get(email).encodedUid() : recipientUid(session, email);
        trip.shares.put(email, new Share(encodedUid, email, Boolean.parseBoolean(r.param("editor", "false"))));
        return shareAnswer(session, trip);
    }

    /** The encoded id that the caller's earlier shares give the email, else a new one. */
    private static String recipientUid(Sessions.Session session, String email) {
        return tripsOf(session).values().stream().flatMap(t -> t.shares.values().stream())
                .filter(s -> s.email().equals(email)).map(Share::encodedUid).findFirst().orElse(Sessions.newId());
    }

    private Share recipient(Trip trip, String encodedUid) {
        return trip.shares.values().stream().filter(s -> s.encodedUid().equals(encodedUid)).findFirst()
                .orElseThrow(() -> Reply.fail(404, "SHARE_NOT_FOUND", "The trip is not shared with " + encodedUid));
    }

    private Object updateShare(Request r) {
        Sessions.Session session = r.requireSession();
        Trip trip = sharedTrip(session, r.param("encodedTripId"));
        Share share = recipient(trip, r.param("encodedUid", ""));
        trip.shares.put(share.email(), new Share(share.encodedUid(), share.email(), Boolean.parseBoolean(r.param("editor", "false"))));
        return shareAnswer(session, trip);
    }

    private Object deleteShare(Request r) {
        Sessions.Session session = r.requireSession();
        Trip trip = sharedTrip(session, r.param("encodedTripId"));
        trip.shares.remove(recipient(trip, r.param("encodedUid", "")).email());
        return shareAnswer(session, trip);
    }

    private Object publicAccess(Request r) {
        Sessions.Session session = r.requireSession();
        Trip trip = sharedTrip(session, r.param("encodedTripId"));
        trip.publicAccess = Boolean.parseBoolean(r.param("publicAccess", "false"));
        return shareAnswer(session, trip);
    }

    /** Keeps a signed-in caller's request for access to another user's trip for its owner. */
    private Object requestAccess(Request r) {
        Sessions.Session session = r.requireSession();
        if (session.account == null) {
            return failure("NOT_LOGGED_IN", "Sign in to ask for access");
        }
        String id = r.param("encodedTripId", "");
        Trip trip = anyUsersTrip(id);
        if (trip == null) {
            return failure("TRIP_NOT_FOUND", "No trip " + id);
        }
        trip.accessRequests.add(session.account.email.toLowerCase(java.util.Locale.ROOT));
        return Json.obj("success", true, "responseTimestamp", System.currentTimeMillis());
    }

    /** A signed-in caller with a trip's id and its link's hash becomes a viewer of the trip. */
    private Object addToTrips(Request r) {
        Sessions.Session session = r.requireSession();
        if (session.account == null) {
            return failure("NOT_LOGGED_IN", "Sign in to add a trip");
        }
        String id = r.param("encodedTripId", "");
        Trip trip = anyUsersTrip(id);
        if (trip == null || !trip.hash.equals(r.param("h"))) {
            return failure("TRIP_NOT_FOUND", "No trip " + id + " with that link");
        }
        String email = session.account.email.toLowerCase(java.util.Locale.ROOT);
        if (!trip.ownerUid.equals(session.uid())) {
            trip.shares.putIfAbsent(email, new Share(session.account.uid, email, false));
        }
        return Json.obj("success", true, "responseTimestamp", System.currentTimeMillis());
    }
}
