/*
 * Part of the travel service stand-in (see TravelService): the trips mail sync, which connects a
 * mailbox to the signed-in account so that its booking mails are read into trips.
 * - the page the app opens in the browser to connect a mailbox (/trips/inbox/{provider}/subscribe)
 *   stands in for the mail provider's sign-in, which cannot be had here: it asks for the mailbox
 *   address, and on allow sends the browser back to the app's inbox link with a one-time code for
 *   that mailbox and the page's address as redirect_uri (on deny, with error=access_denied); the
 *   app's link scheme is the setting TRAVEL_SERVICE_APP_SCHEME;
 * - initiate exchanges a code (its provider and redirect_uri as issued, within five minutes, used
 *   once) for a pending subscription of the caller's account, and complete connects that mailbox;
 * - the removal of a connected mailbox in two steps (initiateRemoval names it, completeRemoval ends
 *   it), and of an expired one by its id;
 * - the connected mailboxes, kept in memory per account, which TripsCalls' trips settings overview
 *   lists (inboxSubscriptions, and the addresses under {platform}InboxScrapers).
 * Paths under /a/api/trips/v3/inbox/ and the page's fields are ours.
 */
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class InboxCalls implements Calls {

    /** The mailbox platform each sign-in provider's mailboxes are kept under. */
    private static final Map<String, String> PLATFORMS = Map.of("google", "gmail");

    private static final long CODE_LIFETIME = TimeUnit.MINUTES.toMillis(5);

    /** A code the provider's page gave for a mailbox, until initiate uses it. */
    record Code(String provider, String email, String redirectUri, long issued) {}

    /** A mailbox on its way in or out of an account: the account, the mailbox platform and address. */
    record Pending(String uid, String platform, String email) {}

    /** A connected mailbox. */
    record Mailbox(String id, String platform, String email) {}

    private static final Map<String, Code> CODES = new ConcurrentHashMap<>();
    private static final Map<String, Pending> SUBSCRIPTIONS = new ConcurrentHashMap<>();
    private static final Map<String, Pending> REMOVALS = new ConcurrentHashMap<>();

    /** Connected mailboxes by account uid, by lower-case address. */
    private static final Map<String, Map<String, Mailbox>> MAILBOXES = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes, Data data) {
        routes.get("/trips/inbox/{provider}/subscribe", this::subscribePage)
                .post("/a/api/trips/v3/inbox/{platform}/initiate", this::initiate)
                .post("/a/api/trips/v3/inbox/{platform}/complete", this::complete)
                .post("/a/api/trips/v3/inbox/{platform}/initiateRemoval", this::initiateRemoval)
                .post("/a/api/trips/v3/inbox/{platform}/completeRemoval", this::completeRemoval)
                .post("/a/api/trips/v3/preferences/inbox/removeExpired", this::removeExpired);
    }

    /** The account's connected mailboxes, as the trips settings overview gives them. */
    static List<Object> subscriptionsJson(String uid) {
        List<Object> subscriptions = new ArrayList<>();
        for (Mailbox m : mailboxesOf(uid).values()) {
            subscriptions.add(Json.obj("id", m.id(), "email", m.email(), "expired", false, "unsubscribable", true,
                    "type", m.platform().toUpperCase(Locale.ROOT)));
        }
        return subscriptions;
    }

    /** The overview's address lists, one {platform}InboxScrapers a platform of a connected mailbox. */
    static Map<String, Object> scrapersJson(String uid) {
        Map<String, Object> scrapers = new LinkedHashMap<>();
        for (Mailbox m : mailboxesOf(uid).values()) {
            @SuppressWarnings("unchecked")
            List<String> emails = (List<String>) scrapers.computeIfAbsent(m.platform() + "InboxScrapers", k -> new ArrayList<String>());
            emails.add(m.email());
        }
        return scrapers;
    }

    private static Map<String, Mailbox> mailboxesOf(String uid) {
        return MAILBOXES.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
    }

    private Object subscribePage(Request r) {
        String provider = r.param("provider");
        String platform = PLATFORMS.get(provider);
        if (platform == null) {
            return Reply.page(404, "No such mailbox sign-in");
        }
        String scheme = System.getenv("TRAVEL_SERVICE_APP_SCHEME");
        if (scheme == null || scheme.isBlank()) {
            return Reply.page(503, "No app to return to", "<p>TRAVEL_SERVICE_APP_SCHEME is not set.</p>");
        }
        String email = r.param("email");
        String redirectUri = r.origin() + r.path();
        if ("deny".equals(r.param("decision"))) {
            return redirect(scheme + "://inbox/" + platform + "-error?error=access_denied");
        }
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.page(email == null ? 200 : 400, "Connect your mailbox",
                    "<form method=\"get\"><label>Mailbox <input name=\"email\" type=\"email\"></label>"
                            + "<button name=\"decision\" value=\"allow\">Allow</button>"
                            + "<button name=\"decision\" value=\"deny\">Deny</button></form>");
        }
        String code = Sessions.newId();
        CODES.put(code, new Code(provider, email.trim().toLowerCase(Locale.ROOT), redirectUri, System.currentTimeMillis()));
        return redirect(scheme + "://inbox/" + platform + "-success?code=" + code + "&redirect_uri="
                + URLEncoder.encode(redirectUri, StandardCharsets.UTF_8));
    }

    /** The provider's code for the caller's account: a pending subscription, named by its id. */
    private Object initiate(Request r) {
        Sessions.Account account = signedIn(r);
        String provider = r.param("platform");
        Code code = CODES.remove(r.param("code", ""));
        if (code == null || !code.provider().equals(provider) || !code.redirectUri().equals(r.param("redirectUri"))
                || System.currentTimeMillis() - code.issued() > CODE_LIFETIME) {
            throw Reply.fail(400, "INVALID_GRANT", "The code is unknown, used, expired or for another page");
        }
        String id = Sessions.newId();
        SUBSCRIPTIONS.put(id, new Pending(account.uid, PLATFORMS.get(provider), code.email()));
        return Json.obj("subscriptionId", id);
    }

    /** Connects the pending subscription's mailbox to the caller's account. */
    private Object complete(Request r) {
        Sessions.Account account = signedIn(r);
        String id = idOf(r);
        Pending pending = id == null ? null : SUBSCRIPTIONS.get(id);
        if (pending == null || !pending.uid().equals(account.uid) || !pending.platform().equals(r.param("platform"))) {
            return Json.obj("success", false, "errorMessage", "No pending " + r.param("platform") + " subscription " + id);
        }
        SUBSCRIPTIONS.remove(id);
        mailboxesOf(account.uid).put(pending.email(), new Mailbox(Sessions.newId(), pending.platform(), pending.email()));
        return Json.obj("success", true);
    }

    /** Opens the removal of one of the caller's mailboxes of the platform. */
    private Object initiateRemoval(Request r) {
        Sessions.Account account = signedIn(r);
        String email = r.param("email", "").trim().toLowerCase(Locale.ROOT);
        Mailbox mailbox = mailboxesOf(account.uid).get(email);
        if (mailbox == null || !mailbox.platform().equals(r.param("platform"))) {
            throw Reply.fail(404, "SUBSCRIPTION_NOT_FOUND", "No " + r.param("platform") + " mailbox " + r.param("email"));
        }
        String id = Sessions.newId();
        REMOVALS.put(id, new Pending(account.uid, mailbox.platform(), mailbox.email()));
        return Json.obj("subscriptionId", id);
    }

    /** Ends an opened removal; answers the trips settings overview without the mailbox. */
    private Object completeRemoval(Request r) {
        Sessions.Account account = signedIn(r);
        String id = idOf(r);
        Pending pending = id == null ? null : REMOVALS.get(id);
        if (pending == null || !pending.uid().equals(account.uid) || !pending.platform().equals(r.param("platform"))) {
            return failure("SUBSCRIPTION_NOT_FOUND", "No pending removal " + id);
        }
        REMOVALS.remove(id);
        mailboxesOf(account.uid).remove(pending.email());
        return TripsCalls.preferencesOverview(r);
    }

    /** Drops one of the caller's mailboxes by its id. */
    private Object removeExpired(Request r) {
        Sessions.Account account = r.requireSession().account;
        if (account == null) {
            return failure("NOT_LOGGED_IN", "Trips settings need a signed-in account");
        }
        String id = r.param("id", "");
        if (!mailboxesOf(account.uid).values().removeIf(m -> m.id().equals(id))) {
            return failure("SUBSCRIPTION_NOT_FOUND", "No mailbox " + id);
        }
        return TripsCalls.preferencesOverview(r);
    }

    private static Sessions.Account signedIn(Request r) {
        Sessions.Account account = r.requireSession().account;
        if (account == null) {
            throw Reply.fail(403, "NOT_LOGGED_IN", "Mail sync needs a signed-in account");
        }
        return account;
    }

    /** The subscriptionId of the JSON body. */
    private static String idOf(Request r) {
        Object id = r.json() instanceof Map<?, ?> body ? body.get("subscriptionId") : null;
        return id == null ? null : id.toString();
    }

    private static Map<String, Object> failure(String code, String message) {
        return Json.obj("success", false, "errorCode", code, "errorMessage", message,
                "responseTimestamp", System.currentTimeMillis());
    }

    private static Reply redirect(String location) {
        return Reply.empty(302).header("Location", location);
    }
}
