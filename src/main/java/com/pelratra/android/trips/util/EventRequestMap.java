package com.pelratra.android.trips.util;

import java.util.HashMap;

/**
 * The form fields of a trip event edit. Numbers are sent as their decimal text; a field given no
 * value is left out of the form.
 */
public class EventRequestMap extends HashMap<String, String> {

    @Override
    public String put(String key, String value) {
        if (value == null) {
            return remove(key);
        }
        return super.put(key, value);
    }

    public String put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public String put(String key, long value) {
        return put(key, String.valueOf(value));
    }
}
