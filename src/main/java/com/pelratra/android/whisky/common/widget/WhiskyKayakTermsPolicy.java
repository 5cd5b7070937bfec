/*
 * Vertical block with two tappable texts, one for terms and conditions and one for the privacy
 * policy, each prompt formatted with the BRAND_NAME string. A tap opens WebViewActivity on the
 * matching legal URL, then records a screen and an event with Tracker. Both handler subscriptions
 * go into one container that onDetachedFromWindow passes to its a() call.
 */
package com.pelratra.android.whisky.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.tracking.Tracker;
import com.pelratra.android.web.WebViewActivity;

import java.util.concurrent.TimeUnit;

public class WhiskyKayakTermsPolicy extends LinearLayout {

	private io.c.b.a_2 subscriptions = new io.c.b.a_2();

	public WhiskyKayakTermsPolicy(Context context) {
		super(context);
		init();
	}

	public WhiskyKayakTermsPolicy(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@TargetApi(11)
	public WhiskyKayakTermsPolicy(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.whisky_kayak_terms_policy, this, true);

		setOrientation(LinearLayout.VERTICAL);

		TextView whiskyKayakTocButton = (TextView) findViewById(R.id.whiskyKayakTocButton);
		whiskyKayakTocButton.setText(
				getResources().getString(R.string.WHISKY_KAYAK_TERMS_AND_CONDITIONS_PROMPT, getResources().getString(R.string.BRAND_NAME)));

		TextView whiskyKayakPrivacyButton = (TextView) findViewById(R.id.whiskyKayakPrivacyButton);
		whiskyKayakPrivacyButton.setText(
				getResources().getString(R.string.WHISKY_KAYAK_PRIVACY_POLICY_PROMPT, getResources().getString(R.string.BRAND_NAME)));

		// The URL is read from CurrencyPreferences.getLegalConfig() at tap time rather than when
		// the view is built, so the current legal config is used.
		addSubscription(com.a.a.b.a_2.a(whiskyKayakTocButton).f(300, TimeUnit.MILLISECONDS).a((io.c.d.f<Object>) o -> {
			Intent intent = WebViewActivity.getIntent(
					getContext(),
					getContext().getString(R.string.ABOUT_SCREEN_LABEL_TERMS_AND_CONDITIONS_NO_URL),
					CurrencyPreferences.getLegalConfig().getTermsOfUseUrl(),
					false);
			// Tracking comes after startActivity, so a launch that throws is not tracked.
			getContext().startActivity(intent);

			Tracker.trackScreen("booking/terms-and-notices/kayak");
			Tracker.trackEvent("show-terms-details", "kayak-terms");
		}, ErrorHandlers.logExceptions()));

		// Same flow for the privacy policy, with its own title, URL and tracking names.
		addSubscription(com.a.a.b.a_2.a(whiskyKayakPrivacyButton).f(300, TimeUnit.MILLISECONDS).a((io.c.d.f<Object>) o -> {
			Intent intent = WebViewActivity.getIntent(
					getContext(),
					getContext().getString(R.string.ABOUT_SCREEN_LABEL_PRIVACY_POLICY_NO_URL),
					CurrencyPreferences.getLegalConfig().getPrivacyPolicyUrl(),
					false);
			getContext().startActivity(intent);

			Tracker.trackScreen("booking/terms-and-notices/kayak-privacy");
			Tracker.trackEvent("show-terms-details", "privacy-policy");
		}, ErrorHandlers.logExceptions()));
	}

	// Lifecycle methods

	@Override
	protected void onDetachedFromWindow() {
		subscriptions.a();
		super.onDetachedFromWindow();
	}

	/**
	 * Public so callers can add their own subscriptions to the same container.
	 */
	public void addSubscription(io.c.b.b_2 subscription) {
		subscriptions.a(subscription);
	}
}
