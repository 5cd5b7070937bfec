/*
 * Registers the packages deep-link parser, action handler and request persister with Koin, each
 * under the interface that other code resolves.
 */
package deeplink.packages

import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.elvavo.PackageRequestPersister
import com.pelratra.android.elvavo.PackageStreamingPersister
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

object PackageDeepLinkModule {

    /**
     * All bindings are factories, so each lookup gets a new parser, action plugin or persister.
     */
    val module: Module = module {

        factoryOf(::PackageDeepLinkParser) bind RecognizableDeepLinkParser::class

        // factoryOf fills the handler's five constructor parameters from definitions Koin already
        // holds.
        factoryOf(::PackageDeepLinkActionHandler) bind DeepLinkActionPlugin::class

        factoryOf(::PackageStreamingPersister) bind PackageRequestPersister::class
    }
}
