/*
 * Maps two legal feature flags onto the app feature config, reading the config again on every
 * property access rather than caching a value.
 */
package com.pelratra.android.common

import com.pelratra.android.common.data.legal.LegalFeatureConfig

class LegalFeatureToggles(
    private val appConfig: AppFeatureConfig
) : LegalFeatureConfig {

    override val omnibusDirectiveEnabled: Boolean
        get() = appConfig.Feature_EU_Omnibus_Directive()

    override val staysAdscoreDisclaimer: Boolean
        get() = appConfig.Feature_Stays_AU_Adscore_Disclaimer()
}
