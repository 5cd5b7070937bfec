package deeplink.packages

import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

object PackageDeepLinkModule {

    /**
     * Both bindings are factories, so each lookup gets a new parser or action plugin instance.
     */
    val module: Module = module {

        factoryOf(::PackageDeepLinkParser) bind RecognizableDeepLinkParser::class

        factoryOf(::PackageDeepLinkActionHandler) bind DeepLinkActionPlugin::class
    }
}
