package com.pelratra.android.common.data.legal

/**
 * Keeps whether the user dismissed the price-display directive banner of each vertical.
 */
interface OmnibusDirectiveStorage {
    val isStaysOmnibusDirectiveBannerDismissed: Boolean
    val isFlightsOmnibusDirectiveBannerDismissed: Boolean
    val isCarsOmnibusDirectiveBannerDismissed: Boolean

    fun setStaysOmnibusDirectiveBannerDismissed(value: Boolean)

    fun setFlightsOmnibusDirectiveBannerDismissed(value: Boolean)

    fun setCarsOmnibusDirectiveBannerDismissed(value: Boolean)

    /** Forgets every dismissal. */
    fun clear()
}
