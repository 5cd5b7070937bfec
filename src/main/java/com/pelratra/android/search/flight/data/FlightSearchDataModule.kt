/*
 * Declares the Koin module that wires the flight search data layer's mappers, filter evaluation
 * and sorting as singletons. Each single is created on first resolution and then reused, and get()
 * resolves constructor arguments by type, so the order of the definitions does not matter.
 * Dependencies chain: FlightSearchResponseMapper pulls in the FilterMapper and TeldaVoMapper bound
 * here, and EvaluatingPollResultSorter pulls in the FilterEvaluator. Most bindings are declared
 * against interfaces, so consumers must request FilterMapper or PollResultSorter rather than the
 * implementation classes.
 */
package com.pelratra.android.search.flight.data

import app.dralevik.SmartPriceBuilder
import app.teldavo.mapper.TeldaVoMapper
import app.teldavo.mapper.TeldaVoMapperImpl
import app.teldavo.mapper.SmartPriceFactoryImpl
import com.pelratra.android.search.filters.iris.FilterEvaluator
import com.pelratra.android.search.filters.iris.IrisFilterEvaluator
import com.pelratra.android.search.flight.data.filter.EvaluatingPollResultSorter
import com.pelratra.android.search.flight.data.filter.FilterMapper
import com.pelratra.android.search.flight.data.filter.FlightFilterMapper
import com.pelratra.android.search.flight.data.filter.PollResultSorter
import com.pelratra.android.search.flight.data.filter.ResultBubbler
import core.error.ThrowableResultMapper
import flight.search.mapping.FlightResultMapper
import flight.search.mapping.FlightSearchRequestMapper
import flight.search.mapping.FlightSearchResponseMapper
import flight.search.mapping.SearchRequestMapper
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object FlightSearchDataModule {

    val module: Module = module {

        single {
            // responseParser, and applicationSettings below, are not defined in this module, so
            // another loaded module must bind them or resolution fails at first use.
            ThrowableResultMapper(
                responseParser = get()
            )
        }

        single<FilterMapper> { FlightFilterMapper() }

        single<TeldaVoMapper> {
            TeldaVoMapperImpl(
                applicationSettings = get()
            )
        }

        single<FlightResultMapper> {
            FlightSearchResponseMapper(
                filtersMapper = get(),
                teldaVoMapper = get()
            )
        }

        single<SearchRequestMapper> {
            FlightSearchRequestMapper(
                applicationSettings = get()
            )
        }

        single<FilterEvaluator> { IrisFilterEvaluator() }

        single<PollResultSorter> {
            EvaluatingPollResultSorter(
                filterEvaluator = get()
            )
        }

        // Bound under its concrete type, so it is requested as ResultBubbler.
        single { ResultBubbler() }

        // Because of the qualifier, callers must pass named("FlightSmartPricesBuilder") to resolve
        // this builder; an unqualified get<SmartPriceBuilder>() does not match it.
        single<SmartPriceBuilder>(named("FlightSmartPricesBuilder")) {
            SmartPriceFactoryImpl()
        }
    }
}
