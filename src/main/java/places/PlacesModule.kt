package places

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The saved places' view models are bound in ProfileModule; nothing is left for this module to
 * provide.
 */
object PlacesModule {
    val module: Module = module { }
}
