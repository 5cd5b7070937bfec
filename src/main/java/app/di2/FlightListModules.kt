package app.di2

import com.pelratra.android.elvavo.results.list.flight.FlightResultsListConstants
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for the flight results list.
 */
object FlightListModules {

    fun createModule(): Module {
        return module {
            defineFlightListModule(this)
        }
    }

    private fun defineFlightListModule(module: Module) {
        // This module declares no definitions.
    }
}

/**
 * The receiver is unused; each call returns a new empty module, so loading it registers nothing.
 */
fun FlightResultsListConstants.flightListModule() = FlightListModules.createModule()
