/*
 * Shows price calendar and chart pages for a flight route so the user can pick new travel dates,
 * then returns the changed search to the caller. onCreate reads the search from the intent, and
 * onResume makes sure a currency is held. Once one is, requestPrices posts one request per leg
 * whose price cache is empty. Responses fill the depart or return cache by matching request ids,
 * and showResultsIfReady builds the pager once every needed cache has data and holds a price for
 * the picked dates. Date picks update the shared dates, the header total and the page fragments,
 * and the update menu item shows only while the picked dates differ from the original search.
 */
package com.cf.flightsearch.activities;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.cf.flightsearch.CheapFlightsApplication;
import com.cf.flightsearch.R;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.managers.CurrencyManager;
import com.cf.flightsearch.managers.EventBusProvider;
import com.cf.flightsearch.managers.ImageLoader;
import com.cf.flightsearch.managers.PriceCalendarStore;
import com.cf.flightsearch.dialogs.ActivityCallbacks;
import com.cf.flightsearch.dialogs.DialogCallbacks;
import com.cf.flightsearch.dialogs.ErrorDialogs;
import com.cf.flightsearch.dialogs.NoCostComparisonDialog;
import com.cf.flightsearch.fragments.CalendarFragment;
import com.cf.flightsearch.fragments.ChartFragment;
import com.cf.flightsearch.network.ErrorMessages;
import com.cf.flightsearch.network.JsonPostRequest;
import com.cf.flightsearch.models.FlightSearchFormData;
import com.cf.flightsearch.models.apis.currency.Currency;
import com.cf.flightsearch.models.apis.pricecomparison.PriceComparisonPostRequest;
import com.cf.flightsearch.models.apis.pricecomparison.PriceComparisonPostResponse;
import com.cf.flightsearch.utilites.DateFormatter;
import com.cf.flightsearch.views.CustomTextView;
import com.cf.flightsearch.views.ProgressOverlay;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.math.BigInteger;
import java.util.Date;
import java.util.Random;

public class PriceComparisonActivity extends BaseActivity implements ActivityCallbacks, DialogCallbacks {

    /**
     * Null until showPager creates it; getPageFragment reads it, so the date handlers rely on the
     * pager having been shown.
     */
    private PriceComparisonPagerAdapter pagerAdapter;
    /**
     * Search passed in by the caller. Its dates are the baseline the update menu item compares
     * against, and returnSelectedSearch writes the picked dates into it.
     */
    private FlightSearchFormData searchFormData;

    /**
     * Ids sent with each price request; handlePriceResponse matches a response's requestId against
     * them to choose the depart or return cache.
     */
    private String departRequestId;
    private String returnRequestId;

    /**
     * Dates currently picked on the calendar or chart. They start as the search's dates, and a
     * null returnDate goes with a one-way trip.
     */
    private Date departDate;
    private Date returnDate;

    /**
     * Set in onCreate when the search has no return date; it decides whether one or two legs are
     * requested, cached and shown.
     */
    private boolean oneWay = false;
    /**
     * Keeps showError from opening a second dialog while one is showing; the dialog callbacks
     * reset it.
     */
    private boolean errorShowing = false;

    ViewPager pager;
    ProgressOverlay loadingProgressBar;
    View chartTab;
    View calendarTab;
    TextView chartTabTextView;
    TextView calendarTabTextView;

    private View mainContentLayout;
    private TextView dateTextView;
    private CustomTextView currencyTextView;
    private CustomTextView priceTextView;
    /**
     * Currency the prices are requested in. It is set by showCurrency and is null until then,
     * which keeps showResultsIfReady from reporting ready.
     */
    private Currency currency;

