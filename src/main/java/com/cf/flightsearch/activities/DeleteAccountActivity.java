package com.cf.flightsearch.activities;

import android.os.Bundle;

import com.cf.flightsearch.R;
import com.cf.flightsearch.callbacks.ActivityCallbacks;
import com.cf.flightsearch.events.CancelButtonEvent;
import com.cf.flightsearch.events.DeleteAccountEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.fragments.DeleteAccountFragment;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.models.apis.login.Profile;
import com.cf.flightsearch.session.AuthResult;
import com.cf.flightsearch.session.SessionManager;

public class DeleteAccountActivity extends FragmentHostActivity implements ActivityCallbacks
{
	Profile profile;
	DeleteAccountFragment deleteFragment;
	private g.ab pendingRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_delete_account);
		initViews();
	}

	@Override
	protected void initViews()
	{
		deleteFragment = (DeleteAccountFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	@Override
	protected void loadData()
	{
		// Nothing to do
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Analytics.getInstance().trackScreen("my account - profile - delete my account");

		// Registered only while resumed, and paired with unregister in onPause.
		EventBus.getInstance().register(this);

		SessionManager sessionManager = SessionManager.getInstance();
		// A deletion started before a pause or recreation is kept by SessionManager. If one
		// exists, progress is shown again and the result is handled here. Null means nothing is
		// pending.
		g.c_2 callObservable = sessionManager.getPendingDeletion(this);

		if (callObservable != null)
		{
			deleteFragment.showProgress();
			subscribeDelete(callObservable);
		}
	}

	@Override
	protected void onPause()
	{
		EventBus.getInstance().unregister(this);

		if (pendingRequest != null)
		{
			// The field is not cleared. The call stays retained in SessionManager, so onResume can
			// subscribe again.
			pendingRequest.g_();
		}

		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Uses the same key that DeleteAccountGoodbyeActivity.start gives its extra. The value is
		// null until the delete button has been pressed.
		outState.putParcelable("Goodbye_Profile", profile);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		profile = savedInstanceState.getParcelable("Goodbye_Profile");
	}

	@com.squareup.a.l
	public void onUiEventCancelButton(CancelButtonEvent event)
	{
		finish();
	}

	@com.squareup.a.l
	public void onUiEventDeleteButton(DeleteAccountEvent event)
	{
		SessionManager sessionManager = SessionManager.getInstance();
		// The profile is read before the delete call is issued.
		profile = sessionManager.getProfile();

		g.c_2<AuthResult> callObservable = sessionManager.deleteAccount(event.getPassword()).e();
		// The call is retained before subscribing so onResume can pick it up after a pause.
		sessionManager.retainRequest(this, callObservable);

		subscribeDelete(callObservable);
	}

	private void subscribeDelete(g.c_2<AuthResult> callObservable)
	{
		pendingRequest = callObservable.a(new DeleteSuccessAction(this), new DeleteErrorAction(this));
	}

	@Override
	public void onClose()
	{

	}
}
