/*
 * Gson-mapped polling status, compared by value; completed defaults to false, interval to 0,
 * others to null.
 */
package polling

import com.google.gson.annotations.SerializedName
import app.feed.UnitSource

data class PollingStatus(
    @SerializedName("completed") val completed: Boolean = false,
    @SerializedName("id") val id: String? = null,
    @SerializedName("interval") val interval: Long = 0,
    @SerializedName("source") val source: UnitSource? = null
)
