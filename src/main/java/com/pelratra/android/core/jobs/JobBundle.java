package com.pelratra.android.core.jobs;

import com.pelratra.android.core.util.CanonicalDateFormats;

import java.time.LocalDate;

/**
 * The key-value store a {@link BackgroundJob} writes its attributes to and is restored from,
 * over a platform bundle.
 */
public interface JobBundle {

    boolean containsKey(String key);

    String getString(String key);

    void putString(String key, String value);

    int getInt(String key);

    void putInt(String key, int value);

    long getLong(String key);

    void putLong(String key, long value);

    double getDouble(String key);

    void putDouble(String key, double value);

    boolean getBoolean(String key);

    void putBoolean(String key, boolean value);

    String[] getStringArray(String key);

    void putStringArray(String key, String[] value);

    void remove(String key);

    /**
     * Stores the enum constant by name; null removes the key.
     */
    default void putEnum(String key, Enum<?> value) {
        if (value == null) {
            remove(key);
        } else {
            putString(key, value.name());
        }
    }

    /**
     * Null when the key is absent or names no constant of the enum.
     */
    default <E extends Enum<E>> E getEnum(String key, Class<E> enumClass) {
        final String name = containsKey(key) ? getString(key) : null;
        if (name == null) {
            return null;
        }
        try {
            return Enum.valueOf(enumClass, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    default void putNullableInt(String key, Integer value) {
        if (value == null) {
            remove(key);
        } else {
            putInt(key, value);
        }
    }

    default Integer getNullableInt(String key) {
        return containsKey(key) ? getInt(key) : null;
    }

    default void putNullableBoolean(String key, Boolean value) {
        if (value == null) {
            remove(key);
        } else {
            putBoolean(key, value);
        }
    }

    default Boolean getNullableBoolean(String key) {
        return containsKey(key) ? getBoolean(key) : null;
    }

    /**
     * Stores the date as canonical (ISO yyyy-MM-dd) text; null removes the key.
     */
    default void putNullableCanonicalDate(String key, LocalDate value) {
        if (value == null) {
            remove(key);
        } else {
            putString(key, CanonicalDateFormats.toString(value));
        }
    }

    default LocalDate getNullableCanonicalDate(String key) {
        final String value = containsKey(key) ? getString(key) : null;
        return value != null ? CanonicalDateFormats.fromString(value) : null;
    }
}
