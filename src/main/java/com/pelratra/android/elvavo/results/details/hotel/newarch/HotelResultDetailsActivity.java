/*
 * Shows the details screen for one hotel: a photo header, the hotel's name and stars, a stay
 * summary line, and a three-page tab pager for details, reviews and rates. Callers build the
 * launch intent with one of three static builders, and each builder tags the intent with an
 * operation mode. onCreate reads those extras and starts the matching flow on a
 * HotelResultDetailsViewModel, which survives configuration changes. onNewIntent does the same,
 * but only when the request or the mode differs. The activity then observes the model's search
 * result, search state, details response and modular response, and each callback refreshes the
 * header, the menu or the progress indicators, or logs failures. Provider clicks open either a
 * native booking activity or a web view.
 */
package com.pelratra.android.elvavo.results.details.hotel.newarch;

import android.annotation.TargetApi;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CustomViewTabLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.appbase.DateRangeFormatter;
import com.pelratra.android.appbase.ui.toolbar.ToolbarDelegate;
import com.pelratra.android.common.helpers.DialerHelper;
import com.pelratra.android.common.view.WebViewHost;
import com.pelratra.android.common.view.fragment.BaseFragment;
import com.pelratra.android.core.functions.FragmentFactory;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.UrlUtils;
import com.pelratra.android.core.util.ViewUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.search.hotels.tracking.HotelSearchTracker;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelSearchRequest;
import com.pelratra.android.search.hotels.model.HotelSearchResult;
import com.pelratra.android.search.hotels.model.HotelSearchState2;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.elvavo.sharing.ShareUtils;
import com.pelratra.android.elvavo.model.ErrorDetails;
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse;
import com.pelratra.android.elvavo.results.StarsRowPopulator;
import com.pelratra.android.elvavo.results.details.WhiskyHelper;
import com.pelratra.android.elvavo.results.details.common.BaseDetailsActivity;
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsListener;
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsView;
import com.pelratra.android.elvavo.results.details.hotel.ProviderDisclaimerDialog;
import com.pelratra.android.elvavo.results.details.hotel.UrgencyDelegate;
import com.pelratra.android.elvavo.results.details.hotel.newarch.HotelResultDetailsViewModel.OperationMode;
import com.pelratra.android.elvavo.results.details.hotel.newarch.reviews.ReviewsFragment;
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhotosLayout;
import com.pelratra.android.elvavo.results.details.hotel.photos.PhotosListener;
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.elvavo.service.SearchExpiryHelper;
import com.pelratra.android.elvavo.service.SearchServiceListener;
import com.pelratra.android.tracking.TrackingLabel;
import com.pelratra.android.tracking.TrackingHelper;
import com.pelratra.android.tracking.events.ExpiredSearchTracker;
import com.pelratra.android.tracking.events.ReviewTracker;
import com.pelratra.android.whisky.hotel.activity.HotelWhiskyBookingActivity;
import com.pelratra.android.whisky.hotel.model.HotelWhiskyArguments;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements HotelDetailsView and the listener interfaces itself, so callbacks such as
 * onPhoneClick, onUrlClick and restartSearch land here and forward to the model or to helpers.
 */
public class HotelResultDetailsActivity extends BaseDetailsActivity implements HotelDetailsView, HotelDetailsListener, PhotosListener, SearchServiceListener {

    /**
     * Intent extra keys written by the three builders below and read back in onCreate and
     * onNewIntent. The launch mode is stored as the enum's name() string and parsed with
     * OperationMode.valueOf, so it must match an existing constant name.
     */
    private static final String EXTRA_LAUNCH_MODE = "HotelResultDetailsActivity.EXTRA_LAUNCH_MODE";
    private static final String EXTRA_HOTEL_REQUEST = "HotelResultDetailsActivity.EXTRA_HOTEL_REQUEST";
    private static final String EXTRA_STARS_PROHIBITED = "HotelResultDetailsActivity.EXTRA_STARS_PROHIBITED";
    private static final String EXTRA_HOTEL_RESULT = "HotelResultDetailsActivity.EXTRA_HOTEL_RESULT";
    private static final String EXTRA_SEARCH_ID = "HotelResultDetailsActivity.EXTRA_SEARCH_ID";
    private static final String EXTRA_SORTING_OPTION = "HotelResultDetailsActivity.EXTRA_SORTING_OPTION";

