/*
 * Shows the detail screen for one hotel from a streaming hotel search: a photo header, the name,
 * stars and search summary, and a pager of summary, reviews and rates fragments. The hotel comes
 * from a search request, plus an optional result, search id and flags in the launch intent, and
 * the same values are kept across recreation through the saved instance state. While resumed, a
 * local broadcast receiver follows the search service: poll responses fill in a missing result,
 * search id and stars flag and trigger new detail and modular fetches, while errors queue dialogs
 * as pending actions. A headless network fragment performs the fetches and calls back into
 * onHotelDetails, onHotelModular and onNewHotelReviewsBlock, which pass the data to whichever tab
 * fragments exist. Boolean should-flags set in onCreate or onNewIntent defer the search start to
 * onResume and the fetches and fragment reset to onResumeFragments.
 */
package com.pelratra.android.elvavo.results.details.hotel;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CustomViewTabLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.appbase.ui.toolbar.ToolbarDelegate;
import com.pelratra.android.common.util.PhoneDialer;
import com.pelratra.android.common.view.WebViewHost;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.functions.FragmentFactory;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.UrlUtils;
import com.pelratra.android.core.util.ViewUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.search.hotels.tracking.HotelSearchTracker;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.HotelSearchResult;
import com.pelratra.android.search.hotels.model.HotelPriceOption;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.elvavo.sharing.ShareUtils;
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularPhoto;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularReview;
import com.pelratra.android.elvavo.params.net.FrontDoorRecentSearchesService;
import com.pelratra.android.elvavo.results.StarsRowPopulator;
import com.pelratra.android.elvavo.results.details.DetailsProviderHelper;
import com.pelratra.android.elvavo.results.details.common.BaseDetailsActivity;
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhotosLayout;
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.SearchBroadcastType;
import com.pelratra.android.elvavo.service.SearchExpiryHelper;
import com.pelratra.android.elvavo.service.SearchServiceListener;
import com.pelratra.android.elvavo.service.hotel.HotelSearchState;
import com.pelratra.android.elvavo.service.hotel.HotelSearchUiState;
import com.pelratra.android.elvavo.service.hotel.StreamingHotelSearchService;
import com.pelratra.android.tracking.SflTrackingLabel;
import com.pelratra.android.tracking.TrackingHelper;
import com.pelratra.android.tracking.events.ExpiredSearchTracker;
import com.pelratra.android.tracking.events.ReviewTracker;
import com.pelratra.android.whisky.hotel.activity.HotelWhiskyBookingActivity;
import com.pelratra.android.whisky.hotel.model.HotelWhiskyArguments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The implemented interfaces make the activity the callback target for the tab fragments, the
 * photo layout, the network fragment and the search service hooks such as restartSearch and
 * postponeSearchExpiration.
 */
