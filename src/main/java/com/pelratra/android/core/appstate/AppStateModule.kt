package com.pelratra.android.core.appstate

import androidx.lifecycle.ProcessLifecycleOwner
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app-wide state holders: foreground state, dark mode and the activity being shown.
 */
object AppStateModule {
    val module: Module = module {
        single { AppForegroundStateMonitor(ProcessLifecycleOwner.get().lifecycle) }
        single { AppDarkModeStateHolder(androidContext()) }
        single(createdAtStart = true) { ActivityLifecycleMonitor(androidApplication()) }
    }
}
