/*
 * Registers the app's deep-linking definitions in a Koin module: API clients made by one
 * LinkingApiFactory, a deferred deep link manager, helpers, and many per-feature parsers, action
 * plugins, filters and a decorator. Each feature definition is also bound to a shared interface
 * (RecognizableDeepLinkParser, DeepLinkDecorator, DeepLinkActionPlugin or DeepLinkActionFilter),
 * so the two singletons at the end can gather them with getAll instead of naming each one. Every
 * plain get() is resolved by Koin from the type of the constructor parameter it fills, each time
 * the enclosing definition creates an instance.
 */
package app.di2

import com.pelratra.android.core.deeplink.action.DeepLinkActionHandler
import com.pelratra.android.core.deeplink.action.DeepLinkActionHandlerImpl
import com.pelratra.android.core.deeplink.action.SessionParametersDeepLinkActionFilter
import com.pelratra.android.core.deeplink.parser.DeepLinkParser
import com.pelratra.android.core.deeplink.parser.DeepLinkParserImpl
import deeplink.attribution.AttributionUriDecorator
import com.pelratra.android.common.linking.DeferredDeepLinkManager
import com.pelratra.android.common.linking.DeferredDeepLinkManagerImpl
import com.pelratra.android.common.linking.LinkingApiFactory
import com.pelratra.android.common.linking.action.DeepLinkUriSessionAttributionFilter
import com.pelratra.android.common.linking.appstore.AppStoreDeepLinkActionHandlerPlugin
import com.pelratra.android.common.linking.appstore.AppStoreDeepLinkParser
import com.pelratra.android.common.linking.frontdoor.cars.CarsFrontDoorDeepLinkActionHandlerPlugin
import com.pelratra.android.common.linking.frontdoor.cars.CarsFrontDoorDeepLinkParser
import com.pelratra.android.common.linking.frontdoor.flights.FlightsFrontDoorDeepLinkActionHandlerPlugin
import com.pelratra.android.common.linking.frontdoor.flights.FlightsFrontDoorDeepLinkParser
import com.pelratra.android.common.linking.frontdoor.stays.StaysFrontDoorDeepLinkActionHandlerPlugin
import com.pelratra.android.common.linking.frontdoor.stays.StaysFrontDoorDeepLinkParser
import com.pelratra.android.common.linking.hermes.HermesDeepLinkParserPlugin
import com.pelratra.android.common.linking.hermes.HermesTrackingDeepLinkActionFilter
import com.pelratra.android.common.linking.host.HostLinkingHandler
import com.pelratra.android.common.linking.sem.SemFilterApi
import com.pelratra.android.common.linking.sem.SemFilterTagsHelper
import com.pelratra.android.core.deeplink.action.DeepLinkActionFilter
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.DeepLinkDecorator
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.toolkit.web.UriHostValidator
import flights.FlightRoutesApi
import app.deeplink.frontdoor.FrontDoorDeepLinkHandler
import app.deeplink.frontdoor.FrontDoorDeepLinkRecognizer
import app.search.location2.LocationParamParser
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each call builds a new module with its own LinkingApiFactory, created when this builder block
 * runs rather than when Koin first resolves a definition.
 */
fun linkingModule(): Module = module {
    // One factory instance shared by the API singletons below
    val apiFactory = LinkingApiFactory()
    // single keeps one instance per Koin container, and bind makes it resolvable as
    // FlightRoutesApi as well as by the return type of seoLinksConverterRetrofitService.
    single { _ -> apiFactory.seoLinksConverterRetrofitService(get()) } bind FlightRoutesApi::class
    single { _ -> apiFactory.semApi(get()) } bind SemFilterApi::class
    // The four arguments are filled by Koin from the DeferredDeepLinkManagerImpl constructor's
    // parameter types, so each of those types needs a definition here or in another loaded module.
    single { _ -> DeferredDeepLinkManagerImpl(get(), get(), get(), get()) } bind DeferredDeepLinkManager::class
    single { _ -> LocationParamParser() }
    single { _ -> SemFilterTagsHelper(get()) }
    // factory creates a new instance on every resolution, and the DeepLinkActionFilter binding
    // puts it in getAll results next to the Hermes tracking and session-parameter filters below.
    factory { _ -> DeepLinkUriSessionAttributionFilter(get(), get(), get(), get()) } bind DeepLinkActionFilter::class
    factory { _ -> AppStoreDeepLinkActionHandlerPlugin(get(), get()) } bind DeepLinkActionPlugin::class
    // Several definitions in this module share RecognizableDeepLinkParser as a bound type, so a
    // new parser is added to getAll by binding it the same way.
    factory { _ -> AppStoreDeepLinkParser(get(), get()) } bind RecognizableDeepLinkParser::class
    factory { _ -> FrontDoorDeepLinkHandler(get()) } bind DeepLinkActionPlugin::class
    factory { _ -> FrontDoorDeepLinkRecognizer(get()) } bind RecognizableDeepLinkParser::class
    factory { _ -> CarsFrontDoorDeepLinkActionHandlerPlugin(get(), get()) } bind DeepLinkActionPlugin::class
    factory { _ -> CarsFrontDoorDeepLinkParser(get(), get()) } bind RecognizableDeepLinkParser::class
    factory { _ -> FlightsFrontDoorDeepLinkActionHandlerPlugin(get(), get()) } bind DeepLinkActionPlugin::class
    factory { _ -> FlightsFrontDoorDeepLinkParser(get(), get(), get()) } bind RecognizableDeepLinkParser::class
    factory { _ -> StaysFrontDoorDeepLinkActionHandlerPlugin(get(), get()) } bind DeepLinkActionPlugin::class
    factory { _ -> StaysFrontDoorDeepLinkParser(get(), get()) } bind RecognizableDeepLinkParser::class
    factory { _ -> HermesDeepLinkParserPlugin(get(), get(), get()) } bind RecognizableDeepLinkParser::class
    factory { _ -> HermesTrackingDeepLinkActionFilter(get(), get()) } bind DeepLinkActionFilter::class
    // A request for UriHostValidator is answered with a new HostLinkingHandler built from two
    // resolved dependencies.
    factory { _ -> HostLinkingHandler(get(), get()) } bind UriHostValidator::class
    factory { _ -> AttributionUriDecorator(get()) } bind DeepLinkDecorator::class
    factory { _ -> SessionParametersDeepLinkActionFilter(get(), get()) } bind DeepLinkActionFilter::class
    // The app's deep link parser and action handler, over every parser, decorator, action plugin
    // and filter bound here and in the parts' modules.
    single<DeepLinkParser> { _ -> DeepLinkParserImpl(getAll(), getAll(), get(), get(), get()) }
    // As a single, the handler receives its lists once, so each factory definition collected here
    // is created once for it and reused through it afterwards.
    single<DeepLinkActionHandler> { _ -> DeepLinkActionHandlerImpl(getAll(), getAll(), get()) }
}

/**
 * The receiver is not used: the returned module builds its own new LinkingApiFactory.
 */
fun LinkingApiFactory.linkingModuleOf(): Module = linkingModule()
