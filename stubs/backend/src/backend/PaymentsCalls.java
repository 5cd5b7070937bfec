/*
 * Part of the travel service stand-in (see TravelService): the signed-in account's saved cards,
 * kept in memory per account.
 * - the payment info: the account's encoded id and the card host (this service itself, or the name
 *   TRAVEL_SERVICE_CARD_HOST gives, which TravelService serves on port 443);
 * - the card form's countries (countries.csv);
 * - the card host's calls: the first digits of a number give its brand (no brand, no card); a new
 *   card is stored with its number masked to the last four digits, an edit changes all but the
 *   number; the answer carries the card's PCI id;
 * - the saved-cards list, the preferred card (one per account) and deleting a card.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PaymentsCalls implements Calls {

    private static final String CARDS = "/api/whisky/V1";

    private Data data;
    /** Cards by account uid, in the order they were added. */
    private final Map<String, List<Map<String, Object>>> cardsByUid = new ConcurrentHashMap<>();
    /** Account uids by the encoded id the payment info hands out. */
    private final Map<String, String> uidByEncodedId = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get(CARDS + "/userPaymentData", this::paymentInfo)
                .get("/api/staticdata/whiskyStaticInfo/v1", r -> Json.obj("countries", countries()))
                .get(CARDS + "/cc/list", r -> cards(account(r).uid))
                .post(CARDS + "/cc/savePreferred", r -> setPreferred(account(r).uid, r.param("ccID", "")))
                .post(CARDS + "/cc/delete", r -> cards(account(r).uid).removeIf(card -> card.get("pciId").equals(r.param("ccID", ""))))
                .post("/h/ccui/getcarddata", r -> binCheck(r.param("cardFirstSix", "")))
                .post("/h/ccui/getpciid", this::saveCard);
    }

    private Object paymentInfo(Request r) {
        Sessions.Account account = account(r);
        String encodedId = Integer.toHexString(account.uid.hashCode()) + account.uid.length();
        uidByEncodedId.put(encodedId, account.uid);
        String cardHost = System.getenv("TRAVEL_SERVICE_CARD_HOST");
        String origin = cardHost == null || cardHost.isBlank() ? r.origin() : "https://" + cardHost;
        return Json.obj("encodedUid", encodedId, "pciHostURL", origin + "/h/ccui/");
    }

    private List<Map<String, Object>> countries() {
        List<Map<String, Object>> countries = new ArrayList<>();
        for (Map<String, String> row : data.rows("countries")) {
            countries.add(Json.obj("cciso2", row.get("code"), "name", row.get("name"), "telCode", row.get("callingCode")));
        }
        return countries;
    }

    private List<Map<String, Object>> cards(String uid) {
        return cardsByUid.computeIfAbsent(uid, u -> new CopyOnWriteArrayList<>());
    }

    private boolean setPreferred(String uid, String pciId) {
        Map<String, Object> chosen = find(uid, pciId);
        if (chosen == null) {
            return false;
        }
        for (Map<String, Object> card : cards(uid)) {
            card.put("preferred", card == chosen);
        }
        return true;
    }

    private Map<String, Object> find(String uid, String pciId) {
        for (Map<String, Object> card : cards(uid)) {
            if (card.get("pciId").equals(pciId)) {
                return card;
            }
        }
        return null;
    }

    /** The brand the first digits name, or null. */
    private static String brand(String digits) {
        if (digits.startsWith("4")) {
            return "VISA";
        }
        if (digits.length() >= 2 && digits.charAt(0) == '5' && digits.charAt(1) >= '1' && digits.charAt(1) <= '5') {
            return "MC";
        }
        if (digits.startsWith("34") || digits.startsWith("37")) {
            return "AMEX";
        }
        if (digits.startsWith("6011") || digits.startsWith("65")) {
            return "DISC";
        }
        return null;
    }

    private Object binCheck(String firstSix) {
        String brand = firstSix.matches("[0-9]{6}") ? brand(firstSix) : null;
        if (brand == null) {
            return Json.obj("success", false, "error", Json.obj("message", "CC_UI_INVALID_CARD_NUMBER", "parameter", "cc_number"));
        }
        return Json.obj("success", true, "cardType", brand, "primaryCardType", brand);
    }

    private Object saveCard(Request r) {
        String uid = uidByEncodedId.get(r.param("ccenuid", ""));
        if (uid == null) {
            throw Reply.fail(401, "NOT_SIGNED_IN", "Unknown account");
        }
        boolean edit = "true".equals(r.param("cc_info_changed", "false"));
        Map<String, Object> card;
        if (edit) {
            card = find(uid, r.param("cc_pci_id", ""));
            if (card == null) {
                return refused("CC_UI_INVALID_DEFAULT", "cc_pci_id");
            }
        } else {
            String number = r.param("cc_number", "").replace(" ", "");
            if (!number.matches("[0-9]{12,19}") || brand(number) == null) {
                return refused("CC_UI_INVALID_CARD_NUMBER", "cc_number");
            }
            card = new LinkedHashMap<>();
            card.put("pciId", Sessions.newId());
            card.put("cardType", brand(number));
            card.put("displayCardNumber", "************" + number.substring(number.length() - 4));
            card.put("preferred", false);
        }
        if (r.param("cc_name", "").isBlank()) {
            return refused("CC_UI_INVALID_NAME_ON_CARD", "cc_name");
        }
        card.put("name", r.param("cc_name"));
        card.put("expirationMonth", Integer.parseInt(r.param("expDateMonth", "0")));
        card.put("expirationYear", Integer.parseInt(r.param("expDateYear", "0")));
        card.put("streetAddress1", r.param("billing_streetaddress1", null));
        card.put("streetAddress2", r.param("billing_streetaddress2", null));
        card.put("city", r.param("billing_city", null));
        card.put("regionCode", r.param("billing_state", null));
        card.put("postalCode", r.param("billing_zip", null));
        card.put("countryCode", r.param("billingCountryCode", null));
        if (!edit) {
            cards(uid).add(card);
            if ("true".equals(r.param("preferred", "false")) || cards(uid).size() == 1) {
                setPreferred(uid, (String) card.get("pciId"));
            }
        }
        return Json.obj("success", true, "ccid", card.get("pciId"));
    }

    private static Map<String, Object> refused(String code, String parameter) {
        return Json.obj("success", false, "error", Json.obj("message", code, "parameter", parameter));
    }

    private static Sessions.Account account(Request r) {
        Sessions.Account account = r.requireSession().account;
        if (account == null) {
            throw Reply.fail(401, "NOT_SIGNED_IN", "Sign in first");
        }
        return account;
    }
}
