package com.pelratra.android.core.lannenex.model.payload

/**
 * What happened on the login screen.
 */
enum class LannenexLoginPayloadEventValue(val value: String) {
    SHOW("show"),
    CONTINUE("continue"),
    CLICK_SNIPER("click_sniper"),
    CLOSE("close"),
    SUCCEEDED("succeeded"),
    FAILED("failed"),
}
