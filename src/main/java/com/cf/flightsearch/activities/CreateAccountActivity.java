/*
 * Runs sign-up. It hosts CreateAccountFragment in a container and sends createAccount requests
 * through SessionManager. A create event saves the observable as pending request 0, and a resend
 * from the activation dialog saves a new createAccount call as request 1. onResume subscribes
 * again to both slots, and onPause drops every subscription and leaves the bus. Menu, back and bus
 * events route to finish, closeAccountFlow, LoginActivity or the terms and privacy pages, and most
 * of them log through Analytics.
 */
package com.cf.flightsearch.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

import com.cf.flightsearch.R;
import com.cf.flightsearch.c.Analytics;
import com.cf.flightsearch.d.ActivityCallbacks;
import com.cf.flightsearch.e.CreateAccountEvent;
import com.cf.flightsearch.e.EditTextErrorEvent;
import com.cf.flightsearch.e.EmailResendEvent;
import com.cf.flightsearch.e.EventBus;
import com.cf.flightsearch.e.MessageFragmentButtonEvent;
import com.cf.flightsearch.e.PrivacyButtonEvent;
import com.cf.flightsearch.e.ShowLoginEvent;
import com.cf.flightsearch.e.TermsButtonEvent;
import com.cf.flightsearch.f.AuthResult;
import com.cf.flightsearch.f.SessionManager;
import com.cf.flightsearch.fragments.CreateAccountFragment;
import com.cf.flightsearch.fragments.InactiveAccountDialog;
import com.cf.flightsearch.fragments.TermsFragment;
import com.cf.flightsearch.models.apis.login.Profile;
import com.squareup.a.l;

public class CreateAccountActivity extends BaseActivity2 implements ActivityCallbacks {

	CreateAccountFragment accountFragment;
	InactiveAccountDialog messageFragment;

