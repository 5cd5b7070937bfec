package com.pelratra.android.trips.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the string maps that trips requests send as form fields. A key given a null value is
 * left out, as a form field cannot carry a null.
 */
public final class MapBuilders {

    private MapBuilders() {
    }

    public static MapBuilder<String, String, HashMap<String, String>> fromStringHashMap() {
        return new MapBuilder<>(new HashMap<>());
    }

    public static final class MapBuilder<K, V, M extends Map<K, V>> {

        private final M map;

        MapBuilder(M map) {
            this.map = map;
        }

        public MapBuilder<K, V, M> put(K key, V value) {
            if (value != null) {
                map.put(key, value);
            }
            return this;
        }

        public M toMap() {
            return map;
        }
    }
}
