package com.pelratra.android.trips.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.models.summaries.TripSummary;

/**
 * Text helpers of the trips screens: the travel stats labels, whose wording follows the number
 * shown beside them, the share labels of the trips list's rows and the email sync promo texts.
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

    /**
     * The label on a trip row's share overlay: the trip's name.
     */
    public static String getShareLabel(Context context, TripSummary summary) {
        return context.getString(R.string.TRIPS_SWIPE_SHARE_LABEL, summary.getTripName());
    }

    /**
     * The label on a tracked flight row's share overlay: the airline code and flight number.
     */
    public static String getShareLabel(Context context, FlightTrackerResponse flight) {
        return context.getString(R.string.TRIPS_SWIPE_SHARE_LABEL, flight.getAirlineCode() + flight.getFlightNumber());
    }

    /**
     * The promo text of the create-your-first-trip card; it takes the trips email address.
     */
    public static int getEmailSyncLongPromoText() {
        return R.string.TRIPS_FORWARD_CONFIRMATION_EMAIL_PROMO_MESSAGE;
    }

    /**
     * The text of the connect-your-inbox card under the trips.
     */
    public static int getEmailSyncShortPromoText() {
        return R.string.TRIPS_EMAIL_SYNC_SHORT_PROMO_TEXT;
    }

    /**
     * Shows the text, or the dash placeholder where it is empty or missing (a gate or terminal the
     * flight status does not know yet), so the field's column keeps its place.
     */
    public static void setTextOrPlaceholder(TextView view, String text) {
        view.setText(TextUtils.isEmpty(text) ? view.getContext().getString(R.string.dummy_dashtext) : text);
    }
}
