/*
 * Builds display text for a date range, or for a single date when no end is given, choosing one of
 * three layouts by comparing the start and end year and month. formatDates picks the layout and
 * delegates to one of the public format methods. Each of those loads a pattern string from app
 * resources, formats each side through the overridable decorateStartText and decorateEndText
 * hooks, and joins the sides with a range string resource. formatDatesAndTimes instead hands each
 * side's date and time to AppDateTimeFormatter.
 */
package com.pelratra.android.appbase;

import android.content.Context;

import datetime.AppDateTimeFormatter;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;

public class DateRangeFormatter {

    protected final Context context;

    private final TemporalAccessor start;
    private final TemporalAccessor end;
    private final boolean useFullMonthName;
    private final boolean handleDifferentYears;

    /**
     * Uses abbreviated month names and treats a change of year as its own layout.
     */
    public DateRangeFormatter(Context context, TemporalAccessor start, TemporalAccessor end) {
        this(context, start, end, false, true);
    }

    /**
     * Only start is required. End may be null, and the format methods handle that by showing the
     * start alone or an empty end text.
     */
    public DateRangeFormatter(Context context, TemporalAccessor start, TemporalAccessor end, boolean useFullMonthName, boolean handleDifferentYears) {
        if (start == null) {
            throw new NullPointerException("start must not be null");
        }
        this.context = context;
        this.start = start;
        this.end = end;
        this.useFullMonthName = useFullMonthName;
        this.handleDifferentYears = handleDifferentYears;
    }

    /**
     * Reads the calendar fields one by one, so any accessor carrying year, month and day works;
     * one lacking them makes get throw.
     */
    private LocalDate buildLocalDate(TemporalAccessor dateTime) {
        return LocalDate.of(dateTime.get(ChronoField.YEAR), dateTime.get(ChronoField.MONTH_OF_YEAR), dateTime.get(ChronoField.DAY_OF_MONTH));
    }

    /**
     * Needs HOUR_OF_DAY and MINUTE_OF_HOUR, so a date-only start or end makes formatDatesAndTimes
     * throw; seconds are dropped.
     */
    private LocalTime buildLocalTime(TemporalAccessor dateTime) {
        return LocalTime.of(dateTime.get(ChronoField.HOUR_OF_DAY), dateTime.get(ChronoField.MINUTE_OF_HOUR));
    }

    /**
     * A null end counts as different. Only the month number is compared, so March 2023 and March
     * 2024 count as the same month here.
     */
    private boolean differentMonths() {
        return end == null || start.get(ChronoField.MONTH_OF_YEAR) != end.get(ChronoField.MONTH_OF_YEAR);
    }

    private boolean differentYears() {
        return end == null || start.get(ChronoField.YEAR) != end.get(ChronoField.YEAR);
    }

    private String formatStartOnly() {
        return decorateStartText(DateTimeFormatter.ofPattern(context.getString(useFullMonthName ? AppResources.StringRes.FULL_MONTH_DAY: AppResources.StringRes.MONTH_DAY)), start);
    }

    /**
     * Decorates the start text. This can be overridden in a subclass to customize the look of the
     * start text if needed.
     *
     * @param formatter used for formatting the text given the temporalAccessor
     * @param temporalAccessor the date to format
     * @return the formatted start text
     */
    public String decorateStartText(DateTimeFormatter formatter, TemporalAccessor temporalAccessor) {
        return formatter.format(temporalAccessor);
    }

    /**
     * Decorates the end text. This can be overridden in a subclass to customize the look of
     * the end text if needed.
     *
     * @param formatter used for formatting the text given the temporalAccessor
     * @param temporalAccessor the date to format
     * @return the formatted end text
     */
    public String decorateEndText(DateTimeFormatter formatter, TemporalAccessor temporalAccessor) {
        return formatter.format(temporalAccessor);
    }

    public String formatDates() {
        String formattedDates;
        // Order matters: the year test runs before the month test, so 28 Dec 2023 to 3 Jan 2024
        // takes formatDifferentYears. With handleDifferentYears false the year is ignored, so 5
        // Jan 2023 to 9 Jan 2024 reaches the same-month layout. A range of 10 to 14 May in one
        // year gives the month text once, followed by both days.
        if (end == null) {
            formattedDates = formatStartOnly();
        } else if (handleDifferentYears && differentYears()) {
            formattedDates = formatDifferentYears();
        } else if (differentMonths()) {
            formattedDates = formatSameYearDifferentMonths();
        } else {
            formattedDates = formatSameYearSameMonthDifferentDays();
        }
        return formattedDates;
    }

    /**
     * Unlike formatDates, this ignores useFullMonthName and the year and month comparisons, and it
     * never calls the decorate hooks.
     */
    public String formatDatesAndTimes() {
        String formattedDates;
        if (end == null) {
            LocalDate localDate = buildLocalDate(start);
            LocalTime localTime = buildLocalTime(start);
            formattedDates = AppDateTimeFormatter.formatDateTimeCars(context, localDate, localTime);
        } else {
            formattedDates = context.getString(AppResources.StringRes.DATE_RANGE,
                    AppDateTimeFormatter.formatDateTimeCars(context, buildLocalDate(start), buildLocalTime(start)),
                    AppDateTimeFormatter.formatDateTimeCars(context, buildLocalDate(end), buildLocalTime(end)));
        }
        return formattedDates;
    }

    public String formatDifferentYears() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(
                context.getString(useFullMonthName ?
                        AppResources.StringRes.FULL_MONTH_DAY_YEAR :
                        AppResources.StringRes.MONTH_DAY_YEAR));
        String startText = decorateStartText(formatter, start);
        // End is checked for null because these methods are public and can be called directly, not
        // only through formatDates.
        String endText = end != null ? decorateEndText(formatter, end) : "";
        return context.getString(AppResources.StringRes.DATE_RANGE, startText, endText);
    }

    public String formatSameYearDifferentMonths() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(
                context.getString(useFullMonthName ?
                        AppResources.StringRes.FULL_MONTH_DAY :
                        AppResources.StringRes.MONTH_DAY));
        String startText = decorateStartText(formatter, start);
        String endText = end != null ? decorateEndText(formatter, end) : "";
        return context.getString(AppResources.StringRes.DATE_RANGE, startText, endText);
    }

    /**
     * The month text comes from start only and bypasses decorateStartText, so an override styles
     * just the day numbers. The resource string receives month, start day and end day as its three
     * arguments.
     */
    public String formatSameYearSameMonthDifferentDays() {
        DateTimeFormatter monthFormatter = DateTimeFormatter.ofPattern(
                context.getString(useFullMonthName ?
                        AppResources.StringRes.FULL_MONTH :
                        AppResources.StringRes.SHORT_MONTH));
        String month = monthFormatter.format(start);
        DateTimeFormatter dayFormatter = DateTimeFormatter.ofPattern(
                context.getString(AppResources.StringRes.SHORT_DAY_OF_MONTH));
        String startDay = decorateStartText(dayFormatter, start);
        String endDay = end != null ? decorateEndText(dayFormatter, end) : "";
        return context.getString(AppResources.StringRes.DATE_RANGE_SAME_MONTH, month, startDay, endDay);
    }
}
