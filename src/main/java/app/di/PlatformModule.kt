package app.di

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Platform and library objects the app's classes ask for and no other module provides: the app's
 * plain Gson and the process's local broadcast manager.
 */
object PlatformModule {
    val module: Module = module {
        single { Gson() }
        single { LocalBroadcastManager.getInstance(androidContext()) }
    }
}
