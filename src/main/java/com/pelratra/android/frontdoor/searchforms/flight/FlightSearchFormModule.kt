/*
 * Registers the flight search form's dependencies with Koin. The history store, label formatter,
 * leg factory and intent builder are shared singletons. The tracker and the adapter factory get a
 * fresh instance on each lookup, and the form view model is built from a long list of
 * dependencies. Koin resolves each get() by type when it creates an instance, so the order of
 * declarations here does not matter, but every requested type must be bound in this module or in
 * another loaded module.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.frontdoor.searchforms.SearchFormLabelFormatter
import com.pelratra.android.frontdoor.searchforms.SmartyAdapterFactory
import com.pelratra.android.smarty.net.FlightSearchHistoryStore
import com.pelratra.android.elvavo.params.FlightSearchIntentBuilder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object FlightSearchFormModule {
    val module = module {

        // Each lookup of FlightSearchFormHandler builds a new tracker, because bind registers that
        // interface as a second lookup type.
        factoryOf(::FlightFrontDoorLannenexTracker) bind FlightSearchFormHandler::class

        singleOf(::FlightSearchHistoryStore)

        // The form's labels and its suggestion list, which no other module binds.
        singleOf(::SearchFormLabelFormatter)
        factoryOf(::SmartyAdapterFactory)

        // The four get() calls resolve by constructor position: Application, AppFeatureConfig,
        // I18NUtils and the intent builder declared just below.
        single { FlightSearchParamsFactory(get(), get(), get(), get()) }

        single {
            FlightSearchIntentBuilder(
                lannenexSmartyBundle = get(),
                context = get(),
                userResources = get()
            )
        }

        // Koin's viewModel gives the form view model the lifecycle of its Android owner, so one
        // screen keeps the same instance across configuration changes.
        viewModel {
            FlightSearchFormViewModel(
                app = get(),
                schedulers = get(),
                loginController = get(),
                appConfig = get(),
                locationController = get(),
                popularDestinationsRepository = get(),
                nearbyAirportsRepository = get(),
                staysSearchParamsManager = get(),
                serverStaticPropertiesLiveData = get(),
                applicationSettings = get(),
                serverRepository = get(),
                userResources = get(),
                fromStoredValuesProvider = get(),
                serverConfigHandler = get(),
                i18NUtils = get(),
                flightFormTracker = get(),
                buildConfigHelper = get(),
                flightSearchHistoryController = get(),
                searchParamsStorageHandler = get(),
                searchFormFormatter = get(),
                smartyAdapterFactory = get(),
                flightSearchParamsViewModelFactory = get(),
                timeProvider = get(),
                smartyResultIntentReader = get(),
                exploreMapLauncher = get(),
                asyncEventDispatchingScheduler = get(),
                dispatchers = get(),
                stickyHeaderFactory = get()
            )
        }
    }
}
