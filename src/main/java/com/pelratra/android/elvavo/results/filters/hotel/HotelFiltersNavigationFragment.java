/*
 * Shows the hotel filter navigation screen: it inflates one layout, looks up each exposed filter
 * section and navigation row, and wires each row to open a detail filter fragment through the host
 * activity. Once the activity exists it gets a fragment-scoped view model and observes its live
 * data, so each section redraws when its state changes, while a visibility flag swaps between the
 * filter content and a shimmer placeholder. Scroll position is written into the view model on
 * pause and restored once on the next activity creation. Row taps and the displayed callback only
 * reach the host when it can be cast to FiltersHost.
 */
package com.pelratra.android.elvavo.results.filters.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import app.functions.Func0;
import injection.ServiceLocator;
import app.search.tracking.FilterEventTracker;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.databinding.FilterPropertyTypesBinding;
import com.pelratra.android.elvavo.results.filters.FilterMenus;
import com.pelratra.android.elvavo.results.filters.FilterNavigationLayout;
import com.pelratra.android.elvavo.results.filters.FilterNavigationState;
import com.pelratra.android.elvavo.results.filters.TrackableFilter;
import com.pelratra.android.elvavo.results.filters.YourFiltersView;
import com.pelratra.android.elvavo.results.filters.hotel.ambience.AmbienceFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.amenities.AmenitiesFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.cities.CitiesFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.freebies.HotelFreebiesExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.hotel.location.LocationFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.more.MoreOptionsFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.names.NamesFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.neighborhoods.NeighborhoodsFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.price.HotelPriceExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.hotel.propertytypes.PropertyTypesFilter;
import com.pelratra.android.elvavo.results.filters.hotel.reviews.HotelReviewsExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.hotel.sites.SitesFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.stars.HotelStarsExposedFilterLayout;

import explore.search.FilterTracking;

/**
 * The main filter navigation view. From here users can select which filter
 * they want to work on.
 */
public class HotelFiltersNavigationFragment extends BaseFragment {

    public static final String TAG = "HotelFiltersNavigationFragment.TAG";

    /**
     * Looked up once when the fragment is constructed and used only in openFragment for the
     * "filter-selected" event, separate from the expand events the view model records.
     */
    private final FilterEventTracker tracker = ServiceLocator.get(FilterEventTracker.class);

    /**
     * Null until onActivityCreated runs; onPrepareOptionsMenu checks for that case before reading
     * the active filter count.
     */
    private HotelExposedFiltersViewModel model;

    /**
     * All view references below are set in onCreateView, which the fragment lifecycle runs before
     * onActivityCreated, so the observers registered there can use them; each row except moreRow
     * has a divider whose visibility follows that row's state.
     */
    private NestedScrollView scrollView;
    private View filtersLayout;
    private View shimmerLoading;
    private YourFiltersView yourFiltersView;
    private HotelStarsExposedFilterLayout starsExposedFilterLayout;
    private HotelReviewsExposedFilterLayout reviewsExposedFilterLayout;
    private HotelPriceExposedFilterLayout priceExposedFilterLayout;
    private HotelFreebiesExposedFilterLayout freebiesExposedFilterLayout;
    private FilterNavigationLayout namesRow;
    private View namesDivider;
    private FilterNavigationLayout amenitiesRow;
    private View amenitiesDivider;
    private FilterNavigationLayout locationRow;
    private View locationDivider;
    private FilterNavigationLayout ambienceRow;
    private View ambienceDivider;
    private FilterNavigationLayout neighborhoodsRow;
    private View neighborhoodsDivider;
    private FilterNavigationLayout citiesRow;
    private View citiesDivider;
    private FilterNavigationLayout sitesRow;
    private View sitesDivider;
    private FilterNavigationLayout moreRow;
    /**
     * Its model is replaced with a fresh PropertyTypesFilter every time the filter data emits.
     */
    private FilterPropertyTypesBinding exposedPropertyTypesBinding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the view model outlives view recreation and can carry the
        // saved scroll offset across it.
        model = new ViewModelProvider(this).get(HotelExposedFiltersViewModel.class);
        // Two observers read the same flag: null or false hides the content and shows the shimmer,
        // while true does the reverse, so exactly one of the two is visible at a time.
        model.getVisibilityLiveData().observe(getViewLifecycleOwner(), it -> filtersLayout.setVisibility(it != null && it ? View.VISIBLE : View.GONE));
        model.getVisibilityLiveData().observe(getViewLifecycleOwner(), it -> shimmerLoading.setVisibility(it != null && it ? View.GONE : View.VISIBLE));
        // Exposed sections take their state directly, with no divider handling.
        model.getFreebiesViewModel().observe(getViewLifecycleOwner(), freebiesExposedFilterLayout::updateUi);
        model.getPriceViewModel().observe(getViewLifecycleOwner(), priceExposedFilterLayout::updateUi);
        model.getStarsViewModel().observe(getViewLifecycleOwner(), starsExposedFilterLayout::updateUi);
        model.getReviewsViewModel().observe(getViewLifecycleOwner(), reviewsExposedFilterLayout::updateUi);
        // Navigation rows go through updateFilterNavigationLayout so each divider is shown or
        // hidden together with its row.
        model.getAmenitiesViewModel().observe(getViewLifecycleOwner(), it -> updateFilterNavigationLayout(it, amenitiesRow, amenitiesDivider));
        model.getAmbienceViewModel().observe(getViewLifecycleOwner(), it -> updateFilterNavigationLayout(it, ambienceRow, ambienceDivider));
        model.getNeighborhoodsViewModel().observe(getViewLifecycleOwner(), it -> updateFilterNavigationLayout(it, neighborhoodsRow, neighborhoodsDivider));
        model.getCitiesViewModel().observe(getViewLifecycleOwner(), it -> updateFilterNavigationLayout(it, citiesRow, citiesDivider));
        model.getSitesViewModel().observe(getViewLifecycleOwner(), it -> updateFilterNavigationLayout(it, sitesRow, sitesDivider));
        model.getNamesViewModel().observe(getViewLifecycleOwner(), it -> updateFilterNavigationLayout(it, namesRow, namesDivider));
        // The more-options row has no divider, so it is updated directly.
        model.getMoreOptionsViewModel().observe(getViewLifecycleOwner(), moreRow::updateUi);

