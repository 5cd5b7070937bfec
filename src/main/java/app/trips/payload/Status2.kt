/*
 * These are status values that Gson maps from lowercase strings such as "success" or "error".
 */
package app.trips.payload

import com.google.gson.annotations.SerializedName

enum class Status2 {
    @SerializedName("success")
    SUCCESS,

    @SerializedName("error")
    ERROR,

    @SerializedName("warning")
    WARNING,

    @SerializedName("info")
    INFO
}
