/*
 * Gson-mapped reply holding a polling status and a unit. A missing status counts as complete, and
 * empty is one shared instance with both fields null.
 */
package app.feed

import com.google.gson.annotations.SerializedName
import polling.PollingStatus

public data class UnitResponse(
    @SerializedName("pollingStatus")
    val pollingStatus: PollingStatus? = null,
    @SerializedName("unit")
    val unit: DynamicUnit? = null
) {

    val pollingId: String?
        get() = pollingStatus?.id

    val isPollingComplete: Boolean
        get() = (pollingStatus == null || pollingStatus.completed)

    public companion object {
        public val empty: UnitResponse = UnitResponse()
    }
}
