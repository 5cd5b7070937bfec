/*
 * Lists the four columns the schedule list can be sorted by.
 */
package com.pelratra.android.newflighttracker.schedule;

public enum ScheduleSortField {
    DATE_TIME,
    AIRPORT_CODE,
    STATUS,
    FLIGHT_NUMBER
}
