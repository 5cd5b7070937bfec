/*
 * Part of the travel service stand-in (see TravelService): reports on a trip event that the service
 * read from a booking email (/a/api/trips/v3/events/accuracy and /a/api/trips/v3/events/feedback,
 * which the app's report inaccuracy screen and the event details' "is this right?" prompt send).
 * A report names its event and trip (an event said to be in the wrong trip names the trip it was
 * moved to and the one it came from), and feedback carries its text; each report is kept in memory
 * with the caller's session and printed on the stand-in's output. The answer's body is not read.
 */
package backend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InaccuracyCalls implements Calls {

    /** The reports of each user, by user id. */
    private static final Map<String, List<Map<String, Object>>> REPORTS = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes, Data data) {
        routes.post("/a/api/trips/v3/events/accuracy", this::accuracy)
                .post("/a/api/trips/v3/events/feedback", this::feedback);
    }

    private Object accuracy(Request r) {
        Sessions.Session session = r.requireSession();
        Map<String, Object> body = body(r);
        int eventId = eventId(body);
        boolean accurate = Boolean.TRUE.equals(body.get("accurate"));
        String newTripId = text(body.get("newTripId"));
        String oldTripId = text(body.get("oldTripId"));
        if (!accurate && (newTripId.isEmpty() || oldTripId.isEmpty())) {
            throw Reply.fail(400, "MISSING_TRIP", "An event in the wrong trip names the trip it was moved from and to");
        }
        keep(session, body);
        System.out.println("trip event " + eventId + (accurate ? " read right"
                : " was in the wrong trip: moved from " + oldTripId + " to " + newTripId));
        return Json.obj("success", true, "tripEventId", eventId);
    }

    private Object feedback(Request r) {
        Sessions.Session session = r.requireSession();
        Map<String, Object> body = body(r);
        int eventId = eventId(body);
        String tripId = text(body.get("tripId"));
        String newTripId = text(body.get("newTripId"));
        String feedback = text(body.get("feedback"));
        if (tripId.isEmpty()) {
            throw Reply.fail(400, "MISSING_TRIP", "A report names the event's trip");
        }
        if (feedback.isEmpty()) {
            throw Reply.fail(400, "MISSING_FEEDBACK", "The report has no text");
        }
        keep(session, body);
        System.out.println("trip event " + eventId + " of trip " + tripId + " reported"
                + (newTripId.isEmpty() ? "" : " (moved to " + newTripId + ")") + ": " + feedback);
        return Json.obj("success", true, "tripEventId", eventId);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Request r) {
        if (!(r.json() instanceof Map<?, ?> body)) {
            throw Reply.fail(400, "BAD_REQUEST", "A report is a JSON object");
        }
        return (Map<String, Object>) body;
    }

    /** The reported event's id; the service's event ids start at 1. */
    private static int eventId(Map<String, Object> body) {
        int id = body.get("tripEventId") instanceof Number n ? n.intValue() : 0;
        if (id < 1) {
            throw Reply.fail(400, "EVENT_NOT_FOUND", "No trip event " + body.get("tripEventId"));
        }
        return id;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static void keep(Sessions.Session session, Map<String, Object> report) {
        REPORTS.computeIfAbsent(session.uid(), uid -> new CopyOnWriteArrayList<>()).add(report);
    }
}
