/*
 * Decides whether the location filter is active or visible by pairing each of the four option
 * lists with its setting type in a CabinFilterProxy and combining the four answers with OR. The
 * host's state is read once, in the constructor, so a new instance is needed to see later changes;
 * the fragment builds one for each reset check.
 */
package com.pelratra.android.elvavo.results.filters.car.location;

import android.content.res.Resources;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.cars.filter.CarFilterDataSettings;
import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.results.filters.CabinFilterProxy;
import com.pelratra.android.elvavo.results.filters.car.CarFilterBase;
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider;

import java.util.List;

public class LocationFilterResetState extends CarFilterBase {

    /**
     * Used only to load the subtitle string.
     */
    private final Resources resources;
    private final CabinFilterProxy pickUpAirportProxy;
    private final CabinFilterProxy pickUpNonAirportProxy;
    private final CabinFilterProxy dropOffAirportProxy;
    private final CabinFilterProxy dropOffNonAirportProxy;

    public LocationFilterResetState(CarFilterStateProvider stateProvider, Resources resources) {
        super(stateProvider);
        this.resources = resources;

        CarFilterData filterData = getFilterData();
        CarFilterDataSettings filterSettings = filterData != null ? filterData.getSettings() : null;
        // A setting type is read only when all four settings are present; if any one is missing,
        // all four types are null. Missing filter data gives null lists instead.
        FilterSetting.SettingType pickUpSettingType = filterSettings != null && hasSettingsData(filterSettings) ? filterSettings.getPickUpAirport().getType() : null;
        FilterSetting.SettingType pickUpNonSettingType = filterSettings != null && hasSettingsData(filterSettings) ? filterSettings.getPickUpNonAirport().getType() : null;
        FilterSetting.SettingType dropOffAirportSettingType = filterSettings != null && hasSettingsData(filterSettings) ? filterSettings.getDropOffAirport().getType() : null;
        FilterSetting.SettingType dropOffNonAirportSettingType = filterSettings != null && hasSettingsData(filterSettings) ? filterSettings.getDropOffNonAirport().getType() : null;

        List<OptionFilter> pickUpAirportFilters = filterData != null ? filterData.getPickUpAirport() : null;
        List<OptionFilter> pickUpNonAirportFilters = filterData != null ? filterData.getPickUpNonAirport() : null;
        List<OptionFilter> dropOffAirportFilters = filterData != null ? filterData.getDropOffAirport() : null;
        List<OptionFilter> dropOffNonAirportFilters = filterData != null ? filterData.getDropOffNonAirport() : null;

        pickUpAirportProxy = new CabinFilterProxy(pickUpSettingType, pickUpAirportFilters);
        pickUpNonAirportProxy = new CabinFilterProxy(pickUpNonSettingType, pickUpNonAirportFilters);
        dropOffAirportProxy = new CabinFilterProxy(dropOffAirportSettingType, dropOffAirportFilters);
        dropOffNonAirportProxy = new CabinFilterProxy(dropOffNonAirportSettingType, dropOffNonAirportFilters);
    }

    /**
     * Requires all four settings to be non-null, which guards the four getType calls in the
     * constructor.
     */
    private boolean hasSettingsData(final CarFilterDataSettings filterSettings) {
        return filterSettings.getPickUpAirport() != null
                && filterSettings.getPickUpNonAirport() != null
                && filterSettings.getDropOffAirport() != null
                && filterSettings.getDropOffNonAirport() != null;
    }

    @Override
    public String getSelectedCountText() {
        if (isActive()) {
            return resources.getString(AppResources.StringResources.FILTERS_SUBTITLE_CUSTOM);
        } else {
            return null;
        }
    }

    @Override
    public boolean isActive() {
        // Active as soon as any one of the four groups reports active.
        return pickUpAirportProxy.isActive() || pickUpNonAirportProxy.isActive()
                || dropOffAirportProxy.isActive() || dropOffNonAirportProxy.isActive();
    }

    @Override
    public boolean isVisible() {
        // Visible when at least one of the four groups is visible.
        return pickUpAirportProxy.isVisible() || pickUpNonAirportProxy.isVisible()
                || dropOffAirportProxy.isVisible() || dropOffNonAirportProxy.isVisible();
    }

}
