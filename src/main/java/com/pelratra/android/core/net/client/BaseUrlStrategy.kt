package com.pelratra.android.core.net.client

/**
 * Sealed, so the when in ApiServicesFactoryImpl stays exhaustive. A new subtype has to be handled
 * there.
 */
sealed interface BaseUrlStrategy {

    /**
     * This base url strategy leaves the base url to the auto domain switch strategy.
     */
    object Default : BaseUrlStrategy

    /**
     * This base url strategy uses [baseUrl] as domain.
     * @param baseUrl the base url to use
     */
    class Fixed(val baseUrl: String) : BaseUrlStrategy

}
