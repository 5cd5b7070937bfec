package com.pelratra.android.tracking.elvavo;

/**
 * Common base of the search form trackers (flights, stays, cars, packages); each sends its own
 * events under its own category through static methods.
 */
public abstract class BaseSearchTracking {

    protected BaseSearchTracking() {
    }
}
