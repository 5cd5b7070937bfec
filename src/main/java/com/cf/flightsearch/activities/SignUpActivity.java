/*
 * Sign-up screen that starts third-party logins and hands their tokens to SessionManager. Button
 * events from the bus create the matching helper on first use. The resulting login event's token
 * becomes an auth observable, which is cached under a provider key (0 for Facebook, 1 for Google)
 * and subscribed while the fragment shows progress. onPause drops the subscriptions and onResume
 * resubscribes to whatever is still cached, so a login begun before a pause completes afterwards.
 * Bus registration spans onStart to onStop, wider than the login subscription.
 */
package com.cf.flightsearch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.cf.flightsearch.R;
import com.cf.flightsearch.analytics.Analytics;
import com.cf.flightsearch.auth.AuthResult;
import com.cf.flightsearch.auth.FacebookLoginHelper;
import com.cf.flightsearch.auth.GoogleSignInHelper;
import com.cf.flightsearch.auth.SessionManager;
import com.cf.flightsearch.dialogs.ActivityCallbacks;
import com.cf.flightsearch.dialogs.ErrorDialogs;
import com.cf.flightsearch.events.CreateAccountEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.FbButtonEvent;
import com.cf.flightsearch.events.FbLoginEvent;
import com.cf.flightsearch.events.GoogleButtonEvent;
import com.cf.flightsearch.events.GoogleLoginEvent;
import com.cf.flightsearch.events.GoogleServicesAvailableEvent;
import com.cf.flightsearch.events.NetworkErrorEvent;
import com.cf.flightsearch.events.PermissionResultEvent;
import com.cf.flightsearch.events.PrivacyButtonEvent;
import com.cf.flightsearch.events.ShowLoginEvent;
import com.cf.flightsearch.events.TermsButtonEvent;
import com.cf.flightsearch.fragments.SignUpFragment;
import com.cf.flightsearch.models.FlightSearchFormData;
import com.squareup.otto.Subscribe;

public class SignUpActivity extends BaseActivity2 implements ActivityCallbacks
{
	SignUpFragment signUpFragment;

	/**
	 * Read from the EXTRA_GO_HOME_ON_BACK_PRESSED intent extra and false when absent. It decides
	 * whether back goes to MainActivity or just finishes.
	 */
	private boolean returnHomeOnBack;

	private GoogleSignInHelper googleAuthHelper;
	private FacebookLoginHelper facebookAuthHelper;

	/**
	 * Holds every provider login subscription started since the last cancel; null when none exist.
	 */
	private g.i.c_2 loginSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();

		returnHomeOnBack = false;

		if (extras != null)
		{
			returnHomeOnBack = extras.getBoolean("EXTRA_GO_HOME_ON_BACK_PRESSED", false);
		}

		setContentView(R.layout.activity_sign_up);

		setupViews();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		EventBus.getInstance().register(this);
		if (SessionManager.getInstance().getSession() != null)
		{
			// close this activity if there is a session (e.g., user has
			// logged in)
			finish();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		Analytics.getInstance().trackSignUpPage();
		restoreProviderLogins();
	}

