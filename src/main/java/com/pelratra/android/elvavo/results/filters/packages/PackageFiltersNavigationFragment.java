/*
 * Hosts the package search filter screen. It holds three exposed filter layouts for stars, reviews
 * and price, each driven by its own delegate. Navigation rows for board types, room types,
 * amenities and freebies open detail fragments. The activity must implement PackageFiltersHost,
 * which supplies the filter data, the search state, the title and fragment navigation.
 * onCreateView binds the views and creates the delegates with any saved state. onActivityCreated
 * and onFilterDataChanged load the delegate values and then call updateUi, which redraws
 * everything from the host's current data. Each reset changes the filter data in the current poll
 * response and then broadcasts the search state through StreamingPackageSearchService.
 */
package com.pelratra.android.elvavo.results.filters.packages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.fragment.BaseFragment;
import com.pelratra.android.elvavo.model.packages.PackageHotelFilterData;
import com.pelratra.android.elvavo.results.filters.FilterDataListener;
import com.pelratra.android.elvavo.results.filters.FilterMenuHelper;
import com.pelratra.android.elvavo.results.filters.FilterNavigationLayout;
import com.pelratra.android.elvavo.results.filters.FilterTrackable;
import com.pelratra.android.elvavo.results.filters.packages.amenities.AmenitiesFilterFragment;
import com.pelratra.android.elvavo.results.filters.packages.amenities.AmenitiesViewModel;
import com.pelratra.android.elvavo.results.filters.packages.boardtypes.BoardTypesFilterFragment;
import com.pelratra.android.elvavo.results.filters.packages.boardtypes.BoardTypesViewModel;
import com.pelratra.android.elvavo.results.filters.packages.freebies.FreebiesFilterFragment;
import com.pelratra.android.elvavo.results.filters.packages.freebies.FreebiesViewModel;
import com.pelratra.android.elvavo.results.filters.packages.roomtypes.RoomTypesFilterFragment;
import com.pelratra.android.elvavo.results.filters.packages.roomtypes.RoomTypesViewModel;
import com.pelratra.android.elvavo.results.filters.packages.price.PackagePriceExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.packages.price.PriceFilterDelegate;
import com.pelratra.android.elvavo.results.filters.packages.price.PriceFilterViewModel;
import com.pelratra.android.elvavo.results.filters.packages.reviews.PackageReviewsViewModel;
import com.pelratra.android.elvavo.results.filters.packages.reviews.ReviewFilterDelegate;
import com.pelratra.android.elvavo.results.filters.packages.reviews.view.PackageHotelReviewsExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.packages.stars.PackageStarsViewModel;
import com.pelratra.android.elvavo.results.filters.packages.stars.StarsFilterDelegate;
import com.pelratra.android.elvavo.results.filters.packages.stars.view.PackageHotelStarsExposedFilterLayout;
import com.pelratra.android.elvavo.service.packages.StreamingPackageSearchService;
import com.pelratra.android.tracking.HotelTracker;

public class PackageFiltersNavigationFragment extends BaseFragment implements FilterDataListener {

    public static final String TAG = "PackageFiltersNavigationFragment.TAG";

    private NestedScrollView scrollView;

    private StarsFilterDelegate starsOptionFilterDelegate;
    private ReviewFilterDelegate reviewOptionFilterDelegate;
    private PriceFilterDelegate priceExposedFilterDelegate;

    private View filtersLayout;

