/*
 * All counting goes through count: the public constructor runs it for every option of every leg,
 * and the protected constructor wraps its list as one leg and delegates. The three tallies are
 * separate, so one option can add to all three, and no method changes them after construction.
 */
package com.pelratra.android.elvavo.results.filters;

import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.Collections;
import java.util.List;

/**
 * Counts, once at construction, how many options of a filter are enabled, active and selected,
 * over all of its legs. Null lists and null options count as nothing.
 */
public class FilterCounter {

    private int enabledCount;
    private int activeCount;
    private int selectedCount;

    public FilterCounter(List<? extends List<? extends OptionFilter>> filtersByLeg) {
        if (filtersByLeg == null) {
            return;
        }
        for (List<? extends OptionFilter> filters : filtersByLeg) {
            if (filters == null) {
                continue;
            }
            for (OptionFilter filter : filters) {
                count(filter);
            }
        }
    }

    /**
     * The boolean only sets this constructor apart from the public one; it is never read.
     */
    protected FilterCounter(List<? extends OptionFilter> filters, boolean singleLeg) {
        this(filters == null ? null : Collections.singletonList(filters));
    }

    /**
     * Being final, this cannot be overridden in a subclass.
     */
    protected final void count(OptionFilter filter) {
        if (filter == null) {
            return;
        }
        if (filter.isEnabled()) {
            enabledCount++;
        }
        if (filter.isActive()) {
            activeCount++;
        }
        if (filter.isSelected()) {
            selectedCount++;
        }
    }

    public int getEnabledCount() {
        return enabledCount;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }
}
