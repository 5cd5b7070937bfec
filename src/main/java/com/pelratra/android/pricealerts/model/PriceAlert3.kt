/*
 * Read-only shape shared by price alerts; as a sealed interface, its implementations must sit in
 * this same package and module.
 */
package com.pelratra.android.pricealerts.model

import java.time.LocalDate

sealed interface PriceAlert3 {
    val alertId: String?
    val creationDate: LocalDate?
    val alertType: PriceAlertType?
    val notificationTypes: List<NotificationType>?
    val currencyCode: String?
    val countryCode: String?
    val paused: Boolean
    val filters: IrisAlertFilters?
    val cachedPriceInfo: IrisAlertCachedPriceInfo?
}
