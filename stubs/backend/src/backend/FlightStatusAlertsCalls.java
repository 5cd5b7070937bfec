/*
 * Part of the travel service stand-in (see TravelService): the phones of the signed-in account that
 * get flight status texts (/a/api/trips/v3/preferences/flightStatusAlerts and the paths under it,
 * ours): list, add, update, delete, and the confirmation of a new phone with a texted code (resent
 * on request). Kept in memory per account; nothing is texted: each code is written to the
 * service's output. A signed-out caller gets NOT_LOGGED_IN.
 */
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FlightStatusAlertsCalls implements Calls {

    private static final String BASE = "/a/api/trips/v3/preferences/flightStatusAlerts";
    private static final Set<String> TYPES = Set.of("TRAVELER", "ARRANGER");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One phone: its nickname, whether texts are on, its notification type, and the code while unconfirmed. */
    static final class Phone {
        String nickname;
        boolean enabled = true;
        String type;
        String code;
    }

    /** Phones by account uid, each map in the order the phones were added. */
    private final Map<String, Map<String, Phone>> byUid = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes, Data data) {
        routes.get(BASE, this::list)
                .post(BASE + "/add", this::add)
                .post(BASE + "/update", this::update)
                .post(BASE + "/resendConfirmation", this::resend)
                .post(BASE + "/confirm", this::confirm)
                .post(BASE + "/delete", this::delete);
    }

    /** The caller's phones, or null when no account is signed in. */
    private Map<String, Phone> phonesOf(Request r) {
        Sessions.Account account = r.requireSession().account;
        return account == null ? null : byUid.computeIfAbsent(account.uid, uid -> new LinkedHashMap<>());
    }

    private static Map<String, Object> failure(String code, String message) {
        return Json.obj("success", false, "errorCode", code, "errorMessage", message,
                "responseTimestamp", System.currentTimeMillis());
    }

    private static Map<String, Object> notSignedIn() {
        return failure("NOT_LOGGED_IN", "Flight status alerts need a signed-in account");
    }

    private static Map<String, Object> answer(Map<String, Phone> phones) {
        List<Object> list = new ArrayList<>();
        phones.forEach((number, p) -> list.add(Json.obj("phoneNumber", number, "nickname", p.nickname,
                "enabled", p.enabled, "confirmed", p.code == null, "type", p.type)));
        return Json.obj("success", true, "alertPhoneNumbers", list, "responseTimestamp", System.currentTimeMillis());
    }

    private static String newCode(String number, Phone phone) {
        phone.code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        System.out.println("text message to " + number + ": flight status alerts code " + phone.code);
        return phone.code;
    }

    private Object list(Request r) {
        Map<String, Phone> phones = phonesOf(r);
        if (phones == null) {
            return notSignedIn();
        }
        synchronized (phones) {
            return answer(phones);
        }
    }

    /** A new phone (the calling code and the number, digits only), unconfirmed until its code is given back. */
    private Object add(Request r) {
        Map<String, Phone> phones = phonesOf(r);
        if (phones == null) {
            return notSignedIn();
        }
        String number = r.param("phoneNumber", "").replaceAll("[\\s()+-]", "");
        if (!number.matches("[0-9]{8,15}")) {
            return failure("INVALID_PHONE_NUMBER", "Not a phone number: " + r.param("phoneNumber"));
        }
        String type = r.param("type", "");
        if (!TYPES.contains(type)) {
            return failure("INVALID_TYPE", "Unknown notification type: " + type);
        }
        synchronized (phones) {
            if (phones.containsKey(number)) {
                return failure("PHONE_EXISTS", number + " already gets flight status texts");
            }
            Phone phone = new Phone();
            phone.nickname = r.param("nickname", null);
            phone.type = type;
            newCode(number, phone);
            phones.put(number, phone);
            return answer(phones);
        }
    }

    private Object update(Request r) {
        Map<String, Phone> phones = phonesOf(r);
        if (phones == null) {
            return notSignedIn();
        }
        String type = r.param("type", "");
        if (!TYPES.contains(type)) {
            return failure("INVALID_TYPE", "Unknown notification type: " + type);
        }
        synchronized (phones) {
            Phone phone = phones.get(r.param("phoneNumber", ""));
            if (phone == null) {
                return failure("PHONE_NOT_FOUND", "No such phone: " + r.param("phoneNumber"));
            }
            phone.nickname = r.param("nickname", null);
            phone.enabled = Boolean.parseBoolean(r.param("enabled", "false"));
            phone.type = type;
            return answer(phones);
        }
    }

    private Object resend(Request r) {
        Map<String, Phone> phones = phonesOf(r);
        if (phones == null) {
            return notSignedIn();
        }
        synchronized (phones) {
            String number = r.param("phoneNumber", "");
            Phone phone = phones.get(number);
            if (phone == null) {
                return failure("PHONE_NOT_FOUND", "No such phone: " + number);
            }
            if (phone.code == null) {
                return failure("PHONE_ALREADY_CONFIRMED", number + " is confirmed already");
            }
            newCode(number, phone);
            return answer(phones);
        }
    }

    private Object confirm(Request r) {
        Map<String, Phone> phones = phonesOf(r);
        if (phones == null) {
            return notSignedIn();
        }
        synchronized (phones) {
            String number = r.param("phoneNumber", "");
            Phone phone = phones.get(number);
            if (phone == null) {
                return failure("PHONE_NOT_FOUND", "No such phone: " + number);
            }
            if (phone.code != null && !phone.code.equals(r.param("confirmationCode", "").trim())) {
                return failure("INVALID_CODE", "The code is not correct");
            }
            phone.code = null;
            return answer(phones);
        }
    }

    private Object delete(Request r) {
        Map<String, Phone> phones = phonesOf(r);
        if (phones == null) {
            return notSignedIn();
        }
        synchronized (phones) {
            if (phones.remove(r.param("phoneNumber", "")) == null) {
                return failure("PHONE_NOT_FOUND", "No such phone: " + r.param("phoneNumber"));
            }
            return answer(phones);
        }
    }
}
