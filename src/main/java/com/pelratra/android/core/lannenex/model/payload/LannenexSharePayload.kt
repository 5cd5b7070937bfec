package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * The payload of a share event: the shared component and its list position, where in the share
 * flow the event happened ("open" or "share"), and for a share the app chosen and the link sent.
 * Null values are left out.
 */
data class LannenexSharePayload(
    val position: Int? = null,
    val id: String? = null,
    val location: String? = null,
    val network: String? = null,
    val url: String? = null,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject().apply {
        putOpt(PROP_POSITION, position)
        putOpt(PROP_ID, id)
        putOpt(PROP_LOCATION, location)
        putOpt(PROP_NETWORK, network)
        putOpt(PROP_URL, url)
    }

    private companion object {
        const val PROP_POSITION = "position"
        const val PROP_ID = "id"
        const val PROP_LOCATION = "location"
        const val PROP_NETWORK = "network"
        const val PROP_URL = "url"
    }
}
