/*
 * Summarizes the four fee filters from the provider's filter data, read anew on each call. It
 * reports active when isAnyActive holds for the young-driver, senior-driver, one-way and
 * after-hours fees, and visible when isAnyEnabled holds for them. Both checks return false when
 * there is no filter data.
 */
package com.pelratra.android.elvavo.results.filters.car.fees;

import android.content.res.Resources;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.elvavo.results.filters.car.CarFilterBase;
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider;

import java.util.Arrays;

public class FeesFilterSummary extends CarFilterBase {

    private final Resources resources;

    public FeesFilterSummary(CarFilterStateProvider stateProvider, Resources resources) {
        super(stateProvider);
        this.resources = resources;
    }

    @Override
    public String getSelectedCountText() {
        // An active filter gets the fixed custom subtitle. Otherwise the result is null, so
        // callers must accept a null subtitle.
        if (isActive()) {
            return resources.getString(AppResources.StringResources.FILTERS_SUBTITLE_CUSTOM);
        }
        return null;
    }

    @Override
    public boolean isActive() {
        final CarFilterData filterData = getFilterData();
        return filterData != null
                && CategoryFilter.isAnyActive(Arrays.asList(
                filterData.getYoungDriverFee(),
                filterData.getSeniorDriverFee(),
                filterData.getOneWayFee(),
                filterData.getAfterHoursFee()));
    }

    @Override
    public boolean isVisible() {
        final CarFilterData filterData = getFilterData();
        // Uses the same four fees as isActive, but checks isAnyEnabled instead of isAnyActive.
        return filterData != null
                && CategoryFilter.isAnyEnabled(Arrays.asList(
                filterData.getYoungDriverFee(),
                filterData.getSeniorDriverFee(),
                filterData.getOneWayFee(),
                filterData.getAfterHoursFee()));
    }
}
