/*
 * Hosts the car filter screens for a streaming car search. A navigation list fragment fills the
 * content container, and opening a filter replaces it on the back stack; the list's scroll
 * position is saved on the way out and restored when the stack empties. The view model drives the
 * screen through commands that attach or hide the poll progress bar, refresh the apply button,
 * show errors or close. Fragments read filter data and search state back through the host methods,
 * which return null data while the search is not safe.
 */
package com.pelratra.android.elvavo.results.filters.car;

import kotlin.Unit;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelratra.android.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.cars.ui.CarFiltersCommand;
import com.pelratra.android.search.cars.ui.CarFiltersViewModel;
import com.pelratra.android.elvavo.results.filters.FilterDataListener;
import com.pelratra.android.elvavo.results.filters.FilterOptionsHandler;
import com.pelratra.android.elvavo.service.car.StreamingCarSearchBackgroundJob;
import com.pelratra.core.coroutines.CoroutineFlowsKt;

import locator.ServiceLocator;
import androidx.core.graphics.Insets;
import carsearch.CarSearchState;
import app.search.tracking.FilterEventTracker;
import viewmodels.FragmentModels;

public class StreamingCarFiltersActivity extends BaseActivity implements CarFiltersHost {

    /**
     * Bundle key under which the navigation list's scroll position survives recreation.
     */
    private static final String KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION = "StreamingCarFiltersActivity.KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION";
    private CarFiltersViewModel viewModel;
    private TextView applyButton;
    private View applyButtonContainer;
    private ProgressBar applyButtonProgressBar;
    private View progressIndicator;
    /**
     * Captured when a filter is opened over the navigation list and reapplied once the back stack
     * is empty; it is 0 on a fresh launch.
     */
    private int navigationFragmentScrollPosition;

