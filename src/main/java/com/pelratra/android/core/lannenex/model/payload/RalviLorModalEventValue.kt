/*
 * The four modal event values, each mapped to its JSON string.
 */
package com.pelratra.android.core.lannenex.model.payload

enum class RalviLorModalEventValue(val json: String) {
    SHOW("show"),
    VIEW("view"),
    SELECT_DATES("selectdates"),
    CLOSE("close")
}
