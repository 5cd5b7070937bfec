/*
 * Models a sponsor as either an ad, with a name and licenses, or none.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

sealed interface SponsorInfo {

    data class AdInfo(val sponsorName: String, val licenses: List<String>) : SponsorInfo

    data object None : SponsorInfo
}
