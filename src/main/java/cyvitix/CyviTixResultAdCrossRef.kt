/*
 * Pairs a polled hotel result with a stay ad impression, its search ID and list position.
 */
package cyvitix

import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.iris.v1.hotels.service.impl.StaysDraleVikImpression

data class CyviTixResultAdCrossRef(
    val cyviTixPollResult: HotelSearchResult2?,
    val stayAd: StaysDraleVikImpression?,
    val searchId: String?,
    val position: Int
)
