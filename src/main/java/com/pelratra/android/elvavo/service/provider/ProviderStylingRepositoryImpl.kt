/*
 * Forwards both calls unchanged to ProviderStylingService, adding no caching or mapping.
 */
package com.pelratra.android.elvavo.service.provider

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ProviderStylingRepositoryImpl : ProviderStylingRepository, KoinComponent {

    /**
     * Resolved from Koin on every access rather than held in a field.
     */
    private val service: ProviderStylingService get() = get()

    override val stylingScriptMap: Single<ProviderStylingResponse>
        get() = service.stylingScriptMap

    override fun getProviderStyling(url: String): Single<ResponseBody> =
        service.getStylingScript(url)
}
