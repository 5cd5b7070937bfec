/*
 * Part of the travel service stand-in (see TravelService): the signed-in account's mail and push
 * subscriptions, kept in memory per account, each account starting with the rows of
 * subscriptions.csv.
 * - the list; a change (the subscriptions sent replace those of the same key; "unsubscribeAll"
 *   switches every one off), answered with the whole list;
 * - the strong opt-in: whether the account agreed to marketing mail when it signed up
 *   (AccountCalls' "marketingOptIn"), or switched a mail subscription from off to on since.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SubscriptionsCalls implements Calls {

    private static final String PATH = "/i/api/subscriptions/v1";
    private static final String OPTED_IN = "marketingOptIn";

    /** Subscriptions by account uid, then by key, in the table's order. */
    private final Map<String, Map<String, Map<String, Object>>> byUid = new ConcurrentHashMap<>();
    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get(PATH, r -> state(own(r)))
                .post(PATH, this::update)
                .get(PATH + "/strongOptin", r -> {
                    Sessions.Account account = account(r);
                    return Json.obj("strongOptin", Boolean.TRUE.equals(account.profile.get(OPTED_IN)));
                });
    }

    private Object update(Request r) {
        Sessions.Account account = account(r);
        Map<String, Map<String, Object>> own = own(r);
        Map<?, ?> body = r.json() instanceof Map<?, ?> m ? m : Map.of();
        if (Boolean.TRUE.equals(body.get("unsubscribeAll"))) {
            own.values().forEach(s -> {
                s.put("email", false);
                s.put("pushNotification", false);
            });
        }
        if (body.get("subscriptions") instanceof List<?> given) {
            for (Object item : given) {
                if (!(item instanceof Map<?, ?> sent) || !own.containsKey(String.valueOf(sent.get("key")))) {
                    throw Reply.fail(400, "UNKNOWN_SUBSCRIPTION", String.valueOf(item instanceof Map<?, ?> s ? s.get("key") : item));
                }
                Map<String, Object> kept = own.get(String.valueOf(sent.get("key")));
                boolean mailBefore = Boolean.TRUE.equals(kept.get("email"));
                kept.put("email", Boolean.TRUE.equals(sent.get("email")));
                kept.put("pushNotification", Boolean.TRUE.equals(sent.get("pushNotification")));
                if (!mailBefore && Boolean.TRUE.equals(kept.get("email"))) {
                    account.profile.put(OPTED_IN, true);
                }
            }
        }
        return state(own);
    }

    private static Map<String, Object> state(Map<String, Map<String, Object>> own) {
        return Json.obj("unsubscribeAll", own.values().stream().noneMatch(s -> Boolean.TRUE.equals(s.get("email"))
                || Boolean.TRUE.equals(s.get("pushNotification"))), "subscriptions", new ArrayList<>(own.values()));
    }

    private static Sessions.Account account(Request r) {
        Sessions.Account account = r.requireSession().account;
        if (account == null) {
            throw Reply.fail(401, "NOT_SIGNED_IN", "Subscriptions belong to a signed-in account");
        }
        return account;
    }

    private Map<String, Map<String, Object>> own(Request r) {
        return byUid.computeIfAbsent(account(r).uid, uid -> {
            Map<String, Map<String, Object>> start = new LinkedHashMap<>();
            for (Map<String, String> row : data.rows("subscriptions")) {
                start.put(row.get("key"), Json.obj("key", row.get("key"), "displayName", row.get("displayName"),
                        "description", row.get("description"), "email", Data.flag(row, "email"),
                        "pushNotification", Data.flag(row, "pushNotification")));
            }
            return start;
        });
    }
}
