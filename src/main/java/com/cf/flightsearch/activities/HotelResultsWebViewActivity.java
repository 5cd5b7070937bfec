/*
 * Shows hotel results in a web view fragment for the HotelSearchFormData passed in the intent. The
 * results URL needs a Currency. The first resume loads it from CurrencyManager while showing
 * progress, and setCurrency stores it and loads the URL. Later resumes rebuild and reload the URL
 * from the cached currency. Back steps through web history before leaving, and a menu item opens
 * the last built URL in an external browser.
 */
package com.cf.flightsearch.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.cf.flightsearch.R;
import com.cf.flightsearch.dialogs.ActivityCallbacks;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.fragments.HotelResultsWebViewFragment;
import com.cf.flightsearch.managers.CurrencyManager;
import com.cf.flightsearch.models.HotelSearchFormData;
import com.cf.flightsearch.models.apis.currency.Currency;
import com.cf.flightsearch.utilites.HotelSearchUrlBuilder;

@SuppressLint("SetJavaScriptEnabled")
public class HotelResultsWebViewActivity extends BaseActivity2 implements ActivityCallbacks {

  HotelResultsWebViewFragment webViewFragment;

  private HotelSearchFormData searchFormData;

  /**
   * Null until loadResultsUrl first runs; openInBrowser does nothing while it is null.
   */
  private String resultsUrl;

  /**
   * Set by fetchCurrency and cleared in onPause.
   */
  private g.ab currencySubscription;

  /**
   * Cached across resumes. Null means the next onResume must fetch it first.
   */
  private Currency currency;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_hotel_results_web_view);
    searchFormData =
      getIntent().getExtras().getParcelable("hotel_search_form_data_key");

    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();

    EventBus.getInstance().register(this);

    if (currency == null) {
      fetchCurrency();
    } else {
      loadResultsUrl();
    }
  }

  @Override
  protected void onPause() {
    EventBus.getInstance().unregister(this);

    // Pausing mid-load calls g_ on the pending subscription, drops it and hides the progress.
    // Since currency stays null, the next onResume starts the fetch again.
    if (currencySubscription != null) {
      currencySubscription.g_();
      currencySubscription = null;
      webViewFragment.hideProgress();
    }
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    // The activity closes only when the web view has no earlier page to return to.
    if (!goBackInWebView()) {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean rc = true;
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.action_open_browser:
        openInBrowser();
        break;
      default:
        rc = super.onOptionsItemSelected(item);
        break;
    }
    return rc;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.hotels, menu);
    return true;
  }

  @Override
  protected void initViews() {
    setupToolbar();

    webViewFragment =
      (HotelResultsWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
  }

  @Override
  protected void setupListeners() {
  }

  private void fetchCurrency() {
    webViewFragment.showProgress();
    currencySubscription = CurrencyManager.getInstance().loadCurrency()
      .a(new CurrencyLoadedAction(this),
        new CurrencyErrorAction(this));
  }

  private void setCurrency(Currency currency) {
    this.currency = currency;
    loadResultsUrl();
  }

  private void loadResultsUrl() {
    // The URL is rebuilt from the form data and currency on each call, and stored so the browser
    // action opens the same page.
    resultsUrl = HotelSearchUrlBuilder.buildUrl(this, searchFormData, currency);
    webViewFragment.loadUrl(resultsUrl);
  }

  private boolean goBackInWebView() {
    boolean rc = false;
    if (webViewFragment.webView.canGoBack()) {
      webViewFragment.webView.goBack();
      rc = true;
    }
    return rc;
  }

  private void openInBrowser() {
    if (resultsUrl == null) {
      return;
    }
    Intent browser = new Intent(Intent.ACTION_VIEW);
    browser.setData(Uri.parse(resultsUrl));
    startActivity(browser);
  }

  @Override
  public void onDialogClosed() {

  }
}
