/*
 * Lists recent flight searches and reloads them, with the progress view shown, on every resume.
 * What a delete does depends on sign-in. For a signed-in user the chosen positions become profile
 * search ids sent to RecentSearchesManager, with listeners that get the positions; a signed-out
 * user falls back to the base list's local deletion. Clear-all only clears local searches, and
 * only when signed out.
 */
package com.cf.flightsearch.activities;

import android.os.Bundle;
import android.view.View;

import com.cf.flightsearch.R;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.managers.RecentSearchesManager;
import com.cf.flightsearch.dialogs.ActivityCallbacks;
import com.cf.flightsearch.session.SessionManager;

public class RecentSearchesActivity extends BaseSearchListActivity implements ActivityCallbacks {

    private View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance().trackScreen("recent searches");
        // Each resume fetches the searches again and shows progress until the listeners respond.
        loadSearches();
    }

    @Override
    protected void onClearAll() {
        // only clear local recent searches manually
        if (!SessionManager.getInstance().isSignedIn()) {
            RecentSearchesManager.getInstance(this).clearAll();
        }
    }

    @Override
    public void onItemDeleted(int position) {
        if (SessionManager.getInstance().isSignedIn()) {
            // The position is turned into that search's profile id, which is what the manager's
            // delete takes.
            int[] searchIds = {
                    getSearch(position).mProfileSearchId
            };
            showProgress();
            RecentSearchesManager.getInstance(this)
                    .deleteSearches(searchIds)
                    .execute(new DeleteSuccessListener(this, position), new DeleteErrorListener(this));
        } else {
            super.onItemDeleted(position);
        }
    }

    @Override
    protected void deleteSearches(int[] positions) {
        if (SessionManager.getInstance().isSignedIn()) {
            showProgress();
            // Keeps the positions' order, so positions {2, 0} give the ids of items 2 and 0, in
            // that order.
            int[] searchIds = new int[positions.length];
            for (int i=0; i<positions.length; i++) {
                searchIds[i] = getSearch(positions[i]).mProfileSearchId;
            }
            RecentSearchesManager.getInstance(this)
                    .deleteSearches(searchIds)
                    .execute(new DeleteAllSuccessListener(this, positions), new DeleteAllErrorListener(this));
        } else {
            super.deleteSearches(positions);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        progressView = findViewById(R.id.search_progress);
        setHeaderTitle(R.string.action_recent_flight_searches);
    }

    @Override
    protected void setupViews() {
        setEmptyMessage(R.string.recent_search_pane_no_recent_searches);
    }

    /**
     * Package-visible, unlike showProgress, so code in this package outside the class can hide the
     * progress view.
     */
    final void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    private void loadSearches() {
        showProgress();
        RecentSearchesManager.getInstance(this)
                .getSearches()
                .execute(new LoadSearchesSuccessListener(this), new LoadSearchesErrorListener(this));
    }

    @Override
    public void onCloseRequested() {
        finish();
    }
}
