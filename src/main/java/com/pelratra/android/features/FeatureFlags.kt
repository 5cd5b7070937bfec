package com.pelratra.android.features

import com.pelratra.android.common.AppFeatureConfig
import locator.ServiceLocator

/**
 * Static access to the app's feature flags, for code that cannot have [AppFeatureConfig]
 * injected. Each call returns the config the app registered (served from the server
 * configuration, with admin overrides and client defaults behind it), so flag values always
 * reflect the latest configuration.
 */
object FeatureFlags {

    @JvmStatic
    fun get(): AppFeatureConfig = ServiceLocator.get(AppFeatureConfig::class.java)
}
