/*
 * Computes the front door initial state once at startup and publishes it to Koin for later
 * injection.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.frontdoor.FrontDoorStateProvider
import com.pelratra.android.initialization.Initializer
import frontdoor.FrontDoorInitialState
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

class FrontDoorInitializer(private val frontDoorInitialStateProvider: FrontDoorStateProvider) : Initializer {

    override suspend fun execute(intent: Intent?) {
        val initialState = frontDoorInitialStateProvider.provide()
        // The definition returns the value captured above, so provide() is not called again when
        // the type is resolved.
        loadKoinModules(module { single<FrontDoorInitialState> { initialState } })
    }
}
