/*
 * Declares the RxJava price alert operations. Edit comes in two forms: a Single with the updated
 * alert, or a Completable. A fire-and-forget list fetch sits beside a Single that returns the
 * list. Remove and renew complete without a value, and create yields only the new alert's id.
 */
package com.pelratra.android.pricealerts.repo

import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertEditRequest
import com.pelratra.android.pricealerts.model.PriceAlertRenewRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface PriceAlertsRepository {

    fun editPriceAlertSingle(request: PriceAlertEditRequest): Single<PriceAlert>

    fun editPriceAlert(request: PriceAlertEditRequest): Completable

    fun fetchPriceAlerts(hermesXP: String? = null)

    fun fetchPriceAlertsSingle(hermesXP: String? = null): Single<List<PriceAlert>>

    fun removePriceAlert(alertId: String): Completable

    /**
     * @param request the id and currency code of the alert to renew
     */
    fun renewPriceAlert(request: PriceAlertRenewRequest): Completable

    fun createPriceAlert(request: PriceAlertCreationRequest): Single<String>

}
