/*
 * Part of the travel service stand-in (see TravelService): the marketing link resolver
 * (/i/api/sem/redirectresolver/v1/semiRedirect), which the app's deep link parser asks what a
 * marketing link ("/semi/...") lands on. The landing page is the page the link's path names after
 * its "/semi" prefix, on the link's host, with the link's parameters; a link naming no page is
 * answered 404 SEMI_NOT_FOUND.
 */
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;

public final class SeoCalls implements Calls {

    private static final String PREFIX = "/semi";

    @Override
    public void register(Routes routes, Data data) {
        routes.get("/i/api/sem/redirectresolver/v1/semiRedirect", this::resolve);
    }

    private Object resolve(Request r) {
        String host = r.param("host", "").trim();
        String path = r.param("path", "").trim();
        String page = path.startsWith(PREFIX) ? path.substring(PREFIX.length()).replaceAll("^/+|/+$", "") : "";
        if (host.isEmpty() || page.isEmpty()) {
            throw Reply.fail(404, "SEMI_NOT_FOUND", "No landing page for " + host + path);
        }
        StringJoiner query = new StringJoiner("&", "?", "").setEmptyValue("");
        for (Map.Entry<String, String> field : r.query().entrySet()) {
            if (!field.getKey().equals("host") && !field.getKey().equals("path")) {
                query.add(encode(field.getKey()) + "=" + encode(field.getValue()));
            }
        }
        return Json.obj("landingPageUrl", "https://" + host + "/" + page + query);
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
