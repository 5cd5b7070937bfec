package com.pelratra.android.smarty;

import com.pelratra.android.R;

/**
 * How the place search offers the user's current location: not at all, as a row that looks the
 * location up at once, or as an "around me" row that hands a placeholder back to the caller.
 * Travels in the search intent as a serializable extra.
 */
public enum CurrentLocationConfig {
    HIDDEN(false, false, R.string.CURRENT_LOCATION_LABEL),
    RESOLVE_IMMEDIATELY(true, true, R.string.CURRENT_LOCATION_LABEL),
    RETURN_PLACEHOLDER_AROUND_ME(true, false, R.string.AROUND_ME_LABEL);

    private final boolean visible;
    private final boolean resolvesImmediately;
    private final int currentLocationAdapterItemTitleId;

    CurrentLocationConfig(boolean visible, boolean resolvesImmediately, int currentLocationAdapterItemTitleId) {
        this.visible = visible;
        this.resolvesImmediately = resolvesImmediately;
        this.currentLocationAdapterItemTitleId = currentLocationAdapterItemTitleId;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean resolvesImmediately() {
        return resolvesImmediately;
    }

    /** No configuration labels a looked-up address as the current location. */
    public boolean isResolveToAddress() {
        return false;
    }

    public int getCurrentLocationAdapterItemTitleId() {
        return currentLocationAdapterItemTitleId;
    }
}
