/*
 * Registers three preference providers, each bound to an interface, and the debug results filter
 * view model. It also wires the display currency: a stored currency choice, three network services
 * built through the API services factory, a repository that combines them, and an intent helper.
 * The currency list view model takes an optional caller parameter through getOrNull, which yields
 * null when none is passed. Singletons are shared by every lookup, while each viewModel definition
 * yields one instance per owning screen. Most arguments are resolved by type with get(), so each
 * type needs a matching definition loaded somewhere.
 */
package app.di2

import android.app.Application
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module with the preference providers and the debug results filter view model.
 */
object PreferencesModules {

    fun createModule(): Module {
        return module {
            definePreferencesModule(this)
        }
    }

    private fun definePreferencesModule(module: Module) {
        module.apply {
            // Each bind here also makes the provider available under the listed interface,
            // alongside its own class.
            single { createPreferencesHolder(this, it) } bind com.pelratra.android.admin.overview.DebugResultFilterPreferences::class
            single { createNavigationPreferences(this, it) } bind com.pelratra.android.admin.overview.AdminOverviewActions::class
            single { createPreferenceStore(this, it) } bind com.pelratra.android.preferences.FlightsPriceOptionSource::class

            viewModel { createSearchResultFilterViewModel(this, it) }

            // The display currency: the stored choice, the three currency services and the
            // repository the price formatting and the currency header read.
            single<currency2.CurrencyStore> { currency2.PreferencesCurrencyStore(get()) }
            // Each service is created once from the factory and is then matched by type to the
            // repository's untyped get() arguments below.
            single { get<com.pelratra.android.core.net.client.ApiServicesFactory>().newService(currency3.CurrencyService::class) }
            single { get<com.pelratra.android.core.net.client.ApiServicesFactory>().newService(currency3.IrisCurrencyApi::class) }
            single { get<com.pelratra.android.core.net.client.ApiServicesFactory>().newService(currency3.CurrencyListApi::class) }
            single<com.pelratra.android.preferences.currency.CurrencyRepository> {
                // The eight get() calls resolve by the constructor's parameter types, so adding or
                // reordering a parameter only needs a matching definition, not a change here.
                com.pelratra.android.preferences.currency.CurrencyRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get())
            }
            // The currencies screen: its list (given the screen's tracking info) and its result intent.
            viewModel { params ->
                com.pelratra.android.preferences.currency.viewmodel.CurrencyListViewModel(get(), get(), get(), get(), params.getOrNull(), get())
            }
            single { util.IntentUtils(get()) }
        }
    }

    private fun createPreferencesHolder(scope: Scope, parameters: ParametersHolder): com.pelratra.android.preferences.DebugResultsFilterProvider {
        return com.pelratra.android.preferences.DebugResultsFilterProvider(scope.get())
    }

    private fun createNavigationPreferences(scope: Scope, parameters: ParametersHolder): com.pelratra.android.preferences.AdminActionsProvider {
        return com.pelratra.android.preferences.AdminActionsProvider(scope.get<com.pelratra.android.navigation.MainActivityIntentBuilder>())
    }

    private fun createPreferenceStore(scope: Scope, parameters: ParametersHolder): com.pelratra.android.preferences.FlightsPriceOptionProvider {
        return com.pelratra.android.preferences.FlightsPriceOptionProvider(scope.get())
    }

    /**
     * Application and MutablePreferences are named explicitly, and the middle argument is inferred
     * from the constructor.
     */
    private fun createSearchResultFilterViewModel(scope: Scope, parameters: ParametersHolder): com.pelratra.android.preferences.searchresultfilter.DebugResultsFilterViewModel {
        return com.pelratra.android.preferences.searchresultfilter.DebugResultsFilterViewModel(
            scope.get<Application>(),
            scope.get(),
            scope.get<com.pelratra.android.preferences.MutablePreferences>(),
        )
    }
}

fun com.pelratra.android.preferences.PreferencesComponent.preferencesModule() = PreferencesModules.createModule()
