/*
 * Describes the common read-only shape of a price alert: identity, type, creation time, prices
 * with currency, delivery channels and status flags.
 */
package com.pelratra.android.pricealerts.model

import java.time.Instant

interface PriceAlert2 {
    val id: String
    val type: PriceAlertType
    val creationTimestamp: Instant
    val currencyCode: String?
    val previousPrice: Int?
    val priceLimit: Int?
    val bestPrice: Int?
    val priceChangeSign: Int
    val deliveryType: List<NotificationType>
    val isPaused: Boolean
    val isExpired: Boolean
}
