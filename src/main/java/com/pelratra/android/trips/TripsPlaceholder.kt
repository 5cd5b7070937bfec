/*
 * Declares an empty class with no members or behaviour.
 */
package com.pelratra.android.trips

class TripsPlaceholder
