/*
 * Gson wrapper for the environment list, empty when the JSON omits it.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class EnvironmentsResponse(
    @SerializedName("environments")
    val environments: List<RemoteEnvironment> = emptyList()
)
