package com.pelratra.android.search.hotels.linking

import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.elvavo.HotelRequestPersister
import com.pelratra.android.elvavo.HotelStreamingPersister
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The stays search links: their parser, the plugin that opens them, and the request persister
 * that plugin takes (included by HotelStaysModule).
 */
object StaysLinkingModule {

    val module: Module = module {

        factoryOf(::StaysDeepLinkParser) bind RecognizableDeepLinkParser::class

        factoryOf(::StaysSearchDeepLinkActionHandlerPlugin) bind DeepLinkActionPlugin::class

        factoryOf(::HotelStreamingPersister) bind HotelRequestPersister::class
    }
}
