/*
 * Declares an empty final class with no members.
 */
package com.pelratra.android.trips.details;

public final class TripDetailsEmptyStub {}
