/*
 * Registers the push notification components with Koin as singletons and exposes them through a
 * PushComponent receiver. Each one is also bound to an interface, so lookups by
 * NotificationCreator, ActivityLifecycleObserver or PushTokenJobFacade get that one shared
 * instance.
 */
package app.di2

import com.pelratra.android.notification.swrve.PushTokenJobFacade
import com.pelratra.android.push.PushAppLaunchTracker
import com.pelratra.android.push.PushComponent
import com.pelratra.android.push.PushNotificationsInitializer
import com.pelratra.android.push.jobs.UpdatePushTokenBackgroundJobFacadeImpl
import lifecycle.ActivityLifecycleObserver
import app.notifications.NotificationCreator
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val pushModule: Module
    get() = module {
        single { PushNotificationsInitializer() } bind NotificationCreator::class
        // The tracker is bound as an ActivityLifecycleObserver, so code that resolves observers by
        // that type receives it as well.
        single {
            PushAppLaunchTracker(
                get(),
                get()
            )
        } bind ActivityLifecycleObserver::class
        single { UpdatePushTokenBackgroundJobFacadeImpl(get(), get(), get()) } bind PushTokenJobFacade::class
    }

val PushComponent.module: Module
    get() = pushModule
