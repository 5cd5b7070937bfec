/*
 * Part of the travel service stand-in (see TravelService): the passkey calls (/auth/passkeys/v1).
 * - the parameters for creating a passkey: a challenge the stand-in makes and keeps until the
 *   answer brings it back (the app sends these calls without its session check, so after a sign-out
 *   they come with no session), this service as the relying party, the user (the signed-in account, or the
 *   email of a new registration), the key types it takes and the account's keys to leave out; an
 *   email that already has an account may not register;
 * - adding a key to the signed-in account, and registering a new account with a key (which signs the
 *   session in, where there is one), from the credential manager's answer: its client data must be a
 *   creation for a kept challenge of that email, used once; the key is kept on the account in memory;
 * - the signed-in account's keys, and revoking one;
 * - signing in with a passkey: the parameters give a kept challenge and the keys of the email's account; the
 *   assertion's key must be on a known account (see AccountCalls) of that email, and its client data a sign-in for a
 *   kept challenge of that email, used once; it signs in as AccountCalls' password sign-in does.
 *   Its signature is not checked (no public key is read from a new key's attestation).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PasskeysCalls implements Calls {

    private static final String BASE = "/auth/passkeys/v1";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The pending creations, by challenge: the email each is for. */
    private final Map<String, String> challenges = new ConcurrentHashMap<>();
    /** Each account's keys, by account uid. */
    private final Map<String, List<Map<String, Object>>> keysByUid = new ConcurrentHashMap<>();
    /** The pending passkey sign-ins, by challenge: the email each is for. */
    private final Map<String, String> logins = new ConcurrentHashMap<>();
    /** The account of each key, by credential id. */
    private final Map<String, Sessions.Account> owners = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes, Data data) {
        routes.get(BASE + "/credentialParams", this::credentialParams)
                .post(BASE + "/addCredential", r -> {
                    Sessions.Account account = signedIn(r);
                    addKey(r, account.email, account);
                    return Reply.empty(200);
                })
                .post(BASE + "/register", this::registerAccount)
                .get(BASE + "/loginParams", this::loginParams)
                .post(BASE + "/finishLogin", this::finishLogin)
                .get(BASE + "/credentials", r -> Json.obj("credentials", keys(signedIn(r))))
                .post(BASE + "/revokeCredential", r -> {
                    Sessions.Account account = signedIn(r);
                    boolean removed = keys(account).removeIf(key -> key.get("credentialId").equals(r.param("credIdStr")));
                    account.profile.put("hasPasskey", !keys(account).isEmpty());
                    return Json.obj("success", removed);
                });
    }

    private Object credentialParams(Request r) {
        Sessions.Session session = r.session();
        String email = r.param("email", "").trim();
        Sessions.Account account = session == null ? null : session.account;
        if (account == null || (!email.isEmpty() && !email.equalsIgnoreCase(account.email))) {
            if (email.isEmpty()) {
                throw Reply.fail(401, "NOT_SIGNED_IN", "Sign in first");
            }
            if (registered(email)) {
                return Json.obj("error", true, "errorMessage", "An account with this email address already exists.",
                        "canRegister", "NOT_ALLOWED");
            }
            account = null;
        } else {
            email = account.email;
        }
        String challenge = randomId();
        challenges.put(challenge, email);
        List<Object> exclude = new ArrayList<>();
        if (account != null) {
            keys(account).forEach(key -> exclude.add(Json.obj("type", "public-key", "id", key.get("credentialId"))));
        }
        String host = r.host().replaceAll(":\\d+$", "");
        return Json.obj("error", false, "challenge", challenge, "rp", Json.obj("id", host, "name", host),
                "user", Json.obj("id", Base64.getUrlEncoder().withoutPadding().encodeToString(
                                (account != null ? account.uid : email.toLowerCase(Locale.ROOT)).getBytes(StandardCharsets.UTF_8)),
                        "name", email, "displayName", email.substring(0, Math.max(email.indexOf('@'), 0))),
                "pubKeyCredParams", List.of(Json.obj("type", "public-key", "alg", -7), Json.obj("type", "public-key", "alg", -257)),
                "allowCredentials", exclude, "canRegister", "ALLOWED");
    }

    /** Registers a new account of the email the challenge was made for, with the key, and signs the session in. */
    private Object registerAccount(Request r) {
        String email = r.param("username", "").trim();
        if (email.isEmpty() || registered(email)) {
            throw Reply.fail(400, "EMAIL_TAKEN", "An account with this email address already exists.");
        }
        Map<String, Object> key = addKey(r, email, null);
        Sessions.Account account = Sessions.account(email);
        account.profile.put("marketingOptIn", Boolean.parseBoolean(r.param("cobrandedMayHavePii", "false")));
        AccountCalls.signedUp(account);
        keys(account).add(key);
        owners.put((String) key.get("credentialId"), account);
        account.profile.put("hasPasskey", true);
        if (r.session() != null) {
            r.session().account = account;
        }
        return AccountCalls.withToken(AccountCalls.signedIn(account), account.token);
    }

    /** A challenge for signing in kept for the session, with the keys of the email's account (none for another email). */
    private Object loginParams(Request r) {
        String email = r.param("email", "").trim();
        Sessions.Account account = AccountCalls.known(email);
        String challenge = randomId();
        logins.put(challenge, email);
        List<Object> allow = new ArrayList<>();
        if (account != null) {
            keys(account).forEach(key -> allow.add(Json.obj("type", "public-key", "id", key.get("credentialId"))));
        }
        return Json.obj("challenge", challenge, "rpId", r.host().replaceAll(":\\d+$", ""), "allowCredentials", allow);
    }

    /** Signs in with the account of the assertion's key, for a kept challenge. */
    private Object finishLogin(Request r) {
        String challenge = challengeOf(r, "webauthn.get");
        String pending = challenge == null ? null : logins.remove(challenge);
        String id = r.param("credIdStr", "");
        Sessions.Account account = owners.get(id);
        if (account == null || AccountCalls.known(account.email) != account
                || keys(account).stream().noneMatch(key -> key.get("credentialId").equals(id))) {
            throw Reply.fail(400, "UNKNOWN_CREDENTIAL", "This passkey is not on any account.");
        }
        if (pending == null || !pending.equalsIgnoreCase(account.email)) {
            throw Reply.fail(400, "INVALID_CHALLENGE", "The passkey did not answer this service's challenge.");
        }
        if (r.param("authenticatorDataStr", "").isEmpty() || r.param("signatureStr", "").isEmpty()) {
            throw Reply.fail(400, "INVALID_CREDENTIAL", "The authenticator data and signature are required.");
        }
        if (r.session() != null) {
            r.session().account = account;
        }
        return AccountCalls.withToken(AccountCalls.signedIn(account), account.token);
    }

    /** The challenge (base64url) that the answer's client data was made for, when it is of the type; else null. */
    private static String challengeOf(Request r, String type) {
        Map<?, ?> client;
        try {
            client = (Map<?, ?>) Json.parse(new String(Base64.getDecoder().decode(r.param("clientDataStr", "")), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw Reply.fail(400, "INVALID_CLIENT_DATA", "The client data is not readable.");
        }
        return !type.equals(client.get("type")) ? null
                : String.valueOf(client.get("challenge")).replace('+', '-').replace('/', '_').replace("=", "");
    }

    /**
     * Checks the credential manager's answer against a kept challenge of the email (used once) and keeps the key on
     * the account; a registration's key (no account yet) is given back for its new account.
     */
    private Map<String, Object> addKey(Request r, String email, Sessions.Account account) {
        String challenge = challengeOf(r, "webauthn.create");
        String pending = challenge == null ? null : challenges.remove(challenge);
        if (pending == null || !pending.equalsIgnoreCase(email)) {
            throw Reply.fail(400, "INVALID_CHALLENGE", "The passkey was not made for this service's challenge.");
        }
        String id = r.param("credIdStr", "");
        if (id.isEmpty() || r.param("cborStr", "").isEmpty()) {
            throw Reply.fail(400, "INVALID_CREDENTIAL", "The credential id and attestation are required.");
        }
        Map<String, Object> key = Json.obj("credentialId", id, "description",
                "Passkey added " + LocalDate.now(ZoneOffset.UTC), "lastUsed", null);
        if (account == null) {
            return key;
        }
        if (keys(account).stream().anyMatch(k -> k.get("credentialId").equals(id))) {
            throw Reply.fail(400, "CREDENTIAL_EXISTS", "This passkey is already on the account.");
        }
        keys(account).add(key);
        owners.put(id, account);
        account.profile.put("hasPasskey", true);
        return key;
    }

    /** The account's keys. */
    private List<Map<String, Object>> keys(Sessions.Account account) {
        return keysByUid.computeIfAbsent(account.uid, uid -> new CopyOnWriteArrayList<>());
    }

    /** Whether an account of the email has signed up, with a password, a mailed code or a passkey. */
    private static boolean registered(String email) {
        return AccountCalls.known(email) != null;
    }

    private static Sessions.Account signedIn(Request r) {
        Sessions.Account account = r.requireSession().account;
        if (account == null) {
            throw Reply.fail(401, "NOT_SIGNED_IN", "Sign in first");
        }
        return account;
    }

    private static String randomId() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
