/*
 * Starts Koin with the application context and AppModules.modules, so later tasks can inject from
 * it. It lists RxJavaErrorHandlerInitializer as its dependency, and
 * AggregatedAppStartupInitializer in turn depends on this task.
 */
package com.pelratra.android.appstartup

import android.content.Context
import com.pelratra.android.initialization.AppStartupInitializer
import app.di.AppModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The app startup task responsible for initialising Koin.
 */
public class KoinAppStartupInitializer : AppStartupInitializer() {

    override val dependencies: List<Class<out AppStartupInitializer>> get() = listOf(RxJavaErrorHandlerInitializer::class.java)

    override fun initialize(context: Context) {
        startKoin {
            androidContext(context)
            modules(AppModules.modules)
        }
    }
}
