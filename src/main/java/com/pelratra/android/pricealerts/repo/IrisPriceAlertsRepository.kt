/*
 * Declares a coroutine-based source of price alerts. It offers a Flow of UI models for observing
 * alerts and a refresh that reports only success or failure. Create, pause, resume and remove each
 * return a PriceAlertResult that wraps the affected UI model.
 */
package com.pelratra.android.pricealerts.repo

import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.model.PriceAlertResult
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.pricealerts.ui.model.ModifiedPriceAlertUiModel
import kotlinx.coroutines.flow.Flow

interface IrisPriceAlertsRepository {

    fun getPriceAlerts(): Flow<List<IrisPriceAlertUiModel>>

    suspend fun refreshPriceAlerts(): Result<Unit>

    suspend fun createPriceAlert(request: PriceAlertRequest): PriceAlertResult<IrisPriceAlertUiModel>

    suspend fun pausePriceAlert(alertId: String): PriceAlertResult<ModifiedPriceAlertUiModel>

    suspend fun resumePriceAlert(alertId: String): PriceAlertResult<ModifiedPriceAlertUiModel>

    suspend fun removePriceAlert(alertId: String): PriceAlertResult<ModifiedPriceAlertUiModel>

}
