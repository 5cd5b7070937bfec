/*
 * Builds an empty Koin module, with no definitions, through a plain function or a
 * FlightDetailsConstants extension that ignores its receiver.
 */
package app.di2

import com.pelratra.android.elvavo.results.details.flight.FlightDetailsConstants
import org.koin.core.module.Module
import org.koin.dsl.module

private fun Module.registerFlightDetailsEmptyDefinitions() {
    // No definitions.
}

/**
 * Each call returns a new Module instance.
 */
fun createFlightDetailsEmptyModule(): Module {
    return module {
        registerFlightDetailsEmptyDefinitions()
    }
}

fun FlightDetailsConstants.createFlightDetailsEmptyModuleOf(): Module = createFlightDetailsEmptyModule()
