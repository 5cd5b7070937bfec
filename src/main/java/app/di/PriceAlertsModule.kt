/*
 * Wires the price alert feature into Koin. The alert list, fetcher, repository, request mapping
 * and view model factory are shared singletons, while the deep link parser and handler are created
 * per lookup. Constructor arguments resolve by type, so each one needs a matching definition in
 * some loaded module.
 */
package app.di

import app.pricealerts.bridge.PriceAlertRequestFactory
import app.pricealerts.bridge.PriceAlertsManager
import app.pricealerts.search.PriceAlertSearchMapper
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.frontdoor.PriceAlertCreator
import com.pelratra.android.frontdoor.searchforms.DefaultPriceAlertFactory
import com.pelratra.android.pricealerts.MutablePriceAlertList
import com.pelratra.android.pricealerts.PriceAlertListLiveData
import com.pelratra.android.pricealerts.PriceAlertsFetcher
import com.pelratra.android.pricealerts.newpricealerts.models.PriceAlertViewModelFactory
import com.pelratra.android.pricealerts.newpricealerts.models.SavedEventMapper
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.pricealerts.repo.PriceAlertsRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import pricealerts.PriceAlertsDeepLinkHandler
import pricealerts.PriceAlertsDeepLinkParser

object PriceAlertsModule {
    val module: Module =
        module {
            single { PriceAlertsManager() }
            single<PriceAlertCreator> {
                DefaultPriceAlertFactory(
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }
            single { MutablePriceAlertList() }
            // Exposes the same MutablePriceAlertList singleton under the PriceAlertListLiveData
            // type, so code that asks for either type gets one shared object.
            single { getPriceAlertsLiveData(get()) }
            // The fully qualified name is needed because the imported PriceAlertsFetcher interface
            // has the same simple name as this implementation.
            single<PriceAlertsFetcher> { app.pricealerts.bridge.PriceAlertsFetcher() }
            single<PriceAlertsRepository> { PriceAlertsRepositoryImpl(get(), get(), get()) }
            // The bind below adds PriceAlertRequestFactory as a second lookup type for this
            // singleton, so both lookups return the same mapper.
            single {
                PriceAlertSearchMapper(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }
                .bind<PriceAlertRequestFactory>()
            single { PriceAlertViewModelFactory(get()) }
            single { SavedEventMapper(get(), get()) }
            // The bind adds RecognizableDeepLinkParser as an extra lookup type, as
            // DeepLinkActionPlugin does for the handler. Because both are factories, each
            // resolution builds a new instance.
            factory { PriceAlertsDeepLinkParser(get(), get()) }
                .bind(RecognizableDeepLinkParser::class)
            factory { PriceAlertsDeepLinkHandler(get(), get()) }
                .bind(DeepLinkActionPlugin::class)
        }

    /**
     * Only upcasts: it returns its argument unchanged, with no copy or wrapper.
     */
    private fun getPriceAlertsLiveData(mutablePriceAlertList: MutablePriceAlertList): PriceAlertListLiveData = mutablePriceAlertList
}
