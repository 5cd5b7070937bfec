/*
 * Part of the travel service stand-in (see TravelService): the signed-in account's mail and
 * notification subscriptions, from subscriptions.csv (each one's mails on or off at first; push
 * notifications, off at first, only for those the file marks as supporting them), changed and kept
 * per account in memory; and the strong opt-in, true once the
 * account has confirmed an email address with the code of a mail (AccountPreferencesCalls).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SubscriptionsCalls implements Calls {

    private static final String BASE = "/i/api/account/subscriptions/v1";

    private Data data;
    /** Per account uid: each subscription's key with its mails and push switches. */
    private final Map<String, Map<String, boolean[]>> byUid = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get(BASE, r -> state(own(r)))
                .put(BASE, this::update)
                .get(BASE + "/strongOptin", r -> Json.obj("strongOptedIn",
                        Boolean.TRUE.equals(account(r).profile.get("emailConfirmed"))));
    }

    private Object update(Request r) {
        Map<String, boolean[]> own = own(r);
        Map<?, ?> body = r.json() instanceof Map<?, ?> m ? m : Map.of();
        if (Boolean.TRUE.equals(body.get("unsubscribeAll"))) {
            own.values().forEach(switches -> switches[0] = false);
        } else if (body.get("subscriptions") instanceof List<?> list) {
            for (Object item : list) {
                boolean[] switches = item instanceof Map<?, ?> s ? own.get(s.get("key")) : null;
                if (switches != null) {
                    Map<?, ?> s = (Map<?, ?>) item;
                    switches[0] = Boolean.TRUE.equals(s.get("email"));
                    if (s.get("push") instanceof Boolean push && Data.flag(row(String.valueOf(s.get("key"))), "pushSupported")) {
                        switches[1] = push;
                    }
                }
            }
        } else {
            throw Reply.fail(400, "BAD_REQUEST", "subscriptions or unsubscribeAll is required");
        }
        return state(own);
    }

    private Map<String, Object> state(Map<String, boolean[]> own) {
        List<Object> subscriptions = new ArrayList<>();
        boolean anyOn = false;
        for (Map<String, String> row : data.rows("subscriptions")) {
            boolean[] switches = own.get(row.get("key"));
            anyOn |= switches[0];
            boolean pushSupported = Data.flag(row, "pushSupported");
            subscriptions.add(Json.obj("key", row.get("key"), "displayName", row.get("displayName"),
                    "description", row.get("description"), "email", switches[0],
                    "push", pushSupported ? switches[1] : null, "pushNotificationsSupported", pushSupported));
        }
        return Json.obj("unsubscribeAll", !anyOn, "subscriptions", subscriptions);
    }

    private Map<String, boolean[]> own(Request r) {
        return byUid.computeIfAbsent(account(r).uid, uid -> {
            Map<String, boolean[]> own = new ConcurrentHashMap<>();
            for (Map<String, String> row : data.rows("subscriptions")) {
                own.put(row.get("key"), new boolean[] {Data.flag(row, "mails"), false});
            }
            return own;
        });
    }

    private Map<String, String> row(String key) {
        return data.rows("subscriptions").stream().filter(row -> row.get("key").equals(key)).findFirst().orElse(Map.of());
    }

    private static Sessions.Account account(Request r) {
        Sessions.Account account = r.requireSession().account;
        if (account == null) {
            throw Reply.fail(401, "NOT_SIGNED_IN", "Sign in first");
        }
        return account;
    }
}
