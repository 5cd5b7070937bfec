/*
 * Part of the travel service stand-in (see TravelService): the messages calls.
 * - the share redirect URL: the shared page's URL on the host the app called, with the request's
 *   tracking parameters added to its query (an absolute or a relative link, as asked);
 * - the tiny URL expansion: a short link's hash looked up in short_links.csv, its page on the host
 *   the app called (unknown hashes answer success false).
 */
package backend;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class MessagesCalls implements Calls {

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.post("/i/api/hermes/v1/generateRedirectUrl", this::shareRedirectUrl)
                .get("/a/api/urlshortener/getFullUrl", this::fullUrl);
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
}
