/*
 * Registers one shared DefaultFlightDetailsIntentFactory in Koin, resolved through the
 * FlightDetailsIntentFactory interface.
 */
package com.pelratra.android.elvavo.results.details.flight

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object FlightDetailsModule {

    val module = module {
        singleOf(::DefaultFlightDetailsIntentFactory) bind FlightDetailsIntentFactory::class
    }
}
