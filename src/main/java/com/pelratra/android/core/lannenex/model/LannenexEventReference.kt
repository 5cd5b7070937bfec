package com.pelratra.android.core.lannenex.model

import org.json.JSONObject

/**
 * Where in the app an event happened: the vertical, the page type and sub-type, and, for a page
 * that declares neither, its uri; a screen-view event also names the component and widget shown.
 */
data class LannenexEventReference(
    val vertical: String?,
    val pageType: String?,
    val pageSubtype: String? = null,
    val uri: String? = null,
    val componentId: String? = null,
    val widgetId: String? = null,
) {
    val subPageType: String?
        get() = pageSubtype

    /**
     * Null values are left out.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        putOpt(PROP_VERTICAL, vertical)
        putOpt(PROP_PAGE_TYPE, pageType)
        putOpt(PROP_PAGE_SUBTYPE, pageSubtype)
        putOpt(PROP_URI, uri)
        putOpt(PROP_COMPONENT_ID, componentId)
        putOpt(PROP_WIDGET_ID, widgetId)
    }

    private companion object {
        const val PROP_VERTICAL = "vertical"
        const val PROP_PAGE_TYPE = "pageType"
        const val PROP_PAGE_SUBTYPE = "subPageType"
        const val PROP_URI = "uri"
        const val PROP_COMPONENT_ID = "componentId"
        const val PROP_WIDGET_ID = "widgetId"
    }
}
