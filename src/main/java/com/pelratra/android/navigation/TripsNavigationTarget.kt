/*
 * Lets callers ask an implementer, such as MainActivity, to switch to trips.
 */
package com.pelratra.android.navigation

interface TripsNavigationTarget {

    fun switchToTrips()
}
