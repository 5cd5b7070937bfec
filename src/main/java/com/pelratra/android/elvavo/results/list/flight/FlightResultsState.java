/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelratra.android.elvavo.results.list.flight;

public final class FlightResultsState {
}
