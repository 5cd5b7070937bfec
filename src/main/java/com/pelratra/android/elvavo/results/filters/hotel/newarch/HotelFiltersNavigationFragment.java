/*
 * Builds the top-level hotel filter list: four exposed filter layouts for stars, reviews, price
 * and freebies, plus rows that open detail filter fragments. onCreateView looks up the views and
 * wires row clicks, and onActivityCreated binds each view to a LiveData of a fragment-scoped
 * HotelFiltersNavigationViewModel. A row click builds its fragment through a factory, sends a
 * tracking event and hands the fragment to the host activity, which replaces this fragment and
 * puts it on the back stack. The vertical scroll position survives recreation through the saved
 * state, and the options menu reflects whether any filter is active.
 */
package com.pelratra.android.elvavo.results.filters.hotel.newarch;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.fragment.BaseFragment;
import com.pelratra.android.core.functions.FragmentFactory;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.elvavo.results.filters.FilterNavigationLayout;
import com.pelratra.android.elvavo.results.filters.FilterItemState;
import com.pelratra.android.elvavo.results.filters.FilterMenuHelper;
import com.pelratra.android.elvavo.results.filters.FilterTrackable;
import com.pelratra.android.elvavo.results.filters.hotel.freebies.HotelFreebiesExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.hotel.newarch.ambience.AmbienceFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.newarch.amenities.AmenitiesFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.newarch.cities.CitiesFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.newarch.location.LocationFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.newarch.more.MoreFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.newarch.names.NamesFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.newarch.neighborhoods.NeighborhoodsFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.newarch.propertytypes.PropertyTypesFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.newarch.sites.SitesFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.price.HotelPriceExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.hotel.reviews.view.HotelReviewsExposedFilterLayout;
import com.pelratra.android.elvavo.results.filters.hotel.stars.view.HotelStarsExposedFilterLayout;
import com.pelratra.android.tracking.HotelTracker;

public class HotelFiltersNavigationFragment extends BaseFragment {

    /**
     * Bundle key for the vertical scroll offset written in onSaveInstanceState and read in
     * onActivityCreated.
     */
    private static final String KEY_SCROLL_POSITION =
        "HotelFiltersNavigationFragment.KEY_SCROLL_POSITION";

    /**
     * Tag under which the activity adds this fragment.
     */
    public static final String TAG = "newarch.HotelFiltersNavigationFragment.TAG";

    private HotelFiltersNavigationViewModel model;

    private NestedScrollView scrollView;

    /**
     * Root of the scrolled content, shown or hidden as a whole by the model's visibility LiveData.
     */
    private View filtersLayout;

    private HotelStarsExposedFilterLayout starsExposedFilterLayout;
    private HotelReviewsExposedFilterLayout reviewsExposedFilterLayout;
    private HotelPriceExposedFilterLayout priceExposedFilterLayout;
    private HotelFreebiesExposedFilterLayout freebiesExposedFilterLayout;

