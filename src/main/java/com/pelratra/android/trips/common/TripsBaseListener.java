package com.pelratra.android.trips.common;

/**
 * A trips screen that switches between its loading state and its content.
 */
public interface TripsBaseListener {

    void showContent();

    void showLoading();
}
