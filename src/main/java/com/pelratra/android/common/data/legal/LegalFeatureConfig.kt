package com.pelratra.android.common.data.legal

/**
 * The legal features switched on for this app.
 */
interface LegalFeatureConfig {
    /** Whether prices follow the price-display directive (and its banners show). */
    val omnibusDirectiveEnabled: Boolean

    /** Whether stays show the ad score disclaimer. */
    val staysAdscoreDisclaimer: Boolean
}
