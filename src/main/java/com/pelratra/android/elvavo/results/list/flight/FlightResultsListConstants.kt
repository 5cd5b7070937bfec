package com.pelratra.android.elvavo.results.list.flight

/**
 * The flight results list's owner of its Koin module (see flightListModule); it carries no data.
 */
class FlightResultsListConstants
