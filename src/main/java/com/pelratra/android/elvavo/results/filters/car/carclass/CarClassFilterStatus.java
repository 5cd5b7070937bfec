/*
 * Answers whether the car-class filter is visible or active and formats its selected-count text.
 * It builds a CabinFilterProxy from the car-class setting type and options once, in the
 * constructor, then delegates each call to it. Results are therefore a snapshot of the data at
 * construction.
 */
package com.pelratra.android.elvavo.results.filters.car.carclass;

import android.content.res.Resources;

import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.cars.filter.CarFilterDataSettings;
import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.results.filters.car.CarFilterBase;
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider;
import com.pelratra.android.elvavo.results.filters.CabinFilterProxy;

import java.util.List;

public class CarClassFilterStatus extends CarFilterBase {

    private final CabinFilterProxy proxy;

    private final Resources resources;

    /**
     * Missing filter data or settings yield a null type or list. When settings exist, the
     * car-class setting is read directly for its type.
     */
    public CarClassFilterStatus(CarFilterStateProvider stateProvider, Resources resources) {
        super(stateProvider);
        this.resources = resources;

        CarFilterData filterData = getFilterData();
        CarFilterDataSettings settings = filterData != null ? filterData.getSettings() : null;
        FilterSetting.SettingType type = settings != null ? settings.getCarClass().getType() : null;
        List<OptionFilter> carClasses = filterData != null ? filterData.getCarClass() : null;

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
