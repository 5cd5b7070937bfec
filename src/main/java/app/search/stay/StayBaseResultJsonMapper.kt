/*
 * Converts a DynamicStayBaseResult to and from a JSON string with the shared JsonConfig.json
 * settings, so both directions use the same format; null passes through as null.
 */
package app.search.stay

import app.json.JsonConfig
import hotels.result.DynamicStayBaseResult
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object StayBaseResultJsonMapper {

    private val json: Json = JsonConfig.json

    @JvmStatic
    fun fromDynamicStayBaseResult(payload: DynamicStayBaseResult?): String? = payload?.let {
        json.encodeToString(it)
    }

    @JvmStatic
    fun toDynamicStayBaseResult(payloadString: String?): DynamicStayBaseResult? = payloadString?.takeIf { it.isNotEmpty() }?.let {
        json.decodeFromString<DynamicStayBaseResult?>(it)
    }
}
