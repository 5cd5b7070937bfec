/*
 * Holds one event instruction read by Gson and derives typed values from it. The event value
 * string resolves to LannenexEventValue, and the object id and impression length come from the
 * JSON payload under keys from LannenexPayloadKeys.
 */
package unit

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.lannenex.model.LannenexEventType
import unit.LannenexPayloadKeys.EVENT_OBJECT_ID
import unit.LannenexPayloadKeys.IMPRESSION_LENGTH_SECONDS

data class LannenexInstruction(
    @SerializedName("eventType") val eventType: LannenexEventType = LannenexEventType.ACTION,
    @SerializedName("eventName") val eventName: String = "",
    @SerializedName("eventObject") val eventObject: String? = null,
    @SerializedName("eventValue") val eventValue: String? = null,
    @SerializedName("payload") val payload: JsonObject = JsonObject(),
) {
    /**
     * Uses the payload's object id when that key exists and falls back to eventObject when it is
     * absent.
     */
    val eventObjectId: String?
        get() {
            return payload.get(EVENT_OBJECT_ID)?.asString ?: eventObject
        }

    /**
     * A null or unrecognized eventValue gives null, so both impression checks return false.
     */
    val lannenexEventValue: LannenexEventValue?
        get() = LannenexEventValue.of(eventValue)

    fun isImpression() = lannenexEventValue == LannenexEventValue.IMPRESSION

    fun isLongImpression() = lannenexEventValue == LannenexEventValue.LONG_IMPRESSION

    val impressionLengthInSeconds: Int?
        get() {
            // A missing key makes get return null and the call throw, and a non-numeric value also
            // throws; either failure is logged together with the payload.
            return runCatching { payload.get(IMPRESSION_LENGTH_SECONDS).asInt }.getOrElse {
                Logger.errorWithExtras(message = "Unable to parse payload", throwable = it) {
                    addExtra("payload", payload.toString())
                }
                // Because getOrElse is inline, this returns null from the getter itself.
                return null
            }
        }
}
