/*
 * Part of the travel service stand-in (see TravelService): the messages calls.
 * - the share redirect URL: the shared page's URL on the host the app called, with the request's
 *   tracking parameters added to its query (an absolute or a relative link, as asked).
 */
package backend;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class MessagesCalls implements Calls {

    @Override
    public void register(Routes routes, Data data) {
        routes.post("/i/api/hermes/v1/generateRedirectUrl", this::shareRedirectUrl);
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
