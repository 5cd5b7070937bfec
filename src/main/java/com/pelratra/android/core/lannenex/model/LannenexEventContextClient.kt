package com.pelratra.android.core.lannenex.model

import org.json.JSONObject

/**
 * What the event context tells of the device: its theme and display density.
 */
data class LannenexEventContextClient(
    val interfaceStyle: LannenexEventContextUserInterfaceStyle,
    val pixelDensity: Float,
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_INTERFACE_STYLE, interfaceStyle.json)
        put(PROP_PIXEL_DENSITY, pixelDensity.toDouble())
    }

    private companion object {
        const val PROP_INTERFACE_STYLE = "interfaceStyle"
        const val PROP_PIXEL_DENSITY = "pixelDensity"
    }
}
