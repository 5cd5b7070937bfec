/*
 * Hosts the airline details fragment, forwards directory state to it and titles the action bar
 * with the selected airline's localized name. The title starts empty in onCreate and is set only
 * when state arrives with a selected airline. State without a selected airline is ignored.
 * Attaching the fragment triggers refresh, and system bar insets become margins on the fragment
 * container.
 */
package com.pelratra.android.directory.airlinedetails;

import android.app.Fragment;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources;
import com.pelratra.android.directory.DirectoryServiceActivity;
import com.pelratra.android.directory.model.DirectoryState;

import androidx.core.graphics.Insets;

public class DirectoryAirlineDetailsActivity extends DirectoryServiceActivity {

    @Override
    protected void onAirlinesUpdated(DirectoryState state) {
        // The title and the fragment update are both skipped when no airline is selected, so the
        // fragment keeps what it last showed.
        if (state != null && state.getSelectedAirline() != null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(state.getSelectedAirline().getLocalizedName());
            }
            FragmentManager fm = getSupportFragmentManager();
            DirectoryAirlineDetailsFragment fragment = (DirectoryAirlineDetailsFragment) fm.findFragmentById(AppResources.ViewIds.airlineDetailsFragment);
            if (fragment != null) {
                fragment.onAirlinesUpdated(state);
            }
        }
    }

    /**
     * Refreshing on attach means the data load is requested after a fragment is present to receive
     * the result through onAirlinesUpdated.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Load the data into the fragment
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.directory_airlinedetails_activity);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Forces the ActionBar to stay empty
            actionBar.setTitle("");
        }
        setInsets();
    }

    private void setInsets() {
        // The left, right and bottom system bar insets become margins on the fragment view, and
        // the top inset is not applied. Returning CONSUMED means these insets are not passed on to
        // child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(AppResources.ViewIds.airlineDetailsFragment), (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            mlp.leftMargin = insets.left;
            mlp.bottomMargin = insets.bottom;
            mlp.rightMargin = insets.right;

            view.setLayoutParams(mlp);

            return WindowInsetsCompat.CONSUMED;
        });
    }
}
