package com.pelratra.android.pricecheck.repository

import pricecheckmodel.PriceCheckResult
import java.io.InputStream

/**
 * Sends an image for price checking and returns the mapped result.
 */
interface PriceCheckRepository {

    /**
     * Given an image stream, uploads it for price checking.
     */
    suspend fun uploadImageForPriceCheck(imageStream: InputStream?): PriceCheckResult
}
