/*
 * Adapts the receiver's buildUnitRequest to a three-argument function type, passing the config,
 * the airports filter JSON and the nullable requesting reason straight through.
 */
package com.pelratra.android.frontdoor

import com.google.gson.JsonObject
import com.pelratra.android.common.AppFeatureConfig

private class UnitRequestFunction(private val receiver: UnitRequestBuilder) :
    (AppFeatureConfig, JsonObject, String?) -> JsonObject {
    override fun invoke(config: AppFeatureConfig, airportsFilter: JsonObject, requestingReason: String?) =
        receiver.buildUnitRequest(config, airportsFilter, requestingReason)
}
