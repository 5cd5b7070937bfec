/*
 * Koin module for explore that includes `adminFeaturesModule` and provides one shared
 * `ExploreDeepLinkParser`.
 */
package app.explore

import app.di2.adminFeaturesModule
import com.pelratra.android.linking.ExploreDeepLinkParser
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

object ExploreModule {
    val module = module {
        includes(adminFeaturesModule)

        singleOf(::ExploreDeepLinkParser)
    }
}
