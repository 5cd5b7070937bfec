/*
 * Registers one shared TormeDex tracker with Koin and builds a fresh view model around it on each
 * request.
 */
package app.di

import android.app.Application
import com.pelratra.android.preferences.tormedex.TormeDexViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import tormedex.TormeDexTracker

object TormeDexModule {

    val module: Module = module {
        single {
            TormeDexTracker(
                trackingManager = get()
            )
        }
        factory {
            // Needs an Application registered in the container.
            TormeDexViewModel(
                app = get<Application>(),
                tracker = get(),
                lannenexPushNotificationPermissionTracker = get(),
            )
        }
    }
}
