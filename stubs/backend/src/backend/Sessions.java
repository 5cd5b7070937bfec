/*
 * Part of the travel service stand-in (see TravelService): the device sessions and accounts it
 * keeps in memory while it runs. A session is opened by the app's device login and found again
 * from its "session" cookie; what the app stores (features switched on, passed-through values, and
 * each part's own items under a name of its choosing) is kept in it and given back.
 */
package backend;

import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Sessions {

    /** The cookie that carries the session id (the app's CookieName.SESSION). */
    public static final String COOKIE = "session";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Session> BY_ID = new ConcurrentHashMap<>();
    private static final Map<String, Account> ACCOUNTS_BY_TOKEN = new ConcurrentHashMap<>();

    private Sessions() {
    }

    /** A signed-in user: the login token and the profile fields the app reads. */
    public static final class Account {
        public final String token = newId();
        public final String uid = newId();
        public final String email;
        public final Map<String, Object> profile = new ConcurrentHashMap<>();

        Account(String email) {
            this.email = email;
        }
    }

    public static final class Session {
        public final String id = newId();
        public final String udid;
        public final Map<String, String> device = new ConcurrentHashMap<>();
        public final Set<String> featuresOn = ConcurrentHashMap.newKeySet();
        public final Set<String> featuresOff = ConcurrentHashMap.newKeySet();
        /** Each part's own items, under a name of the part's choosing. */
        public final Map<String, Object> items = new ConcurrentHashMap<>();
        public volatile Account account;

        Session(String udid) {
            this.udid = udid;
        }

        public String uid() {
            return account != null ? account.uid : "device-" + Integer.toHexString(udid.hashCode());
        }
    }

    /** Opens a session for the device; signed in when the token is one of an account. */
    public static Session open(String udid, String authToken) {
        Session session = new Session(udid == null ? newId() : udid);
        session.account = authToken == null ? null : ACCOUNTS_BY_TOKEN.get(authToken);
        BY_ID.put(session.id, session);
        return session;
    }

    public static Session find(String id) {
        return id == null ? null : BY_ID.get(id);
    }

    /** An account for the email, made on first use; the account part signs users in through it. */
    public static synchronized Account account(String email) {
        for (Account a : ACCOUNTS_BY_TOKEN.values()) {
            if (a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        Account account = new Account(email);
        ACCOUNTS_BY_TOKEN.put(account.token, account);
        return account;
    }

    /** Forgets a deleted account: its token signs nothing in, and its sessions are signed out. */
    public static synchronized void forget(Account account) {
        ACCOUNTS_BY_TOKEN.remove(account.token);
        BY_ID.values().forEach(session -> {
            if (session.account == account) {
                session.account = null;
            }
        });
    }

    /** Session ids, tokens and uids: 16 random bytes as hex. */
    public static String newId() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }
}
