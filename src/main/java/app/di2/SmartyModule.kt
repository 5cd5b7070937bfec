/*
 * Builds the Koin module for the smarty features as seven singletons. The car, flight and SymeTor
 * readers, the intent-builder factory and the service are constructed with no dependencies. The
 * hotel reader and the popular-stays repository pull feature config, resources, a destinations
 * repository and coroutine dispatchers from other modules. Three of the singletons are also
 * registered under IntentBuilderFactory, PopularHotelsProvider and SmartyApi, and those types
 * resolve to the same instances.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import android.content.Context
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.smarty.data.PopularHotelsProvider
import com.pelratra.android.smarty.SymeTorResultReader
import com.pelratra.android.smarty.HotelSearchResultReader
import com.pelratra.android.smarty.SmartyCarIntentReader
import com.pelratra.android.smarty.SmartyEmptyHolder
import com.pelratra.android.smarty.SmartyFlightIntentReader
import com.pelratra.android.smarty.SmartyIntentBuilderFactory
import com.pelratra.android.smarty.net.DefaultSmartyPopularStaysRepository
import com.pelratra.android.smarty.net.DefaultSmartyService
import com.pelratra.android.smarty.net.PopularDestinationsRepository
import com.pelratra.core.coroutines.CoroutineDispatchers
import app.smarty.builder.SmartyIntentBuilderFactory as IntentBuilderFactory
import smarty.api.SmartyApi
import user.UserResources

/**
 * The receiver is unused; each call delegates to createSmartyModule and returns a new Module.
 */
fun SmartyEmptyHolder.getSmartyModule() = createSmartyModule()

fun createSmartyModule() = module { defineSmartyModule() }

// Registers every definition as a singleton in the root scope, optionally bound to an extra type.
private fun Module.defineSmartyModule() {
    // Without a bind, this reader is reachable only by its own class. The same holds for the
    // flight, SymeTor and hotel readers below.
    val carIntentReaderFactory = single<SmartyCarIntentReader>(definition = ::provideSmarty)

    val flightIntentReaderFactory = single<SmartyFlightIntentReader>(definition = ::provideSmartyRouter)

    val symeTorReaderFactory = single<SymeTorResultReader>(definition = ::provideSmartyHandler)

    val smartyIntentBuilderFactory = single<SmartyIntentBuilderFactory>(definition = ::provideSmartyTracker)
    // Two classes share the simple name SmartyIntentBuilderFactory. The import alias lets the
    // app.smarty.builder type act as a second key for this com.pelratra.android.smarty instance.
    smartyIntentBuilderFactory bind IntentBuilderFactory::class

    val hotelSearchReaderFactory = single<HotelSearchResultReader>(definition = ::provideSmartyCore)

    val popularStaysRepositoryFactory = single<DefaultSmartyPopularStaysRepository>(definition = ::provideSmartyNetwork)
    popularStaysRepositoryFactory bind PopularHotelsProvider::class

    val smartyServiceFactory = single<DefaultSmartyService>(definition = ::provideSmartyRequests)
    smartyServiceFactory bind SmartyApi::class
}

private fun provideSmarty(scope: Scope, parameters: ParametersHolder): SmartyCarIntentReader {
    return SmartyCarIntentReader()
}

private fun provideSmartyRouter(scope: Scope, parameters: ParametersHolder): SmartyFlightIntentReader {
    return SmartyFlightIntentReader()
}

private fun provideSmartyHandler(scope: Scope, parameters: ParametersHolder): SymeTorResultReader {
    return SymeTorResultReader()
}

private fun provideSmartyTracker(scope: Scope, parameters: ParametersHolder): SmartyIntentBuilderFactory {
    return SmartyIntentBuilderFactory()
}

private fun provideSmartyCore(scope: Scope, parameters: ParametersHolder): HotelSearchResultReader {
    return HotelSearchResultReader(scope.get(AppFeatureConfig::class, null, null))
}

private fun provideSmartyNetwork(scope: Scope, parameters: ParametersHolder): DefaultSmartyPopularStaysRepository {
    // Of these five lookups, only AppFeatureConfig is shared with another provider in this module,
    // and none is defined here. get throws on first creation unless another loaded module supplies
    // each of them.
    return DefaultSmartyPopularStaysRepository(
        scope.get(Context::class, null, null),
        scope.get(AppFeatureConfig::class, null, null),
        scope.get(UserResources::class, null, null),
        scope.get(PopularDestinationsRepository::class, null, null),
        scope.get(CoroutineDispatchers::class, null, null)
    )
}

private fun provideSmartyRequests(scope: Scope, parameters: ParametersHolder): DefaultSmartyService {
    // Created with no arguments; anything that requests SmartyApi receives this same instance.
    return DefaultSmartyService()
}
