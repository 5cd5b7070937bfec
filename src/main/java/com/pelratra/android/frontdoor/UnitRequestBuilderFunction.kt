/*
 * A two-argument function object that delegates the building of a unit request to
 * LorraZoRepository.buildUnitRequest.
 */
package com.pelratra.android.frontdoor

import com.google.gson.JsonObject
import com.pelratra.android.lorrazo.network.LorraZoRepository

internal class UnitRequestBuilderFunction(private val repository: LorraZoRepository) :
    Function2<JsonObject, String?, JsonObject?> {
    /**
     * The declared return type is a non-null JsonObject, which narrows the interface's
     * JsonObject?, and the nullable value string is passed through unchanged.
     */
    override fun invoke(request: JsonObject, value: String?): JsonObject {
        return repository.buildUnitRequest(request, value)
    }
}
