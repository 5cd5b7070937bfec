/*
 * Gson root holding the per-host config entries, an empty list when the key is absent.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class CompactRemoteServerConfigDictionary(
    @SerializedName("serverConfigs")
    val serverConfigs: List<CompactRemoteServerConfigEntry> = emptyList(),
)
