package com.pelratra.android.trips.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.core.models.DistanceUnit;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.models.summaries.TripSummary;

import java.text.NumberFormat;

import app.pricing.PriceDisplayConfig;
import locator.ServiceLocator;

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

    public static String getCountriesVisitedLabel(Context context, int countries) {
        return context.getResources().getQuantityString(R.plurals.TRAVEL_STATS_COUNTRIES_VISITED_LABEL, countries);
    }

    public static String getCitiesLabel(Context context, int cities) {
        return context.getResources().getQuantityString(R.plurals.TRAVEL_STATS_CITIES_VISITED_LABEL, cities);
    }

    public static String getTimeZonesLabel(Context context, int timeZones) {
        return context.getResources().getQuantityString(R.plurals.TRAVEL_STATS_TIME_ZONES_LABEL, timeZones);
    }

    public static String getAirportsLabel(Context context, int airports) {
        return context.getResources().getQuantityString(R.plurals.TRAVEL_STATS_AIRPORTS_VISITED_LABEL, airports);
    }

    /**
     * The title of the visited countries sheet: all years when the year is null.
     */
    public static String getCountriesVisitedTitle(Context context, Integer year) {
        return year == null ? context.getString(R.string.TRAVEL_STATS_COUNTRIES_VISITED_TITLE)
                : context.getString(R.string.TRAVEL_STATS_COUNTRIES_VISITED_IN_YEAR_TITLE, String.valueOf(year));
    }

    public static String getCitiesVisitedTitle(Context context, Integer year) {
        return year == null ? context.getString(R.string.TRAVEL_STATS_CITIES_VISITED_TITLE)
                : context.getString(R.string.TRAVEL_STATS_CITIES_VISITED_IN_YEAR_TITLE, String.valueOf(year));
    }

    private static boolean isImperialDistanceUnits() {
        return ServiceLocator.get(PriceDisplayConfig.class).isImperialDistanceUnits();
    }

    /**
     * The distance flown in the user's unit: the miles as they are, or whole kilometres.
     */
    public static int getDistanceFlown(int miles) {
        return isImperialDistanceUnits() ? miles : (int) DistanceUnit.MILES.toKilometers(miles);
    }

    public static String getFormattedDistance(int miles) {
        return NumberFormat.getInstance().format(getDistanceFlown(miles));
    }

    public static String getDistanceFlownLabel(Context context, int miles) {
        return context.getResources().getQuantityString(isImperialDistanceUnits()
                ? R.plurals.TRAVEL_STATS_MILES_FLOWN_LABEL : R.plurals.TRAVEL_STATS_KILOMETERS_FLOWN_LABEL, getDistanceFlown(miles));
    }

    /**
     * A distance already in the user's unit, with the unit after it.
     */
    public static String getFormattedDistanceWithUnits(Context context, int distance) {
        return context.getString(isImperialDistanceUnits() ? R.string.TRAVEL_STATS_DISTANCE_MILES : R.string.TRAVEL_STATS_DISTANCE_KILOMETERS,
                NumberFormat.getInstance().format(distance));
    }

    public static String getFormattedTimesAroundEarth(Context context, float times) {
        return getFormattedTimes(context, times);
    }

    public static String getFormattedTimesToTheMoon(Context context, float times) {
        return getFormattedTimes(context, times);
    }

    private static String getFormattedTimes(Context context, float times) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        return context.getString(R.string.TRAVEL_STATS_TIMES, format.format(times));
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
     * The title of the trips settings' email sync section, also the text of its enable button.
     */
    public static int getEmailSyncTitleText() {
        return R.string.TRIPS_EMAIL_SYNC_TITLE;
    }

    /**
     * The text of the connect-your-inbox card under the trips.
     */
    public static int getEmailSyncShortPromoText() {
        return R.string.TRIPS_EMAIL_SYNC_SHORT_PROMO_TEXT;
    }

    /**
     * A name for an upcoming event's title: the text, or an empty string where it is missing, so a
     * title never shows "null".
     */
    public static String validate(String text) {
        return text == null ? "" : text;
    }

    /**
     * Shows the text, or the dash placeholder where it is empty or missing (a gate or terminal the
     * flight status does not know yet), so the field's column keeps its place.
     */
    public static void setTextOrPlaceholder(TextView view, String text) {
        view.setText(TextUtils.isEmpty(text) ? view.getContext().getString(R.string.dummy_dashtext) : text);
    }
}
