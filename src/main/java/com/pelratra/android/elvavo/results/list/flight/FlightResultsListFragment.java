/*
 * Shows a flight search's results as a RecyclerView list backed by FlightResultsAdapter, together
 * with pull-to-refresh, a shimmer placeholder and an empty-results view. onSearchStateBroadcast,
 * refreshAdapter and onViewCreated all ask the adapter to rebuild. onSearchStateChanged reads the
 * FlightSearchState from the hosting StreamingFlightSearchResultsActivity, builds a fresh delegate
 * manager and item list inside an asynchronous chain, and swaps both in only in its success
 * callback. The static helpers build the item list in a fixed order: price-freeze and message
 * banners, hint banners, results mixed with ads, the no-or-low-results block, then the footer. Two
 * fragment flags reach those helpers through lambdas and survive recreation through the
 * saved-state bundle.
 */
package com.pelratra.android.elvavo.results.list.flight;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cf.flightsearch.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelratra.android.BuildConfigHelper;
import com.pelratra.android.appbase.p.EmptyExplanationV2Binding;
import com.pelratra.android.appbase.s.LannenexNearbyAirportBannerTracker;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.ui.component.EmptyExplanationModel;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.n.Action1;
import com.pelratra.android.core.n.Func0;
import com.pelratra.android.core.t.ApplicationSettings;
import com.pelratra.android.core.v.AccountPreferencesStorage;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.k4b.TravelPolicyItem;
import com.pelratra.android.preferences.RankingCriteriaSettings;
import com.pelratra.android.pricefreeze.PriceFreezeOfferResponse;
import com.pelratra.android.pricefreeze.PriceFreezePollResultsCollator;
import com.pelratra.android.profile.o1.UserSession;
import com.pelratra.android.s1.AdapterDelegateManager;
import com.pelratra.android.elvavo.results.list.car.IxmeTraItemDecoration;
import com.pelratra.android.elvavo.model.TravelPolicySummary;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.model.flight.FlightPollResponse;
import com.pelratra.android.elvavo.model.flight.FlightBriteRex;
import com.pelratra.android.elvavo.model.flight.FlightSearchResult;
import com.pelratra.android.elvavo.model.flight.FlightResultsGrouper;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;
import com.pelratra.android.elvavo.model.flight.SavingsInfo;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.teldavo.KNDraleVikResponse;
import com.pelratra.android.elvavo.results.filters.flight.PelnoMex;
import com.pelratra.android.elvavo.results.filters.flight.FilterHost;
import com.pelratra.android.elvavo.results.list.RankingCriteriaItem;
import com.pelratra.android.elvavo.results.list.FilterHintItem;
import com.pelratra.android.elvavo.results.list.FilterHintDelegate;
import com.pelratra.android.elvavo.results.list.FilterableActivity;
import com.pelratra.android.elvavo.results.list.FlightSearchResultsHost;
import com.pelratra.android.elvavo.results.list.ResultsListAdapter;
import com.pelratra.android.elvavo.results.list.DayOfWeekSearchBannerItem;
import com.pelratra.android.elvavo.results.list.SearchStateListener;
import com.pelratra.android.elvavo.results.list.SearchUpdateHost;
import com.pelratra.android.elvavo.results.list.StreamingPollResultsCollator;
import com.pelratra.android.elvavo.results.list.RankingCriteriaFooterItem;
import com.pelratra.android.elvavo.results.list.RankingCriteriaFooterDelegate;
import com.pelratra.android.elvavo.results.list.ResultsCollator;
import com.pelratra.android.elvavo.results.list.TravelPolicyDelegate;
import com.pelratra.android.elvavo.results.list.common.DisplayMessagesItem;
import com.pelratra.android.elvavo.results.list.common.CovidHealthDelegate;
import com.pelratra.android.elvavo.results.list.common.ResultsCommonDelegate;
import com.pelratra.android.elvavo.results.list.common.ListFooterDelegate;
import com.pelratra.android.elvavo.results.list.common.ListHeaderDelegate;
import com.pelratra.android.elvavo.results.list.flight.l6.a.PrivateDealsUnlockedBannerDelegate;
import com.pelratra.android.elvavo.results.list.flight.l6.b.PrivateDealsUnlockedBannerItem;
import com.pelratra.android.elvavo.results.list.flight.rating.FlightRatingInfoDialogFragment;
import com.pelratra.android.elvavo.results.list.flight.rating.RateableFlightResult;
import com.pelratra.android.elvavo.results.list.FlightResultsAdapterDelegate;
import com.pelratra.android.elvavo.results.list.FlightResultsDelegate;
import com.pelratra.android.elvavo.results.list.FlightResultsPlaceholderDelegate;
import com.pelratra.android.elvavo.service.ElvaVoState;
import com.pelratra.android.elvavo.service.flight.FlightSearchState;
import com.pelratra.android.elvavo.service.flight.StreamingFlightSearchBackgroundJob;
import com.pelratra.android.search.flight.data.model.SortType;
import com.pelratra.android.elvavo.service.flight.IrisCollator;
import com.pelratra.android.tracking.o.PullToRefreshTracker;
import com.pelratra.android.tracking.o.SearchTracking;

import g.b.m.c.d_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.j0;
import kotlin.r;

/**
 * Streaming Flight Search Results listfragment.
 */
public class FlightResultsListFragment extends com.pelratra.android.common.view.u0.BaseFragment implements SearchStateListener, SwipeRefreshLayout.j_2 {

    /**
     * Passed to the streaming poll collator as the vertical marker when ads from the poll response
     * are merged into the flight results.
     */
    private static final String INLINE_AD_VERTICAL_DESIGNATION = "F";
    /**
     * Number of placeholder cards built by configureShimmerView; each card gets one line per leg
     * of the request.
     */
    private static final int SHIMMER_ITEMS_COUNT = 10;

    /**
     * Bundle keys for the two fragment flags, written in onSaveInstanceState and read back in
     * onCreate, so a recreated fragment keeps the banner tracking mark and the private-deals
     * switch.
     */
    private static final String KEY_NEARBY_AIRPORTS_BANNER_TRACKED = "FlightResultsListFragment.KEY_NEARBY_AIRPORTS_BANNER_TRACKED";
    private static final String KEY_SHOULD_DISPLAY_UNLOCKED_PRIVATE_DEALS_BANNER = "FlightResultsListFragment.KEY_SHOULD_DISPLAY_UNLOCKED_PRIVATE_DEALS_BANNER";

