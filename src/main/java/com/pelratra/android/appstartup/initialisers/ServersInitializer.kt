/*
 * Calls the server lifecycle's onStart at startup and suspends until the returned Rx result
 * completes, so its errors surface from execute.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import server.ServerLifecycle
import com.pelratra.android.initialization.Initializer
import kotlinx.coroutines.rx3.await

class ServersInitializer(private val appStateServerComponent: ServerLifecycle) : Initializer {
    override suspend fun execute(intent: Intent?) {
        appStateServerComponent.onStart().await()
    }
}
