/*
 * Turns a flight search result's dates into display text. fromFlightResult reads the departure
 * date of the first segment of the first leg. A result with one leg is shown as a single date in
 * the FULL style. With more legs, the range ends at the departure of the last leg's first segment.
 * The range wording depends on whether the two dates share a year and a month, and each pattern is
 * read from a DateFormatStyle string resource and compiled on every call.
 */
package com.pelratra.android.elvavo.results.list;

import android.content.Context;

import androidx.annotation.StringRes;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.AppBaseResources;
import com.pelratra.android.elvavo.model.flight.MergedFlightLegsKt;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class DateRangeFormatter {

    /**
     * Each constant holds resource ids for four date patterns plus a flag. The getters resolve the
     * pattern text through the given Context on every call, so no formatter is kept between calls.
     */
    public enum DateFormatStyle {

        /**
         * Used by all of the range methods below.
         */
        SHORT(
                false,
                AppBaseResources.string.SHORT_DAY_OF_MONTH,
                AppBaseResources.string.SHORT_MONTH,
                AppBaseResources.string.MONTH_DAY,
                AppBaseResources.string.MONTH_DAY_YEAR
        ),
        /**
         * Shares the day pattern with SHORT but takes its month patterns from AppResources. Only
         * singleDateDisplay uses it, and only through its month-day pattern.
         */
        FULL(
                true,
                AppBaseResources.string.SHORT_DAY_OF_MONTH,
                AppResources.string.FULL_MONTH,
                AppResources.string.FULL_MONTH_DAY,
                AppResources.string.FULL_MONTH_DAY_YEAR
        );

        /**
         * Read through the static supportsTodayTomorrow helper rather than directly on an
         * instance.
         */
        private final boolean supportsTodayTomorrow;
        @StringRes
        private final int dayPatternId;
        @StringRes
        private final int monthPatternId;
        @StringRes
        private final int monthDayPatternId;
        @StringRes
        private final int monthDayYearPatternId;

        DateFormatStyle(boolean supportsTodayTomorrow, @StringRes int dayPatternId, @StringRes int monthPatternId, @StringRes int monthDayPatternId, @StringRes int monthDayYearPatternId) {
            this.supportsTodayTomorrow = supportsTodayTomorrow;
            this.dayPatternId = dayPatternId;
            this.monthPatternId = monthPatternId;
            this.monthDayPatternId = monthDayPatternId;
            this.monthDayYearPatternId = monthDayYearPatternId;
        }

        static boolean supportsTodayTomorrow(DateFormatStyle style) {
            return style.supportsTodayTomorrow;
        }

        /**
         * DateTimeFormatter.ofPattern throws IllegalArgumentException if the resource text is not
         * a valid pattern, and the same holds for the three getters below.
         */
        DateTimeFormatter getDayFormatter(Context context) {
            return DateTimeFormatter.ofPattern(context.getString(dayPatternId));
        }

        DateTimeFormatter getMonthDayFormatter(Context context) {
            return DateTimeFormatter.ofPattern(context.getString(monthDayPatternId));
        }

        DateTimeFormatter getMonthDayYearFormatter(Context context) {
            return DateTimeFormatter.ofPattern(context.getString(monthDayYearPatternId));
        }

        DateTimeFormatter getMonthFormatter(Context context) {
            return DateTimeFormatter.ofPattern(context.getString(monthPatternId));
        }
    }

    /**
     * Static-only utility, so it is never instantiated.
     */
    private DateRangeFormatter() {
    }

    /**
     * Reached when the years differ, so only the end date carries a year. For example, a December
     * start and a January end give DATE_RANGE with a month-day start and a month-day-year end.
     */
    private static String dateRange(Context context, LocalDate startDate, LocalDate endDate) {
        return context.getString(
                AppBaseResources.string.DATE_RANGE,
                startDate.format(DateFormatStyle.SHORT.getMonthDayFormatter(context)),
                endDate.format(DateFormatStyle.SHORT.getMonthDayYearFormatter(context)));
    }

    /**
     * The branches run in order, so the same-month test must come before the same-year test, which
     * would also match it. Year and month are checked separately because sameMonths alone would
     * treat March of two different years as equal. The first branch also needs the start to equal
     * today's date by the device clock and the end to fall exactly one day later.
     */
    private static String dateRangeDisplay(Context context, LocalDate startDate, LocalDate endDate) {
        if (DateFormatStyle.supportsTodayTomorrow(DateFormatStyle.SHORT)
                && startDate.equals(LocalDate.now())
                && endDate.equals(startDate.plusDays(1))) {
            return context.getString(AppResources.string.TODAY_THROUGH_TOMORROW);
        } else if (sameYears(startDate, endDate) && sameMonths(startDate, endDate)) {
            return dateRangeSameMonth(context, startDate, endDate);
        } else if (sameYears(startDate, endDate)) {
            return dateRangeSameYear(context, startDate, endDate);
        } else {
            return dateRange(context, startDate, endDate);
    }
    }

    /**
     * The start month is written once, followed by both day numbers. For example, a start on the
     * 5th and an end on the 12th pass the month, 5 and 12 to DATE_RANGE_SAME_MONTH.
     */
    private static String dateRangeSameMonth(Context context, LocalDate startDate, LocalDate endDate) {
        return context.getString(
                AppBaseResources.string.DATE_RANGE_SAME_MONTH,
                startDate.format(DateFormatStyle.SHORT.getMonthFormatter(context)),
                startDate.format(DateFormatStyle.SHORT.getDayFormatter(context)),
                endDate.format(DateFormatStyle.SHORT.getDayFormatter(context)));
    }

    /**
     * Uses the same DATE_RANGE template as dateRange, but neither side shows a year because both
     * dates share one.
     */
    private static String dateRangeSameYear(Context context, LocalDate startDate, LocalDate endDate) {
        return context.getString(
                AppBaseResources.string.DATE_RANGE,
                startDate.format(DateFormatStyle.SHORT.getMonthDayFormatter(context)),
                endDate.format(DateFormatStyle.SHORT.getMonthDayFormatter(context)));
    }

    /**
     * Only the first segment of each leg is read, so the end of the range is when the last leg
     * departs, not when it arrives. A result with exactly one leg takes the single-date path, and
     * any other count takes the range path.
     */
    public static String fromFlightResult(Context context, MergedFlightSearchResult result) {
        final LocalDate departureDate = MergedFlightLegsKt.getFirstLeg(result)
                .getFirstSegment()
                .getDepartureDateTime()
                .toLocalDate();
        if (result.getLegs().size() == 1) {
            return singleDateDisplay(context, departureDate);
        } else {
            final LocalDate returnDate = MergedFlightLegsKt.getLastLeg(result)
                    .getFirstSegment()
                    .getDepartureDateTime()
                    .toLocalDate();
            return dateRangeDisplay(context, departureDate, returnDate);
        }
    }

    /**
     * Compares month numbers only, so callers pair it with sameYears.
     */
    private static boolean sameMonths(LocalDate startDate, LocalDate endDate) {
        return startDate.getMonthValue() == endDate.getMonthValue();
    }

    private static boolean sameYears(LocalDate startDate, LocalDate endDate) {
        return startDate.getYear() == endDate.getYear();
    }

    /**
     * Public so that a bare date can be formatted the same way as a one-leg result, using FULL's
     * month-day pattern.
     */
    public static String singleDateDisplay(Context context, LocalDate localDate) {
        return localDate.format(DateFormatStyle.FULL.getMonthDayFormatter(context));
    }
}
