/*
 * Lets the user pick an airline and saves it into the profile preferences under the key passed to
 * start, then closes the screen. start puts a key, a title string resource id, a hint string
 * resource id and an icon resource id into the intent, and onCreate fills the shared
 * airport-selection layout from those extras. Tapping a list row builds a new ProfilePreferences
 * from the current ones, adds the airline's IATA code under that key and hands the update to
 * observeAirlines. observeAirlines shows the progress overlay, records the request with
 * SessionManager as pending and finishes on either outcome. onPause drops the subscriptions, and
 * onResume reattaches to any request still pending for this activity.
 */
package com.cf.flightsearch.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.cf.flightsearch.adapters.AirlineArrayAdapter;
import com.cf.flightsearch.analytics.Analytics;
import com.cf.flightsearch.callbacks.ActivityCallbacks;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.models.apis.flightsearchresults.Airline;
import com.cf.flightsearch.models.apis.login.ProfilePreferences;
import com.cf.flightsearch.session.AuthResult;
import com.cf.flightsearch.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class MyAccountSelectAirlineActivity extends BaseActivity implements ActivityCallbacks {

    protected EditText mEditText;
    ListView mListView;
    private View mProgressOverlay;
    ProgressBar mProgressBar;
    View mEmptyListView;
    private TextView mEmptyListTextView;
    private ImageView mEmptyListIconView;
    ImageButton mClearButton;
    View mDefaultLayout;
    private TextView mDefaultDepartureHelpTextView;

    /**
     * Holds every subscription made through subscribe: it is created from the first one, then
     * passed to g_() and set back to null in onPause.
     */
    private g.i.c_2 mSubscriptions;

    /**
     * The three int extras are resource ids read back with a default of -1, so a caller must pass
     * valid ids, because the title, the hint text and the icon are each loaded from them.
     */
    public static void start(Activity activity, String key, int titleRes, int hintRes, int iconRes) {
        Intent intent = new Intent(activity, MyAccountSelectAirlineActivity.class);
        intent.putExtra("EXTRA_STR_KEY", key);
        intent.putExtra("EXTRA_STR_TITLE", titleRes);
        intent.putExtra("EXTRA_STR_DEFAULT", hintRes);
        intent.putExtra("EXTRA_ICON_DEFAULT", iconRes);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_airport);
        initViews();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is tracked by the title resource id given to start.
        Analytics.getInstance().trackAirlinePreferenceScreen(getIntent().getIntExtra("EXTRA_STR_TITLE", -1));
        EventBus.getInstance().register(this);

        // Pick up a request that was still running when the activity was paused.
        g.c_2 o = SessionManager.getInstance().getPendingRequest(this);
        // Null means nothing is pending, so the overlay stays hidden.
        if (o != null) {
            observeAirlines(o);
        }
    }

    @Override
    public void onPause() {
        // This pairs with the register call in onResume, so the bus reaches this activity only
        // while it is in the foreground.
        EventBus.getInstance().unregister(this);

        if (mSubscriptions != null) {
            mSubscriptions.g_();
            // Nulling the field makes the next subscribe create a new container instead of adding
            // to the released one.
            mSubscriptions = null;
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
        setTitle(getIntent().getIntExtra("EXTRA_STR_TITLE", -1));
        setupToolbar();

        mListView = (ListView) findViewById(R.id.airportListView);
        mEmptyListView = findViewById(R.id.empty_list_view);
        mProgressBar = (ProgressBar) findViewById(R.id.airportSearchLoadingProgressBar);
        mEmptyListTextView = (TextView) findViewById(R.id.emptyListTextView);
        mEmptyListIconView = (ImageView) findViewById(R.id.emtpyListIconImageView);
        mClearButton = (ImageButton) findViewById(R.id.airportSearchClearButton);
        mEditText = (EditText) findViewById(R.id.airportSearchEditText);
        mDefaultLayout = findViewById(R.id.defaultLayout);
        mDefaultDepartureHelpTextView = (TextView)findViewById(R.id.defaultDepartureHelpTextView);
        mProgressOverlay = findViewById(R.id.select_progress_overlay);
    }

    @Override
    protected void setupViews() {
        ArrayList<Airline> airlines = new ArrayList<Airline>();
        AirlineArrayAdapter airlineAdapter = new AirlineArrayAdapter(this, airlines);
        // The adapter starts with no rows, and showAirlines replaces its contents in place, so the
        // list and the click listener keep working on this same adapter.
        mListView.setAdapter(airlineAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter is read back from the list rather than captured, so the clicked
                // position maps to the rows currently shown.
                AirlineArrayAdapter airlineArrayAdapter = (AirlineArrayAdapter) mListView.getAdapter();
                Airline selected = airlineArrayAdapter.getItem(position);
                saveAirline(selected);
            }
        });

        // Once the empty view is set, the list shows mEmptyListView whenever the adapter has no
        // rows.
        mListView.setEmptyView(mEmptyListView);
        // The list starts hidden, so only the default help layout is visible until there is input.
        mListView.setVisibility(View.GONE);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // For example, typing one character gives a length of 1, which shows the clear
                // button and hides the default layout; deleting back to a length of 0 reverses
                // both.
                int newLength = charSequence.length();
                if (newLength == 0) {
                    mClearButton.setVisibility(View.GONE);
                    mDefaultLayout.setVisibility(View.VISIBLE);
                } else {
                    mClearButton.setVisibility(View.VISIBLE);
                    mDefaultLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        ImageView bigAeroplaneImageView = (ImageView)findViewById(R.id.bigAeroplane);
        mEditText.setHint(R.string.myaccount_pref_item_airline);
        mEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
        // The large image comes from the icon resource id given to start.
        bigAeroplaneImageView.setImageResource(getIntent().getIntExtra("EXTRA_ICON_DEFAULT", -1));

        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged with a length of 0, which hides this
                // button and brings the default layout back.
                mEditText.setText("");
            }
        });

        // MULTIPLY tints the indeterminate spinner with the primary text colour.
        mProgressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.primaryText), PorterDuff.Mode.MULTIPLY);

        mDefaultLayout.setVisibility(View.VISIBLE);
        mDefaultDepartureHelpTextView.setVisibility(View.VISIBLE);
        // The help text comes from the hint resource id given to start.
        String hintStr = getString(getIntent().getIntExtra("EXTRA_STR_DEFAULT", -1));
        mDefaultDepartureHelpTextView.setText(hintStr);
        mEmptyListTextView.setText(R.string.myaccount_pref_airline_not_found);
        mEmptyListIconView.setVisibility(View.VISIBLE);
        mEmptyListView.setVisibility(View.GONE);
    }

    /**
     * Replaces all rows with the given airlines. A null list leaves the adapter empty, so the
     * empty view can show.
     */
    private void showAirlines(List<Airline> airlines) {
        AirlineArrayAdapter airlineArrayAdapter = (AirlineArrayAdapter)mListView.getAdapter();
        airlineArrayAdapter.clear();

        if (airlines != null) {
            airlineArrayAdapter.addAll(airlines);
        }

        airlineArrayAdapter.notifyDataSetChanged();
    }

    private void showProgress() {
        mProgressOverlay.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        mProgressOverlay.setVisibility(View.GONE);
    }

    private String getSearchKey() {
        return getIntent().getStringExtra("EXTRA_STR_KEY");
    }

    /**
     * The container is created lazily from the first subscription and later ones are added to it,
     * so every request observed during one resumed period is held until onPause.
     */
    private void subscribe(g.ab subscription) {
        if (mSubscriptions == null) {
            mSubscriptions = new g.i.c_2(subscription);
        } else {
            mSubscriptions.a(subscription);
        }
    }

    /**
     * The airline's IATA code goes under the key from the intent on a new ProfilePreferences built
     * from the current ones, and the result is then sent with updatePreferences.
     */
    private void saveAirline(Airline airline) {

        SessionManager sessionManager = SessionManager.getInstance();

        ProfilePreferences prefs = new ProfilePreferences(sessionManager.getProfilePreferences());
        String key = getSearchKey();
        prefs.addAirline(key, airline.iata);

        g.c_2<AuthResult> o = sessionManager.updatePreferences(prefs).e();
        observeAirlines(o);

        showProgress();
    }

    private void observeAirlines(g.c_2<AuthResult> observable) {
        showProgress();
        // Recording the request against this activity is what lets onResume find it after a pause
        // and call this method again.
        SessionManager.getInstance().setPendingRequest(this, observable);
        g.ab subscription =
                observable.a(
                        authResult -> {
                            hideProgress();
                            finish();
                        },
                        throwable -> {
                            hideProgress();
                            finish();
                        });
        subscribe(subscription);
    }

    @Override
    public void onSessionEvent() {
    }
}
