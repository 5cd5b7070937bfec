/*
 * Declares an empty final class that has no members and no behavior.
 */
package com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel;

public final class FlightFaresCarouselEmptyA {
}
