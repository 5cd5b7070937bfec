/*
 * Launches the provider styling worker with the context during startup and ignores the intent.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Context
import android.content.Intent
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.elvavo.service.provider.ProviderStylingWorker

class ProviderStylingInitializer(private val context: Context) : Initializer {

    override suspend fun execute(intent: Intent?) {
        ProviderStylingWorker.launch(context)
    }

}