	@Override
	protected void onPause()
	{
		cancelLoginSubscription();
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		EventBus.getInstance().unregister(this);
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sign_up_menu, menu);
		return true;
	}

	@Override
	public void onBackPressed()
	{
		// The toolbar home item routes here too, so both exits follow the same rule.
		// MainActivity.navigateUpTo receives null form data.
		if (returnHomeOnBack)
		{
			MainActivity.navigateUpTo(this, (FlightSearchFormData) null);
		}
		else
		{
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				onBackPressed();
				break;
			}
			case R.id.action_why:
			{
				WhySignUpPagesActivity.start(this, this.getClass());
				break;
			}
			default:
			{
				result = super.onOptionsItemSelected(item);
				break;
			}
		}

		return result;
	}

	@Override
	protected void setupViews()
	{
		setupToolbar();

		signUpFragment = (SignUpFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment);
	}

	@Override
	protected void setupDefaults()
	{
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		boolean handled = false;

		// Offer the result to the auth helpers; when the Facebook helper
		// exists, its answer decides whether the result is passed on.
		if (googleAuthHelper != null)
			handled = googleAuthHelper.handleActivityResult(requestCode, resultCode, data);
		if (facebookAuthHelper != null)
			handled = facebookAuthHelper.handleActivityResult(requestCode, resultCode, data);

		if (!handled)
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Subscribe
	public void onGoogleButtonEvent(GoogleButtonEvent event)
	{
		Analytics.getInstance().trackEvent("user authentication | sign up", "sign up | google");
		if (googleAuthHelper == null)
			googleAuthHelper = new GoogleSignInHelper();
		// Request code 103 is used for the availability check, while the sign-in in
		// onGoogleServicesAvailableEvent uses 101 and 102. onActivityResult offers incoming
		// results to the helpers.
		googleAuthHelper.checkPlayServices(this, 103);
	}

	@Subscribe
	public void onGoogleServicesAvailableEvent(GoogleServicesAvailableEvent event)
	{
		// Relies on googleAuthHelper having been created by onGoogleButtonEvent. When services are
		// unavailable, the screen is left unchanged.
		if (event.isAvailable())
		{
			googleAuthHelper.signIn(this, 101, 102);
			signUpFragment.showProgress();
		}
	}

	@Subscribe
	public void onPermissionResultEvent(PermissionResultEvent event)
	{
		if (googleAuthHelper != null)
		{
			googleAuthHelper.handlePermissionResult(event);
		}
	}

	@Subscribe
	public void onGoogleLoginEvent(GoogleLoginEvent event)
	{
		String idToken = event.getIdToken();
		// A null token ends this attempt, so the progress shown in onGoogleServicesAvailableEvent
		// is hidden.
		if (idToken != null)
		{
			int provider = 1;

			SessionManager sessionManager = SessionManager.getInstance();
			g.c_2<AuthResult> authObservable = sessionManager.login(this,
					idToken).e();

			// Caching under the provider key lets restoreProviderLogins resubscribe to this same
			// login after a pause.
			sessionManager.cacheRequest(this, provider, authObservable);
			subscribeToProviderLogin(authObservable, provider);
		}
		else
			signUpFragment.hideProgress();
	}

	@Subscribe
	public void onFbButtonEvent(FbButtonEvent event)
	{
		Analytics.getInstance().trackEvent("user authentication | sign up", "sign up | facebook");
		if (facebookAuthHelper == null)
			facebookAuthHelper = new FacebookLoginHelper();
		facebookAuthHelper.login(this);
	}

	@Subscribe
	public void onFacebookLoginEvent(FbLoginEvent event)
	{
		// With no access token the method does nothing.
		if (event.getAccessToken() != null)
		{
			int provider = 0;

		    SessionManager sessionManager = SessionManager.getInstance();
			g.c_2<AuthResult> authObservable = sessionManager.login(this,
				event.getAccessToken().getToken()).e();

			sessionManager.cacheRequest(this, provider, authObservable);
			subscribeToProviderLogin(authObservable, provider);
		}
	}

	/**
	 * Shows progress, then subscribes with success and error actions that both carry the provider
	 * key. The returned handle is stored through setLoginSubscription.
	 */
	private void subscribeToProviderLogin(g.c_2<AuthResult> observable,
										  int provider)
	{
		signUpFragment.showProgress();

		setLoginSubscription(observable.a(new ProviderLoginSuccessAction(
				this, provider),
				new ProviderLoginErrorAction(this, provider)));
	}

	private void restoreProviderLogins()
	{
		// Cancels first so handles from an earlier subscription are not kept alongside the new
		// ones. If both providers have cached requests, both are resubscribed into the same
		// holder.
		cancelLoginSubscription();
		SessionManager sessionManager = SessionManager.getInstance();
		g.c_2<AuthResult> facebookLogin = sessionManager.getCachedRequest(this,
				0);
		if (facebookLogin != null)
			subscribeToProviderLogin(facebookLogin,
					0);

		g.c_2<AuthResult> googleLogin = sessionManager.getCachedRequest(this,
				1);
		if (googleLogin != null)
			subscribeToProviderLogin(googleLogin,
					1);
	}

	private void setLoginSubscription(g.ab subscription)
	{
		// The first handle creates the holder; later handles are passed to the existing holder's a
		// method.
		if (loginSubscription == null)
			loginSubscription = new g.i.c_2(
					subscription);
		else
			loginSubscription.a(subscription);
	}

	private void cancelLoginSubscription()
	{
		if (loginSubscription == null)
			return;

		loginSubscription.g_();
		loginSubscription = null;
	}
	
	/**
	 * Maps provider key 0 to "facebook" and 1 to "google" for the sign-up analytics call; any
	 * other key records nothing.
	 */
	private void trackAuthProvider(int provider)
	{
		switch (provider)
		{
			case 0:
				Analytics.getInstance().trackSignUp("facebook");
				break;
			case 1:
				Analytics.getInstance().trackSignUp("google");
				break;
		}
	}

	@Subscribe
	public void onNetworkError(NetworkErrorEvent event)
	{
		// Progress is hidden before the error dialog appears, so the loading state does not remain
		// on screen.
		signUpFragment.hideProgress();
		ErrorDialogs.showError(this, getFragmentManager(), event.getError(), false);
	}

	@Override
	public void onClose()
	{
	}

	@Subscribe
	public void onCreateAccountEvent(CreateAccountEvent event)
	{
		Analytics.getInstance().trackEvent("user authentication | sign up", "sign up | email");
		launch(this, CreateAccountActivity.class, parentClass);
	}

	@Subscribe
	public void onShowLoginEvent(ShowLoginEvent event)
	{
		Analytics.getInstance().trackClick("user authentication | sign up", "already have an account | log in");
		launch(this, LoginActivity.class, parentClass);
	}

	@Subscribe
	public void onUiEventTermsButton(TermsButtonEvent event)
	{
		Analytics.getInstance().trackClick("user authentication | sign up", "terms of use");
		// The terms and privacy screens share MyAccountTermsActivity and differ only in title
		// resource and HTML file name.
		MyAccountTermsActivity.start(this, R.string.myaccount_terms_title,
				"terms_and_conditions.html");
	}

	@Subscribe
	public void onUiEventPrivacyButton(PrivacyButtonEvent event)
	{
		Analytics.getInstance().trackClick("user authentication | sign up", "privacy policy");
		MyAccountTermsActivity.start(this, R.string.myaccount_privacy_title,
				"privacy_policy.html");
	}
}
