/*
 * Registers a single PushImpressionApi that a PushImpressionModule builds from the
 * ApiServicesFactory held in Koin.
 */
package app.di2

import app.push.impression.PushImpressionApi
import app.push.impression.PushImpressionModule
import com.pelratra.android.core.net.client.ApiServicesFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

private fun definePushImpressionModule(module: Module) {
    // Created once each time the module is defined and captured by the singleton lambda, so every
    // resolution uses this instance.
    val pushImpressionModule = PushImpressionModule()

    module.single<PushImpressionApi> {
        providePushImpressionApi(pushImpressionModule, this, it)
    } bind PushImpressionApi::class
}

private fun providePushImpressionApi(
    pushImpressionModule: PushImpressionModule,
    scope: Scope,
    parameters: ParametersHolder
): PushImpressionApi {
    // The factory is resolved only when the singleton is first requested.
    return pushImpressionModule.providesPushImpressionApi(
        scope.get<ApiServicesFactory>()
    )
}

/**
 * The receiver is not read; each call builds a new module.
 */
fun PushImpressionModule.pushImpressionModuleFor(): Module = createPushImpressionModule()

fun createPushImpressionModule(): Module = module {
    definePushImpressionModule(this)
}
