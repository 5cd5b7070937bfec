package com.pelratra.android.search.hotels.filters.model;

import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterHelper;
import com.pelratra.android.search.filters.model.RangeFilter;

/**
 * The stays location section of the filters: the distance range and the "only stays in the city"
 * flag, active when either is.
 */
public class HotelLocationFilterHelper implements FilterHelper {

    private final HotelLocationFilter location;
    private final CategoryFilter onlyHotelsInCity;

    public HotelLocationFilterHelper(HotelLocationFilter location, CategoryFilter onlyHotelsInCity) {
        this.location = location;
        this.onlyHotelsInCity = onlyHotelsInCity;
    }

    @Override
    public boolean isActive() {
        return RangeFilter.isActive(location) || CategoryFilter.isActive(onlyHotelsInCity);
    }

    /**
     * Visible when the search has a location filter; the filter screens decide location
     * visibility from the search itself.
     */
    @Override
    public boolean isVisible() {
        return location != null;
    }
}
