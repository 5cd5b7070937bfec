/*
 * Part of the travel service stand-in (see TravelService): the calls the app makes as it starts.
 * - server lists: environments, the brand's servers (one a country of countries.csv, all on this
 *   service's own address) and the geo-IP country (this machine's);
 * - the server config of the selected server;
 * - the device session: anonymous or token login, session info, session update;
 * - server features (features.csv, switched per session), also sent as the session's config
 *   overrides;
 * - the user profile of the signed-in account;
 * - the device's push token registration (kept with its session);
 * - the provider styling scripts (provider_styling.csv): the map of provider code to script URL,
 *   and each script, which colours the provider page's header;
 * - the session recording lease.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StartCalls implements Calls {

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/i/api/environment/v1/environments", this::environments)
                .get("/i/api/environment/v1/brands", this::servers)
                .get("/i/api/device/v1/location", this::geoIp)
                .get("/a/api/staticdata/serverConfigData", this::serverConfig)
                .post("/a/api/device/session", this::login)
                .get("/a/api/device/sessionInfo", this::sessionInfo)
                .post("/a/api/session/update", this::updateSession)
                .get("/a/api/features/V1/all", this::features)
                .post("/a/api/features/V1/add", r -> switchFeature(r, true))
                .post("/a/api/features/V1/delete", r -> switchFeature(r, false))
                .get("/i/api/account/profile/v1", this::profile)
                .post("/a/api/device/updatepushtoken", this::registerPushToken)
                .post("/i/api/device/pushtoken/v1/updateToken", this::registerPushTokenV2)
                .get("/i/api/stylingScriptUrls/v1", this::stylingScriptUrls)
                .get("/i/api/stylingScript/v1/{provider}", this::stylingScript)
                .get("/i/api/fullstory/v1/lease", this::recordingLease);
    }

    /** This service is the one environment there is; its host is the one the app called. */
    private Object environments(Request r) {
        return Json.obj("environments", List.of(Json.obj("name", "local", "displayName", "This machine",
                "defaultHost", r.host())));
    }

    /** The brand's personal servers, one a country, on the host the app called. */
    private Object servers(Request r) {
        String environment = r.param("environment");
        if (environment != null && !environment.isEmpty() && !environment.equals("local")) {
            throw Reply.fail(404, "UNKNOWN_ENVIRONMENT", "No environment " + environment);
        }
        String brand = r.param("parentBrand", "");
        List<Object> servers = new ArrayList<>();
        for (Map<String, String> country : data.rows("countries")) {
            servers.add(Json.obj("name", brand, "cc", country.get("code"), "lc", country.get("language"),
                    "hostName", r.host(), "enterprise", false, "business", false));
        }
        return Json.obj("servers", servers);
    }

    private Object geoIp(Request r) {
        String country = machineCountry();
        return Json.obj("bestMatchLocale", country,
                "fallbackLocale", data.rows("countries").isEmpty() ? null : data.rows("countries").get(0).get("code"),
                "localeMatchingSupported", data.find("countries", "code", country) != null);
    }

    /** The config of the server: calling codes of every country, the SMS default and EEA flag of the caller's. */
    private Object serverConfig(Request r) {
        String country = callerCountry(r);
        Map<String, String> own = data.find("countries", "code", country);
        List<Object> callingCodes = new ArrayList<>();
        for (Map<String, String> c : data.rows("countries")) {
            callingCodes.add(Json.obj("countryName", c.get("name"), "countryCode", c.get("code"),
                    "callingCode", "+" + c.get("callingCode"),
                    "isSmsDefault", c.get("code").equalsIgnoreCase(country) && Data.flag(c, "smsDefault")));
        }
        String domain = r.host().replaceFirst(":\\d+$", "");
        return Json.obj("countryCallingCodes", callingCodes,
                "cdnHost", r.host(),
                "tripsEmailAddress", "trips@" + domain,
                "eeacountry", own != null && Data.flag(own, "eea"));
    }

    /**
     * Anonymous login, or token login when the form carries the token of an account; a caller that
     * still sends its session cookie keeps the features it switched there.
     */
    private Object login(Request r) {
        String token = r.param("authToken");
        Sessions.Session session = Sessions.open(r.param("udid"), token);
        if (token != null && session.account == null) {
            throw Reply.fail(401, "INVALID_AUTH_TOKEN", "Unknown login token");
        }
        session.device.putAll(r.form());
        Sessions.Session previous = r.session();
        if (previous != null) {
            session.featuresOn.addAll(previous.featuresOn);
            session.featuresOff.addAll(previous.featuresOff);
        }
        return Reply.json(200, sessionJson(session)).header("Set-Cookie", Sessions.COOKIE + "=" + session.id + "; Path=/");
    }

    private Object sessionInfo(Request r) {
        Sessions.Session session = r.requireSession();
        Map<String, Object> info = sessionJson(session);
        info.keySet().retainAll(List.of("experiments", "geoIPSettings", "configOverrides", "analyticsSettings",
                "loggedIn", "authenticated"));
        return info;
    }

    /** Keeps the passed-through values with the session and answers the session. */
    private Object updateSession(Request r) {
        Sessions.Session session = r.requireSession();
        session.device.putAll(r.form());
        return sessionJson(session);
    }

    /**
     * The session recording lease: the caller's user id, and for a signed-in caller an id that
     * stands for the account without being its uid. This service assigns no experiments or channel.
     */
    private Object recordingLease(Request r) {
        Sessions.Session session = r.requireSession();
        Sessions.Account account = session.account;
        return Json.obj("uniqueId", session.uid(),
                "obfuscatedUserId", account == null ? null : Integer.toHexString(("lease:" + account.uid).hashCode()));
    }

    private Map<String, Object> sessionJson(Sessions.Session session) {
        String locale = session.device.getOrDefault("locale", "");
        String country = countryOf(locale);
        Sessions.Account account = session.account;
        return Json.obj("token", account == null ? null : account.token,
                "sid", session.id,
                "uid", session.uid(),
                "loggedIn", account != null,
                "authenticated", account != null,
                "geoIPSettings", Json.obj("bestMatchLocale", country,
                        "isLocaleMatchingSupported", data.find("countries", "code", country) != null,
                        "locale", locale),
                "experiments", List.of(),
                "configOverrides", featureValues(session),
                "emailAddress", account == null ? null : account.email,
                "analyticsSettings", Json.obj("isFirebaseEnabled", false));
    }

    /** Every feature and its description; with active=true only those switched on for the caller. */
    private Object features(Request r) {
        Sessions.Session session = r.requireSession();
        boolean activeOnly = Boolean.parseBoolean(r.param("active", "false"));
        Map<String, Object> values = featureValues(session);
        Map<String, Object> features = new LinkedHashMap<>();
        for (Map<String, String> f : data.rows("features")) {
            if (!activeOnly || Boolean.TRUE.equals(values.get(f.get("name")))) {
                features.put(f.get("name"), f.get("description"));
            }
        }
        return features;
    }

    private Object switchFeature(Request r, boolean on) {
        Sessions.Session session = r.requireSession();
        String name = r.param("list");
        if (name == null || data.find("features", "name", name) == null) {
            throw Reply.fail(400, "UNKNOWN_FEATURE", "No feature " + name);
        }
        (on ? session.featuresOn : session.featuresOff).add(name);
        (on ? session.featuresOff : session.featuresOn).remove(name);
        return Reply.empty(200);
    }

    /** features.csv values (true, false, a number or text) with the session's switches applied. */
    private Map<String, Object> featureValues(Sessions.Session session) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map<String, String> f : data.rows("features")) {
            String name = f.get("name");
            String value = f.get("value");
            Object typed = value.equals("true") || value.equals("false") ? (Object) Boolean.valueOf(value)
                    : value.matches("-?\\d+") ? (Object) Long.valueOf(value) : value;
            if (session.featuresOn.contains(name)) {
                typed = true;
            } else if (session.featuresOff.contains(name)) {
                typed = false;
            }
            values.put(name, typed);
        }
        return values;
    }

    /** The signed-in account's profile; 401 for a device that is not signed in. */
    private Object profile(Request r) {
        Sessions.Session session = r.requireSession();
        Sessions.Account account = session.account;
        if (account == null) {
            throw Reply.fail(401, "NOT_SIGNED_IN", "Sign in to see the profile");
        }
        Map<String, Object> profile = Json.obj("emailLogin", account.email, "accountName", account.email,
                "emailSite", account.email, "isBusinessMode", false, "socialConnections", List.of());
        profile.putAll(account.profile);
        return profile;
    }

    /** Form registration: keeps the token with the session and answers what it registered. */
    private Object registerPushToken(Request r) {
        Sessions.Session session = r.requireSession();
        String token = r.param("pushToken");
        if (token == null || r.param("udid") == null) {
            throw Reply.fail(400, "MISSING_FIELD", "udid and pushToken are required");
        }
        session.device.put("pushToken", token);
        return Json.obj("udid", r.param("udid"), "pushToken", token, "deviceType", r.param("deviceType", ""));
    }

    /** JSON registration; the app reads no body. */
    private Object registerPushTokenV2(Request r) {
        Sessions.Session session = r.requireSession();
        if (!(r.json() instanceof Map<?, ?> body) || body.get("udid") == null) {
            throw Reply.fail(400, "MISSING_FIELD", "udid is required");
        }
        body.forEach((name, value) -> {
            if (value != null) {
                session.device.put(String.valueOf(name), String.valueOf(value));
            }
        });
        return Reply.empty(200);
    }

    /** The country of the device's locale (en_US gives US), else this machine's. */
    private String callerCountry(Request r) {
        Sessions.Session session = r.session();
        String country = session == null ? "" : countryOf(session.device.getOrDefault("locale", ""));
        return country.isEmpty() ? machineCountry() : country;
    }

    private static String countryOf(String locale) {
        String[] parts = locale.split("[_-]");
        return parts.length > 1 ? parts[1].toUpperCase(Locale.ROOT) : "";
    }

    /** Where a geo-IP lookup of this machine's own address places it: its locale's country. */
    private String machineCountry() {
        String country = Locale.getDefault().getCountry();
        if (data.find("countries", "code", country) == null && !data.rows("countries").isEmpty()) {
            country = data.rows("countries").get(0).get("code");
        }
        return country;
    }

    /** Each styled provider's script, on this service. */
    private Object stylingScriptUrls(Request r) {
        Map<String, Object> scripts = new LinkedHashMap<>();
        for (Map<String, String> row : data.rows("provider_styling")) {
            scripts.put(row.get("provider"), r.origin() + "/i/api/stylingScript/v1/" + row.get("provider"));
        }
        return Json.obj("stylingScriptMap", scripts);
    }

    private Object stylingScript(Request r) {
        Map<String, String> row = data.find("provider_styling", "provider", r.param("provider"));
        if (row == null) {
            throw Reply.fail(404, "UNKNOWN_PROVIDER", "No styling for " + r.param("provider"));
        }
        return Reply.text(200, "(function(){var h=document.querySelector('header');if(h){h.style.backgroundColor='"
                + row.get("headerColor") + "';}})();");
    }
}
