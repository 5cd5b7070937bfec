/*
 * Registers three flight link handlers as Koin singletons; only FullFlightLinkHandler is also
 * bound to the FlightLinkHandler interface.
 */
package app.linking.flight

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object FlightLinkingModule {
    val module = module {
        singleOf(::FullFlightLinkHandler) bind FlightLinkHandler::class
        singleOf(::SimpleFlightLinkHandler)
        singleOf(::BasicFlightLinkHandler)
    }
}
