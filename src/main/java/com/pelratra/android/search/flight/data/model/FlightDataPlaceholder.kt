/*
 * Declares a class with no members, so its instances carry no data or behavior.
 */
package com.pelratra.android.search.flight.data.model

class FlightDataPlaceholder {

}
