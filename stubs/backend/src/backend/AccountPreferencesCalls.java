/*
 * Part of the travel service stand-in (see TravelService): the signed-in account's preferences and
 * contact details, kept in memory per account.
 * - preferred and avoided airlines (airlines.csv; avoided ones are sent by name), secondary airports
 *   (airports.csv), preferred and avoided booking sites (booking_sites.csv) and hotel chains
 *   (hotel_chains.csv); what is not chosen yet is suggested;
 * - saved places, one per place type and location;
 * - the phone number, set with the code of a text message; the email change, confirmed with the
 *   code of a mail; the public (display) name; the home airport (airports.csv), which the profile answers. Messages
 *   are not sent: their text is written to the service's output.
 * - the data sharing opt-out and the three data sharing options.
 * - the cookie consent of the session (signed in or not): the accepted categories are kept, and the
 *   answer gives the storage flags they allow (analytics storage from Analytics, the three
 *   advertising flags from Marketing).
 */
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountPreferencesCalls implements Calls {

    private static final String PREFS = "/i/api/account/preferences/v1";
    private static final String PROFILE = "/i/api/account/profile/v1";
    private static final String SHARING = "/i/api/account/dataSharing/v1";
    private static final List<String> SHARING_KEYS =
            List.of("DATA_SHARING_BKNG_HOLDINGS", "DATA_SHARING_TRAVEL_PARTNERS", "DATA_SHARING_BUSINESS_PARTNERS");
    private static final List<String> CONSENT_CATEGORIES = List.of("Essential", "Functional", "Analytics", "Marketing");
    private static final SecureRandom RANDOM = new SecureRandom();

    private Data data;
    private final Map<String, Preferences> byUid = new ConcurrentHashMap<>();
    /** Pending email changes by request id: the account uid, the new address and the code. */
    private final Map<String, String[]> emailChanges = new ConcurrentHashMap<>();

    /** What one account keeps: ids (codes) per list, places, phone, pending phone codes, data sharing. */
    private static final class Preferences {
        final Map<String, List<String>> lists = new ConcurrentHashMap<>();
        final List<Map<String, Object>> places = new CopyOnWriteArrayList<>();
        volatile String phoneNumber;
        final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
        volatile boolean allowDataSharing = true;
        final Map<String, Boolean> consent = new ConcurrentHashMap<>();

        List<String> list(String name) {
            return lists.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>());
        }
    }

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get(PREFS + "/airline/preferred", r -> airlines(own(r).list("airline.preferred")))
                .post(PREFS + "/airline/preferred", r -> choose(r, "airline", "preferred", airlineCode(r.param("preferences", ""))))
                .get(PREFS + "/airline/avoid", r -> airlines(own(r).list("airline.avoid")))
                .post(PREFS + "/airline/avoid", r -> choose(r, "airline", "avoid", airlineCode(r.param("preferences", ""))))
                .get(PREFS + "/airline/suggested", r -> airlines(unchosen(own(r), "airline", "airlines")))
                .delete(PREFS + "/airline", r -> unchoose(r, "airline"))
                .get(PREFS + "/airport/secondaryAirports", r -> airports(own(r).list("airport.preferred")))
                .post(PREFS + "/airport/secondaryAirports", r -> choose(r, "airport", "preferred", known("airports", r.param("airportCodeList", ""))))
                .delete(PREFS + "/airport/secondaryAirports", r -> unchoose(r, "airport", r.param("airportCodeList", "")))
                .get(PREFS + "/airport/suggestedAirports", r -> airports(unchosen(own(r), "airport", "airports")))
                .get(PREFS + "/booking_provider/preferred", r -> Json.obj("bookingProviders", named("booking_sites", own(r).list("booking_provider.preferred"))))
                .post(PREFS + "/booking_provider/preferred", r -> choose(r, "booking_provider", "preferred", known("booking_sites", r.param("preferences", ""))))
                .get(PREFS + "/booking_provider/avoid", r -> Json.obj("bookingProviders", named("booking_sites", own(r).list("booking_provider.avoid"))))
                .post(PREFS + "/booking_provider/avoid", r -> choose(r, "booking_provider", "avoid", known("booking_sites", r.param("preferences", ""))))
                .get(PREFS + "/booking_provider/sources", r -> Json.obj("sources", named("booking_sites", unchosen(own(r), "booking_provider", "booking_sites"))))
                .delete(PREFS + "/booking_provider", r -> unchoose(r, "booking_provider"))
                .get(PREFS + "/hotel_chain/preferred", r -> Json.obj("hotelChains", named("hotel_chains", own(r).list("hotel_chain.preferred"))))
                .post(PREFS + "/hotel_chain/preferred", r -> choose(r, "hotel_chain", "preferred", known("hotel_chains", r.param("preferences", ""))))
                .get(PREFS + "/hotel_chain/avoid", r -> Json.obj("hotelChains", named("hotel_chains", own(r).list("hotel_chain.avoid"))))
                .post(PREFS + "/hotel_chain/avoid", r -> choose(r, "hotel_chain", "avoid", known("hotel_chains", r.param("preferences", ""))))
                .get(PREFS + "/hotel_chain/suggested", r -> Json.obj("hotelChains", named("hotel_chains", unchosen(own(r), "hotel_chain", "hotel_chains"))))
                .delete(PREFS + "/hotel_chain", r -> unchoose(r, "hotel_chain"))
                .get(PREFS + "/places", r -> Json.obj("places", own(r).places))
                .post(PREFS + "/places", this::addPlace)
                .put(PREFS + "/places/{placeType}/{locationId}", this::editPlace)
                .delete(PREFS + "/places/{placeType}/{locationId}", r -> {
                    own(r).places.remove(place(own(r), r.param("placeType"), r.param("locationId")));
                    return Reply.empty(200);
                })
                .get(PROFILE + "/phone", r -> Json.obj("phoneNumber", own(r).phoneNumber))
                .delete(PROFILE + "/phone", r -> {
                    own(r).phoneNumber = null;
                    return Reply.empty(200);
                })
                .post(PROFILE + "/phone/confirmation/send", this::sendPhoneCode)
                .put(PROFILE + "/phone", this::confirmPhone)
                .put(PROFILE + "/resendConfirmationEmail", r -> {
                    Sessions.Account account = account(r);
                    System.out.println("mail to " + email(account) + ": confirm your address");
                    return Reply.empty(200);
                })
                .put(PROFILE + "/publicName", this::setPublicName)
                .put(PROFILE + "/name", this::setName)
                .put(PROFILE + "/homeAirport", this::setHomeAirport)
                .post(PROFILE + "/email/change", this::changeEmail)
                .post(PROFILE + "/email/verify", this::verifyEmail)
                .get(SHARING + "/optOut", r -> Json.obj("allowDataSharing", own(r).allowDataSharing, "privacyUrl", "/privacy"))
                .put(SHARING + "/optOut", r -> {
                    own(r).allowDataSharing = Boolean.TRUE.equals(body(r).get("allowDataSharing"));
                    return Reply.empty(200);
                })
                .get(SHARING, r -> sharingOptions(own(r)))
                .put(SHARING, this::updateSharingOptions)
                .post("/i/api/cookiebanner/v1/consent", this::recordConsent);
    }

    // --- lists ---

    private Object choose(Request r, String kind, String list, String id) {
        Preferences own = own(r);
        // An item is either preferred or avoided: choosing it moves it from the other list.
        own.list(kind + ".preferred").remove(id);
        own.list(kind + ".avoid").remove(id);
        own.list(kind + "." + list).add(id);
        return Reply.empty(200);
    }

    private Object unchoose(Request r, String kind) {
        return unchoose(r, kind, r.param("preference", ""));
    }

    private Object unchoose(Request r, String kind, String id) {
        Preferences own = own(r);
        if (!own.list(kind + ".preferred").remove(id) & !own.list(kind + ".avoid").remove(id)) {
            throw Reply.fail(404, "NOT_CHOSEN", id + " is not in the list");
        }
        return Reply.empty(200);
    }

    private List<String> unchosen(Preferences own, String kind, String table) {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> row : data.rows(table)) {
            String id = row.containsKey("code") ? row.get("code") : row.get("id");
            if (!own.list(kind + ".preferred").contains(id) && !own.list(kind + ".avoid").contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The code of an airline given by code or by name. */
    private String airlineCode(String codeOrName) {
        for (Map<String, String> row : data.rows("airlines")) {
            if (row.get("code").equalsIgnoreCase(codeOrName) || row.get("name").equalsIgnoreCase(codeOrName)) {
                return row.get("code");
            }
        }
        throw Reply.fail(400, "UNKNOWN_AIRLINE", "No airline " + codeOrName);
    }

    private String known(String table, String id) {
        String column = "airports".equals(table) ? "code" : "id";
        if (data.find(table, column, id) == null) {
            throw Reply.fail(400, "UNKNOWN_ITEM", "No " + table + " item " + id);
        }
        return id;
    }

    private Map<String, Object> airlines(List<String> codes) {
        List<Object> airlines = new ArrayList<>();
        for (String code : codes) {
            Map<String, String> row = data.find("airlines", "code", code);
            airlines.add(Json.obj("airlineId", code, "logoUrl", "/img/airlines/" + code + ".png", "displayName", row.get("name")));
        }
        return Json.obj("airlines", airlines);
    }

    private Map<String, Object> airports(List<String> codes) {
        List<Object> airports = new ArrayList<>();
        for (String code : codes) {
            airports.add(Json.obj("airportCode", code, "displayName", data.find("airports", "code", code).get("name")));
        }
        return Json.obj("airports", airports);
    }

    private List<Object> named(String table, List<String> ids) {
        List<Object> items = new ArrayList<>();
        for (String id : ids) {
            items.add(Json.obj("id", id, "name", data.find(table, "id", id).get("name")));
        }
        return items;
    }

    // --- places ---

    private Object addPlace(Request r) {
        Preferences own = own(r);
        Map<String, Object> place = placeOf(body(r));
        synchronized (own) {
            for (Map<String, Object> p : own.places) {
                if (p.get("placeType").equals(place.get("placeType")) && p.get("locationId").equals(place.get("locationId"))) {
                    throw Reply.fail(400, "FAILED_TO_ADD_PLACE", "This place is saved already");
                }
            }
            own.places.add(place);
        }
        return Reply.empty(200);
    }

    private Object editPlace(Request r) {
        Preferences own = own(r);
        synchronized (own) {
            Map<String, Object> old = place(own, r.param("placeType"), r.param("locationId"));
            own.places.set(own.places.indexOf(old), placeOf(body(r)));
        }
        return Reply.empty(200);
    }

    /** A place as the service keeps it: what was sent, with the name it is shown under. */
    private static Map<String, Object> placeOf(Map<String, Object> body) {
        for (String field : List.of("name", "locationId", "placeType")) {
            if (!(body.get(field) instanceof String s) || s.isBlank()) {
                throw Reply.fail(400, "MISSING_FIELD", field + " is required");
            }
        }
        Object shown = body.get("realDisplayName") != null ? body.get("realDisplayName") : body.get("googlePlaceName");
        return Json.obj("name", body.get("name"), "googlePlaceName", body.get("googlePlaceName"),
                "placeDisplayName", shown != null ? shown : body.get("name"), "realDisplayName", body.get("realDisplayName"),
                "cityId", body.get("cityId") instanceof Number n ? n.intValue() : 0,
                "locationId", body.get("locationId"), "placeType", body.get("placeType"));
    }

    private static Map<String, Object> place(Preferences own, String type, String locationId) {
        for (Map<String, Object> p : own.places) {
            if (type.equals(p.get("placeType")) && locationId.equals(p.get("locationId"))) {
                return p;
            }
        }
        throw Reply.fail(404, "UNKNOWN_PLACE", "No place " + type + "/" + locationId);
    }

    // --- phone and email ---

    private Object sendPhoneCode(Request r) {
        Preferences own = own(r);
        Object number = body(r).get("phoneNumber");
        if (!(number instanceof String n) || !n.matches("\\+[0-9]{8,15}")) {
            throw Reply.fail(400, "INVALID_PHONE_NUMBER", "Enter a valid phone number.");
        }
        String code = code();
        own.phoneCodes.put(n, code);
        System.out.println("text message to " + n + ": code " + code);
        return Reply.empty(200);
    }

    private Object confirmPhone(Request r) {
        Preferences own = own(r);
        Map<String, Object> body = body(r);
        Object number = body.get("phoneNumber");
        String code = own.phoneCodes.get(String.valueOf(number));
        if (code == null || !code.equals(body.get("confirmationCode"))) {
            throw Reply.fail(400, "INVALID_CODE", "The code is not correct.");
        }
        own.phoneCodes.remove(String.valueOf(number));
        own.phoneNumber = (String) number;
        return Reply.empty(200);
    }

    private Object changeEmail(Request r) {
        Sessions.Account account = account(r);
        Object email = body(r).get("email");
        if (!(email instanceof String e) || !e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw Reply.fail(400, "INVALID_EMAIL", "Enter a valid email address.");
        }
        String requestId = Sessions.newId();
        String code = code();
        emailChanges.put(requestId, new String[] {account.uid, e, code});
        System.out.println("mail to " + e + ": code " + code);
        return Json.obj("magicCodeSent", true, "requestId", requestId);
    }

    private Object verifyEmail(Request r) {
        Sessions.Account account = account(r);
        Map<String, Object> body = body(r);
        String[] change = emailChanges.get(String.valueOf(body.get("requestId")));
        if (change == null || !change[0].equals(account.uid) || !change[2].equals(body.get("confirmationCode"))) {
            throw Reply.fail(400, "INVALID_CODE", "The code is not correct.");
        }
        emailChanges.remove(String.valueOf(body.get("requestId")));
        // The profile (see StartCalls) answers the new address from now on.
        account.profile.put("emailLogin", change[1]);
        account.profile.put("emailSite", change[1]);
        // The code of the mail confirms the address (SubscriptionsCalls' strong opt-in).
        account.profile.put("emailConfirmed", true);
        return Reply.empty(200);
    }

    /**
     * The account's first and last names (letters, spaces, apostrophes and hyphens, at most 50 each); the profile
     * answers them from now on. A refused name is answered with the account service's error list.
     */
    private Object setName(Request r) {
        Sessions.Account account = account(r);
        Map<String, Object> body = body(r);
        for (String field : List.of("firstName", "lastName")) {
            String name = body.get(field) instanceof String n ? n.trim() : "";
            String kind = field.equals("firstName") ? "FIRST" : "LAST";
            String code = !name.matches("[\\p{L}' -]+") ? "INVALID_" + kind + "_NAME_FORMAT"
                    : name.length() > 50 ? "INVALID_" + kind + "_NAME_LENGTH" : null;
            if (code != null) {
                return Reply.json(400, Json.obj("responseError", Json.obj("error",
                        List.of(Json.obj("errorCode", code, "errorMessage", "The " + field + " is not accepted.")))));
            }
        }
        account.profile.put("firstName", ((String) body.get("firstName")).trim());
        account.profile.put("lastName", ((String) body.get("lastName")).trim());
        return Reply.empty(200);
    }

    /** The name others see; the profile (see StartCalls) answers it from now on. */
    private Object setPublicName(Request r) {
        Sessions.Account account = account(r);
        Object name = body(r).get("publicName");
        if (!(name instanceof String n) || n.isBlank()) {
            throw Reply.fail(400, "INVALID_PUBLIC_NAME", "Enter a name.");
        }
        account.profile.put("publicName", n.trim());
        return Reply.empty(200);
    }

    /** The home airport, by its code in airports.csv; the profile (see StartCalls) answers it from now on. */
    private Object setHomeAirport(Request r) {
        Sessions.Account account = account(r);
        Object code = body(r).get("homeAirportIataCode");
        Map<String, String> airport = code instanceof String c ? data.find("airports", "code", c.toUpperCase(Locale.ROOT)) : null;
        if (airport == null) {
            throw Reply.fail(400, "UNKNOWN_AIRPORT", "No airport " + code);
        }
        account.profile.put("homeAirport", Json.obj("code", airport.get("code"), "name", airport.get("name"), "imageUrl", ""));
        return Reply.empty(200);
    }

    private static String email(Sessions.Account account) {
        return String.valueOf(account.profile.getOrDefault("emailLogin", account.email));
    }

    private static String code() {
        return String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
    }

    // --- data sharing ---

    private Map<String, Object> sharingOptions(Preferences own) {
        List<Object> options = new ArrayList<>();
        for (String key : SHARING_KEYS) {
            options.add(Json.obj("key", key, "url", "/privacy/" + key.toLowerCase(Locale.ROOT), "consentGiven",
                    own.consent.getOrDefault(key, true)));
        }
        return Json.obj("overallUrl", "/privacy/data-sharing", "options", options);
    }

    private Object updateSharingOptions(Request r) {
        Preferences own = own(r);
        Object options = body(r).get("options");
        if (options instanceof List<?> list) {
            for (Object item : list) {
                if (item instanceof Map<?, ?> m && SHARING_KEYS.contains(m.get("key"))) {
                    own.consent.put((String) m.get("key"), Boolean.TRUE.equals(m.get("consentGiven")));
                }
            }
        }
        return sharingOptions(own);
    }

    // --- common ---

    private Preferences own(Request r) {
        return byUid.computeIfAbsent(account(r).uid, uid -> new Preferences());
    }

    // --- cookie consent ---

    /** Keeps the known categories given, each once in the service's order; unknown ones are dropped. */
    private Object recordConsent(Request r) {
        Object given = body(r).get("acceptedCategories");
        List<String> accepted = new ArrayList<>();
        for (String category : CONSENT_CATEGORIES) {
            if (given instanceof List<?> list && list.contains(category)) {
                accepted.add(category);
            }
        }
        r.requireSession().items.put("cookieConsent", accepted);
        boolean marketing = accepted.contains("Marketing");
        return Json.obj("flags", Json.obj("isAnalyticsStorageAllowed", accepted.contains("Analytics"),
                        "isAdStorageAllowed", marketing, "isAdUserDataAllowed", marketing,
                        "isAdPersonalizationAllowed", marketing),
                "acceptedCategories", accepted);
    }

    private static Sessions.Account account(Request r) {
        Sessions.Account account = r.requireSession().account;
        if (account == null) {
            throw Reply.fail(401, "NOT_SIGNED_IN", "Sign in first");
        }
        return account;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Request r) {
        if (!(r.json() instanceof Map<?, ?> body)) {
            throw Reply.fail(400, "BAD_REQUEST", "A JSON object is required");
        }
        return new LinkedHashMap<>((Map<String, Object>) body);
    }
}
