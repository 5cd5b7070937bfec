/*
 * Part of the travel service stand-in (see TravelService): the price alerts calls.
 * - creating an alert: the app's creation request (JSON) is kept in memory under the caller's user
 *   (the signed-in account, else the device) with a new id, its creation time, not paused and not
 *   expired, and given back as stored; the airport, city and hotel names come from the data tables;
 * - the list of the caller's alerts, newest first, in the currency the app asks for;
 * - pausing or resuming an alert (edit), renewing an expired one, deleting one;
 * - the newer alert calls (/i/api/alerts/v2): creating (the request's "alert" object kept with a new
 *   id, its creation time in seconds, not paused, the airport and city names filled in), the list,
 *   pausing, resuming and deleting, each answering success and the alert's id.
 */
package backend;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PriceAlertsCalls implements Calls {

    /** Alerts by user id, then by alert id; each alert is its JSON object as the app reads it. */
    private static final Map<String, Map<String, Map<String, Object>>> ALERTS = new ConcurrentHashMap<>();

    /** The newer calls' alerts, kept apart: their JSON has another shape. */
    private static final Map<String, Map<String, Map<String, Object>>> IRIS_ALERTS = new ConcurrentHashMap<>();

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/a/api/alert/list", this::list)
                .post("/a/api/alert/create", this::create)
                .post("/a/api/alert/edit", this::edit)
                .post("/a/api/alert/delete", this::delete)
                .post("/a/api/alert/renew", this::renew)
                .post("/i/api/alerts/v2/create", this::irisCreate)
                .get("/i/api/alerts/v2/fetchAlerts", this::irisList)
                .put("/i/api/alerts/v2/{alertId}/pause", r -> irisPause(r, true))
                .put("/i/api/alerts/v2/{alertId}/resume", r -> irisPause(r, false))
                .delete("/i/api/alerts/v2/{alertId}", this::irisDelete);
    }

    private static Map<String, Map<String, Object>> irisAlertsOf(Sessions.Session session) {
        return IRIS_ALERTS.computeIfAbsent(session.uid(), uid -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private Object irisCreate(Request r) {
        Sessions.Session session = r.requireSession();
        if (!(r.json() instanceof Map<?, ?> body) || !(body.get("alert") instanceof Map<?, ?> given) || given.get("alertType") == null) {
            throw Reply.fail(400, "MISSING_ALERT_TYPE", "An alert needs its alertType");
        }
        Map<String, Object> alert = new LinkedHashMap<>((Map<String, Object>) given);
        alert.put("alertId", Sessions.newId());
        alert.put("createDate", Instant.now().getEpochSecond());
        alert.put("paused", false);
        name(alert, "originAirportCode", "originAirportName", "originCityName");
        name(alert, "destinationAirportCode", "destinationAirportName", "destinationCityName");
        irisAlertsOf(session).put((String) alert.get("alertId"), alert);
        return Map.of("alert", alert);
    }

    private Object irisList(Request r) {
        List<Map<String, Object>> answer = new ArrayList<>(irisAlertsOf(r.requireSession()).values());
        answer.sort(Comparator.comparingLong((Map<String, Object> a) -> ((Number) a.get("createDate")).longValue()).reversed());
        return Map.of("alerts", answer);
    }

    private Map<String, Object> irisAlertOf(Request r) {
        String alertId = r.param("alertId");
        Map<String, Object> alert = irisAlertsOf(r.requireSession()).get(alertId);
        if (alert == null) {
            throw Reply.fail(404, "UNKNOWN_ALERT", "No alert " + alertId);
        }
        return alert;
    }

    private Object irisPause(Request r, boolean paused) {
        Map<String, Object> alert = irisAlertOf(r);
        alert.put("paused", paused);
        return Map.of("success", true, "alertId", alert.get("alertId"));
    }

    private Object irisDelete(Request r) {
        Map<String, Object> alert = irisAlertOf(r);
        irisAlertsOf(r.requireSession()).remove((String) alert.get("alertId"));
        return Map.of("success", true, "alertId", alert.get("alertId"));
    }

    private static Map<String, Map<String, Object>> alertsOf(Sessions.Session session) {
        return ALERTS.computeIfAbsent(session.uid(), uid -> new ConcurrentHashMap<>());
    }

    private Object list(Request r) {
        Sessions.Session session = r.requireSession();
        boolean withExpired = Boolean.parseBoolean(r.param("includeExpired", "false"));
        boolean withHotels = Boolean.parseBoolean(r.param("includeHotels", "false"));
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> alert : alertsOf(session).values()) {
            if (!withExpired && Boolean.TRUE.equals(alert.get("expired"))) {
                continue;
            }
            if (!withHotels && String.valueOf(alert.get("alertType")).startsWith("HOTEL_")) {
                continue;
            }
            answer.add(alert);
        }
        answer.sort(Comparator.comparingLong((Map<String, Object> a) -> ((Number) a.get("createDate")).longValue()).reversed());
        return answer;
    }

    @SuppressWarnings("unchecked")
    private Object create(Request r) {
        Sessions.Session session = r.requireSession();
        if (!(r.json() instanceof Map<?, ?> body) || body.get("alertType") == null) {
            throw Reply.fail(400, "MISSING_ALERT_TYPE", "An alert needs its alertType");
        }
        Map<String, Object> alert = new LinkedHashMap<>((Map<String, Object>) body);
        alert.put("alertId", Sessions.newId());
        alert.put("createDate", Instant.now().getEpochSecond());
        alert.put("expired", false);
        alert.put("paused", false);
        if (alert.get("frequency") == null) {
            alert.put("frequency", "price_drop");
        }
        Object stops = alert.get("stops");
        alert.put("nonStop", stops instanceof List<?> list && list.size() == 1 && "0".equals(String.valueOf(list.get(0))));
        name(alert, "baseAirportCode", "baseAirportName", "baseAirportCity");
        name(alert, "destinationAirportCode", "destinationAirportName", "destinationAirportCity");
        Map<String, String> city = alert.get("cityId") == null ? null : data.find("cities", "id", String.valueOf(alert.get("cityId")));
        if (city != null) {
            alert.put("cityName", city.get("name"));
        }
        Map<String, String> hotel = alert.get("hotelId") == null ? null : data.find("hotels", "id", String.valueOf(alert.get("hotelId")));
        if (hotel != null) {
            alert.put("hotelName", hotel.get("name"));
        }
        Map<String, String> pickup = alert.get("pickupCityId") == null ? null : data.find("cities", "id", String.valueOf(alert.get("pickupCityId")));
        if (pickup != null) {
            alert.put("pickupCityName", pickup.get("name"));
        }
        Map<String, String> dropOff = alert.get("dropoffCityId") == null ? null : data.find("cities", "id", String.valueOf(alert.get("dropoffCityId")));
        if (dropOff != null) {
            alert.put("dropoffCityName", dropOff.get("name"));
        }
        alertsOf(session).put((String) alert.get("alertId"), alert);
        return alert;
    }

    /** Fills the airport's full name and its city's name beside an airport code, from the data tables. */
    private void name(Map<String, Object> alert, String codeKey, String nameKey, String cityKey) {
        Object code = alert.get(codeKey);
        Map<String, String> airport = code == null ? null : data.find("airports", "code", String.valueOf(code));
        if (airport == null) {
            return;
        }
        Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
        alert.put(nameKey, airport.get("name"));
        alert.put(cityKey, city != null ? city.get("name") : airport.get("name"));
    }

    private Map<String, Object> alertOf(Request r, String alertId) {
        Map<String, Object> alert = alertId == null ? null : alertsOf(r.requireSession()).get(alertId);
        if (alert == null) {
            throw Reply.fail(404, "UNKNOWN_ALERT", "No alert " + alertId);
        }
        return alert;
    }

    private Object edit(Request r) {
        Object body = r.json();
        Map<?, ?> fields = body instanceof Map<?, ?> m ? m : Map.of();
        Object id = fields.get("alertId");
        Map<String, Object> alert = alertOf(r, id == null ? null : String.valueOf(id));
        alert.put("paused", Boolean.TRUE.equals(fields.get("paused")));
        return alert;
    }

    private Object delete(Request r) {
        Map<String, Map<String, Object>> alerts = alertsOf(r.requireSession());
        String alertId = r.param("alertId");
        if (alertId == null || alerts.remove(alertId) == null) {
            throw Reply.fail(404, "UNKNOWN_ALERT", "No alert " + alertId);
        }
        return Reply.empty(200);
    }

    private Object renew(Request r) {
        Map<String, Object> alert = alertOf(r, r.param("alertId"));
        alert.put("expired", false);
        alert.put("createDate", Instant.now().getEpochSecond());
        alert.put("currencyCode", r.param("currencyCode", String.valueOf(alert.get("currencyCode"))));
        return alert;
    }
}
