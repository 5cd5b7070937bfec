package com.cf.flightsearch.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cf.flightsearch.R;
import com.cf.flightsearch.events.DeleteAccountGoodbyeEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.fragments.DeleteAccountGoodbyeFragment;
import com.cf.flightsearch.models.FlightSearchFormData;
import com.cf.flightsearch.models.apis.login.Profile;

/**
 * Screen shown after an account is deleted. Back and the goodbye button both leave through
 * MainActivity.
 */
public class DeleteAccountGoodbyeActivity extends FragmentHostActivity
{
	private DeleteAccountGoodbyeFragment goodbyeFragment;

	public static void start(Activity activity, Profile profile)
	{
		Intent intent = new Intent(activity, DeleteAccountGoodbyeActivity.class);
		// Same key that DeleteAccountActivity uses for its saved profile.
		intent.putExtra("Goodbye_Profile", profile);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_delete_account_goodbye);
		initViews();
	}

	@Override
	protected void initViews()
	{
		goodbyeFragment = (DeleteAccountGoodbyeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	@Override
	protected void loadData()
	{
		// Nothing to do
	}

	@Override
	public void onBackPressed()
	{
		// Does not call super, so Back never just finishes this screen. It goes through the
		// fragment instead.
		goodbyeFragment.postGoodbyeEvent();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		EventBus.getInstance().register(this);
	}

	@Override
	protected void onPause()
	{
		EventBus.getInstance().unregister(this);
		super.onPause();
	}

	@com.squareup.a.l
	public void onUiEventGoodbyeButton(DeleteAccountGoodbyeEvent event)
	{
		// The casts select the navigateUpTo overload. No search form data is passed.
		MainActivity.navigateUpTo((Activity) this, (FlightSearchFormData) null);
	}
}
