package com.pelratra.android.frontdoor

import app.syrivia.LinkActionParameters
import com.pelratra.android.pricealerts.model.PriceAlertMarker

/**
 * Creates a price alert request from the given parameters.
 */
interface PriceAlertCreator {
    /**
     * A null result means no price alert marker is produced.
     */
    fun create(parameters: LinkActionParameters): PriceAlertMarker?
}
