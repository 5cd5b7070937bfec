package com.pelratra.android.smarty;

/**
 * Configuration for the 'include nearby airports' feature.
 * <p>
 * Defines if the control should be visible and whether it should be checked or unchecked
 * when the Smarty UI is displayed and the control is visible.
 */
public enum NearbyAirportsConfig {
    /**
     * The Smarty UI should show the nearby airports control and should initially show the control
     * in a checked state.
     */
    ENABLED_PRECHECKED(true, true),

    /**
     * The Smarty UI should show the nearby airports control and should initially show the control
     * in an unchecked state.
     */
    ENABLED_UNCHECKED(true, false),

    /**
     * The Smarty UI should hide the nearby airports control.
     */
    HIDDEN(false, false);

    /**
     * HIDDEN carries initiallyChecked false; the checked state matters only when visible is true.
     * The builder defaults to HIDDEN and sends the constant as a Serializable extra.
     */
    private final boolean visible;
    private final boolean initiallyChecked;

    NearbyAirportsConfig(boolean visible, boolean initiallyChecked) {
        this.visible = visible;
        this.initiallyChecked = initiallyChecked;
    }

    /**
     * @return indicator of whether the control should initially be displayed as checked
     */
    public boolean isInitiallyChecked() {
        return initiallyChecked;
    }

    /**
     * @return indicator of whether the control should be displayed or not
     */
    public boolean isVisible() {
        return visible;
    }
}
