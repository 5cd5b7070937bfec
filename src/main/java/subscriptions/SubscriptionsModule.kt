package subscriptions

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The subscriptions screen's repository and view model are bound in NotificationsModule; nothing is
 * left for this module to provide.
 */
object SubscriptionsModule {
    val module: Module = module { }
}
