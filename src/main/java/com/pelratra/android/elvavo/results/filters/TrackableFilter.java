package com.pelratra.android.elvavo.results.filters;

/**
 * A filter screen that the navigation fragments open: its label is tracked when it is opened.
 */
public interface TrackableFilter {
    String getTrackingLabel();
}
