/*
 * An unchecked exception that carries only a message string.
 */
package com.pelratra.android.trips.preferences

class TripsPreferencesException(message: String) : RuntimeException(message)
