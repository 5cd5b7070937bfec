package com.pelratra.android.smarty.model;

/**
 * Something placed in a time zone, named by its zone id (for example "Europe/Paris"); null when
 * the zone is not known.
 */
public interface TimeZoned {

    String getTimeZoneId();
}
