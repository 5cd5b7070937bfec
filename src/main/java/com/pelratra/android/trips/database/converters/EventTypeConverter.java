package com.pelratra.android.trips.database.converters;

import com.pelratra.android.trips.models.details.events.EventType;

public class EventTypeConverter {

    /** Null and unknown names both return null. */
    public static EventType toApiV3EventType(String stringValue) {
        try {
            return EventType.valueOf(stringValue);
        } catch (Exception e) {
            return null;
        }
    }

    /** Null becomes an empty string, which toApiV3EventType turns back into null. */
    public static String toString(EventType v3EventType) {
        return v3EventType == null ? "" : v3EventType.name();
    }

}
