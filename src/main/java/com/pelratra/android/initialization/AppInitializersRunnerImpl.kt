/*
 * Runs startup initializers step by step: each inner list is one step, and the next step starts
 * only after the current step's non-async initializers finish. Within a step, all initializers are
 * launched together, MAIN_THREAD ones on the immediate main dispatcher and the rest on io. Each
 * run is logged and traced, and failures caught by suspendRunCatching are logged with the
 * initializer's name.
 */
package com.pelratra.android.initialization

import android.content.Intent
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.initialization.Initializer.ExecutionMode
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.init.trace.endTrace
import app.init.trace.startTrace

class AppInitializersRunnerImpl(
    private val externalScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
) : AppInitializersRunner {
    override suspend fun run(
        intent: Intent?,
        initializers: List<List<Initializer>>,
    ) {
        initializers.forEach { initializationStep ->
            coroutineScope {
                executeInitializationStep(
                    scope = this,
                    intent = intent,
                    initializationStep = initializationStep,
                )
            }
        }
    }

    private fun executeInitializationStep(
        scope: CoroutineScope,
        intent: Intent?,
        initializationStep: List<Initializer>,
    ) {
        initializationStep.forEach { initializer ->
            val executionMode = initializer.executionMode
            val dispatcher = when (executionMode) {
                // With immediate, a caller already on the main thread runs the block without a
                // re-dispatch.
                ExecutionMode.MAIN_THREAD -> dispatchers.main.immediate
                ExecutionMode.BACKGROUND_THREAD, ExecutionMode.ASYNC -> dispatchers.io
            }
            val block: suspend CoroutineScope.() -> Unit = {
                val name = initializer.name
                val threadName = Thread.currentThread().name
                Logger.debug("AppInitializersRunner", "Executing initializer: $name, mode=$executionMode, thread=$threadName")
                val trace = startTrace(name, emptyMap())
                try {
                    // A caught failure is only logged, so it does not fail the step's scope or
                    // cancel the other initializers.
                    suspendRunCatching {
                        initializer.execute(intent)
                    }.onFailure { throwable ->
                        Logger.errorWithExtras(
                            tag = "AppInitializersRunner",
                            message = "Failed to execute initializer",
                            throwable = throwable,
                        ) {
                            addExtra("initializer", name)
                        }
                    }
                } finally {
                    // The trace is ended even if the block is cancelled or an exception escapes.
                    endTrace(trace)
                }
            }
            // Async initializers run in the external scope, so the step does not wait for them.
            if (executionMode == ExecutionMode.ASYNC) {
                externalScope.launch(dispatcher, block = block)
            } else {
                scope.launch(dispatcher, block = block)
            }
        }
    }

    /**
     * Used in logs and trace names, e.g. an ASYNC FullstoryInitializer is named
     * "FullstoryInitializer (async)".
     */
    private val Initializer.name: String
        get() {
            val className = javaClass.simpleName
            return if (executionMode == ExecutionMode.ASYNC) "$className (async)" else className
        }
}
