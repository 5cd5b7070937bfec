/*
 * Declares a final class that has no fields, constructors or methods.
 */
package com.pelratra.android.newflighttracker.schedule;

public final class ScheduleConstants {
}
