/*
 * Part of the travel service stand-in (see TravelService): the feedback form (`/s/feedback`, a
 * multipart form). A feedback needs its text and a sender address; it is kept in memory and printed
 * on the stand-in's output, with the flights the sender tracks. Nothing is mailed.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FeedbackCalls implements Calls {

    private final List<Map<String, String>> received = new ArrayList<>();

    @Override
    public void register(Routes routes, Data data) {
        routes.post("/s/feedback", this::feedback);
    }

    private Object feedback(Request r) {
        Map<String, String> form = r.form();
        String email = form.getOrDefault("username", "").trim();
        String body = form.getOrDefault("body", "").trim();
        if (body.isEmpty()) {
            throw Reply.fail(400, "MISSING_BODY", "The feedback has no text");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw Reply.fail(400, "INVALID_EMAIL", "Enter a valid email address.");
        }
        synchronized (received) {
            received.add(Map.copyOf(form));
        }
        String tracked = form.getOrDefault("trackedFlights", "");
        System.out.println("feedback from " + email + " (" + form.getOrDefault("realname", "") + "): " + body
                + (tracked.isEmpty() ? "" : " [tracked flights " + tracked + "]")
                + ("true".equals(form.get("consent")) ? " [consent given]" : ""));
        return "received";
    }
}
