/*
 * Two API versions, which Gson reads and writes as the strings v1 and v2.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class ApiVersion2 {
    @SerializedName("v1")
    V1,

    @SerializedName("v2")
    V2
}
