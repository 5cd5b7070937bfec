/*
 * Describes one environment by its name, an optional display label and the host name it starts on.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class RemoteEnvironment(
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("defaultHost")
    val defaultHost : String ="",
)
