/*
 * Part of the travel service stand-in (see TravelService): the account calls.
 * - password sign-in, sign-up, sign-out, the forgot-password mail and the password change, with
 *   the accounts and their passwords kept in memory (an account signs the caller's session in); the
 *   app sends the sign-in calls (password, mailed code, passkey) and the forgot-password mail without
 *   its session check, so after a sign-out they come with no session: they are answered all the same,
 *   and the login token cookie opens the app's next session; the forgot-password mail (written to the service output) carries a link to a page that sets a new
 *   password once;
 * - sign-in and registration by email code: the code is mailed (written to the service output) and
 *   signs the caller's session in; an account with a password is sent to the password step when
 *   the app asks, an unknown email to registration;
 *   deleting the account, confirmed with the code of a mail;
 * - the signed-in account's travelers: list, add, save, delete, their loyalty programs, and the
 *   primary traveler's passports, emergency contacts and travel preferences;
 * - the signed-in account's business details and travel arrangers (other accounts, by email; at most
 *   five), the travel arranger mode ("any" or "explicitOnly"), kept in memory per account;
 * - the lookup lists of the traveler forms: countries (countries.csv), loyalty programs
 *   (airlines.csv), car types, hotel amenities, meals and seats (traveler_lookups.csv).
 */
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountCalls implements Calls {

    private static final String BASE = "/i/api/account/travelers/v1";

    private Data data;
    /** Password of each account, by account uid. */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** Pending email-code sign-ins by request id: the email, the mailed code, and "login" or "register". */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** Pending password resets by the mailed link's token: the account uid. */
    private final Map<String, String> resets = new ConcurrentHashMap<>();
    /** Pending account deletions by request id: the account uid and the mailed code. */
    private final Map<String, String[]> deletions = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The accounts that signed up, here or with a passkey (PasskeysCalls), by lower-case email. */
    private static final Map<String, Sessions.Account> accountsByEmail = new ConcurrentHashMap<>();
    /** The travel arrangers' emails of each account, by account uid. */
    private final Map<String, List<String>> arrangersByUid = new ConcurrentHashMap<>();
    /** The travel arranger mode of each account, by account uid. */
    private final Map<String, String> arrangerModeByUid = new ConcurrentHashMap<>();
    /** What each account keeps about its travelers, by account uid. */
    private final Map<String, Travelers> travelersByUid = new ConcurrentHashMap<>();

    /** One account's travelers, the primary traveler's passports and contacts, and its preferences. */
    private static final class Travelers {
        final List<Map<String, Object>> travelers = new ArrayList<>();
        final List<Map<String, Object>> passports = new ArrayList<>();
        final List<Map<String, Object>> contacts = new ArrayList<>();
        final Map<String, Object> preferences = new LinkedHashMap<>();
    }

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.post("/k/run/auth/login", this::login)
                .post("/k/run/auth/signup", this::signup)
                .post("/k/run/auth/logout", this::logout)
                .post("/k/run/auth/forgotPassword", this::forgotPassword)
                .get("/k/run/auth/resetPassword", this::resetPasswordPage)
                .post("/k/run/auth/resetPassword", this::resetPassword)
                .post("/auth/magiccode/v1/email/startLogin", r -> mailCode(r, "login"))
                .post("/auth/magiccode/v1/email/startRegister", r -> mailCode(r, "register"))
                .post("/auth/magiccode/v1/login", r -> signInWithCode(r, "login"))
                .post("/auth/magiccode/v1/register", r -> signInWithCode(r, "register"))
                .post("/i/api/account/delete/v1/start", this::startDeletion)
                .post("/i/api/account/delete/v1/verify", this::deleteAccount)
                .post("/a/api/account/preferences/V1/password/update", this::updatePassword)
                .get("/i/api/business/me/v1/account/info", r -> {
                    Sessions.Account account = signedInAccount(r);
                    return Json.obj("email", account.email, "employeeId", account.uid,
                            "travelArrangerMode", arrangerModeByUid.getOrDefault(account.uid, "any"));
                })
                .get("/i/api/business/me/v1/individualTravelArrangers", r -> arrangers(signedInAccount(r)))
                .post("/i/api/business/me/v1/individualTravelArrangers/add", r -> changeArrangers(r, true))
                .post("/i/api/business/me/v1/individualTravelArrangers/remove", r -> changeArrangers(r, false))
                .post("/i/api/business/me/v1/travelArrangerMode", r -> {
                    Object mode = ((Map<?, ?>) r.json()).get("travelArrangerMode");
                    if (!"any".equals(mode) && !"explicitOnly".equals(mode)) {
                        throw Reply.fail(400, "INVALID_MODE", "Unknown travel arranger mode");
                    }
                    arrangerModeByUid.put(signedInAccount(r).uid, (String) mode);
                    return Reply.empty(200);
                })
                .get(BASE, r -> Json.obj("travelers", own(r).travelers))
                .post(BASE, this::addTraveler)
                .delete(BASE + "/{travelerId}/loyalty/{code}", this::deleteLoyaltyProgram)
                .get(BASE + "/{travelerId}/flightPreference", r -> {
                    Travelers own = own(r);
                    traveler(own, r.param("travelerId"));
                    return Json.obj("seatType", own.preferences.get("seatType"), "mealType", own.preferences.get("mealType"));
                })
                .get(BASE + "/carType", r -> Json.obj("carTypeChoice", Json.obj("carType", own(r).preferences.get("carType"))))
                .get(BASE + "/hotelAmenities", this::hotelAmenityChoices)
                .get(BASE + "/passports", r -> Json.obj("passports", own(r).passports))
                .put(BASE + "/passports", this::updatePassports)
                .delete(BASE + "/passports/{passportId}", this::deletePassport)
                .get(BASE + "/emergencyContacts", r -> Json.obj("contacts", own(r).contacts))
                .put(BASE + "/emergencyContacts", this::updateContacts)
                .delete(BASE + "/emergencyContacts", r -> {
                    own(r).contacts.clear();
                    return Reply.empty(200);
                })
                .put(BASE + "/preferences", this::setPreferences)
                // After the fixed paths of the same length, which these would otherwise take.
                .put(BASE + "/{travelerId}", this::saveTraveler)
                .delete(BASE + "/{travelerId}", this::deleteTraveler)
                .get(BASE + "/lookups/countries", r -> lookup("countries", "code", "name", "countryCode", "name"))
                .get(BASE + "/lookups/loyaltyPrograms", r -> lookup("airlines", "code", "name", "providerCode", "name"))
                .get(BASE + "/lookups/carTypes", r -> travelerLookup("carTypes", "carType"))
                .get(BASE + "/lookups/hotelAmenities", r -> travelerLookup("hotelAmenities", "amenityType"))
                .get(BASE + "/lookups/meals", r -> travelerLookup("meals", "mealType"))
                .get(BASE + "/lookups/seats", r -> travelerLookup("seats", "seatType"));
    }

    // --- sign-in ---

    private Object login(Request r) {
        Sessions.Session session = r.session();
        String email = r.param("email", "").trim();
        Sessions.Account account = known(email);
        if (account == null || !r.param("password", "").equals(passwords.get(account.uid))) {
            return loginError("WRONG_CREDENTIALS", "password", "The email address or password is not correct.");
        }
        if (session != null) {
            session.account = account;
        }
        return withToken(signedIn(account), account.token);
    }

    private Object signup(Request r) {
        Sessions.Session session = r.requireSession();
        String email = r.param("email", "").trim();
        String password = r.param("password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return loginError("INVALID_EMAIL", "email", "Enter a valid email address.");
        }
        if (known(email) != null) {
            return loginError("EMAIL_TAKEN", "email", "An account with this email address already exists.");
        }
        if (password.length() < 8) {
            return loginError("PASSWORD_TOO_SHORT", "password", "The password needs at least 8 characters.");
        }
        Sessions.Account account = Sessions.account(email);
        passwords.put(account.uid, password);
        accountsByEmail.put(email.toLowerCase(Locale.ROOT), account);
        account.profile.put("marketingOptIn", Boolean.parseBoolean(r.param("optin", "false")));
        session.account = account;
        return withToken(signedIn(account), account.token);
    }

    private Object logout(Request r) {
        r.requireSession().account = null;
        return Reply.empty(200).header("Set-Cookie", "token=; Max-Age=0; Path=/");
    }

    /** The answer with the account's login token as the "token" cookie, which the app keeps as its session token. */
    static Reply withToken(Object answer, String token) {
        return Reply.json(200, answer).header("Set-Cookie", "token=" + token + "; Path=/");
    }

    private Object forgotPassword(Request r) {
        String email = r.param("email", "").trim();
        Sessions.Account account = known(email);
        if (account == null) {
            return loginError("NO_ACCOUNT", "email", "There is no account with this email address.");
        }
        String token = Sessions.newId();
        resets.put(token, account.uid);
        System.out.println("mail to " + email + ": reset link " + r.origin() + "/k/run/auth/resetPassword?token=" + token);
        return Json.obj("status", 1, "message", "We sent the instructions to " + email + ".");
    }

    /** The mailed link's page: a form for the new password, while the link is unused. */
    private Object resetPasswordPage(Request r) {
        String token = r.param("token", "");
        if (!resets.containsKey(token)) {
            return Reply.page(404, "Reset link not valid", "<p>This link was used or is unknown; ask for a new one.</p>");
        }
        return Reply.page(200, "Choose a new password", "<form method=\"post\" action=\"/k/run/auth/resetPassword\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + token + "\">"
                + "<input type=\"password\" name=\"password\"><button type=\"submit\">Save</button></form>");
    }

    /** Sets the new password of the link's account (at least 8 characters); the link then is used. */
    private Object resetPassword(Request r) {
        String token = r.param("token", "");
        String password = r.param("password", "");
        if (!resets.containsKey(token)) {
            return Reply.page(404, "Reset link not valid", "<p>This link was used or is unknown; ask for a new one.</p>");
        }
        if (password.length() < 8) {
            return Reply.page(400, "Password too short", "<p>The password needs at least 8 characters.</p>");
        }
        passwords.put(resets.remove(token), password);
        return Reply.page(200, "Password changed", "<p>Sign in with your new password.</p>");
    }

    /** Answers whether the password changed: the current one must match and the new one be given twice. */
    private Object updatePassword(Request r) {
        Sessions.Account account = signedInAccount(r);
        String newPassword = r.param("newPassword1", "");
        if (!r.param("currentPassword", "").equals(passwords.get(account.uid))
                || newPassword.length() < 8 || !newPassword.equals(r.param("newPassword2", ""))) {
            return false;
        }
        passwords.put(account.uid, newPassword);
        return true;
    }

    // --- sign-in by email code ---

    /** Mails a sign-in (or registration) code to the email; a pending request of that email keeps its id. */
    private Object mailCode(Request r, String kind) {
        String email = r.param("email", "").trim();
        Sessions.Account account = known(email);
        if (kind.equals("login") && account == null) {
            throw codeFailure("NO_SUCH_USER", "There is no account with this email address.");
        }
        if (kind.equals("register") && account != null) {
            throw codeFailure("EMAIL_TAKEN", "An account with this email address already exists.");
        }
        if (account != null && Boolean.parseBoolean(r.param("checkPasswordAuth", "false")) && passwords.containsKey(account.uid)) {
            throw codeFailure("PASSWORD_AUTH_AVAILABLE", "This account signs in with its password.");
        }
        String given = r.param("resendRequestId");
        String[] pending = given == null ? null : codes.get(given);
        String requestId = pending != null && pending[0].equalsIgnoreCase(email) ? given : Sessions.newId();
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        codes.put(requestId, new String[] {email, code, kind, r.param("optin", "false")});
        System.out.println("mail to " + email + ": code " + code);
        return Json.obj("requestId", requestId);
    }

    /** The service's error answer in the form the app reads the email steps' errors (errors[code, description]). */
    private static Reply.Failure codeFailure(String code, String description) {
        return new Reply.Failure(Reply.json(400, Json.obj("url", "", "errorCode", code,
                "errors", List.of(Json.obj("code", code, "description", description)))));
    }

    /** Signs the session in when the code is the one mailed for the request; a registration makes the account first. */
    private Object signInWithCode(Request r, String kind) {
        Sessions.Session session = r.session();
        String[] pending = codes.get(r.param("requestId", ""));
        if (pending == null || !pending[2].equals(kind) || !pending[1].equals(r.param("code", "").trim())) {
            throw codeFailure("INVALID_CODE", "The code is not correct.");
        }
        codes.remove(r.param("requestId", ""));
        Sessions.Account account = known(pending[0]);
        if (account == null) {
            account = Sessions.account(pending[0]);
            accountsByEmail.put(pending[0].toLowerCase(Locale.ROOT), account);
            account.profile.put("marketingOptIn", Boolean.parseBoolean(pending[3]));
        }
        if (session != null) {
            session.account = account;
        }
        return withToken(signedIn(account), account.token);
    }

    // --- deleting the account ---

    /** Mails a code that confirms deleting the signed-in account (a new one for a known request id). */
    private Object startDeletion(Request r) {
        Sessions.Account account = signedInAccount(r);
        Object given = r.json() instanceof Map<?, ?> body ? body.get("requestId") : null;
        String[] pending = given == null ? null : deletions.get(String.valueOf(given));
        String requestId = pending != null && pending[0].equals(account.uid) ? String.valueOf(given) : Sessions.newId();
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        deletions.put(requestId, new String[] {account.uid, code});
        System.out.println("mail to " + account.email + ": code " + code);
        return Json.obj("requestId", requestId, "smsCodeSent", false, "emailCodeSent", true, "emailLinkSent", false,
                "phoneNumber", "", "email", account.email);
    }

    /** Deletes the account when the code is the one mailed for the request: its sign-in, password and travellers go. */
    private Object deleteAccount(Request r) {
        Sessions.Account account = signedInAccount(r);
        Map<?, ?> body = r.json() instanceof Map<?, ?> m ? m : Map.of();
        String[] pending = deletions.get(String.valueOf(body.get("requestId")));
        if (pending == null || !pending[0].equals(account.uid) || !pending[1].equals(body.get("confirmationCode"))) {
            throw Reply.fail(400, "INVALID_CODE", "The code is not correct.");
        }
        deletions.remove(String.valueOf(body.get("requestId")));
        passwords.remove(account.uid);
        accountsByEmail.remove(account.email.toLowerCase(Locale.ROOT));
        travelersByUid.remove(account.uid);
        Sessions.forget(account);
        return Reply.empty(200);
    }

    /** The account of the email that signed up, or null. */
    static Sessions.Account known(String email) {
        return accountsByEmail.get(email.toLowerCase(Locale.ROOT));
    }

    /** Knows an account that signed up with a passkey. */
    static void signedUp(Sessions.Account account) {
        accountsByEmail.put(account.email.toLowerCase(Locale.ROOT), account);
    }

    static Map<String, Object> signedIn(Sessions.Account account) {
        String name = account.email.substring(0, account.email.indexOf('@'));
        return Json.obj("status", 1, "uid", account.uid, "userInfo", Json.obj("uid", account.uid,
                "userEmail", account.email, "userName", account.email, "accountName", name,
                "accountInitial", name.substring(0, 1).toUpperCase(Locale.ROOT)));
    }

    private static Map<String, Object> loginError(String code, String field, String message) {
        return Json.obj("status", 0, "errorCode", code, "errorField", field, "message", message);
    }

    private static Sessions.Account signedInAccount(Request r) {
        Sessions.Account account = r.requireSession().account;
        if (account == null) {
            throw Reply.fail(401, "NOT_SIGNED_IN", "Sign in first");
        }
        return account;
    }

    // --- business account ---

    private List<Map<String, Object>> arrangers(Sessions.Account account) {
        List<Map<String, Object>> arrangers = new ArrayList<>();
        for (String email : arrangersByUid.getOrDefault(account.uid, List.of())) {
            Sessions.Account arranger = known(email);
            String name = email.substring(0, email.indexOf('@'));
            arrangers.add(Json.obj("userId", arranger == null ? null : arranger.uid, "email", email, "title", name,
                    "profileImagePath", arranger == null ? "" : String.valueOf(arranger.profile.getOrDefault("profilePictureUrl", ""))));
        }
        return arrangers;
    }

    private Object changeArrangers(Request r, boolean add) {
        Sessions.Account account = signedInAccount(r);
        Object email = ((Map<?, ?>) r.json()).get("email");
        if (!(email instanceof String) || known((String) email) == null) {
            throw Reply.fail(400, "UNKNOWN_USER", "There is no account with this email address.");
        }
        List<String> own = arrangersByUid.computeIfAbsent(account.uid, uid -> new java.util.concurrent.CopyOnWriteArrayList<>());
        if (!add) {
            own.removeIf(e -> e.equalsIgnoreCase((String) email));
        } else if (own.size() >= 5) {
            throw Reply.fail(400, "ARRANGER_LIMIT", "An account has at most five travel arrangers.");
        } else if (own.stream().noneMatch(e -> e.equalsIgnoreCase((String) email))) {
            own.add((String) email);
        }
        return Reply.empty(200);
    }

    // --- travelers ---

    private Travelers own(Request r) {
        return travelersByUid.computeIfAbsent(signedInAccount(r).uid, uid -> new Travelers());
    }

    private static Map<String, Object> traveler(Travelers own, String id) {
        for (Map<String, Object> t : own.travelers) {
            if (id.equals(t.get("travelerId"))) {
                return t;
            }
        }
        throw Reply.fail(404, "UNKNOWN_TRAVELER", "No traveler " + id);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Request r) {
        if (!(r.json() instanceof Map<?, ?> body)) {
            throw Reply.fail(400, "BAD_REQUEST", "A JSON object is required");
        }
        return new LinkedHashMap<>((Map<String, Object>) body);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List<?> l ? (List<Object>) l : List.of();
    }

    private Object addTraveler(Request r) {
        Travelers own = own(r);
        Map<String, Object> traveler = checked(body(r));
        traveler.put("travelerId", Sessions.newId());
        synchronized (own) {
            if (own.travelers.isEmpty()) {
                traveler.put("isPrimaryTraveler", true);
            }
            keepOnePrimary(own, traveler);
            own.travelers.add(traveler);
        }
        return traveler;
    }

    private Object saveTraveler(Request r) {
        Travelers own = own(r);
        String id = r.param("travelerId");
        Map<String, Object> traveler = checked(body(r));
        traveler.put("travelerId", id);
        synchronized (own) {
            own.travelers.set(own.travelers.indexOf(traveler(own, id)), traveler);
            keepOnePrimary(own, traveler);
        }
        return traveler;
    }

    private Object deleteTraveler(Request r) {
        Travelers own = own(r);
        synchronized (own) {
            own.travelers.remove(traveler(own, r.param("travelerId")));
            return Json.obj("travelers", own.travelers);
        }
    }

    private Object deleteLoyaltyProgram(Request r) {
        Travelers own = own(r);
        String code = r.param("code");
        synchronized (own) {
            Map<String, Object> traveler = traveler(own, r.param("travelerId"));
            List<Object> programs = new ArrayList<>(list(traveler.get("loyaltyPrograms")));
            programs.removeIf(p -> p instanceof Map<?, ?> m && code.equals(m.get("code")));
            traveler.put("loyaltyPrograms", programs);
            return traveler;
        }
    }

    /** First and last name are required; the answer keeps what was sent. */
    private static Map<String, Object> checked(Map<String, Object> traveler) {
        for (String field : List.of("firstName", "lastName")) {
            if (!(traveler.get(field) instanceof String s) || s.isBlank()) {
                throw Reply.fail(400, "MISSING_FIELD", field + " is required");
            }
        }
        return traveler;
    }

    /** A traveler saved as primary makes every other traveler a companion. */
    private static void keepOnePrimary(Travelers own, Map<String, Object> primary) {
        if (Boolean.TRUE.equals(primary.get("isPrimaryTraveler"))) {
            for (Map<String, Object> t : own.travelers) {
                if (t != primary) {
                    t.put("isPrimaryTraveler", false);
                }
            }
        }
    }

    private Object hotelAmenityChoices(Request r) {
        List<Object> choices = new ArrayList<>();
        for (Object amenity : list(own(r).preferences.get("hotelAmenities"))) {
            choices.add(Json.obj("amenityType", amenity));
        }
        return choices;
    }

    private Object setPreferences(Request r) {
        Travelers own = own(r);
        Map<String, Object> body = body(r);
        for (String name : List.of("hotelAmenities", "carType", "seatType", "mealType")) {
            own.preferences.put(name, body.get(name));
        }
        return Reply.empty(200);
    }

    /** Passports without an id are added with a new one; the others replace the one of their id. */
    private Object updatePassports(Request r) {
        Travelers own = own(r);
        synchronized (own) {
            for (Object item : list(body(r).get("passports"))) {
                if (!(item instanceof Map<?, ?> m)) {
                    continue;
                }
                Map<String, Object> passport = new LinkedHashMap<>();
                m.forEach((k, v) -> passport.put(String.valueOf(k), v));
                Object id = passport.get("passportId");
                if (id == null) {
                    passport.put("passportId", Sessions.newId());
                    own.passports.add(passport);
                } else {
                    own.passports.removeIf(p -> id.equals(p.get("passportId")));
                    own.passports.add(passport);
                }
            }
        }
        return Reply.empty(200);
    }

    private Object deletePassport(Request r) {
        Travelers own = own(r);
        String id = r.param("passportId");
        synchronized (own) {
            if (!own.passports.removeIf(p -> id.equals(p.get("passportId")))) {
                throw Reply.fail(404, "UNKNOWN_PASSPORT", "No passport " + id);
            }
        }
        return Reply.empty(200);
    }

    private Object updateContacts(Request r) {
        Travelers own = own(r);
        if (!(r.json() instanceof List<?> contacts)) {
            throw Reply.fail(400, "BAD_REQUEST", "A JSON list is required");
        }
        synchronized (own) {
            for (Object item : contacts) {
                if (item instanceof Map<?, ?> m) {
                    Map<String, Object> contact = new LinkedHashMap<>();
                    m.forEach((k, v) -> contact.put(String.valueOf(k), v));
                    Object id = contact.get("id");
                    if (id == null) {
                        contact.put("id", Sessions.newId());
                    } else {
                        own.contacts.removeIf(c -> id.equals(c.get("id")));
                    }
                    own.contacts.add(contact);
                }
            }
        }
        return Reply.empty(200);
    }

    // --- lookups ---

    private List<Object> lookup(String table, String codeColumn, String nameColumn, String codeField, String nameField) {
        List<Object> items = new ArrayList<>();
        for (Map<String, String> row : data.rows(table)) {
            items.add(Json.obj(codeField, row.get(codeColumn), nameField, row.get(nameColumn)));
        }
        return items;
    }

    private List<Object> travelerLookup(String list, String codeField) {
        List<Object> items = new ArrayList<>();
        for (Map<String, String> row : data.rows("traveler_lookups")) {
            if (list.equals(row.get("list"))) {
                items.add(Json.obj(codeField, row.get("code"), "description", row.get("description")));
            }
        }
        return items;
    }
}