    /**
     * Rows are paired with the divider below them, and each divider follows its row's visibility;
     * moreRow has no divider.
     */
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
    private FilterNavigationLayout propertyTypeRow;
    private View propertyTypeDivider;
    private FilterNavigationLayout sitesRow;
    private View sitesDivider;
    private FilterNavigationLayout moreRow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.elvavo_hotels_filters_navigationfragment,
            container, false);

        scrollView = (NestedScrollView) root.findViewById(R.id.scrollView);
        filtersLayout = root.findViewById(R.id.scrollRoot);

        starsExposedFilterLayout = (HotelStarsExposedFilterLayout) root.findViewById(R.id.exposedStarsLayout);
        reviewsExposedFilterLayout = (HotelReviewsExposedFilterLayout) root.findViewById(R.id.exposedReviewsLayout);
        priceExposedFilterLayout = (HotelPriceExposedFilterLayout) root.findViewById(R.id.exposedPriceLayout);
        freebiesExposedFilterLayout = (HotelFreebiesExposedFilterLayout) root.findViewById(R.id.exposedPopularAmenitiesLayout);

        namesRow = (FilterNavigationLayout) root.findViewById(R.id.namesRow);
        namesDivider = root.findViewById(R.id.namesDivider);
        amenitiesRow = (FilterNavigationLayout) root.findViewById(R.id.amenitiesRow);
        amenitiesDivider = root.findViewById(R.id.amenitiesDivider);
        locationRow = (FilterNavigationLayout) root.findViewById(R.id.locationRow);
        locationDivider = root.findViewById(R.id.locationDivider);
        ambienceRow = (FilterNavigationLayout) root.findViewById(R.id.ambienceRow);
        ambienceDivider = root.findViewById(R.id.ambienceDivider);
        neighborhoodsRow = (FilterNavigationLayout) root.findViewById(R.id.neighborhoodsRow);
        neighborhoodsDivider = root.findViewById(R.id.neighborhoodsDivider);
        citiesRow = (FilterNavigationLayout) root.findViewById(R.id.citiesRow);
        citiesDivider = root.findViewById(R.id.citiesDivider);
        propertyTypeRow = (FilterNavigationLayout) root.findViewById(R.id.propertyTypeRow);
        propertyTypeDivider = root.findViewById(R.id.propertyTypeDivider);
        sitesRow = (FilterNavigationLayout) root.findViewById(R.id.sitesRow);
        sitesDivider = root.findViewById(R.id.sitesDivider);
        moreRow = (FilterNavigationLayout) root.findViewById(R.id.moreRow);

        // Each listener passes a constructor reference rather than an instance, so a detail
        // fragment is only created when a host is found.
        amenitiesRow.setOnClickListener(view -> openFragment(AmenitiesFilterFragment::new));
        ambienceRow.setOnClickListener(view -> openFragment(AmbienceFilterFragment::new));
        neighborhoodsRow.setOnClickListener(view -> openFragment(NeighborhoodsFilterFragment::new));
        citiesRow.setOnClickListener(view -> openFragment(CitiesFilterFragment::new));
        propertyTypeRow.setOnClickListener(view -> openFragment(PropertyTypesFilterFragment::new));
        sitesRow.setOnClickListener(view -> openFragment(SitesFilterFragment::new));
        namesRow.setOnClickListener(view -> openFragment(NamesFilterFragment::new));
        moreRow.setOnClickListener(view -> openFragment(MoreFilterFragment::new));
        locationRow.setOnClickListener(view -> openFragment(LocationFilterFragment::new));

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so this is a separate model instance from the activity's
        // HotelFiltersViewModel.
        model = ViewModelProviders.of(this).get(HotelFiltersNavigationViewModel.class);

        // Observers use the view lifecycle owner, so they are dropped when the view is destroyed
        // while this fragment sits on the back stack, and a recreated view does not stack
        // duplicate observers. A null visibility value counts as hidden.
        model.getVisibilityLiveData().observe(getViewLifecycleOwner(), isVisible -> filtersLayout.setVisibility(isVisible != null && isVisible ? View.VISIBLE : View.GONE));
        model.getFreebiesViewModel().observe(getViewLifecycleOwner(), freebiesExposedFilterLayout::updateUi);
        model.getPriceViewModel().observe(getViewLifecycleOwner(), priceExposedFilterLayout::updateUi);
        model.getStarsViewModel().observe(getViewLifecycleOwner(), starsExposedFilterLayout::updateUi);
        model.getReviewsViewModel().observe(getViewLifecycleOwner(), reviewsExposedFilterLayout::updateUi);

        model.getAmenitiesViewModel().observe(getViewLifecycleOwner(), e -> updateFilterNavigationLayout(e, amenitiesRow, amenitiesDivider));
        model.getAmbienceViewModel().observe(getViewLifecycleOwner(), e -> updateFilterNavigationLayout(e, ambienceRow, ambienceDivider));
        model.getNeighborhoodsViewModel().observe(getViewLifecycleOwner(), e -> updateFilterNavigationLayout(e, neighborhoodsRow, neighborhoodsDivider));
        model.getCitiesViewModel().observe(getViewLifecycleOwner(), e -> updateFilterNavigationLayout(e, citiesRow, citiesDivider));
        model.getPropertyTypesViewModel().observe(getViewLifecycleOwner(), e -> updateFilterNavigationLayout(e, propertyTypeRow, propertyTypeDivider));
        model.getSitesViewModel().observe(getViewLifecycleOwner(), e -> updateFilterNavigationLayout(e, sitesRow, sitesDivider));
        model.getNamesViewModel().observe(getViewLifecycleOwner(), e -> updateFilterNavigationLayout(e, namesRow, namesDivider));
        // The more row has no divider, so its state goes straight to the row instead of through
        // updateFilterNavigationLayout.
        model.getMoreOptionsViewModel().observe(getViewLifecycleOwner(), moreRow::updateUi);
        model.getLocationViewModel().observe(getViewLifecycleOwner(), e -> updateFilterNavigationLayout(e, locationRow, locationDivider));

        // Restores only the vertical offset saved earlier and keeps the current horizontal one.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SCROLL_POSITION)) {
            scrollView.scrollTo(scrollView.getScrollX(), savedInstanceState.getInt(KEY_SCROLL_POSITION));
        }

        // Lets the host reset its title each time this list is shown again, including after
        // popping back from a detail fragment.
        final HotelFiltersHost host = getFiltersActivity();
        if (host != null) {
            host.navigationFragmentDisplayed();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The helper receives only whether at least one filter is active, not the count itself.
        FilterMenuHelper.setupNavigationFiltersMenu(menu, model.getActiveFilterCount() > 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the vertical offset read back in onActivityCreated.
        outState.putInt(KEY_SCROLL_POSITION, scrollView.getScrollY());
    }

    /**
     * The row always receives the state, even null, while the divider is shown only for a non-null
     * state whose isVisible is true; a null state or one with isVisible false hides the divider.
     */
    private void updateFilterNavigationLayout(FilterItemState filterItemState,
                                              FilterNavigationLayout filterNavigationLayout,
                                              View divider) {
        filterNavigationLayout.updateUi(filterItemState);
        divider.setVisibility(filterItemState != null && filterItemState.isVisible()
            ? View.VISIBLE
            : View.GONE);
    }

    /**
     * The bound guarantees the fragment is both a HotelFilterFragment and a FilterTrackable, so
     * the cast for the tracking label holds. Nothing is built or tracked without a host; otherwise
     * a filter-selected event with the fragment's label is sent before the host opens it.
     */
    private <T extends HotelFilterFragment & FilterTrackable> void openFragment(FragmentFactory<T> factory) {
        final HotelFiltersHost host = getFiltersActivity();
        if (host != null) {
            HotelFilterFragment fragment = factory.call();
            HotelTracker.trackHotelEvent("filter-selected", ((FilterTrackable) fragment).getTrackingLabel());
            host.openFilterFragment(fragment);
        }
    }

    private HotelFiltersHost getFiltersActivity() {
        // The result can be null, and every caller checks for that before using the host.
        return ContextUtils.castContextTo(getActivity(), HotelFiltersHost.class);
    }
}
