/*
 * Hosts ChangePasswordFragment and sends password changes through SessionManager. A save event
 * calls changePassword, stores the observable as the pending password change and subscribes to it.
 * onResume subscribes again to any stored change, so a result still arrives after the activity is
 * recreated. onPause unregisters from the bus and drops the subscription.
 */
package com.cf.flightsearch.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.cf.flightsearch.R;
import com.cf.flightsearch.c.Analytics;
import com.cf.flightsearch.d.ActivityCallbacks;
import com.cf.flightsearch.e.ChangePasswordEvent;
import com.cf.flightsearch.e.EventBus;
import com.cf.flightsearch.e.ProfilePasswordChangeCancelEvent;
import com.cf.flightsearch.f.AuthResult;
import com.cf.flightsearch.f.SessionManager;
import com.cf.flightsearch.fragments.ChangePasswordFragment;
import com.squareup.a.l;

public class ChangePasswordActivity extends BaseActivity2 implements ActivityCallbacks {

	ChangePasswordFragment passwordFragment;
	/**
	 * Holds one subscription at a time; onPause drops it and clears the field.
	 */
	private g.ab subscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);

		setupViews();
	}

	@Override
	protected void setupViews() {
		FragmentManager fm = getSupportFragmentManager();

		passwordFragment = (ChangePasswordFragment) fm.findFragmentById(R.id.fragment);
	}

	@Override
	protected void setupContent() {

	}

	@Override
	protected void onResume() {
		super.onResume();

		Analytics.getInstance().trackScreen("my account - profile - change password");
		EventBus.getInstance().register(this);

		// Non-null when a change started earlier is still stored in SessionManager.
		g.c_2<AuthResult> observable = SessionManager.getInstance().getPendingPasswordChange(this);
		if (observable != null) {
			observePasswordChange(observable);
		}
	}

	@Override
	protected void onPause() {
		EventBus.getInstance().unregister(this);

		if (subscription != null) {
			subscription.g_();
			subscription = null;
		}
		super.onPause();
	}

	@l
	public void onUiEventProfilePasswordChangeCancel(ProfilePasswordChangeCancelEvent event) {
		finish();
	}

	@l
	public void onUiEventProfilePasswordChangeSave(ChangePasswordEvent event) {
		SessionManager manager = SessionManager.getInstance();

		g.c_2<AuthResult> observable = manager.changePassword(event.getCurrentPassword(), event.getNewPassword()).e();
		// Stored before subscribing, so onResume can find it after a pause or recreation.
		manager.savePendingPasswordChange(this, observable);

		observePasswordChange(observable);
	}

	private void observePasswordChange(g.c_2<AuthResult> observable) {
		// The fragment shows progress on every subscribe, including when onResume attaches to an
		// earlier request.
		passwordFragment.showProgress();

		subscription = observable.a(
				new ChangePasswordSuccessAction(this),
				new ChangePasswordErrorAction(this));
	}

	@Override
	public void onAccountActionCompleted() {
	}
}
