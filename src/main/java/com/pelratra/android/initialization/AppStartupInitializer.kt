package com.pelratra.android.initialization

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.Initializer
import androidx.work.WorkManagerInitializer
import app.init.trace.InitStage
import app.init.trace.InitTracing
import app.init.trace.endTrace
import app.init.trace.startTrace

// Number of startup initializers created so far; the first one marks the start of the stage.
private var counter: Int = 0

/**
 * Base class for App Startup initializers. Each one depends on the process lifecycle and WorkManager
 * initializers plus [dependencies], and its [initialize] call is traced.
 */
@SuppressLint("EnsureInitializerMetadata")
abstract class AppStartupInitializer : Initializer<Unit> {

    open val dependencies: List<Class<out AppStartupInitializer>>
        get() = emptyList()

    abstract fun initialize(context: Context)

    final override fun create(context: Context) {
        // Only the first create call in the process reports that the Application stage has
        // started.
        counter++
        if (counter == 1) {
            InitTracing.onStageStarted(InitStage.Application(context))
        }
        val trace = startTrace(javaClass.simpleName, emptyMap())
        try {
            initialize(context)
        } finally {
            endTrace(trace)
        }
    }

    /**
     * App Startup runs these first, so process lifecycle and WorkManager are ready inside
     * initialize.
     */
    final override fun dependencies(): List<Class<out Initializer<*>>> = buildList {
        add(ProcessLifecycleInitializer::class.java)
        add(WorkManagerInitializer::class.java)
        addAll(dependencies)
    }
}
