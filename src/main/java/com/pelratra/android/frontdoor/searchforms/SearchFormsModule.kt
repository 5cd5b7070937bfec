/*
 * Koin module of the search forms: it includes the flight form's module, keeps one
 * SearchParamsStorageHandler and builds a new SearchFormIntentBuilder for each injection.
 */
package com.pelratra.android.frontdoor.searchforms

import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Definitions shared by the search forms.
 */
object SearchFormsModule {

    val module: Module = module {
        includes(FlightSearchFormModule.module)
        single { SearchParamsStorageHandler(get()) }
        factory { SearchFormIntentBuilder(get()) }
    }
}
