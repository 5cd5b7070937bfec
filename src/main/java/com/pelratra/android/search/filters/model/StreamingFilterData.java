/*
 * Provides shared logic for a parcelable set of streaming search filters whose concrete lists live
 * in subclasses. Static and protected helpers compare option collections by value, turn
 * before/after pairs into selection events, apply a FilterSelection to category, option,
 * ranged-option and range filters, and test whether a selection is in effect. adjustYourFilters
 * drives the two overridable hooks, shouldShowYourFilter and isFilterSelectionSelected, to rewrite
 * a list of entries in place. deepCopy(Creator) clones a subclass by writing it to a Parcel and
 * reading it back.
 */
package com.pelratra.android.search.filters.model;

import kotlin.Unit;

import analytics.FilterAction;
import analytics.FilterSelectionEvent;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.search.filters.model.filterselection.FilterSelection;
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base model data for a collection of streaming search filters.
 */
public abstract class StreamingFilterData implements Parcelable {

    /**
     * Records where the latest change came from. It starts as OTHER until a subclass or
     * setLastChangeSource changes it.
     */
    protected FilterSource lastChangeSource = FilterSource.OTHER;

    /**
     * Pairs the two collections by getValue and asks OptionFilter.isChanged about each pair,
     * returning true at the first changed pair. A null collection, or value sets that differ (for
     * example {a,b} against {a,c}), returns false. Only collections with the same values can
     * therefore report a change.
     */
    public static boolean isOptionFilterCollectionChanged(Collection<? extends OptionFilter> filters, Collection<? extends OptionFilter> otherFilters) {
        if (filters == null || otherFilters == null) {
            return false;
        }

        // If two filters share a value, the later one replaces the earlier in the map and only it
        // is compared.
        Map<String, OptionFilter> filtersByValue = new HashMap<>(filters.size());
        for (OptionFilter filter : filters) {
            filtersByValue.put(filter.getValue(), filter);
        }

        Map<String, OptionFilter> otherFiltersByValue = new HashMap<>(otherFilters.size());
        for (OptionFilter filter : otherFilters) {
            otherFiltersByValue.put(filter.getValue(), filter);
        }

        if (!filtersByValue.keySet().equals(otherFiltersByValue.keySet())) {
            return false;
        }

        for (Map.Entry<String, OptionFilter> entry : filtersByValue.entrySet()) {
            if (OptionFilter.isChanged(otherFiltersByValue.get(entry.getKey()), entry.getValue())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns a deep copy of the streaming filter model object.
     * Subclasses override this function to support a given filter model object type.
     *
     * @return The streaming filter copy.
     */
    public abstract StreamingFilterData deepCopy();

    /**
     * Returns 0 because no special content, such as file descriptors, is flagged for parceling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rewrites the given list in place, so it must be mutable; an empty list returns at once. Null
     * entries are kept as null, and entries rejected by shouldShowYourFilter are dropped. Every
     * other entry is replaced by what setSelected returns for whether all its filter selections
     * are in effect.
     */
    public final void adjustYourFilters(List<StreamingPollYourFiltersEntry> yourFilters) {
        if (yourFilters.isEmpty()) {
            return;
        }

        List<StreamingPollYourFiltersEntry> adjustedYourFilters = new ArrayList<>();
        for (StreamingPollYourFiltersEntry yourFilter : yourFilters) {
            if (yourFilter == null) {
                adjustedYourFilters.add(null);
            }
            else if (shouldShowYourFilter(yourFilter)) {
                adjustedYourFilters.add(yourFilter.setSelected(isFilterSelectionListSelected(yourFilter.getFilterSelections())));
            }
        }

        // Cleared only after the new list is fully built, because the loop reads the original
        // entries.
        yourFilters.clear();
        yourFilters.addAll(adjustedYourFilters);
    }

    /**
     * Sets the filter model data to a default state, with no user selections.
     * Subclasses override this function to support a given filter model object type.
     */
    public abstract void reset();

    /**
     * Generates a list of filter selection events for the changed filters between filterBefore and filterAfter
     *
     * @param searchId     The search id.
     * @param resultsCount The results count.
     * @param filterBefore The filter options present before this interaction
     * @param filterAfter  The filter options after this interaction
     * @return List of FilterSelectionEvent objects describing the changed filters
     */
    protected List<FilterSelectionEvent> generateOptionFilterCollectionFilterSelections(String searchId, Integer resultsCount, Collection<? extends OptionFilter> filterBefore, Collection<? extends OptionFilter> filterAfter) {
        // Returns an empty list when either side is null, when no filter after the change is
        // user-selected, or when the before and after value sets differ.
        List<FilterSelectionEvent> filterEvents = new ArrayList<>();

        if (filterBefore == null || filterAfter == null) {
            return filterEvents;
        }

        Map<String, OptionFilter> filtersByValue = new HashMap<>(filterBefore.size());
        for (OptionFilter filter : filterBefore) {
            filtersByValue.put(filter.getValue(), filter);
        }

        Map<String, OptionFilter> otherFiltersByValue = new HashMap<>(filterAfter.size());

        // If nothing is user-selected after the change, no events are produced at all, even if
        // filters were deselected.
        boolean atLeastOneFilterSelected = false;
        for (OptionFilter filter : filterAfter) {
            otherFiltersByValue.put(filter.getValue(), filter);
            if (filter.isUserSelected()) {
                atLeastOneFilterSelected = true;
            }
        }
        if (!atLeastOneFilterSelected) {
            return filterEvents;
        }

        if (!otherFiltersByValue.keySet().equals(filtersByValue.keySet())) {
            return filterEvents;
        }

        // Each after-filter is paired with the before-filter of the same value. Pairs for which
        // createFilterSelectionEvent returns null produce no event.
        for (Map.Entry<String, OptionFilter> entry : otherFiltersByValue.entrySet()) {
            FilterSelectionEvent filterSelectionEvent = OptionFilter.createFilterSelectionEvent(searchId, resultsCount, filtersByValue.get(entry.getKey()), entry.getValue());

            if (filterSelectionEvent != null) {
                filterEvents.add(filterSelectionEvent);
            }
        }


        return filterEvents;
    }

    /**
     * Selects the filter only when not editing and overrideOnlyFilter is set; in every other case
     * the filter is reset. Returns Unit.INSTANCE so Kotlin callers can use it as a Unit-returning
     * function.
     */
    protected final Unit applySelectionToCategoryFilter(boolean overrideOnlyFilter, boolean editing, CategoryFilter filter) {
        if (!editing && overrideOnlyFilter) {
            filter.setSelected(true);
        }
        else {
            filter.reset();
        }
        return Unit.INSTANCE;
    }

    /**
     * With SELECT_ONLY, every filter is set to selected exactly when its value equals the selected
     * value: values a, b, c with selection b leave only b selected. For any other action, only the
     * first filter with a matching value is touched, and it is selected only for FILTER_SELECTED.
     * Filter values must be non-null because equals is called on them.
     */
    protected final Unit applySelectionToOptionFilterList(FilterSelection filterSelection, boolean overrideOnlyFilter, boolean editing, List<? extends OptionFilter> filters) {
        if (filterSelection.getAction() == FilterAction.SELECT_ONLY) {
            for (OptionFilter filter : filters) {
                if (!editing && overrideOnlyFilter) {
                    filter.setSelected(filter.getValue().equals(filterSelection.getSelectedValue()));
                }
                else {
                    filter.reset();
                }
            }
            return null;
        }
        else {
            for (OptionFilter filter : filters) {
                if (filter.getValue().equals(filterSelection.getSelectedValue())) {
                    if (!editing && overrideOnlyFilter) {
                        filter.setSelected(filterSelection.getAction() == FilterAction.FILTER_SELECTED);
                    }
                    else {
                        filter.reset();
                    }
                    break;
                }
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Range selections are stored as indexes into getValues(), not as raw values. When editing,
     * the filter is only reset. A selected value that is not an integer stops the method after the
     * optional reset.
     */
    protected final Unit applySelectionToRangeFilter(FilterSelection filterSelection, boolean overrideOnlyFilter, boolean editing, RangeFilter filter, boolean allowControlOverride) {
        if (editing || allowControlOverride) {
            filter.reset();
        }
        if (editing) {
            return Unit.INSTANCE;
        }

        int[] values = filter.getValues();

        int selection;
        try {
            selection = Integer.parseInt(filterSelection.getSelectedValue());
        }
        catch (Exception ignored) {
            return Unit.INSTANCE;
        }

        // Starting from the default bounds lets the switch change only the bound named by the
        // action.
        if (allowControlOverride) {
            filter.setSelectedMinimum(filter.getDefaultMinimum());
            filter.setSelectedMaximum(filter.getDefaultMaximum());
        }

        switch (filterSelection.getAction()) {
            case MAXIMUM_CHANGED_IN_RANGE:
                if (overrideOnlyFilter) {
                    // Walks down from the top to the last value below the selection and takes the
                    // index above it. With values 0, 10, 20, 30: selection 25 gives index 3 (30),
                    // selection 20 gives index 2 (20) and selection 40 gives index 3. Selection 0
                    // finds nothing and leaves the maximum unchanged.
                    for (int i = values.length - 1; i >= 0; --i) {
                        if (values[i] < selection) {
                            int maxIndex = (i == values.length - 1) ? i : i + 1; // the index just above the last value below the selection
                            filter.setSelectedMaximum(maxIndex);
                            break;
                        }
                    }
                }
                else {
                    filter.setSelectedMaximum(filter.getDefaultMaximum());
                }
                break;
            case MINIMUM_CHANGED_IN_RANGE:
                if (overrideOnlyFilter) {
                    // Walks up to the first value above the selection and takes the index below
                    // it. With values 0, 10, 20, 30: selection 15 gives index 1 (10) and selection
                    // 10 also gives index 1. Selection 40 finds nothing and leaves the minimum
                    // unchanged.
                    for (int i = 0; i < values.length; ++i) {
                        if (values[i] > selection) {
                            int minIndex = (i == 0) ? i : i - 1; // the index just below the first value above the selection
                            filter.setSelectedMinimum(minIndex);
                            break;
                        }
                    }
                }
                else {
                    filter.setSelectedMinimum(filter.getDefaultMinimum());
                }
                break;
        }

        return Unit.INSTANCE;
    }

    /**
     * Tests whether a selection of the given action is already in effect on the list. A null match
     * value always yields false.
     */
    protected final boolean isOptionFilterListSelectionSelected(FilterAction action, String matchValue, List<? extends OptionFilter> filters) {
        if (matchValue == null) {
            return false;
        }

        switch (action) {
            // True only if the matching filters are exactly the selected ones: with values a, b, c
            // and match b, b must be selected and a and c must not.
            case SELECT_ONLY:
                for (OptionFilter filter : filters) {
                    if (filter.getValue().equals(matchValue) != filter.isSelected()) {
                        return false;
                    }
                }
                return true;
            // Only the first filter with the matching value decides, and no match yields false.
            case FILTER_SELECTED:
                for (OptionFilter filter : filters) {
                    if (filter.getValue().equals(matchValue)) {
                        return filter.isSelected();
                    }
                }
                return false;
            case FILTER_UNSELECTED:
                for (OptionFilter filter : filters) {
                    if (filter.getValue().equals(matchValue)) {
                        return !filter.isSelected();
                    }
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Unlike applySelectionToOptionFilterList, FILTER_SELECTED here also clears every other
     * filter, as SELECT_ONLY does. FILTER_UNSELECTED deselects only the matching filter. When
     * editing or without override, every filter is reset.
     */
    protected final void applySelectionToRangedOptionFilterList(FilterSelection filterSelection, boolean overrideOnlyFilter, boolean editing, List<? extends OptionFilter> filters) {
        for (OptionFilter filter : filters) {
            if (!editing && overrideOnlyFilter) {
                switch (filterSelection.getAction()) {
                    case SELECT_ONLY:
                    case FILTER_SELECTED:
                        filter.setSelected(filter.getValue().equals(filterSelection.getSelectedValue()));
                        break;
                    case FILTER_UNSELECTED:
                        if (filter.getValue().equals(filterSelection.getSelectedValue())) {
                            filter.setSelected(false);
                        }
                        break;
                }
            }
            else {
                filter.reset();
            }
        }
    }

    /**
     * Reads the selected bound as an index into getValues() and compares the value there with the
     * parsed bound. With values 0, 10, 20, 30 and selected maximum index 2, a bound of 25 gives
     * true because 20 <= 25. An unparseable bound, null values or any other action gives false.
     */
    protected final boolean isRangeFilterSelectionSelected(FilterAction action, String matchValue, RangeFilter filter) {
        int bound;

        try {
            bound = Integer.parseInt(matchValue);
        }
        catch (Exception ignored) {
            return false;
        }

        if (filter.getValues() == null) {
            return false;
        }

        if (action == FilterAction.MAXIMUM_CHANGED_IN_RANGE) {
            return filter.getValues()[filter.getSelectedMaximum()] <= bound;
        }
        else if (action == FilterAction.MINIMUM_CHANGED_IN_RANGE) {
            return filter.getValues()[filter.getSelectedMinimum()] >= bound;
        }
        return false;
    }

    /**
     * Hook used by adjustYourFilters; by default every entry is kept.
     */
    protected boolean shouldShowYourFilter(StreamingPollYourFiltersEntry yourFilter) {
        return true;
    }

    /**
     * Hook for subclasses. By default no selection counts as in effect, so any entry with at least
     * one selection is marked unselected.
     */
    protected boolean isFilterSelectionSelected(FilterSelection filter) {
        return false;
    }

    /**
     * True only if every selection passes isFilterSelectionSelected; an empty list yields true.
     */
    public final boolean isFilterSelectionListSelected(List<FilterSelection> filterSelections) {
        for (FilterSelection filter : filterSelections) {
            if (!isFilterSelectionSelected(filter)) {
                return false;
            }
        }
        return true;
    }

    public FilterSource getLastChangeSource() {
        return lastChangeSource;
    }

    public void setLastChangeSource(FilterSource lastChangeSource) {
        this.lastChangeSource = lastChangeSource;
    }

    /**
     * The subclass's writeToParcel must write exactly what the creator reads, in the same order,
     * or the copy's fields come out wrong.
     */
    protected final <K extends StreamingFilterData> K deepCopy(Creator<K> creator) {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        // Rewinds to the start so the creator reads from the first written byte rather than from
        // the end.
        parcel.setDataPosition(0);
        K copy = creator.createFromParcel(parcel);
        // Recycled only after the copy is built, since the parcel returns to a pool and must not
        // be read afterwards.
        parcel.recycle();

        return copy;
    }
}
