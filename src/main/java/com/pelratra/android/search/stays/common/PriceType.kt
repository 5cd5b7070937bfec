/*
 * Decides whether private price types may be shown, based on two app feature flags: private deals
 * must be on and the no-personal-data server flag off.
 */
package com.pelratra.android.search.stays.common

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.PriceType

/**
 * True only for PV results; PV_UNLOCKED and DEAL results always return false here.
 */
fun HotelSearchResult2.isSecretDeal(appConfig: AppFeatureConfig): Boolean {
    return priceType == PriceType.PV &&
        !appConfig.Feature_Server_NoPersonalData() &&
        appConfig.Feature_Private_Deals()
}

/**
 * DEAL is always enabled; both PV kinds depend on the same flag pair that isSecretDeal checks.
 */
fun PriceType.isPriceTypeEnabled(appConfig: AppFeatureConfig): Boolean {
    return when (this) {
        PriceType.DEAL -> true
        PriceType.PV, PriceType.PV_UNLOCKED -> {
            !appConfig.Feature_Server_NoPersonalData() &&
                appConfig.Feature_Private_Deals()
        }
    }
}
