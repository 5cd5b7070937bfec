package app.di2

import com.pelratra.android.notification.swrve.SwrveComponent
import com.pelratra.android.notification.swrve.SwrveManager
import com.pelratra.android.notification.swrve.SwrveManagerImpl
import com.pelratra.android.notification.swrve.SwrveSdkWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The marketing messages client that SwrveInitializer starts and the push listener offers messages
 * to. The marker only picks this function; every call builds a fresh Module.
 */
fun swrveModuleOf(component: SwrveComponent): Module = module {
    single { SwrveSdkWrapper() }
    single<SwrveManager> {
        SwrveManagerImpl(
            context = androidContext(),
            buildConfigHelper = get(),
            updatePushTokenBackgroundJobFacade = get(),
            appSettings = get(),
            appSettingsRepository = get(),
            swrveSdkWrapper = get(),
            sessionManager = get(),
            coroutineScope = get(),
            coroutineDispatchers = get(),
        )
    }
}
