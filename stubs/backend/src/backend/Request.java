/*
 * Part of the travel service stand-in (see TravelService): one request as the handlers read it:
 * method, path, path parameters, query and form fields, the JSON body, cookies and headers, the host
 * it was sent to, and the caller's session (see Sessions).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {

    private final HttpExchange exchange;
    private final byte[] raw;
    private final String body;
    private final Map<String, String> pathParams = new LinkedHashMap<>();
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final Map<String, String> cookies = new LinkedHashMap<>();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.raw = exchange.getRequestBody().readAllBytes();
        this.body = new String(raw, StandardCharsets.UTF_8);
        this.query = fields(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        this.form = type != null && type.startsWith("application/x-www-form-urlencoded") ? fields(body)
                : type != null && type.startsWith("multipart/form-data") ? parts(body, type) : Map.of();
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    Map<String, String> pathParams() {
        return pathParams;
    }

    /** A path parameter, else a query field, else a form field; null when none has the name. */
    public String param(String name) {
        String value = pathParams.get(name);
        if (value == null) {
            value = query.get(name);
        }
        return value != null ? value : form.get(name);
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public Map<String, String> query() {
        return query;
    }

    /** The query as sent, for a parameter that is repeated (query() keeps its last value). */
    public String rawQuery() {
        return exchange.getRequestURI().getRawQuery();
    }

    public Map<String, String> form() {
        return form;
    }

    public String body() {
        return body;
    }

    /** The body read as JSON (maps, lists, strings, numbers, booleans); an empty map for no body. */
    public Object json() {
        return body.isBlank() ? new LinkedHashMap<String, Object>() : Json.parse(body);
    }

    /** The bytes of the multipart body's part [name] as sent (a file's); null when it has none. */
    public byte[] part(String name) {
        String type = header("Content-Type");
        String value = type != null && type.startsWith("multipart/form-data")
                ? parts(new String(raw, StandardCharsets.ISO_8859_1), type).get(name) : null;
        return value == null ? null : value.getBytes(StandardCharsets.ISO_8859_1);
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The host and port the request was sent to, as the app addressed this service. */
    public String host() {
        String host = header("Host");
        return host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort();
    }

    /** The scheme and host of this service as the app reached it, e.g. https://127.0.0.1:8765. */
    public String origin() {
        return (exchange instanceof com.sun.net.httpserver.HttpsExchange ? "https" : "http") + "://" + host();
    }

    /** The caller's session, from its session cookie; null when it has none or an unknown one. */
    public Sessions.Session session() {
        return Sessions.find(cookie(Sessions.COOKIE));
    }

    /** The caller's session, or an INVALID_SESSION answer (401), which makes the app log in again. */
    public Sessions.Session requireSession() {
        Sessions.Session session = session();
        if (session == null) {
            throw Reply.fail(401, "INVALID_SESSION", "No session; log in first");
        }
        return session;
    }

    /** The fields of a multipart form body, by the name each part gives. */
    private static Map<String, String> parts(String body, String type) {
        Map<String, String> fields = new LinkedHashMap<>();
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int blank = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (blank < 0 || !name.find() || name.start() > blank) {
                continue;
            }
            String value = part.substring(blank + 4);
            value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
            // A part the app's JSON converter wrote holds a JSON value: a text is read unquoted.
            if (part.substring(0, blank).toLowerCase(java.util.Locale.ROOT).contains("application/json")) {
                Object parsed = Json.parse(value);
                value = parsed == null ? "" : String.valueOf(parsed);
            }
            fields.put(name.group(1), value);
        }
        return fields;
    }

    private static Map<String, String> fields(String raw) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return fields;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
