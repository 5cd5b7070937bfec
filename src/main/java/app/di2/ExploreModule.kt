/*
 * Builds the Koin module for the explore feature: API services, tracker, filters, mappers, two
 * repository implementations, deep-link handlers and two view models. Each get() is resolved from
 * the container by the constructor's parameter type when the definition is first requested, so the
 * order of registration here does not matter. Singles are created once per container and factories
 * once per lookup. Bind adds a secondary type under which the same definition can also be found.
 */
package app.di2

import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.explore.ExploreCardEventListener
import com.pelratra.android.explore.ExploreServicesModule
import com.pelratra.android.explore.ExploreTracker
import com.pelratra.android.explore.details.AirportWeatherApi
import com.pelratra.android.explore.details.CityImagesApi
import com.pelratra.android.explore.linking.ExploreDeepLinkParserPlugin
import com.pelratra.android.explore.linking.ExploreLinkingHandler
import com.pelratra.android.explore.linking.FlightsRoutesDeepLinkParserPlugin
import com.pelratra.android.explore.repository.ExploreQueryMapper
import com.pelratra.android.explore.repository.ExploreQueryMapperImpl
import com.pelratra.android.explore.ui.ExploreSearchFormViewModel
import com.pelratra.android.explore.ui.ExploreViewModel
import app.explore2.ExploreApiService
import app.explore2.ExploreMapBoundsMapper
import app.explore2.ExploreRepository
import app.explore2.ExploreRepositoryImpl
import explore.filter.ExploreFilterStateBuilder
import explore.filter.ExploreFilterStateCreator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.explore.filter.DefaultExploreResultFilter
import app.explore.filter.ExploreResultFilter

fun exploreModule(): Module = module {
    registerExploreDefinitions(this)
}

/**
 * Ignores its receiver and returns a new module built by exploreModule.
 */
fun ExploreServicesModule.exploreKoinModule(): Module = exploreModule()

private fun registerExploreDefinitions(module: Module) {
    // Created once when the module is built and captured by the three service lambdas below, so
    // all three services come from the same provider object.
    val exploreServicesModule = ExploreServicesModule()
    module.single { exploreServicesModule.providesCityImagesRetrofitService(get()) } bind CityImagesApi::class
    module.single { exploreServicesModule.providesWeatherService(get()) } bind AirportWeatherApi::class
    module.single { exploreServicesModule.providesExploreApiService(get()) } bind ExploreApiService::class
    // Anyone asking for ExploreCardEventListener receives this same tracker singleton.
    module.single { ExploreTracker(get()) } bind ExploreCardEventListener::class
    module.single { DefaultExploreResultFilter() } bind ExploreResultFilter::class
    module.single { ExploreFilterStateBuilder() } bind ExploreFilterStateCreator::class
    module.single { ExploreRepositoryImpl(get(), get()) } bind ExploreRepository::class
    // Without bind, this mapper can only be resolved by its own class.
    module.single { ExploreMapBoundsMapper() }
    module.single { ExploreQueryMapperImpl(get()) } bind ExploreQueryMapper::class
    // Fully qualified because the imported ExploreRepositoryImpl and ExploreRepository are the
    // app.explore2 types; this is a second repository pair with the same simple names.
    module.single {
        com.pelratra.android.explore.repository.ExploreRepositoryImpl(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    } bind com.pelratra.android.explore.repository.ExploreRepository::class
    // Factory, so each lookup builds a new handler.
    module.factory {
        ExploreLinkingHandler(
            get(),
            get(),
        )
    } bind DeepLinkActionPlugin::class
    // Both parser plugins bind RecognizableDeepLinkParser, so that type matches two definitions;
    // getAll returns both.
    module.factory { ExploreDeepLinkParserPlugin(get(), get(), get()) } bind RecognizableDeepLinkParser::class
    module.factory { FlightsRoutesDeepLinkParserPlugin(get(), get(), get(), get()) } bind RecognizableDeepLinkParser::class
    // Created through Koin's ViewModel factory, so the instance is kept by its ViewModelStoreOwner
    // across configuration changes.
    module.viewModel {
        ExploreSearchFormViewModel(get(), get(), get(), get())
    }
    module.viewModel {
        ExploreViewModel(get(), get(), get(), get(), get(), get(), get(), get())
    }
}
