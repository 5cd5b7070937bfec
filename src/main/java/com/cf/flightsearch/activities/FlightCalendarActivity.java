package com.cf.flightsearch.activities;

import android.app.Activity;
import android.content.Intent;

import com.cf.flightsearch.R;
import com.cf.flightsearch.calendar.events.CalendarDoneClickedEvent;
import com.cf.flightsearch.calendar.events.CalendarDoneMessageEvent;
import com.cf.flightsearch.calendar.events.CalendarSelectionEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.managers.Analytics;

import java.util.Calendar;
import java.util.Date;

public class FlightCalendarActivity extends CalendarBaseActivity
{
	/**
	 * Both dates are passed as extras under their own keys and may be null.
	 */
	public static void startForResult(Activity activity, int requestCode, boolean oneWay, boolean endDateSelection, Date selectedFrom, Date selectedTo)
	{
		Intent intent = new Intent(activity, FlightCalendarActivity.class);
		intent.putExtra("KEY_ONE_WAY", endDateSelection);
		intent.putExtra("KEY_SELECTED_START", selectedFrom);
		intent.putExtra("KEY_SELECTED_END", selectedTo);
		intent.putExtra("KEY_", oneWay);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registered only while resumed, and paired with unregister in onPause.
		EventBus.getInstance().register(this);
	}

	@Override
	protected void onPause()
	{
		EventBus.getInstance().unregister(this);
		super.onPause();
	}

	@Override
	protected int countDays(Calendar cal2, Calendar cal1)
	{
		// One is added to the value from c(), so when c() gives 0 the result is 1.
		int diff = f.a.a.m.a(new f.a.a.b_2(cal2), new f.a.a.b_2(cal1)).c() + 1;
		return diff;
	}

	@Override
	@com.squareup.a.l
	public void onUiEventCalendarSelection(CalendarSelectionEvent event)
	{
		super.onUiEventCalendarSelection(event);
	}

	@Override
	@com.squareup.a.l
	public void onUiEventCalendarDoneMessageShown(CalendarDoneMessageEvent event)
	{
		super.onUiEventCalendarDoneMessageShown(event);
	}

	@Override
	@com.squareup.a.l
	public void onUiEventCalendarDoneClicked(CalendarDoneClickedEvent event)
	{
		super.onUiEventCalendarDoneClicked(event);
	}

	@Override
	protected String getLeftTabTitle()
	{
		return getString(R.string.calendar_flight_tab_title_left);
	}

	@Override
	protected String getRightTabTitle()
	{
		return getString(R.string.calendar_flight_tab_title_right);
	}

	@Override
	protected String getLeftPopupEndTitle()
	{
		return getString(R.string.calendar_flight_popup_end_left);
	}

	@Override
	protected String getRightPopupEndTitle()
	{
		return getString(R.string.calendar_flight_popup_end_right);
	}

	@Override
	protected String getDoneMessage(int diff)
	{
		// diff both picks the plural form and fills the format argument, so 1 and 5 can use
		// different wording.
		return this.getResources().getQuantityString(R.plurals.calendar_flight_done_msg_end, diff, diff);
	}

	@Override
	protected void trackTripTypeChanged()
	{
		// Reports the inverse of oneWay, so a one-way trip is tracked as false.
		Analytics.getInstance().trackTripType(!oneWay);
	}

	@Override
	protected void trackDoneClicked()
	{
		Analytics.getInstance().trackEvent("flight search | return date", "done");
	}
}
