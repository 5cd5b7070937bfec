/*
 * Shows the hotel results' "more options" filter panel, with three checkable category rows for
 * no-price, deals-only and no-photos results, driven by MoreOptionsFilterViewModel. onCreateView
 * inflates the layout and keeps the container and the three rows. setupObservers then binds each
 * row to its own LiveData, so every new CategoryFilterModel reconfigures that row. The fragment
 * holds no filter state; taps go back through the toggle callback carried inside each model.
 */
package com.pelratra.android.elvavo.results.filters.hotel.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.filters.CategoryFilterLayout;
import com.pelratra.android.elvavo.results.filters.TrackableFilter;
import com.pelratra.android.elvavo.results.filters.hotel.AbsFilterFragment;

public class MoreOptionsFilterFragment extends AbsFilterFragment<MoreOptionsFilterViewModel> implements TrackableFilter {

    private ViewGroup filtersLayout;
    private CategoryFilterLayout noPrice;
    private CategoryFilterLayout dealsOnly;
    private CategoryFilterLayout noPhotos;

    @Override
    public String getTrackingLabel() {
        // Fixed label this panel reports through TrackableFilter.
        return "More";
    }

    @Override
    public int getTitleResId() {
        return AppResources.StringResources.FILTERS_OTHER_TITLE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutIds.hotel_search_filters_morefragment, container, false);

        filtersLayout = view.findViewById(AppResources.ViewIds.filtersLayout);
        noPrice = view.findViewById(AppResources.ViewIds.noPrice);
        dealsOnly = view.findViewById(AppResources.ViewIds.dealsOnly);
        noPhotos = view.findViewById(AppResources.ViewIds.noPhotos);

        return view;
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();

        // Uses the views found in onCreateView, so it depends on that method having run first. The
        // observers are tied to the view lifecycle and stop when the view is destroyed.
        addVisibilityObserver(filtersLayout);
        model.getNoPriceModelLiveData().observe(getViewLifecycleOwner(), item -> noPrice.configure(item));
        model.getDealsOnlyModelLiveData().observe(getViewLifecycleOwner(), item -> dealsOnly.configure(item));
        model.getNoPhotosModelLiveData().observe(getViewLifecycleOwner(), item -> noPhotos.configure(item));
    }

    @Override
    protected Class<MoreOptionsFilterViewModel> getModelClass() {
        return MoreOptionsFilterViewModel.class;
    }

}
