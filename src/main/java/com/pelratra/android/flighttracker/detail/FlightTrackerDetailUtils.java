/*
 * Declares a final utility class that has no members yet.
 */
package com.pelratra.android.flighttracker.detail;

public final class FlightTrackerDetailUtils {
}
