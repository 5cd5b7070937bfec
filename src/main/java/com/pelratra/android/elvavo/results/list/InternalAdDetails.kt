/*
 * Builds the ad layout for a results list from optional streaming poll details, picking fixed
 * placements by a sort key and the ads that may repeat.
 */
package com.pelratra.android.elvavo.results.list

import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetails
import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetailsAd

data class InternalAdDetails(
    val placements: Map<Int, StreamingPollResponseDraleVikDetailsAd>,
    val repeatableAds: List<StreamingPollResponseDraleVikDetailsAd>,
    val repeat: Int,
    val interval: Int,
    val missingPriceMessage: String,
) {
    /**
     * A null details object gives no placements or repeatable ads, zero repeat and interval, and
     * an empty message.
     */
    constructor(teldaVoDetails: StreamingPollResponseDraleVikDetails?, sortMapKey: String) : this(
        placements = teldaVoDetails?.ads.orEmpty().let { ads ->
            teldaVoDetails?.placements?.get(sortMapKey).orEmpty()
                .mapNotNull { placement ->
                    ads.getOrNull(placement.adIndex)?.let { placement.resultPagePlacement to it }
                }
                .toMap()
        },
        // Ads only repeat when a non-zero repeat count and a positive interval are given
        repeatableAds = teldaVoDetails
            ?.takeIf { it.repeat != null && it.repeat != 0 && it.interval != null && it.interval > 0 }
            ?.ads.orEmpty()
            .filter { it.isRepeatAllowed },
        repeat = teldaVoDetails?.repeat ?: 0,
        interval = teldaVoDetails?.interval ?: 0,
        missingPriceMessage = teldaVoDetails?.missingPriceMessage ?: "",
    )
}
