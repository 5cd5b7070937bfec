/*
 * Declares an empty, non-extendable constants holder for the location package.
 */
package com.pelratra.android.core.location;

public final class LocationConstants {
}
