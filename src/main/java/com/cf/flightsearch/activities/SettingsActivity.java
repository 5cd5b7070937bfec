/*
 * Hosts SettingsFragment under a toolbar titled with the settings string. While resumed it is
 * registered on the event bus, and it records a "settings" page view on each resume.
 */
package com.cf.flightsearch.activities;

import android.os.Bundle;

import com.cf.flightsearch.R;
import com.cf.flightsearch.analytics.Analytics;
import com.cf.flightsearch.dialogs.ActivityCallbacks;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.fragments.SettingsFragment;

public class SettingsActivity extends ToolbarActivity implements ActivityCallbacks
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setupViews();
		// Only on a fresh start: after recreation the fragment manager restores the existing
		// fragment, and replacing it again would discard that restored instance.
		if (savedInstanceState == null)
		{
			getFragmentManager().beginTransaction()
					.replace(R.id.contentFrame, new SettingsFragment()).commit();
		}
	}
	
	@Override
	protected void setupViews() {
		setToolbarTitle(R.string.title_activity_settings);
	}

	@Override
	protected void setupDefaults()
	{
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		EventBus.getInstance().register(this);
		Analytics.getInstance().trackPage("settings");
	}
	
	@Override
	protected void onPause()
	{
		EventBus.getInstance().unregister(this);
		super.onPause();
	}
	
	@Override
	public void onClose()
	{
		finish();
	}
}
