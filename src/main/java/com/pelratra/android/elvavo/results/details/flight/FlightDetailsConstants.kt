/*
 * Declares an empty class that has no members or constants.
 */
package com.pelratra.android.elvavo.results.details.flight

class FlightDetailsConstants
