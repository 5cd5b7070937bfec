package com.pelratra.android.elvavo.service.flight;

import android.os.Parcel;

import com.pelratra.android.preferences.PriceDisplayMode;
import com.pelratra.android.search.flight.data.model.SortType;
import com.pelratra.android.elvavo.service.ElvaVoState;

/**
 * Base of the flight search states: the chosen sort on top of ElvaVoState's progress, expiry and
 * fatal state. A subclass parcels the sort itself, after the fields this class writes, and falls
 * back to its default sort while none is chosen.
 *
 * @param <T> the poll response the subclass keeps
 */
public abstract class AbstractFlightSearchState<T> extends ElvaVoState {

    protected SortType sort;

    protected AbstractFlightSearchState() {
        super();
    }

    protected AbstractFlightSearchState(Parcel in) {
        super(in);
    }

    public abstract T getPollResponse();

    public abstract SortType getDefaultSort();

    public abstract void setPriceOptionsFlights(PriceDisplayMode priceOptionsFlights);

    public abstract PriceDisplayMode getPriceOptionsFlights();

    /**
     * Takes the latest filter data as the active filter state; true when it differs from the
     * previous active state.
     */
    public abstract boolean evaluateChangesAndUpdateActiveFilterState();

    public SortType getSort() {
        return sort == null ? getDefaultSort() : sort;
    }

    /**
     * Only a non-null sort can be set; a state keeps its default until one is chosen.
     */
    public void setSort(SortType sort) {
        if (sort == null) {
            throw new NullPointerException("not allowed to set a null sort");
        }
        this.sort = sort;
    }
}