    /**
     * Handle from the currency service subscription made in loadCurrency; onPause calls g_() on it
     * and then drops it.
     */
    private g.ab priceRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_comparison);

        // The caller must put the search under this key; without extras or the parcel, the next
        // line throws.
        searchFormData = getIntent().getExtras().getParcelable("flight_search_form_data");

        if (searchFormData.returnDate == null) {
            oneWay = true;
        }
        // Working copies start equal to the search's dates, so the update menu item starts hidden.
        departDate = searchFormData.departDate;
        returnDate = searchFormData.returnDate;

        initViews();

        // setupViews may already request prices when a currency was selected earlier, so the views
        // must be found first.
        setupViews();

    }

    @Override
    protected void onStart() {
        super.onStart();
        ImageLoader.getInstance(this).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.price_comparison, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean prepared = true;
        // Once the update item is found, its visibility is set and the method returns at once,
        // without reaching the superclass call below.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            switch (item.getItemId()) {
                case R.id.action_update:
                    boolean showUpdate;
                    if (oneWay) {
                        // only consider departure date
                        showUpdate = !searchFormData.departDate.equals(departDate);
                    } else {
                        // consider both dates
                        showUpdate = !(searchFormData.departDate.equals(departDate) && searchFormData.returnDate.equals(returnDate));
                    }

                    // Example: on a round trip with the departure unchanged and the return moved
                    // one day, the check is true && false, which negates to true, so the item
                    // shows.
                    if (showUpdate) {
                        item.setVisible(true);
                    } else {
                        item.setVisible(false);
                    }
                    return prepared;
            }
        }
        prepared = super.onPrepareOptionsMenu(menu);
        return prepared;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_update:
                Analytics.getInstance().trackEvent("flight search results | price calendar", "update");
                returnSelectedSearch();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onDialogDismissed() {
        // Dismissing or cancelling an error dialog both finish the activity; errorShowing is reset
        // so a later showError can open a dialog again.
        finish();
        errorShowing = false;
    }

    @Override
    public void onDialogCancelled() {
        finish();
        errorShowing = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance().startSession((Context) this);
        // Runs on every resume, so a currency selection changed while paused starts a fresh load
        // and new price requests.
        loadCurrency();
    }

    @Override
    protected void onPause() {
        EventBusProvider.getBus(this).unregister(this);

        // The currency subscription is released on pause; loadCurrency makes a new one on the next
        // resume if it is still needed.
        if (priceRequest != null) {
            priceRequest.g_();
            priceRequest = null;
        }

        super.onPause();
    }


    @Override
    protected void onStop() {
        RequestQueue requestQueue = CheapFlightsApplication.getInstance().getRequestQueue();
        // sendPriceRequest tags each price request, so cancelling by tag drops any that are still
        // pending; the return tag is only used on round trips.
        requestQueue.cancelAll("price_comparison_depart_request");
        if (!oneWay) {
            requestQueue.cancelAll("price_comparison_return_request");
        }
        ImageLoader.getInstance(this).stop();
        super.onStop();
    }

    /**
     * Stores the departure picked on the calendar page, refreshes the header total and menu, and
     * passes the date to the calendar fragment at page 0, which can be null if the pager has not
     * created it.
     */
    private void onDepartDateSelected(Date date) {
        Analytics.getInstance().trackInteraction("flight search results | price calendar", "calendar | departure date");
        departDate = date;
        updateHeader();
        CalendarFragment fragment = (CalendarFragment) getPageFragment(0);
        if (fragment != null) {
            fragment.setDepartDate(departDate);
        }
    }

    /**
     * Return-date counterpart of onDepartDateSelected for the calendar page.
     */
    private void onReturnDateSelected(Date date) {
        Analytics.getInstance().trackInteraction("flight search results | price calendar", "calendar | return date");
        returnDate = date;
        updateHeader();
        CalendarFragment fragment = (CalendarFragment) getPageFragment(0);
        if (fragment != null) {
            fragment.setReturnDate(returnDate);
        }
    }

    /**
     * Chart counterpart of onDepartDateSelected; it updates the chart fragment at page 1.
     */
    final void onChartDepartDateSelected(Date date) {
        Analytics.getInstance().trackInteraction("flight search results | price calendar", "chart | departure date");
        departDate = date;
        updateHeader();
        ChartFragment fragment = (ChartFragment) getPageFragment(1);
        if (fragment != null) {
            fragment.setDepartDate(departDate);
        }
    }

    /**
     * Return-date counterpart of onChartDepartDateSelected.
     */
    final void onChartReturnDateSelected(Date date) {
        Analytics.getInstance().trackInteraction("flight search results | price calendar", "chart | return date");
        returnDate = date;
        updateHeader();
        ChartFragment fragment = (ChartFragment) getPageFragment(1);
        if (fragment != null) {
            fragment.setReturnDate(returnDate);
        }
    }


    @Override
    protected void initViews() {
        initActionBar();

        mainContentLayout = findViewById(R.id.priceComparisonMainContentLayout);
        loadingProgressBar = (ProgressOverlay) findViewById(R.id.priceComparisonLoadingProgressBar);
        dateTextView = (TextView) findViewById(R.id.priceComparisonDateTextView);
        currencyTextView = (CustomTextView) findViewById(R.id.priceComparisonCurrencyTextView);
        priceTextView = (CustomTextView) findViewById(R.id.priceComparisonPriceTextView);

        chartTab = findViewById(R.id.tabChart);
        calendarTab = findViewById(R.id.tabCalendar);

        pager = (ViewPager) findViewById(R.id.pager);

        chartTabTextView = (TextView) findViewById(R.id.chartTabTextView);
        calendarTabTextView = (TextView) findViewById(R.id.calendarTabTextView);
    }

    @Override
    protected void setupViews() {
        // Content stays hidden behind the progress overlay until showPager has price data for the
        // picked dates.
        mainContentLayout.setVisibility(View.GONE);
        chartTab.setOnFocusChangeListener(new ChartTabFocusListener(this));
        calendarTab.setOnFocusChangeListener(new CalendarTabFocusListener(this));

        // With a currency already selected, prices are requested right away; otherwise
        // loadCurrency in onResume fetches one.
        final Currency selectedCurrency = CurrencyManager.getInstance().getSelectedCurrency();
        if (selectedCurrency != null) {
            showCurrency(selectedCurrency);
        }
    }

    /**
     * Stores the currency, shows its code and immediately requests prices in that currency.
     */
    private void showCurrency(Currency currency) {
        this.currency = currency;
        currencyTextView.setText(this.currency.code);
        requestPrices();
    }

    private boolean hasCurrency() {
        return currency != null;
    }

    /**
     * Subscribes to the currency service when no currency is held or when the held one is not, by
     * reference, the manager's current selection; otherwise it does nothing, so repeated resumes
     * do not refetch.
     */
    private void loadCurrency() {
        CurrencyManager manager = CurrencyManager.getInstance();
        if (!hasCurrency() || (currency != manager.getSelectedCurrency())) {
            loadingProgressBar.show();
            priceRequest = manager.getCurrencyService()
                    .subscribe(new CurrencyLoadedListener(this), new CurrencyLoadErrorListener(this));
        }
    }

    /**
     * Shows the picked dates and the sum of cached prices: the departure, plus the return on round
     * trips. For example, a depart price of 120 and a return price of 95 are shown as
     * formatPrice(215).
     */
    private void updateHeader() {
        dateTextView.setText(DateFormatter.format(departDate));

        int price = PriceCalendarStore.getDepartCache().getPrice(departDate);

        if (!oneWay) {
            String departHeading = DateFormatter.format(departDate);
            String returnHeading = DateFormatter.format(returnDate);
            dateTextView.setText(departHeading + " - " + returnHeading);
            price += PriceCalendarStore.getReturnCache().getPrice(returnDate);
        } else {
            String dateWithSuffix = getString(R.string.heading_one_way_suffix, DateFormatter.format(departDate));
            dateTextView.setText(dateWithSuffix);
        }

        priceTextView.setText(DateFormatter.formatPrice(price));
        // Makes onPrepareOptionsMenu re-check whether the picked dates now differ from the search.
        invalidateOptionsMenu();
    }

    /**
     * Sends a request for each leg whose cache is empty: leg 0 for the departure and, on round
     * trips, leg 1 for the return, each with a fresh id. For example, a round trip with only the
     * depart cache filled sends a single request, for leg 1.
     */
    private void requestPrices() {
        departRequestId = generateRequestId();

        String fromIata = searchFormData.departAirport.iata;
        String toIata = searchFormData.destinationAirport.iata;
        // legs is 1 for one-way and 2 for round trips, and it goes into every request.
        int legs = oneWay ? 1 : 2;

        int responsesExpected = 0;

        // check if we already have the data
        if (!PriceCalendarStore.getDepartCache().hasData()) {
            PriceComparisonPostRequest priceRequest = new PriceComparisonPostRequest(departRequestId, currency.code,
                    fromIata, toIata, 0, legs);
            sendPriceRequest(priceRequest, "price_comparison_depart_request");
            responsesExpected++;
        }

        if (legs > 1) {
            if (!PriceCalendarStore.getReturnCache().hasData()) {
                returnRequestId = generateRequestId();

                PriceComparisonPostRequest priceRequest = new PriceComparisonPostRequest(returnRequestId, currency.code,
                        fromIata, toIata, 1, legs);
                sendPriceRequest(priceRequest, "price_comparison_return_request");
                responsesExpected++;
            }
        }

        // When nothing was sent, no response will call showResultsIfReady, so it runs here.
        if (responsesExpected == 0) {
            showResultsIfReady();
        }
    }

    /**
     * Serialises the request to JSON with upper-camel-case field names, so a field named requestId
     * would go out as RequestId. It then queues a POST whose result and error go to listeners
     * built on this activity, and the tag lets onStop cancel it.
     */
    private void sendPriceRequest(PriceComparisonPostRequest priceRequest, String requestTag) {

        String requestBody = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .a()
                .create()
                .toJson(priceRequest);

        RequestQueue queue = CheapFlightsApplication.getInstance().getRequestQueue();

        JsonPostRequest<PriceComparisonPostResponse> jsonRequest = new JsonPostRequest<PriceComparisonPostResponse>(
                Request.Method.POST,
                "http://api.flightsearch.example/api/3.0/Flights/PriceCalendar/Post",
                PriceComparisonPostResponse.class,
                requestBody,
                new PriceResponseListener(this),
                new PriceErrorListener(this));

        jsonRequest.setTag(requestTag);

        queue.add(jsonRequest);
    }

    /**
     * Picks the cache by comparing the response's requestId with the sent ids, ignoring case. A
     * response matching neither id stores nothing but still re-checks readiness.
     */
    private synchronized void handlePriceResponse(PriceComparisonPostResponse response) {
        if (response.requestId.equalsIgnoreCase(departRequestId)) {
            PriceCalendarStore.getDepartCache().setData(response.data);
        } else if (response.requestId.equalsIgnoreCase(returnRequestId)) {
            PriceCalendarStore.getReturnCache().setData(response.data);
        }
        showResultsIfReady();
    }

    /**
     * Ready means a currency is held, the depart cache has data and, on round trips only, the
     * return cache has data too.
     */
    private void showResultsIfReady() {
        boolean ready = hasCurrency()
                        && PriceCalendarStore.getDepartCache().hasData()
                        && (oneWay || PriceCalendarStore.getReturnCache().hasData());
        if (ready) {
            CheapFlightsApplication.getInstance().getRequestQueue().stop();
            CheapFlightsApplication.getInstance().getRequestQueue().start();
            // Data that lacks a price for a picked date is reported as a ServerError, which
            // showError turns into the no-comparison dialog.
            if (PriceCalendarStore.getDepartCache().getPrice(departDate) == null
                    || !oneWay && PriceCalendarStore.getReturnCache().getPrice(returnDate) == null) {
                // we should always have prices for the selected date
                showError(new ServerError());
            } else {
                showPager();
            }
        }
    }

    /**
     * Builds a new adapter on each call, reveals the content, hides the overlay, focuses the chart
     * tab and fills the header from the caches that were just checked.
     */
    private void showPager() {
        pagerAdapter = new PriceComparisonPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.a(new PagerChangeListener(this));

        mainContentLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.hide();
        chartTab.requestFocus();
        updateHeader();
    }

    /**
     * Bundles the picked dates as epoch milliseconds, the one-way flag and the currency for the
     * calendar page. The return date is left out on one-way trips because it is null there.
     */
    final CalendarFragment createDepartFragment() {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putLong("selected_depart_date", departDate.getTime());
        if (!oneWay) {
            args.putLong("selected_return_date", returnDate.getTime());
        }
        args.putBoolean("one_way", oneWay);
        args.putParcelable("ARG_CURRENCY", currency);
        fragment.setArguments(args);
        fragment.setListener(new CalendarDateListener(this));
        return fragment;
    }

    /**
     * Takes the same arguments as createDepartFragment, for the chart page with a chart listener.
     */
    final ChartFragment createChartFragment() {
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        args.putLong("selected_depart_date", departDate.getTime());
        if (!oneWay) {
            args.putLong("selected_return_date", returnDate.getTime());
        }
        args.putBoolean("one_way", oneWay);
        args.putParcelable("ARG_CURRENCY", currency);
        fragment.setArguments(args);
        fragment.setListener(new ChartDateListener(this));
        return fragment;
    }

    /**
     * Writes the picked dates into the search and returns it under new_flight_search_form_data
     * with RESULT_OK.
     */
    private void returnSelectedSearch() {
        FlightSearchFormData newSearch = searchFormData;
        searchFormData.departDate = departDate;
        searchFormData.returnDate = returnDate;

        Intent data = new Intent();
        data.putExtra("new_flight_search_form_data", newSearch);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * A random 130-bit number written in base 32, at most 26 characters long since each digit
     * holds 5 bits.
     */
    private String generateRequestId() {
        Random random = new Random();
        return new BigInteger(130, random).toString(32);
    }

    /**
     * Opens a dialog only when none is showing and the activity is in the foreground and not
     * finishing. A ServerError, including the one raised for missing prices, gets the
     * no-comparison dialog; any other error gets its ErrorMessages text in the general error
     * dialog.
     */
    private synchronized void showError(VolleyError error) {
        if (!errorShowing && !isFinishing() && isInForeground) {
            errorShowing = true;
            if (error instanceof ServerError) {
                String message = getString(R.string.price_comparison_dialog_no_cost_comparison_found);
                DialogFragment findCheapFlightsDialogFragment = new NoCostComparisonDialog();
                Bundle args = new Bundle();
                args.putString("message", message);
                findCheapFlightsDialogFragment.setArguments(args);
                findCheapFlightsDialogFragment.show(getFragmentManager(),
                        NoCostComparisonDialog.class.getName());

            } else {
                String message = ErrorMessages.getMessage(this, error, false);
                DialogFragment errorDialogFragment = new ErrorDialogs();
                Bundle args = new Bundle();
                args.putString("message", message);
                errorDialogFragment.setArguments(args);
                errorDialogFragment.show(getFragmentManager(),
                        "OfflineMessageDialogFragment");
            }
        }
    }


    @Override
    public void onCloseRequested() {
        finish();
    }


    /**
     * Position 0 holds the calendar fragment and position 1 the chart fragment, as the date
     * handlers' casts assume.
     */
    private Fragment getPageFragment(int position) {
        return pagerAdapter.getFragment(pager, position);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("flight_search_form_data", searchFormData);
        outState.putString("departureRequestId", departRequestId);
        outState.putString("returnRequestId", returnRequestId);
        // A bundle long cannot be null, so Long.MIN_VALUE marks a null date, and
        // onRestoreInstanceState maps it back.
        if (departDate == null) {
            outState.putLong("selectedDepartureDate", Long.MIN_VALUE);
        } else {
            outState.putLong("selectedDepartureDate", departDate.getTime());
        }
        if (returnDate == null) {
            outState.putLong("selectedReturnDate", Long.MIN_VALUE);
        } else {
            outState.putLong("selectedReturnDate", returnDate.getTime());
        }
        outState.putBoolean("isOneWay", oneWay);
        outState.putBoolean("isErrorShowing", errorShowing);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        searchFormData = savedInstanceState.getParcelable("flight_search_form_data");
        // Request ids are only taken from the bundle when this instance has not set them already.
        if (departRequestId == null) {
            departRequestId = savedInstanceState.getString("departureRequestId");
        }
        if (returnRequestId == null) {
            returnRequestId = savedInstanceState.getString("returnRequestId");
        }
        if (savedInstanceState.getLong("selectedDepartureDate") == Long.MIN_VALUE) {
            departDate = null;
        } else {
            departDate = new Date(savedInstanceState.getLong("selectedDepartureDate"));
        }
        if (savedInstanceState.getLong("selectedReturnDate") == Long.MIN_VALUE) {
            returnDate = null;
        } else {
            returnDate = new Date(savedInstanceState.getLong("selectedReturnDate"));
        }
        oneWay = savedInstanceState.getBoolean("isOneWay");
        errorShowing = savedInstanceState.getBoolean("isErrorShowing");
    }
}
