/*
 * Condenses an airline filter list and the multiple-airlines category into display flags and
 * counts, all fixed at construction. The counts come from AirlineCounter, and visibility and the
 * selected-count label are read from these stored values. A change to the filters therefore needs
 * a new summary.
 */
package com.pelratra.android.elvavo.results.filters.flight.airlines;

import android.content.Context;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.elvavo.model.flight.AirlineOptionFilter;

import java.util.List;

/**
 * This class contains summary information extracted from a list of airline and alliances filters.
 */
public class AirlineFilterSummary {

    private final boolean isFilterReadyForDisplay;
    private final boolean isPreChecked;
    private final int enabledCount;
    private final int activeCount;
    private final int selectedCount;
    private final CategoryFilter multipleAirlines;

    public AirlineFilterSummary(FilterSetting.SettingType airlineSettingType, List<AirlineOptionFilter> filters, CategoryFilter multipleAirlines) {
        // A null setting type both blocks display through isVisible and counts as not pre-checked.
        isFilterReadyForDisplay = airlineSettingType != null;
        isPreChecked = airlineSettingType != null && airlineSettingType.isPreChecked();
        this.multipleAirlines = multipleAirlines;

        AirlineCounter airlineCounter = new AirlineCounter(filters, multipleAirlines);

        enabledCount = airlineCounter.getEnabledCount();
        activeCount = airlineCounter.getActiveCount();
        selectedCount = airlineCounter.getSelectedCount();
    }

    /**
     * Returns null when nothing is active. Pre-checked filters with zero selected give the
     * none-selected text, and every other active case gives the count text. So a filter that is
     * not pre-checked and is active only through the multiple-airlines category shows a count of
     * 0.
     */
    public String getSelectedCountText(Context context) {
        if (isActive()) {
            if (isPreChecked) {

                if (selectedCount > 0) {
                    return context.getString(AppResources.StringResources.FILTERS_SELECTED_COUNT, selectedCount);
                } else {
                    return context.getString(AppResources.StringResources.FILTERS_SELECTED_NONE);
                }

            } else {
                return context.getString(AppResources.StringResources.FILTERS_SELECTED_COUNT, selectedCount);
            }
        }

        return null;
    }

    public boolean isActive() {
        return activeCount > 0 || CategoryFilter.isActive(multipleAirlines);
    }

    public boolean isVisible() {
        return isFilterReadyForDisplay && enabledCount > 0;
    }

}
