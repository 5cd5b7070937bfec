/*
 * Hosts the hotel filter screens and ties them to a running search. openFiltersActivity passes an
 * ElvaVoProgress in the intent, and onCreate stores it in a HotelFiltersViewModel and observes the
 * model's search state and result count. Each search update either finishes the activity, shows an
 * expiry or error dialog, or attaches the progress indicator, and then reports error or end to the
 * progress object. The navigation fragment is placed only on first creation, and filter fragments
 * replace it on the back stack through the HotelFiltersHost callbacks. The SearchServiceListener
 * callbacks hand restart and expiry work to the model.
 */
package com.pelratra.android.elvavo.results.filters.hotel.newarch;

import android.app.Activity;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.dialogs.NoInternetDialog;
import com.pelratra.android.search.hotels.model.HotelSearchState2;
import com.pelratra.android.search.hotels.viewmodel.HotelFiltersViewModel;
import com.pelratra.android.elvavo.results.list.SearchErrorDialog;
import com.pelratra.android.elvavo.results.list.SearchStartErrorDialog;
import com.pelratra.android.elvavo.service.SearchExpiryHelper;
import com.pelratra.android.elvavo.service.SearchServiceListener;
import com.pelratra.android.elvavo.service.ElvaVoProgress;
import com.pelratra.android.tracking.elvavo.ExpiredSearchTracker;

public class HotelFiltersActivity extends BaseActivity implements HotelFiltersHost, SearchServiceListener {

    /**
     * Key shared by openFiltersActivity, which writes the extra, and onCreate, which reads it
     * back.
     */
    private static final String EXTRA_SEARCH_PROGRESS = "HotelFiltersActivity.EXTRA_SEARCH_PROGRESS";

    private HotelFiltersViewModel model;

    private Button applyButton;
    private View progressIndicator;

    public static void openFiltersActivity(Activity activity, ElvaVoProgress elvaVoProgress) {
        Intent intent = new Intent(activity, HotelFiltersActivity.class);
        intent.putExtra(EXTRA_SEARCH_PROGRESS, elvaVoProgress);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = ViewModelProviders.of(this).get(HotelFiltersViewModel.class);
        // getParcelableExtra returns null when the extra is absent, so the model's progress can be
        // null, and every later use checks for that.
        model.setPollProgress((ElvaVoProgress) getIntent().getParcelableExtra(EXTRA_SEARCH_PROGRESS));
        // LiveData only delivers to an observer once its owner is at least started, which is after
        // onCreate returns, so the views assigned below exist before either callback runs.
        model.getSearch().observe(this, this::onSearchUpdate);
        model.getResultCount().observe(this, this::onResultCountUpdate);

        setContentView(R.layout.elvavo_filters_activity);

        progressIndicator = findViewById(R.id.progressIndicator);
        progressIndicator.setVisibility(View.GONE);

        applyButton = (Button) findViewById(R.id.applyButton);
        // Apply only closes the activity and sets no result.
        applyButton.setOnClickListener(view -> finish());

        // After recreation the fragment manager restores the existing navigation fragment, so
        // adding it again here would place a second copy.
        if (savedInstanceState == null) {
            addPendingAction(() -> getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, new HotelFiltersNavigationFragment(), HotelFiltersNavigationFragment.TAG)
                .commit());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Reverses attachProgressBarToSearch so the progress object drops this activity's
        // indicator view while the activity is paused.
        ElvaVoProgress pollProgress = model.getPollProgress();
        if (pollProgress != null) {
            pollProgress.clearTargetView();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_result_filter_streaming, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // An empty back stack means the navigation fragment is showing, so Up leaves the
                // screen; otherwise Up pops back to the navigation list.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                } else {
                    addPendingAction(() -> getSupportFragmentManager().popBackStack());
                }
                return true;
            }
            case R.id.close: {
                finish();
                return true;
            }
            case R.id.reset: {
                model.clearFilters();
                // Rebuilding the menu makes the navigation fragment's onPrepareOptionsMenu read
                // the active filter count again after the reset.
                supportInvalidateOptionsMenu();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openFilterFragment(HotelFilterFragment<?> fragment) {
        // The fragment goes on the back stack so that Up, back and the pop above return to the
        // navigation fragment, and the title is set in the same pending action as the transaction.
        addPendingAction(() -> {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit();

            setTitle(fragment.getTitleResId());
        });
    }

    @Override
    public void navigationFragmentDisplayed() {
        // Called from the navigation fragment when it is shown again, restoring the title that
        // openFilterFragment replaced.
        addPendingAction(() -> setTitle(R.string.flightsearch_filter_title));
    }

    private void onSearchUpdate(HotelSearchState2 hotelSearchState2) {
        switch (hotelSearchState2.getStatus()) {
            // An idle search has nothing left to filter, so the screen closes.
            case IDLE: {
                finish();
                break;
            }
            case SEARCH_CLIENT_EXPIRED: {
                attachProgressBarToSearch();

                addPendingAction(() -> SearchExpiryHelper.show(this));
                break;
            }
            // Both statuses hide the indicator, and the model then picks one of three dialogs from
            // the poll error and the fatal flag.
            case SEARCH_ERROR:
            case SEARCH_EXPIRED: {
                hideProgressBarForError();

                addPendingAction(() ->
                    model.selectCorrectErrorAction(hotelSearchState2.getStreamingPollError(), hotelSearchState2.getFatal(),
                        () -> SearchStartErrorDialog.showWith(getSupportFragmentManager(), hotelSearchState2.getStreamingPollError()),
                        () -> NoInternetDialog.showWith(getSupportFragmentManager()),
                        () -> SearchErrorDialog.showWith(getSupportFragmentManager(), hotelSearchState2.getStreamingPollError(), hotelSearchState2.getFatalCause())));
                break;
            }
            default: {
                attachProgressBarToSearch();
                break;
            }
        }

        // Runs after the status handling for every update; if a state is both erroneous and past
        // its first phase, error wins over end.
        if (model.getPollProgress() != null) {
            if (hotelSearchState2.isFatalOrPollError()) {
                model.getPollProgress().error();
            } else if (hotelSearchState2.isFirstPhaseComplete()) {
                model.getPollProgress().end();
            }
        }

        supportInvalidateOptionsMenu();
    }

    private void onResultCountUpdate(Integer count) {
        if (count != null) {
            // The count both selects the plural form and fills the format argument, so a count of
            // 12 gives the plural label containing 12.
            String buttonLabel = getResources().getQuantityString(R.plurals.filtersSeeHotels, count, count);
            applyButton.setText(buttonLabel);
            applyButton.setVisibility(View.VISIBLE);
        } else {
            // A null count means no count is known, so the button is hidden rather than showing
            // zero.
            applyButton.setVisibility(View.GONE);
        }
    }

    private void attachProgressBarToSearch() {
        final ElvaVoProgress pollProgress = model.getPollProgress();

        if (pollProgress != null) {
            pollProgress.setTargetView(progressIndicator);
        }
    }

    private void hideProgressBarForError() {
        final ElvaVoProgress pollProgress = model.getPollProgress();

        if (pollProgress != null) {
            pollProgress.clearTargetView();
        }

        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    public void restartSearch() {
        model.refreshSearch();
    }

    @Override
    public void postponeSearchExpiration() {
        model.postponeExpiration();
    }

    @Override
    public void trackRestartSearch() {
        // Tracks the restart only when the search LiveData already holds a value.
        if (model.getSearch().getValue() != null) {
            ExpiredSearchTracker.onExpiredSearchRestarted();
        }
    }
}
