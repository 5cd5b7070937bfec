/*
 * Models the price check's phase as idle, starting or repolling, each exposing the same three
 * properties.
 */
package com.pelratra.android.elvavo.service.flight.iris

import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections

sealed interface PriceCheckState {
    val preFilteringSelections: FlightsFilterSelections?
    val priceCheckSearchId: String?
    val shouldHandleExpired: Boolean

    object Idle : PriceCheckState {
        override val preFilteringSelections = null
        override val priceCheckSearchId = null
        override val shouldHandleExpired = false
    }

    /**
     * Only Start can carry pre-filtering selections and a price check search id; both default to
     * null.
     */
    data class Start(
        override val preFilteringSelections: FlightsFilterSelections? = null,
        override val priceCheckSearchId: String? = null,
    ) : PriceCheckState {
        override val shouldHandleExpired = false
    }

    /**
     * Only Repoll can set shouldHandleExpired to true.
     */
    data class Repoll(override val shouldHandleExpired: Boolean) : PriceCheckState {
        override val preFilteringSelections = null
        override val priceCheckSearchId = null
    }
}
