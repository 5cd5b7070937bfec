/*
 * Part of the travel service stand-in (see TravelService): the search performance marks that a
 * search's results screen sends as the search reaches its phases (/i/api/search/perf/v1/mark, a
 * list of metrics, each with its search id, phase (metricType), action, mark id and timestamp, and
 * what the results held then). Each mark is kept in memory under its search id; a request without
 * metrics, or a metric without those fields, is refused. The answer has no body.
 */
package backend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SearchPerformanceCalls implements Calls {

    private static final List<String> REQUIRED = List.of("searchId", "metricType", "action", "id", "timestamp");

    /** The marks of each search, by search id, in the order they came. */
    private static final Map<String, List<Map<?, ?>>> MARKS = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes, Data data) {
        routes.post("/i/api/search/perf/v1/mark", this::mark);
    }

    private Object mark(Request r) {
        if (!(r.json() instanceof Map<?, ?> body) || !(body.get("metrics") instanceof List<?> metrics) || metrics.isEmpty()) {
            throw Reply.fail(400, "MISSING_METRICS", "A mark needs its metrics");
        }
        for (Object metric : metrics) {
            if (!(metric instanceof Map<?, ?> m) || REQUIRED.stream().anyMatch(field -> m.get(field) == null)) {
                throw Reply.fail(400, "INVALID_METRIC", "A metric needs " + String.join(", ", REQUIRED));
            }
        }
        for (Object metric : metrics) {
            Map<?, ?> m = (Map<?, ?>) metric;
            MARKS.computeIfAbsent(String.valueOf(m.get("searchId")), id -> new CopyOnWriteArrayList<>()).add(m);
        }
        return Reply.empty(200);
    }
}
