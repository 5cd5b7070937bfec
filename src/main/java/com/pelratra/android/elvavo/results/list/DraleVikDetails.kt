package com.pelratra.android.elvavo.results.list

import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetails
import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetailsAd

/**
 * A poll response's inline ads as laid out for one sort: [placements] maps a result position to
 * the ad shown there (positions ascending), [repeatableAds] are the ads that allow repeating,
 * shown every [interval] results, [repeat] times (REPEAT_FOREVER for no limit).
 */
class DraleVikDetails(details: StreamingPollResponseDraleVikDetails?, sortMapKey: String?) {

    val placements: Map<Int, StreamingPollResponseDraleVikDetailsAd> =
        details?.placements?.get(sortMapKey).orEmpty()
            .mapNotNull { placement -> details?.ads?.getOrNull(placement.adIndex)?.let { placement.resultPagePlacement to it } }
            .toMap()
            .toSortedMap()

    val repeatableAds: List<StreamingPollResponseDraleVikDetailsAd> =
        details?.ads.orEmpty().filter { it.isRepeatAllowed }

    val interval: Int = details?.interval ?: 0

    val repeat: Int = details?.repeat ?: 0

    val missingPriceMessage: String = details?.missingPriceMessage.orEmpty()
}
