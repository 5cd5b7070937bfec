/*
 * Koin module that creates a new AppInitializersRunnerImpl each time AppInitializersRunner is
 * requested.
 */
package com.pelratra.android.initialization

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

object InitializationModule {
    val module = module {
        factoryOf(::AppInitializersRunnerImpl) bind AppInitializersRunner::class
    }
}
