/*
 * Builds the directory screen, wires the filter field, and starts the airline and airport loads on
 * a fresh start only. Airport states arrive through onAirportsUpdated and typed text through the
 * text watcher. Each stores its value in a field and calls showAirports, which hands the latest
 * state and filter together to the airports fragment. onStart calls the inherited refresh.
 */
package com.pelratra.android.directory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;
import com.pelratra.android.directory.model.AirportState;

/**
 * The airport directory: a search field over the airport list. It starts the airline and airport
 * loads and hands each airport state, with the typed filter, to the list.
 */
public class DirectoryActivity extends DirectoryServiceActivity {

    /**
     * Null until the first update arrives, and an update may itself carry null; both are passed on
     * unchanged.
     */
    @Nullable
    private AirportState airportState;

    /**
     * Null until the user types, so states that arrive earlier reach the list with a null filter.
     */
    private String airportFilter;

    public static void launch(final Context context) {
        context.startActivity(new Intent(context, DirectoryActivity.class));
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.directory_activity);
        setTitle(AppResources.StringResources.DIRECTORY_TITLE);
        EditText filter = findViewById(AppResources.ViewIds.filter);
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each edit replaces the filter with the field's whole text; typing "B" then "O"
                // sends "B" and then "BO".
                airportFilter = s.toString();
                showAirports();
            }
        });
        // On recreation the loads are not started again; onStart still calls refresh.
        if (savedInstanceState == null) {
            loadAirlinesAndAirports();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        refresh();
    }

    @Override
    protected void onAirportsUpdated(@Nullable final AirportState state) {
        airportState = state;
        showAirports();
    }

    private void showAirports() {
        DirectoryAirportsFragment fragment = (DirectoryAirportsFragment) getSupportFragmentManager().findFragmentById(AppResources.ViewIds.airportsFragment);
        // The list's views exist only once its view is created; onStart hands the state on again.
        if (fragment != null && fragment.getView() != null) {
            fragment.setAirportsState(airportState, airportFilter);
        }
    }
}
