package com.pelratra.android.trips.views;

/**
 * The screen hosting a trip's empty-state shortcuts: told which search or which new event the user
 * asked for.
 */
public interface TripsShortcutListener {

    void onFlightsShortcutClicked();

    void onHotelsShortcutClicked();

    void onCarsShortcutClicked();

    void onAddEventShortcutClicked();
}
