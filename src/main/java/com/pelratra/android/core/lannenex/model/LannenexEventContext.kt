package com.pelratra.android.core.lannenex.model

import org.json.JSONObject

/**
 * The context of an event: where in the app, on which site domain, and on which device.
 */
data class LannenexEventContext(
    val reference: LannenexEventReference,
    val domain: String?,
    val client: LannenexEventContextClient,
    val id: String? = null,
) {
    val eventReference: LannenexEventReference
        get() = reference

    fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_REFERENCE, reference.toJson())
        putOpt(PROP_DOMAIN, domain)
        put(PROP_CLIENT, client.toJson())
        putOpt(PROP_ID, id)
    }

    private companion object {
        const val PROP_REFERENCE = "ref"
        const val PROP_DOMAIN = "domain"
        const val PROP_CLIENT = "client"
        const val PROP_ID = "id"
    }
}
