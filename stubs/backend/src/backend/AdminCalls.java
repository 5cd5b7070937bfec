/*
 * Part of the travel service stand-in (see TravelService): the admin screens' calls, experiments.
 * - the session's experiments (experiments.csv, each on or off for the session), assigning them by
 *   a comma-separated list of names (replacing the session's set, or adding to it with merge=true);
 *   an experiment that is on switches on the features it names (its features column, names split
 *   at '|'), and the answer carries the features' values as config overrides;
 * - the client experiment pools (the rows with a pool), with their targeting, weight and control;
 * - the report that a treatment was seen, kept with the session;
 * - the admin cookies screen's meta and debug cookies (meta_debug_cookies.csv, each session starting
 *   from its values and keeping the ones it sets; an empty value goes back to the table's, a
 *   read-only cookie or an unknown one is refused).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdminCalls implements Calls {

    private static final String ASSIGNED = "admin.experiments";
    private static final String SEEN = "admin.treatmentsSeen";
    private static final String META_DEBUG_COOKIES = "admin.metaDebugCookies";

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/a/api/experiments", this::experiments)
                .post("/a/api/experiments/assign", this::assign)
                .get("/a/api/experiments/client", this::clientExperiments)
                .post("/vs/android/{xp}", this::treatmentSeen)
                .get("/i/api/cookies/v1/listMetaDebugCookies", this::metaDebugCookies)
                .post("/i/api/cookies/v1/setMetaDebugCookie/{type}/{name}", this::setMetaDebugCookie);
    }

    private Object experiments(Request r) {
        return experimentsJson(r.requireSession());
    }

    /** Unknown names are refused; an empty list clears the session's experiments. */
    private Object assign(Request r) {
        Sessions.Session session = r.requireSession();
        Set<String> names = new LinkedHashSet<>();
        for (String name : r.param("experiments", "").split(",")) {
            String trimmed = name.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            if (data.find("experiments", "name", trimmed) == null) {
                throw Reply.fail(400, "UNKNOWN_EXPERIMENT", "No experiment " + trimmed);
            }
            names.add(trimmed);
        }
        Set<String> assigned = assigned(session);
        Set<String> before = new LinkedHashSet<>(assigned);
        if (!Boolean.parseBoolean(r.param("merge", "false"))) {
            assigned.clear();
        }
        assigned.addAll(names);
        for (String name : before) {
            if (!assigned.contains(name)) {
                switchFeatures(session, name, false);
            }
        }
        for (String name : assigned) {
            switchFeatures(session, name, true);
        }
        return experimentsJson(session);
    }

    private Object clientExperiments(Request r) {
        r.requireSession();
        Map<String, List<Object>> pools = new LinkedHashMap<>();
        for (Map<String, String> xp : data.rows("experiments")) {
            String pool = xp.get("pool");
            if (pool == null || pool.isEmpty()) {
                continue;
            }
            double weight = Data.number(xp, "weight");
            pools.computeIfAbsent(pool, p -> new ArrayList<>()).add(Json.obj("name", xp.get("name"),
                    "targeting", xp.get("targeting"), "weight", weight, "control", 1.0 - weight));
        }
        List<Object> poolList = new ArrayList<>();
        pools.forEach((name, experiments) -> poolList.add(Json.obj("name", name, "experiments", experiments)));
        return Json.obj("pools", poolList, "versionId", "v" + Integer.toHexString(poolList.toString().hashCode()));
    }

    /** "/vs/android/xp-NAME?action=vs": the treatment NAME was shown to this session. */
    private Object treatmentSeen(Request r) {
        Sessions.Session session = r.requireSession();
        String path = r.pathParams().get("xp");
        if (!path.startsWith("xp-") || !"vs".equals(r.param("action"))) {
            throw Reply.fail(404, "NOT_FOUND", r.path());
        }
        @SuppressWarnings("unchecked")
        Set<String> seen = (Set<String>) session.items.computeIfAbsent(SEEN, k -> new LinkedHashSet<String>());
        seen.add(path.substring("xp-".length()));
        return Reply.empty(200);
    }

    @SuppressWarnings("unchecked")
    private static Set<String> assigned(Sessions.Session session) {
        return (Set<String>) session.items.computeIfAbsent(ASSIGNED, k -> new LinkedHashSet<String>());
    }

    private void switchFeatures(Sessions.Session session, String experiment, boolean on) {
        String features = data.find("experiments", "name", experiment).get("features");
        for (String feature : features == null ? new String[0] : features.split("\\|")) {
            if (feature.isEmpty()) {
                continue;
            }
            (on ? session.featuresOn : session.featuresOff).add(feature);
            (on ? session.featuresOff : session.featuresOn).remove(feature);
        }
    }

    /** Every experiment of the session's list (the rows without a pool), and the feature values. */
    private Map<String, Object> experimentsJson(Sessions.Session session) {
        Set<String> assigned = assigned(session);
        List<Object> experiments = new ArrayList<>();
        for (Map<String, String> xp : data.rows("experiments")) {
            if (xp.get("pool") != null && !xp.get("pool").isEmpty()) {
                continue;
            }
            boolean on = assigned.contains(xp.get("name"));
            experiments.add(Json.obj("name", xp.get("name"), "description", xp.get("description"),
                    "experimentId", xp.get("experimentId"),
                    "groupName", on ? xp.get("name") : xp.get("control"),
                    "control", xp.get("control"), "isExperimentOn", on, "isBroken", false));
        }
        Map<String, Object> overrides = new LinkedHashMap<>();
        for (Map<String, String> f : data.rows("features")) {
            String name = f.get("name");
            overrides.put(name, session.featuresOn.contains(name) || (!session.featuresOff.contains(name)
                    && "true".equals(f.get("value"))));
        }
        return Json.obj("experiments", experiments, "configOverrides", overrides);
    }

    private Object metaDebugCookies(Request r) {
        Map<String, String> values = metaDebugValues(r.requireSession());
        List<Object> cookies = new ArrayList<>();
        for (Map<String, String> c : data.rows("meta_debug_cookies")) {
            String key = c.get("type") + "/" + c.get("name");
            cookies.add(Json.obj("type", c.get("type"), "name", c.get("name"),
                    "value", values.getOrDefault(key, c.get("value")),
                    "secure", Boolean.parseBoolean(c.get("secure")), "readOnly", Boolean.parseBoolean(c.get("readOnly"))));
        }
        return Json.obj("cookies", cookies);
    }

    private Object setMetaDebugCookie(Request r) {
        Map<String, String> values = metaDebugValues(r.requireSession());
        String type = r.pathParams().get("type");
        String name = r.pathParams().get("name");
        Map<String, String> cookie = null;
        for (Map<String, String> c : data.rows("meta_debug_cookies")) {
            if (c.get("type").equals(type) && c.get("name").equals(name)) {
                cookie = c;
            }
        }
        if (cookie == null) {
            throw Reply.fail(404, "UNKNOWN_COOKIE", "No " + type + " cookie " + name);
        }
        if (Boolean.parseBoolean(cookie.get("readOnly"))) {
            throw Reply.fail(400, "READ_ONLY_COOKIE", "The " + type + " cookie " + name + " is read-only");
        }
        Object value = ((Map<?, ?>) r.json()).get("value");
        if (value == null || value.toString().isEmpty()) {
            values.remove(type + "/" + name);
        } else {
            values.put(type + "/" + name, value.toString());
        }
        return Reply.empty(200);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> metaDebugValues(Sessions.Session session) {
        return (Map<String, String>) session.items.computeIfAbsent(META_DEBUG_COOKIES, k -> new LinkedHashMap<String, String>());
    }
}