    /**
     * Collaborators looked up by class once, when the fragment is constructed; the rebuild lambdas
     * in FlightResultsAdapter pass them into the static helpers as parameters.
     */
    private final e.c.a.e.b_2 schedulersProvider = (e.c.a.e.b_2) k.b.f.a.a(e.c.a.e.b_2.class);
    private final AppFeatureConfig appConfig = (AppFeatureConfig) k.b.f.a.a(AppFeatureConfig.class);
    private final LannenexNearbyAirportBannerTracker lannenexNearbyAirportBannerTracker = (LannenexNearbyAirportBannerTracker) k.b.f.a.a(LannenexNearbyAirportBannerTracker.class);
    private final StreamingPollResultsCollator streamingPollResultsCollator = (StreamingPollResultsCollator) k.b.f.a.a(StreamingPollResultsCollator.class);
    private final PriceFreezePollResultsCollator priceFreezePollResultsCollator = (PriceFreezePollResultsCollator) k.b.f.a.a(PriceFreezePollResultsCollator.class);
    private final AccountPreferencesStorage accountPreferencesStorage = (AccountPreferencesStorage) k.b.f.a.a(AccountPreferencesStorage.class);
    /**
     * One grouper is shared by every rebuild; its callback asks the background search job to
     * broadcast its current state.
     */
    private final FlightResultsGrouper resultsGrouper = new FlightResultsGrouper(new BackgroundStateBroadcaster());

    /**
     * View references are set in onCreateView; the layout manager is created in onViewCreated and
     * is used again to scroll to the top after a filter change.
     */
    private RecyclerView list;
    private SwipeRefreshLayout refreshLayout;
    private ShimmerFrameLayout shimmerLoading;
    private EmptyExplanationLayout emptyView;
    private EmptyExplanationV2Binding emptyViewBinding;
    private LinearLayoutManager lm;

    private FlightResultsAdapter adapter;
    /**
     * Holds the latest pending rebuild; it is disposed before each new rebuild starts and in
     * onDestroy.
     */
    private d_2 updateAdapterSubscription;

    /**
     * Volatile because the rebuild lambda reads and writes it through a provider and a setter,
     * while onRefresh resets it. When it is true the nearby-airport banner is shown without
     * tracking another impression.
     */
    private volatile boolean nearbyAirportsBannerTracked = false;
    /**
     * Turned on only by displayUnlockedPrivateDealsBannerIfPossible. It is read at rebuild time as
     * one of the conditions for adding PrivateDealsUnlockedBannerItem.
     */
    private boolean shouldDisplayUnlockedPrivateDealsBanner = false;

    /**
     * Callback handed to FlightResultsGrouper. Each call asks StreamingFlightSearchBackgroundJob
     * to broadcast its current state and returns null.
     */
    private static class BackgroundStateBroadcaster implements kotlin.r0.c.a<j0> {
        @Override
        public j0 invoke() {
            StreamingFlightSearchBackgroundJob.broadcastCurrentState();
            return null;
        }
    }

    /**
     * Restores both flags only when a saved bundle exists; a first creation keeps the false
     * defaults.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            nearbyAirportsBannerTracked = savedInstanceState.getBoolean(KEY_NEARBY_AIRPORTS_BANNER_TRACKED);
            shouldDisplayUnlockedPrivateDealsBanner = savedInstanceState.getBoolean(KEY_SHOULD_DISPLAY_UNLOCKED_PRIVATE_DEALS_BANNER);
        }
    }

    /**
     * Inflates the list layout and binds its views. The refresh layout is null-checked here and
     * everywhere else, so a layout without it still works; the V2 empty view is bound through its
     * generated binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.elvavo_results_phoenix_flights_listfragment, container, false);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            // Spinner colour comes from the brand colour resource, resolved against the inflater's
            // context.
            refreshLayout.setColorSchemeColors(androidx.core.content.a.d(inflater.getContext(), R.color.brand_primary));
        }
        list = rootView.findViewById(R.id.list);
        shimmerLoading = rootView.findViewById(R.id.shimmerLoading);
        emptyView = rootView.findViewById(R.id.emptyView);
        emptyViewBinding = EmptyExplanationV2Binding.bind(rootView.findViewById(R.id.emptyViewV2));

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Disposes any pending adapter rebuild before the fragment is torn down, so no result is
        // delivered to a destroyed fragment.
        disposeSubscription();

        super.onDestroy();
    }

    /**
     * Pull-to-refresh handler. It asks the host to rerun the search and records the pull. It then
     * clears the tracking flag, so the next rebuild that shows a nearby-airport banner logs a
     * fresh impression.
     */
    @Override
    public void onRefresh() {
        SearchUpdateHost parent;
        try {
            // A host that is not a SearchUpdateHost is logged rather than thrown; the search is
            // then not rerun, but the pull is still tracked and the flag still cleared.
            parent = ContextUtils.castContextTo(getContext(), SearchUpdateHost.class);
        } catch (Exception e) {
            Logger.crashlytics(e);
            parent = null;
        }

        if (parent != null) {
            parent.updateSearch();
        }

        PullToRefreshTracker.onPullToRefresh();

        nearbyAirportsBannerTracked = false;
    }

