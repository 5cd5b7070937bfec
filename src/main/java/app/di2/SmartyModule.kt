package app.di2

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
import intents.IntentBuilderFactory
import smarty.api.SmartyApi
import user.UserResources

/**
 * The receiver is never read. This only forwards to createSmartyModule, so both entry points build
 * the same definitions.
 */
fun SmartyEmptyHolder.getSmartyModule() = createSmartyModule()

fun createSmartyModule() = `in`.b_2.b(false, { module: bn.a_2 -> module.defineSmartyModule() }, 1, null)

// Registers every definition as a singleton in the root scope, optionally bound to an extra type.
private fun bn.a_2.defineSmartyModule() {
    val carIntentReaderFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), SmartyCarIntentReader::class, null, ::provideSmarty, Wm.d_2.Singleton, emptyList())
    )
    g(carIntentReaderFactory)
    if (e()) {
        i(carIntentReaderFactory)
    }
    Wm.e_2(this, carIntentReaderFactory)

    val flightIntentReaderFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), SmartyFlightIntentReader::class, null, ::provideSmartyRouter, Wm.d_2.Singleton, emptyList())
    )
    g(flightIntentReaderFactory)
    if (e()) {
        i(flightIntentReaderFactory)
    }
    Wm.e_2(this, flightIntentReaderFactory)

    val symeTorReaderFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), SymeTorResultReader::class, null, ::provideSmartyHandler, Wm.d_2.Singleton, emptyList())
    )
    g(symeTorReaderFactory)
    if (e()) {
        i(symeTorReaderFactory)
    }
    Wm.e_2(this, symeTorReaderFactory)

    val smartyIntentBuilderFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), SmartyIntentBuilderFactory::class, null, ::provideSmartyTracker, Wm.d_2.Singleton, emptyList())
    )
    g(smartyIntentBuilderFactory)
    if (e()) {
        i(smartyIntentBuilderFactory)
    }
    // SmartyIntentBuilderFactory is also bound as IntentBuilderFactory, so callers that ask for
    // that type get this definition.
    `in`.a_2.a(Wm.e_2(this, smartyIntentBuilderFactory), IntentBuilderFactory::class)

    val hotelSearchReaderFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), HotelSearchResultReader::class, null, ::provideSmartyCore, Wm.d_2.Singleton, emptyList())
    )
    g(hotelSearchReaderFactory)
    if (e()) {
        i(hotelSearchReaderFactory)
    }
    Wm.e_2(this, hotelSearchReaderFactory)

    val popularStaysRepositoryFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), DefaultSmartyPopularStaysRepository::class, null, ::provideSmartyNetwork, Wm.d_2.Singleton, emptyList())
    )
    g(popularStaysRepositoryFactory)
    if (e()) {
        i(popularStaysRepositoryFactory)
    }
    // DefaultSmartyPopularStaysRepository is also bound as PopularHotelsProvider. It is the only
    // definition in this module that offers that type.
    `in`.a_2.a(Wm.e_2(this, popularStaysRepositoryFactory), PopularHotelsProvider::class)

    val smartyServiceFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), DefaultSmartyService::class, null, ::provideSmartyRequests, Wm.d_2.Singleton, emptyList())
    )
    g(smartyServiceFactory)
    if (e()) {
        i(smartyServiceFactory)
    }
    // DefaultSmartyService is also bound as SmartyApi, so code that depends on the API type
    // receives it.
    `in`.a_2.a(Wm.e_2(this, smartyServiceFactory), SmartyApi::class)
}

/**
 * No provider in this file reads parameters, so values passed at lookup time never change what
 * gets built.
 */
private fun provideSmarty(scope: gn.a_2, parameters: dn.a_2): SmartyCarIntentReader {
    return SmartyCarIntentReader()
}

private fun provideSmartyRouter(scope: gn.a_2, parameters: dn.a_2): SmartyFlightIntentReader {
    return SmartyFlightIntentReader()
}

private fun provideSmartyHandler(scope: gn.a_2, parameters: dn.a_2): SymeTorResultReader {
    return SymeTorResultReader()
}

private fun provideSmartyTracker(scope: gn.a_2, parameters: dn.a_2): SmartyIntentBuilderFactory {
    return SmartyIntentBuilderFactory()
}

/**
 * AppFeatureConfig is not registered by this module, so it has to be available from the scope some
 * other way before this definition can be built.
 */
private fun provideSmartyCore(scope: gn.a_2, parameters: dn.a_2): HotelSearchResultReader {
    return HotelSearchResultReader(scope.c(AppFeatureConfig::class, null, null))
}

/**
 * None of these five dependencies is registered here; they all have to come from the scope. Keep
 * the argument order matched to the constructor, because Context and the other types are looked up
 * purely by class.
 */
private fun provideSmartyNetwork(scope: gn.a_2, parameters: dn.a_2): DefaultSmartyPopularStaysRepository {
    return DefaultSmartyPopularStaysRepository(
        scope.c(Context::class, null, null),
        scope.c(AppFeatureConfig::class, null, null),
        scope.c(UserResources::class, null, null),
        scope.c(PopularDestinationsRepository::class, null, null),
        scope.c(CoroutineDispatchers::class, null, null)
    )
}

private fun provideSmartyRequests(scope: gn.a_2, parameters: dn.a_2): DefaultSmartyService {
    return DefaultSmartyService()
}
