/*
 * Part of the travel service stand-in (see TravelService): the app's metrics.
 * - one recorded metric (/i/api/metrics/v1/{metricType}, type "count"): its name, dimensions and
 *   value; counts add up in memory per metric name and dimensions. A record without a metric name
 *   or value, or of another type, is refused.
 */
package backend;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class MetricsCalls implements Calls {

    /** Summed counts by metric name and its dimensions. */
    private static final Map<String, Long> COUNTS = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes, Data data) {
        routes.post("/i/api/metrics/v1/{metricType}", this::record);
    }

    private Object record(Request r) {
        if (!"count".equals(r.param("metricType"))) {
            throw Reply.fail(400, "UNKNOWN_METRIC_TYPE", "No metric type " + r.param("metricType"));
        }
        if (!(r.json() instanceof Map<?, ?> body) || !(body.get("metric") instanceof String metric) || metric.isEmpty()
                || !(body.get("metricValue") instanceof Number value)) {
            throw Reply.fail(400, "MISSING_METRIC", "A metric needs its name and value");
        }
        Map<String, Object> dimensions = new TreeMap<>();
        if (body.get("dimensions") instanceof Map<?, ?> given) {
            given.forEach((k, v) -> dimensions.put(String.valueOf(k), v));
        }
        String key = metric + dimensions;
        return Json.obj("metric", metric, "count", COUNTS.merge(key, value.longValue(), Long::sum));
    }
}
