package com.pelratra.android.core.util;

import androidx.annotation.Nullable;

/**
 * Null-safe helpers for writing equals().
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** Equal by equals(), where two nulls are equal and null differs from any object. */
    public static boolean eq(@Nullable Object a, @Nullable Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Whether the two objects are of different classes, so an equals() can return false before
     * comparing fields. Both must be non-null.
     */
    public static boolean differentClasses(Object a, Object b) {
        return a.getClass() != b.getClass();
    }
}
