/*
 * Backs the hotel location filter screen with three LiveData streams, each rebuilt from the shared
 * filterData source: the only-hotels-in-city option, the distance slider model and the selected
 * location name. User actions come back through callbacks placed in those models
 * (toggleOnlyHotelsInCity, setDistanceFilter) or through setLocationReference. Each of these edits
 * HotelFilterData through the parent's update helpers. The ctids list is refreshed together with
 * the location name.
 */
package com.pelratra.android.elvavo.results.filters.hotel.newarch.location;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.cf.flightsearch.R;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter;
import com.pelratra.android.search.hotels.filters.model.HotelOptionHelper;
import com.pelratra.android.search.hotels.model.HotelSearchState2;
import com.pelratra.android.search.hotels.viewmodel.AbsFilterFragmentModel;
import com.pelratra.android.smarty.model.SmartyLatLonResultBase;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultCity;
import com.pelratra.android.smarty.model.SmartyResultLandmark;
import com.pelratra.android.smarty.model.SmartyResultNeighborhood;
import com.pelratra.android.elvavo.results.filters.FilterOptionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationFilterFragmentModel extends AbsFilterFragmentModel {

    // onlyHotelsInCity filtering
    private final MediatorLiveData<FilterOptionModel> onlyHotelsInCityModelLiveData = new MediatorLiveData<>();

    // distance filtering
    private final MediatorLiveData<LocationSliderModel> sliderModelLiveData = new MediatorLiveData<>();

    // location name filtering
    private final MediatorLiveData<String> locationNameLiveData = new MediatorLiveData<>();
    /**
     * Replaced on each filter update and never mutated. It starts empty, so getCtids returns a
     * list even before the first update.
     */
    private List<String> ctids;

    public LocationFilterFragmentModel(Application application) {
        super(application);

        // All three mediators observe the same source, so one filter change rebuilds all three
        // models. The lambda parameter shadows the field of the same name.
        onlyHotelsInCityModelLiveData.addSource(filterData, filterData -> onOnlyHotelsInCityUpdated(filterData));
        sliderModelLiveData.addSource(filterData, filterData -> onSliderDataUpdated(filterData));
        locationNameLiveData.addSource(filterData, filterData -> onLocationNameUpdated(filterData));

        ctids = Collections.emptyList();
    }

    LiveData<FilterOptionModel> getOnlyHotelsInCityModelLiveData() {
        return onlyHotelsInCityModelLiveData;
    }

    LiveData<LocationSliderModel> getSliderModelLiveData() {
        return sliderModelLiveData;
    }

    LiveData<String> getLocationNameLiveData() {
        return locationNameLiveData;
    }

    List<String> getCtids() {
        return ctids;
    }

    @Override
    protected boolean isVisible(HotelFilterData filterData) {
        // With no search state yet the filter is shown; once there is one, the search state
        // decides.
        HotelSearchState2 hotelSearchState2 = search.getValue();
        return hotelSearchState2 == null || hotelSearchState2.isHotelLocationFilterVisible();
    }

    @Override
    protected boolean isIndividualResetVisible(HotelFilterData filterData) {
        return filterData.getLocationHelper().isActive();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData filterData) {
        filterData.resetLocation();
    }

    /**
     * A null result is ignored. Only landmark, city, neighborhood and airport results are
     * accepted; any other subclass throws.
     */
    public void setLocationReference(SmartyLatLonResultBase locationResult) {
        if (locationResult == null) {
            return;
        }

        if (locationResult instanceof SmartyResultLandmark ||
                locationResult instanceof SmartyResultCity ||
                locationResult instanceof SmartyResultNeighborhood ||
                locationResult instanceof SmartyResultAirport) {
            // Returns false and changes nothing when there is no location filter; otherwise it
            // stores the name and coordinates and returns true.
            updateFilterWithCheck(filterData -> {
                if (filterData.getLocation() == null) return false;

                filterData.getLocation().setSelectedLocation(
                        locationResult.getLocalizedDisplayName(),
                        locationResult.getLatitude(),
                        locationResult.getLongitude());
                return true;
            });
        } else {
            throw new IllegalArgumentException("unexpected SmartyResultBase subclass: " +
                    locationResult.getClass().getSimpleName());
        }
    }

    private void toggleOnlyHotelsInCity() {
        updateFilterWithCheck(filterData -> {
            CategoryFilter filter = filterData.getOnlyHotelsInCity();
            if (filter == null) return false;

            filter.toggle();
            return true;
        });
    }

    /**
     * Picks kilometres or miles by the unit preference. When used as the slider's formatter, its
     * integer distances widen to double.
     */
    private String getFormattedDistance(double distance) {
        final int resId;
        if (CurrencyPreferences.isMetricUnits()) {
            resId = R.string.HOTEL_SEARCH_RESULT_DISTANCE_KILOMETERS;
        } else {
            resId = R.string.HOTEL_SEARCH_RESULT_DISTANCE_MILES;
        }
        return getApplication().getResources().getString(resId, distance);
    }

    private void onOnlyHotelsInCityUpdated(HotelFilterData filterData) {
        // An empty option model is still published, so the old one never stays on screen.
        if (filterData == null || filterData.getOnlyHotelsInCity() == null) {
            onlyHotelsInCityModelLiveData.setValue(new FilterOptionModel());
            return;
        }

        CategoryFilter onlyHotelsInCity = filterData.getOnlyHotelsInCity();
        // The price text is built only when a price exists, and the toggle callback goes into the
        // model for the UI to call.
        onlyHotelsInCityModelLiveData.setValue(new FilterOptionModel(
                onlyHotelsInCity.isEnabled(),
                onlyHotelsInCity.getLabel(),
                onlyHotelsInCity.getPrice() != null ? getFormattedPrice(onlyHotelsInCity.getPrice().intValue()) : null,
                onlyHotelsInCity.isSelected(),
                this::toggleOnlyHotelsInCity
        ));
    }

    private void onSliderDataUpdated(HotelFilterData filterData) {
        if (filterData == null || filterData.getLocation() == null) {
            sliderModelLiveData.setValue(new LocationSliderModel());
            return;
        }

        HotelOptionHelper filterHelper = filterData.getLocationHelper();
        HotelLocationFilter filter = filterData.getLocation();

        // Copies the filter's values into a fresh boxed list, which the slider indexes by
        // position.
        final List<Integer> distanceValues = new ArrayList<>();
        for (int value : filter.getValues()) {
            distanceValues.add(value);
        }

        sliderModelLiveData.setValue(new LocationSliderModel(
                true,
                filterHelper.isActive(),
                filter.isEnabled(),
                filter.getDefaultMinimum(),
                filter.getDefaultMaximum(),
                filter.getSelectedMinimum(),
                filter.getSelectedMaximum(),
                distanceValues,
                this::setDistanceFilter,
                this::getFormattedDistance
        ));
    }

    /**
     * Takes the clamped slider positions, maximum first; e.g. (3, 1) stores minimum 1 and maximum
     * 3. It uses no check, so it relies on the location filter that had to exist for the slider
     * model to be built.
     */
    private void setDistanceFilter(int initialMax, int initialMin) {
        updateFilter(filterData -> {
            filterData.getLocation().setSelectedMinimum(initialMin);
            filterData.getLocation().setSelectedMaximum(initialMax);
        });
    }

    private void onLocationNameUpdated(HotelFilterData filterData) {
        // Built fresh each time, so a list already returned by getCtids is not changed by later
        // updates.
        ArrayList<String> ctids = new ArrayList<>();
        if (filterData != null && filterData.getCtids() != null) {
            ctids.addAll(filterData.getCtids());
        }
        this.ctids = ctids;

        // The name becomes null when there is no location filter.
        if (filterData != null && filterData.getLocation() != null) {
            locationNameLiveData.setValue(filterData.getLocation().getSelectedLocation());
        } else {
            locationNameLiveData.setValue(null);
        }
    }
}
