package com.pelratra.android.elvavo.results.details.hotel

/**
 * Marker receiver of the empty hotel details Koin module (app.di2 HotelDetailsEmptyModuleKt); carries no state.
 */
class HotelDetailsComponent
