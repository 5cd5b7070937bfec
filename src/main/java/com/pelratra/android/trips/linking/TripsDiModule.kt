/*
 * Koin module that creates a fresh TripsDetailsDeepLinkParser and
 * TripsDetailsDeepLinkActionHandler on each lookup and exposes them under their parser and
 * action-plugin interfaces. It fills their constructor arguments with get().
 */
package com.pelratra.android.trips.linking

import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object TripsDiModule {

    val module: Module = module {
        factory { TripsDetailsDeepLinkParser(get()) } bind RecognizableDeepLinkParser::class
        factory { TripsDetailsDeepLinkActionHandler(get(), get()) } bind DeepLinkActionPlugin::class
    }
}
