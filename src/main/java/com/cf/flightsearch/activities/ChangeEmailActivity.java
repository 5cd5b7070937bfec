/*
 * Hosts ChangeEmailFragment and runs email-change requests through SessionManager. A
 * ChangeEmailEvent calls changeEmail, saves the observable as pending request 0 and subscribes to
 * it. An EmailResendEvent repeats changeEmail for the stored newEmail as pending request 1.
 * onResume subscribes again to any pending requests, so results still arrive after the activity is
 * recreated. onPause unregisters from the bus and drops every subscription, and newEmail is kept
 * in instance state so the dialog and resend still use it.
 */
package com.cf.flightsearch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;

import com.cf.flightsearch.R;
import com.cf.flightsearch.c.Analytics;
import com.cf.flightsearch.d.ActivityCallbacks;
import com.cf.flightsearch.e.CancelButtonEvent;
import com.cf.flightsearch.e.ChangeEmailEvent;
import com.cf.flightsearch.e.EmailResendEvent;
import com.cf.flightsearch.e.EventBus;
import com.cf.flightsearch.e.MessageFragmentButtonEvent;
import com.cf.flightsearch.f.AuthResult;
import com.cf.flightsearch.f.SessionManager;
import com.cf.flightsearch.fragments.ChangeEmailFragment;
import com.cf.flightsearch.fragments.InactiveAccountDialog;
import com.squareup.a.l;

public class ChangeEmailActivity extends BaseActivity implements ActivityCallbacks {

	ChangeEmailFragment changeEmailFragment;

	InactiveAccountDialog messageFragment;
	private String newEmail;

	private g.i.c_2 subscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaccount_change_email);

		setupViews();

		if (savedInstanceState != null) {
			// Restores the address entered before recreation, which resend and the message dialog
			// depend on.
			newEmail = savedInstanceState.getString("BUNDLE_NEW_EMAIL");
		}

		FragmentManager fm = getSupportFragmentManager();
		changeEmailFragment = (ChangeEmailFragment) fm.findFragmentById(R.id.fragment);
		// After recreation the dialog is found again by its tag. It is null if it was never shown.
		messageFragment = (InactiveAccountDialog) fm.findFragmentByTag("TAG_FRAG_MSG");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.getInstance().trackScreen("my account - profile - change email address");
		EventBus.getInstance().register(this);

		// Slot 0 holds the email change and slot 1 holds the resend; the same numbers are used
		// when saving.
		g.c_2<AuthResult> observable = SessionManager.getInstance().getPendingRequest(this, 0);
		if (observable != null) {
			observeChangeEmail(observable);
		}

		observable = SessionManager.getInstance().getPendingRequest(this, 1);
		if (observable != null) {
			observeResendEmail(observable);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("BUNDLE_NEW_EMAIL", newEmail);
	}

	@Override
	protected void setupViews() {
	}

	@Override
	protected void setupContent() {
	}

	@Override
	protected void onPause() {
		EventBus.getInstance().unregister(this);

		// Only the subscriptions are dropped. The requests stay saved in SessionManager and are
		// picked up again in onResume.
		if (subscription != null) {
			subscription.g_();
			subscription = null;
		}
		super.onPause();
	}

	final void showMessageDialog() {
		// The dialog is not shown when isActive is false.
		if (isActive) {
			messageFragment = InactiveAccountDialog.newInstance(
					newEmail,
					getString(R.string.myaccount_email_message2));
			messageFragment.setCancelable(false);
			messageFragment.show(getSupportFragmentManager(), "TAG_FRAG_MSG");
		}
	}

	@l
	public void onUiEventMessageFragmentButton(MessageFragmentButtonEvent event) {
		Intent intent = new Intent(this, MyAccountActivity.class);
		NavUtils.navigateUpTo(this, intent);
	}

	@l
	public void onUiEventCancelButton(CancelButtonEvent event) {
		finish();
	}

	@l
	public void onUiEventLoginChangeEmail(ChangeEmailEvent event) {
		changeEmailFragment.showProgress();
		newEmail = event.getEmail();

		SessionManager manager = SessionManager.getInstance();

		g.c_2<AuthResult> observable = manager.changeEmail(newEmail).e();
		// Saved before subscribing, so a pause in between still leaves the request for onResume to
		// find.
		manager.savePendingRequest(this, 0, observable);

		observeChangeEmail(observable);
	}

	@l
	public void onUiEventChangeEmailResendEvent(EmailResendEvent event) {

		// Resend needs the dialog, because observeResendEmail calls showProgress on
		// messageFragment.
		if (messageFragment != null) {

			SessionManager manager = SessionManager.getInstance();

			g.c_2<AuthResult> observable = manager.changeEmail(newEmail).e();
			manager.savePendingRequest(this, 1, observable);

			observeResendEmail(observable);
		}
	}

	private void observeChangeEmail(g.c_2<AuthResult> observable) {
		changeEmailFragment.showProgress();

		g.ab s = observable.a(
				new ChangeEmailSuccessAction(this),
				new ChangeEmailErrorAction(this));
		addSubscription(s);
	}

	private void observeResendEmail(g.c_2<AuthResult> observable) {
		messageFragment.showProgress();

		g.ab s = observable.a(
				new ChangeEmailResendSuccessAction(this),
				new ChangeEmailResendErrorAction(this)
		);
		addSubscription(s);

	}

	private void addSubscription(g.ab s) {
		// The first subscription creates the g.i.c_2 holder and later ones are added to it, so
		// onPause can drop them all with one call.
		if (subscription == null) {
			subscription = new g.i.c_2(s);
		} else {
			subscription.a(s);
		}
	}

	@Override
	public void onAccountActionCompleted() {

	}
}