    /**
     * Save-for-later callbacks rebind every row so saved badges match the stored state; they
     * assume onViewCreated has already created the adapter.
     */
    public void onSaveForLaterUpdated() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists both flags under the keys that onCreate reads back.
        outState.putBoolean(KEY_NEARBY_AIRPORTS_BANNER_TRACKED, nearbyAirportsBannerTracked);
        outState.putBoolean(KEY_SHOULD_DISPLAY_UNLOCKED_PRIVATE_DEALS_BANNER, shouldDisplayUnlockedPrivateDealsBanner);
    }

    public void onSaveResultCancelled() {
        adapter.notifyDataSetChanged();
    }

    public void onSaveResultError() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the spinner and hides both empty views. Pull-to-refresh stays usable only when
     * ElvaVoState.isSafeFatal accepts the current state; otherwise it is disabled and removed from
     * layout.
     */
    @Override
    public void onSearchFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        hideEmptyView();
        if (!ElvaVoState.isSafeFatal(getSearchState())) {
            if (refreshLayout != null) {
                refreshLayout.setEnabled(false);
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on each state broadcast. The refresh control is switched off first, then the adapter
     * rebuild starts. updateEmptyViewRefreshLayoutUi re-enables and shows the refresh layout only
     * when neither empty view applies; the shimmer is updated last.
     */
    @Override
    public void onSearchStateBroadcast() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(false);
        }
        if (adapter != null) {
            adapter.onSearchStateChanged();
        }
        updateEmptyViewRefreshLayoutUi();
        updateShimmerLoading();
    }

    @Override
    public void onSearchUpdateStarted() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Toggles the saved badge on the row at the given adapter position. A null index, a row that
     * is not currently bound, or a holder of another type leaves the list unchanged.
     */
    public void onTripToSaveSelected(String tripId, Integer dataIndex) {
        if (dataIndex != null) {
            RecyclerView.ViewHolder viewHolder = list.findViewHolderForAdapterPosition(dataIndex);
            if (viewHolder instanceof SavedBadgeViewHolder) {
                ((SavedBadgeViewHolder) viewHolder).toggleSavedBadge(tripId);
            }
        }
    }

    public void onUnsaveResultError() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Wires the list to a new adapter, a vertical linear layout manager and the spacing
     * decoration, then triggers the first rebuild so that any existing state fills the list right
     * away.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lm = new LinearLayoutManager(view.getContext());

        adapter = constructAdapter();

        IxmeTraItemDecoration itemDecoration = new IxmeTraItemDecoration(view.getContext());

        list.setAdapter(adapter);
        list.setLayoutManager(lm);
        list.setVerticalScrollBarEnabled(true);
        list.setHorizontalScrollBarEnabled(false);
        list.addItemDecoration(itemDecoration);

        adapter.onSearchStateChanged();
    }

    /**
     * Rebuilds from the current search state; before onViewCreated the adapter is null and this
     * does nothing.
     */
    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.onSearchStateChanged();
        }
    }

    public void refreshAdapterDueToDismissingFeesBanner() {
        refreshAdapter();
    }

    /**
     * Only sets the switch. The banner appears on the next rebuild, and only if that rebuild's
     * poll response contains a private fare, the user is signed in and price freeze is not shown.
     */
    public void displayUnlockedPrivateDealsBannerIfPossible() {
        shouldDisplayUnlockedPrivateDealsBanner = true;
    }

    /**
     * True when the poll response carries no savings entries. Callers use it so that a search
     * offering savings, such as a nearby airport, is not replaced by the empty view.
     */
    private boolean hasNoSavingsInfo(@NonNull ElvaVoState<FlightPollResponse> searchState) {
        return CollectionUtils.isEmpty(searchState.getPollResponse().getSavingsInfo());
    }

    /**
     * Fills the V2 empty view with the search title, subtitle and a button bound to the given
     * listener, then shows it. Only the V2 view is shown; hideEmptyView hides both views.
     */
    private void showEmptyView(View.OnClickListener listener) {
        EmptyExplanationModel model = new EmptyExplanationModel(
                null,
                getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_TITLE),
                getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_SUBTITLE),
                new r(getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_BUTTON_TITLE), listener)
        );

        emptyViewBinding.setModel(model);
        emptyViewBinding.getRoot().setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
        emptyViewBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Button action for a finished search with no results. A FlightSearchResultsHost goes back to
     * its search form, any other activity is finished, and the click is tracked in every case,
     * even when no activity is attached.
     */
    private View.OnClickListener getEmptyCompleteResultsClickListener() {
        return view -> {
            Activity activity = getActivity();
            if (activity instanceof FlightSearchResultsHost) {
                ((FlightSearchResultsHost) activity).goToSearchForm();
            } else if (activity != null) {
                activity.finish();
            }
            SearchTracking.onChangeSearchClick();
        };
    }

    /**
     * Whether the empty view layout is shown when the filters hide all results. It is currently never shown.
     *
     * @return {@code false} to disable the layout, {@code true} otherwise.
     */
    private boolean isEmptyViewVisibleWhenAllResultsAreFilteredOut() {
        return false;
    }

    /**
     * Does nothing when there is no state or the shimmer feature is off. The hide check runs
     * before the show check, so a state that matches both ends with the shimmer visible.
     */
    private void updateShimmerLoading() {
        final FlightSearchState searchState = getSearchState();

        if (searchState != null && appConfig.Feature_Shimmer_Loading_RP()) {
            // Hiding the shimmer on error, complete search, partial request complete or when we have any sorted filtered results

            if (searchState.isSearchComplete() || searchState.isFirstPhaseComplete() || searchState.isFatalOrPollError() || !searchState.getSortedFilteredResults().isEmpty()) {
                // Hidden once the search is complete, the first phase is done, an error occurred,
                // or any sorted filtered result exists.
                shimmerLoading.setVisibility(View.GONE);
            }

            // Showing the shimmer when there is a searchRequest and no search id yet
            if (searchState.getRequest() != null && searchState.getSearchId() == null) {
                // A request without a search id means the search has not started returning data,
                // so placeholder cards are rebuilt to match the request's leg count and shown.
                configureShimmerView(searchState);
                shimmerLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds SHIMMER_ITEMS_COUNT placeholder cards, each with one line per leg; a two-leg round
     * trip gives 10 cards of 2 lines. The previous content is removed first, so repeated calls
     * replace the cards rather than stacking them.
     */
    private void configureShimmerView(FlightSearchState searchState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        /* Placeholder for the shimmer view in RP */
        LinearLayout shimmerItemsContainer = new LinearLayout(getContext());
        // Vertical container that stacks the placeholder cards; it replaces the shimmer layout's
        // children at the end.
        shimmerItemsContainer.setOrientation(LinearLayout.VERTICAL);

        ViewGroup itemContainer;
        ViewGroup.MarginLayoutParams marginLayoutParams;
        int horizontalSpacing;

        for (int i = 0; i < SHIMMER_ITEMS_COUNT; i++) {
            itemContainer = (ViewGroup) inflater.inflate(R.layout.shimmer_loading_flight_search_item, null);

            /* Holder view for the lines of each item */
            ViewGroup shimmerItem = (ViewGroup) itemContainer.findViewById(R.id.container);

            /* Creating number of lines based on the legs available */
            for (int leg = 0; leg < searchState.getRequest().getLegs().size(); leg++) {
                // Inflates one line per request leg straight into the card's container view.
                inflater.inflate(R.layout.shimmer_loading_flight_search_item_line, shimmerItem);
            }

            shimmerItemsContainer.addView(itemContainer);
            // Card layouts are inflated with a null root, so their layout params exist only after
            // addView; LinearLayout supplies params that support margins, which is why the cast
            // follows the add. Each card gets small side margins and a base gap below it.
            marginLayoutParams = (ViewGroup.MarginLayoutParams) itemContainer.getLayoutParams();
            horizontalSpacing = getDimensionPixels(R.dimen.gap_small);
            marginLayoutParams.setMargins(horizontalSpacing, 0, horizontalSpacing, getDimensionPixels(R.dimen.gap_base));
        }

        shimmerLoading.removeAllViews();
        shimmerLoading.addView(shimmerItemsContainer);
    }

    /**
     * buildConfigHelper comes from the base fragment; the adapter keeps it for the footer decision
     * in initializeDataObjects.
     */
    private FlightResultsAdapter constructAdapter() {
        return new FlightResultsAdapter(buildConfigHelper);
    }

    /**
     * Disposes and clears the pending rebuild; calling it with nothing pending does nothing.
     */
    private void disposeSubscription() {
        if (updateAdapterSubscription != null) {
            updateAdapterSubscription.dispose();
            updateAdapterSubscription = null;
        }
    }

    /**
     * Casts the host activity to FilterHost, so the filter and no-or-low-results helpers need an
     * activity that implements it.
     */
    private FilterHost<?> getFilterHost() {
        return (FilterHost) getActivity();
    }

    /**
     * Returns the hosting results activity's state, or null when the context is not that activity;
     * a failed cast is logged rather than thrown.
     */
    @Nullable
    private FlightSearchState getSearchState() {
        StreamingFlightSearchResultsActivity activity = null;
        try {
            activity = ContextUtils.castContextTo(getContext(), StreamingFlightSearchResultsActivity.class);
        } catch (Exception e) {
            Logger.crashlytics(e);
        }
        return activity == null ? null : activity.getSearchState();
    }

    /**
     * Registers every row type the list can show, including result rows that get the search,
     * request, currency, baggage-fees flag, completion flag and rating callback. The ad delegates
     * in the middle depend on the Iris feature and response; the COVID delegate takes its enabled
     * flag from the application settings.
     */
    private static void initializeDelegateManager(
            AdapterDelegateManager<Object> manager,
            Action1<MergedFlightSearchResult> onFlightRatingCtaClick,
            FlightSearchState searchState,
            String searchId,
            String currencyCode,
            boolean hasBaggageFeesEnabled,
            boolean searchComplete,
            @NonNull StreamingFlightSearchRequest request,
            ApplicationSettings applicationSettings,
            AppFeatureConfig appConfig) {

        manager.addDelegate(new FlightResultsAdapterDelegate());
        manager.addDelegate(new FlightResultsDelegate());
        manager.addDelegate(new FlightFeesDelegate());
        manager.addDelegate(new FlightResultItemsDelegate(searchState, request, currencyCode, hasBaggageFeesEnabled, searchComplete, onFlightRatingCtaClick));

        // K+N Ads
        addKNAdapterDelegate(manager, searchState, appConfig);

        manager.addDelegate(new SearchIdDelegate(searchId, request));
        manager.addDelegate(new FlightResultsPlaceholderDelegate());
        manager.addDelegate(new FilterHintDelegate(R.layout.elvavo_flights_results_listitem_filterhint));
        manager.addDelegate(new TravelPolicyDelegate());
        manager.addDelegate(new RankingCriteriaFooterDelegate());
        manager.addDelegate(new PrivateDealsUnlockedBannerDelegate());
        manager.addDelegate(new ResultsCommonDelegate());
        manager.addDelegate(new ListFooterDelegate());
        manager.addDelegate(new ListHeaderDelegate());
        manager.addDelegate(new CovidHealthDelegate(applicationSettings.isFlightCovidHealthEnabled()));
        manager.addDelegate(new ListDividerDelegate());
        manager.addDelegate(new TrailingDelegate());
    }

    private static void addKNAdapterDelegate(AdapterDelegateManager<Object> manager, FlightSearchState flightSearchState, AppFeatureConfig appConfig) {
        // With the Iris feature on and an Iris response present, one Iris ad delegate is added.
        // Otherwise poll-response ads and an ad placeholder delegate are added, which is also the
        // path when Iris is on but its response is missing.
        if (appConfig.Feature_Iris_Flights() && flightSearchState.getIrisPollResponse() != null) {
            manager.addDelegate(new IrisAdDelegate(flightSearchState.getIrisPollResponse()));
        } else {
            manager.addDelegate(new PollAdDelegate(flightSearchState.getPollResponse()));
            manager.addDelegate(new AdPlaceholderDelegate());
        }
    }

    /**
     * Appends every list item in display order to dataObjects, which the caller passes in empty.
     * The fragment flags come in as provider and setter lambdas, so this static method reads and
     * updates them without a fragment reference. A null search state gives empty results and skips
     * the state-based banners.
     */
    private static void initializeDataObjects(
            List<Object> dataObjects,
            Context context,
            @Nullable FlightSearchState searchState,
            FilterHost<?> filterHost,
            BuildConfigHelper buildConfigHelper,
            AppFeatureConfig appConfig,
            AccountPreferencesStorage accountPreferencesStorage,
            StreamingPollResultsCollator streamingPollResultsCollator,
            PriceFreezePollResultsCollator priceFreezePollResultsCollator,
            ApplicationSettings applicationSettings,
            LannenexNearbyAirportBannerTracker lannenexNearbyAirportBannerTracker,
            FlightResultsGrouper resultsGrouper,
            Func0<Boolean> nearbyAirportsTrackedProvider,
            Action1<Boolean> nearbyAirportsTrackedSetter,
            Func0<Boolean> displayUnlockedPrivateDealsBannerProvider) {

        // Price freeze needs its feature flag and must not be in a business-mode-supported
        // account. When it applies, it suppresses the nearby-airport, day-of-week, BriteRex and
        // private-deals banners further down.
        final boolean shouldDisplayPriceFreeze = shouldDisplayPriceFreeze(appConfig, accountPreferencesStorage);

        PriceFreezeOfferResponse priceFreezeOfferResponse = null;
        // An offer is used only with Iris off, no purchased freeze, and an offer response that
        // carries a results-page part. The same offer is later given to the collators.
        if (!appConfig.Feature_Iris_Flights() && shouldDisplayPriceFreeze && searchState != null && searchState.getPurchasedPriceFreeze() == null &&
                searchState.getPriceFreezeOfferResponse() != null && searchState.getPriceFreezeOfferResponse().getResultsPage() != null) {
            priceFreezeOfferResponse = searchState.getPriceFreezeOfferResponse();
        }

        if (shouldDisplayPriceFreeze && searchState != null) {
            // A purchased freeze takes precedence; the offer item is added only when nothing has
            // been purchased.
            if (searchState.getPurchasedPriceFreeze() != null) {
                dataObjects.add(new PurchasedPriceFreezeItem(searchState.getPurchasedPriceFreeze().getPriceFreeze()));
            } else if (priceFreezeOfferResponse != null) {
                dataObjects.add(new PriceFreezeOfferItem(priceFreezeOfferResponse));
            }
        }
        addSearchDisplayMessages(dataObjects, searchState, applicationSettings);
        FlightPollResponse pollResponse = (searchState == null) ? null : searchState.getPollResponse();
        List<SavingsInfo> savingsInfos = pollResponse == null ? null : pollResponse.getSavingsInfo();
        final boolean airportsFilterWasChanged = (searchState != null && searchState.isAirportsFilterWasChanged());
        StreamingFlightSearchRequest searchRequest = searchState == null ? null : searchState.getRequest();
        KNDraleVikResponse adResponse = searchState == null ? null : searchState.getAdResponse();

        List sortedFilteredResults;
        if (searchState == null) {
            sortedFilteredResults = new ArrayList<>();
        } else if (appConfig.Feature_Iris_Flights()) {
            sortedFilteredResults = searchState.getIrisSortedFilteredResults();
        } else {
            sortedFilteredResults = searchState.getFilteredSortedMergedResults();
        }

        // Ids are collected before grouping, so they cover every ungrouped result.
        // addNoOrLowResults uses them to skip recommendations that are already listed. Every entry
        // is cast to MergedFlightSearchResult, in the Iris branch too.
        Set<String> resultIdSet = new HashSet<>();
        for (Object result : sortedFilteredResults) {
            resultIdSet.add(((MergedFlightSearchResult) result).getResultId());
        }

        // Grouping replaces the list, so resultCount below counts the grouped entries rather than
        // the raw results.
        if (appConfig.Feature_Flight_Results_Group_Similar() && pollResponse != null) {
            sortedFilteredResults = resultsGrouper.group(sortedFilteredResults, pollResponse);
        }

        List<?> adsWithResultList;
        if (appConfig.Feature_Iris_Flights()) {
            // Iris mode merges Iris ads into the results using the state's sort, or RECOMMENDED
            // when there is no state.
            adsWithResultList = IrisCollator.collate(searchState == null ? null : searchState.getIrisPollResponse(), searchState == null ? SortType.RECOMMENDED : searchState.getSort(), sortedFilteredResults);

        } else if (appConfig.Feature_Ads_From_Poll_Response_On_Flights()) {
            // Ads from the poll response: the streaming collator merges raw, opaque and filtered
            // results by the sort's trip-map key, and the price-freeze collator then adds the
            // offer. Results are passed as fresh list copies, so the collators work on their own
            // lists and not the state's.
            adsWithResultList = priceFreezePollResultsCollator.collate(
                streamingPollResultsCollator.collate(searchState == null ? null : new ArrayList<>(searchState.getRawV8Results()),
                    searchState == null ? null : new ArrayList<>(searchState.getRawV8OpaqueResults()),
                    new ArrayList<>(sortedFilteredResults),
                    searchState == null ? null : new ArrayList<>(searchState.getFilteredV8OpaqueResults()),
                    searchState == null ? null : searchState.getDraleVikDetails(),
                    (searchState == null ? SortType.RECOMMENDED : searchState.getSort()).getTripSortMapKey(), INLINE_AD_VERTICAL_DESIGNATION, o -> {
                    // Id extractor for the collator. Both result types give their own result id;
                    // any other type is logged and gets a blank id.
                    if (o instanceof FlightSearchResult) {
                        return ((FlightSearchResult) o).getResultId();
                    }
                    if (o instanceof MergedFlightSearchResult) {
                        return ((MergedFlightSearchResult) o).getResultId();
                    }
                    Logger.crashlytics(new Exception("Unexpected result of class " + o.getClass().getName()));
                    return "";
                }),
                priceFreezeOfferResponse);
        } else {
            // Without either feature, ads are merged only when an ad response exists; otherwise
            // the results are shown as they are.
            adsWithResultList = adResponse != null ? ResultsCollator.collate(adResponse, sortedFilteredResults, priceFreezeOfferResponse) : sortedFilteredResults;
        }

        final int resultCount = sortedFilteredResults.size();

        // Computed before the result rows are added, from the post-grouping count.
        final boolean noOrLowResults = isNoOrLowResults(searchState, resultCount, filterHost, applicationSettings);

        // A nearby-airport banner blocks the day-of-week banner. The day-of-week banner also needs
        // the bags-and-fees banner to be hidden (the context is not a BagsAndFeesBannerHost, or it
        // was dismissed) and price freeze to be off.
        final boolean airportsCTAWasAdded = addNearbyAirportsCTA(dataObjects, pollResponse, savingsInfos, airportsFilterWasChanged, lannenexNearbyAirportBannerTracker, nearbyAirportsTrackedProvider, nearbyAirportsTrackedSetter, shouldDisplayPriceFreeze);

        boolean bagsAndFeesBannerHidden = !(context instanceof BagsAndFeesBannerHost) || ((BagsAndFeesBannerHost) context).isBagsAndFeesBannerDismissed();

        if (!airportsCTAWasAdded && bagsAndFeesBannerHidden && !shouldDisplayPriceFreeze) {
            addDayOfWeekSearchBanner(dataObjects, searchRequest);
        }

        addFilterHint(dataObjects, context, searchState, resultCount);
        addRankingCriteria(dataObjects);
        if (!shouldDisplayPriceFreeze) {
            addBriteRexHint(dataObjects, context, searchState);
        }

        addTravelPolicyBanner(context, dataObjects, pollResponse, applicationSettings);

        addFlightFeesBannerData(context, dataObjects);

        // The private-deals banner needs all of: a poll response with a private fare, a signed-in
        // user, no price freeze, and the fragment switch turned on.
        boolean isUserSignedIn = ((UserSession) k.b.f.a.a(UserSession.class)).isSignedIn();
        if (pollResponse != null && pollResponse.isContainsPrivateFare() && isUserSignedIn && !shouldDisplayPriceFreeze && displayUnlockedPrivateDealsBannerProvider.call()) {
            dataObjects.add(new PrivateDealsUnlockedBannerItem());
        }

        List<Object> resultsList = new ArrayList<>();
        // Each result row records its own adapter position. The rows are appended right after the
        // banners, so numbering starts at the current size; with 3 banners and [result, ad,
        // result], the results get 3 and 5 and the ad sits at 4.
        int index = dataObjects.size();
        for (Object obj : adsWithResultList) {
            if (obj instanceof MergedFlightSearchResult) {
                resultsList.add(new FlightResultItemsDelegate.FlightResultItem((MergedFlightSearchResult) obj, index));
            } else {
                resultsList.add(obj);
            }
            index++;
        }

        addResultsAndAds(dataObjects, resultsList);

        // Recommended results follow the headers, the results, the hint item and the placeholder.
        addNoOrLowResults(dataObjects, noOrLowResults, resultIdSet, dataObjects.size() + 2, resultCount, context, searchState, filterHost, appConfig, applicationSettings);

        // The footer is added last, only when the build-config flag and the ranking-criteria terms
        // setting both hold.
        addRankingCriteriaFooter(dataObjects, buildConfigHelper.isMomondo());
    }

    /**
     * True only when a state exists without a fatal or poll error, at least one filter is active,
     * and the count is at or under the threshold. With a threshold of 5, 3 results and 2 filters
     * give true; 3 results with no filters give false. If counting filters throws, the count is
     * treated as 0, so the result is false.
     */
    private static boolean isNoOrLowResults(FlightSearchState searchState, int resultsCount, FilterHost<?> filterHost, ApplicationSettings applicationSettings) {
        boolean noOrLowResults = false;
        if (searchState != null && !searchState.isFatalOrPollError()) {
            int filtersActive;
            try {
                filtersActive = PelnoMex.getActiveFiltersCount(filterHost);
            } catch (Exception e) {
                Logger.crashlytics(e);
                filtersActive = 0;
            }
            if (filtersActive != 0 && resultsCount <= applicationSettings.getNoOrLowResultsThreshold()) {
                noOrLowResults = true;
            }
        }
        return noOrLowResults;
    }

    /**
     * Two or more messages are wrapped in one DisplayMessagesItem, and so is a single message when
     * COVID health is enabled. A single message with that setting off is added as the bare message
     * object. No messages add nothing.
     */
    private static void addSearchDisplayMessages(List<Object> dataObjects, FlightSearchState searchState, ApplicationSettings applicationSettings) {
        List displayMessages = searchState == null ? new ArrayList<>() : searchState.getDisplayMessages();
        if (displayMessages.size() > 1 || (applicationSettings.isFlightCovidHealthEnabled() && displayMessages.size() == 1)) {
            dataObjects.add(new DisplayMessagesItem(displayMessages));
        } else if (displayMessages.size() == 1) {
            dataObjects.add(displayMessages.iterator().next());
        }
    }

    /**
     * Adds a banner for the first savings entry flagged as a nearby airport, then stops, and
     * returns whether a banner was added. Nothing is added after an airports filter change,
     * without poll data or savings, or when price freeze is shown. The impression is tracked once,
     * then the flag stays set until onRefresh clears it.
     */
    private static boolean addNearbyAirportsCTA(
            List<Object> dataObjects,
            FlightPollResponse pollResponse,
            List<SavingsInfo> savingsInfos,
            boolean airportsFilterWasChanged,
            LannenexNearbyAirportBannerTracker lannenexNearbyAirportBannerTracker,
            Func0<Boolean> nearbyAirportsTrackedProvider,
            Action1<Boolean> nearbyAirportsTrackedSetter,
            boolean shouldDisplayPriceFreeze) {
        if (airportsFilterWasChanged || pollResponse == null || savingsInfos == null || shouldDisplayPriceFreeze) {
            return false;
        }

        for (SavingsInfo savingsInfo : savingsInfos) {
            if (savingsInfo.isNearByAirport()) {
                dataObjects.add(new NearbyAirportsCtaItem(savingsInfo));
                if (!nearbyAirportsTrackedProvider.call()) {
                    lannenexNearbyAirportBannerTracker.trackNearbyAirportBannerShownEvent(savingsInfo.getId().getValue());
                    nearbyAirportsTrackedSetter.call(true);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Added only when the request exists and reports that the day-of-week banner should be shown.
     */
    private static void addDayOfWeekSearchBanner(List<Object> dataObjects, StreamingFlightSearchRequest searchRequest) {
        if (searchRequest != null && searchRequest.showDayOfWeekSearchBanner()) {
            dataObjects.add(new DayOfWeekSearchBannerItem(searchRequest));
        }
    }

    /**
     * Skipped without a state or context and when no results are left. The hint is added only when
     * it finds a cheapest hidden price; its click clears filters on the FilterableActivity that
     * hosts the view.
     */
    private static void addFilterHint(List<Object> dataObjects, Context context, FlightSearchState searchState, int resultsCount) {
        if (searchState != null && context != null) {
            if (resultsCount == 0) {
                return;
            }

            FilterHintItem item = new CheapestPriceFilterHintData(context, searchState, view -> ContextUtils.castContextTo(view.getContext(), FilterableActivity.class).clearFilters());
            if (item.getCheapestHiddenPrice() != null) {
                dataObjects.add(item);
            }
        }
    }

    /**
     * Adds the best-flights ranking-criteria row when the ranking-criteria terms setting requires
     * it.
     */
    private static void addRankingCriteria(List<Object> dataObjects) {
        if (RankingCriteriaSettings.isRankingCriteriaFrenchTermsRequired()) {
            dataObjects.add(RankingCriteriaItem.FLIGHT_RANKING_CRITERIA_BEST_FLIGHTS);
        }
    }

    /**
     * The BriteRex item is added only when FlightBriteRex.isValidForDisplay accepts it; tracking
     * runs first.
     */
    private static void addBriteRexHint(List<Object> dataObjects, Context context, FlightSearchState searchState) {
        FlightBriteRex briteRex = searchState == null ? null : searchState.getBriteRex();
        if (FlightBriteRex.isValidForDisplay(briteRex)) {
            trackBriteRexTeaser(searchState, briteRex, context);
            dataObjects.add(briteRex);
        }
    }

    /**
     * Tracks the teaser only once the search is complete. This runs on every rebuild that adds the
     * item after completion. A context that is not the results activity is silently skipped.
     */
    private static void trackBriteRexTeaser(FlightSearchState searchState, FlightBriteRex briteRex, Context context) {
        if (!searchState.isSearchComplete()) {
            return;
        }
        try {
            ContextUtils.castContextTo(context, StreamingFlightSearchResultsActivity.class).trackBriteRexShown(briteRex);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Adds the travel policy banner only in business-trip mode, with a context, and when the poll
     * response has a summary with at least one policy item.
     */
    private static void addTravelPolicyBanner(Context context, List<Object> dataObjects,
                                              FlightPollResponse pollResponse,
                                              ApplicationSettings applicationSettings) {
        if (applicationSettings.isBusinessTripMode() && context != null && pollResponse != null) {
            TravelPolicySummary travelPolicySummary = pollResponse.getTravelPolicySummary();
            if (travelPolicySummary != null && !CollectionUtils.isEmpty(travelPolicySummary.getPolicyItems())) {
                dataObjects.add(new TravelPolicyItem(context, travelPolicySummary.getPolicyItems()));
            }
        }
    }

    /**
     * Adds the bags-and-fees banner while the host context has not dismissed it; other contexts
     * never get it.
     */
    private static void addFlightFeesBannerData(Context context, List<Object> dataObjects) {
        if (context instanceof BagsAndFeesBannerHost) {
            if (!((BagsAndFeesBannerHost) context).isBagsAndFeesBannerDismissed()) {
                dataObjects.add(new BagsAndFeesBannerItem());
            }
        }
    }

    private static void addResultsAndAds(List<Object> dataObjects, List<Object> resultsList) {
        dataObjects.addAll(resultsList);
    }

    /**
     * Adds the no-or-low-results block: the hint item, a placeholder that knows whether any
     * recommendations follow, then up to the configured count of recommendations. Positions start
     * at the size passed in, which leaves room for the two items added first; with 30 earlier
     * entries, the hint sits at 30, the placeholder at 31, and the first recommendation at 32.
     */
    private static void addNoOrLowResults(
            List<Object> dataObjects,
            boolean shouldDisplayNoOrLowResultsHint,
            Set<String> resultIdSet,
            int itemPosition,
            int resultsCount,
            Context context,
            FlightSearchState searchState,
            FilterHost<?> filterHost,
            AppFeatureConfig appConfig,
            ApplicationSettings applicationSettings) {
        if (shouldDisplayNoOrLowResultsHint && context != null) {
            FlightFilterData filterData = filterHost.getFilterData();
            // Clearing filters is attempted on the given context; a context that is not a
            // FilterableActivity is logged.
            Action1<Context> resetAction = context1 -> {
                try {
                    ContextUtils.castContextTo(context1, FilterableActivity.class).clearFilters();
                } catch (Exception e) {
                    Logger.crashlytics(e);
                }
            };
            final FilterStateBroadcaster filterStateBroadcaster = new FilterStateBroadcaster(filterHost);
            dataObjects.add(new NoOrLowResultsItem(resultsCount, filterData, filterHost, resetAction, filterStateBroadcaster, context));
            int count = applicationSettings.getNoOrLowResultsRecommendedCount();
            List<Object> recommendedResults = new ArrayList<>();
            // Asks for resultsCount plus count default-filtered results, so that enough remain
            // after results already listed are skipped. With 2 listed results and a count of 3, up
            // to 5 are requested; if both listed results are among them, the other 3 fill the
            // block.
            for (MergedFlightSearchResult result : appConfig.Feature_Iris_Flights() ? (searchState == null ? new ArrayList<MergedFlightSearchResult>() : searchState.getIrisRecommendedDefaultFilteredResults(resultsCount + count)) : (searchState == null ? new ArrayList<MergedFlightSearchResult>() : searchState.getRecommendedDefaultFilteredResults(resultsCount + count))) {
                if (resultIdSet.contains(result.getResultId())) {
                    continue;
                }
                recommendedResults.add(new FlightResultItemsDelegate.FlightResultItem(result, itemPosition));
                itemPosition++;

                // Stops once the configured number is reached, so at most count recommendations
                // are added.
                if (recommendedResults.size() >= count) {
                    break;
                }
            }
            dataObjects.add(new NoResultsPlaceholderItem(recommendedResults.isEmpty(), context));
            dataObjects.addAll(recommendedResults);
        }
    }

    private static void addRankingCriteriaFooter(List<Object> dataObjects, boolean isMomondo) {
        if (isMomondo && RankingCriteriaSettings.isRankingCriteriaFrenchTermsRequired()) {
            dataObjects.add(new RankingCriteriaFooterItem());
        }
    }

    /**
     * False whenever the K4B feature is on and the account supports business mode; otherwise it
     * follows the price-freeze feature flag.
     */
    private static boolean shouldDisplayPriceFreeze(AppFeatureConfig appConfig, AccountPreferencesStorage accountPreferencesStorage) {
        boolean isBusinessModeSupported = appConfig.Feature_K4B() && accountPreferencesStorage.isBusinessModeSupported();
        return !isBusinessModeSupported && appConfig.Feature_Flights_Price_Freeze();
    }

    // Applies a filter change; re-runs the search when the cabin or sites filter data is cleared
    static j0 clearFiltersOnSelection(
            FilterHost filterHost,
            Context context,
            FlightFilterData flightFilterData,
            Boolean clearCabin,
            Boolean clearSites) {
        // The filter host is notified and rebroadcasts before any request change. Both flags are
        // unboxed, so they must be non-null.
        filterHost.onFilterStateChanged();
        filterHost.broadcastCurrentState();

        if (clearCabin || clearSites) {
            final StreamingFlightSearchRequest searchRequest = filterHost.getRequest();

            // A missing request skips the clearing, but updateSearchFromFilters still runs
            // whenever either flag was set.
            if (searchRequest != null) {
                if (clearCabin) {
                    searchRequest.clearCabinFilterData();
                }
                if (clearSites) {
                    searchRequest.clearSitesFilterData();
                }
            }
            filterHost.updateSearchFromFilters();
        }

        return null;
    }

    /**
     * Resets filters through the state with the current activity; without a state it does nothing.
     */
    private void resetFilters() {
        FlightSearchState searchState = getSearchState();
        if (searchState != null) {
            searchState.resetFilters(getActivity());
        }
    }

    /**
     * Hides both empty views and the refresh layout first, then shows exactly one of them. The
     * filtered-out branch needs isEmptyViewVisibleWhenAllResultsAreFilteredOut, which returns
     * false.
     */
    private void updateEmptyViewRefreshLayoutUi() {
        hideEmptyView();

        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }

        ElvaVoState searchState = getSearchState();
        if (searchState != null && filtersHideAllResults(searchState) && hasNoSavingsInfo(searchState)
                && isEmptyViewVisibleWhenAllResultsAreFilteredOut()) {
            showEmptyView(view -> resetFilters());
        } else if (searchState != null && searchState.searchCompleteWithZeroResults() && hasNoSavingsInfo(searchState)) {
            showEmptyView(getEmptyCompleteResultsClickListener());
            SearchTracking.onNoResults();
        } else if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a FlightSearchState can report that filters hide all results; any other state gives
     * false.
     */
    private boolean filtersHideAllResults(ElvaVoState<FlightPollResponse> searchState) {
        if (searchState instanceof FlightSearchState) {
            return ((FlightSearchState) searchState).filtersHideAllResults();
        }
        return false;
    }

    /**
     * Inner adapter, so its rebuild can reach the fragment's state lookup, collaborators, flags,
     * layout manager and pending rebuild.
     */
    public class FlightResultsAdapter extends ResultsListAdapter {

        private final BuildConfigHelper buildConfigHelper;

        /**
         * Starts with an empty manager and list, so the list shows nothing until the first rebuild
         * delivers.
         */
        private FlightResultsAdapter(BuildConfigHelper buildConfigHelper) {
            super();
            this.manager = new AdapterDelegateManager<>();
            this.dataObjects = new ArrayList<>();
            this.buildConfigHelper = buildConfigHelper;
        }

        /**
         * Captures the state once, so the build and the result callback use the same state. The
         * pending rebuild is disposed first; the lambda below fills only its own new pair and
         * leaves the live manager and list untouched.
         */
        @Override
        public void onSearchStateChanged() {
            final FlightSearchState searchState = getSearchState();

            disposeSubscription();
            updateAdapterSubscription = g.b.m.b.d0.E(() -> {
                Pair<AdapterDelegateManager<Object>, List<Object>> pair = Pair.create(new AdapterDelegateManager<>(), new ArrayList<>());

                // With no safe poll response and no safe Iris search, the pair stays empty, and
                // swapping it in clears the list.
                if (ElvaVoState.hasSafePollResponse(searchState) || (searchState != null && searchState.isIrisSearchSafe())) {
                    final StreamingFlightSearchRequest searchRequest = searchState.getRequest();

                    initializeDelegateManager(
                        pair.first,
                        result -> {
                            // Rating dialog callback. The first entries of the cheapest and
                            // shortest sorts are passed as comparison points for the selected
                            // result.
                            final FlightSearchResult cheapestTrip = (FlightSearchResult) searchState.getFilteredSortedResultsForSort(SortType.CHEAPEST).get(0);
                            final FlightSearchResult fastestTrip = (FlightSearchResult) searchState.getFilteredSortedResultsForSort(SortType.SHORTEST).get(0);
                            FlightRatingInfoDialogFragment.newInstance(new RateableFlightResult(result), new RateableFlightResult(cheapestTrip), new RateableFlightResult(fastestTrip))
                                .show(getFragmentManager(), "com.pelratra.android.elvavo.results.list.flight.rating.FlightRatingInfoDialogFragment");
                        },
                        searchState,
                        searchState.getSearchId(),
                        searchState.getCurrencyCode(),
                        searchState.hasBaggageFeesEnabled(),
                        searchState.isSearchComplete(),
                        searchRequest,
                        applicationSettings,
                        appConfig);
                    // getActivity is passed as the context, so the host-based banners depend on
                    // the current activity's interfaces.
                    initializeDataObjects(
                        pair.second,
                        getActivity(),
                        searchState,
                        getFilterHost(),
                        buildConfigHelper,
                        appConfig,
                        accountPreferencesStorage,
                        streamingPollResultsCollator,
                        priceFreezePollResultsCollator,
                        applicationSettings,
                        lannenexNearbyAirportBannerTracker,
                        resultsGrouper,
                        () -> nearbyAirportsBannerTracked,
                        b -> nearbyAirportsBannerTracked = b,
                        () -> shouldDisplayUnlockedPrivateDealsBanner);
                }

                return pair;
            })
                .V(schedulersProvider.newThread())
                .I(schedulersProvider.main())
                .T(pair -> {
                    // Replaces the delegate manager and the item list together, so the rows always
                    // match the delegates built for them.
                    manager = pair.first;
                    dataObjects = pair.second;

                    // Scrolls to the top only when the state reports an active-filter change;
                    // otherwise the scroll position is kept.
                    if (searchState != null && searchState.evaluateChangesAndUpdateActiveFilterState()) {
                        lm.scrollToPosition(0);
                    }

                    notifyDataSetChanged();
                }, e -> {
                    // A failed rebuild is logged and shown as an unexpected-error dialog; the
                    // previous items stay in place.
                    Logger.crashlytics(e);
                    showUnexpectedErrorDialog(true);
                });
        }
    }
}
