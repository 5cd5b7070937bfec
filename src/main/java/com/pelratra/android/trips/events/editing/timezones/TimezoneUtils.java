/*
 * An empty final class with no members.
 */
package com.pelratra.android.trips.events.editing.timezones;

public final class TimezoneUtils {
}
