/*
 * Activity that hosts the hotel filter screens and watches the ongoing search through an
 * activity-scoped HotelResultsViewModel. Search status decides whether to close, queue an error or
 * expiry dialog, or attach the poll progress to the progress indicator. The result count drives
 * the apply button's label and visibility. Fragment changes, titles and dialogs go through
 * addPendingAction. The poll progress comes from the launching intent, may be null, and is
 * detached from the view on pause and on errors.
 */
package com.pelratra.android.elvavo.results.filters.hotel;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.AppResources.AppPluralResources;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.MenuResources;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.errors.NoInternetDialog;
import com.pelratra.android.search.hotels.CyviTixState;
import com.pelratra.android.search.hotels.viewmodel.HotelResultsViewModel;
import com.pelratra.android.elvavo.results.list.SearchFailedDialog;
import com.pelratra.android.elvavo.results.list.SearchStartErrorDialog;
import com.pelratra.android.elvavo.service.SearchExpiredDialog;
import com.pelratra.android.elvavo.service.SearchExpirationHandler;
import com.pelratra.android.elvavo.service.ElvaVoProgress;
import com.pelratra.android.tracking.elvavo.HotelSearchParamsTracking;

public class HotelFiltersActivity extends BaseActivity implements FiltersHost, SearchExpirationHandler {

    /**
     * Key for the ElvaVoProgress handed to the model. The extra may be absent, so every
     * use of the progress checks for null.
     */
    public static final String EXTRA_SEARCH_PROGRESS = "HotelFiltersActivity.EXTRA_SEARCH_PROGRESS";

    private HotelResultsViewModel model;

    private View progressIndicator;
    private Button applyButton;

    /**
     * Detaches the progress from the indicator before hiding it, so an error leaves no visible
     * progress.
     */
    private void hideProgressBarForError() {
        final ElvaVoProgress pollProgress = model.getPollProgress();
        if (pollProgress != null) {
            pollProgress.clearTargetView();
        }
        progressIndicator.setVisibility(View.GONE);
    }

    private void attachProgressBarToSearch() {
        final ElvaVoProgress pollProgress = model.getPollProgress();
        if (pollProgress != null) {
            pollProgress.setTargetView(progressIndicator);
        }
    }

    /**
     * A null state or IDLE closes the activity. The code after the switch still runs for IDLE.
     */
    private void onSearchUpdate(CyviTixState resultsViewModel) {
        if (resultsViewModel == null) {
            finish();
            return;
        }

        switch (resultsViewModel.getStatus()) {
            case IDLE:
                finish();
                break;
            case SEARCH_FINISHED:
                // No fatal error means the search is usable, so the progress keeps tracking the
                // indicator.
                if (resultsViewModel.getFatal() == null) {
                    attachProgressBarToSearch();
                } else {
                    // fatal error, show it
                    hideProgressBarForError();
                    // The three lambdas show the start-error, no-internet and generic failure
                    // dialogs. They are passed to the model together with the failure explanation
                    // and the fatal error.
                    addPendingAction(() -> model.selectCorrectErrorAction(
                            resultsViewModel.getFailureExplanation(),
                            resultsViewModel.getFatal(),
                            () -> SearchStartErrorDialog.showWith(getSupportFragmentManager(), resultsViewModel.getFailureExplanation()),
                            () -> NoInternetDialog.showWith(getSupportFragmentManager()),
                            () -> SearchFailedDialog.showSimple(getSupportFragmentManager())));
                }
                break;
            // An expired search takes the same error path as a fatal one, whether or not a fatal
            // error is set.
            case SEARCH_EXPIRED:
                hideProgressBarForError();
                addPendingAction(() -> model.selectCorrectErrorAction(
                        resultsViewModel.getFailureExplanation(),
                        resultsViewModel.getFatal(),
                        () -> SearchStartErrorDialog.showWith(getSupportFragmentManager(), resultsViewModel.getFailureExplanation()),
                        () -> NoInternetDialog.showWith(getSupportFragmentManager()),
                        () -> SearchFailedDialog.showSimple(getSupportFragmentManager())));
                break;
            case SEARCH_CLIENT_EXPIRED:
                // The progress stays attached here. The expiry dialog is given this activity,
                // which handles postponing, restarting and tracking.
                attachProgressBarToSearch();
                addPendingAction(() -> SearchExpiredDialog.show(this));
                break;
            default:
                attachProgressBarToSearch();
        }

        // A fatal error wins over a completed first phase: with both set, only error() is called.
        if (model.getPollProgress() != null) {
            if (resultsViewModel.getFatal() != null) {
                // error ------------------------
                model.getPollProgress().error();
            } else if (resultsViewModel.isFirstPhaseComplete()) {
                // results loaded ----------------------
                model.getPollProgress().end();
            }
        }

        // The menu is rebuilt for each search update.
        supportInvalidateOptionsMenu();
    }

