/*
 * Shows streaming package search results and keeps them in step with a background search service.
 * The request comes from intent extras or saved state. onResume either starts a new search or asks
 * the service to broadcast its current state, then registers a local receiver that onPause
 * unregisters. Each broadcast replaces the shared searchState, which then drives the progress bar,
 * the loading indicator, the error and expiry dialogs, the one-time disclaimer, the filter
 * fragments, the filter badge and the options menu. The filter-host methods read filter data,
 * currency and flexible start dates from that same state.
 */
package com.pelratra.android.elvavo.results.list.packages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cf.flightsearch.R;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.common.uicomponents.DisclaimerDialog;
import com.pelratra.android.common.view.ContentViewHelper;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.StreamingTracking;
import com.pelratra.android.elvavo.model.packages.PackageHotelFilterData;
import com.pelratra.android.elvavo.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.elvavo.params.CommonSearchPageType;
import com.pelratra.android.elvavo.params.inline.InlinePackageSearchFormDelegate;
import com.pelratra.android.elvavo.params.inline.InlineSearchFormListener;
import com.pelratra.android.elvavo.params.net.FrontDoorRecentSearchesService;
import com.pelratra.android.elvavo.results.LoginState;
import com.pelratra.android.elvavo.results.filters.FilterDataListener;
import com.pelratra.android.elvavo.results.filters.packages.PackageFilterUtils;
import com.pelratra.android.elvavo.results.filters.packages.PackageFiltersHost;
import com.pelratra.android.elvavo.results.filters.packages.PackageFiltersNavigationFragment;
import com.pelratra.android.elvavo.results.filters.packages.StreamingPackageFiltersActivity;
import com.pelratra.android.elvavo.results.list.PackageResultsFragment;
import com.pelratra.android.elvavo.results.list.ResultsListHost;
import com.pelratra.android.elvavo.results.list.common.BaseSearchResultsActivity;
import com.pelratra.android.elvavo.results.list.common.FiltersUiHelper;
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.SearchExpiryHelper;
import com.pelratra.android.elvavo.service.SearchServiceListener;
import com.pelratra.android.elvavo.service.packages.PackageSearchState;
import com.pelratra.android.elvavo.service.packages.PackageSearchUiState;
import com.pelratra.android.elvavo.service.packages.StreamingPackageSearchService;
import com.pelratra.android.elvavo.sharing.ShareUtils;
import com.pelratra.android.tracking.TrackingHelper;
import com.pelratra.android.tracking.events.PackageSearchTracker;
import com.pelratra.android.tracking.events.ResultsTracking;

import org.b.a.f;

import java.math.BigDecimal;

