package com.pelratra.android.trips.util;

import android.content.Context;

import com.pelratra.android.R;

/**
 * Text helpers of the trips screens: the travel stats labels, whose wording follows the number
 * shown beside them.
 */
public final class TripsTextUtils {

    private TripsTextUtils() {
    }

    public static String getDaysOnTheRoadLabel(Context context, int days) {
        return context.getResources().getQuantityString(R.plurals.TRAVEL_STATS_DAYS_ON_THE_ROAD_LABEL, days);
    }

    public static String getNightsInHotelsLabel(Context context, int nights) {
        return context.getResources().getQuantityString(R.plurals.TRAVEL_STATS_NIGHTS_IN_HOTELS_LABEL, nights);
    }

    public static String getHoursInAirLabel(Context context, int hours) {
        return context.getResources().getQuantityString(R.plurals.TRAVEL_STATS_HOURS_IN_AIR_LABEL, hours);
    }
}