	private g.i.c_2 subscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);

		FragmentManager fm = getSupportFragmentManager();
		// The fragment is added only on first creation. After recreation the FragmentManager has
		// already restored it, so it is looked up instead.
		if (savedInstanceState == null) {
			accountFragment = new CreateAccountFragment();
			fm.beginTransaction()
					.add(R.id.fragment_container, accountFragment)
					.commit();
		} else {
			accountFragment = (CreateAccountFragment) fm.findFragmentById(R.id.fragment_container);
		}

		// Null unless the activation dialog was shown before recreation.
		messageFragment = (InactiveAccountDialog) fm.findFragmentByTag("TAG_FRAG_MSG");

		setupViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		Analytics.getInstance().trackScreen("sign up - create an account");
		EventBus.getInstance().register(this);

		// Slot 0 is account creation and slot 1 is the activation resend, matching the numbers
		// used when saving.
		g.c_2<AuthResult> observable = SessionManager.getInstance().getPendingRequest(this, 0);
		if (observable != null) {
			observeCreateAccount(observable);
		}

		observable = SessionManager.getInstance().getPendingRequest(this, 1);
		if (observable != null) {
			observeResendEmail(observable);
		}
	}

	@Override
	protected void onPause() {
		// Only the subscriptions are dropped. Pending requests stay in SessionManager for the next
		// onResume.
		if (subscription != null) {
			subscription.g_();
			subscription = null;
		}
		EventBus.getInstance().unregister(this);
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_create_account, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for the two items handled here; other items defer to the superclass result.
		boolean consume = true;

		switch (item.getItemId()) {
			case android.R.id.home:
				// Up goes back one screen with finish. Cancel leaves the whole flow through
				// closeAccountFlow.
				Analytics.getInstance().trackEvent("create an account", "back");
				finish();
				break;

			case R.id.action_cancel:
				Analytics.getInstance().trackEvent("create an account", "close");
				closeAccountFlow();
				break;

			default:
				consume = super.onOptionsItemSelected(item);
				break;
		}
		return consume;
	}

	private boolean isTermsFragmentShown() {
		FragmentManager fm = getSupportFragmentManager();

		// True when the container currently holds a TermsFragment.
		return (fm.findFragmentById(R.id.fragment_container) instanceof TermsFragment);
	}

	@Override
	public void onBackPressed() {
		// From the terms screen, back exits the whole account flow instead of popping one step.
		if (isTermsFragmentShown()) {
			closeAccountFlow();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void setupViews() {
		initActionBar();
		// The keyboard starts hidden, and the window resizes when it opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	protected void setupContent() {

	}

	private void addSubscription(g.ab s) {
		// The first subscription creates the g.i.c_2 holder and later ones are added to it, so
		// onPause can drop them all at once.
		if (subscription == null) {
			subscription = new g.i.c_2(s);
		} else {
			subscription.a(s);
		}
	}

	private void observeCreateAccount(g.c_2<AuthResult> observable) {
		accountFragment.showProgress();

		g.ab s = observable.a(
				new CreateAccountSuccessAction(this),
				new CreateAccountErrorAction(this));
		addSubscription(s);
	}

	private void observeResendEmail(g.c_2<AuthResult> observable) {
		// This requires the activation dialog to exist, because showProgress is called on
		// messageFragment.
		messageFragment.showProgress();

		g.ab s = observable.a(
				new ActivationResendSuccessAction(this),
				new ActivationResendErrorAction(this)
		);
		addSubscription(s);

	}

	@l
	public void onUiEventCreateAccount(CreateAccountEvent event) {
		SessionManager manager = SessionManager.getInstance();

		g.c_2<AuthResult> observable = manager.createAccount(event.getEmail()).e();
		// Saved before subscribing, so onResume can re-observe it if the activity pauses first.
		manager.savePendingRequest(this, 0, observable);

		observeCreateAccount(observable);
	}

	@Override
	public void onAccountActionCompleted() {

	}

	@l
	public void onSignMessageButton(MessageFragmentButtonEvent event) {
		closeAccountFlow();
	}

	@l
	public void onShowLogin(ShowLoginEvent event) {
		Analytics.getInstance().trackClick("create an account", "already have an account | log in");
		// Passes along the inherited entrySource when opening LoginActivity.
		BaseActivity2.launch(this, LoginActivity.class, entrySource);
	}

	private void showActivationDialog(Profile profile) {
		// Nothing is shown for a null profile. The dialog cannot be cancelled and is tagged so
		// onCreate can find it again.
		if (profile != null) {
			messageFragment = InactiveAccountDialog.newInstance(
					profile.mEmailAddress,
					getString(R.string.myaccount_activation_action_activate));
			messageFragment.setCancelable(false);
			messageFragment.show(getSupportFragmentManager(), "TAG_FRAG_MSG");
		}
	}

	@l
	public void onUiEventTermsButton(TermsButtonEvent event) {
		Analytics.getInstance().trackClick("create an account", "terms of use");
		MyAccountTermsActivity.start(this, R.string.myaccount_terms_title, "terms_and_conditions.html");
	}

	@l
	public void onUiEventPrivacyButton(PrivacyButtonEvent event) {
		Analytics.getInstance().trackClick("create an account", "privacy policy");
		MyAccountTermsActivity.start(this, R.string.myaccount_privacy_title, "privacy_policy.html");
	}

	@l
	public void onUiEventButtonChangeEmailResend(EmailResendEvent event) {
		SessionManager manager = SessionManager.getInstance();

		// Resend calls createAccount again, using the email currently in the fragment's form, and
		// saves it in slot 1.
		g.c_2<AuthResult> observable = manager.createAccount(accountFragment.getFormData().getEmail()).e();
		manager.savePendingRequest(this, 1, observable);

		observeResendEmail(observable);
	}

	@l
	public void onUiEventEditError(EditTextErrorEvent event) {
		// Only logs the error text to Analytics; no state changes here.
		Analytics.getInstance().trackEditError("create an account", event.getError());
	}
}