        model.getLocationViewModel().observe(getViewLifecycleOwner(), it -> updateFilterNavigationLayout(it, locationRow, locationDivider));
        model.getYourFiltersViewModel().observe(getViewLifecycleOwner(), it -> yourFiltersView.setup(it));
        model.getFilterData().observe(getViewLifecycleOwner(), filters -> {
            // The property type feature flag is read from AppFeatureConfig on each emission, not
            // once, and the current context is needed to build the filter.
            exposedPropertyTypesBinding.setModel(new PropertyTypesFilter(filters, requireContext(), ServiceLocator.get(AppFeatureConfig.class).Feature_Show_Property_Type_Filter()));
        });

        // Reading and then clearing the stored offset makes the restore happen once; for example,
        // pausing at scrollY 480 stores 480, the next call here scrolls to (current x, 480) and
        // sets the stored value back to null.
        final Integer scrollY = model.getScrollY();
        model.setScrollY(null);
        if (scrollY != null) {
            scrollView.scrollTo(scrollView.getScrollX(), scrollY);
        }

        // The host is told on every onActivityCreated, including after the view is recreated.
        final FiltersHost filtersActivity = getFiltersActivity();
        if (filtersActivity != null) {
            filtersActivity.navigationFragmentDisplayed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, since the fragment manager adds the returned view
        // itself.
        final View view = inflater.inflate(AppResources.LayoutIds.elvavo_hotels_filters_navigationfragment, container, false);

        scrollView = view.findViewById(AppResources.ViewIds.scrollView);
        filtersLayout = view.findViewById(AppResources.ViewIds.scrollRoot);
        shimmerLoading = view.findViewById(AppResources.ViewIds.shimmerLoading);
        yourFiltersView = view.findViewById(AppResources.ViewIds.yourFiltersView);
        starsExposedFilterLayout = view.findViewById(AppResources.ViewIds.exposedStarsLayout);
        reviewsExposedFilterLayout = view.findViewById(AppResources.ViewIds.exposedReviewsLayout);
        priceExposedFilterLayout = view.findViewById(AppResources.ViewIds.exposedPriceLayout);
        freebiesExposedFilterLayout = view.findViewById(AppResources.ViewIds.exposedPopularAmenitiesLayout);
        namesRow = view.findViewById(AppResources.ViewIds.namesRow);
        namesDivider = view.findViewById(AppResources.ViewIds.namesDivider);
        amenitiesRow = view.findViewById(AppResources.ViewIds.amenitiesRow);
        amenitiesDivider = view.findViewById(AppResources.ViewIds.amenitiesDivider);
        locationRow = view.findViewById(AppResources.ViewIds.locationRow);
        locationDivider = view.findViewById(AppResources.ViewIds.locationDivider);
        ambienceRow = view.findViewById(AppResources.ViewIds.ambienceRow);
        ambienceDivider = view.findViewById(AppResources.ViewIds.ambienceDivider);
        neighborhoodsRow = view.findViewById(AppResources.ViewIds.neighborhoodsRow);
        neighborhoodsDivider = view.findViewById(AppResources.ViewIds.neighborhoodsDivider);
        citiesRow = view.findViewById(AppResources.ViewIds.citiesRow);
        citiesDivider = view.findViewById(AppResources.ViewIds.citiesDivider);
        sitesRow = view.findViewById(AppResources.ViewIds.sitesRow);
        sitesDivider = view.findViewById(AppResources.ViewIds.sitesDivider);
        moreRow = view.findViewById(AppResources.ViewIds.moreRow);
        // The property types section is a data-bound sub-layout, so it gets its own binding rather
        // than a plain view reference.
        exposedPropertyTypesBinding = FilterPropertyTypesBinding.bind(view.findViewById(AppResources.ViewIds.exposedPropertyTypesLayout));
        // Each row records an expand event on the model first, then passes a constructor reference
        // so the fragment is only built when a host is available.
        amenitiesRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracking.FilterEventType.AMENITIES);
            openFragment(AmenitiesFilterFragment::new);
        });
        ambienceRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracking.FilterEventType.STYLE);
            openFragment(AmbienceFilterFragment::new);
        });
        neighborhoodsRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracking.FilterEventType.NEIGHBORHOOD);
            openFragment(NeighborhoodsFilterFragment::new);
        });
        citiesRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracking.FilterEventType.CITIES);
            openFragment(CitiesFilterFragment::new);
        });
        sitesRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracking.FilterEventType.PROVIDER);
            openFragment(SitesFilterFragment::new);
        });
        // The names row records two expand events, hotel name and hotel chain, because one
        // fragment covers both filters.
        namesRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracking.FilterEventType.HOTEL_NAME);
            model.trackFilterExpand(FilterTracking.FilterEventType.HOTEL_CHAIN);
            openFragment(NamesFilterFragment::new);
        });
        moreRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracking.FilterEventType.OTHER);
            openFragment(MoreOptionsFilterFragment::new);
        });
        locationRow.setOnClickListener(v -> {
            model.trackFilterExpand(FilterTracking.FilterEventType.LOCATION);
            openFragment(LocationFilterFragment::new);
        });

        return view;
    }

    @Override
    public void onPause() {
        // The view may not exist if the fragment pauses before onCreateView; otherwise the offset
        // is kept in the view model so onActivityCreated can restore it later.
        if (scrollView != null) {
            model.setScrollY(scrollView.getScrollY());
        }
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The menu gets a flag that is true when at least one filter is active, for example 2
        // active filters gives true and 0 gives false.
        if (model != null) {
            FilterMenus.setupNavigationFiltersMenu(menu, model.getActiveFilterCount() > 0);
        }
    }

    /**
     * @return the host activity as a {@link FiltersHost}
     */
    private FiltersHost getFiltersActivity() {
        // The result may be null, and every caller here checks for that before use.
        return ContextUtils.castContextTo(getActivity(), FiltersHost.class);
    }

    /**
     * Starts the given filter fragment.
     */
    private <T extends AbsFilterFragment<?> & TrackableFilter> void openFragment(Func0<T> filterFragmentFactory) {
        // Without a host nothing happens: no fragment is created and no event is tracked.
        final FiltersHost filtersActivity = getFiltersActivity();
        if (filtersActivity != null) {
            final T fragment = filterFragmentFactory.call();
            // The TrackableFilter bound on T is what provides getTrackingLabel, so every fragment
            // opened through here can report its own label.
            tracker.trackHotelEvent("filter-selected", fragment.getTrackingLabel());
            filtersActivity.openFilterFragment(fragment);
        }
    }

    /**
     * Updates the given layout with the given state, and shows or hides the associated divider.
     */
    private void updateFilterNavigationLayout(FilterNavigationState state, FilterNavigationLayout filterNavigationLayout, View divider) {
        // The row always receives the state, even when it is null; the divider, in contrast,
        // treats null as hidden.
        filterNavigationLayout.updateUi(state);
        // A null state or one whose isVisible returns false gives GONE, and only a visible state
        // gives VISIBLE.
        divider.setVisibility(state != null && state.isVisible() ? View.VISIBLE : View.GONE);
    }

}
