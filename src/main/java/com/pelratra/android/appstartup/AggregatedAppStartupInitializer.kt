/*
 * Runs the stage1 initializer groups through AppInitializersRunner and blocks the calling thread
 * until they finish. Both fields are lazy Koin injections, so Koin must already be started. The
 * declared dependency on KoinAppStartupInitializer states that ordering.
 */
package com.pelratra.android.appstartup

import android.content.Context
import com.pelratra.android.initialization.AppInitializersRunner
import com.pelratra.android.initialization.AppStartupInitializer
import com.pelratra.android.initialization.Initializer
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * The app startup task responsible for running all the application initializers.
 */
internal class AggregatedAppStartupInitializer : AppStartupInitializer(), KoinComponent {

    private val initializersRunner: AppInitializersRunner by inject()

    private val initializers: List<List<Initializer>> by inject(named("stage1"))

    override val dependencies: List<Class<out AppStartupInitializer>> get() = listOf(KoinAppStartupInitializer::class.java)

    override fun initialize(context: Context) {
        // runBlocking bridges the suspending runner into the synchronous initialize callback.
        runBlocking { initializersRunner.run(initializers = initializers) }
    }
}
