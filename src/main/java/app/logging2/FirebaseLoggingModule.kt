/*
 * Registers in Koin the Firebase-backed LogController, under the qualifier RemoteLoggingProvider
 * looks up, plus one shared FirebaseFacade.
 */
package app.logging2

import app.firebase.FirebaseFacade
import app.firebase.FirebaseLogger
import app.logging.LogController
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

object FirebaseLoggingModule {

    val module: Module = module {

        single<LogController>(named("firebaseRemoteLoggingController")) {
            // Both constructor arguments are resolved from the container by type.
            FirebaseLogger(get(), get())
        }

        singleOf(::FirebaseFacade)
    }
}
