package app.tracking.snapshot

import org.json.JSONObject

/** An applied filter of a snapshot as it is sent: its name and its active values. */
data class FilterTrackingData(
    val filterName: String,
    val values: Any?,
) : JsonConvertible {

    override fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_NAME, filterName)
        putOpt(PROP_VALUES, JSONObject.wrap(values))
    }

    companion object {
        private const val PROP_NAME = "name"
        private const val PROP_VALUES = "values"
    }
}
