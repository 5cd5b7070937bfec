/*
 * Registers the URL handlers and the deep-link handler as Koin singletons, resolving constructor
 * arguments by type.
 */
package deeplink.seo

import org.koin.dsl.module

object SeoModule {
    val module = module {
        single { DefaultSeoUrlHandler(get()) }
        single { HotelPlaceSeoUrlHandler(get()) }
        single { VerticalPrefixSeoUrlHandler(get()) }

        single { SeoDeeplinkHandler(get(), get(), get(), get(), get()) }
    }
}
