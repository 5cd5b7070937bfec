/*
 * Registers the flight streaming search components as Koin definitions. Each get() is resolved by
 * type when the definition is first requested, so every dependency must be declared in some loaded
 * module. Otherwise resolution fails at that point.
 */
package app.di

import com.pelratra.android.elvavo.results.list.flight.FlightListAdItemFactory
import com.pelratra.android.elvavo.service.flight.FlightFilterDataMapper
import com.pelratra.android.elvavo.service.flight.FlightResultsProcessor
import com.pelratra.android.elvavo.service.flight.FlightSearchRequestMapper
import com.pelratra.android.elvavo.service.flight.iris.IrisAirportFilterMerger
import com.pelratra.android.elvavo.service.flight.iris.IrisFlightSearchResults2 as IrisFlightSearchResults
import com.pelratra.android.elvavo.service.flight.iris.IrisSearchClientFactory
import com.pelratra.android.elvavo.service.flight.iris.IrisFlightSearchResults as IrisSearchResults
import com.pelratra.android.elvavo.service.flight.iris.IrisSessionBuilder
import com.pelratra.android.tracking.elvavo.FlightSearchStateTracker
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object FlightStreamingModule {

    @JvmField
    val module = module {
        single { FlightSearchRequestMapper(get(), get(), get(), get()) }

        single { FlightFilterDataMapper() }

        single { FlightListAdItemFactory(get(), get()) }

        // The last argument is looked up by the qualifier name, not by type alone, so a definition
        // registered under exactly that name must exist.
        single { FlightResultsProcessor(get(), get(), get(), get(), get(), get(named("FlightSmartPricesBuilder"))) }

        single { IrisSearchClientFactory() }

        single { IrisAirportFilterMerger() }

        single { FlightSearchStateTracker(get()) }

        single { IrisSessionBuilder(get(), get(), get(), get(), get()) }

        // Unlike the singletons above, factory builds a new IrisFlightSearchResults2 on every
        // request. The bind lets callers asking for IrisFlightSearchResults receive it too.
        factory { IrisFlightSearchResults(get(), get(), get(), get(), get(), get()) } bind IrisSearchResults::class
    }

}
