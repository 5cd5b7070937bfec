/*
 * Derives the three LiveData streams the location filter fragment observes from the base class's
 * search and filterData sources through MediatorLiveData. The location name, with a cached copy of
 * the city ids, and the slider model follow filterData, while the only-hotels-in-city row follows
 * the active filter of the search state. User actions flow back the other way: releasing the
 * slider calls setDistanceFilter, tapping the row toggles the flag, and a smarty pick sets the
 * location, each by mutating the filter data through updateFilter or updateFilterWithCheck.
 */
package com.pelratra.android.elvavo.results.filters.hotel.location;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.R;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilterHelper;
import com.pelratra.android.search.hotels.CyviTixState;
import com.pelratra.android.search.hotels.viewmodel.BaseHotelFilterViewModel;
import com.pelratra.android.smarty.model.SmartyLatLonResultBase;
import com.pelratra.android.elvavo.results.filters.CategoryFilterItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.pricing.PriceDisplayConfig;
import explore.search.FilterTracking;

/**
 * Handles the actions for the location controls: the text, the name of the location, the slider and the flag to filter
 * the results to just hotels in city.
 */
public class LocationFilterViewModel extends BaseHotelFilterViewModel {

    /**
     * Fed from the search state, unlike the two streams below, which follow filterData.
     */
    private final MediatorLiveData<CategoryFilterItem> onlyHotelsInCityModelLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<LocationFilterSliderModel> sliderModelLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<String> locationNameLiveData = new MediatorLiveData<>();

    /**
     * Refreshed on every filterData update; the fragment hands it to smarty as the city ids.
     */
    private List<String> ctids;

    public LocationFilterViewModel(Application app) {
        super(app);

        onlyHotelsInCityModelLiveData.addSource(search, this::onOnlyHotelsInCityUpdated);
        sliderModelLiveData.addSource(filterData, this::onSliderDataUpdated);
        locationNameLiveData.addSource(filterData, this::onLocationNameUpdated);

        // Starts as an empty list, so getCtids returns a list even before the first filter data
        // arrives.
        ctids = Collections.emptyList();
    }

    private String getFormattedDistance(double distance) {
        // The unit setting is read on each call, so a change to it affects the next label
        // formatted; the distance is passed to the chosen string resource as a double argument.
        int stringId = locator.ServiceLocator.get(PriceDisplayConfig.class).isImperialDistanceUnits() ? R.string.HOTEL_SEARCH_RESULT_DISTANCE_MILES : R.string.HOTEL_SEARCH_RESULT_DISTANCE_KILOMETERS;
        return getApplication().getResources().getString(stringId, distance);
    }

    /**
     * Static bridge that lets LocationFilterDistanceFormatter reach the private formatter.
     */
    public static String formatDistance(LocationFilterViewModel viewModel, double distance) {
        return viewModel.getFormattedDistance(distance);
    }

    private void onLocationNameUpdated(HotelFilterData hotelFilterData) {
        // A new list is built on every update and filled from the filter data's ids, so a missing
        // list or missing data leaves ctids empty rather than null.
        List<String> cityIds = new ArrayList<>();
        if (hotelFilterData != null && hotelFilterData.getCtids() != null) {
            cityIds.addAll(hotelFilterData.getCtids());
        }
        ctids = cityIds;

        if (hotelFilterData != null && hotelFilterData.getLocation() != null) {
            locationNameLiveData.setValue(hotelFilterData.getLocation().getSelectedLocation());
        } else {
            // With no data or no location the name is cleared, and the fragment sets null text on
            // the label.
            locationNameLiveData.setValue(null);
        }
    }

    /**
     * Configures the model for the "Only show hotels in city" row depending on the active filter of the search state.
     *
     * @param state the search state.
     */
    private void onOnlyHotelsInCityUpdated(@Nullable CyviTixState state) {
        HotelFilterData filterData = state != null ? state.getActiveFilter() : null;
        if (filterData == null || filterData.getOnlyHotelsInCity() == null) {
            // A no-argument CategoryFilterItem stands in when there is no state, no active filter
            // or no such flag.
            onlyHotelsInCityModelLiveData.setValue(new CategoryFilterItem());
            return;
        }

        CategoryFilter categoryFilter = filterData.getOnlyHotelsInCity();
        String label = categoryFilter.getLabel();

        Integer price = categoryFilter.getPrice();
        // Only a non-null price is formatted; otherwise the row gets a null price text.
        String displayPrice = price != null ? getFormattedPrice(price) : null;

        boolean selected = categoryFilter.isSelected();
        boolean enabled = categoryFilter.isEnabled();
        // The item carries the toggle as its action, so tapping the row flips the flag in the
        // filter data.
        onlyHotelsInCityModelLiveData.setValue(new CategoryFilterItem(enabled, label, displayPrice, selected, () -> toggleOnlyHotelsInCity()));
    }

