package com.pelratra.android.elvavo.results.filters;

import app.functions.VoidAction;

/**
 * What a filter navigation row shows: an optional title, the selection text, whether the filter is
 * active (the row then offers its reset) and whether the row is shown at all. The no-argument form
 * is a hidden row.
 */
public class FilterNavigationState {

    private final String title;
    private final String selectedCountText;
    private final boolean active;
    private final boolean visible;
    private final VoidAction resetAction;

    public FilterNavigationState() {
        this(null, null, false, false, null);
    }

    public FilterNavigationState(String title, String selectedCountText, boolean active, boolean visible, VoidAction resetAction) {
        this.title = title;
        this.selectedCountText = selectedCountText;
        this.active = active;
        this.visible = visible;
        this.resetAction = resetAction;
    }

    public String getTitle() {
        return title;
    }

    public String getSelectedCountText() {
        return selectedCountText;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }

    public VoidAction getResetAction() {
        return resetAction;
    }
}
