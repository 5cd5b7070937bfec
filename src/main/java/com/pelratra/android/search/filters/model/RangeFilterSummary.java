package com.pelratra.android.search.filters.model;

import com.pelratra.android.core.util.StringUtils;

import java.util.List;

/**
 * FilterSummary for a filter which contains a range of values (for example 10;50)
 */
public class RangeFilterSummary extends FilterSummary {

    /**
     * Option values read "low;high", and an empty or missing side is an open bound. For example,
     * ";50" has no lower bound.
     */
    private static final String RANGE_SEPARATOR = ";";

    private final OptionFilter selectedFilter;

    public RangeFilterSummary(List<? extends OptionFilter> options) {
        super(options);

        OptionFilter selectedFilter = null;
        // Null options leave no selected filter, so isFilterInRange is true only for options that
        // are themselves selected.
        if (options == null) {
            this.selectedFilter = selectedFilter;
            return;
        }

        // The first selected option wins, and later selected options are ignored.
        for (OptionFilter option : options) {
            if (option.isSelected()) {
                selectedFilter = option;
                break;
            }
        }

        this.selectedFilter = selectedFilter;
    }

    public OptionFilter getSelectedFilter() {
        return selectedFilter;
    }

    /**
     * String.split drops trailing empty strings, so "50;" yields one component and a null upper
     * bound. A non-numeric side throws NumberFormatException.
     */
    private Integer getRangeFilterLowerBound(OptionFilter option) {
        String[] components = ((option.getValue() == null) ? new String[0] : option.getValue().split(RANGE_SEPARATOR));
        String optionLowerBound = components.length > 0 ? components[0] : null;
        return StringUtils.isEmpty(optionLowerBound) ? null : Integer.parseInt(optionLowerBound);
    }

    private Integer getRangeFilterUpperBound(OptionFilter option) {
        String[] components = ((option.getValue() == null) ? new String[0] : option.getValue().split(RANGE_SEPARATOR));
        String optionUpperBound = components.length > 1 ? components[1] : null;
        return StringUtils.isEmpty(optionUpperBound) ? null : Integer.parseInt(optionUpperBound);
    }

    /**
     * Checks if this option is in selected range.
     *
     * @return true if this option is selected or lies within the selected option's range
     */
    public boolean isFilterInRange(OptionFilter option) {
        if (option.isSelected()) {
            return true;
        }

        if (selectedFilter == null) {
            return false;
        }

        Integer selectedLowerBound = getRangeFilterLowerBound(selectedFilter);
        if (selectedLowerBound != null && selectedLowerBound == 0) {
            // If the lower bound is 0, this is the bottom range filter, and it won't be put in range by another filter.
            return false;
        }

        Integer selectedUpperBound = getRangeFilterUpperBound(selectedFilter);
        Integer optionLowerBound = getRangeFilterLowerBound(option);
        Integer optionUpperBound = getRangeFilterUpperBound(option);

        // A null selected bound leaves that side open, while an open option bound fails against a
        // bounded selection. With selection "20;", "30;40" is in range, but "10;20" and ";40" are
        // not.
        boolean validLowerBound = selectedLowerBound == null || (optionLowerBound != null && optionLowerBound >= selectedLowerBound);
        boolean validUpperBound = selectedUpperBound == null || (optionUpperBound != null && optionUpperBound <= selectedUpperBound);

        return validLowerBound && validUpperBound;
    }
}
