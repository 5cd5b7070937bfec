/*
 * Summarizes the feature filter through a CabinFilterProxy built once in the constructor. The
 * proxy gets the features setting type and option list from the provider's filter data as it stood
 * at that moment. The count text, the active state and the visibility all delegate to that one
 * proxy, so a summary has to be rebuilt to see later data.
 */
package com.pelratra.android.elvavo.results.filters.car.features;

import android.content.res.Resources;

import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.cars.filter.CarFilterDataSettings;
import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.results.filters.CabinFilterProxy;
import com.pelratra.android.elvavo.results.filters.car.CarFilterBase;
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider;

import java.util.List;

public class FeaturesFilterSummary extends CarFilterBase {

    private final CabinFilterProxy proxy;
    private final Resources resources;

    public FeaturesFilterSummary(CarFilterStateProvider stateProvider, Resources resources) {
        super(stateProvider);
        this.resources = resources;
        CarFilterData filterData = getFilterData();

        CarFilterDataSettings settings = null;
        if (filterData != null) {
            settings = filterData.getSettings();
        }
        // The type is null when there is no filter data or no settings. The option list is null
        // only when there is no filter data. Both nulls are passed to the proxy as they are.
        final FilterSetting.SettingType cabinSetting = settings != null ? settings.getFeatures().getType() : null;
        final List<OptionFilter> cabinOptions = filterData != null ? filterData.getFeatures() : null;
        proxy = new CabinFilterProxy(cabinSetting, cabinOptions);
    }

    @Override
    public String getSelectedCountText() {
        return proxy.getSelectedCountText(resources);
    }

    @Override
    public boolean isActive() {
        return proxy.isActive();
    }

    @Override
    public boolean isVisible() {
        return proxy.isVisible();
    }
}
