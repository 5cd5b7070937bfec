/*
 * Part of the travel service stand-in (see TravelService): the display currency.
 * - the currency list: one entry per currency of countries.csv, with the countries that use it, its
 *   name and symbol from the JVM's currency data; the session's chosen currency is listed on top;
 * - the chosen currency, kept per device session, and on the account as well when a signed-in
 *   client asks to store it (a signed-in fetch answers the account's first).
 * Both the older mobile call (/s/mobileutil?action=...) and the account call are answered.
 */
package backend;

import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CurrencyCalls implements Calls {

    private static final String KEY = "currency";
    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/h/mobileapis/currency/list", this::list)
                .get("/i/api/account/currency/v1", r -> Json.obj("currencyCode", chosen(r)))
                .post("/i/api/account/currency/v1/set", r -> {
                    Map<?, ?> body = r.json() instanceof Map<?, ?> m ? m : Map.of();
                    String code = known(String.valueOf(body.get("currencyCode")));
                    choose(r, code, Boolean.TRUE.equals(body.get("store")));
                    return Json.obj();
                })
                .post("/s/mobileutil", r -> {
                    String action = r.param("action", "");
                    if (action.equals("setcurrency")) {
                        choose(r, known(r.param("currency", "")), true);
                    } else if (!action.equals("currency")) {
                        throw Reply.fail(400, "UNKNOWN_ACTION", action);
                    }
                    return Json.obj("currencyCode", chosen(r));
                });
    }

    private Object list(Request r) {
        Map<String, List<String>> countries = new LinkedHashMap<>();
        for (Map<String, String> row : data.rows("countries")) {
            countries.computeIfAbsent(row.get("currency"), c -> new ArrayList<>()).add(row.get("code").toLowerCase(Locale.ROOT));
        }
        List<Object> all = new ArrayList<>();
        List<Object> top = new ArrayList<>();
        String chosen = chosen(r);
        countries.forEach((code, codes) -> {
            Currency currency = Currency.getInstance(code);
            Map<String, Object> entry = Json.obj("currencyCode", code, "displayName", currency.getDisplayName(Locale.US),
                    "htmlSymbol", currency.getSymbol(Locale.US), "countryCodes", codes);
            all.add(entry);
            if (code.equals(chosen)) {
                top.add(entry);
            }
        });
        return Json.obj("topDisplayCurrencies", top, "allDisplayCurrencies", all);
    }

    private String known(String code) {
        for (Map<String, String> row : data.rows("countries")) {
            if (row.get("currency").equals(code)) {
                return code;
            }
        }
        throw Reply.fail(400, "UNKNOWN_CURRENCY", code);
    }

    private static void choose(Request r, String code, boolean store) {
        Sessions.Session session = r.requireSession();
        session.items.put(KEY, code);
        if (store && session.account != null) {
            session.account.profile.put(KEY, code);
        }
    }

    private static String chosen(Request r) {
        Sessions.Session session = r.requireSession();
        Object code = session.account == null ? null : session.account.profile.get(KEY);
        return (String) (code != null ? code : session.items.get(KEY));
    }
}
