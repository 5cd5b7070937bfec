package com.pelratra.android.details.flight

/**
 * Marker receiver of the flight details Koin module (app.di2 FlightDetailsModule); carries no state.
 */
class FlightDetailsModuleBuilder
