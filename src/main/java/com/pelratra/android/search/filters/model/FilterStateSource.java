/*
 * Selects one stored state of a filter to read: the server's current state, the server default,
 * the user's selection (read the same way by USER and USER_NONE_ALL), a stored state, or a
 * pre-filtering state. Every constant answers the same five questions for option, category, names
 * and range filters. Callers can therefore compare or restore states by passing a constant instead
 * of branching on the state. A null Boolean state reads as unselected, and a null Integer bound
 * falls back to the filter's default minimum or maximum.
 */
package com.pelratra.android.search.filters.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum FilterStateSource {

    /**
     * Reads the server-side selection and bounds. Names come from getServerNames copied into a new
     * ArrayList, so the caller may change the returned list without touching the filter's own
     * list.
     */
    SERVER_CURRENT {
        @Override
        public boolean isSelected(OptionFilter source) {
            return source.isServerSelected();
        }

        @Override
        public boolean isSelected(CategoryFilter source) {
            return source.isServerSelected();
        }

        @Override
        public List<NameFilter> getNames(NamesFilter source) {
            return new ArrayList<>(source.getServerNames());
        }

        @Override
        public int getSelectedMaximum(RangeFilter source) {
            return source.getServerSelectedMaximum();
        }

        @Override
        public int getSelectedMinimum(RangeFilter source) {
            return source.getServerSelectedMinimum();
        }
    },

    /**
     * Reads only defaults. Its names list is Collections.emptyList(), which is immutable, so
     * adding to the result throws UnsupportedOperationException.
     */
    SERVER_DEFAULT {
        @Override
        public boolean isSelected(OptionFilter source) {
            return source.isSelectedByDefault();
        }

        @Override
        public boolean isSelected(CategoryFilter source) {
            return source.isSelectedByDefault();
        }

        @Override
        public List<NameFilter> getNames(NamesFilter source) {
            return Collections.emptyList();
        }

        @Override
        public int getSelectedMaximum(RangeFilter source) {
            return source.getDefaultMaximum();
        }

        @Override
        public int getSelectedMinimum(RangeFilter source) {
            return source.getDefaultMinimum();
        }
    },

    /**
     * A null user selection state means the user has not chosen, and it reads as not selected.
     */
    USER {
        @Override
        public boolean isSelected(OptionFilter source) {
            Boolean userSelectionState = source.getUserSelectionState();
            return userSelectionState != null && userSelectionState;
        }

        @Override
        public boolean isSelected(CategoryFilter source) {
            Boolean userSelectionState = source.getUserSelectionState();
            return userSelectionState != null && userSelectionState;
        }

        @Override
        public List<NameFilter> getNames(NamesFilter source) {
            return new ArrayList<>(source.getUserNames());
        }

        @Override
        public int getSelectedMaximum(RangeFilter source) {
            // A missing user maximum falls back to the default: a null user maximum with a default
            // maximum of 8 returns 8. The Integer is unboxed only after the null check, so a null
            // never reaches the int return.
            Integer userSelectedMaximum = source.getUserSelectedMaximum();
            return userSelectedMaximum == null ? source.getDefaultMaximum() : userSelectedMaximum;
        }

        @Override
        public int getSelectedMinimum(RangeFilter source) {
            Integer userSelectedMinimum = source.getUserSelectedMinimum();
            return userSelectedMinimum == null ? source.getDefaultMinimum() : userSelectedMinimum;
        }
    },

    /**
     * Has the same method bodies as USER, so both read user state identically. Editing one does
     * not change the other.
     */
    USER_NONE_ALL {
        @Override
        public boolean isSelected(OptionFilter source) {
            Boolean userSelectionState = source.getUserSelectionState();
            return userSelectionState != null && userSelectionState;
        }

        @Override
        public boolean isSelected(CategoryFilter source) {
            Boolean userSelectionState = source.getUserSelectionState();
            return userSelectionState != null && userSelectionState;
        }

        @Override
        public List<NameFilter> getNames(NamesFilter source) {
            return new ArrayList<>(source.getUserNames());
        }

        @Override
        public int getSelectedMaximum(RangeFilter source) {
            Integer userSelectedMaximum = source.getUserSelectedMaximum();
            return userSelectedMaximum == null ? source.getDefaultMaximum() : userSelectedMaximum;
        }

        @Override
        public int getSelectedMinimum(RangeFilter source) {
            Integer userSelectedMinimum = source.getUserSelectedMinimum();
            return userSelectedMinimum == null ? source.getDefaultMinimum() : userSelectedMinimum;
        }
    },

    /**
     * Reads persisted state. Names are always an immutable empty list here, whatever the filter
     * holds.
     */
    STORED {
        @Override
        public boolean isSelected(OptionFilter source) {
            Boolean storedSelectionState = source.getStoredSelectionState();
            return storedSelectionState != null && storedSelectionState;
        }

        @Override
        public boolean isSelected(CategoryFilter source) {
            Boolean storedSelectionState = source.getStoredSelectionState();
            return storedSelectionState != null && storedSelectionState;
        }

        @Override
        public List<NameFilter> getNames(NamesFilter source) {
            return Collections.emptyList();
        }

        @Override
        public int getSelectedMaximum(RangeFilter source) {
            Integer storedSelectedMaximum = source.getStoredSelectedMaximum();
            return storedSelectedMaximum == null ? source.getDefaultMaximum() : storedSelectedMaximum;
        }

        @Override
        public int getSelectedMinimum(RangeFilter source) {
            Integer storedSelectedMinimum = source.getStoredSelectedMinimum();
            return storedSelectedMinimum == null ? source.getDefaultMinimum() : storedSelectedMinimum;
        }
    },

    /**
     * Applies the same null rules as STORED, but to the pre-filtering state.
     */
    PRE_FILTERING {
        @Override
        public boolean isSelected(OptionFilter source) {
            Boolean preFilteringSelectionState = source.getPreFilteringSelectionState();
            return preFilteringSelectionState != null && preFilteringSelectionState;
        }

        @Override
        public boolean isSelected(CategoryFilter source) {
            Boolean preFilteringSelectionState = source.getPreFilteringSelectionState();
            return preFilteringSelectionState != null && preFilteringSelectionState;
        }

        @Override
        public List<NameFilter> getNames(NamesFilter source) {
            return Collections.emptyList();
        }

        @Override
        public int getSelectedMaximum(RangeFilter source) {
            Integer preFilteringSelectedMaximum = source.getPreFilteringSelectedMaximum();
            return preFilteringSelectedMaximum == null ? source.getDefaultMaximum() : preFilteringSelectedMaximum;
        }

        @Override
        public int getSelectedMinimum(RangeFilter source) {
            Integer preFilteringSelectedMinimum = source.getPreFilteringSelectedMinimum();
            return preFilteringSelectedMinimum == null ? source.getDefaultMinimum() : preFilteringSelectedMinimum;
        }
    };

    /**
     * Returns false whenever the chosen state is absent.
     */
    public abstract boolean isSelected(OptionFilter source);

    public abstract boolean isSelected(CategoryFilter source);

    /**
     * Depending on the constant, the result is either a fresh copy or an immutable empty list, so
     * callers that need to modify it should copy it first.
     */
    public abstract List<NameFilter> getNames(NamesFilter source);

    /**
     * Each implementation returns a plain int and falls back to the default bound when the chosen
     * state has no value, so callers never receive null.
     */
    public abstract int getSelectedMaximum(RangeFilter source);

    public abstract int getSelectedMinimum(RangeFilter source);
}
