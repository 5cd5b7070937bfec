/*
 * Holds no members; it is an empty final class.
 */
package com.pelratra.android.account.trips.tripshares;

public final class TripsNewTripShareUtils {}
