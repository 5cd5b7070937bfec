/*
 * Reports whether the car results' booking sites filter is shown, is narrowed, and what its
 * selected-count text is, by handing the sites setting type and the site options to a
 * CabinFilterProxy built in the constructor. The filter data comes from the state provider through
 * the base class. Each call delegates to that one proxy, so the answers reflect the data present
 * at construction.
 */
package com.pelratra.android.elvavo.results.filters.car.sites;

import android.content.res.Resources;

import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.cars.filter.CarFilterDataSettings;
import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.results.filters.CabinFilterProxy;
import com.pelratra.android.elvavo.results.filters.car.CarFilterBase;
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider;

import java.util.List;

/**
 * Booking sites filter state of the car results, captured once at construction (as the agency
 * filter's status). Later changes need a new instance.
 */
public class SitesFilterSummary extends CarFilterBase {

    private final CabinFilterProxy proxy;

    private final Resources resources;

    public SitesFilterSummary(CarFilterStateProvider stateProvider, Resources resources) {
        super(stateProvider);
        this.resources = resources;

        CarFilterData filterData = getFilterData();
        // Each lookup is null-guarded. Missing filter data, settings or sites setting leaves the
        // type null. The site list is read straight from the filter data, so it is still passed
        // when only the settings are missing.
        CarFilterDataSettings settings = filterData != null ? filterData.getSettings() : null;
        FilterSetting sitesSetting = settings != null ? settings.getSites() : null;
        FilterSetting.SettingType type = sitesSetting != null ? sitesSetting.getType() : null;
        List<OptionFilter> sites = filterData != null ? filterData.getSites() : null;

        proxy = new CabinFilterProxy(type, sites);
    }

    @Override
    public boolean isVisible() {
        return proxy.isVisible();
    }

    @Override
    public boolean isActive() {
        return proxy.isActive();
    }

    @Override
    public String getSelectedCountText() {
        // The text is built with the Resources given at construction.
        return proxy.getSelectedCountText(resources);
    }
}
