package app.tracking.snapshot

import org.json.JSONException
import org.json.JSONObject

/** A tracking payload that writes itself as a JSON object. */
interface JsonConvertible {
    @Throws(JSONException::class)
    fun toJson(): JSONObject
}
