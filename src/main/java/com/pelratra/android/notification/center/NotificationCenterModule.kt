package com.pelratra.android.notification.center

import app.notifications.api.NotificationsApi
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.notification.center.network.DefaultNotificationRepository
import com.pelratra.android.notification.center.network.NotificationRepository
import com.pelratra.android.notification.center.network.database.NotificationDismissedStorage
import com.pelratra.android.notification.center.network.database.SharedPreferencesNotificationDismissedStorage
import com.pelratra.android.notification.center.ui.AccountNotificationsViewModel
import notification.center.NotificationCenterTracker
import notification.center.NotificationCenterTrackerImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The notification centre: its service, the repository that keeps the account's notifications
 * (the DAO comes from the database module), the dismissed-banner storage, its tracker and the
 * screen's view model, whose one parameter is the screen's filter (null for every notification).
 */
object NotificationCenterModule {

    val module = module {
        single<NotificationsApi> { get<ApiServicesFactory>().newService(NotificationsApi::class) }
        single<NotificationRepository> { DefaultNotificationRepository(get(), get(), get()) }
        single<NotificationDismissedStorage> { SharedPreferencesNotificationDismissedStorage(get()) }
        single<NotificationCenterTracker> { NotificationCenterTrackerImpl(get(), get()) }
        viewModel { params ->
            AccountNotificationsViewModel(
                app = get(),
                repository = get(),
                schedulersProvider = get(),
                notificationsPermissionsDelegate = get(),
                notificationDismissedStorage = get(),
                lannenexTracker = get(),
                lannenexPushNotificationPermissionTracker = get(),
                filter = params.getOrNull(),
                coroutineDispatcher = get(),
                applicationSettings = get(),
                splashIntentFactory = get(),
            )
        }
    }
}
