/*
 * Holds one visible result's tracking data and turns it into JSON. The result id is written under
 * a key chosen by the caller, for example property_id for hotels or result_id otherwise.
 */
package app.tracking.snapshot

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class SnapshotResultTrackingData(
    val resultKeyName: String,
    val resultId: String?,
    val index: Int,
    val hackerFare: Int? = null,
    val priceOptions: List<ProviderTrackingData>,
) {

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        // org.json's put drops the key when the value is null, so a null resultId means no id key
        // is written at all.
        put(resultKeyName, resultId)
        put(PROP_INDEX, index)
        // hacker_fare appears only when hackerFare is non-null.
        putOpt(PROP_HACKER_FARE, hackerFare)
        put(PROP_PRICE_OPTIONS, JSONArray(priceOptions.map { it.toJson() }))
    }

    companion object {
        private const val PROP_INDEX = "index"
        private const val PROP_HACKER_FARE = "hacker_fare"
        private const val PROP_PRICE_OPTIONS = "price_options"
    }
}
