/*
 * Pairs a host name with its compact settings; both fall back to empty defaults when absent from
 * JSON.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class CompactRemoteServerConfigEntry(
    @SerializedName("hostName")
    val hostName: String = "",
    @SerializedName("serverConfig")
    val serverConfig: CompactRemoteServerConfig = CompactRemoteServerConfig(),
)
