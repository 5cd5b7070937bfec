/*
 * Builds the Koin module that wires the action handlers, pulling in the executor module and
 * registering each handler as a singleton under a shared handler type.
 */
package com.pelratra.android.lorrazo.actions

import com.pelratra.android.lorrazo.actions.executor.EmailExecutor
import com.pelratra.android.lorrazo.actions.executor.WebLinkExecutor
import com.pelratra.android.lorrazo.actions.executor.actionExecutorModule
import app.feed.DynamicUnitViewModelFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object LorraZoModule {

    val module: Module = module {

        includes(actionExecutorModule)

        // Koin creates one shared instance on first request.
        single { DynamicUnitViewModelFactory() }

        // Each handler is registered under its own type and also bound to the shared handler type.
        single { LinkActionHandler(getAll<WebLinkExecutor>(), getAll<EmailExecutor>()) } bind ActionHandler::class

        single { CopyToClipboardHandler() } bind ActionHandler::class

        single { ShowNotificationActionHandler() } bind ActionHandler::class

        single { LogActionHandler() } bind ActionHandler::class

        single { ShowImageGalleryActionHandler(get()) } bind ActionHandler::class

        // Two arguments resolve by qualifier name, the rest by type; binding to ActionHandler2
        // rather than ActionHandler keeps it out of lookups for ActionHandler.
        single {
            DeeplinkActionHandler(
                get(),
                get(),
                get(named("webviewDeepLinkParser")),
                get(named("webviewDeepLinkActionHandler")),
                get(),
                get(),
                get(),
            )
        } bind ActionHandler2::class
    }
}
