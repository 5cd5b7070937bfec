/*
 * Shows the location filter: it inflates the layout, binds the location name, distance slider and
 * only-hotels-in-city row to the LiveData of LocationFilterViewModel, and opens the smarty
 * location picker when the set-location control is tapped. The picked item comes back through
 * onActivityResult and goes to model.setLocationReference, which changes the filter data that the
 * view model's streams are derived from. setupObservers reads the view fields assigned in
 * onCreateView, so it needs them to be set first.
 */
package com.pelratra.android.elvavo.results.filters.hotel.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyKind;
import com.pelratra.android.smarty.model.SmartyLatLonResultBase;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.elvavo.results.filters.CategoryFilterLayout;
import com.pelratra.android.elvavo.results.filters.TrackableFilter;
import com.pelratra.android.elvavo.results.filters.hotel.AbsFilterFragment;

import app.smarty.lannenex.LannenexSmartyBundle;

public class LocationFilterFragment extends AbsFilterFragment<LocationFilterViewModel> implements TrackableFilter {

    /**
     * Container whose visibility is driven by addVisibilityObserver in setupObservers.
     */
    private ViewGroup filtersLayout;
    private TextView locationName;

    private LocationFilterDistanceSliderLayout distanceSlider;
    private CategoryFilterLayout onlyHotelsInCity;

    @Override
    protected Class<LocationFilterViewModel> getModelClass() {
        return LocationFilterViewModel.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_search_filters_locationfragment, container, false);

        filtersLayout = view.findViewById(R.id.filtersLayout);

        locationName = view.findViewById(R.id.locationName);
        distanceSlider = view.findViewById(R.id.distanceSlider);
        onlyHotelsInCity = view.findViewById(R.id.onlyHotelsInCity);

        // Opens smarty for the hotel location filter, seeded with the model's current city ids and
        // stays search location, with recent locations turned off.
        view.findViewById(R.id.setLocation).setOnClickListener(v -> {
            Intent smartyIntent = new SmartyIntentBuilder(v.getContext())
                    .setSmartyKind(SmartyKind.HOTEL_LOCATION_FILTER)
                    .setSmartyHint(R.string.SMARTY_HINT_TEXT_HOTEL_LOCATION_FILTER)
                    .setCityIds(model.getCtids())
                    .setRecentLocationsEnabled(false)
                    .setLannenexDataBundle(locator.ServiceLocator.get(LannenexSmartyBundle.class).fromFilterStaysLocation(model.getStaysSearchLocation()))
                    .build();
            // The request code comes from an integer resource, and onActivityResult compares
            // against the same resource, so the two must stay in step.
            LocationFilterFragment.this.startActivityForResult(smartyIntent, getResources().getInteger(R.integer.REQUEST_SMARTY_HOTEL_LOCATION_FILTER));
        });

        return view;
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();

        addVisibilityObserver(filtersLayout);
        // Observing with the view lifecycle owner ties these subscriptions to the fragment's view,
        // so they end when the view is destroyed.
        model.getLocationNameLiveData().observe(getViewLifecycleOwner(), locationName::setText);
        // updateUi accepts null and falls back to an unavailable model, which hides the slider and
        // its labels.
        model.getSliderModelLiveData().observe(getViewLifecycleOwner(), distanceSlider::updateUi);

        model.getOnlyHotelsInCityLiveData().observe(getViewLifecycleOwner(), categoryFilter -> {
            onlyHotelsInCity.configure(categoryFilter);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code is handled; cancelled picks and other
        // requests are ignored. The cast requires the smarty item to be a SmartyLatLonResultBase.
        if (requestCode == getResources().getInteger(R.integer.REQUEST_SMARTY_HOTEL_LOCATION_FILTER) && resultCode == Activity.RESULT_OK) {
            model.setLocationReference((SmartyLatLonResultBase) SmartyResultIntents.getSmartyItem(data));
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_LOCATION_TITLE;
    }

    @Override
    public String getTrackingLabel() {
        // Fixed label used when this filter is tracked.
        return "Location";
    }

}