    private void onResultCountUpdate(Integer value) {
        if (value != null) {
            // For example, a value of 12 picks the plural form for 12 and also passes 12 as the
            // format argument.
            applyButton.setText(getResources().getQuantityString(AppPluralResources.FILTERS_SEE_STAYS, value, value));
            applyButton.setVisibility(View.VISIBLE);
        } else {
            // A null count hides the button instead of showing a stale number.
            applyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void openFilterFragment(@NonNull AbsFilterFragment<?> dialog) {
        addPendingAction(() -> {
            getSupportFragmentManager().beginTransaction().w(ViewIds.content, dialog).j(null).l();
            // The title is set in the same pending action as the fragment change, so the two stay
            // in step.
            setTitle(dialog.getTitleResId());
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = new ViewModelProvider(this).get(HotelResultsViewModel.class);

        // Null when the extra is absent.
        model.setPollProgress(getIntent().getParcelableExtra(EXTRA_SEARCH_PROGRESS));
        // Registered before setContentView, but LiveData only delivers once the activity is
        // started, so the views looked up below exist by then.
        model.getSearch().observe(this, this::onSearchUpdate);
        model.getResultCount().observe(this, this::onResultCountUpdate);

        setContentView(LayoutIds.elvavo_filters_activity);
        setupInsets();

        progressIndicator = findViewById(ViewIds.progressIndicator);
        progressIndicator.setVisibility(View.GONE);

        applyButton = findViewById(ViewIds.applyButton);
        applyButton.setOnClickListener(v -> finish());

        // Added only on first creation. On recreation the fragment manager restores its own
        // fragments.
        if (savedInstanceState == null) {
            addPendingAction(() -> getSupportFragmentManager()
                    .beginTransaction()
                    .x(ViewIds.content, new HotelFiltersNavigationFragment(), "HotelFiltersNavigationFragment.TAG")
                    .l());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.actionbar_result_filter_streaming, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Closes the screen if the model has no search state when the activity comes back to the
        // foreground.
        if (model.getSearch().getValue() == null) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The indicator is attached again by the next search update.
        ElvaVoProgress pollProgress = model.getPollProgress();
        if (pollProgress != null) {
            pollProgress.clearTargetView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            // With no back stack entries, Up closes the activity. Otherwise it pops one entry.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            } else {
                addPendingAction(() -> getSupportFragmentManager().popBackStack());
            }
        } else if (itemId == ViewIds.reset) {
            // Clears every filter, then rebuilds the menu so its items reflect the cleared state.
            model.clearFilters();
            supportInvalidateOptionsMenu();
        } else if (itemId == ViewIds.close) {
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void navigationFragmentDisplayed() {
        // Restores the general filter title when returning to the navigation screen.
        addPendingAction(() -> setTitle(StringResources.flightsearch_filter_title));
    }

    @Override
    public void postponeSearchExpiration() {
        model.postponeExpiration();
    }

    @Override
    public void restartSearch() {
        model.refreshSearch();
    }

    @Override
    public void trackRestartSearch() {
        // Tracks a restart only when a search state exists.
        if (model.getSearch().getValue() != null) {
            HotelSearchParamsTracking.onExpiredSearchRestarted();
        }
    }

    private void setupInsets() {
        // Keeps the apply button clear of the system bars by turning the bottom inset into its
        // bottom margin.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(ViewIds.applyButton), (v, windowInsets) -> {
            p1.e_2 insets = windowInsets.f(WindowInsetsCompat.Type.f());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

            // The margin is replaced, not added to, so repeated inset passes do not stack up.
            mlp.bottomMargin = insets.d;
            v.setLayoutParams(mlp);

            // Returning CONSUMED stops the insets from being passed further down.
            return WindowInsetsCompat.CONSUMED;
        });
    }
}