    private PackageHotelStarsExposedFilterLayout starsExposedFilterLayout;
    private PackageHotelReviewsExposedFilterLayout hotelReviewsExposedFilterLayout;
    private PackagePriceExposedFilterLayout packagePriceExposedFilterLayout;
    private FilterNavigationLayout boardTypesRow;
    private View boardTypesDivider;
    private FilterNavigationLayout roomTypesRow;
    private FilterNavigationLayout amenitiesRow;
    private FilterNavigationLayout freebiesRow;
    private View roomTypesDivider;
    private View amenitiesDivider;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Casting the activity means the host must implement PackageFiltersHost. anyFilterActive
        // accepts a null host and then reports no active filter.
        PackageFiltersHost filterHost = (PackageFiltersHost) getActivity();
        FilterMenuHelper.setupNavigationFiltersMenu(menu, anyFilterActive(filterHost));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.elvavo_packages_filters_navigationfragment, container, false);
        scrollView = v.findViewById(R.id.scrollView);
        filtersLayout = v.findViewById(R.id.scrollRoot);
        starsExposedFilterLayout = v.findViewById(R.id.exposedStarsLayout);
        hotelReviewsExposedFilterLayout = v.findViewById(R.id.exposedReviewsLayout);
        packagePriceExposedFilterLayout = v.findViewById(R.id.exposedPriceLayout);
        boardTypesRow = v.findViewById(R.id.boardTypesRow);
        boardTypesDivider = v.findViewById(R.id.boardTypesDivider);
        roomTypesRow = v.findViewById(R.id.roomTypesRow);
        roomTypesDivider = v.findViewById(R.id.roomTypesDivider);
        amenitiesRow = v.findViewById(R.id.amenitiesRow);
        amenitiesDivider = v.findViewById(R.id.amenitiesDivider);
        freebiesRow = v.findViewById(R.id.freebiesRow);
        // Each delegate gets the activity, this fragment and its exposed layout. It restores
        // itself from savedInstanceState right after creation, and that bundle is null on a first
        // start.
        starsOptionFilterDelegate = new StarsFilterDelegate(getActivity(), this, starsExposedFilterLayout);
        starsOptionFilterDelegate.onCreate(savedInstanceState);
        reviewOptionFilterDelegate = new ReviewFilterDelegate(getActivity(), this, hotelReviewsExposedFilterLayout);
        reviewOptionFilterDelegate.onCreate(savedInstanceState);
        priceExposedFilterDelegate = new PriceFilterDelegate(getActivity(), this, packagePriceExposedFilterLayout);
        priceExposedFilterDelegate.onCreate(savedInstanceState);

        // These reset buttons only change the filter data and broadcast; they do not redraw the
        // rows here.
        boardTypesRow.setOnResetClickListener(view -> resetBoardTypesFilterState());
        roomTypesRow.setOnResetClickListener(view -> resetRoomTypesFilterState());
        freebiesRow.setOnResetClickListener(view -> resetFreebiesFilterState());
        amenitiesRow.setOnResetClickListener(view -> resetAmenitiesFilterState());

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Relies on onCreateView having created the delegates.
        starsOptionFilterDelegate.onSaveInstanceState(outState);
        reviewOptionFilterDelegate.onSaveInstanceState(outState);
        priceExposedFilterDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The delegates load their starting values before the first updateUi, so the exposed
        // layouts draw from loaded state.
        starsOptionFilterDelegate.updateInitialFilterValues();
        reviewOptionFilterDelegate.updateInitialFilterValues();
        priceExposedFilterDelegate.updateInitialFilterValues();

        updateTitle();
        updateUi();
    }

    private void updateTitle() {
        PackageFiltersHost filterHost = (PackageFiltersHost) getActivity();
        if (filterHost != null) {
            filterHost.setFilterTitle(R.string.flightsearch_filter_title);
        }
    }

    @Override
    public void onFilterDataChanged() {
        // Delegates stay null until onCreateView, so each is checked before reloading. The UI
        // refresh below does nothing until the view exists.
        if (getFilterHost() != null) {
            if (this.starsOptionFilterDelegate != null) {
                starsOptionFilterDelegate.updateInitialFilterValues();
            }
            if (this.reviewOptionFilterDelegate != null) {
                reviewOptionFilterDelegate.updateInitialFilterValues();
            }
            if (this.priceExposedFilterDelegate != null) {
                priceExposedFilterDelegate.updateInitialFilterValues();
            }
        }
        // Runs even when there is no host; updateUi repeats the host and view checks itself.
        updateUi();
    }

    public int getScrollPosition() {
        // scrollView is assigned in onCreateView, so both scroll accessors work only after that
        // has run.
        return scrollView.getScrollY();
    }

    public void scrollTo(int scrollY) {
        scrollView.scrollTo(scrollView.getScrollX(), scrollY);
    }

    private void updateUi() {
        if (getFilterHost() != null && getView() != null) {
            // Invalidating the menu makes onPrepareOptionsMenu run again, so the menu reflects
            // anyFilterActive for the new data.
            getActivity().invalidateOptionsMenu();

            if (getFilterHost().getFilterData() != null) {
                // The delegates refresh their layouts first. The update*Ui calls after them set
                // each section's visibility from a freshly built view model, so their visibility
                // is what remains.
                starsOptionFilterDelegate.updateUi();
                reviewOptionFilterDelegate.updateUi();
                priceExposedFilterDelegate.updateUi();
                updateStarsUi();
                updateRoomTypesUi();
                updateBoardTypesUi();
                updatePriceUi();
                updateAmenitiesUi();
                updateReviewsUi();
                updateFreebiesUi();

                filtersLayout.setVisibility(View.VISIBLE);
            } else {
                // Without filter data the whole filter list is hidden, not just single sections.
                filtersLayout.setVisibility(View.GONE);
            }
        }
    }

    private void updateStarsUi() {
        // Each refresh builds a new view model from the host; nothing is kept between calls.
        PackageStarsViewModel packageStarsViewModel = new PackageStarsViewModel(getFilterHost());
        starsExposedFilterLayout.setVisibility(packageStarsViewModel.isVisible() ? View.VISIBLE : View.GONE);
    }

    private void updatePriceUi() {
        PriceFilterViewModel priceFilterViewModel = new PriceFilterViewModel(getFilterHost());
        packagePriceExposedFilterLayout.setVisibility(priceFilterViewModel.isVisible() ? View.VISIBLE : View.GONE);
    }

    private void updateAmenitiesUi() {
        AmenitiesViewModel amenitiesViewModel = new AmenitiesViewModel(getFilterHost());
        if (amenitiesViewModel.isVisible()) {
            amenitiesRow.setActive(amenitiesViewModel.isActive());
            amenitiesRow.setSelectedCountText(amenitiesViewModel.getSelectedCountText());
            // The listener is set again on every refresh, and each tap creates a new
            // AmenitiesFilterFragment.
            amenitiesRow.setOnClickListener(view -> openFragment(new AmenitiesFilterFragment()));
            amenitiesRow.setVisibility(View.VISIBLE);
            amenitiesDivider.setVisibility(View.VISIBLE);
        } else {
            amenitiesRow.setVisibility(View.GONE);
            amenitiesDivider.setVisibility(View.GONE);
        }
    }

    private void updateReviewsUi() {
        PackageReviewsViewModel reviewsViewModel = new PackageReviewsViewModel(getFilterHost());
        hotelReviewsExposedFilterLayout.setVisibility(reviewsViewModel.isVisible() ? View.VISIBLE : View.GONE);
    }

    private void updateBoardTypesUi() {
        BoardTypesViewModel boardTypesViewModel = new BoardTypesViewModel(getFilterHost());
        if (boardTypesViewModel.isVisible()) {
            boardTypesRow.setActive(boardTypesViewModel.isActive());
            boardTypesRow.setSelectedCountText(boardTypesViewModel.getSelectedCountText());
            boardTypesRow.setOnClickListener(view -> openFragment(new BoardTypesFilterFragment()));
            boardTypesRow.setVisibility(View.VISIBLE);
            boardTypesDivider.setVisibility(View.VISIBLE);
        } else {
            boardTypesRow.setVisibility(View.GONE);
            boardTypesDivider.setVisibility(View.GONE);
        }
    }

    private void updateRoomTypesUi() {
        RoomTypesViewModel roomTypesViewModel = new RoomTypesViewModel(getFilterHost());
        if (roomTypesViewModel.isVisible()) {
            roomTypesRow.setActive(roomTypesViewModel.isActive());
            roomTypesRow.setSelectedCountText(roomTypesViewModel.getSelectedCountText());
            roomTypesRow.setOnClickListener(view -> openFragment(new RoomTypesFilterFragment()));
            roomTypesRow.setVisibility(View.VISIBLE);
            roomTypesDivider.setVisibility(View.VISIBLE);
        } else {
            roomTypesRow.setVisibility(View.GONE);
            roomTypesDivider.setVisibility(View.GONE);
        }
    }

    private void updateFreebiesUi() {
        FreebiesViewModel freebiesViewModel = new FreebiesViewModel(getFilterHost());
        // The freebies row has no divider, so only the row itself is shown or hidden.
        if (freebiesViewModel.isVisible()) {
            freebiesRow.setActive(freebiesViewModel.isActive());
            freebiesRow.setSelectedCountText(freebiesViewModel.getSelectedCountText());
            freebiesRow.setOnClickListener(view -> openFragment(new FreebiesFilterFragment()));
            freebiesRow.setVisibility(View.VISIBLE);
        } else {
            freebiesRow.setVisibility(View.GONE);
        }
    }

    public static boolean anyFilterActive(PackageFiltersHost filterHost) {
        // A null host counts as no active filters. Otherwise this is true when
        // PackageFilterCounter reports at least one active filter.
        return filterHost != null && PackageFilterCounter.getActiveFiltersCount(filterHost) > 0;
    }

    public void resetPriceFilterState() {
        // Without filter data the reset is skipped and nothing is broadcast.
        if (hasFilterData()) {
            getFilterData().resetPrices();
            // The filter data is changed in place first, and only then is the current state
            // broadcast.
            StreamingPackageSearchService.broadcastCurrentState(getActivity());
        }
    }

    public void resetReviewScoreFilterState() {
        if (hasFilterData()) {
            getFilterData().resetReviews();
            StreamingPackageSearchService.broadcastCurrentState(getActivity());
        }
    }

    public void resetStarsFilterState() {
        if (hasFilterData()) {
            getFilterData().resetStars();
            StreamingPackageSearchService.broadcastCurrentState(getActivity());
        }
    }

    private void resetBoardTypesFilterState() {
        if (hasFilterData()) {
            getFilterData().resetBoardTypes();
            StreamingPackageSearchService.broadcastCurrentState(getActivity());
        }
    }

    private void resetRoomTypesFilterState() {
        if (hasFilterData()) {
            getFilterData().resetRoomTypes();
            StreamingPackageSearchService.broadcastCurrentState(getActivity());
        }
    }

    private void resetFreebiesFilterState() {
        if (hasFilterData()) {
            getFilterData().resetFreebies();
            StreamingPackageSearchService.broadcastCurrentState(getActivity());
        }
    }

    private void resetAmenitiesFilterState() {
        if (hasFilterData()) {
            getFilterData().resetAmenities();
            StreamingPackageSearchService.broadcastCurrentState(getActivity());
        }
    }

    private boolean hasFilterData() {
        // Walks host, search state, poll response and filter data, stopping at the first null.
        // Once this returns true, getFilterData can be called without further checks.
        return getFilterHost() != null && getFilterHost().getSearchState() != null &&
                getFilterHost().getSearchState().getPollResponse() != null &&
                getFilterHost().getSearchState().getPollResponse().getFilterData() != null;
    }

    private PackageHotelFilterData getFilterData() {
        // Has no null checks of its own; call it only after hasFilterData() has returned true.
        return getFilterHost().getSearchState().getPollResponse().getFilterData();
    }

    // only Fragments that implement FilterTrackable should be able to be opened using this method
    private <T extends Fragment & FilterTrackable> void openFragment(T fragment) {
        // The intersection bound lets one argument supply both the tracking label and the Fragment
        // the host opens. The tracking event is logged before the host switches fragments.
        HotelTracker.trackHotelEvent("filter-selected", fragment.getTrackingLabel());
        getFilterHost().openFragment(fragment);
    }

    public boolean didStarsFilterChange() {
        // These forward to the delegates created in onCreateView and need that to have run. Price
        // asks its delegate for didPricesChange, while the other two ask for didFilterChange.
        return starsOptionFilterDelegate.didFilterChange();
    }

    public boolean didReviewsFilterChange() {
        return reviewOptionFilterDelegate.didFilterChange();
    }

    public boolean didPriceFilterChange() {
        return priceExposedFilterDelegate.didPricesChange();
    }

    private PackageFiltersHost getFilterHost() {
        // Casts without a type check, so a host activity that does not implement
        // PackageFiltersHost fails here. A detached fragment gets null.
        return (PackageFiltersHost) getActivity();
    }
}
