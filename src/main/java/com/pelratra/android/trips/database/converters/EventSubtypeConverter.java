/*
 * Converts EventSubtype to and from its enum name for storage. An unknown or null string reads
 * back as null, and a null subtype is written as an empty string.
 */
package com.pelratra.android.trips.database.converters;

import com.pelratra.android.trips.models.details.events.EventSubtype;

public class EventSubtypeConverter {

    public static EventSubtype toApiV3EventSubtype(String stringValue) {
        try {
            return EventSubtype.valueOf(stringValue);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toString(EventSubtype v3EventSubtype) {
        return v3EventSubtype == null ? "" : v3EventSubtype.name();
    }

}
