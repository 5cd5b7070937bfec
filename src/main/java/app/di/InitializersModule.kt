/*
 * Registers the app's startup initializers with Koin, creating a new instance on every lookup with
 * constructor arguments resolved by type from the container. It then groups them into an
 * AppInitializers object that can be reached only under the "stage2" qualifier.
 */
package app.di

import com.pelratra.android.initialization.AppInitializers
import com.pelratra.android.preferences.initializers.DataCollectionPostConsentInitializer
import com.pelratra.android.preferences.initializers.UriAttributionInitializer
import com.pelratra.android.preferences.initializers.UserPromptInitializer
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object InitializersModule {
    val module: Module =
        module {
            factory { DataCollectionPostConsentInitializer(get(), get(), get(), get(), get()) }
            factory {
                UriAttributionInitializer(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }
            factory { UserPromptInitializer(get()) }
            // Only a lookup with named("stage2") matches this definition. The first list holds the
            // post-consent data collection initializer, and the second holds the user prompt and
            // URI attribution initializers, in that order.
            factory(named("stage2")) {
                AppInitializers(
                    listOf(get<DataCollectionPostConsentInitializer>()),
                    listOf(
                        get<UserPromptInitializer>(),
                        get<UriAttributionInitializer>(),
                    ),
                )
            }
        }
}
