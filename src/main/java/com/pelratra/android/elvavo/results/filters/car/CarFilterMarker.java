/*
 * Declares an empty final class that has no fields and no methods.
 */
package com.pelratra.android.elvavo.results.filters.car;

public final class CarFilterMarker {}
