/*
 * Writes one ad of a snapshot as a JSON object, under the key names kept in the companion.
 */
package app.tracking.snapshot

import org.json.JSONObject

/** An ad of a snapshot as it is sent. */
data class AdTrackingData(
    val site: String?,
    val index: Int,
    val pageOrigin: String?,
    val placementId: String?,
) : JsonConvertible {

    override fun toJson(): JSONObject = JSONObject().apply {
        // putOpt leaves out a null field; the index is written with put, so every ad has one.
        putOpt(PROP_SITE, site)
        put(PROP_INDEX, index)
        putOpt(PROP_PAGE_ORIGIN, pageOrigin)
        putOpt(PROP_PLACEMENT_ID, placementId)
    }

    companion object {
        private const val PROP_SITE = "site"
        private const val PROP_INDEX = "index"
        private const val PROP_PAGE_ORIGIN = "page_origin"
        private const val PROP_PLACEMENT_ID = "placement_id"
    }
}
