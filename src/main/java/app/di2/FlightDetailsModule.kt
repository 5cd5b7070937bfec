/*
 * Registers four flight-details objects with Koin: two singletons, one factory and one view model.
 * Each builder fills its constructor from the calling scope with get(), matching arguments by
 * type. Every type they ask for must be declared in a module loaded into the same container, or
 * Koin cannot build the object when it is first requested. flightDetailsModule creates a new
 * Module on each call.
 */
package app.di2

import com.pelratra.android.details.flight.FlightDetailsModuleBuilder
import com.pelratra.android.details.flight.data.hbo.HboImpressionTracker
import com.pelratra.android.details.flight.pricealerts.FlightPriceAlertViewModel
import com.pelratra.android.details.flight.ui.FlightLayoverFormatter
import com.pelratra.android.details.flight.ui.hbo.ContentItemFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Koin module for flight details.
 */
private fun Module.registerFlightDetailsDefinitions() {
    // FlightLayoverFormatter - singleton
    single { createFlightDetailsViewModel() }

    // ContentItemFactory - singleton
    single { createHboViewModel() }

    // HboImpressionTracker - factory
    factory { createHboRepository() }

    // FlightPriceAlertViewModel - view model
    viewModel { createPriceAlertsViewModel() }
}

/**
 * Registered with single, so one layover formatter is built per container, lazily on first lookup.
 */
private fun Scope.createFlightDetailsViewModel(): FlightLayoverFormatter {
    return FlightLayoverFormatter(
        durationFormatter = get(),
        i18NUtils = get(),
    )
}

private fun Scope.createHboViewModel(): ContentItemFactory {
    return ContentItemFactory(
        priceFormatter = get(),
    )
}

/**
 * Registered as a factory, so each lookup builds a new impression tracker.
 */
private fun Scope.createHboRepository(): HboImpressionTracker {
    return HboImpressionTracker(
        hboImpressionService = get(),
        networkStateManager = get(),
    )
}

/**
 * Resolves all seven arguments by type when a screen first asks for the view model.
 */
private fun Scope.createPriceAlertsViewModel(): FlightPriceAlertViewModel {
    return FlightPriceAlertViewModel(
        app = get(),
        priceAlertsV2Repository = get(),
        loginController = get(),
        currencyRepository = get(),
        serverMonitor = get(),
        lannenexPriceAlertTracker = get(),
        appConfig = get(),
    )
}

/**
 * Creates a new Koin module for flight details.
 *
 * @return a new Koin module for flight details
 */
fun flightDetailsModule(): Module = module {
    registerFlightDetailsDefinitions()
}

/**
 * Ignores its receiver and returns the same definitions as flightDetailsModule.
 */
fun FlightDetailsModuleBuilder.flightDetailsModuleFor(): Module = flightDetailsModule()
