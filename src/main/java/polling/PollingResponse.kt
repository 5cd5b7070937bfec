/*
 * Gson-mapped polling reply; status, units and indexes are all nullable and may each be missing.
 */
package polling

import com.google.gson.annotations.SerializedName
import app.feed.UnitWrapper

class PollingResponse(
    @SerializedName("pollingStatus") val pollingStatus: PollingStatus? = null,
    @SerializedName("units") val units: Map<String, UnitWrapper>? = null,
    @SerializedName("indexes") val indexes: UnitIndexMap? = null
)
