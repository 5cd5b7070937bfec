/*
 * Lets the user choose a time range that is stored in the profile preferences under the two keys
 * passed to start, and saves it when the fragment posts a save event. setupViews reads the stored
 * time for both keys, passing the current time as the second argument, and gives them to the
 * fragment as its selected range. A SaveButtonEvent on the event bus runs saveTimes, which writes
 * the fragment's minimum and maximum times into a new ProfilePreferences, sends the update and
 * records it with SessionManager as pending under type 0. observeSaveResult shows the overlay and
 * finishes on either outcome. Bus events reach this activity only between onResume and onPause.
 */
package com.cf.flightsearch.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.cf.flightsearch.R;
import com.cf.flightsearch.analytics.Analytics;
import com.cf.flightsearch.callbacks.ActivityCallbacks;
import com.cf.flightsearch.events.CancelButtonEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.SaveButtonEvent;
import com.cf.flightsearch.fragments.MyAccountSelectTimesFragment;
import com.cf.flightsearch.models.apis.login.ProfilePreferences;
import com.cf.flightsearch.session.AuthResult;
import com.cf.flightsearch.session.SessionManager;
import com.squareup.otto.Subscribe;

import java.util.Date;

public class MyAccountSelectTimeActivity extends BaseActivity implements ActivityCallbacks {
    private MyAccountSelectTimesFragment mTimesFragment;
    private View mProgressOverlay;
    /**
     * Handle for the save in progress; it is released and nulled in onPause.
     */
    private g.ab mSubscription;

    /**
     * outboundKey receives the fragment's minimum time and inboundKey its maximum. titleRes is a
     * string resource id used both for analytics and for the fragment title.
     */
    public static void start(Activity activity, String outboundKey, String inboundKey, int titleRes) {
        Intent intent = new Intent(activity, MyAccountSelectTimeActivity.class);
        intent.putExtra("EXTRA_STR_KEY_EARLY", outboundKey);
        intent.putExtra("EXTRA_STR_KEY_LATE", inboundKey);
        intent.putExtra("EXTRA_STR_TITLE", titleRes);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount_select_times);
        initViews();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().trackTimePreferenceScreen(getIntent().getIntExtra("EXTRA_STR_TITLE", -1));
        EventBus.getInstance().register(this);

        // The lookup uses type 0, the same type saveTimes records under, so only a save started
        // from this screen is reattached.
        g.c_2 o = SessionManager.getInstance().getPendingRequestForType(this, 0);
        if (o != null) {
            observeSaveResult(o);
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
    protected void initViews() {
        setupToolbar();
        mProgressOverlay = findViewById(R.id.time_progress_overlay);
        // The fragment is found by id in the layout, so onCreate must call setContentView before
        // initViews.
        mTimesFragment = (MyAccountSelectTimesFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    protected void setupViews() {
        Intent intent = getIntent();
        String outboundKey = intent.getStringExtra("EXTRA_STR_KEY_EARLY");
        String inboundKey = intent.getStringExtra("EXTRA_STR_KEY_LATE");

        // A single Date is shared by both lookups, so both use the same instant.
        Date now = new Date();
        ProfilePreferences prefs = SessionManager.getInstance().getProfilePreferences();
        Date outboundMin = prefs.getTime(outboundKey, now);
        Date inboundMax = prefs.getTime(inboundKey, now);
        // This relies on mTimesFragment having been found in initViews, which is why onCreate runs
        // initViews before setupViews.
        mTimesFragment.setSelectedRange(outboundMin, inboundMax);

        mTimesFragment.setTitle(getString(intent.getIntExtra("EXTRA_STR_TITLE", -1)));
    }

    private void showProgress() {
        mProgressOverlay.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        mProgressOverlay.setVisibility(View.GONE);
    }

    private void saveTimes() {
        SessionManager sessionManager = SessionManager.getInstance();

        ProfilePreferences prefs = new ProfilePreferences(sessionManager.getProfilePreferences());
        Intent intent = getIntent();
        String outboundKey = intent.getStringExtra("EXTRA_STR_KEY_EARLY");
        String inboundKey = intent.getStringExtra("EXTRA_STR_KEY_LATE");

        // The minimum time goes to the outbound key and the maximum to the inbound key, matching
        // how setupViews read them back.
        prefs.setTime(outboundKey, mTimesFragment.getSelectedMinTime());
        prefs.setTime(inboundKey, mTimesFragment.getSelectedMaxTime());

        g.c_2<AuthResult> o = sessionManager.updatePreferences(prefs).e();
        // Stored as pending so onResume can reattach to it after a pause.
        sessionManager.setPendingRequest(this, 0, o);
        // observeSaveResult does not record the request itself, so this save and the reattach in
        // onResume share one recorded request.
        observeSaveResult(o);
    }

    private void observeSaveResult(g.c_2<AuthResult> observable) {
        showProgress();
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

    @Subscribe
    public void onUiEventButtonSave(SaveButtonEvent event) {
        saveTimes();
    }

    @Subscribe
    public void onUiEventButtonCancel(CancelButtonEvent event) {
        finish();
    }

    @Override
    public void onSessionEvent() {
    }
}
