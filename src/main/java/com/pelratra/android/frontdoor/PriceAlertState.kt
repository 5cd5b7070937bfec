/*
 * Immutable pairing of queued price alert commands with an optional pending creation request.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.pricealerts.model.PriceAlertMarker
import pricealert.PriceAlertCommand

data class PriceAlertState(
    val pendingCommands: List<PriceAlertCommand>,
    val priceAlertCreationRequest: PriceAlertMarker?,
)
