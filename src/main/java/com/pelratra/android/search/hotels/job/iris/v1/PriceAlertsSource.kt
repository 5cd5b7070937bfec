/*
 * A price alert source is either a fixed list, possibly null, or the single Lazy marker.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.pricealerts.model.PriceAlert2

sealed interface PriceAlertsSource {

    data class Fixed(val priceAlerts: List<PriceAlert2>?) : PriceAlertsSource
    data object Lazy : PriceAlertsSource
}
