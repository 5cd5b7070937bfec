package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.smarty.net.FlightSearchHistoryStore
import com.pelratra.android.elvavo.params.FlightSearchIntentBuilder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object FlightSearchFormModule {
    val module = module {

        // factoryOf builds a new handler on every injection, so no handler state is shared between
        // forms.
        factoryOf(::FlightSearchFormHandlerImpl) bind FlightSearchFormHandler::class

        // One history store for the whole app, so every form reads and writes the same history.
        singleOf(::FlightSearchHistoryStore)

        // Each get() fills the constructor in order: app, appConfig, i18NUtils, then the intent
        // builder.
        single { FlightSearchParamsFactory(get(), get(), get(), get()) }

        // One intent builder is shared by the params factory and everything else that injects it.
        single {
            FlightSearchIntentBuilder(
                smartyBundle = get(),
                context = get(),
                userResources = get()
            )
        }

        // Koin's viewModel keeps this instance for the owner's lifetime, so it survives
        // configuration changes.
        viewModel {
            FlightSearchFormViewModel(
                app = get(),
                schedulersProvider = get(),
                loginController = get(),
                appConfig = get(),
                locationProvider = get(),
                popularDestinationsRepository = get(),
                nearbyAirportsService = get(),
                elvaVoRequestHandler = get(),
                screenRouteViewModel = get(),
                applicationSettings = get(),
                serverSelector = get(),
                userResources = get(),
                dateTimeSelectionHelperFactory = get(),
                serverConfigHandler = get(),
                i18NUtils = get(),
                searchFormHandler = get(),
                appConfiguration = get(),
                flightSearchHistoryStore = get(),
                searchParamsToStoredPersonalDataConverter = get(),
                searchFormLabelFormatter = get(),
                searchFormSmartyLannenexTrackingHelper = get(),
                searchParamsFactory = get(),
                dateTimeProvider = get(),
                smartyFlightIntentReader = get(),
                exploreMapLauncher = get(),
                sideEffectProcessorDispatcher = get(),
                coroutineDispatchers = get(),
                searchStickyHeaderBuilder = get()
            )
        }
    }
}
