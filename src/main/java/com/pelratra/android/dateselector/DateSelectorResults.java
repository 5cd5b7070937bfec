/*
 * Every result intent carries the DateRange under one key, and each public factory adds its own
 * extras on top of it. Flexible ranges add either a departure and return flex option or a package
 * strategy. Timed ranges add pickup and drop-off times, and a date with a time stores a one-day
 * range plus the pickup time. Each reader takes its extra back by key and type and gives null when
 * that extra was never put.
 */
package com.pelratra.android.dateselector;

import android.content.Intent;

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.search.packages.model.DateRange;
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy;

import java.time.LocalDate;
import java.time.LocalTime;

import kotlin.Pair;

/**
 * The result intents of the date selector: its view models build them when the user is done, and
 * the search forms read the chosen dates (and times or flexibility) back from them. A single date
 * is a range that starts and ends on that day.
 */
public final class DateSelectorResults {

    private static final String EXTRA_DATE_RANGE = "DateSelectorResults.EXTRA_DATE_RANGE";
    private static final String EXTRA_DEPART_FLEX_OPTION = "DateSelectorResults.EXTRA_DEPART_FLEX_OPTION";
    private static final String EXTRA_RETURN_FLEX_OPTION = "DateSelectorResults.EXTRA_RETURN_FLEX_OPTION";
    private static final String EXTRA_PACKAGE_FLEX_STRATEGY = "DateSelectorResults.EXTRA_PACKAGE_FLEX_STRATEGY";
    private static final String EXTRA_PICKUP_TIME = "DateSelectorResults.EXTRA_PICKUP_TIME";
    private static final String EXTRA_DROPOFF_TIME = "DateSelectorResults.EXTRA_DROPOFF_TIME";

    private DateSelectorResults() {
    }

    public static Intent createFlexibleDateRangeResult(DateRange dateRange,
                                                       DatePickerFlexibleDateOption departFlexOption,
                                                       DatePickerFlexibleDateOption returnFlexOption) {
        Intent result = createDateRangeResult(dateRange);
        // The cast makes putExtra store the option as a Parcelable, matching the
        // getParcelableExtra read in getDepartFlexOption and getReturnFlexOption.
        result.putExtra(EXTRA_DEPART_FLEX_OPTION, (android.os.Parcelable) departFlexOption);
        result.putExtra(EXTRA_RETURN_FLEX_OPTION, (android.os.Parcelable) returnFlexOption);
        return result;
    }

    public static Intent createFlexibleDateRangeResult(DateRange dateRange, PackageRalviLorStrategy strategy) {
        Intent result = createDateRangeResult(dateRange);
        result.putExtra(EXTRA_PACKAGE_FLEX_STRATEGY, strategy);
        return result;
    }

    /**
     * LocalTime is Serializable, so the times are read back with getSerializableExtra.
     */
    public static Intent createDateRangeTimesResult(DateRange dateRange, LocalTime pickupTime, LocalTime dropoffTime) {
        Intent result = createDateRangeResult(dateRange);
        result.putExtra(EXTRA_PICKUP_TIME, pickupTime);
        result.putExtra(EXTRA_DROPOFF_TIME, dropoffTime);
        return result;
    }

    public static Intent createDateTimeResult(LocalDate date, LocalTime time) {
        // For example, a day D becomes the range D to D, so getRangeStart, getRangeEnd and
        // getSingleDate all return D.
        Intent result = createDateRangeResult(new DateRange(date, date));
        // The time goes under the pickup key, where getPickupTime and getDateTimeResult look for
        // it; no drop-off time is set.
        result.putExtra(EXTRA_PICKUP_TIME, time);
        return result;
    }

    private static Intent createDateRangeResult(DateRange dateRange) {
        Intent result = new Intent();
        result.putExtra(EXTRA_DATE_RANGE, dateRange);
        return result;
    }

    /** Null when the intent carries no range. */
    public static DateRange getDateRangeResult(Intent data) {
        return data.getParcelableExtra(EXTRA_DATE_RANGE, DateRange.class);
    }

    public static LocalDate getRangeStart(Intent data) {
        DateRange range = getDateRangeResult(data);
        // Both range readers give null when no range was stored.
        return range != null ? range.getStart() : null;
    }

    public static LocalDate getRangeEnd(Intent data) {
        DateRange range = getDateRangeResult(data);
        return range != null ? range.getEnd() : null;
    }

    public static LocalDate getSingleDate(Intent data) {
        // For a result from createDateTimeResult the start equals the end, so either could be
        // returned.
        return getRangeStart(data);
    }

    public static DatePickerFlexibleDateOption getDepartFlexOption(Intent data) {
        return data.getParcelableExtra(EXTRA_DEPART_FLEX_OPTION, DatePickerFlexibleDateOption.class);
    }

    public static DatePickerFlexibleDateOption getReturnFlexOption(Intent data) {
        return data.getParcelableExtra(EXTRA_RETURN_FLEX_OPTION, DatePickerFlexibleDateOption.class);
    }

    public static PackageRalviLorStrategy getPackageFlexStrategy(Intent data) {
        return data.getParcelableExtra(EXTRA_PACKAGE_FLEX_STRATEGY, PackageRalviLorStrategy.class);
    }

    public static LocalTime getPickupTime(Intent data) {
        return data.getSerializableExtra(EXTRA_PICKUP_TIME, LocalTime.class);
    }

    public static LocalTime getDropoffTime(Intent data) {
        return data.getSerializableExtra(EXTRA_DROPOFF_TIME, LocalTime.class);
    }

    public static Pair<LocalDate, LocalTime> getDateTimeResult(Intent data) {
        // Either half is null when its extra is missing; a result with no pickup time gives the
        // start paired with null.
        return new Pair<>(getRangeStart(data), getPickupTime(data));
    }
}
