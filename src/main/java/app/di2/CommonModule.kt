/*
 * Builds a Koin module that registers one shared AppConfigMethodReader, which can be resolved by
 * its own type or as AppConfigHandler.
 */
package app.di2

import com.pelratra.android.common.CommonComponent as AdminServerFeaturesEvent
import com.pelratra.android.common.AppConfigMethodReader
import com.pelratra.android.core.features.AppConfigHandler
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

private fun Module.registerCommonDefinitions() {
    // Constructor arguments are resolved from the container on first request, so their types must
    // be registered in a loaded module.
    singleOf(::AppConfigMethodReader) bind AppConfigHandler::class
}

fun createCommonModule(): Module {
    return module {
        registerCommonDefinitions()
    }
}

fun AdminServerFeaturesEvent.createCommonModuleOf(): Module = createCommonModule()
