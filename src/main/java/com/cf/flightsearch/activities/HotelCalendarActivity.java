/*
 * Hotel version of the calendar screen. It supplies hotel tab titles, popup labels, a pluralised
 * done message and a day count to the base calendar, and reports date choices to analytics. launch
 * starts it for a result. Between onResume and onPause it is registered on the UI bus, and its
 * annotated event methods pass each calendar event straight to the base class.
 */
package com.cf.flightsearch.activities;

import android.app.Activity;
import android.content.Intent;

import com.cf.flightsearch.R;
import com.cf.flightsearch.bus.UiBus;
import com.cf.flightsearch.calendar.events.CalendarDoneClickedEvent;
import com.cf.flightsearch.calendar.events.CalendarDoneMessageEvent;
import com.cf.flightsearch.calendar.events.CalendarSelectionEvent;
import com.cf.flightsearch.managers.Analytics;

import java.util.Calendar;
import java.util.Date;

/**
 * Hotel calendar activity.
 */
public class HotelCalendarActivity extends CalendarBaseActivity {

    /**
     * <p>Launches calendar from the given activity and waits for the result.</p>
     *
     * @param fromActivity  from activity
     * @param requestCode   request code for the result
     * @param showSingle    value stored under the "KEY_" extra
     * @param oneWay        one-way hotel
     * @param selectedStart selected start date
     * @param selectedEnd   selected end date
     */
    public static void launch(final Activity fromActivity, final int requestCode,
                              final boolean showSingle, final boolean oneWay,
                              final Date selectedStart, final Date selectedEnd) {
        final Intent intent = new Intent(fromActivity, HotelCalendarActivity.class);
        intent.putExtra("KEY_ONE_WAY", oneWay);
        // Dates are put in as serializable extras, and a null date is stored as is.
        intent.putExtra("KEY_SELECTED_START", selectedStart);
        intent.putExtra("KEY_SELECTED_END", selectedEnd);
        intent.putExtra("KEY_", showSingle);
        // The result comes back to the launching activity's onActivityResult with this request
        // code.
        fromActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so bus events posted while paused do not reach this
        // screen.
        UiBus.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        UiBus.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    public void onCalendarDone() {
        // The selection is tracked as true before the base handling runs.
        Analytics.getInstance().trackDateSelection(true);
        super.onCalendarDone();
    }

    @Override
    protected int countDays(final Calendar start, final Calendar end) {
        return f.a.a.m.a(new f.a.a.b_2(start), new f.a.a.b_2(end)).c();
    }

    /**
     * Each annotated override only forwards to the base class, so the annotation sits on this
     * class's own methods.
     */
    @com.squareup.a.l
    @Override
    public void onUiEventCalendarSelection(final CalendarSelectionEvent event) {
        super.onUiEventCalendarSelection(event);
    }

    @com.squareup.a.l
    @Override
    public void onUiEventCalendarDoneMessageShown(final CalendarDoneMessageEvent event) {
        super.onUiEventCalendarDoneMessageShown(event);
    }

    @com.squareup.a.l
    @Override
    public void onUiEventCalendarDoneClicked(final CalendarDoneClickedEvent event) {
        super.onUiEventCalendarDoneClicked(event);
    }

    @Override
    protected String getTabTitleLeft() {
        return getString(R.string.calendar_hotel_tab_title_left);
    }

    @Override
    protected String getTabTitleRight() {
        return getString(R.string.calendar_hotel_tab_title_right);
    }

    @Override
    protected String getPopupEndLeft() {
        return getString(R.string.calendar_hotel_popup_end_left);
    }

    @Override
    protected String getPopupEndRight() {
        return getString(R.string.calendar_hotel_popup_end_right);
    }

    @Override
    protected String getDoneMessage(final int days) {
        // The day count picks the plural form and fills in the number; for example, 1 uses the
        // singular message and 4 the plural one showing 4.
        return getResources().getQuantityString(R.plurals.calendar_hotel_done_msg_end,
                days, days);
    }

    @Override
    protected void trackSelectionStart() {
        // Tracks true for a date range and false when oneWay is set.
        Analytics.getInstance().trackDateSelection(!oneWay);
    }

    @Override
    protected void trackDone() {
        Analytics.getInstance().trackEvent("hotel search | check-out date", "done");
    }
}
