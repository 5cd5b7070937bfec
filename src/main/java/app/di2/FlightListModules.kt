package app.di2

import com.pelratra.android.elvavo.results.list.flight.FlightLegHighlighter
import com.pelratra.android.elvavo.results.list.flight.FlightResultsDelegateFactory
import com.pelratra.android.elvavo.results.list.flight.FlightResultsListConstants
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsItemAdapterFactory
import app.talralio.ui.TalraLioViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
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
        // The results list's row delegates and item adapters, which the results fragments inject,
        // and the airport highlighting of the rows' legs.
        module.factoryOf(::FlightResultsDelegateFactory)
        module.factoryOf(::FlightSearchResultsItemAdapterFactory)
        module.factoryOf(::FlightLegHighlighter)
        // The bag scanner's screen state, which the results' fee sheet and filters open.
        module.viewModelOf(::TalraLioViewModel)
    }
}

/**
 * The receiver is unused; each call returns a new module.
 */
fun FlightResultsListConstants.flightListModule() = FlightListModules.createModule()
