/*
 * Pairs a localized title with a license number, and either may be null.
 */
package app.stay

data class StayLicenseInfo(
    val localizedTitle: String?,
    val licenseNumber: String?
)
