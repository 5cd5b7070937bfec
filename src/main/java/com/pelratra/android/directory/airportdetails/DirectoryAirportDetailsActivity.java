/*
 * Hosts the airport details fragment, titles the action bar with the selected airport's localized
 * name and forwards every airport state update to the fragment. The fragment is updated even when
 * no airport is selected, so it can hide its cards. Loading starts with refresh in onCreate, after
 * the content view is set, and system bar insets become margins on the fragment container.
 */
package com.pelratra.android.directory.airportdetails;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources;
import com.pelratra.android.directory.DirectoryServiceActivity;
import com.pelratra.android.directory.model.AirportState;

import androidx.core.graphics.Insets;

public class DirectoryAirportDetailsActivity extends DirectoryServiceActivity {

    @Override
    protected void onAirportsUpdated(AirportState state) {
        if (state != null && state.getSelectedAirport() != null) {
            String title = state.getSelectedAirport().getLocalizedAirportName();
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }

        // The state is forwarded even when it is null or has no selection; the fragment hides its
        // sections in that case.
        DirectoryAirportDetailsFragment fragment = getDetailsFragment();
        if (fragment != null) {
            fragment.onAirportsUpdated(state);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.directory_airportdetails_activity);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Forces the ActionBar to stay empty
            actionBar.setTitle("");
        }

        // refresh is called after setContentView, when the fragment declared in the layout can be
        // found by getDetailsFragment.
        refresh();
        setInsets();
    }

    private void setInsets() {
        // Only the left, right and bottom insets are applied as margins. CONSUMED keeps these
        // insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(AppResources.ViewIds.airportDetailsFragment), (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            mlp.leftMargin = insets.left;
            mlp.bottomMargin = insets.bottom;
            mlp.rightMargin = insets.right;

            view.setLayoutParams(mlp);

            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Returns null if the manager holds no fragment with that id, and onAirportsUpdated checks for
     * that.
     */
    private DirectoryAirportDetailsFragment getDetailsFragment() {
        FragmentManager fm = getSupportFragmentManager();
        return (DirectoryAirportDetailsFragment) fm.findFragmentById(AppResources.ViewIds.airportDetailsFragment);
    }

}