    /**
     * Launch for a fully independent request that names a hotel id but no specific result.
     */
    public static Intent buildIntent(Context context, HotelSearchRequest request) {
        // Fails fast with a NullPointerException when the request has no location or the location
        // has no hotel id, because this mode carries no result from which the hotel could be
        // identified.
        if (request.getLocation() == null || request.getLocation().getHotelId() == null) {
            throw new NullPointerException("request must include a hotel id if no result is specified");
        }
        Intent intent = new Intent(context, HotelResultDetailsActivity.class);
        intent.putExtra(EXTRA_LAUNCH_MODE, OperationMode.FULLY_INDEPENDENT.name());
        intent.putExtra(EXTRA_HOTEL_REQUEST, request);
        return intent;
    }

    /**
     * Launch for in trips.
     */
    public static Intent buildIntentForTrips(Context context, HotelSearchRequest request, boolean starsProhibited, HotelSearchResult
            currentHotelSearchResult, String searchId) {
        Intent intent = new Intent(context, HotelResultDetailsActivity.class);
        // Trips mode passes the current result and search id through to startTripsDetails; in this
        // mode attachProgressBarToSearch never connects the progress bar.
        intent.putExtra(EXTRA_LAUNCH_MODE, OperationMode.TRIPS.name());
        intent.putExtra(EXTRA_HOTEL_REQUEST, request);
        intent.putExtra(EXTRA_STARS_PROHIBITED, starsProhibited);
        intent.putExtra(EXTRA_HOTEL_RESULT, currentHotelSearchResult);
        intent.putExtra(EXTRA_SEARCH_ID, searchId);
        return intent;
    }

    /**
     * Launch for a regular search with a known search ID.
     */
    public static Intent buildIntentForRegularSearch(Context context, HotelSearchRequest request, boolean starsProhibited, HotelResult initialResult,
                                                     String searchId, String searchSort) {
        Intent intent = new Intent(context, HotelResultDetailsActivity.class);
        intent.putExtra(EXTRA_LAUNCH_MODE, OperationMode.SEARCH.name());
        intent.putExtra(EXTRA_HOTEL_REQUEST, request);
        intent.putExtra(EXTRA_SEARCH_ID, searchId);
        intent.putExtra(EXTRA_STARS_PROHIBITED, starsProhibited);
        // Only a HotelSearchResult can be put into this extra, so any other HotelResult kind, and
        // null, leave EXTRA_HOTEL_RESULT unset; onCreate then reads it back as null.
        if (initialResult instanceof HotelSearchResult) {
            intent.putExtra(EXTRA_HOTEL_RESULT, (HotelSearchResult) initialResult);
        }
        intent.putExtra(EXTRA_SORTING_OPTION, searchSort);
        return intent;
    }

    /**
     * Index of the photo the user came back to from the full-screen photo view, or -1 when no
     * return transition is pending. onActivityReenter sets it, and sharedElementCallback consumes
     * it and resets it.
     */
    private int selectedPhotoPosition = -1;

    /**
     * Obtained through ViewModelProviders in onCreate, so it outlives configuration changes and
     * keeps the request, the search and the results; every view update reads from it.
     */
    private HotelResultDetailsViewModel model;

    private TextView hotelName;
    private LinearLayout starsContainer;

    private TextView searchSummaryLine;
    private ViewPager pager;
    private TabPagerAdapter adapter;

    /**
     * Old-style poll progress bar. searchLoadingIndicator below takes over when the new search
     * progress feature is on.
     */
    private View progressIndicator;
    private HotelPhotosLayout photos;

    private SearchLoadingIndicator searchLoadingIndicator;

    /**
     * Restored from the saved bundle in onCreate and replaced with a fresh instance in onNewIntent
     * whenever a different hotel flow starts.
     */
    private UrgencyDelegate urgencyDelegate;
    private ToolbarDelegate toolbarDelegate;

    /**
     * Pager pages in display order. The adapter uses values() and ordinal() as positions, so
     * reordering the constants reorders the tabs and changes which page onShowMoreRatesClick,
     * onShowLessRatesClick and the reviews-visited check point to.
     */
    public enum Tab {
        SUMMARY(R.string.HOTEL_RESULT_DETAIL_TAB_DETAILS_SENTENCE_CASE, DetailsFragment::new, "details"),
        REVIEWS(R.string.HOTEL_RESULT_DETAIL_TAB_REVIEWS_TEXT, ReviewsFragment::new, "reviews"),
        RATES(R.string.HOTEL_RESULT_DETAIL_TAB_DEALS_BRANDED, RatesFragment::new, "dates");

        private final int titleId;
        private final FragmentFactory<BaseFragment> constructorFunction;
        /**
         * Key passed to ReviewTracker.onTabSelected when the page at this tab's position is
         * selected.
         */
        private final String googleAnalyticsKey;