    /**
     * Configures the model for the slider depending on the filter data.
     *
     * @param filterData the filter data.
     */
    private void onSliderDataUpdated(@Nullable HotelFilterData filterData) {
        if (filterData == null || filterData.getLocation() == null) {
            // The placeholder model has available false, which makes the layout hide the slider.
            sliderModelLiveData.setValue(new LocationFilterSliderModel());
            return;
        }

        // The helper is read only after the location null check above; it supplies the slider's
        // active flag.
        HotelLocationFilterHelper locationFilterHelper = filterData.getLocationHelper();
        RangeFilter sliderFilter = filterData.getLocation();
        List<Integer> distanceValues = new ArrayList<>();
        // Copies each range value into a new Integer list, which the slider then indexes by
        // position.
        for (int value : sliderFilter.getValues()) {
            distanceValues.add(value);
        }

        sliderModelLiveData.setValue(new LocationFilterSliderModel(
                true, locationFilterHelper.isActive(), sliderFilter.isEnabled(), sliderFilter.getDefaultMinimum(), sliderFilter.getDefaultMaximum(),
                sliderFilter.getSelectedMinimum(), sliderFilter.getSelectedMaximum(),
                distanceValues, (max, min) -> setDistanceFilter(max, min), new LocationFilterDistanceFormatter(this)));
    }

    /**
     * Changes the slider limits of distance.
     *
     * @param maxDistance the new maximum limit.
     * @param minDistance the new minimum limit.
     */
    private void setDistanceFilter(int maxDistance, int minDistance) {
        updateFilter(hotelFilterData -> {
            // Both bounds are written inside one update, so the filter receives the minimum and
            // maximum selection together.
            hotelFilterData.getLocation().setSelectedMinimum(minDistance);
            hotelFilterData.getLocation().setSelectedMaximum(maxDistance);
        });
    }

    /**
     * Updates the filter to toggle the selection of the only hotels in city flag.
     */
    private void toggleOnlyHotelsInCity() {
        // The check callback returns false when the filter has no only-hotels-in-city flag,
        // reporting that nothing was changed.
        updateFilterWithCheck(hotelFilterData -> {
            CategoryFilter onlyHotelsInCityF = hotelFilterData.getOnlyHotelsInCity();
            if (onlyHotelsInCityF != null) {
                onlyHotelsInCityF.toggle();
                return true;
            } else {
                return false;
            }
        });
    }

    List<String> getCtids() {
        return ctids;
    }

    @Override
    protected boolean isIndividualResetVisible(HotelFilterData hotelFilterData) {
        // The per-filter reset is offered only while the location filter is active.
        return hotelFilterData.getLocationHelper().isActive();
    }

    @Override
    protected boolean isVisible(@Nullable HotelFilterData hotelFilterData) {
        // Visibility comes from the search state alone, ignoring the passed filter data; with no
        // state yet the filter is shown.
        CyviTixState state = search != null ? search.getValue() : null;
        return state == null || state.isHotelLocationFilterVisible();
    }

    LiveData<String> getLocationNameLiveData() {
        return locationNameLiveData;
    }

    LiveData<CategoryFilterItem> getOnlyHotelsInCityLiveData() {
        return onlyHotelsInCityModelLiveData;
    }

    LiveData<LocationFilterSliderModel> getSliderModelLiveData() {
        return sliderModelLiveData;
    }

    @Override
    protected void onCleared() {
        // Records a location collapse event before the base class clears its own state.
        trackFilterCollapse(FilterTracking.FilterEventType.LOCATION);
        super.onCleared();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData hotelFilterData) {
        // Resets the location part of the filter data and then records the reset for tracking.
        hotelFilterData.resetLocation();
        trackFilterReset(FilterTracking.FilterEventType.LOCATION);
    }

    /**
     * Updates the selected location when a value is selected from smarty.
     *
     * @param locationResult the location item coming from smarty results.
     */
    public void setLocationReference(SmartyLatLonResultBase locationResult) {
        // A null smarty result is ignored, leaving the filter untouched.
        if (locationResult != null) {
            updateFilterWithCheck(hotelFilterData -> {
                // the filter data may have no location filter
                if (hotelFilterData.getLocation() == null) {
                    return false;
                }

                // Stores the display name and coordinates of the pick as the selected location.
                hotelFilterData.getLocation().setSelectedLocation(locationResult.getLocalizedDisplayName(), locationResult.getLatitude(), locationResult.getLongitude());
                return true;
            });
        }
    }

}
