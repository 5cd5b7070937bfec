/*
 * Registers with Koin the feed tracker, the action registry and four link handlers, all as
 * singletons. Each handler is bound to DeeplinkActionHandler, so the registry's second getAll()
 * call gathers all four of them. The first getAll() call gathers whatever is bound to
 * ActionHandler.
 */
package app.lorrazo.deeplink

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import tracking.lannenex2.LannenexDynamicFeedTracker

object DeeplinkActionsModule {
    val module: Module = module {
        single { LannenexDynamicFeedTracker(tracker = get(), applicationSettings = get()) }

        single {
            // The two getAll() calls resolve different types from the parameter types:
            // List<ActionHandler> and List<DeeplinkActionHandler>.
            ActionHandlerRegistry(
                baseActionHandlers = getAll(),
                frontDoorActionHandlers = getAll(),
                defaultHandler = get(),
                tracker = get()
            )
        }

        single { ExploreDeeplinkHandler(exploreMapLauncher = get()) }.bind(DeeplinkActionHandler::class)
        single { SearchHistoryDeeplinkHandler() }.bind(DeeplinkActionHandler::class)

        single {
            RecentSearchDeeplinkHandler(
                flightIntentsFactory = get(),
                stayIntentsFactory = get(),
                carIntentsFactory = get(),
                packageIntentsFactory = get(),
                frontDoorIntentFactory = get(),
                staysSearchParamsManager = get()
            )
        }.bind(DeeplinkActionHandler::class)

        single { ShowDetailsDeeplinkHandler(staysSearchDeepLinkIntentsFactory = get()) }.bind(DeeplinkActionHandler::class)
    }
}
