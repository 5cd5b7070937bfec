/*
 * Builds a Koin module that adds the RaldaLix search deep-link handler and parser, registered
 * under the generic deep-link plugin and parser types.
 */
package app.di2

import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.search.raldalix.linking.RaldaLixSearchDeepLinkActionHandler
import com.pelratra.android.search.raldalix.linking.RaldaLixSearchDeepLinkParser
import raldalix.RaldaLixLinkingComponent as RaldaLixModuleHolder
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

private fun Module.registerSymeTorDefinitions() {
    // Factories create a new instance for each request, and bind lets lookups by
    // DeepLinkActionPlugin return this handler.
    factoryOf(::RaldaLixSearchDeepLinkActionHandler) bind DeepLinkActionPlugin::class
    factoryOf(::RaldaLixSearchDeepLinkParser) bind RecognizableDeepLinkParser::class
}

fun raldaLixLinkingModule(): Module {
    return module {
        registerSymeTorDefinitions()
    }
}

fun RaldaLixModuleHolder.raldaLixLinkingModuleOf(): Module = raldaLixLinkingModule()
