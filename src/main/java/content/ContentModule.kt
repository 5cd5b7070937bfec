package content

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The content classes the app's screens use are built in place or bound elsewhere; nothing is left
 * for this module to provide.
 */
object ContentModule {
    val module: Module = module { }
}
