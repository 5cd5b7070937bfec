package com.pelratra.android.explore.map;

/**
 * Holds no members; it is final, so it cannot be subclassed.
 */
public final class MapUtils {
}
