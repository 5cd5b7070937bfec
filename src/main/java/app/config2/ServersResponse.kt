package app.config2

import com.google.gson.annotations.SerializedName

/**
 * The servers the config server lists for a brand. A missing servers key decodes as an empty
 * list, not null.
 */
data class ServersResponse(
    @SerializedName("servers")
    val servers: List<RemoteServer> = emptyList()
)
