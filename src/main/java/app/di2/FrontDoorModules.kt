/*
 * Registers a factory that builds a new front door intent builder on each lookup. The builder is
 * bound to the FrontDoorIntentBuilder2 interface and built from the main activity intent builder
 * found in the same scope.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module with the front door intent builder.
 */
object FrontDoorModules {

    fun createModule(): Module {
        return module {
            defineFrontDoorModule(this)
        }
    }

    private fun defineFrontDoorModule(module: Module) {
        module.apply {
            // A factory, unlike single, gives every injection point its own instance.
            factory { createFrontDoorController(this, it) } bind com.pelratra.android.frontdoor.FrontDoorIntentBuilder2::class
        }
    }

    private fun createFrontDoorController(scope: Scope, parameters: ParametersHolder): com.pelratra.android.frontdoor.FrontDoorIntentBuilderImpl {
        return com.pelratra.android.frontdoor.FrontDoorIntentBuilderImpl(scope.get<com.pelratra.android.navigation.MainActivityIntentBuilder>())
    }
}

fun com.pelratra.android.frontdoor.FrontDoorPlaceholder.frontDoorModule() = FrontDoorModules.createModule()
