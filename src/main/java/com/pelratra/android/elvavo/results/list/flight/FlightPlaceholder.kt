/*
 * Declares FlightPlaceholder, an empty class with no members.
 */
package com.pelratra.android.elvavo.results.list.flight

class FlightPlaceholder
