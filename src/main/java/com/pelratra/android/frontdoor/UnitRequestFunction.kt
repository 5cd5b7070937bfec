package com.pelratra.android.frontdoor

import com.google.gson.JsonObject
import com.pelratra.android.common.AppConfig

private class UnitRequestFunction(private val receiver: UnitRequestBuilder) :
    (AppConfig, JsonObject, String?) -> JsonObject {
    /**
     * Forwards to the builder. A null requestingReason is passed through as is.
     */
    override fun invoke(config: AppConfig, airportsFilter: JsonObject, requestingReason: String?) =
        receiver.buildUnitRequest(config, airportsFilter, requestingReason)
}