    /**
     * Logs the current filter fragment on each back press. It then disables itself and
     * re-dispatches so the default back handling runs; left enabled, the dispatcher would call
     * this same callback again. The finally block re-enables it even if the dispatch throws.
     */
    private void addOnBackPressCallback() {
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        dispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                doLogging();
                setEnabled(false);
                try {
                    dispatcher.onBackPressed();
                } finally {
                    setEnabled(true);
                }
            }
        });
    }

    /**
     * Lets the current search's poll progress drive the indicator view; onPause detaches it again.
     */
    private void attachProgressBarToSearch() {
        viewModel.getCurrentSearchState().getPollProgress().setTargetView(progressIndicator);
    }

    /**
     * Detaches and hides the indicator when the search stops, so it does not stay on screen.
     */
    private void hideProgressBarForError() {
        viewModel.getCurrentSearchState().getPollProgress().clearTargetView();
        progressIndicator.setVisibility(View.GONE);
    }

    /**
     * Finds the navigation list by the tag it is given when added in onCreate.
     */
    private CarFiltersNavigationFragment getCarFiltersNavigationFragment() {
        return (CarFiltersNavigationFragment) getSupportFragmentManager()
                .findFragmentByTag("CarFiltersNavigationFragment.TAG");
    }

    private void resetFilters() {
        viewModel.resetFilters();
    }

    /**
     * Sets the container's bottom margin to the system bar inset, so a 48 px navigation bar gives
     * a 48 px margin. The insets are then consumed, so children do not apply them a second time.
     */
    private void setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.filtersContainer),
                (v, windowInsets) -> {
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    mlp.bottomMargin = insets.bottom;
                    v.setLayoutParams(mlp);

                    return WindowInsetsCompat.CONSUMED;
                });
    }

    /**
     * With data present, it requests a results count and shows a spinner in place of the label
     * until the ResultsCount command reaches updateResultsCount. Without data, the whole button is
     * hidden.
     */
    private void updateApplyButton() {
        if (getFilterData() != null) {
            viewModel.getResultsCount();
            applyButtonContainer.setVisibility(View.VISIBLE);
            applyButton.setText("");
            applyButtonProgressBar.setVisibility(View.VISIBLE);
        } else {
            applyButtonContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A null count falls back to the generic apply label. Otherwise the count both selects the
     * plural form and fills the format argument. In both cases the spinner is hidden and the
     * button shown.
     */
    private void updateResultsCount(Integer resultsCount) {
        if (resultsCount == null) {
            applyButton.setText(R.string.FILTERS_APPLY_BUTTON_LABEL);
        } else {
            applyButton.setText(getResources()
                    .getQuantityString(R.plurals.FILTERS_SEE_CARS, resultsCount, resultsCount));
        }
        applyButtonProgressBar.setVisibility(View.GONE);
        applyButtonContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Reports the fragment in the content container to the filter tracker; it runs on back press,
     * on apply and from the options listener.
     */
    public void doLogging() {
        CarFiltersTrackingKt.trackCarFilterFragment(
                this,
                getSupportFragmentManager().findFragmentById(R.id.content),
                ServiceLocator.get(FilterEventTracker.class));
    }

    @Override
    public String getCurrencyCode() {
        return getSearchState().getCurrencyCode();
    }

    /**
     * Returns null while the search is not safe, so hasFilterData and updateApplyButton treat that
     * state as having no data.
     */
    @Override
    public CarFilterData getFilterData() {
        CarSearchState currentSearchState = viewModel.getCurrentSearchState();
        if (currentSearchState.isSearchSafe()) {
            return currentSearchState.getFilterData();
        }
        return null;
    }

    /**
     * Returns null when the search has no currency code; otherwise it rounds and formats the price
     * through the shared formatter.
     */
    @Override
    public String getFormattedPrice(int price) {
        String currencyCode = getCurrencyCode();
        if (currencyCode != null) {
            PriceFormatter priceFormatter = ServiceLocator.get(PriceFormatter.class);
            return priceFormatter.formatPriceRounded(price, currencyCode);
        }
        return null;
    }

    @Override
    public CarSearchState getSearchState() {
        return viewModel.getCurrentSearchState();
    }

    @Override
    public boolean isDualPane() {
        return false;
    }

    /**
     * Only the fragment in the content container is told, and only if it listens for filter data.
     */
    @Override
    public void notifyFragments() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof FilterDataListener) {
            ((FilterDataListener) fragment).onFilterDataChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addOnBackPressCallback();

        viewModel = FragmentModels.get(this, CarFiltersViewModel.class);

        // The background job's broadcast state is observed only for searches that are not server
        // driven, and the observation is tied to this activity's lifecycle.
        if (!viewModel.isSearchServerDriven()) {
            StreamingCarSearchBackgroundJob.getLiveState().observe(this, viewModel::onNewBroadcastState);
        }

        // The layout must be set before insets and view lookups, since both need its views.
        setContentView(R.layout.elvavo_cars_filters_activity);
        setupInsets();

        // Lets the view model react to each search state collected from the flow, bound to the
        // activity lifecycle.
        CoroutineFlowsKt.collectLatest(viewModel.getCarSearchState(), getLifecycle(), carSearchState -> {
            viewModel.onNewState();
            return Unit.INSTANCE;
        });
        viewModel.getFinishActivityCommand().observe(this, unused -> {
            finish();
        });
        // An Error command shows a dialog only when it carries a cause. A Searching command
        // re-attaches progress, then refreshes the menu, the apply button and the visible
        // fragment.
        viewModel.getCommand().observe(this, command -> {
            if (command instanceof CarFiltersCommand.Stopped) {
                hideProgressBarForError();
            } else if (command instanceof CarFiltersCommand.Close) {
                finish();
            } else if (command instanceof CarFiltersCommand.Error) {
                Throwable throwable = ((CarFiltersCommand.Error) command).getCause();
                CarSearchState state = viewModel.getCurrentSearchState();
                if (throwable != null) {
                    state.showErrorDialog(getSupportFragmentManager(), throwable);
                }
            } else if (command instanceof CarFiltersCommand.Searching) {
                attachProgressBarToSearch();
                supportInvalidateOptionsMenu();
                updateApplyButton();
                notifyFragments();
            } else if (command instanceof CarFiltersCommand.ResultsCount) {
                updateResultsCount(((CarFiltersCommand.ResultsCount) command).getCount());
            }
        });

        // These views are assigned after the LiveData observers are registered; that order works
        // because LiveData delivers values only once the activity is started.
        progressIndicator = findViewById(R.id.progressIndicator);
        applyButtonContainer = findViewById(R.id.applyButtonContainer);
        applyButton = findViewById(R.id.applyButton);
        applyButtonProgressBar = findViewById(R.id.applyButtonProgressBar);
        applyButtonContainer.setOnClickListener(v -> {
            doLogging();
            finish();
        });

        // Restores the saved scroll position after recreation; a fresh launch starts at the top.
        navigationFragmentScrollPosition = savedInstanceState == null
                ? 0
                : savedInstanceState.getInt(KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION);

        // The navigation list is added only on a fresh launch, because the fragment manager
        // restores it after recreation.
        if (savedInstanceState == null) {
            addPendingAction(() -> getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content,
                            new CarFiltersNavigationFragment(), "CarFiltersNavigationFragment.TAG")
                    .commit());
        }

        // When the back stack empties, the navigation list is showing again, so the saved position
        // is reapplied.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                getCarFiltersNavigationFragment()
                        .scrollTo(navigationFragmentScrollPosition);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.actionbar_result_filter_streaming, menu);
        return true;
    }

    @Override
    public void onFilterStateChanged() {
        viewModel.onFilterStateChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The handler receives the reset action and the tracking listener; any item it does not
        // consume falls through to the base class.
        boolean handlerResponse = new FilterOptionsHandler(this,
                this::resetFilters, new CarFilterTrackingListener())
                .consume(item.getItemId());
        return handlerResponse || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the search from updating the indicator while paused; the next Searching command
        // re-attaches it.
        viewModel.getCurrentSearchState().getPollProgress().clearTargetView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION, navigationFragmentScrollPosition);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the indicator when the activity is no longer visible.
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    public void openFragment(DialogFragment fragment) {
        // The position is captured only while the list is on screen, that is, with an empty back
        // stack. Opening a filter from inside another filter therefore does not overwrite it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            navigationFragmentScrollPosition = getCarFiltersNavigationFragment()
                    .getScrollPosition();
        }

        // The search id is added to the fragment's existing arguments, or to a new bundle. With no
        // id, the fragment is opened unchanged.
        String searchId = viewModel.getCurrentSearchState().getSearchId();
        if (searchId != null) {
            Bundle arguments = fragment.getArguments() == null
                    ? new Bundle()
                    : fragment.getArguments();
            arguments.putString("StreamingFilterHost.ARGUMENT_SEARCH_ID", searchId);
            fragment.setArguments(arguments);
        }

        // Adding to the back stack means back returns to the list, which fires the listener that
        // restores the scroll position.
        addPendingAction(() -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit());
    }

    @Override
    public void setFilterTitle(int titleId) {
        getSupportActionBar().setTitle(titleId);
    }

    @Override
    public void updateSearch() {
        // Requests a search update through the background job's static entry point.
        StreamingCarSearchBackgroundJob.updateSearch();
    }

    /**
     * Sends close and reset events straight to the tracker; filter-change logging reuses doLogging
     * for the current fragment.
     */
    private class CarFilterTrackingListener implements FilterOptionsHandler.Listener {

        private FilterEventTracker tracker;

        CarFilterTrackingListener() {
            this.tracker = ServiceLocator.get(FilterEventTracker.class);
        }

        @Override
        public void logClosePressed() {
            tracker.trackCarEvent("close");
        }

        @Override
        public void logIfFilterChanged() {
            doLogging();
        }

        @Override
        public void logResetPressed() {
            tracker.trackCarEvent("reset");
        }
    }
}
