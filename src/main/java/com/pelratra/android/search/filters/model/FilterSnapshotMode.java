/*
 * Chooses which state of a filter to read. CURRENT returns the filter's present selection and
 * selected range bounds, and DEFAULT returns its default selection and default bounds. Callers
 * pass a constant so they can read option, category and range filters the same way for either
 * state. For name filters, DEFAULT returns Collections.emptyList(), which is immutable, so a
 * caller must not add to that result.
 */
package com.pelratra.android.search.filters.model;

import java.util.Collections;
import java.util.List;

public enum FilterSnapshotMode {

    CURRENT {
        @Override
        public boolean isSelected(OptionFilter source) {
            return source.isSelected();
        }

        @Override
        public boolean isSelected(CategoryFilter source) {
            return source.isSelected();
        }

        @Override
        public List<NameFilter> getFiltersToCompare(List<NameFilter> filters) {
            // Returns the same list instance rather than a copy, so changes made through the
            // result reach the caller's list.
            return filters;
        }

        @Override
        public int getMaximum(RangeFilter source) {
            return source.getSelectedMaximum();
        }

        @Override
        public int getMinimum(RangeFilter source) {
            return source.getSelectedMinimum();
        }
    },

    DEFAULT {
        @Override
        public boolean isSelected(OptionFilter source) {
            return source.isSelectedByDefault();
        }

        @Override
        public boolean isSelected(CategoryFilter source) {
            return source.isSelectedByDefault();
        }

        @Override
        public List<NameFilter> getFiltersToCompare(List<NameFilter> filters) {
            return Collections.emptyList();
        }

        @Override
        public int getMaximum(RangeFilter source) {
            return source.getDefaultMaximum();
        }

        @Override
        public int getMinimum(RangeFilter source) {
            return source.getDefaultMinimum();
        }
    };

    public abstract boolean isSelected(OptionFilter source);

    public abstract boolean isSelected(CategoryFilter source);

    public abstract List<NameFilter> getFiltersToCompare(List<NameFilter> filters);

    public abstract int getMaximum(RangeFilter source);

    public abstract int getMinimum(RangeFilter source);
}
