/*
 * Shows saved searches from SavedSearchesManager in the shared search list screen, with its own
 * header and empty message; clear-all deletes them through the manager.
 */
package com.cf.flightsearch.activities;

import android.os.Bundle;

import com.cf.flightsearch.R;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.managers.SavedSearchesManager;

public class SavedSearchesActivity extends BaseSearchListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is loaded here, once; onResume only tracks the screen and does not reload it.
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance().trackScreen("saved searches");
    }


    @Override
    protected void onClearAll() {
        SavedSearchesManager.getInstance(this).clearAll();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setHeaderTitle(R.string.action_saved_flight_searches);
    }

    @Override
    protected void setupViews() {
        setSearches(SavedSearchesManager.getInstance(this).getSavedSearches());
        setEmptyMessage(R.string.saved_searches_no_saved_searches);
    }
}
