/*
 * Contract for fetching the provider styling map and single styling scripts as Rx Singles.
 */
package com.pelratra.android.elvavo.service.provider

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

interface ProviderStylingRepository {
    val stylingScriptMap: Single<ProviderStylingResponse>
    fun getProviderStyling(url: String): Single<ResponseBody>
}
