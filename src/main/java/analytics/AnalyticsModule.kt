package analytics

import org.koin.core.module.Module
import org.koin.dsl.module
import pushpermission.PushPermissionLannenexTracker
import pushpermission.PushPermissionTracker

/**
 * The analytics trackers that screens look up by type: the push permission prompts' events.
 */
object AnalyticsModule {

    val module: Module = module {
        single<PushPermissionTracker> { PushPermissionLannenexTracker(get(), get()) }
    }
}
