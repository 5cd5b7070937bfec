/*
 * Reports whether the agency filter is visible or active and formats its selected-count text. It
 * does this by handing the agency setting type and option list from the shared filter data to a
 * CabinFilterProxy, built once in the constructor. Each method then delegates to that proxy, so
 * answers reflect the data at construction time, and a new instance is needed after the data
 * changes.
 */
package com.pelratra.android.elvavo.results.filters.car.agencies;

import android.content.res.Resources;

import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.cars.filter.CarFilterDataSettings;
import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.results.filters.car.CarFilterBase;
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider;
import com.pelratra.android.elvavo.results.filters.CabinFilterProxy;

import java.util.List;

public class AgencyFilterStatus extends CarFilterBase {

    private final CabinFilterProxy proxy;

    private final Resources resources;

    /**
     * Each lookup falls back to null when filter data, its settings or the agency setting is
     * missing, so the proxy may receive a null type and a null list.
     */
    public AgencyFilterStatus(CarFilterStateProvider stateProvider, Resources resources) {
        super(stateProvider);
        this.resources = resources;

        CarFilterData filterData = getFilterData();
        CarFilterDataSettings settings = filterData != null ? filterData.getSettings() : null;
        FilterSetting carClassSetting = settings != null ? settings.getAgency() : null;
        FilterSetting.SettingType type = carClassSetting != null ? carClassSetting.getType() : null;
        List<OptionFilter> carClasses = filterData != null ? filterData.getAgency() : null;

        proxy = new CabinFilterProxy(type, carClasses);
    }

    @Override
    public boolean isVisible() {
        return proxy.isVisible();
    }

    @Override
    public boolean isActive() {
        return proxy.isActive();
    }

    /**
     * Resources are kept only to format this text.
     */
    @Override
    public String getSelectedCountText() {
        return proxy.getSelectedCountText(resources);
    }
}
