/*
 * Converts the Android ID tracking flag and the SDK status flag to and from JSONObject. A missing
 * tracking key reads as false, and a missing SDK key reads as enabled.
 */
package sdk.core

import app.moengage.logging.Logger
import org.json.JSONObject
import sdk.model.SdkStatus

private fun featureStatusToJsonTag() = "Core_Mapper featureStatusToJson() : "

private fun fromJsonTag() = "Core_Mapper fromJson() : "

internal fun parseAndroidIdTracking(json: JSONObject): Boolean {
    return json.optBoolean("isAndroidIdTrackingEnabled", false)
}

internal fun androidIdTrackingToJson(isEnabled: Boolean): JSONObject {
    val attributeBuilder = AttributeBuilder()
    attributeBuilder.put("isAndroidIdTrackingEnabled", isEnabled)
    return attributeBuilder.build()
}

internal fun sdkStatusFromJson(json: JSONObject): SdkStatus {
    // If parsing throws, the error is logged and the SDK counts as enabled, the same as when the
    // key is absent.
    return try {
        SdkStatus(json.optBoolean("isSdkEnabled", true))
    } catch (e: Throwable) {
        Logger.print(1, e) { fromJsonTag() }
        SdkStatus(true)
    }
}

internal fun featureStatusToJson(status: SdkStatus): JSONObject {
    val json = JSONObject()
    // A failed put is only logged, so the returned object may lack the key.
    try {
        json.put("isSdkEnabled", status.isEnabled())
    } catch (e: Throwable) {
        Logger.print(1, e) { featureStatusToJsonTag() }
    }
    return json
}
