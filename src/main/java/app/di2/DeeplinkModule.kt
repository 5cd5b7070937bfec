/*
 * Registers the assistant deep-link action and parser with Koin, exposed through an extension
 * property on AssistantComponent. The property getter calls module() on each access, so each read
 * yields a fresh Module.
 */
package app.di2

import assistant.AskAssistantDeepLinkAction
import assistant.AskAssistantDeepLinkParser
import assistant.AssistantComponent as DeepLinkModuleScope
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import org.koin.dsl.bind
import org.koin.dsl.module

internal val assistantDeeplinkModule get() = module {
    // factory creates a new instance on every resolve, and bind adds DeepLinkActionPlugin<*> as an
    // extra type it can be looked up by.
    factory {
        AskAssistantDeepLinkAction(
            askAssistantDeepLinkIntentsFactory = get()
        )
    }.bind<DeepLinkActionPlugin<*>>()

    factory {
        AskAssistantDeepLinkParser(
            appFeatureConfig = get(),
            appConfiguration = get()
        )
    }.bind<RecognizableDeepLinkParser<*>>()
}

val DeepLinkModuleScope.deeplinkModule
    get() = assistantDeeplinkModule
