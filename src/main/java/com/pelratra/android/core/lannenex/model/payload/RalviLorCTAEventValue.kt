/*
 * Fixed set of CTA event values, each with its JSON string.
 */
package com.pelratra.android.core.lannenex.model.payload

enum class RalviLorCTAEventValue(val json: String) {
    SHOW("show"), APPLY("apply")
}
