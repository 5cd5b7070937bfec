/*
 * Wires the SEO and semi deep-link pieces into Koin. A SemiApi singleton is built from a
 * SemiServiceFactory and feeds the semi parser plugin. SeoPreferences is registered as the
 * SeoDeepLinkHelper that the action handler depends on. The parsers, including CashBackInfo, are
 * all bound to RecognizableDeepLinkParser<*>, so getAll can collect them as one group. Because
 * Koin resolves get() lazily, the order of definitions inside the block does not matter.
 */
package app.di2

import app.linking.frontdoor.FrontDoorIntentFactory
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.seo.semi.SemiApi
import com.pelratra.android.seo.semi.SemiDeepLinkParserPlugin
import org.koin.dsl.bind
import org.koin.dsl.module
import semiservice.SemiServiceFactory
import seo.SeoDeepLinkIntentsFactory as AmenitiesSectionData
import seo.deeplink.CashBackInfo
import seo.deeplink.CheapflightsSeoDeepLinkParser as FlightsSeoDeepLinkParser
import seo.deeplink.MomondoSeoDeepLinkParser as GlobalSeoDeepLinkParser
import seo.deeplink.HotelsCombinedSeoDeepLinkParser as HotelsSeoDeepLinkParser
import seo.deeplink.CheckfelixSeoDeepLinkParser as RegionalSeoDeepLinkParser
import seo.deeplink.SeoDeepLinkActionHandler
import seo.deeplink.SeoDeepLinkHelper
import seo.deeplink.SeoFlexiDeepLinkParser
import seo.deeplink.SeoPreferences

/**
 * The getter runs module() again on each access, so each read also creates a new
 * SemiServiceFactory.
 */
internal val seoSemiModule get() = module {
    // Each module instance gets its own service factory
    val semiServiceFactory = SemiServiceFactory()

    // The lambda captures the block's own factory, so the SemiApi singleton always comes from the
    // factory of the Module that declared it.
    single {
        semiServiceFactory.semiRetrofitService(
            get<ApiServicesFactory>()
        )
    }.bind<SemiApi>()

    // As a single, one SeoPreferences instance serves every lookup of SeoDeepLinkHelper.
    single {
        SeoPreferences(
            preferences = get<ReadablePreferences>()
        )
    }.bind<SeoDeepLinkHelper>()

    // Each parser is a factory, so a new one is built per resolve rather than being cached.
    factory {
        FlightsSeoDeepLinkParser(
            appConfig = get<AppFeatureConfig>(),
            buildConfigHelper = get<AppConfiguration>()
        )
    }.bind<RecognizableDeepLinkParser<*>>()

    factory {
        RegionalSeoDeepLinkParser(
            appConfig = get<AppFeatureConfig>(),
            buildConfigHelper = get<AppConfiguration>()
        )
    }.bind<RecognizableDeepLinkParser<*>>()

    factory {
        SeoFlexiDeepLinkParser(
            appConfig = get<AppFeatureConfig>(),
            buildConfigHelper = get<AppConfiguration>()
        )
    }.bind<RecognizableDeepLinkParser<*>>()

    factory {
        HotelsSeoDeepLinkParser(
            appConfig = get<AppFeatureConfig>(),
            buildConfigHelper = get<AppConfiguration>()
        )
    }.bind<RecognizableDeepLinkParser<*>>()

    factory {
        GlobalSeoDeepLinkParser(
            appConfig = get<AppFeatureConfig>(),
            buildConfigHelper = get<AppConfiguration>()
        )
    }.bind<RecognizableDeepLinkParser<*>>()

    // All three dependencies must be resolvable when this is created, or Koin throws at resolve
    // time.
    factory {
        SeoDeepLinkActionHandler(
            commonDeepLinkIntentsFactory = get<FrontDoorIntentFactory>(),
            seoDeepLinkIntentsFactory = get<AmenitiesSectionData>(),
            seoDeepLinkHelper = get<SeoDeepLinkHelper>()
        )
    }.bind<DeepLinkActionPlugin<*>>()

    // Registered as a parser, so it joins the same RecognizableDeepLinkParser<*> group as the SEO
    // parsers.
    factory {
        CashBackInfo(
            appFeatureConfig = get<AppFeatureConfig>(),
            appConfiguration = get<AppConfiguration>()
        )
    }.bind<RecognizableDeepLinkParser<*>>()

    factory {
        SemiDeepLinkParserPlugin(
            semiApi = get<SemiApi>(),
            buildConfigHelper = get<AppConfiguration>()
        )
    }.bind<RecognizableDeepLinkParser<*>>()
}

/**
 * Each call returns a freshly built module from the seoSemiModule getter.
 */
internal fun SemiServiceFactory.seoModule() = seoSemiModule
