package com.pelratra.android.common.uicomponents.spinnerdatepicker;

import android.content.Context;
import android.widget.DatePicker;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * A date picker shown as day, month and year spinners, whose range is set in whole years.
 */
public class SpinnerDatePicker extends DatePicker {

    /**
     * @param styleResId the picker's style, or -1 for the platform's spinner style
     */
    public SpinnerDatePicker(Context context, int styleResId) {
        super(context, null, 0, styleResId == -1 ? android.R.style.Widget_DatePicker : styleResId);
        setSpinnersShown(true);
        setCalendarViewShown(false);
    }

    /** Dates before the first day of [year] cannot be picked. */
    public void setMinYear(int year) {
        setMinDate(LocalDate.of(year, 1, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** Dates after the last day of [year] cannot be picked. */
    public void setMaxYear(int year) {
        setMaxDate(LocalDate.of(year, 12, 31).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }
}
