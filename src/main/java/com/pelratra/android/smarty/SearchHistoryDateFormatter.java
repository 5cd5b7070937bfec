package com.pelratra.android.smarty;

import android.content.Context;

import com.pelratra.android.appbase.AppResources;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Patterns come from string resources, so the format follows the app's resources rather than a
 * fixed pattern.
 */
public class SearchHistoryDateFormatter {

    /**
     * Formats startDate for a Smarty list.
     *
     * @throws NullPointerException if startDate is null
     */
    public static String toSearchHistoryDateString(Context context, LocalDate startDate) {
        if (startDate == null) {
            throw new NullPointerException("startDate must not be null");
        }

        return startDate.format(DateTimeFormatter.ofPattern(context.getString(getPatternResource(startDate))));
    }

    /**
     * Formats date range for a Smarty list.
     *
     * @throws NullPointerException if startDate is null
     * @throws NullPointerException if endDate is null
     */
    public static String toSearchHistoryDateString(Context context, LocalDate startDate, LocalDate endDate) {
        if (startDate == null) {
            throw new NullPointerException("startDate must not be null");
        } else if (endDate == null) {
            throw new NullPointerException("endDate must not be null");
        }

        String formattedStartDate = startDate.format(DateTimeFormatter.ofPattern(context.getString(getPatternResource(startDate))));
        // Each end picks its pattern on its own, so a range running from this year into next shows
        // the year only on the end date.
        String formattedEndDate = endDate.format(DateTimeFormatter.ofPattern(context.getString(getPatternResource(endDate))));
        return context.getString(AppResources.StringRes.DATE_RANGE, formattedStartDate, formattedEndDate);
    }

    // The year is only shown for dates outside the current year
    private static int getPatternResource(LocalDate date) {
        // The current year comes from the device clock and default time zone at each call.
        LocalDate today = LocalDate.now();
        int year = date.getYear();
        if (year == today.getYear()) {
            return com.pelratra.android.MainResources.StringResources.WEEKDAY_MONTH_DAY;
        }
        return com.pelratra.android.MainResources.StringResources.WEEKDAY_MONTH_DAY_YEAR;
    }
}
