/*
 * Summarises a list of option filters in one pass: how many are selected, whether any exist,
 * whether any is active, and whether any is selected by default. The constructor hands the pass to
 * a private scanner and copies its results into final fields. A summary therefore does not change
 * if the options change later.
 */
package com.pelratra.android.search.filters.model;

import java.util.List;

public class FilterSummary implements FilterHelper {

    private final boolean active;
    private final int selectedCount;
    private final boolean preChecked;
    private final boolean visible;

    /**
     * A null or empty list gives 0 selected and false for every flag. For example, three options
     * with two selected, none active and one selected by default give count 2, visible true,
     * active false and preChecked false.
     */
    public FilterSummary(List<? extends OptionFilter> options) {
        FilterScanner filterScanner = new FilterScanner();
        filterScanner.scan(options);

        this.selectedCount = filterScanner.getSelectedCount();
        this.visible = filterScanner.isVisible();
        this.active = filterScanner.isActive();
        // Pre-checked is reported only when some option is active, even if options are selected by
        // default.
        this.preChecked = active && filterScanner.isPreChecked();
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public boolean isPreChecked() {
        return preChecked;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    private static class FilterScanner {

        private boolean visible = false;

        private boolean active = false;

        private int selectedCount = 0;

        private boolean preChecked = false;

        private void scan(List<? extends OptionFilter> options) {
            if (options != null) {
                for (OptionFilter filter : options) {

                    // Set on every iteration, so visible simply means the list had at least one
                    // element.
                    visible = true;

                    if (filter.isActive()) {
                        active = true;
                    }

                    if (filter.isSelected()) {
                        selectedCount++;
                    }

                    preChecked = preChecked || filter.isSelectedByDefault();
                }
            }
        }

        public boolean isActive() {
            return active;
        }

        public int getSelectedCount() {
            return selectedCount;
        }

        public boolean isPreChecked() {
            return preChecked;
        }

        public boolean isVisible() {
            return visible;
        }
    }
}