public class StreamingHotelResultDetailsActivity
        extends BaseDetailsActivity
        implements HotelDetailsListener2, HotelDetailsListener, HotelClickListener,
        com.pelratra.android.elvavo.results.details.hotel.photos.PhotosListener, SearchServiceListener {

    /**
     * Constant order defines pager positions: the adapter and onPageSelected index Tab.values() by
     * position, and onShowMoreRatesClick and onShowLessRatesClick select tabs by ordinal.
     * Reordering the constants therefore moves the tabs and changes which page gets the one-time
     * reviews animation.
     */
    public enum Tab {
        SUMMARY(R.string.HOTEL_RESULT_DETAIL_TAB_DETAILS_SENTENCE_CASE, HotelSummaryFragment::new, "details"),
        REVIEWS(R.string.HOTEL_RESULT_DETAIL_TAB_REVIEWS_TEXT, HotelReviewsFragment::new, "reviews"),
        RATES(R.string.HOTEL_RESULT_DETAIL_TAB_DEALS_BRANDED, HotelRatesFragment::new, "dates");

        private final int titleId;
        /**
         * Called by the pager adapter's getItem. A FragmentPagerAdapter only asks for a fragment
         * when none with its position tag exists yet, so after recreation the restored fragments
         * are reused instead of rebuilt.
         */
        private final FragmentFactory<BaseFragment> constructorFunction;
        /**
         * Sent to ReviewTracker.onTabSelected whenever the tab becomes the selected page.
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

    private static final String EXTRA_HOTEL_REQUEST = "StreamingHotelResultDetailsActivity.EXTRA_HOTEL_REQUEST";
    private static final String EXTRA_SEARCH_ID = "StreamingHotelResultDetailsActivity.EXTRA_SEARCH_ID";
    private static final String EXTRA_STARS_PROHIBITED = "StreamingHotelResultDetailsActivity.EXTRA_STARS_PROHIBITED";
    private static final String EXTRA_HOTEL_RESULT = "StreamingHotelResultDetailsActivity.EXTRA_HOTEL_RESULT";
    private static final String EXTRA_UP_REUSES_EXISTING_SEARCH = "StreamingHotelResultDetailsActivity.EXTRA_UP_REUSES_EXISTING_SEARCH";
    private static final String EXTRA_SUPPRESS_SEARCH = "StreamingHotelResultDetailsActivity.EXTRA_SUPPRESS_SEARCH";
    private static final String EXTRA_ORIGIN_FROM_TRIPS = "StreamingHotelResultDetailsActivity.EXTRA_ORIGIN_FROM_TRIPS";
    private static final String EXTRA_SORTING_OPTION = "StreamingHotelResultDetailsActivity.EXTRA_SORTING_OPTION";

    private static final String KEY_REQUEST = "StreamingHotelResultDetailsActivity.KEY_REQUEST";
    private static final String KEY_SEARCH_ID = "StreamingHotelResultDetailsActivity.KEY_SEARCH_ID";
    private static final String KEY_STARS_PROHIBITED = "StreamingHotelResultDetailsActivity.KEY_STARS_PROHIBITED";
    private static final String KEY_RESULT = "StreamingHotelResultDetailsActivity.KEY_RESULT";
    private static final String KEY_UP_REUSES_EXISTING_SEARCH = "StreamingHotelResultDetailsActivity.KEY_UP_REUSES_EXISTING_SEARCH";
    private static final String KEY_PHOTO_URLS = "StreamingHotelResultDetailsActivity.KEY_PHOTO_URLS";
    private static final String KEY_SHOULD_START_SEARCH = "StreamingHotelResultDetailsActivity.KEY_SHOULD_START_SEARCH";
    private static final String KEY_SHOULD_FETCH_DETAILS = "StreamingHotelResultDetailsActivity.KEY_SHOULD_FETCH_DETAILS";
    private static final String KEY_SHOULD_FETCH_MODULAR = "StreamingHotelResultDetailsActivity.KEY_SHOULD_FETCH_MODULAR";
    private static final String KEY_SHOULD_REINITIALIZE_FRAGMENTS = "StreamingHotelResultDetailsActivity.KEY_SHOULD_REINITIALIZE_FRAGMENTS";
    private static final String KEY_SHOULD_FETCH_DIRECTIONS = "StreamingHotelResultDetailsActivity.KEY_SHOULD_FETCH_DIRECTIONS";
    private static final String KEY_STARS_COUNT = "StreamingHotelResultDetailsActivity.KEY_STARS_COUNT";
    private static final String KEY_RATES_COUNT = "StreamingHotelResultDetailsActivity.KEY_RATES_COUNT";
    private static final String KEY_CHEAPEST_PROVIDER = "StreamingHotelResultDetailsActivity.KEY_CHEAPEST_PROVIDER";
    private static final String KEY_SORTING_OPTION = "StreamingHotelResultDetailsActivity.KEY_SORTING_OPTION";

    /**
     * Swaps a tab's custom TextView between the selected and normal text styles as the selection
     * changes. Tabs whose custom view is not a TextView are left alone. The starting style of each
     * tab comes from getPageTitleView, not from this listener.
     */
    private static class TabTextStyler implements TabLayout.OnTabSelectedListener {

        private final TabLayout tabLayout;

        private TabTextStyler(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            final View customView = tab.getCustomView();
            if (customView instanceof TextView) {
                ((TextView) customView)
                        .setTextAppearance(tabLayout.getContext(), R.style.hotel_details_tabs_selected_text);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            final View customView = tab.getCustomView();
            if (customView instanceof TextView) {
                ((TextView) customView).setTextAppearance(tabLayout.getContext(), R.style.hotel_details_tabs_text);
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Not necessary
        }
    }

    /**
     * Launch for when only a request is known. The request must carry a hotel id because
     * getHotelId falls back to it while no result exists. With no result, onCreate schedules a
     * search for onResume. Up navigation is marked to reuse the running search.
     */
    public static Intent buildIntent(Context context, StreamingHotelSearchRequest request) {
        if (request.getLocationParams().getHotelId() == null) {
            // Fails while the intent is being built rather than later inside getHotelId on the new
            // screen.
            throw new NullPointerException("request must include a hotel id if no result is specified");
        }
        final Intent intent = new Intent(context, StreamingHotelResultDetailsActivity.class);
        intent.putExtra(EXTRA_HOTEL_REQUEST, request);
        intent.putExtra(EXTRA_UP_REUSES_EXISTING_SEARCH, true);
        return intent;
    }

    /**
     * Launch from trips. Any running search service is stopped first so that later broadcasts
     * belong to this request. Passing suppressSearch as true keeps onCreate from scheduling a
     * search even though no result is passed. The trips flag changes the last argument given to
     * the error dialog.
     */
    public static Intent buildIntentForTrips(Context context, StreamingHotelSearchRequest request, boolean suppressSearch) {
        clearOldSearch(context);

        final Intent intent = new Intent(context, StreamingHotelResultDetailsActivity.class);
        intent.putExtra(EXTRA_HOTEL_REQUEST, request);
        intent.putExtra(EXTRA_SUPPRESS_SEARCH, suppressSearch);
        intent.putExtra(EXTRA_ORIGIN_FROM_TRIPS, true);
        return intent;
    }

    /**
     * Full launch from a results list. clearExistingSearch decides whether the running search
     * service is stopped first. onSimilarHotelClick passes false so the current search keeps
     * streaming for the similar hotel. A non-null result means onCreate does not schedule a new
     * search.
     */
    public static Intent buildIntent(Context context, StreamingHotelSearchRequest request, String searchId, boolean starsProhibited, HotelSearchResult result, boolean clearExistingSearch, String sortingOption) {
        if (clearExistingSearch) {
            clearOldSearch(context);
        }

        final Intent intent = new Intent(context, StreamingHotelResultDetailsActivity.class);
        intent.putExtra(EXTRA_HOTEL_REQUEST, request);
        intent.putExtra(EXTRA_SEARCH_ID, searchId);
        intent.putExtra(EXTRA_STARS_PROHIBITED, starsProhibited);
        intent.putExtra(EXTRA_HOTEL_RESULT, result);
        intent.putExtra(EXTRA_SORTING_OPTION, sortingOption);
        return intent;
    }

    /**
     * Any exception from stopService is rethrown as an AssertionError, so a failure crashes here
     * instead of being ignored.
     */
    private static void clearOldSearch(Context context) {
        try {
            context.stopService(new Intent(context, StreamingHotelSearchService.class));
        }
        catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private TextView hotelName;
    private TextView searchSummaryLine;
    private LinearLayout starsContainer;

    private CollapsingToolbarLayout collapsing;
    private ViewPager pager;

    private HotelPhotosLayout photos;

    /**
     * Required by nearly every method: getHotelName, updateHeader, decorateUpIntent and the
     * booking launches dereference it directly.
     */
    private StreamingHotelSearchRequest request;
    private String searchId;
    private boolean starsProhibited;
    /**
     * May stay null until a poll response supplies it through setResultIfMissing, so many methods
     * branch on it or fall back to request data.
     */
    private HotelSearchResult result;
    private boolean upReusesExistingSearch;
    private ToolbarDelegate toolbarDelegate;
    private boolean originFromTrips;
    private String sortingOption;

    /**
     * URLs from the last modular response. The list is saved in the instance state and handed to
     * the native booking screen. It stays null until the first modular callback.
     */
    private ArrayList<String> photoUrls;

    /**
     * Deferred-work flags. They are set when the hotel data changes in onCreate or onNewIntent and
     * are consumed in onResume or onResumeFragments. They are saved across recreation so that
     * pending work still runs after a configuration change.
     */
    private boolean shouldStartSearch;
    private boolean shouldFetchDetails;
    private boolean shouldFetchModular;
    private boolean shouldReinitializeFragments;
    private boolean shouldFetchDirections;

    /**
     * starsCount is taken from a successful modular response. ratesCount and cheapestProvider are
     * taken from a successful details response that has providers. All three are kept in the saved
     * state.
     */
    private int starsCount;
    private int ratesCount;
    private HotelProvider cheapestProvider;
    private HotelUrgencyDelegate urgencyDelegate;

    private HotelDetailsPagerAdapter adapter;

    /**
     * True until the reviews tab is first selected. The reviews fragment's entrance animation can
     * play at most on that first selection.
     */
    private boolean reviewsPageAnimationRequired = true;

    private View progressIndicator;
    private SearchLoadingIndicator searchLoadingIndicator;
    private HotelSearchState searchState;
    private BroadcastReceiver searchReceiver;

    /**
     * Index of the photo reported back by the photo viewer, or -1 when there is none.
     * onActivityReenter sets it, and the shared-element callback resets it after one mapping.
     */
    private int selectedPhotoPosition = -1;
    /**
     * Set when the user starts dragging the pager. onPageSelected reads and clears it, which
     * separates a page reached by swiping from one reached by a tab tap or setCurrentItem.
     */
    private boolean viewPagerScrollDetected;

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Indexing Tab.values() by pager position relies on the adapter building the pages in
            // enum order.
            ReviewTracker.onTabSelected(Tab.values()[position].getGoogleAnalyticsKey());
            // The animation plays only when the reviews page is reached without a drag and has
            // never played before. The flag is cleared on the first selection either way. For
            // example, swiping to reviews first sets the drag flag, skips the animation and uses
            // up the one chance, so a later tab tap does not animate either.
            if (position == Tab.REVIEWS.ordinal()) {
                final HotelReviewsFragment hotelReviewsFragment = getFragment(HotelReviewsFragment.class);
                if (hotelReviewsFragment != null && !viewPagerScrollDetected) {
                    if (reviewsPageAnimationRequired) {
                        hotelReviewsFragment.startAnimation();
                    }
                }
                reviewsPageAnimationRequired = false;
            }
            // Cleared on every selection so that a drag only affects the page it produced.
            viewPagerScrollDetected = false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                viewPagerScrollDetected = true;
            }
        }
    };

    /**
     * Handles each search-state broadcast while the activity is resumed, in three branches. A
     * search that never started is restarted. A fatal or poll error either keeps progress attached
     * and queues an expiry check, when the service asks to handle expiry by repolling, or detaches
     * progress and queues an error dialog. Any other state attaches progress and applies the poll
     * data.
     */
    private class SearchStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that fail the consistency check are dropped before any field changes.
            if (!InvalidInconsistentStateMarker.check(StreamingHotelResultDetailsActivity.this, intent)) {
                return;
            }

            // Each broadcast replaces searchState. getCurrencyCode, requestPollResponse,
            // onHotelModular and onPause read this latest value.
            searchState = intent.getParcelableExtra("StreamingHotelSearchService.EXTRA_SEARCH_STATE");
            Throwable fatalCause = (Throwable) intent.getSerializableExtra("StreamingHotelSearchService.EXTRA_FATAL_CAUSE");

            if (searchState.getUiState() == HotelSearchUiState.SEARCH_NOT_STARTED) {
                restartSearch();
            } else if (searchState.isFatalOrPollError()) {
                // In the expired case with repolling requested, no error dialog is queued.
                // Progress stays attached, and only the expiry check runs on resume.
                if (searchState.isExpired() && intent.getBooleanExtra("StreamingHotelSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", false)) {
                    attachProgressBarToSearch();
                    addPendingAction(() -> SearchExpiryHelper.showIfExpired(searchState, StreamingHotelResultDetailsActivity.this));
                } else {
                    // display error

                    // make sure that the search is no longer attached
                    hideProgressBarForError();

                    // delay dialog at least until resume
                    addPendingAction(() -> searchState.showErrorDialog(
                            StreamingHotelResultDetailsActivity.this, getSupportFragmentManager(), fatalCause, !originFromTrips));
                }

                if (searchLoadingIndicator != null) {
                    searchLoadingIndicator.hide();
                }

            } else {
                attachProgressBarToSearch();

                // special logic to fill in the result if it's missing and the stars prohibited flag
                if (SearchBroadcastType.POLL_RESPONSE.matches(intent)) {
                    setResultIfMissing();
                    updateSearchId();
                    updateStarsProhibited();

                    // refetchDetails runs on every poll response. refetchModular fires only while
                    // shouldFetchModular is still set, which after creation means the earlier
                    // modular fetch had no search id.
                    refetchDetails();
                    refetchModular();

                    // Tracking label of the poll's current sort, or null when there is none.
                    // ReviewTracker.onProviderClick later sends it with provider clicks.
                    sortingOption = searchState.getSort() != null
                            ? searchState.getSort().getTrackingLabel()
                            : null;
                }

                final HotelSummaryFragment hotelSummaryFragment = getFragment(HotelSummaryFragment.class);
                if (hotelSummaryFragment != null) {
                    hotelSummaryFragment.readSimilarHotelsFromPoll(searchState.getPollResponse());
                }

                // The expiry check is queued for every non-error broadcast, not only for poll
                // responses.
                addPendingAction(() -> SearchExpiryHelper.showIfExpired(searchState, StreamingHotelResultDetailsActivity.this));

                if (searchLoadingIndicator != null) {
                    // A complete poll response ends the new loading indicator. Anything else,
                    // including a state that has no poll response yet, shows it without its
                    // entrance animation.
                    if (searchState.getPollResponse() != null && searchState.getPollResponse().isSearchComplete()) {
                        searchLoadingIndicator.end();
                    } else {
                        searchLoadingIndicator.startWithoutAppearanceAnimation();
                    }
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_hotel_result_detail, menu);
        // Passes the inflated menu to the base class's setSflMenu so it can manage its own item.
        setSflMenu(menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        updateToolbarIconsTint();

        final MenuItem shareItem = menu.findItem(R.id.share);
        if (shareItem != null) {
            // Visibility follows ShareUtils.canShare for the current result, which may still be
            // null. onHotelResult and onNewIntent invalidate the menu so this is recomputed
            // whenever the result changes.
            shareItem.setVisible(ShareUtils.canShare(result));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void updateToolbarIconsTint() {
        toolbarDelegate.updateIconColor();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.share: {
                // The share subject is built from the request, while the shared content comes from
                // the result.
                final String subject = ShareUtils.getHotelResultDetailsSubject(this, request);
                ShareUtils.share(this, result, subject);
                ReviewTracker.onShareClick();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }

    @Override
    protected void decorateUpIntent(Intent upIntent) {
        // Up navigation hands the request back to the results screen. upReusesExistingSearch tells
        // that screen whether to reuse the running search, and only the request-only buildIntent
        // sets it to true.
        upIntent.putExtra("StreamingHotelSearchResultsActivity.EXTRA_HOTEL_REQUEST", request);
        upIntent.putExtra("StreamingHotelSearchResultsActivity.EXTRA_REUSE_EXISTING_SEARCH", upReusesExistingSearch);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each key written here is read back in onCreate's restore branch. The urgency and toolbar
        // delegates add their own entries to the same bundle.
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_REQUEST, request);
        outState.putString(KEY_SEARCH_ID, searchId);
        outState.putBoolean(KEY_STARS_PROHIBITED, starsProhibited);
        outState.putParcelable(KEY_RESULT, result);
        outState.putBoolean(KEY_UP_REUSES_EXISTING_SEARCH, upReusesExistingSearch);
        outState.putStringArrayList(KEY_PHOTO_URLS, photoUrls);
        outState.putBoolean(KEY_SHOULD_START_SEARCH, shouldStartSearch);
        outState.putBoolean(KEY_SHOULD_FETCH_DETAILS, shouldFetchDetails);
        outState.putBoolean(KEY_SHOULD_FETCH_MODULAR, shouldFetchModular);
        outState.putBoolean(KEY_SHOULD_REINITIALIZE_FRAGMENTS, shouldReinitializeFragments);
        outState.putBoolean(KEY_SHOULD_FETCH_DIRECTIONS, shouldFetchDirections);
        outState.putInt(KEY_STARS_COUNT, starsCount);
        outState.putInt(KEY_RATES_COUNT, ratesCount);
        outState.putParcelable(KEY_CHEAPEST_PROVIDER, cheapestProvider);
        outState.putString(KEY_SORTING_OPTION, sortingOption);
        urgencyDelegate.onSaveInstanceState(outState);
        toolbarDelegate.saveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elvavo_hotels_details_activity);

        hotelName = (TextView) findViewById(R.id.hotelName);
        starsContainer = (LinearLayout) findViewById(R.id.starsContainer);
        searchSummaryLine = (TextView) findViewById(R.id.searchSummaryLine);

        collapsing = (CollapsingToolbarLayout) findViewById(R.id.collapsing);
        toolbarDelegate = new ToolbarDelegate(this);

        ActivityCompat.b(this, sharedElementCallback);

        // Restore branch: values come from the bundle, and the network fragment already lives in
        // the fragment manager, so it is not added again.
        if (savedInstanceState != null) {
            request = savedInstanceState.getParcelable(KEY_REQUEST);
            searchId = savedInstanceState.getString(KEY_SEARCH_ID);
            starsProhibited = savedInstanceState.getBoolean(KEY_STARS_PROHIBITED);
            result = savedInstanceState.getParcelable(KEY_RESULT);
            upReusesExistingSearch = savedInstanceState.getBoolean(KEY_UP_REUSES_EXISTING_SEARCH);
            photoUrls = savedInstanceState.getStringArrayList(KEY_PHOTO_URLS);
            shouldStartSearch = savedInstanceState.getBoolean(KEY_SHOULD_START_SEARCH);
            shouldFetchDetails = savedInstanceState.getBoolean(KEY_SHOULD_FETCH_DETAILS);
            shouldFetchModular = savedInstanceState.getBoolean(KEY_SHOULD_FETCH_MODULAR);
            shouldReinitializeFragments = savedInstanceState.getBoolean(KEY_SHOULD_REINITIALIZE_FRAGMENTS);
            shouldFetchDirections = savedInstanceState.getBoolean(KEY_SHOULD_FETCH_DIRECTIONS);
            starsCount = savedInstanceState.getInt(KEY_STARS_COUNT);
            ratesCount = savedInstanceState.getInt(KEY_RATES_COUNT);
            cheapestProvider = savedInstanceState.getParcelable(KEY_CHEAPEST_PROVIDER);
            sortingOption = savedInstanceState.getString(KEY_SORTING_OPTION);
            urgencyDelegate = new HotelUrgencyDelegate(this, savedInstanceState);
        } else {
            // Fresh start: every value comes from the launch intent. Missing booleans default to
            // false, and missing objects default to null.
            final boolean suppressedSearch = getIntent().getBooleanExtra(EXTRA_SUPPRESS_SEARCH, false);
            request = getIntent().getParcelableExtra(EXTRA_HOTEL_REQUEST);
            searchId = getIntent().getStringExtra(EXTRA_SEARCH_ID);
            starsProhibited = getIntent().getBooleanExtra(EXTRA_STARS_PROHIBITED, false);
            result = getIntent().getParcelableExtra(EXTRA_HOTEL_RESULT);
            upReusesExistingSearch = getIntent().getBooleanExtra(EXTRA_UP_REUSES_EXISTING_SEARCH, false);
            sortingOption = getIntent().getStringExtra(EXTRA_SORTING_OPTION);
            originFromTrips = getIntent().getBooleanExtra(EXTRA_ORIGIN_FROM_TRIPS, false);
            // A search is scheduled only when no result was passed and the caller did not suppress
            // it. For example, buildIntent(context, request) gives null result and no suppression,
            // so it is true. The trips launch with suppressSearch true gives false. A launch from
            // the results list with a result also gives false, so onResume only asks for a
            // rebroadcast of the running search.
            shouldStartSearch = result == null && !suppressedSearch;
            // On first creation, details, modular data and directions are always due. The tab
            // fragments are new, so they need no reset.
            shouldFetchDetails = true;
            shouldFetchModular = true;
            shouldReinitializeFragments = false;
            shouldFetchDirections = true;
            starsCount = 0;
            ratesCount = 0;
            cheapestProvider = null;

            // Added only on a fresh start. After recreation the fragment manager restores the
            // existing instance under this same tag, which getNetworkFragment looks up.
            getSupportFragmentManager().a().add(new HotelNetworkFragment(), "StreamingHotelResultDetailsNetworkFragment.TAG").c();
            // A fresh delegate on first start. The restore branch above rebuilds it from the
            // bundle instead.
            urgencyDelegate = new HotelUrgencyDelegate();

            TrackingHelper.trackSearchOrigin(getIntent(), request);
        }

        adapter = new HotelDetailsPagerAdapter();
        pager = (ViewPager) findViewById(R.id.pager);
        // All three tabs stay alive offscreen, so getFragment can find each fragment once it
        // exists and callbacks reach tabs that are not visible.
        pager.setOffscreenPageLimit(adapter.getCount());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(onPageChangeListener);

        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.addOnTabSelectedListener(new TabTextStyler(tabs));
        tabs.setupWithViewPager(pager);

        progressIndicator = findViewById(R.id.progressIndicator);
        progressIndicator.setPivotX(0);
        // When the new progress feature is on, the new indicator is used, and
        // attachProgressBarToSearch leaves the old view unbound.
        if (FeatureFlags.get().Feature_New_Search_Progress()) {
            searchLoadingIndicator = (SearchLoadingIndicator) findViewById(R.id.progressIndicatorNew);
        }

        photos = (HotelPhotosLayout) findViewById(R.id.photos);

        final ViewGroup.LayoutParams layoutParams = photos.getLayoutParams();
        // The header takes one third of the whole screen height in pixels, read from system
        // metrics. For example, 600 pixels on a 1800-pixel-tall display.
        layoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
        photos.setLayoutParams(layoutParams);

        // The toolbar scrim appears once the visible height of the collapsing area drops to 100dp,
        // converted to pixels for the current density.
        collapsing.setScrimVisibleHeightTrigger((int) ViewUtils.dpToPx(100));

        toolbarDelegate.initialize();
        toolbarDelegate.restoreInstanceState(savedInstanceState);
        toolbarDelegate.updateTitleColor();
        getSupportActionBar().a(getHotelName());
        // updateHeader dereferences request and the header views, so it must run after both
        // branches above and after the views are found.
        updateHeader();
        notifySflIdsChanged();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        final StreamingHotelSearchRequest request = intent.getParcelableExtra(EXTRA_HOTEL_REQUEST);
        final String searchId = intent.getStringExtra(EXTRA_SEARCH_ID);
        final boolean starsProhibited = intent.getBooleanExtra(EXTRA_STARS_PROHIBITED, false);
        final HotelSearchResult result = intent.getParcelableExtra(EXTRA_HOTEL_RESULT);
        final boolean upReusesExistingSearch = intent.getBooleanExtra(EXTRA_UP_REUSES_EXISTING_SEARCH, false);

        // Only these five values are compared. The sorting option and trips flag from the new
        // intent are not read here.
        if (ObjectUtils.eq(this.request, request)
                && ObjectUtils.eq(this.searchId, searchId)
                && ObjectUtils.eq(this.starsProhibited, starsProhibited)
                && ObjectUtils.eq(this.result, result)
                && ObjectUtils.eq(this.upReusesExistingSearch, upReusesExistingSearch)) {
            return;
        }

        final boolean suppressedSearch = intent.getBooleanExtra(EXTRA_SUPPRESS_SEARCH, false);
        this.request = request;
        this.searchId = searchId;
        this.starsProhibited = starsProhibited;
        this.result = result;
        this.upReusesExistingSearch = upReusesExistingSearch;
        // The same rule as in onCreate: search only when no result was given and the search was
        // not suppressed.
        this.shouldStartSearch = result == null && !suppressedSearch;
        this.shouldFetchDetails = true;
        this.shouldFetchModular = true;
        // Unlike onCreate, the existing tab fragments still show the previous hotel, so
        // onResumeFragments resets them before new data arrives.
        this.shouldReinitializeFragments = true;
        this.shouldFetchDirections = true;
        this.urgencyDelegate = new HotelUrgencyDelegate();
        // The photo header is reset at once so the old hotel's photos are not shown while the new
        // data loads.
        this.photos.reinitialize();
        updateHeader();
        supportInvalidateOptionsMenu();
        notifySflIdsChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // One receiver instance is reused across resumes. It is registered here and unregistered
        // in onPause, so broadcasts are handled only while resumed.
        if (searchReceiver == null) {
            searchReceiver = new SearchStateReceiver();
        }

        final IntentFilter filter = new IntentFilter("StreamingHotelSearchService.ACTION_HOTEL_SEARCH_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, filter);

        // The flag is cleared before the start so that a later resume does not start a second
        // search. When no search is due, the service is asked to rebroadcast its current state to
        // the receiver just registered.
        if (shouldStartSearch) {
            shouldStartSearch = false;
            StreamingHotelSearchService.startSearchAllowInstasearch(this, request, false);
            FrontDoorRecentSearchesService.setRecentSearchesExpired(this);
        } else {
            StreamingHotelSearchService.broadcastCurrentState(this);
        }
    }

    @Override
    protected void onResumeFragments() {
        // Runs once the fragments are resumed, so getFragment and getNetworkFragment can find them
        // for the reset and the fetches.
        super.onResumeFragments();

        if (shouldReinitializeFragments) {
            reinitializeFragments();
            shouldReinitializeFragments = false;
        }

        // Details need a search id. Without one, the flag stays set, and the refetchDetails call
        // on a later poll response does the fetch instead.
        if (shouldFetchDetails && searchId != null) {
            shouldFetchDetails = false;
            getNetworkFragment().fetchHotelDetails(searchId, getHotelId());
        }

        if (shouldFetchModular) {
            // The modular fetch runs even without a search id, but the flag then stays true so
            // refetchModular repeats it once a poll supplies an id. Trace: searchId null keeps the
            // flag true and fetches with null. The next poll sets the id, and refetchModular
            // clears the flag and fetches again with it.
            shouldFetchModular = searchId == null;
            getNetworkFragment().fetchHotelModular(getHotelId(), 5, searchId);
        }
    }

    private void reinitializeFragments() {
        final HotelSummaryFragment hotelSummaryFragment = getFragment(HotelSummaryFragment.class);
        if (hotelSummaryFragment != null) {
            hotelSummaryFragment.reinitialize();
        }
        final HotelReviewsFragment hotelReviewsFragment = getFragment(HotelReviewsFragment.class);
        if (hotelReviewsFragment != null) {
            hotelReviewsFragment.reinitialize();
        }
        final HotelRatesFragment hotelRatesFragment = getFragment(HotelRatesFragment.class);
        if (hotelRatesFragment != null) {
            hotelRatesFragment.reinitialize();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);
        // The old progress view is detached so the search state stops driving it while paused.
        // attachProgressBarToSearch binds it again on the next broadcast.
        if (searchState != null) {
            searchState.getPollProgress().clearTargetView();
        }
        urgencyDelegate.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The old progress bar is hidden when stopped. It becomes visible again only through the
        // poll progress after a new broadcast.
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    public void restartSearch() {
        // Starts a new search for the same request. The rates fragment is initialized again so
        // that rates from the finished search are not kept.
        StreamingHotelSearchService.startSearchSkipInstasearch(this, request);
        final HotelRatesFragment hotelRatesFragment = getFragment(HotelRatesFragment.class);
        if (hotelRatesFragment != null) {
            hotelRatesFragment.initialize();
        }
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.HOTELS_SEARCH;
    }

    @Override
    public void postponeSearchExpiration() {
        StreamingHotelSearchService.postponeExpiration(this);
    }

    @Override
    public void trackRestartSearch() {
        ExpiredSearchTracker.onExpiredSearchRestarted();
    }

    /**
     * Binds the old progress view only when the new indicator is off. It requires searchState to
     * be non-null, which holds because only the receiver calls it, after assigning the state.
     */
    private void attachProgressBarToSearch() {
        if (!FeatureFlags.get().Feature_New_Search_Progress()) {
            searchState.getPollProgress().setTargetView(progressIndicator);
        }
    }

    /**
     * Also called only from the receiver after searchState is assigned. It detaches and hides the
     * old bar so an errored search leaves no stuck progress.
     */
    private void hideProgressBarForError() {
        searchState.getPollProgress().clearTargetView();
        progressIndicator.setVisibility(View.GONE);
    }

    /**
     * Scans the raw poll results for the entry whose id matches getHotelId, which at this point is
     * the request's hotel id because result is null. It adopts the first match and refreshes the
     * header, menu and ids. When nothing matches, nothing changes and the next poll tries again.
     */
    private void setResultIfMissing() {
        if (result == null && searchState.getPollResponse() != null) {
            // The loop variable shadows the field, hence the explicit this.result below.
            for (HotelSearchResult result : searchState.getPollResponse().getRawResults()) {
                if (result.getHotelId().equals(getHotelId())) {
                    this.result = result;
                    onHotelResult();
                    return;
                }
            }
        }
    }

    /**
     * Overwrites searchId with the poll's id on every poll response, then notifies the base class,
     * because getSflSearchId returns this field.
     */
    private void updateSearchId() {
        if (searchState.getPollResponse() != null) {
            searchId = searchState.getPollResponse().getSearchId();
            notifySflIdsChanged();
        }
    }

    private void updateStarsProhibited() {
        if (searchState.getPollResponse() != null) {
            starsProhibited = searchState.getPollResponse().isStarsProhibited();
        }
    }

    /**
     * Not guarded by shouldFetchDetails, so details are fetched again on every poll response with
     * the latest search id.
     */
    private void refetchDetails() {
        getNetworkFragment().fetchHotelDetails(searchId, getHotelId());
    }

    private void refetchModular() {
        if (shouldFetchModular) {
            shouldFetchModular = false;
            getNetworkFragment().fetchHotelModular(getHotelId(), 5, searchId);
        }
    }

    /**
     * Called whenever result may have changed. It redraws the header, recomputes share visibility
     * and refreshes the ids reported by getSflResultId.
     */
    private void onHotelResult() {
        updateHeader();
        supportInvalidateOptionsMenu();
        notifySflIdsChanged();
    }

    @Override
    public void onHotelDetails(HotelDetailsResponse response) {
        if (response != null && response.isSuccessful() && response.getProviders() != null) {
            ratesCount = response.getProviders().size();
            cheapestProvider = determineCheapestProvider(request, response);
        }

        if (result != null) {
            onHotelResult();
        } else {
            updateHeader();
        }

        final HotelSummaryFragment hotelSummaryFragment = getFragment(HotelSummaryFragment.class);
        if (hotelSummaryFragment != null) {
            hotelSummaryFragment.readHotelDetails(result, response, request);
        }
        final HotelRatesFragment hotelRatesFragment = getFragment(HotelRatesFragment.class);
        if (hotelRatesFragment != null) {
            hotelRatesFragment.update(result, response, request);
        }

        urgencyDelegate.displayUrgencyToast(this, response);
        ReviewTracker.onProvidersComplete(response);

        // A response that reports an expired search queues the expiry dialog until the activity
        // can show it.
        if (response != null && response.isSearchExpiredError()) {
            addPendingAction(() -> SearchExpiryHelper.showWith(getSupportFragmentManager()));
        }
    }

    /**
     * Ranks providers by the price shown under the user's price option for the request's rooms and
     * nights, compared with PriceComparisons.compareCheapest. An empty list returns null, because
     * Collections.min throws on an empty collection.
     */
    private static HotelProvider determineCheapestProvider(StreamingHotelSearchRequest request, HotelDetailsResponse response) {
        final HotelPriceOption pricingOption = CurrencyPreferences.getHotelsPriceOption();
        final int roomsCount = request.getRoomCount();
        final int nightsCount = request.getNightsCount();
        final Comparator<HotelProvider> comparator = (a, b) -> PriceComparisons.compareCheapest(pricingOption.getDisplayPrice(a, roomsCount, nightsCount), pricingOption.getDisplayPrice(b, roomsCount, nightsCount));
        return response.getProviders().isEmpty() ? null : Collections.min(response.getProviders(), comparator);
    }

    /**
     * The name falls back to the request's display name. The stars row shows only for a result
     * with a positive count. For example, a 4-star result shows four stars (styled by
     * starsProhibited), while a null result or 0 stars hides the row.
     */
    private void updateHeader() {
        hotelName.setText(getHotelName());
        photos.readHotelSearchResult(result);

        if (result != null && result.getStarsCount() > 0) {
            StarsRowPopulator.populateStarsRowForHotelDetails(starsContainer, result.getStarsCount(), starsProhibited, false);
            starsContainer.setVisibility(View.VISIBLE);
        } else {
            starsContainer.setVisibility(View.GONE);
        }

        searchSummaryLine.setText(request.buildDisplaySummaryLine(this));
    }

    @Override
    public String getHotelName() {
        // Before a result is known, the request's location display name stands in for the hotel
        // name.
        return result != null ? result.getName() : request.getLocationParams().getDisplayName();
    }

    @Override
    public String getPlaceName() {
        // The result's city is used only when it is non-empty; otherwise the request's display
        // name is used.
        return result != null && !StringUtils.isEmpty(result.getCity())
                ? result.getCity()
                : request.getLocationParams().getDisplayName();
    }

    /**
     * Prefers the result's id and falls back to the request's hotel id. It throws when neither
     * exists, which the request-only buildIntent checks up front.
     */
    private String getHotelId() {
        if (result != null) {
            return result.getHotelId();
        } else if (request.getLocationParams().getHotelId() != null) {
            return request.getLocationParams().getHotelId();
        }
        throw new NullPointerException("don't have a result or a request with a hotel id");
    }

    public int getRoomsCount() {
        return request.getRoomCount();
    }

    public int getNightsCount() {
        return request.getNightsCount();
    }

    public HotelSearchResult getResult() {
        return result;
    }

    /**
     * Reviews are paged through the network fragment by offset and limit. Each block comes back
     * through onNewHotelReviewsBlock.
     */
    void fetchReviews(int offset, int limit) {
        getNetworkFragment().fetchReviewsBlock(getHotelId(), offset, limit);
    }

    public String getCurrencyCode() {
        // Uses the currency of the latest poll response, falling back to the preference before any
        // poll arrives.
        return searchState != null && searchState.getPollResponse() != null
                ? searchState.getPollResponse().getCurrencyCode()
                : CurrencyPreferences.getCurrencyCode();
    }

    public void onShowMoreRatesClick() {
        ReviewTracker.onExpandProvidersClick();
        pager.setCurrentItem(Tab.RATES.ordinal());
    }

    public void onShowLessRatesClick() {
        pager.setCurrentItem(Tab.SUMMARY.ordinal());
    }

    private HotelNetworkFragment getNetworkFragment() {
        // Returns null only if the headless fragment was never added under this tag.
        return (HotelNetworkFragment) getSupportFragmentManager().findFragmentByTag("StreamingHotelResultDetailsNetworkFragment.TAG");
    }

    @Override
    public void onHotelModular(HotelModularResponse hotelModularResponse) {
        // Passes the response, which may be null or failed, to the photo header and to each
        // existing tab before any success check.
        photos.readModularResponse(hotelModularResponse);

        final HotelSummaryFragment hotelSummaryFragment = getFragment(HotelSummaryFragment.class);
        if (hotelSummaryFragment != null) {
            hotelSummaryFragment.readModularResponse(hotelModularResponse, searchState);
        }
        final HotelReviewsFragment hotelReviewsFragment = getFragment(HotelReviewsFragment.class);
        if (hotelReviewsFragment != null) {
            hotelReviewsFragment.readModularResponse(getHotelId(), hotelModularResponse);
        }
        final HotelRatesFragment hotelRatesFragment = getFragment(HotelRatesFragment.class);
        if (hotelRatesFragment != null) {
            hotelRatesFragment.readModularResponse(hotelModularResponse);
        }

        // Replaced on every callback, even a failed one. After a failure, launchNativeWhisky
        // therefore sends an empty list instead of the thumbnail fallback.
        photoUrls = new ArrayList<>();
        if (hotelModularResponse != null && hotelModularResponse.isSuccessful()) {
            // On success the overview is dereferenced directly. Photos are optional and are
            // skipped when absent.
            starsCount = hotelModularResponse.getOverview().getStarsCount();

            if (hotelModularResponse.getPhotos() != null) {
                for (HotelModularPhoto photo : hotelModularResponse.getPhotos()) {
                    photoUrls.add(photo.getUrl());
                }
            }
        }
    }

    @Override
    public void onNewHotelReviewsBlock(String summaryQuery, List<HotelModularReview> blockOfReviews, int positionFrom, int positionTo) {
        final HotelReviewsFragment hotelReviewsFragment = getFragment(HotelReviewsFragment.class);
        if (hotelReviewsFragment != null) {
            // Only the start position is passed on; positionTo is not used here.
            hotelReviewsFragment.addReviewsBlock(summaryQuery, blockOfReviews, positionFrom);
        }
    }

    public void onProviderClick(HotelProvider provider) {
        onProviderClick(provider, null);
    }

    /**
     * Tracks every click first. Native booking is used when DetailsProviderHelper marks the
     * provider native and a result exists, because it reads many result fields. A native provider
     * without a result gets no further action. Any other provider opens in the web flow.
     */
    public void onProviderClick(HotelProvider provider, String providerAccessId) {
        ReviewTracker.onProviderClick(result, provider, sortingOption, providerAccessId, searchId);
        if (DetailsProviderHelper.isNativeWhisky(provider)) {
            if (result != null) {
                launchNativeWhisky(provider);
            }
        } else {
            launchWebWhisky(provider);
        }
    }

    public void onProviderDisclaimerClick(HotelProvider provider, String providerAccessId) {
        ReviewTracker.onProviderDisclaimerClick();
        // A null provider is tracked but shows no dialog.
        if (provider != null) {
            ProviderDisclaimerDialog.show(getSupportFragmentManager(), provider, providerAccessId);
        }
    }

    @Override
    public void onPhoneClick(String providerPhone) {
        PhoneDialer.startDialer(this, providerPhone);
    }

    @Override
    public void onUrlClick(boolean isBranded, String bookingPath, String hParameter) {
        // The booking path and h value are URL-encoded as UTF-8 so characters such as & or =
        // cannot split the query. CurrencyPreferences builds the full URL from this path.
        final String bookingUrl = CurrencyPreferences.getKayakUrl(
                "/out?adtype=hotelsite"
                        + "&url=" + StringUtils.urlEncodeUtf8(bookingPath)
                        + "&h=" + StringUtils.urlEncodeUtf8(hParameter));
        showWebView(isBranded, getHotelName(), bookingUrl, false);
    }

    public void requestPollResponse() {
        // Replays the similar hotels from the last poll on request. It does nothing before the
        // first broadcast sets searchState.
        if (searchState != null) {
            final HotelSummaryFragment hotelSummaryFragment = getFragment(HotelSummaryFragment.class);
            if (hotelSummaryFragment != null) {
                hotelSummaryFragment.readSimilarHotelsFromPoll(searchState.getPollResponse());
            }
        }
    }

    public void onSimilarHotelClick(HotelSearchResult similarHotel) {
        // Opens the same screen for the similar hotel, reusing the request, search id and stars
        // flag. The running search is not stopped, and no sorting option is passed. If this
        // instance receives it instead, onNewIntent swaps the hotel.
        startActivity(buildIntent(this, request, searchId, starsProhibited, similarHotel, false, null));
    }

    private void launchNativeWhisky(HotelProvider provider) {
        // Before any modular response (photoUrls null), a single-item list with the result's
        // thumbnail is sent. Otherwise the fetched list is passed as is. The result is non-null
        // here because onProviderClick checks it.
        List<String> photos = photoUrls == null ? new ArrayList<>() : photoUrls;
        if (photoUrls == null) {
            photos.add(result.getThumbnailPath());
        }
        final HotelWhiskyArguments args = new HotelWhiskyArguments.Builder()
                .searchId(searchId)
                .resultId(getHotelId())
                .providerCode(provider.getProviderCode())
                .isBrandedProvider(provider.isProviderBranded())
                .hotelName(getHotelName())
                .images(photos)
                .latitude(result.getPosition().latitude)
                .longitude(result.getPosition().longitude)
                .startDate(request.getCheckInDate())
                .endDate(request.getCheckOutDate())
                .guests(request.getGuestCount())
                .rooms(request.getRoomCount())
                .stars(result.getStarsCount())
                .showStarIcons(!starsProhibited)
                .hasUserReviews(result.isUserReviewed())
                .reviewScore(result.isUserReviewed() ? result.getReviewScore() : -1)
                .ratingLabel(result.isUserReviewed() ? result.getLocalizedReviewLabel() : null)
                .address(result.getAddress())
                .cityName(result.getCity())
                .cityId(result.getCtid())
                .country(result.getCountry())
                .region(result.getRegion())
                .sharingPath(result.getSharingPath())
                .resultDeepLink(HotelSearchTracker.getUrl(request, result))
                .build();

        // The request code comes from an integer resource and is passed with the booking intent.
        startActivityForResult(HotelWhiskyBookingActivity.getWhiskyIntent(this, args), getIntResource(R.integer.REQUEST_LISTEN_FOR_SESSION_CHANGES));
    }

    private void launchWebWhisky(HotelProvider provider) {
        // Resolves the provider's booking path into a complete URL, then opens it in a web view
        // host with the provider's custom-tab preference, name and code. Failures are passed to
        // ErrorHandlers.logExceptions().
        final String name = provider.getName();
        UrlUtils.getCompleteURL(provider.getBookingPath(), true)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(url -> showWebView(new WebViewHost.Arguments(provider.useChromeCustomTabs(), name, url, provider.getProviderCode(), true, provider.isWhisky())), ErrorHandlers.logExceptions());
    }

    @Override
    protected String getSflResultId() {
        // A result id is returned only when a result exists and its isSaveForLaterEnabled is true;
        // otherwise null.
        return result != null && result.isSaveForLaterEnabled() ? result.getHotelId() : null;
    }

    @Override
    protected String getSflSearchId() {
        return searchId;
    }

    @Override
    protected SflTrackingLabel getSflTrackingLabel() {
        return SflTrackingLabel.HOTEL;
    }

    @Override
    protected void trackActivityView() {
        super.trackActivityView();
        HotelSearchTracker.trackDetailsActivityView(this, request, result);
    }

    /**
     * Looks up each pager position's fragment by the tag the pager uses and returns the first one
     * of the requested class. It returns null when that tab's fragment has not been created yet,
     * so every caller checks for null.
     */
    private <T> T getFragment(Class<T> fragmentClass) {
        for (int i = 0; i < adapter.getCount(); i++) {
            final String tag = ViewUtils.getSpecifiedViewPagerChildTag(pager, i);
            final Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

            if (fragmentClass.isInstance(fragment)) {
                return fragmentClass.cast(fragment);
            }
        }

        return null;
    }

    /**
     * On the return transition from the photo viewer, replaces the mapped shared element with the
     * header photo at the returned position, so the animation lands on the photo the user ended
     * on. The position is reset afterwards, so each reenter maps at most once. The mapping is left
     * untouched when no position was reported or no view exists for it.
     */
    private final SharedElementCallback sharedElementCallback = new SharedElementCallback() {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (selectedPhotoPosition >= 0) {
                HotelSummaryFragment hotelSummaryFragment = getFragment(HotelSummaryFragment.class);
                if (hotelSummaryFragment != null) {
                    View photoView = photos.getPhotoViewByPosition(selectedPhotoPosition);
                    if (photoView != null) {
                        final String name = photoView.getTransitionName();
                        names.clear();
                        names.add(name);
                        sharedElements.clear();
                        sharedElements.put(name, photoView);
                    }
                }

                selectedPhotoPosition = -1;
            }
        }
    };

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Reads the index reported by the photo viewer and moves the header to that photo before
        // the transition runs. It expects the returned data to carry extras.
        this.selectedPhotoPosition = data.getExtras().getInt("StreamingHotelPhotosActivity.EXTRA_INDEX");

        if (photos != null) {
            photos.setPhotoPosition(selectedPhotoPosition);
        }
    }

    /**
     * Builds one page per Tab constant and supplies the custom tab views styled by TabTextStyler.
     */
    private class HotelDetailsPagerAdapter extends FragmentPagerAdapter implements CustomViewTabLayout.PageTitleViewProvider {

        private HotelDetailsPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return Tab.values().length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment through the tab's factory. Existing fragments are
            // found by tag instead of through this method.
            return Tab.values()[position].constructorFunction.call();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(Tab.values()[position].titleId);
        }

        @Override
        public View getPageTitleView(int position, Context context, TabLayout parent) {
            TextView textView = (TextView) LayoutInflater.from(StreamingHotelResultDetailsActivity.this)
                    .inflate(R.layout.elvavo_hotel_details_tab_title, parent, false);
            textView.setText(getPageTitle(position));
            // Position 0 starts in the selected style because the pager opens on the first page;
            // TabTextStyler updates the styles after that.
            final int style = position == 0 ? R.style.hotel_details_tabs_selected_text : R.style.hotel_details_tabs_text;
            textView.setTextAppearance(context, style);
            return textView;
        }

    }

}
