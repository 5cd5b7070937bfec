/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.pelratra.android.search.flight.sort.ui.inline

class FlightInlineSortPlaceholder
