/*
 * Part of the travel service stand-in (see TravelService): an answer with its status, type, body
 * and headers. A handler may also throw Reply.fail(...) to answer at once.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public record Reply(int status, String contentType, String body, Map<String, String> headers) {

    public static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(value), new LinkedHashMap<>());
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text, new LinkedHashMap<>());
    }

    /** A zip archive; the bytes ride in the body one char each (see Routes). */
    public static Reply zip(int status, byte[] bytes) {
        return new Reply(status, "application/zip", new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1), new LinkedHashMap<>());
    }

    /** An HTML page headed by its title (escaped here); the body's lines are HTML, their values escaped by the caller. */
    public static Reply page(int status, String title, String... body) {
        return new Reply(status, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + String.join("", body) + "</body></html>", new LinkedHashMap<>());
    }

    /** The text, safe to put in an HTML page. */
    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** No body, as for a call the app reads as a Completable. */
    public static Reply empty(int status) {
        return new Reply(status, "text/plain", "", new LinkedHashMap<>());
    }

    /** The error shape the app reads from the service (url, errors[code, description], errorCode). */
    public static Reply error(int status, String code, String description) {
        return json(status, Json.obj("url", "", "errorCode", code,
                "errors", List.of(Json.obj("code", code, "description", description))));
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public static Failure fail(int status, String code, String description) {
        return new Failure(error(status, code, description));
    }

    /** Thrown by a handler to answer with an error at once. */
    public static final class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            super(reply.body(), null, false, false);
            this.reply = reply;
        }
    }
}
