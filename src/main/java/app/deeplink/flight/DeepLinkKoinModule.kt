/*
 * Registers the flight and explore deep-link handlers and their helpers as Koin singletons;
 * singleOf builds each one once and takes its constructor arguments from the same container.
 */
package app.deeplink.flight

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

object DeepLinkKoinModule {
    val module = module {
        singleOf(::FlightRoutesPreChecker)
        singleOf(::FlightPathLinkParser)
        singleOf(::SeoFlightDeepLinkHandler)
        singleOf(::SemFlightDeepLinkHandler)
        singleOf(::FlightSearchDeepLinkHandler)

        singleOf(::FlightRoutesLinkResolver)

        singleOf(::FlightRoutesDeepLinkHandler)
        singleOf(::ExploreDeepLinkHandler)
    }
}
