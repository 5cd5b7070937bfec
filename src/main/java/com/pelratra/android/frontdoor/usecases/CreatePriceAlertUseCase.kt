/*
 * Creates a price alert through one of two repositories, chosen by request type, and returns the
 * outcome as a Result built by suspendRunCatching.
 */
package com.pelratra.android.frontdoor.usecases

import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertMarker
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.rx3.await

class CreatePriceAlertUseCase(
        private val priceAlertsRepository: PriceAlertsRepository,
        private val priceAlertRepositoryV2: IrisPriceAlertsRepository,
) {
    suspend operator fun invoke(request: PriceAlertMarker?): Result<Any> = suspendRunCatching {
        // V2 requests use the suspending repository; all others go through the Rx repository
        if (request is PriceAlertRequest) {
            // The success value here is whatever the V2 repository returns, which is why the
            // result type is Result<Any>.
            priceAlertRepositoryV2.createPriceAlert(request)
        } else {
            // A null request, or any marker other than these two types, fails this cast and
            // throws. ignoreElement drops the created element, so only completion is awaited and
            // the success value is Unit.
            priceAlertsRepository.createPriceAlert(request as PriceAlertCreationRequest).ignoreElement().await()
        }
    }
}
