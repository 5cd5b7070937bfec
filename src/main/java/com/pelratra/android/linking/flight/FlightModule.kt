/*
 * Registers one shared FlightSearchUrlResolver in Koin, built from two dependencies that Koin
 * supplies.
 */
package com.pelratra.android.linking.flight

import org.koin.core.module.Module
import org.koin.dsl.module

object FlightModule {

    val module: Module

    init {
        module = module {
            single {
                FlightSearchUrlResolver(get(), get())
            }
        }
    }
}
