/*
 * Gson reads the JSON string "v1" as the only known API version.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class ApiVersion {
    @SerializedName("v1")
    V1,
}
