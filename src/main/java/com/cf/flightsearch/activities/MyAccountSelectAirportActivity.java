/*
 * Specialises the shared location search screen so the user can pick a preferred departure
 * airport, which is then saved to the profile preferences before the screen closes. The base class
 * runs the search and calls back into filterLocations, onSearchStarted, onSearchFinished and
 * onLocationSelected. This class keeps only valid airports, toggles a help text around each search
 * and, on a pick, sets the preferred origin and sends the update. observeAirports shows a progress
 * overlay, records the request with SessionManager as pending and finishes on either outcome.
 * onPause drops the subscription, and onResume reattaches to any pending request.
 */
package com.cf.flightsearch.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.cf.flightsearch.analytics.Analytics;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.models.apis.airportselection.AirportLocation;
import com.cf.flightsearch.models.apis.airportselection.AirportLocationList;
import com.cf.flightsearch.models.apis.login.ProfilePreferences;
import com.cf.flightsearch.session.AuthResult;
import com.cf.flightsearch.session.SessionManager;

public class MyAccountSelectAirportActivity extends BaseSelectionActivity {
    protected TextView mDefaultDepartureHelpTextView;
    /**
     * Set by observeAirports and released in onPause; each call to observeAirports replaces it, so
     * only the latest subscription is held.
     */
    private g.ab mSubscription;
    private View mProgressOverlay;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        finish();
        // Back closes the screen with a fade-in and push-to-bottom transition, while the toolbar
        // home button above finishes without one.
        overridePendingTransition(R.anim.fade_in_anim, R.anim.push_out_to_bottom_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        initViews();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().trackScreen("my account - profile - preferences - departure airport");
        EventBus.getInstance().register(this);

        // This reattaches to a request sent before the last pause and shows the overlay again
        // until that request completes.
        g.c_2 o = SessionManager.getInstance().getPendingRequest(this);
        if (o != null) {
            observeAirports(o);
        }
    }

    @Override
    public void onPause() {
        EventBus.getInstance().unregister(this);

        if (mSubscription != null) {
            mSubscription.g_();
            mSubscription = null;
        }
        super.onPause();
    }

    private void showProgress() {
        mProgressOverlay.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        mProgressOverlay.setVisibility(View.GONE);
    }

    @Override
    protected void onSearchStarted() {
        super.onSearchStarted();
        mDefaultDepartureHelpTextView.setVisibility(View.GONE);
    }

    @Override
    protected void onSearchFinished() {
        super.onSearchFinished();
        // The help text comes back only when a search ends with the field empty, for example after
        // the user clears it; if any text remains, it stays hidden.
        if (searchEditText.getText().length() > 0) {
            mDefaultDepartureHelpTextView.setVisibility(View.GONE);
        } else {
            mDefaultDepartureHelpTextView.setVisibility(View.VISIBLE);
        }
    }

    // Only real airports can be a preferred origin.
    @Override
    protected AirportLocationList filterLocations(AirportLocationList list) {
        AirportLocationList filtered = new AirportLocationList();
        for (AirportLocation loc : list) {
            // A location must pass both checks, so an invalid airport is dropped too, and the
            // result can be empty.
            if (loc.isValid() && loc.isAirport()) {
                filtered.add(loc);
            }
        }
        return filtered;
    }

    @Override
    protected void onLocationSelected(AirportLocation selected) {
        SessionManager sessionManager = SessionManager.getInstance();
        ProfilePreferences prefs = new ProfilePreferences(sessionManager.getProfilePreferences());
        // Only the chosen airport's IATA code is stored, as the preferred origin.
        prefs.setPreferredOrigin(selected.iata);

        g.c_2<AuthResult> o = sessionManager.updatePreferences(prefs).e();
        observeAirports(o);
    }

    private void observeAirports(g.c_2<AuthResult> observable) {
        showProgress();
        // As on the airline screen, onResume looks this request up by activity and passes it back
        // into this method.
        SessionManager.getInstance().setPendingRequest(this, observable);
        mSubscription =
                observable.a(
                        authResult -> {
                            hideProgress();
                            finish();
                        },
                        throwable -> {
                            hideProgress();
                            finish();
                        });
    }

    @Override
    public void onSessionEvent() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This view is found after the base views are set up, so onSearchStarted and
        // onSearchFinished can toggle it.
        mDefaultDepartureHelpTextView = (TextView) findViewById(R.id.defaultDepartureHelpTextView);
        mProgressOverlay = findViewById(R.id.select_progress_overlay);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        searchEditText.setHint(R.string.edit_text_preferred_airport_search_hint);
        mDefaultDepartureHelpTextView = (TextView)findViewById(R.id.defaultDepartureHelpTextView);
        // Before any search runs, the help text is visible and shows the empty-list message.
        mDefaultDepartureHelpTextView.setText(R.string.edit_text_preferred_airport_empty_list);
        mDefaultDepartureHelpTextView.setVisibility(View.VISIBLE);
    }
}
