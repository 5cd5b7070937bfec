package com.pelratra.android.core.util;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.time.LocalDate;

/**
 * Puts into a Bundle, and reads back, the values Bundle has no method for: nullable boxed values,
 * enums and dates. A null value is stored as a missing key, so it reads back as null.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /** Stored by the constant's name. */
    public static void putEnum(@NonNull Bundle bundle, @NonNull String key, @Nullable Enum<?> value) {
        if (value == null) {
            bundle.remove(key);
        } else {
            bundle.putString(key, value.name());
        }
    }

    @Nullable
    public static <E extends Enum<E>> E getEnum(@Nullable Bundle bundle, @NonNull String key, @NonNull Class<E> enumClass) {
        String name = bundle == null ? null : bundle.getString(key);
        return name == null ? null : Enum.valueOf(enumClass, name);
    }

    /** Stored as ISO-8601 text. */
    public static void putLocalDate(@NonNull Bundle bundle, @NonNull String key, @Nullable LocalDate value) {
        if (value == null) {
            bundle.remove(key);
        } else {
            bundle.putString(key, value.toString());
        }
    }

    @Nullable
    public static LocalDate getLocalDate(@Nullable Bundle bundle, @NonNull String key) {
        String text = bundle == null ? null : bundle.getString(key);
        return text == null ? null : LocalDate.parse(text);
    }

    public static void putInteger(@NonNull Bundle bundle, @NonNull String key, @Nullable Integer value) {
        if (value == null) {
            bundle.remove(key);
        } else {
            bundle.putInt(key, value);
        }
    }

    @Nullable
    public static Integer getInteger(@Nullable Bundle bundle, @NonNull String key) {
        return bundle != null && bundle.containsKey(key) ? bundle.getInt(key) : null;
    }

    public static void putBooleanObject(@NonNull Bundle bundle, @NonNull String key, @Nullable Boolean value) {
        if (value == null) {
            bundle.remove(key);
        } else {
            bundle.putBoolean(key, value);
        }
    }

    @Nullable
    public static Boolean getBooleanObject(@Nullable Bundle bundle, @NonNull String key) {
        return bundle != null && bundle.containsKey(key) ? bundle.getBoolean(key) : null;
    }
}
