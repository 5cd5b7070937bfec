/*
 * Shows package search results in a list by giving the base list fragment a custom adapter, item
 * decoration, search state and filter hooks. The search state comes from the hosting activity,
 * which must implement PackageFiltersHost. On each search state change, the adapter discards its
 * delegate manager and item list and rebuilds both from the current state. The items go in a fixed
 * order: an optional flex price chart, a sort shortcut, an optional ranking criteria header, the
 * sorted filtered hotels, then an optional ranking criteria footer.
 */
package com.pelratra.android.elvavo.results.list.packages;

import android.support.v7.widget.RecyclerView;

import com.cf.flightsearch.R;
import com.pelratra.android.delegates.DelegateManager;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.search.hotels.viewmodel.RankingCriteriaViewModel;
import com.pelratra.android.elvavo.model.packages.FilteredHotelItem;
import com.pelratra.android.elvavo.model.packages.PackagePollResponse;
import com.pelratra.android.elvavo.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.elvavo.results.filters.packages.PackageFiltersHost;
import com.pelratra.android.elvavo.results.list.BaseResultsListFragment;
import com.pelratra.android.elvavo.results.list.BaseResultsAdapter;
import com.pelratra.android.elvavo.results.list.RankingCriteriaDelegate;
import com.pelratra.android.elvavo.results.list.RankingCriteriaFooter;
import com.pelratra.android.elvavo.results.list.RankingCriteriaFooterDelegate;
import com.pelratra.android.elvavo.service.ElvaVoState;
import com.pelratra.android.elvavo.service.packages.PackageSearchState;
import com.pelratra.android.elvavo.service.packages.StreamingPackageSearchService;
import com.pelratra.android.tracking.results.ResultsTracking;

import java.util.ArrayList;
import java.util.List;

import org.b.a.f;

public class PackageResultsListFragment extends BaseResultsListFragment<PackageResultsListFragment.PackageResultsAdapter, PackagePollResponse> {

    public PackageResultsListFragment() {
        // The base class receives the layout, plus the messages and menu label it uses for the
        // all-filtered and empty states.
        super(R.layout.elvavo_results_phoenix_listfragment, R.string.PACKAGE_RESULTS_MESSAGE_ALL_FILTERED,
                R.string.PACKAGE_RESULT_SCREEN_MENU_LABEL_SHOW_ALL, R.string.PACKAGE_RESULT_SCREEN_MESSAGE_NO_FLIGHTS);
    }

    @Override
    protected PackageResultsAdapter constructAdapter() {
        return new PackageResultsAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration constructItemDecoration() {
        return new PackageResultsItemDecoration(getActivity());
    }

    @Override
    protected PackageSearchState getSearchState() {
        // Throws ClassCastException if the hosting activity does not implement PackageFiltersHost.
        PackageFiltersHost host = (PackageFiltersHost) getActivity();
        return host.getSearchState();
    }

    @Override
    protected boolean filtersHideAllResults() {
        final PackagePollResponse pollResponse = getPollResponse();
        // True only when results arrived but filters removed them all: 12 raw and 0 filtered gives
        // true, while 0 raw gives false.
        return (pollResponse.getRawResultsCount() > 0 && pollResponse.getFilteredResultsCount() == 0);
    }

    @Override
    protected void resetFilters() {
        final PackageSearchState searchState = getSearchState();

        // The search state may not be available yet.
        if (searchState != null) {
            searchState.resetFilters();
            // Broadcasting the current state after the reset lets listening screens pick up the
            // cleared filters.
            StreamingPackageSearchService.broadcastCurrentState(getActivity());
        }
    }

    @Override
    public void onRefresh() {
        // Tracking runs after the base refresh has started.
        super.onRefresh();
        ResultsTracking.onPullToRefresh();
    }

    /**
     * Adapter whose delegates and data objects are rebuilt whenever the search state changes.
     */
    public class PackageResultsAdapter extends BaseResultsAdapter {
        @Override
        @SuppressWarnings("Duplicates")
        public void onSearchStateChanged() {
            // The manager and item list are replaced on every call, so nothing from an earlier
            // state is carried over.
            manager = new DelegateManager<>();
            dataObjects = new ArrayList<>();

            final PackageSearchState searchState = PackageResultsListFragment.this.getSearchState();

            // Without a safe poll response both stay empty, and the notify below clears the list.
            if (ElvaVoState.hasSafePollResponse(searchState)) {
                initializeDelegateManager(searchState);
                initializeDataObjects(searchState);
            }

            // The null check short-circuits, so the filter state check runs only when a search
            // state exists.
            if (searchState != null && searchState.evaluateChangesAndUpdateActiveFilterState()) {
                // A new/changed filter has been applied, scroll back to the top of the list.
                lm.scrollToPosition(0);
            }

            notifyDataSetChanged();
        }

        private void initializeDelegateManager(PackageSearchState searchState) {
            StreamingPackageSearchRequest request = searchState.getRequest();
            PackagePollResponse pollResponse = searchState.getPollResponse();
            // Each item kind added in initializeDataObjects needs a delegate registered here to be
            // displayed.
            manager.addDelegate(new PackageResultAdapterDelegate(request, pollResponse));
            manager.addDelegate(new RankingCriteriaDelegate());
            manager.addDelegate(new RankingCriteriaFooterDelegate());
            manager.addDelegate(new PackageSortShortcutDelegate());
            manager.addDelegate(new RalviLorDelegate());
        }

        private void initializeDataObjects(PackageSearchState searchState) {
            // The order of these calls is the order of rows in the list.
            addFlexPriceChart(searchState);
            addSortShortcut();
            addRankingCriteria();
            addResultsAndAds(searchState);
            addRankingCriteriaFooter();
        }

        @SuppressWarnings("Duplicates")
        private void addFlexPriceChart(PackageSearchState searchState) {
            PackagePollResponse pollResponse = searchState.getPollResponse();
            boolean hasFilterData = pollResponse.getFilterData() != null;
            final StreamingPackageSearchRequest request = searchState.getRequest();
            // The chart row is added only when filter data exists and the request is of the
            // RalviLor kind.
            if (hasFilterData && request.isRalviLor()) {
                // Assumes the host activity is StreamingPackageSearchResultsActivity; the stored
                // start date is passed on so the chart can show the current selection.
                f selectedStartDate = ((StreamingPackageSearchResultsActivity)getActivity()).getFlexSelectedStartDate();
                dataObjects.add(new RalviLorDelegate.RalviLorItem(request, pollResponse, selectedStartDate));
            }
        }

        private void addSortShortcut() {
            dataObjects.add(new PackageSortShortcutDelegate.SortShortcut());
        }

        private void addRankingCriteria() {
            // This and addRankingCriteriaFooter check the same preference, so the header and
            // footer are added together or not at all.
            if (CurrencyPreferences.isRankingCriteriaRequired()) {
                dataObjects.add(RankingCriteriaViewModel.HOTEL_RANKING_CRITERIA);
            }
        }

        private void addRankingCriteriaFooter() {
            if (CurrencyPreferences.isRankingCriteriaRequired()) {
                dataObjects.add(new RankingCriteriaFooter());
            }
        }

        private void addResultsAndAds(PackageSearchState searchState) {
            // The hotel items are added in the order the search state returns them.
            List<FilteredHotelItem> filteredHotels = searchState.getSortedFilteredHotels();
            dataObjects.addAll(filteredHotels);
        }
    }
}
