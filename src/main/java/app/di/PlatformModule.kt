package app.di

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.device.DeviceInfoStore
import com.google.gson.Gson
import device.DeviceInfoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Platform and library objects the app's classes ask for and no other module provides: the app's
 * plain Gson, the process's local broadcast manager and the device id store.
 */
object PlatformModule {
    val module: Module = module {
        single { Gson() }
        single { LocalBroadcastManager.getInstance(androidContext()) }
        single<DeviceInfoProvider> {
            DeviceInfoStore(androidContext(), androidContext().getSharedPreferences(DeviceInfoStore.PREFS, Context.MODE_PRIVATE))
        }
    }
}
