/*
 * Part of the travel service stand-in (see TravelService): the messages calls.
 * - the share redirect URL: the shared page's URL on the host the app called, with the request's
 *   tracking parameters added to its query (an absolute or a relative link, as asked);
 * - the tiny URL expansion: a short link's hash looked up in short_links.csv, its page on the host
 *   the app called (unknown hashes answer success false);
 * - push impressions: a marketing push clicked or dismissed (its push id, campaign, affiliate and
 *   experiment fields), kept per session in the order they came;
 * - a marketing link's filter tags (the "tags" of a search form link, comma separated): "nonstop" or
 *   "N-stop(s)" is the results' stops filter, an airline's code or name (airlines.csv) its airlines
 *   filter, each given as the filter state property and value with its shown name; others are left out.
 */
package backend;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MessagesCalls implements Calls {

    private Data data;
    /** Each user's notifications (by session uid), oldest last. */
    private final Map<String, List<Map<String, Object>>> notifications = new ConcurrentHashMap<>();
    /** Each session's push impressions (by session uid), oldest first. */
    private final Map<String, List<Map<String, String>>> impressions = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.post("/i/api/hermes/v1/generateRedirectUrl", this::shareRedirectUrl)
                .get("/a/api/urlshortener/getFullUrl", this::fullUrl)
                .get("/i/api/account/notifications/v1/", this::notifications)
                .post("/i/api/account/notifications/v1/markAsRead", this::markAsRead)
                .post("/i/api/account/notifications/v1/delete", this::deleteNotifications)
                .post("/a/api/impression/push", r -> impression(r, "click"))
                .post("/a/api/impression/push/dismiss", r -> impression(r, "dismiss"))
                .get("/i/api/sem/tags/v1/filterTags", this::filterTags);
    }

    private List<Map<String, Object>> notificationsOf(Request r) {
        return notifications.computeIfAbsent(r.requireSession().uid(), uid -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, String> row : data.rows("account_notifications")) {
                String created = Instant.now().minusSeconds(60L * Long.parseLong(row.get("minutesAgo"))).toString();
                Map<String, Object> notification = Json.obj("id", row.get("id"), "notificationType", row.get("type"),
                        "localizedTypeTitle", row.get("typeTitle"), "localizedTitle", row.get("title"),
                        "localizedContent", row.get("content"), "isRead", false, "createdOn", created,
                        "tapAction", Json.obj("actionType", "OPEN_LINK",
                                "link", Json.obj("url", Json.obj("url", row.get("path"), "urlType", "relative"))));
                if (!row.get("color").isEmpty()) {
                    notification.put("typeTitleTextColor", row.get("color"));
                }
                list.add(notification);
            }
            return list;
        });
    }

    private Object notifications(Request r) {
        List<Map<String, Object>> list = notificationsOf(r);
        synchronized (list) {
            return Json.obj("notifications", new ArrayList<>(list));
        }
    }

    private Object impression(Request r, String kind) {
        Map<String, String> impression = new TreeMap<>(r.form());
        impression.put("kind", kind);
        impressions.computeIfAbsent(r.requireSession().uid(), uid -> Collections.synchronizedList(new ArrayList<>()))
                .add(impression);
        return Reply.empty(204);
    }

    private Object markAsRead(Request r) {
        List<String> ids = identifiers(r);
        List<Map<String, Object>> list = notificationsOf(r);
        synchronized (list) {
            list.stream().filter(n -> ids.isEmpty() || ids.contains(n.get("id"))).forEach(n -> n.put("isRead", true));
        }
        return Reply.empty(204);
    }

    private Object deleteNotifications(Request r) {
        List<String> ids = identifiers(r);
        List<Map<String, Object>> list = notificationsOf(r);
        synchronized (list) {
            list.removeIf(n -> ids.isEmpty() || ids.contains(n.get("id")));
        }
        return Reply.empty(204);
    }

    /** The request's "identifiers"; empty means every notification. */
    private static List<String> identifiers(Request r) {
        if (!(r.json() instanceof Map<?, ?> body) || !(body.get("identifiers") instanceof List<?> ids)) {
            throw Reply.fail(400, "INVALID_REQUEST", "identifiers are required");
        }
        List<String> list = new ArrayList<>();
        ids.forEach(id -> list.add(String.valueOf(id)));
        return list;
    }

    private Object fullUrl(Request r) {
        String hash = r.param("urlHash", "");
        for (Map<String, String> link : data.rows("short_links")) {
            if (link.get("hash").equals(hash)) {
                return Json.obj("success", true, "fullUrl", r.origin() + link.get("path"));
            }
        }
        return Json.obj("success", false, "fullUrl", "");
    }

    private Object shareRedirectUrl(Request r) {
        if (!(r.json() instanceof Map<?, ?> body) || !(body.get("url") instanceof String url) || url.isBlank()) {
            throw Reply.fail(400, "INVALID_REQUEST", "A url to share is required");
        }
        URI shared = URI.create(url.trim());
        StringBuilder link = new StringBuilder(shared.getRawPath() == null || shared.getRawPath().isEmpty() ? "/" : shared.getRawPath());
        String query = shared.getRawQuery();
        if (body.get("trackingParameters") instanceof Map<?, ?> tracking) {
            for (Map.Entry<?, ?> e : tracking.entrySet()) {
                String pair = encode(String.valueOf(e.getKey())) + "=" + encode(String.valueOf(e.getValue()));
                query = query == null || query.isEmpty() ? pair : query + "&" + pair;
            }
        }
        if (query != null && !query.isEmpty()) {
            link.append('?').append(query);
        }
        boolean absolute = !Boolean.FALSE.equals(body.get("absoluteUrl"));
        String redirect = absolute ? r.origin() + link : link.toString();
        return Json.obj("redirectUrl", Json.obj("url", redirect, "urlType", absolute ? "absolute" : "relative"));
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private Object filterTags(Request r) {
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String tag : r.param("tags", "").split(",")) {
            String t = tag.trim().toLowerCase(Locale.ROOT);
            Matcher stops = Pattern.compile("(\\d+)-stops?").matcher(t);
            if (t.equals("nonstop") || stops.matches()) {
                int count = t.equals("nonstop") ? 0 : Integer.parseInt(stops.group(1));
                String name = count == 0 ? "Nonstop" : count + (count == 1 ? " stop" : " stops");
                tags.add(Json.obj("property", "stops", "value", String.valueOf(count), "filterName", name));
                continue;
            }
            for (Map<String, String> airline : data.rows("airlines")) {
                if (!t.isEmpty() && (airline.get("code").equalsIgnoreCase(t) || airline.get("name").equalsIgnoreCase(t))) {
                    tags.add(Json.obj("property", "airlines", "value", airline.get("code"), "filterName", airline.get("name")));
                    break;
                }
            }
        }
        return tags;
    }
}