public class StreamingPackageSearchResultsActivity extends BaseSearchResultsActivity
        implements InlineSearchFormListener, PackageFiltersHost, ResultsListHost, SearchServiceListener {

    /**
     * When this intent extra is true on first creation, no new search is started and the activity
     * shows whatever search the service already holds.
     */
    public static final String EXTRA_REUSE_EXISTING_SEARCH =
            "StreamingPackageSearchResultsActivity.EXTRA_REUSE_EXISTING_SEARCH";
    /**
     * Carries the request, read on first creation and again in onNewIntent.
     */
    public static final String EXTRA_PACKAGE_REQUEST =
            "StreamingPackageSearchResultsActivity.EXTRA_PACKAGE_REQUEST";
    /**
     * These keys store the request and the two flags across recreation, and must match between
     * onSaveInstanceState and onCreate.
     */
    private static final String KEY_PACKAGE_REQUEST =
            "StreamingPackageSearchResultsActivity.KEY_PACKAGE_REQUEST";
    private static final String KEY_SHOULD_START_SEARCH =
            "StreamingPackageSearchResultsActivity.KEY_SHOULD_START_SEARCH";
    private static final String KEY_SHOW_CUBA_DISCLAIMER =
            "StreamingPackageSearchResultsActivity.KEY_SHOW_CUBA_DISCLAIMER";
    /**
     * The filter dialog is shown under this tag and later found by it so it can be told of new
     * filter data.
     */
    private static final String TAG_FILTER_DIALOG = "StreamingPackageSearchResultsActivity.TAG_FILTER_DIALOG";

    private InlinePackageSearchFormDelegate inlinePackageSearchFormDelegate;
    private BroadcastReceiver searchReceiver;
    /**
     * Set when a search must be launched on the next onResume, then cleared there so later resumes
     * only ask for a rebroadcast.
     */
    private boolean shouldStartSearch;
    /**
     * Holds the latest state from the service broadcast and stays null until the first broadcast
     * arrives.
     */
    private PackageSearchState searchState;
    private StreamingPackageSearchRequest request;
    private View progressIndicator;
    private SearchLoadingIndicator searchLoadingIndicator;
    private View filters;
    private View filtersLayout;
    /**
     * Keeps the disclaimer dialog to at most one queueing per request, and is reset to true
     * whenever a new request is taken.
     */
    private boolean showCubaDisclaimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentViewHelper.setContentView(this, R.layout.elvavo_package_results_activity);

        // First creation: for example, reuse extra true gives shouldStartSearch false, so onResume
        // only rebroadcasts the existing search.
        if (savedInstanceState == null) {
            shouldStartSearch = !getIntent().getBooleanExtra(EXTRA_REUSE_EXISTING_SEARCH, false);
            request = getIntent().getParcelableExtra(EXTRA_PACKAGE_REQUEST);
            showCubaDisclaimer = true;
        } else {
            shouldStartSearch = savedInstanceState.getBoolean(KEY_SHOULD_START_SEARCH);
            request = savedInstanceState.getParcelable(KEY_PACKAGE_REQUEST);
            showCubaDisclaimer = savedInstanceState.getBoolean(KEY_SHOW_CUBA_DISCLAIMER);
            // On recreation the search origin is tracked using the restored request.
            TrackingHelper.trackSearchOrigin(getIntent(), request);
        }

        inlinePackageSearchFormDelegate = new InlinePackageSearchFormDelegate(this);
        // The delegate receives the bundle even when it is null on first creation.
        inlinePackageSearchFormDelegate.restoreInstanceState(savedInstanceState);

        progressIndicator = findViewById(R.id.progressIndicator);
        filters = findViewById(R.id.filters);
        filtersLayout = findViewById(R.id.filtersLayout);

        // The new loading indicator is used only behind this flag. Otherwise
        // searchLoadingIndicator stays null, every later call on it is skipped, and the older
        // progress bar is attached through the poll progress instead.
        if (FeatureFlags.get().Feature_New_Search_Progress()) {
            searchLoadingIndicator = findViewById(R.id.progressIndicatorNew);
            if (searchLoadingIndicator != null) {
                searchLoadingIndicator.setAnchorView(filtersLayout);
            }
        }

        if (filters != null) {
            filters.setOnClickListener(v -> startActivity(new Intent(this, StreamingPackageFiltersActivity.class)));
        }
    }

    @Override
    protected View getFilterFabView() {
        return filtersLayout;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        StreamingPackageSearchRequest newRequest =
                intent.getParcelableExtra(EXTRA_PACKAGE_REQUEST);
        // Only a non-null request that differs from the current one replaces it. The search itself
        // starts on the next onResume because of the flag set here.
        if (newRequest != null && !newRequest.equals(request)) {
            request = newRequest;
            shouldStartSearch = true;
            showCubaDisclaimer = true;
            inlinePackageSearchFormDelegate.displayRequest(request);
            // Rebuilds the menu so share and edit visibility follow the new request.
            supportInvalidateOptionsMenu();
        }
    }

    public InlinePackageSearchFormDelegate getPackageSearchParamsDelegate() {
        return inlinePackageSearchFormDelegate;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results so the inline form can receive values from screens it launched.
        inlinePackageSearchFormDelegate.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PACKAGE_REQUEST, request);
        outState.putBoolean(KEY_SHOULD_START_SEARCH, shouldStartSearch);
        outState.putBoolean(KEY_SHOW_CUBA_DISCLAIMER, showCubaDisclaimer);
        // Lets the delegate store its own state next to the keys above.
        inlinePackageSearchFormDelegate.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The request must be non-null by now; the title and subtitle come from its destination
        // and summary.
        getSupportActionBar().setTitle(request.getDestination().getDisplayName());
        getSupportActionBar().setSubtitle(request.buildDisplaySummary(this));

        if (shouldStartSearch) {
            // Cleared before starting, so a search runs once per request and not on every resume.
            shouldStartSearch = false;
            StreamingPackageSearchService.startSearchSkipInstasearch(this, request);
            // Marks recent searches as stale because a new search was just launched.
            FrontDoorRecentSearchesService.setRecentSearchesExpired(this);

            // The indicator starts here only when the interstitial is already hidden; otherwise
            // onHideInterstitialAnimationEnd starts it.
            if (searchLoadingIndicator != null && interstitialHidden()) {
                searchLoadingIndicator.start();
            }
        } else {
            // Without a new search, the service is asked to send its current state so the screen
            // can be rebuilt from it.
            StreamingPackageSearchService.broadcastCurrentState(this);
        }

        // Registered on every resume to pair with the unregister call in onPause.
        setupSearchReceiver();
    }

    @Override
    protected void onPause() {
        // Detaching the target view stops poll progress from updating a paused screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);
        if (searchState != null) {
            searchState.getPollProgress().clearTargetView();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        progressIndicator.setVisibility(View.GONE);
        super.onStop();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Share appears only when ShareUtils accepts the current state; edit is hidden under a
        // brand check.
        menu.findItem(R.id.share).setVisible(ShareUtils.canShare(searchState));
        menu.findItem(R.id.editSearch).setVisible(!BrandConfig.isMomondo());
        return true;
    }

    @Override
    public void onBackPressed() {
        // The activity is finished only when the delegate does not handle the back press itself.
        if (!inlinePackageSearchFormDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private void setupSearchReceiver() {
        // The receiver is created once and reused across resume and pause cycles.
        if (searchReceiver == null) {
            searchReceiver = new SearchResultsReceiver();
        }
        // This action string must match the action the service broadcasts.
        IntentFilter filter = new IntentFilter("StreamingPackageSearchService.ACTION_PACKAGE_SEARCH_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, filter);
    }

    @Override
    protected void onHideInterstitialAnimationEnd() {
        // Starts the indicator once the interstitial is gone. If the poll had already completed,
        // it ends at once instead of waiting for a broadcast that may not come.
        if (searchLoadingIndicator != null) {
            searchLoadingIndicator.start();

            if (searchState != null && searchState.getPollResponse() != null && searchState.getPollResponse().isSearchComplete()) {
                searchLoadingIndicator.end();
            }
        }
    }

//region Search service callbacks

    private class SearchResultsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that fail the marker check are ignored entirely, so the previous
            // searchState stays.
            if (!InvalidInconsistentStateMarker.check(StreamingPackageSearchResultsActivity.this, intent)) {
                return;
            }

            searchState = intent.getParcelableExtra("StreamingPackageSearchService.EXTRA_SEARCH_STATE");
            final Throwable fatalCause = (Throwable) intent.getSerializableExtra("StreamingPackageSearchService.EXTRA_FATAL_CAUSE");

            // If the service reports no search started, the current request is searched again and
            // the rest of the update is skipped.
            if (searchState.getUiState() == PackageSearchUiState.SEARCH_NOT_STARTED) {
                restartSearch();
                return;
            }

            if (searchState.isFatalOrPollError()) {
                // An expired search that the service flags for repoll handling is treated like
                // progress plus an expiry dialog, not as an error.
                if (searchState.isExpired() && intent.getBooleanExtra("StreamingPackageSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", false)) {
                    attachProgressBarToSearch();
                    showCubaDisclaimerIfAppropriate();
                    addPendingAction(() -> SearchExpiryHelper.showIfExpired(searchState, StreamingPackageSearchResultsActivity.this));
                } else {
                    // Any other failure forces the interstitial off, detaches and hides the bar,
                    // tells the results fragment, and queues the error dialog with the fatal
                    // cause, which may be absent.
                    hideInterstitial = true;
                    hideProgressBarForError();
                    resultsFragmentOnSearchFailed();
                    addPendingAction(() -> searchState.showErrorDialog(
                            StreamingPackageSearchResultsActivity.this, getSupportFragmentManager(), fatalCause));
                }

                if (searchLoadingIndicator != null) {
                    // In both failure branches the new loading indicator is hidden, not ended.
                    searchLoadingIndicator.hide();
                }
            } else {
                // hideInterstitial only moves from false to true here, so a later broadcast cannot
                // bring the interstitial back.
                if (!hideInterstitial) {
                    hideInterstitial = searchState.shouldHideInterstitial();
                }

                attachProgressBarToSearch();
                showCubaDisclaimerIfAppropriate();
                addPendingAction(() -> SearchExpiryHelper.showIfExpired(searchState, StreamingPackageSearchResultsActivity.this));
                resultsFragmentOnSearchBroadcast();

                // The indicator ends only when a poll response exists and reports the search
                // complete.
                if (searchLoadingIndicator != null && searchState.getPollResponse() != null && searchState.getPollResponse().isSearchComplete()) {
                    searchLoadingIndicator.end();
                }
            }
            // Whatever branch ran above, the filter fragments, badge count and menu are refreshed
            // from the new state.
            updateFilterNavigationFragment();
            updateFilterDialogFragment();

            int activeFiltersCount = PackageFilterUtils.getActiveFiltersCount(StreamingPackageSearchResultsActivity.this);
            FiltersUiHelper.updateFiltersUi(filters, activeFiltersCount);

            supportInvalidateOptionsMenu();
        }

        private void attachProgressBarToSearch() {
            // With the new progress feature on, the old bar is never attached, so it cannot
            // compete with the new indicator.
            if (!FeatureFlags.get().Feature_New_Search_Progress()) {
                searchState.getPollProgress().setTargetView(progressIndicator);
            }
        }

        private void hideProgressBarForError() {
            searchState.getPollProgress().clearTargetView();
            progressIndicator.setVisibility(View.GONE);
        }

        private void showCubaDisclaimerIfAppropriate() {
            // Needs the flag still set, a poll response, and isCubaSearch true; clearing the flag
            // first keeps later broadcasts from queueing the dialog again.
            if (showCubaDisclaimer && searchState.getPollResponse() != null && searchState.getPollResponse().isCubaSearch()) {
                showCubaDisclaimer = false;
                addPendingAction(() -> DisclaimerDialog.show(StreamingPackageSearchResultsActivity.this));
            }
        }
    }

//endregion

//region ResultsListHost callbacks

    @Override
    protected PackageResultsFragment getResultsFragment() {
        // The cast assumes the fragment in this container is a PackageResultsFragment.
        return (PackageResultsFragment) getSupportFragmentManager().findFragmentById(R.id.flightResultsListFragment);
    }

    @Override
    protected CommonSearchPageType getCorrespondingSearchPageType() {
        return CommonSearchPageType.PACKAGES;
    }

    @Override
    protected void trackActivityView() {
        super.trackActivityView();
        // Guards against a missing request.
        if (request != null) {
            StreamingTracking.trackListActivityView(this, request);
        }
    }

    @Override
    public void restartSearch() {
        // Always restarts with the current request, skipping instasearch.
        StreamingPackageSearchService.startSearchSkipInstasearch(this, request);
    }

    @Override
    public void setFilterTitle(int titleResId) {
    }

    @Override
    public void updateSearch() {
        // The fragment is told the update is starting before the service runs it, and the
        // indicator restarts for the new round.
        getResultsFragment().onSearchUpdateStarted();
        StreamingPackageSearchService.updateSearch(this);

        if (searchLoadingIndicator != null) {
            searchLoadingIndicator.start();
        }
    }

    @Override
    public void openFragment(DialogFragment fragment) {
        // Showing is deferred through a pending action, and the isAdded check stops the same
        // dialog instance from being shown twice.
        addPendingAction(() -> {
            if (!fragment.isAdded()) {
                fragment.show(getSupportFragmentManager(), TAG_FILTER_DIALOG);
            }
        });
    }

    @Override
    public void closeFragment(DialogFragment fragment) {
        fragment.dismiss();
    }

    @Override
    public void postponeSearchExpiration() {
        StreamingPackageSearchService.postponeExpiration(this);
    }

    @Override
    public void trackRestartSearch() {
        PackageSearchTracker.onExpiredSearchRestarted();
    }

    @Override
    protected void handleSessionChange(LoginState loginState) {
        // A login change reruns the search update so results reflect the new session.
        updateSearch();
    }

//endregion

//region Ad click handling

    @Override
    protected void trackAdClick(int adInsertionIndex) {
    }

    @Override
    protected String getAdPageOriginPrefix() {
        // Returns a fixed origin prefix for ad clicks on this page.
        return "H..RP..M";
    }

//endregion

//region Menu callbacks

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_package_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class handles items first; only unhandled ones reach the switch below.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.editSearch:
                inlinePackageSearchFormDelegate.openInlineForm();
                return true;
            case R.id.share:
                String subject = ShareUtils.getPackageResultsListSubject(this);
                // Reads the poll response; the share item is visible only when canShare approved
                // this state.
                ShareUtils.share(this, searchState.getPollResponse(), subject);
                return true;
        }
        return false;
    }

