package com.pelratra.android.elvavo.results.filters;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.HashMap;
import java.util.List;

/**
 * Drives one option filter shown inline on the filters screen: it keeps the options' first state
 * (across recreation, in the screen's shared saved state) to tell whether the user changed them.
 */
public abstract class BaseFilterController {

    protected final FragmentActivity activity;

    private HashMap<String, OptionFilter> initialFilterValues;

    protected BaseFilterController(FragmentActivity activity) {
        this.activity = activity;
    }

    protected abstract List<OptionFilter> getFilterOptions();

    protected abstract boolean isFilterVisible();

    /** Called after the user changed the state of the filter options. */
    protected abstract void onFilterStateChanged();

    /** Each controller keeps its values under its own key, since the screen's controllers share one bundle. */
    private String getStateKey() {
        return getClass().getName() + ".KEY_INITIAL_FILTERS";
    }

    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            initialFilterValues = (HashMap<String, OptionFilter>) savedInstanceState.getSerializable(getStateKey());
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(getStateKey(), initialFilterValues);
    }

    public void updateInitialFilterValues() {
        if (isFilterVisible()) {
            initialFilterValues = FilterInitialValues.updateInitialFilterValues(initialFilterValues, getFilterOptions());
        }
    }

    public boolean didFilterChange() {
        return isFilterVisible() && FilterInitialValues.didFilterChange(initialFilterValues, getFilterOptions());
    }
}
