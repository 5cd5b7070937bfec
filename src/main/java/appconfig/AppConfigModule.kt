package appconfig

import app.pricing.PriceDisplayConfig
import app.pricing.ServerPriceDisplayConfig
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's configuration read from the selected server's config: how prices are shown.
 */
object AppConfigModule {

    val module: Module = module {
        single<PriceDisplayConfig> { ServerPriceDisplayConfig(get(), get()) }
    }
}
