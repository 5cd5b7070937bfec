package com.pelratra.android.core.lannenex.model.payload

/**
 * SHOW when a member rate appears, VIEW when its details are opened.
 */
enum class LannenexMemberRatePayloadEventValue(val value: String) {
    SHOW("show"),
    VIEW("view"),
}
