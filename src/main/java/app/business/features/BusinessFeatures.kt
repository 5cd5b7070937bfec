/*
 * Contract for asking whether business mode and the PwC trip features are available.
 */
package app.business.features

interface BusinessFeatures {

    fun isBusinessModeEnabled(): Boolean

    fun isPwCTripSharing(): Boolean

    fun isPwCTrips(): Boolean
}
