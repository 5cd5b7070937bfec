/*
 * Shows a booking URL inside a WebView. start packs the URL, title and search form data into
 * intent extras, and onCreate reads them back. setupViews builds a custom action bar with browser
 * and home buttons, then finds the WebView and progress view. setupContent configures the WebView,
 * clears session cookies and web storage, shows the progress view and loads the URL. Back presses
 * walk the WebView history first, and each resume runs SearchFormChecker against the stored form
 * data.
 */
package com.cf.flightsearch.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.cf.flightsearch.models.FlightSearchFormData;
import com.cf.flightsearch.utilites.SearchFormChecker;
import com.cf.flightsearch.utilites.SearchFormListener;

@SuppressLint("SetJavaScriptEnabled")
public class BookFlightWebViewActivity extends BaseActivity implements SearchFormListener {
	private WebView webView;
	private String bookingUrl;
	private FlightSearchFormData searchFormData;
	View progressView;

	public static void start(
			Context context,
			String url,
			String title,
			FlightSearchFormData formData) {
		Intent intent = new Intent(context, BookFlightWebViewActivity.class);
		Bundle args = new Bundle();
		// These keys must match the ones read in onCreate and setupViews.
		args.putString("flight_url_key", url);
		args.putString("flight_title_key", title);
		args.putParcelable("flight_search_form_data", formData);
		intent.putExtras(args);

		context.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// The activity closes only when the WebView has no earlier page to return to.
		boolean backHandled = goBackInWebView();
		if (!backHandled) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_flight_web_view);

		Intent intent = getIntent();
		bookingUrl = intent.getStringExtra("flight_url_key");
		// Null when the activity was started without this extra.
		searchFormData = intent.getParcelableExtra("flight_search_form_data");

		// setupViews must run first because it assigns webView and progressView, which
		// setupContent uses.
		setupViews();
		setupContent();

	}

	@Override
	protected void onResume() {
		super.onResume();
		SearchFormChecker.check(this, searchFormData);
	}

	@Override
	public void onSearchFormChanged() {
	}

	@Override
	@SuppressLint("InflateParams")
	protected void setupViews() {
		LayoutInflater mInflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View customActionBarView = mInflater.inflate(
				R.layout.title_custom_action_bar_book_flight, null);

		TextView title = (TextView) customActionBarView.findViewById(R.id.actionBarTitleTextView);
		title.setText(getIntent().getStringExtra("flight_title_key"));

		customActionBarView.findViewById(R.id.actionBarTitleImageBrowser).setOnClickListener(
				new BrowserButtonClickListener(this));
		customActionBarView.findViewById(R.id.actionBarTitleImageHome).setOnClickListener(
				new HomeButtonClickListener(this));

		android.support.v7.a.a_2 actionBar = b();
		actionBar.a(false);

		actionBar.c(true);
		actionBar.b(false);

		actionBar.a(customActionBarView);

		webView = (WebView) findViewById(R.id.bookFlightWebView);
		progressView = findViewById(R.id.webview_progress);
	}

	@Override
	protected void setupContent() {
		WebSettings settings = webView.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(true);

		CookieManager cookieManager = CookieManager.getInstance();
		// On API 21 and later, session cookies are removed asynchronously with no callback and
		// third-party cookies are allowed for this WebView. Older versions use the older
		// removeSessionCookie call.
		if (Build.VERSION.SDK_INT >= 21) {
			cookieManager.removeSessionCookies(null);
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		} else {
			cookieManager.removeSessionCookie();
		}

		WebStorage webStorage = WebStorage.getInstance();
		// deleteAllData clears storage for every origin in the app's WebViews, not only the
		// booking site.
		webStorage.deleteAllData();


		// Made visible before loadUrl starts the page load.
		progressView.setVisibility(View.VISIBLE);

		webView.setWebViewClient(new BookFlightWebViewClient(this));
		webView.loadUrl(bookingUrl);
	}

	/**
	 * Opens the original bookingUrl, not whatever page the WebView has since moved to.
	 */
	final void openInBrowser() {
		Intent browser = new Intent(Intent.ACTION_VIEW);

		browser.setData(Uri.parse(bookingUrl));
		startActivity(browser);
	}

	/**
	 * Returns true only when a history step was taken.
	 */
	private boolean goBackInWebView() {
		boolean backHandled = false;

		if (webView.canGoBack()) {
			webView.goBack();
			backHandled = true;
		}
		return backHandled;
	}
}
