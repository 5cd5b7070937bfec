/*
 * Koin registrations for the notification and subscription screens. Repositories are declared as a
 * single or a factory, and each view model is created for its ViewModelStore owner with arguments
 * resolved by type.
 */
package app.di

import com.pelratra.android.notifications.NotificationsViewModel
import com.pelratra.android.notifications.push.repository.PushNotificationsRepository
import com.pelratra.android.notifications.push.viewmodels.PushNotificationsViewModel
import com.pelratra.android.preferences.tormedex.NotificationPermissionLauncher
import com.pelratra.android.subscriptions.repository.SubscriptionRepository
import com.pelratra.android.subscriptions.viewmodel.SubscriptionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf

object NotificationsModule {

    val module = org.koin.dsl.module {

        // Built with no arguments, one instance shared by every lookup.
        single { SubscriptionRepository() }

        viewModel {
            SubscriptionsViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }

        // A new repository on every lookup, so no two consumers share one.
        factoryOf(::PushNotificationsRepository)

        viewModel { PushNotificationsViewModel(get()) }

        viewModelOf(::NotificationsViewModel)

        // One launcher instance shared by every lookup.
        singleOf(::NotificationPermissionLauncher)
    }
}
