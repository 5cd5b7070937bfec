package com.pelratra.android.trips.events.editing.views;

import android.app.Activity;
import android.content.Context;

import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.trips.TripsDateSelectorDelegate;
import com.pelratra.android.dateselector.trips.TripsDateSelectorParameters;
import com.pelratra.android.tracking.lannenex.CalendarEvent;

import java.time.LocalDate;
import java.time.ZoneOffset;

import app.settings.ApplicationSettings;
import locator.ServiceLocator;

/**
 * Opens the single-date selector for a trip or event date. The result comes back to the calling
 * activity under requestCode; DateSelectorResults.getSingleDate reads it.
 */
public final class EventCalendarPicker {

    /** How far before and after the shown date a date can be picked, when no earliest date is given. */
    private static final int PICKABLE_YEARS = 1;

    private EventCalendarPicker() {
    }

    public static void dateCalendarPicker(Context context, LocalDate selectedDate, int requestCode,
                                          CalendarDayDescriptionType dayDescription, CalendarEvent calendarEvent) {
        dateCalendarPicker(context, selectedDate, requestCode, selectedDate.minusYears(PICKABLE_YEARS), dayDescription, calendarEvent);
    }

    /**
     * minDate is the earliest date that can be picked (an end date cannot come before its start).
     */
    public static void dateCalendarPicker(Context context, LocalDate selectedDate, int requestCode, LocalDate minDate,
                                          CalendarDayDescriptionType dayDescription, CalendarEvent calendarEvent) {
        long selectedMillis = selectedDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        TripsDateSelectorParameters parameters = new TripsDateSelectorParameters(selectedMillis, minDate,
                selectedDate.plusYears(PICKABLE_YEARS), dayDescription);
        boolean a11yColors = ServiceLocator.get(ApplicationSettings.class).isA11YColorEnabled();
        TripsDateSelectorDelegate delegate = new TripsDateSelectorDelegate(parameters, a11yColors, calendarEvent);
        ((Activity) context).startActivityForResult(DateSelectorActivity.getActivityIntent(context, delegate), requestCode);
    }
}
