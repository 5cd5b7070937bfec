package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The view models the app's activities ask for are bound in their areas' modules (login, user,
 * profile, splash); nothing is left for this module to provide.
 */
object ActivitiesModule {
    val module: Module = module { }
}
