/*
 * License number, always present, with an optional hotel name.
 */
package teldavo.model

data class LicenseInfo(val hotelName: String?, val number: String)
