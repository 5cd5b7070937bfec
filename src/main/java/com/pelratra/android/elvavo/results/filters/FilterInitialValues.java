package com.pelratra.android.elvavo.results.filters;

import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.HashMap;
import java.util.List;

/**
 * Snapshots of option filters, keyed by option value, taken when a filter screen shows, so that
 * the screen can tell whether the user changed any option since.
 */
public final class FilterInitialValues {

    private FilterInitialValues() {
    }

    /**
     * Adds a copy of each option not in the snapshot yet; options already there keep their first
     * state. A null list leaves the snapshot as it is.
     */
    public static HashMap<String, OptionFilter> updateInitialFilterValues(HashMap<String, OptionFilter> initialValues,
                                                                          List<? extends OptionFilter> options) {
        HashMap<String, OptionFilter> values = initialValues == null ? new HashMap<>() : initialValues;
        if (options != null) {
            for (OptionFilter option : options) {
                if (option != null && !values.containsKey(option.getValue())) {
                    values.put(option.getValue(), option.deepCopy());
                }
            }
        }
        return values;
    }

    /**
     * The same snapshot per leg of a by-leg option filter, keyed by leg index, filled in place.
     */
    public static void updateInitialStopsFilterValues(List<? extends List<? extends OptionFilter>> optionsByLeg,
                                                      HashMap<Integer, HashMap<String, OptionFilter>> initialValuesByLeg) {
        if (optionsByLeg == null || initialValuesByLeg == null) {
            return;
        }
        for (int i = 0; i < optionsByLeg.size(); i++) {
            initialValuesByLeg.put(i, updateInitialFilterValues(initialValuesByLeg.get(i), optionsByLeg.get(i)));
        }
    }

    /**
     * Whether any option's selection differs from its snapshot; an option without a snapshot counts
     * as changed when it is selected.
     */
    public static boolean didFilterChange(HashMap<String, OptionFilter> initialValues, List<? extends OptionFilter> options) {
        if (options == null) {
            return false;
        }
        for (OptionFilter option : options) {
            if (option == null) {
                continue;
            }
            OptionFilter initial = initialValues == null ? null : initialValues.get(option.getValue());
            boolean wasSelected = initial == null ? option.isSelectedByDefault() : initial.isSelected();
            if (wasSelected != option.isSelected()) {
                return true;
            }
        }
        return false;
    }
}
