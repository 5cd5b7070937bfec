package com.pelratra.android.newflighttracker.schedule;

/**
 * Flight Tracker - Schedule Tab Utilities.
 */
public final class ScheduleUtils {

}
