/*
 * Shows one hotel's package deals and details while a streaming package search runs in a service.
 * The request, search id and hotel result id come from the intent on first creation and from saved
 * state after that. Each resume either starts a search or asks the service to rebroadcast its
 * current state. A local broadcast receiver, registered in onResume and unregistered in onPause,
 * consumes each state: it finds the matching hotel in the poll response, filters that hotel's
 * packages and binds them to the deals tab. Hotel modular data is fetched through a tagged network
 * fragment and delivered to the photos and the details tab through onHotelModular.
 */
package com.pelratra.android.elvavo.results.details.packages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.appbase.ui.toolbar.ToolbarDelegate;
import com.pelratra.android.common.view.fragment.BaseFragment;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.ViewUtils;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.elvavo.StreamingTracking;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.elvavo.model.packages.BoardType;
import com.pelratra.android.elvavo.model.packages.FilteredHotelItem;
import com.pelratra.android.elvavo.model.packages.Package;
import com.pelratra.android.elvavo.model.packages.PackageFilter;
import com.pelratra.android.elvavo.model.packages.PackageHotel;
import com.pelratra.android.elvavo.model.packages.PackagePollResponse;
import com.pelratra.android.elvavo.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.elvavo.results.StarsRowPopulator;
import com.pelratra.android.elvavo.results.details.common.BaseDetailsActivity;
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsListener;
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhotosLayout;
import com.pelratra.android.elvavo.results.details.hotel.photos.PhotosListener;
import com.pelratra.android.elvavo.results.details.packages.yourpackage.YourPackageActivity;
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.SearchExpiryHelper;
import com.pelratra.android.elvavo.service.SearchServiceListener;
import com.pelratra.android.elvavo.service.packages.PackageSearchState;
import com.pelratra.android.elvavo.service.packages.PackageSearchUiState;
import com.pelratra.android.elvavo.service.packages.StreamingPackageSearchService;
import com.pelratra.android.tracking.TrackingHelper;
import com.pelratra.android.tracking.events.PackageSearchTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class StreamingPackageResultDetailsActivity extends BaseDetailsActivity implements HotelDetailsListener, PhotosListener, SearchServiceListener {

    /**
     * Intent extra keys, read only on first creation; the KEY_ constants below are the Bundle keys
     * that a recreated activity reads instead of the intent.
     */
    private static final String EXTRA_PACKAGE_REQUEST = "StreamingPackageResultDetailsActivity.EXTRA_PACKAGE_REQUEST";
    private static final String EXTRA_SEARCH_ID = "StreamingPackageResultDetailsActivity.EXTRA_SEARCH_ID";
    private static final String EXTRA_HOTEL_RESULT_ID = "StreamingPackageResultDetailsActivity.EXTRA_HOTEL_RESULT_ID";
    private static final String EXTRA_SHOULD_START_SEARCH = "StreamingPackageResultDetailsActivity.EXTRA_SHOULD_START_SEARCH";

    private static final String KEY_PACKAGE_REQUEST = "StreamingPackageResultDetailsActivity.KEY_PACKAGE_REQUEST";
    private static final String KEY_SEARCH_ID = "StreamingPackageResultDetailsActivity.KEY_SEARCH_ID";
    private static final String KEY_HOTEL_RESULT_ID = "StreamingPackageResultDetailsActivity.KEY_HOTEL_RESULT_ID";
    private static final String KEY_SHOULD_START_SEARCH = "StreamingPackageResultDetailsActivity.KEY_SHOULD_START_SEARCH";

    /**
     * The enum order sets both the pager's page order and its page count. getItem builds each
     * fragmentClass reflectively, so every class listed here needs an accessible no-argument
     * constructor.
     */
    private enum PackageDetailsTab {
        DEALS(R.string.PACKAGE_RESULT_DETAIL_TAB_DEALS, PackageDealsFragment.class, "deals"),
        DETAILS(R.string.PACKAGE_RESULT_DETAIL_TAB_DETAILS, PackageDetailsFragment.class, "details");

        private final int titleId;
        private final Class<? extends BaseFragment> fragmentClass;
        private final String googleAnalyticsKey;

        PackageDetailsTab(int titleId, Class<? extends BaseFragment> fragmentClass, String googleAnalyticsKey) {
            this.titleId = titleId;
            this.fragmentClass = fragmentClass;
            this.googleAnalyticsKey = googleAnalyticsKey;
        }

        public String getGoogleAnalyticsKey() {
            return googleAnalyticsKey;
        }
    }

    /**
     * Opens details for a hotel from an existing search. The search id and the hotel's id are
     * passed, and the start-search flag stays false, so onResume asks the service to rebroadcast
     * its state instead of starting a new search.
     */
    public static Intent buildIntent(Context context, StreamingPackageSearchRequest request, String searchId, FilteredHotelItem hotel) {
        Intent detailsActivity = new Intent(context, StreamingPackageResultDetailsActivity.class);
        detailsActivity
                .putExtra(EXTRA_PACKAGE_REQUEST, request)
                .putExtra(EXTRA_SEARCH_ID, searchId)
                .putExtra(EXTRA_HOTEL_RESULT_ID, hotel.getId());

        return detailsActivity;
    }

    /**
     * Sets the start-search flag so the first onResume starts a fresh search. No search id is
     * passed, so searchId stays null until a poll response supplies one. The given string is
     * stored under the hotel result id key and becomes resultId.
     */
    public static Intent buildIntent(Context context, StreamingPackageSearchRequest request, String packageSearchPageTitle) {
        Intent detailsActivity = new Intent(context, StreamingPackageResultDetailsActivity.class);
        detailsActivity
                .putExtra(EXTRA_PACKAGE_REQUEST, request)
                .putExtra(EXTRA_HOTEL_RESULT_ID, packageSearchPageTitle)
                .putExtra(EXTRA_SHOULD_START_SEARCH, true);

        return detailsActivity;
    }

    /**
     * These four values are written in onSaveInstanceState and restored in onCreate. hotelResult
     * is not saved and is rebuilt from the next matching broadcast.
     */
    private StreamingPackageSearchRequest request;
    private String searchId;
    private String resultId;
    /**
     * Stays null until a poll response contains a hotel whose id equals resultId; until then the
     * header and names fall back to the request's destination.
     */
    private PackageHotel hotelResult;
    /**
     * One-shot flag cleared in onResume when the search starts; since it is saved after clearing,
     * a recreated activity does not start the search again.
     */
    private boolean shouldStartSearch;

    private ToolbarDelegate toolbarDelegate;
    private HotelPhotosLayout photos;
    private DetailsPagerAdapter adapter;
    private ViewPager pager;
    private BroadcastReceiver searchReceiver;
    /**
     * Latest state from the receiver; null until the first broadcast arrives, hence the null check
     * in onPause.
     */
    private PackageSearchState searchState;
    /**
     * Assigned only when the new-progress feature flag is on; otherwise null, and every use is
     * guarded.
     */
    private SearchLoadingIndicator searchLoadingIndicator;
    private View progressIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.elvavo_package_details_activity);

        toolbarDelegate = new ToolbarDelegate(this);

        // Recreation path restores from the Bundle. The network fragment is added and the search
        // origin tracked only on first creation; getPackageNetworkFragment finds the fragment by
        // the same tag string, so the two literals must match.
        if (savedInstanceState != null) {
            request = savedInstanceState.getParcelable(KEY_PACKAGE_REQUEST);
            searchId = savedInstanceState.getString(KEY_SEARCH_ID);
            resultId = savedInstanceState.getString(KEY_HOTEL_RESULT_ID);
            shouldStartSearch = savedInstanceState.getBoolean(KEY_SHOULD_START_SEARCH, false);

        } else {
            request = getIntent().getParcelableExtra(EXTRA_PACKAGE_REQUEST);
            searchId = getIntent().getStringExtra(EXTRA_SEARCH_ID);
            resultId = getIntent().getStringExtra(EXTRA_HOTEL_RESULT_ID);
            shouldStartSearch = getIntent().getBooleanExtra(EXTRA_SHOULD_START_SEARCH, false);

            getSupportFragmentManager().a().a(new PackageNetworkFragment(), "StreamingPackageResultDetailsNetworkFragment.TAG").c();

            TrackingHelper.trackSearchOrigin(getIntent(), request);
        }

        toolbarDelegate.initialize();
        toolbarDelegate.restoreInstanceState(savedInstanceState);
        toolbarDelegate.updateTitleColor();
        toolbarDelegate.updateIconColor();

        progressIndicator = findViewById(R.id.progressIndicator);
        // A pivot X of 0 anchors any horizontal scaling of this view at its left edge.
        progressIndicator.setPivotX(0);

        if (FeatureFlags.get().Feature_New_Search_Progress()) {
            searchLoadingIndicator = (SearchLoadingIndicator) findViewById(R.id.progressIndicatorNew);
        }

        photos = (HotelPhotosLayout) findViewById(R.id.photos);

        adapter = new DetailsPagerAdapter();
        pager = (ViewPager) findViewById(R.id.pager);
        // An offscreen limit equal to the tab count keeps every tab fragment alive, so getFragment
        // can find both pages by tag even when one is off screen.
        pager.setOffscreenPageLimit(adapter.getCount());
        pager.setAdapter(adapter);

        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);

        // At this point hotelResult is still null, so the title is the destination name and the
        // stars row is hidden.
        updateHeader();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(KEY_PACKAGE_REQUEST, request);
        outState.putString(KEY_SEARCH_ID, searchId);
        outState.putString(KEY_HOTEL_RESULT_ID, resultId);
        outState.putBoolean(KEY_SHOULD_START_SEARCH, shouldStartSearch);

        // The toolbar delegate writes its own state into the same Bundle; onCreate restores it
        // with restoreInstanceState.
        toolbarDelegate.saveInstanceState(outState);
    }

    @Override
    protected void decorateUpIntent(Intent intent) {
        // Sends the current request back to the results screen, along with a true flag under the
        // reuse-existing-search key.
        intent.putExtra("StreamingPackageSearchResultsActivity.EXTRA_PACKAGE_REQUEST", request);
        intent.putExtra("StreamingPackageSearchResultsActivity.EXTRA_REUSE_EXISTING_SEARCH", true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume after a start-search intent starts the search. Every other resume asks
        // the service to broadcast its current state, so the receiver gets a fresh state after a
        // pause.
        if (shouldStartSearch) {
            shouldStartSearch = false;

            StreamingPackageSearchService.startSearchSkipInstasearch(this, request);

        } else {
            StreamingPackageSearchService.broadcastCurrentState(this);
        }

        setupSearchReceiver();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Fetches modular data for resultId on every fragment resume, not only the first one.
        getPackageNetworkFragment().fetchHotelModular(resultId);
    }

    @Override
    protected void onPause() {
        // Unregisters the same receiver instance created in setupSearchReceiver. Clearing the
        // target view detaches this activity's progress view from the poll progress while paused.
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
    protected void trackActivityView() {
        super.trackActivityView();
        StreamingTracking.trackDetailsActivityView(this, request, resultId);
    }

    /**
     * Rebuilds the title, stars and summary from the current hotelResult. For example, before any
     * matching poll response the title shows the destination name and the stars row is gone; after
     * a match with 4 stars it shows the hotel name and four stars.
     */
    private void updateHeader() {
        getSupportActionBar().a(getHotelName());

        TextView hotelTitle = (TextView) findViewById(R.id.hotelName);
        hotelTitle.setText(getHotelName());

        LinearLayout starsContainer = (LinearLayout) findViewById(R.id.starsContainer);

        if (hotelResult != null && hotelResult.getStarsCount() > 0) {
                StarsRowPopulator.populateStarsRow(starsContainer, hotelResult.getStarsCount(), hotelResult.isStarsProhibited());

            starsContainer.setVisibility(View.VISIBLE);

        } else {
            starsContainer.setVisibility(View.GONE);
        }

        TextView searchSummary = (TextView) findViewById(R.id.searchSummary);
        searchSummary.setText(request.buildDisplaySummary(this));
    }

    private void setupSearchReceiver() {
        // Created once and reused, so onPause always unregisters the instance that was registered.
        if (searchReceiver == null) {
            searchReceiver = new SearchStateReceiver();
        }

        IntentFilter filter = new IntentFilter("StreamingPackageSearchService.ACTION_PACKAGE_SEARCH_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, filter);
    }

    @Override
    public void restartSearch() {
        // Starts a new search and blanks the deals tab. It binds an empty list and marks every
        // board type except UNKNOWN unavailable, which matches what getUnavailableBoardTypes
        // returns for no packages.
        StreamingPackageSearchService.startSearchSkipInstasearch(this, request);

        PackageDealsFragment dealsFragment = getFragment(PackageDealsFragment.class);

        if (dealsFragment != null) {
            final EnumSet<BoardType> boardTypes = EnumSet.allOf(BoardType.class);
            boardTypes.remove(BoardType.UNKNOWN);
            dealsFragment.bind(Collections.<PackageResultDetailsViewModel>emptyList(), boardTypes);
        }
    }

    @Override
    public void postponeSearchExpiration() {
        StreamingPackageSearchService.postponeExpiration(this);
    }

    @Override
    public void trackRestartSearch() {
        PackageSearchTracker.onExpiredSearchRestarted();
    }

    /**
     * Uses the hotel's name once a poll response has matched it; before that it uses the request
     * destination's display name.
     */
    @Override
    public String getHotelName() {
        if (hotelResult != null) {
            return hotelResult.getName();
        } else {
            return request.getDestination().getDisplayName();
        }
    }

    @Override
    public String getPlaceName() {
        // Prefers the hotel's city, but an empty or missing city falls back to the destination
        // name.
        if (hotelResult != null && !StringUtils.isEmpty(hotelResult.getCity())) {
            return hotelResult.getCity();
        } else {
            return request.getDestination().getDisplayName();
        }
    }

    public void onHotelModular(HotelModularResponse response) {
        // Photos always read the response. The details tab is skipped if its fragment has not been
        // created yet, so that response is not applied to it.
        photos.readModularResponse(response);

        PackageDetailsFragment fragment = getFragment(PackageDetailsFragment.class);
        if (fragment != null) {
            fragment.readModularResponse(response);
        }
    }

    private PackageNetworkFragment getPackageNetworkFragment() {
        return (PackageNetworkFragment) getSupportFragmentManager().a("StreamingPackageResultDetailsNetworkFragment.TAG");
    }

    @Override
    public void updateToolbarIconsTint() {
        toolbarDelegate.updateIconColor();
    }

    public void onChooseBoardType(BoardType selectedBoardType) {
        // Passes the latest searchId and hotelResult, both set by the most recent matching poll
        // response.
        Intent intent = YourPackageActivity.buildIntent(this, request, searchId, hotelResult, selectedBoardType);
        startActivity(intent);
    }

    // Looks up the pager's child fragment of the given type by its view pager tag.
    private <T> T getFragment(Class<T> fragmentClass) {
        // Checks each pager position's tag in order and returns the first fragment of the
        // requested type. It returns null when no page of that type exists yet.
        for (int i = 0; i < adapter.getCount(); i++) {
            String tag = ViewUtils.getSpecifiedViewPagerChildTag(pager, i);
            Fragment fragment = getSupportFragmentManager().a(tag);

            if (fragmentClass.isInstance(fragment)) {
                return fragmentClass.cast(fragment);
            }
        }

        return null;
    }

    /**
     * Page count and titles come from PackageDetailsTab, so adding an enum constant adds a tab.
     */
    private class DetailsPagerAdapter extends android.support.v4.app.j {

        private DetailsPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return PackageDetailsTab.values().length;
        }

        @Override
        public Fragment getItem(int position) {
            try {
                // Reflection failures such as a missing or inaccessible no-argument constructor
                // are rethrown unchecked as IllegalStateException.
                return PackageDetailsTab.values()[position].fragmentClass.newInstance();

            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(PackageDetailsTab.values()[position].titleId);
        }

    }

    private class SearchStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A failed check drops the broadcast entirely, leaving searchState and the UI
            // unchanged.
            if (!InvalidInconsistentStateMarker.check(StreamingPackageResultDetailsActivity.this, intent)) {
                return;
            }

            // Replaced on every broadcast. The fatal cause may be absent, in which case it is null
            // and is passed to the error dialog as such.
            searchState = intent.getParcelableExtra("StreamingPackageSearchService.EXTRA_SEARCH_STATE");

            final Throwable fatalCause = (Throwable) intent.getSerializableExtra("StreamingPackageSearchService.EXTRA_FATAL_CAUSE");

            // A service with no search started is treated as a cue to start one for this request
            // and to blank the deals tab.
            if (searchState.getUiState() == PackageSearchUiState.SEARCH_NOT_STARTED) {
                restartSearch();

            } else if (searchState.isFatalOrPollError()) {
                // An expired search with the repoll flag keeps progress attached and queues the
                // expiry prompt. Any other error detaches and hides the progress bar and queues
                // the error dialog. Both dialogs go through addPendingAction instead of being
                // shown directly.
                if (searchState.isExpired() && intent.getBooleanExtra("StreamingPackageSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", false)) {
                    attachProgressBarToSearch();
                    addPendingAction(() -> SearchExpiryHelper.showIfExpired(searchState, StreamingPackageResultDetailsActivity.this));
                } else {
                    hideProgressBarForError();
                    addPendingAction(() -> searchState.showErrorDialog(StreamingPackageResultDetailsActivity.this, getSupportFragmentManager(), fatalCause));
                }

                // The new-style indicator is hidden on every error branch.
                if (searchLoadingIndicator != null) {
                    searchLoadingIndicator.hide();
                }

            } else {
                attachProgressBarToSearch();

                // A state without a poll response yet only updates progress and the expiry check.
                if (searchState.getPollResponse() != null) {
                    onSearchBroadCast();
                }

                // The expiry check is queued on every non-error broadcast, not only the first.
                addPendingAction(() -> SearchExpiryHelper.showIfExpired(searchState, StreamingPackageResultDetailsActivity.this));

                if (searchLoadingIndicator != null) {
                    // A completed search ends the indicator. Any other broadcast restarts it
                    // without the appearance animation, so repeated broadcasts do not replay it.
                    if (searchState.getPollResponse() != null && searchState.getPollResponse().isSearchComplete()) {
                        searchLoadingIndicator.end();

                    } else {
                        searchLoadingIndicator.startWithoutAppearanceAnimation();
                    }
                }
            }
        }

        private void attachProgressBarToSearch() {
            // Only the old progress bar is bound to poll progress; with the new flag on,
            // searchLoadingIndicator is used instead.
            if (!FeatureFlags.get().Feature_New_Search_Progress()) {
                searchState.getPollProgress().setTargetView(progressIndicator);
            }
        }

        private void hideProgressBarForError() {
            searchState.getPollProgress().clearTargetView();
            progressIndicator.setVisibility(View.GONE);
        }

        private void onSearchBroadCast() {
            PackagePollResponse response = searchState.getPollResponse();
            // Refreshed from every response, so onChooseBoardType always uses the latest search
            // id.
            searchId = response.getSearchId();

            // The loop does not break, so if several hotels share the id the last one wins. If no
            // hotel matches, the hotelResult from an earlier broadcast is kept.
            for (PackageHotel hotel : response.getHotels()) {
                if (resultId.equals(hotel.getId())) {
                    hotelResult = hotel;
                }
            }

            // Only packages that pass the response's current filter data are shown. For example,
            // if 3 packages exist and the filter hides 1, two view models are bound, and only
            // those two packages' board types are removed from the unavailable set.
            if (hotelResult != null) {
                updateHeader();

                List<Package> packages = new ArrayList<>();
                for (Package packageResult : response.getPackages(hotelResult)) {
                    if (PackageFilter.getInstance().shows(response.getFilterData(), packageResult)) {
                        packages.add(packageResult);
                    }
                }

                List<PackageResultDetailsViewModel> packageViewModels = getPackageViewModels(response, packages);
                Set<BoardType> unavailableBoardTypes = getUnavailableBoardTypes(packages);

                PackageDealsFragment dealsFragment = getFragment(PackageDealsFragment.class);
                if (dealsFragment != null) {
                    dealsFragment.bind(packageViewModels, unavailableBoardTypes);
                }

            } else if (response.isSearchComplete()) {
                int rawResultsCount = searchState.getPollResponse().getRawResultsCount();
                addPendingAction(() -> PackageCountDialog.showWith(getSupportFragmentManager(), rawResultsCount));
            }
        }

        private List<PackageResultDetailsViewModel> getPackageViewModels(PackagePollResponse response, List<Package> packages) {
            return PackageResultDetailsViewModel.from(response, packages);
        }

        // Board types (except UNKNOWN) that none of the given packages offers.
        private Set<BoardType> getUnavailableBoardTypes(List<Package> packages) {
            final EnumSet<BoardType> boardTypes = EnumSet.allOf(BoardType.class);
            boardTypes.remove(BoardType.UNKNOWN);

            for (Package packageResult : packages) {
                // Removing a type that is already gone has no effect, so many packages with the
                // same board type are handled. An empty list leaves every non-UNKNOWN type.
                boardTypes.remove(packageResult.getBoardType());
            }
            return boardTypes;
        }
    }
}
