/*
 * Holds one stored trip event as a plain bean: the empty constructor and setters let it be filled
 * field by field, and the three-argument constructor builds a new record whose id stays 0 until
 * setId is called.
 */
package app.trips.notes;

/** One stored event of a trip: its details as JSON text, keyed by the trip and the event id. */
public class EventDetailsHolder {

    private long id;
    private String tripDetailsId;
    /**
     * The class never parses eventDetailsJson; it carries the text as given.
     */
    private String eventDetailsJson;
    private String eventId;

    public EventDetailsHolder() {
    }

    public EventDetailsHolder(String tripDetailsId, String eventDetailsJson, String eventId) {
        this.tripDetailsId = tripDetailsId;
        this.eventDetailsJson = eventDetailsJson;
        this.eventId = eventId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTripDetailsId() {
        return tripDetailsId;
    }

    public void setTripDetailsId(String tripDetailsId) {
        this.tripDetailsId = tripDetailsId;
    }

    public String getEventDetailsJson() {
        return eventDetailsJson;
    }

    public void setEventDetailsJson(String eventDetailsJson) {
        this.eventDetailsJson = eventDetailsJson;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
