/*
 * Part of the travel service stand-in (see TravelService): the marketing link resolver
 * (/i/api/sem/redirectresolver/v1/semiRedirect), which the app's deep link parser asks what a
 * marketing link ("/semi/...") lands on. The landing page is the page the link's path names after
 * its "/semi" prefix, on the link's host, with the link's parameters; a link naming no page is
 * answered 404 SEMI_NOT_FOUND.
 * Also the flight-routes link converter (/i/api/seo/linksConvert/v1/flightRoutesToFlightSearch),
 * which the app asks what flight search a route page's link ("/flight-routes/Boston-BOS/London-LON")
 * stands for: the place segments after the routes prefix, the first the origin and the last the
 * destination, each an airport (data/airports.csv) by the code after its last hyphen, else a city
 * (data/cities.csv) by that code or by its name (hyphens read as spaces), flown from its first
 * airport; the answer is the flight search link of the two airports on the link's host, without
 * dates (the app searches the coming weekend). A link naming no two known places is answered 404
 * ROUTE_NOT_FOUND.
 */
package backend;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public final class SeoCalls implements Calls {

    private static final String PREFIX = "/semi";

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/i/api/sem/redirectresolver/v1/semiRedirect", this::resolve)
                .get("/i/api/seo/linksConvert/v1/flightRoutesToFlightSearch", this::flightRoute);
    }

    private Object flightRoute(Request r) {
        String link = r.param("flightRoutesUrl", "").trim();
        URI uri;
        try {
            uri = URI.create(link);
        } catch (IllegalArgumentException e) {
            throw Reply.fail(404, "ROUTE_NOT_FOUND", "No route in " + link);
        }
        List<String> segments = new ArrayList<>();
        for (String segment : (uri.getPath() == null ? "" : uri.getPath()).split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        Map<String, String> origin = segments.size() < 3 ? null : place(segments.get(1));
        Map<String, String> destination = segments.size() < 3 ? null : place(segments.get(segments.size() - 1));
        if (origin == null || destination == null || uri.getHost() == null) {
            throw Reply.fail(404, "ROUTE_NOT_FOUND", "No route in " + link);
        }
        return "https://" + uri.getHost() + "/flight-search/" + origin.get("code") + "-" + destination.get("code");
    }

    /** The airport a route segment names: by the code after its last hyphen, else a city's first airport by that code or the city's name. */
    private Map<String, String> place(String segment) {
        String code = segment.substring(segment.lastIndexOf('-') + 1);
        Map<String, String> airport = data.find("airports", "code", code);
        if (airport != null) {
            return airport;
        }
        Map<String, String> city = data.find("cities", "id", code);
        if (city == null) {
            city = data.find("cities", "name", segment.replace('-', ' '));
        }
        return city == null ? null : data.find("airports", "cityId", city.get("id"));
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