        Tab(int titleId, FragmentFactory<BaseFragment> constructorFunction, String googleAnalyticsKey) {
            this.titleId = titleId;
            this.constructorFunction = constructorFunction;
            this.googleAnalyticsKey = googleAnalyticsKey;
        }

        public String getGoogleAnalyticsKey() {
            return googleAnalyticsKey;
        }
    }

    /**
     * Swaps each tab's custom title view between the selected and the unselected text style; a tab
     * whose custom view is not a TextView is left unchanged.
     */
    private static class TabSelectionListener implements TabLayout.OnTabSelectedListener {

        private final TabLayout tabLayout;

        private TabSelectionListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            if (customView instanceof TextView) {
                ((TextView) customView).setTextAppearance(tabLayout.getContext(), R.style.hotel_details_tabs_selected_text);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            if (customView instanceof TextView) {
                ((TextView) customView).setTextAppearance(tabLayout.getContext(), R.style.hotel_details_tabs_text);
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Supplies one fragment per Tab constant and, through PageTitleViewProvider, an inflated
     * TextView title for each tab.
     */
    private class TabPagerAdapter extends android.support.v4.app.j implements CustomViewTabLayout.PageTitleViewProvider {

        private TabPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return Tab.values().length;
        }

        @Override
        public Fragment getItem(int position) {
            // Calls the tab's factory, so every call produces a new fragment instance.
            return Tab.values()[position].constructorFunction.call();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(Tab.values()[position].titleId);
        }

        @Override
        public View getPageTitleView(int position, Context context, TabLayout layout) {
            TextView tv = (TextView) LayoutInflater.from(HotelResultDetailsActivity.this)
                    .inflate(R.layout.elvavo_hotel_details_tab_title, layout, false);
            tv.setText(getPageTitle(position));
            // Only position 0 starts in the selected style, which matches the pager's initial
            // page; later style changes come from TabSelectionListener.
            tv.setTextAppearance(context, position == 0 ? R.style.hotel_details_tabs_selected_text : R.style.hotel_details_tabs_text);

            return tv;
        }
    }

    /**
     * On the return transition from the photo viewer, replaces the default shared-element mapping
     * with the photo view that is currently shown, so the animation lands on the photo the user
     * ended on.
     */
    private final SharedElementCallback sharedElementCallback = new SharedElementCallback() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (selectedPhotoPosition >= 0) {
                View transitionView = photos.getPhotoViewByPosition(selectedPhotoPosition);
                if (transitionView != null) {
                    String sharedElementName = transitionView.getTransitionName();
                    // Clearing both collections first leaves exactly one shared element, keyed by
                    // that view's transition name.
                    names.clear();
                    names.add(sharedElementName);
                    sharedElements.clear();
                    sharedElements.put(sharedElementName, transitionView);
                }
                // Reset even when no view exists at that index, so a later transition does not
                // reuse a stale position.
                selectedPhotoPosition = -1;
            }
        }
    };

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.HOTELS_SEARCH;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent i) {
        super.onActivityReenter(resultCode, i);
        // Only a result intent that carries extras updates the position; a missing index extra
        // yields -1, which the shared element callback ignores.
        if (i != null && i.getExtras() != null) {
            selectedPhotoPosition = i.getExtras().getInt("StreamingHotelPhotosActivity.EXTRA_INDEX", -1);
            // photos is assigned only in onCreate, hence the null check.
            if (photos != null) {
                photos.setPhotoPosition(selectedPhotoPosition);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_hotel_result_detail, menu);
        setSflMenu(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        updateToolbarIconsTint();

        MenuItem shareMenuItem = menu.findItem(R.id.share);
        if (shareMenuItem != null) {
            // Share is visible only when ShareUtils.canShare accepts the current result, which may
            // still be null while loading. The observers call supportInvalidateOptionsMenu so that
            // this check runs again as results arrive.
            shareMenuItem.setVisible(ShareUtils.canShare(model.getHotelSearchResult().getValue()));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void updateToolbarIconsTint() {
        toolbarDelegate.updateIconColor();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            // The subject is built from the request, but sharing and tracking happen only once a
            // result exists; the item is consumed either way.
            String subject = ShareUtils.getHotelResultDetailsSubject(this, model.getRequest());
            HotelSearchResult searchResult = model.getHotelSearchResult().getValue();
            if (searchResult != null) {
                ShareUtils.share(this, searchResult, subject);
                ReviewTracker.onShareClick();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void decorateUpIntent(Intent upIntent) {
        // Lets the results screen reopen with this request; the reuse flag is true only in fully
        // independent mode.
        upIntent.putExtra("HotelSearchResultsActivity.EXTRA_HOTEL_REQUEST", model.getRequest());
        upIntent.putExtra("HotelSearchResultsActivity.EXTRA_REUSE_EXISTING_SEARCH", model.isFullyIndependent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both delegates are restored from this bundle in onCreate: the urgency delegate through
        // its bundle constructor, and the toolbar through restoreInstanceState.
        urgencyDelegate.onSaveInstanceState(outState);
        toolbarDelegate.saveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observers are registered before the views are looked up. LiveData delivers only to a
        // started owner, so the view fields are already set by the time any callback runs.
        model = ViewModelProviders.of(this).get(HotelResultDetailsViewModel.class);
        model.getHotelSearchResult().observe(this, this::onHotelSearchResultUpdate);
        model.getSearch().observe(this, this::onHotelSearchUpdate);
        model.getHotelDetailsResponse().observe(this, this::onHotelDetailsResponse);
        model.getHotelModularResponse().observe(this, this::onHotelModularResponse);
        model.getHotelDetails().observe(this, this::onHotelDetailsSuccess);
        model.getHotelModular().observe(this, this::onHotelModularSuccess);

        setContentView(R.layout.elvavo_hotels_details_activity);

        hotelName = findViewById(R.id.hotelName);
        starsContainer = findViewById(R.id.starsContainer);
        searchSummaryLine = findViewById(R.id.searchSummaryLine);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing);

        toolbarDelegate = new ToolbarDelegate(this);

        ActivityCompat.b(this, sharedElementCallback);

        // Search-origin tracking runs only on first creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState != null) {
            urgencyDelegate = new UrgencyDelegate(this, savedInstanceState);
        } else {
            urgencyDelegate = new UrgencyDelegate();

            HotelSearchRequest request = getIntent().getParcelableExtra(EXTRA_HOTEL_REQUEST);
            TrackingHelper.trackSearchOrigin(getIntent(), request);
        }

        // A surviving view model already holds a request after a configuration change, so a flow
        // is started only once. On first launch, the launch-mode extra decides which start method
        // runs.
        if (model.getRequest() == null) {
            // valueOf throws if the mode extra is missing or unknown, so every launch must come
            // from one of the static builders.
            OperationMode operationMode = OperationMode.valueOf(getIntent().getStringExtra(EXTRA_LAUNCH_MODE));
            // The extra is assigned to StreamingHotelSearchRequest, so the parcel must hold that
            // subtype or the implicit cast throws a ClassCastException.
            StreamingHotelSearchRequest hotelSearchRequest = getIntent().getParcelableExtra(EXTRA_HOTEL_REQUEST);
            String searchId = getIntent().getStringExtra(EXTRA_SEARCH_ID);
            boolean starsProhibited = getIntent().getBooleanExtra(EXTRA_STARS_PROHIBITED, false);
            HotelSearchResult hotelSearchResult = getIntent().getParcelableExtra(EXTRA_HOTEL_RESULT);
            String searchSort = getIntent().getStringExtra(EXTRA_SORTING_OPTION);

            switch (operationMode) {
                case TRIPS:
                    model.startTripsDetails(hotelSearchRequest, starsProhibited, hotelSearchResult, searchId);
                    break;
                case SEARCH:
                    model.startSearchDetails(hotelSearchRequest, starsProhibited, hotelSearchResult,
                            searchId, searchSort);
                    break;
                case FULLY_INDEPENDENT:
                    model.startFullyIndependentSearch(hotelSearchRequest);
                    break;
            }
        }

        adapter = new HotelResultDetailsActivity.TabPagerAdapter();
        pager = findViewById(R.id.pager);
        // A limit equal to the page count of three keeps every tab's fragment alive, so switching
        // tabs does not recreate them and getFragment can find any of them.
        pager.setOffscreenPageLimit(adapter.getCount());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(onPageChangeListener);

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addOnTabSelectedListener(new HotelResultDetailsActivity.TabSelectionListener(tabs));
        tabs.setupWithViewPager(pager);
        progressIndicator = findViewById(R.id.progressIndicator);
        // A pivot at the left edge makes any horizontal scaling of the bar grow from the left.
        progressIndicator.setPivotX(0);

        // With the feature on, searchLoadingIndicator is set and attachProgressBarToSearch skips
        // the old bar; with it off, the field stays null and every use checks for that.
        if (FeatureFlags.get().Feature_New_Search_Progress()) {
            searchLoadingIndicator = findViewById(R.id.progressIndicatorNew);
        }

        photos = findViewById(R.id.photos);

        ViewGroup.LayoutParams params = photos.getLayoutParams();

        // One third of the full display height taken from the system metrics, not from this
        // window. For example, a 1920-pixel display gives a 640-pixel photo header.
        params.height = Resources.getSystem().getDisplayMetrics().heightPixels / 3;

        photos.setLayoutParams(params);

        // The collapsing toolbar shows its scrim once the visible height drops below 100dp
        // converted to pixels.
        collapsingToolbarLayout.setScrimVisibleHeightTrigger((int) ViewUtils.dpToPx(100));

        // The delegate is initialized before its saved state is restored, and only then is the
        // title color applied.
        toolbarDelegate.initialize();
        toolbarDelegate.restoreInstanceState(savedInstanceState);
        toolbarDelegate.updateTitleColor();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.a(model.getHotelName());
        }

        // Fills the header from whatever the model holds now; the observers refresh it when
        // results arrive.
        updateHeader();

        notifySflIdsChanged();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reads the same extras as onCreate. The request extra must be present, because equals is
        // called on it below.
        OperationMode operationMode = OperationMode.valueOf(intent.getStringExtra(EXTRA_LAUNCH_MODE));
        HotelSearchRequest hotelSearchRequest = intent.getParcelableExtra(EXTRA_HOTEL_REQUEST);
        String searchId = intent.getStringExtra(EXTRA_SEARCH_ID);
        boolean starsProhibited = intent.getBooleanExtra(EXTRA_STARS_PROHIBITED, false);
        HotelSearchResult hotelSearchResult = intent.getParcelableExtra(EXTRA_HOTEL_RESULT);
        String searchSort = intent.getStringExtra(EXTRA_SORTING_OPTION);

        // Restarts only when the request or the mode differs, so delivering the same intent again
        // keeps the running search and its state.
        if (!hotelSearchRequest.equals(model.getRequest()) || operationMode != model.getOperationMode()) {
            switch (operationMode) {
                case TRIPS:
                    model.startTripsDetails(hotelSearchRequest, starsProhibited, hotelSearchResult, searchId);
                    break;
                case SEARCH:
                    model.startSearchDetails(hotelSearchRequest, starsProhibited, hotelSearchResult,
                            searchId, searchSort);
                    break;
                case FULLY_INDEPENDENT:
                    model.startFullyIndependentSearch(hotelSearchRequest);
                    break;
            }

            // A fresh urgency delegate and a photo reset stop the previous hotel's state from
            // showing for the new one.
            urgencyDelegate = new UrgencyDelegate();
            photos.reinitialize();

            updateHeader();
            supportInvalidateOptionsMenu();

            notifySflIdsChanged();
        }
    }

    private void onHotelSearchResultUpdate(HotelSearchResult hotelSearchResult) {
        updateHeader();

        supportInvalidateOptionsMenu(); // reflect any changes in hotelSearchResult in menu icons
        notifySflIdsChanged();
    }

    /**
     * Attaches the progress bar to the search's poll progress, except in trips mode or when the
     * new search progress indicator is used.
     */
    private void attachProgressBarToSearch() {
        if (model.getOperationMode() != OperationMode.TRIPS) {
            if (!FeatureFlags.get().Feature_New_Search_Progress()) {
                model.getPollProgress().setTargetView(progressIndicator);
            }
        }
    }

    /**
     * Detaches the poll progress before hiding the bar, so later progress updates no longer drive
     * it.
     */
    private void hideProgressBarForError() {
        model.getPollProgress().clearTargetView();
        progressIndicator.setVisibility(View.GONE);
    }

    private void onHotelSearchUpdate(HotelSearchState2 hotelSearchState) {
        // Restarts the new indicator, without its entry animation, on every update until the whole
        // search completes.
        if (searchLoadingIndicator != null && !hotelSearchState.isSearchComplete()) {
            searchLoadingIndicator.startWithoutAppearanceAnimation();
        }

        switch (hotelSearchState.getStatus()) {
            // Both a search error and a server expiry hide the bar and defer error handling to the
            // model through addPendingAction, passing along this state's poll error, fatal cause
            // and fatal flag.
            case SEARCH_ERROR:
            case SEARCH_EXPIRED:
                hideProgressBarForError();
                addPendingAction(() ->
                        model.handleSearchError(this, getSupportFragmentManager(), hotelSearchState.getStreamingPollError(), hotelSearchState.getFatalCause(),
                                hotelSearchState.getFatal()));
                break;
            // A client-side expiry keeps the progress bar attached and defers the expiry dialog.
            case SEARCH_CLIENT_EXPIRED:
                attachProgressBarToSearch();
                addPendingAction(() -> SearchExpiryHelper.show(this));
                break;
            default:
                attachProgressBarToSearch();
                break;
        }

        // An error takes priority over completion. After the first phase the old progress ends,
        // while the new indicator ends only once the full search is complete.
        if (hotelSearchState.isFatalOrPollError()) {
            model.getPollProgress().error();
            if (searchLoadingIndicator != null) {
                searchLoadingIndicator.hide();
            }
        } else if (hotelSearchState.isFirstPhaseComplete()) {
            model.getPollProgress().end();

            if (searchLoadingIndicator != null && hotelSearchState.isSearchComplete()) {
                searchLoadingIndicator.end();
            }
        }

        // Refreshes the menu so that share visibility follows the new state.
        supportInvalidateOptionsMenu();
    }

    private void onHotelDetailsResponse(HotelDetailsRepository.HotelDetailsState response) {
        // Null and successful states are ignored; only failures reach the branches below.
        if (response != null && !response.isSuccessful()) {
            // A server-reported expired search shows the expiry dialog instead of being logged.
            if (response.getDetailsResponse() != null && response.getDetailsResponse().isSearchExpiredError()) {
                addPendingAction(() -> SearchExpiryHelper.showWith(getSupportFragmentManager()));
            } else {
                // Otherwise each non-null error id, code and message is logged as a separate
                // extra, and then any failure throwable is reported.
                if (response.getDetailsResponse() != null && response.getDetailsResponse().getErrorDetails() != null) {
                    ErrorDetails errorDetails = response.getDetailsResponse().getErrorDetails();
                    String errorId = errorDetails.getId();
                    if (errorId != null) {
                        Logger.crashlyticsLogExtra(HotelResultDetailsActivity.class.getSimpleName(), errorId);
                    }
                    String errorCode = errorDetails.getCode();
                    if (errorCode != null) {
                        Logger.crashlyticsLogExtra(HotelResultDetailsActivity.class.getSimpleName(), errorCode);
                    }
                    String errorMessage = errorDetails.getMessage();
                    if (errorMessage != null) {
                        Logger.crashlyticsLogExtra(HotelResultDetailsActivity.class.getSimpleName(), errorMessage);
                    }
                }
                if (response.getFailureThrowable() != null) {
                    Logger.crashlytics(response.getFailureThrowable());
                }
            }
        }
    }

    private void onHotelModularResponse(HotelDetailsModularRepository.HotelModularState response) {
        if (response != null && !response.isSuccessful()) {
            // A failure without a throwable is still reported, using a placeholder exception.
            Logger.crashlytics(
                    response.getFailureThrowable() == null ? new Exception("Hotel modular read failure") : response.getFailureThrowable());
        }
    }

    private void onHotelDetailsSuccess(HotelDetailsResponse response) {
        updateHeader();
        supportInvalidateOptionsMenu(); // reflect any changes in hotelSearchResult in menu icons
        notifySflIdsChanged();
        // Uses the delegate that onNewIntent replaces per hotel, so toast state does not carry
        // over between hotels.
        urgencyDelegate.displayUrgencyToast(this, response);
        ReviewTracker.onProvidersComplete(response);
    }

    private void onHotelModularSuccess(HotelModularData modularData) {
        // Photos are updated only when both the data and its modular response exist.
        if (modularData != null && modularData.getModularResponse() != null) {
            photos.readModularResponse(modularData.getModularResponse());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        urgencyDelegate.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the old progress bar when the activity leaves the screen;
        // attachProgressBarToSearch points the poll progress back at it on the next search update.
        progressIndicator.setVisibility(View.GONE);
    }

    // SearchServiceListener implementation

    @Override
    public void restartSearch() {
        // These SearchServiceListener callbacks forward to the model to repoll or extend the
        // search, and to the tracker when an expired search is restarted.
        model.repollSearch();
    }

    @Override
    public void postponeSearchExpiration() {
        model.postponeSearchExpiration();
    }

    @Override
    public void trackRestartSearch() {
        ExpiredSearchTracker.onExpiredSearchRestarted();
    }

    /**
     * Called from onCreate, from onNewIntent and from the result and details observers, so it has
     * to cope with a null search result.
     */
    private void updateHeader() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.a(model.getHotelName());
        }

        hotelName.setText(model.getHotelName());

        HotelSearchResult hotelSearchResult = model.getHotelSearchResult().getValue();
        photos.readHotelSearchResult(hotelSearchResult);
        // Stars appear only for a positive count. Zero stars or no result hides the row, while a
        // count of 4 fills four stars using the model's stars-prohibited flag.
        boolean showStars = hotelSearchResult != null && hotelSearchResult.getStarsCount() > 0;
        if (showStars) {
            StarsRowPopulator.populateStarsRowForHotelDetails(starsContainer, hotelSearchResult.getStarsCount(),
                    model.isStarsProhibited(), false);
            starsContainer.setVisibility(View.VISIBLE);
        } else {
            starsContainer.setVisibility(View.GONE);
        }

        searchSummaryLine.setText(buildDisplaySummaryLine(model.getRequest()));
    }

    /**
     * Joins dates, rooms and guests with commas. With 1 room and 2 guests, the quantity strings
     * pick the singular room form and the plural guest form. The request must have dates and ptc.
     */
    public String buildDisplaySummaryLine(HotelSearchRequest request) {
        DateRangeFormatter dateRangeFormatter = new DateRangeFormatter(this, request.getDates().getCheckIn(), request.getDates().getCheckOut());
        String dates = dateRangeFormatter.formatDates();
        String rooms = getResources().getQuantityString(R.plurals.numberOfRoomsLowercase, request.getPtc().getRoomCount(),
                request.getPtc().getRoomCount());
        String guests = getResources().getQuantityString(R.plurals.numberOfGuestsLowercase, request.getPtc().getGuestCount(),
                request.getPtc().getGuestCount());
        return String.format(Locale.getDefault(), "%1$s, %2$s, %3$s", dates, rooms, guests);
    }

    // callbacks
    public void onShowMoreRatesClick() {
        ReviewTracker.onExpandProvidersClick();
        // Tab ordinals are pager positions, so this jumps to page 2, and onShowLessRatesClick
        // below jumps back to page 0.
        pager.setCurrentItem(Tab.RATES.ordinal());
    }

    public void onShowLessRatesClick() {
        pager.setCurrentItem(Tab.SUMMARY.ordinal());
    }

    public void onProviderClick(HotelProvider hotelProvider) {
        // Delegates with no label suffix.
        onProviderClick(hotelProvider, null);
    }

    public void onProviderClick(HotelProvider hotelProvider, String labelSuffix) {
        HotelSearchResult hotelSearchResult = model.getHotelSearchResult().getValue();
        // Nothing happens until a result is loaded, since both tracking and booking need it.
        if (hotelSearchResult != null) {
            ReviewTracker.onProviderClick(hotelSearchResult, hotelProvider, model.getSearchSort(), labelSuffix, model.getSearchId());
            if (WhiskyHelper.isNativeWhisky(hotelProvider)) {
                launchNativeWhisky(hotelProvider);
            } else {
                launchWebWhisky(hotelProvider);
            }
        }
    }

    public void onProviderDisclaimerClick(HotelProvider hotelProvider, String searchId) {
        ReviewTracker.onProviderDisclaimerClick();
        // Tracking runs even when the provider is null; the dialog opens only for a non-null
        // provider.
        if (hotelProvider != null) {
            ProviderDisclaimerDialog.show(getSupportFragmentManager(), hotelProvider, searchId);
        }
    }

    @Override
    public void onPhoneClick(String phoneNumber) {
        DialerHelper.startDialer(this, phoneNumber);
    }

    @Override
    public void onUrlClick(boolean useChromeCustomTabs, String url, String hotelId) {
        // Wraps the hotel URL in a redirect path that CurrencyPreferences resolves into a full
        // URL. The url and the hotel id are encoded so that characters such as & or = inside them
        // do not split the query.
        showWebView(useChromeCustomTabs, model.getHotelName(),
                CurrencyPreferences.getKayakUrl("/out?adtype=hotelsite&url=" + StringUtils.urlEncodeUtf8(url)
                        + "&h=" + StringUtils.urlEncodeUtf8(hotelId)), false);
    }

    public void onSimilarHotelClick(HotelSearchResult hotelSearchResult) {
        // Opens another hotel in SEARCH mode, carrying over this screen's request, search id, sort
        // and stars flag.
        startActivity(
                buildIntentForRegularSearch(this, model.getRequest(), model.isStarsProhibited(), hotelSearchResult,
                        model.getSearchId(), model.getSearchSort()));
    }

    private void launchNativeWhisky(HotelProvider hotelProvider) {
        HotelSearchResult searchResult = model.getHotelSearchResult().getValue();
        if (searchResult == null) {
            return;
        }

        HotelSearchRequest request = model.getRequest();
        String searchId = model.getSearchId();
        boolean starsProhibited = model.isStarsProhibited();
        String resultId = model.getHotelId2();
        String hotelName = model.getHotelName();

        List<String> photoUrls = model.getPhotoUrls();
        // Without photo URLs from the model, the booking screen gets a one-item list holding the
        // result's thumbnail.
        if (photoUrls == null) {
            photoUrls = new ArrayList<>();
            photoUrls.add(searchResult.getThumbnailPath());
        }

        // Review score and label are sent only for reviewed results, and otherwise as -1 and null.
        // Star icons show unless stars are prohibited, and the request code comes from an integer
        // resource.
        startActivityForResult(HotelWhiskyBookingActivity.getWhiskyIntent(
                this, new HotelWhiskyArguments.Builder()
                        .searchId(searchId)
                        .resultId(resultId)
                        .providerCode(hotelProvider.getProviderCode())
                        .isBrandedProvider(hotelProvider.isProviderBranded())
                        .hotelName(hotelName)
                        .images(photoUrls)
                        .latitude(searchResult.getPosition().a)
                        .longitude(searchResult.getPosition().b)
                        .startDate(request.getDates().getCheckIn())
                        .endDate(request.getDates().getCheckOut())
                        .guests(request.getPtc().getGuestCount())
                        .rooms(request.getPtc().getRoomCount())
                        .stars(searchResult.getStarsCount())
                        .showStarIcons(!starsProhibited)
                        .hasUserReviews(searchResult.isUserReviewed())
                        .reviewScore(searchResult.isUserReviewed() ? searchResult.getReviewScore() : -1)
                        .ratingLabel(searchResult.isUserReviewed() ? searchResult.getLocalizedReviewLabel() : null)
                        .address(searchResult.getAddress())
                        .cityName(searchResult.getCity())
                        .cityId(searchResult.getCtid())
                        .country(searchResult.getCountry())
                        .region(searchResult.getRegion())
                        .sharingPath(searchResult.getSharingPath())
                        .resultDeepLink(HotelSearchTracker.getUrl(model.getRequest(), model.getHotelSearchResult().getValue()))
                        .build()),
                getIntResource(R.integer.REQUEST_LISTEN_FOR_SESSION_CHANGES));
    }

    private void launchWebWhisky(HotelProvider hotelProvider) {
        String title = hotelProvider.getName();
        // Completes the booking path asynchronously. The completed URL opens a web view carrying
        // the provider's custom-tab, code and whisky flags, and failures go to
        // ErrorHandlers.logExceptions.
        UrlUtils.getCompleteURL(hotelProvider.getBookingPath(), true)
                .b(io.c.j.a_2.b())
                .a(io.c.a.b.a_2.a())
                .a((io.c.d.f<String>) bookingUrl -> showWebView(new WebViewHost.Params(hotelProvider.useChromeCustomTabs(), title, bookingUrl,
                        hotelProvider.getProviderCode(), true, hotelProvider.isWhisky())), ErrorHandlers.logExceptions());
    }

    // BaseDetailsActivity overrides
    @Override
    protected String getSflResultId() {
        // These overrides supply the ids and the label that the base class uses for its Sfl menu;
        // notifySflIdsChanged is called wherever they may have changed.
        return model.getSaveForLaterHotelId();
    }

    @Override
    protected String getSflSearchId() {
        return model.getSearchId();
    }

    @Override
    protected TrackingLabel getSflTrackingLabel() {
        return TrackingLabel.HOTEL;
    }

    // tracking override
    @Override
    protected void trackActivityView() {
        super.trackActivityView();
        // Details-view tracking is skipped until a result is loaded.
        HotelSearchResult hotelSearchResult = model.getHotelSearchResult().getValue();
        if (hotelSearchResult != null) {
            HotelSearchTracker.trackDetailsActivityView(this, model.getRequest(), hotelSearchResult);
        }
    }

    public <T> T getFragment(Class<T> cls) {
        // Looks up an existing pager fragment of the given class in the fragment manager
        for (int i = 0; i < adapter.getCount(); i++) {
            // Tags come from ViewUtils for each pager position. The first fragment of the
            // requested class is returned, and null means no page of that class has been created
            // yet.
            String fragmentTag = ViewUtils.getSpecifiedViewPagerChildTag(pager, i);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }

        return null;
    }

    @Override
    public String getHotelName() {
        return model.getHotelName();
    }

    @Override
    public String getPlaceName() {
        return model.getHotelCity();
    }

    /**
     * Marks the reviews tab as visited only when it is reached without a drag, for example by
     * tapping its tab or through setCurrentItem. Swiping into it sets the flag and skips the mark.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        private boolean viewPagerScrollDetected = false;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            ReviewTracker.onTabSelected(Tab.values()[position].getGoogleAnalyticsKey());
            if (position == HotelResultDetailsActivity.Tab.REVIEWS.ordinal() && !viewPagerScrollDetected) {
                model.markReviewsTabVisited();
            }
            // Reset after every selection, so one drag affects only the selection that follows it.
            viewPagerScrollDetected = false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                viewPagerScrollDetected = true;
            }
        }
    };
}