//endregion

//region InlineSearchFormListener

    @Override
    public void logFormOpening() {
        ResultsTracking.onInlineFormOpened();
    }

    @Override
    public void logFormClosing() {
        ResultsTracking.onInlineFormClosed();
    }

//endregion

//region PackageFiltersHost callbacks

    @Override
    public boolean isDualPane() {
        // Always reports dual pane.
        return true;
    }

    @Override
    public PackageSearchState getSearchState() {
        return searchState;
    }

    @Override
    public PackageHotelFilterData getFilterData() {
        // Returns null unless the state has a successful poll response.
        return isSearchStateValid() ? searchState.getPollResponse().getFilterData() : null;
    }

    @Override
    public String getFormattedDistance(double distance) {
        // Units follow the preference; the raw distance is passed as the argument of the chosen
        // string resource.
        int resId = CurrencyPreferences.isMetricUnits()
                ? R.string.HOTEL_SEARCH_RESULT_DISTANCE_KILOMETERS
                : R.string.HOTEL_SEARCH_RESULT_DISTANCE_MILES;
        return getResources().getString(resId, distance);
    }

    @Override
    public Currency getCurrency() {
        // Assumes a poll response exists; the currency comes from its code.
        return Currencies.fromCode(getSearchState().getPollResponse().getCurrencyCode());
    }

    @Override
    public String getFormattedPrice(int price) {
        return getCurrency().formatPriceRoundedHalfUp(this, price);
    }

    /**
     * BigDecimal overload with the same formatting; it is not part of the host interface.
     */
    public String getFormattedPrice(BigDecimal price) {
        return getCurrency().formatPriceRoundedHalfUp(this, price);
    }

    @Override
    public void onFilterStateChanged() {
        // Refilters the results list and refreshes the navigation fragment, but not the filter
        // dialog.
        resultsFragmentOnSearchBroadcast();
        updateFilterNavigationFragment();
    }

    @Override
    public void notifyFragments() {
        // Refreshes both filter views, the same pair the receiver updates.
        updateFilterNavigationFragment();
        updateFilterDialogFragment();
    }

    private void updateFilterDialogFragment() {
        FilterDataListener filterDataListener = (FilterDataListener) getSupportFragmentManager().findFragmentByTag(TAG_FILTER_DIALOG);
        if (filterDataListener != null) {
            filterDataListener.onFilterDataChanged();
        }
    }

    private void updateFilterNavigationFragment() {
        PackageFiltersNavigationFragment navigationFragment =
                (PackageFiltersNavigationFragment) getSupportFragmentManager().findFragmentById(R.id.packageFiltersNavigationFragment);
        if (navigationFragment != null) {
            navigationFragment.onFilterDataChanged();
        }
    }

    /**
     * Valid only when the state, its poll response and that response's success flag are all
     * present.
     */
    public boolean isSearchStateValid() {
        return searchState != null
                && searchState.getPollResponse() != null
                && searchState.getPollResponse().isSuccessful();
    }

    public f getFlexSelectedStartDate() {
        // First pass: returns the first selected option whose value has text. Example: with A
        // disabled, B enabled and C enabled and selected, the result is C.
        for (OptionFilter optionFilter : getFilterData().getStartDates()) {
            if (optionFilter.isSelected()) {
                String value = optionFilter.getValue();
                if (StringUtils.hasText(value)) {
                    return f.a(value);
                }
            }
        }

        // Nothing selected: select and return the first enabled start date
        for (OptionFilter optionFilter : getFilterData().getStartDates()) {
            String value = optionFilter.getValue();
            if (optionFilter.isEnabled() && StringUtils.hasText(value)) {
                optionFilter.setSelected(true);
                return f.a(value);
            }
        }

        return null;
    }

    public void setFlexSelectedStartDate(f newStartDate) {
        // The date is compared as its canonical string against each option value.
        String dateString = CanonicalDateFormats.toString(newStartDate);

        for (OptionFilter optionFilter: getFilterData().getStartDates()) {
            // Each option is selected exactly when its value equals the string, so all other
            // options are deselected.
            optionFilter.setSelected(optionFilter.getValue().equals(dateString));
        }
        // Notifies the results and navigation views of the new selection.
        onFilterStateChanged();
    }

//endregion

}
