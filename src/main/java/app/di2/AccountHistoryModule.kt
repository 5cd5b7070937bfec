package app.di2

import accounthistory.ModuleBuilder
import com.google.gson.GsonBuilder
import com.pelratra.android.account.history.AccountHistoryApi
import com.pelratra.android.account.history.AccountHistoryFrontDoorStorageImpl as AccountHistoryFrontDoorStorage
import com.pelratra.android.account.history.model.AccountHistoryDeserializer
import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.account.history.AccountHistoryResultsIntentFactory
import com.pelratra.android.account.history.AccountHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import search.storage.SearchParamsStorage

/**
 * Koin module for account history.
 */
private fun Module.registerHistoryDefinitions() {
    // AccountHistoryApi - singleton, the history service the history screen looks up
    single { createHistoryStore() }

    // AccountHistoryFrontDoorStorage - factory, also bound as SearchParamsStorage
    factory { createHistoryRepository() } bind SearchParamsStorage::class

    // AccountHistoryResultsIntentFactory - factory
    factory { createHistoryTracker() }

    // AccountHistoryViewModel - view model
    viewModel { createHistoryViewModel() }
}

/**
 * Called from a single definition, so one service exists per Koin container. Each search of the
 * history is read as the class its "vertical" names.
 */
private fun Scope.createHistoryStore(): AccountHistoryApi {
    return get<ApiServicesFactory>().newService(
        AccountHistoryApi::class,
        ConverterFactoryStrategy.GsonConverter(
            GsonBuilder().registerTypeAdapter(AccountHistorySearchBase::class.java, AccountHistoryDeserializer()).create()
        )
    )
}

/**
 * Runs on every request, including requests made as SearchParamsStorage, so callers never share an
 * instance.
 */
private fun Scope.createHistoryRepository(): AccountHistoryFrontDoorStorage {
    return AccountHistoryFrontDoorStorage(
        frontDoorStorage = get(),
        dispatchers = get(),
    )
}

/**
 * Each get() resolves by the constructor parameter's type; a missing definition fails when this
 * factory first runs, not when the module loads.
 */
private fun Scope.createHistoryTracker(): AccountHistoryResultsIntentFactory {
    return AccountHistoryResultsIntentFactory(
        lannenexActivityInfoExtractor = get(),
        staysSearchParamsManager = get(),
        searchFormIntentsFactory = get(),
        staysSearchDeepLinkIntentsFactory = get(),
    )
}

private fun Scope.createHistoryViewModel(): AccountHistoryViewModel {
    return AccountHistoryViewModel(
        application = get(),
        flightSearchPerformanceTracker = get(),
        cyviTixPerformanceTracker = get(),
        carSearchPerformanceTracker = get(),
    )
}

/**
 * Creates a new Koin module for account history.
 *
 * @return a new Koin module for account history
 */
fun accountHistoryModule(): Module = module {
    registerHistoryDefinitions()
}

/**
 * Same module as accountHistoryModule(); each call builds a new one.
 */
fun ModuleBuilder.accountHistoryModuleFor(): Module = accountHistoryModule()
