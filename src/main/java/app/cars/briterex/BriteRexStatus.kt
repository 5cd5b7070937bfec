/*
 * Enumerates statuses that Gson maps to and from JSON, each constant bound to its lowercase wire
 * string.
 */
package app.cars.briterex

import com.google.gson.annotations.SerializedName

enum class BriteRexStatus {
    @SerializedName("pending")
    PENDING,

    @SerializedName("wait")
    WAIT,

    @SerializedName("buy")
    BUY,

    @SerializedName("failed")
    FAILED,

    @SerializedName("unknown")
    UNKNOWN
}
