/*
 * Base for car filter sections: it keeps the state provider and exposes its filter data to
 * subclasses, which decide whether the section is active and visible and what its selected count
 * text is.
 */
package com.pelratra.android.elvavo.results.filters.car;

import com.pelratra.android.search.cars.filter.CarFilterData;

public abstract class CarFilterBase {

    private final CarFilterStateProvider provider;

    protected CarFilterBase(CarFilterStateProvider provider) {
        this.provider = provider;
    }

    protected final CarFilterData getFilterData() {
        return provider.getFilterData();
    }

    public abstract String getSelectedCountText();

    /**
     * Returns false when the provider returns null, which the streaming activity's provider does
     * while its search is not safe.
     */
    protected final boolean hasFilterData() {
        return getFilterData() != null;
    }

    public abstract boolean isActive();

    public abstract boolean isVisible();
}
