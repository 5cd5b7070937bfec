/*
 * Shows one toggle that mirrors the boolean tracking preference in the default SharedPreferences.
 * Changes are handled by TrackingToggleListener, and a page view is recorded on each resume.
 */
package com.cf.flightsearch.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.ToggleButton;

import com.cf.flightsearch.R;
import com.cf.flightsearch.analytics.Analytics;

public class TrackingSettingActivity extends BaseActivity
{
	private ToggleButton trackingToggle;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tracking_setting);
		setupViews();
		setupDefaults();
	}
	
	@Override protected void setupViews() {
		setupToolbar();
		trackingToggle = (ToggleButton) findViewById(R.id.toggleState);
	}

	@Override protected void setupDefaults() {
		// A missing key is first written as false, so later reads find an explicit false rather
		// than an absent key.
		if(!PreferenceManager.getDefaultSharedPreferences(this).contains(getString(R.string.pref_tracking_key)))
			saveTrackingPreference(false);
		trackingToggle.setChecked(isTrackingEnabled());
		// The listener is attached after setChecked, so setting the initial state does not reach
		// it.
		trackingToggle.setOnCheckedChangeListener(new TrackingToggleListener(this));
	}

	private boolean isTrackingEnabled() {
		return PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean(getString(R.string.pref_tracking_key), false);
	}

	private void saveTrackingPreference(boolean tracking) {
		SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		prefsEditor.putBoolean(getString(R.string.pref_tracking_key), tracking);
		// apply writes to disk asynchronously but updates the in-memory preferences at once, so
		// isTrackingEnabled sees the new value immediately.
		prefsEditor.apply();
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		Analytics.getInstance().trackPage("settings - analytics tracking");
	}
}
