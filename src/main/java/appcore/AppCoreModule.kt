package appcore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The application's own coroutine scope, for work that outlives the screen or object that starts
 * it (recording metrics, attribution, deep links). A failed child does not cancel the others.
 */
object AppCoreModule {

    val module: Module = module {
        single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    }
}
